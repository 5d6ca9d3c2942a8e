package app.payment;

/** The SDK's page dialog that BackKeyListener is made for (the listener keeps it; nothing in the tree calls a member of it). */
public class CustomWebChromeClient {
}
