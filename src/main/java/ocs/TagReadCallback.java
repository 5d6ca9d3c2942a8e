package ocs;

import com.pririra.launcher.paycoq.tappay.TapPayActivity;

import nfc.card.tag.NfcTagHandler;

/** The tagged card's number: kept for the payment and handed to the page. */
public class TagReadCallback implements NfcTagHandler.TagListener {
    private final TapPayActivity activity;

    public TagReadCallback(TapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTag(String cardNumber) {
        TapPayActivity.setCardNumber(activity, cardNumber);
        if (cardNumber == null) {
            activity.onPaymentRetry();
        }
    }
}
