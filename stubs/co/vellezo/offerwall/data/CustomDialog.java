/* Stand-in for the offerwall SDK's server-given dialog (the SDK core is not in the tree): its title and message. */
package co.vellezo.offerwall.data;

public class CustomDialog {
    public String title;
    public String message;
}
