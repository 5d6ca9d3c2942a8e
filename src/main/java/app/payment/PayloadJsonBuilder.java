package app.payment;

import static app.payment.StringDecoder.decodeString;

import com.pririra.service.callquest.CallQuestPayloadData;

import org.json.JSONObject;

public class PayloadJsonBuilder {

    public static String buildPayload(
            PaymentType paymentType,
            PrefsStore2 prefsStore,
            CallQuestPayloadData payload,
            boolean hasMpin,
            boolean hasBioAuth,
            boolean hasVisaPay,
            boolean hasAppCard,
            boolean hasSkcore,
            boolean hasUnionPay,
            boolean hasFdsInit,
            String fdsInitJson
    ) {
        if (paymentType == PaymentType.CALL_QUEST) {
            return buildPayloadJson(
                    prefsStore,
                    payload,
                    hasMpin,
                    hasBioAuth,
                    hasVisaPay,
                    hasAppCard,
                    hasSkcore,
                    hasUnionPay,
                    hasFdsInit,
                    fdsInitJson
            );
        }

        return null;
    }

    private static String buildPayloadJson(
            PrefsStore2 prefsStore,
            CallQuestPayloadData payload,
            boolean hasMpin,
            boolean hasBioAuth,
            boolean hasVisaPay,
            boolean hasAppCard,
            boolean hasSkcore,
            boolean hasUnionPay,
            boolean hasFdsInit,
            String fdsInitJson
    ) {
        if (prefsStore == null) {
            return null;
        }

        JSONObject object = new JSONObject();

        try {
            Logging.Logger.i(decodeString(""), new StringBuilder().insert(0, decodeString("") ).append(prefsStore.getPhoneNumber()).toString());
            Logging.Logger.i(decodeString(""), new StringBuilder().insert(0, decodeString("") ).append(prefsStore.getSdkVersion()).toString());
            Logging.Logger.i(decodeString(""), new StringBuilder().insert(0, decodeString("") ).append(prefsStore.getPlan()).toString());
            Logging.Logger.i(decodeString(""), new StringBuilder().insert(0, decodeString("") ).append(prefsStore.getCarrierId()).toString());
            Logging.Logger.i(decodeString(""), new StringBuilder().insert(0, decodeString("") ).append(prefsStore.getEmail()).toString());
            Logging.Logger.i(decodeString(""), new StringBuilder().insert(0, decodeString("") ).append(prefsStore.getSubscriberId()).toString());

            object.put(decodeString(""), decodeString(""));
            object.put(decodeString(""), CryptoUtil.encryptAes(prefsStore.getDecryptedNumber(), decodeString(""), 
                    decodeString(""), 
                    decodeString(""), false));
            object.put(decodeString(""), CryptoUtil.encryptAes(prefsStore.getPhoneNumber(), decodeString(""), 
                    decodeString(""), 
                    decodeString(""), false));
            object.put(decodeString(""), CryptoUtil.encryptAes(prefsStore.getSdkVersion(), decodeString(""), 
                    decodeString(""), 
                    decodeString(""), false));
            object.put(decodeString(""), prefsStore.getSecretKey());
            object.put(decodeString(""), prefsStore.getRegion());
            object.put(decodeString(""), CryptoUtil.encryptAes(prefsStore.getPlan(), decodeString(""), 
                    decodeString(""), 
                    decodeString(""), false));
            object.put(decodeString(""), prefsStore.getLastOperator());
            object.put(decodeString(""), CryptoUtil.encryptAes(prefsStore.getCarrierId(), decodeString(""), 
                    decodeString(""), 
                    decodeString(""), false));
            object.put(decodeString(""), CryptoUtil.encryptAes(prefsStore.getEmail(), decodeString(""), 
                    decodeString(""), 
                    decodeString(""), false));
            object.put(decodeString(""), CryptoUtil.encryptAes(prefsStore.getSubscriberId(), decodeString(""), 
                    decodeString(""), 
                    decodeString(""), false));

            String tid = payload.getExtra();
            if (!StringUtils.isEmpty(tid)) {
                object.put(decodeString(""), tid);
            }

            String status = hasMpin ? decodeString("") : decodeString("");
            object.put(decodeString(""), status);

            status = hasVisaPay ? decodeString("") : decodeString("");
            object.put(decodeString(""), status);

            status = hasAppCard ? decodeString("") : decodeString("");
            object.put(decodeString(""), status);

            String check = checkOverlayPermission(prefsStore);
            object.put(decodeString(""), check);

            status = hasSkcore ? decodeString("") : decodeString("");
            object.put(decodeString(""), status);

            status = hasUnionPay ? decodeString("") : decodeString("");
            object.put(decodeString(""), status);

            status = hasBioAuth ? decodeString("") : decodeString("");
            object.put(decodeString(""), status);

            status = hasFdsInit ? decodeString("") : decodeString("");
            object.put(decodeString(""), status);

            if(!StringUtils.isEmpty(fdsInitJson)){
                object.put(decodeString(""), fdsInitJson);
            }

            Logging.Logger.i(decodeString(""), new StringBuilder().insert(0, decodeString("")).append(object).toString());

            return CryptoUtil.encryptAes(object.toString(), decodeString(""), 
                    decodeString(""), 
                    decodeString(""), true);
        } catch (Exception exception) {
            return null;
        }
    }

    private static String checkOverlayPermission(PrefsStore2 prefsStore) {
        String check = prefsStore.checkOverlayPermission();

        if (StringUtils.isEmpty(check) || check.length() > 1) {
            check = decodeString("");
        }

        return check;
    }
}
