/* Stand-in for the offerwall SDK's server addresses (the SDK core is not in the tree): the contact (help) page. */
package co.vellezo.offerwall;

public class ServerInfo {
    private final String contactUrl;

    public ServerInfo(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public String getContactUrl() {
        return contactUrl;
    }
}
