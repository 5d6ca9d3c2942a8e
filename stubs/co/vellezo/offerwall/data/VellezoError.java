/* Stand-in for the offerwall SDK's error answer (the SDK core is not in the tree): a message and an optional dialog. */
package co.vellezo.offerwall.data;

public class VellezoError {
    private final String message;
    private final CustomDialog dialog;

    public VellezoError(String message, CustomDialog dialog) {
        this.message = message;
        this.dialog = dialog;
    }

    public String getMessage() {
        return message;
    }

    public CustomDialog getDialog() {
        return dialog;
    }
}
