package app.payment;

import app.payment.Logging.Logger;

import org.json.JSONObject;

public class RequestSigner {

    public static String sign(PaymentType paymentType, PrefsStore2 prefs, SessionPrefs sessionPrefs, String memberId) {

        if(paymentType == PaymentType.STANDARD) {
            return buildSignedJson(prefs, sessionPrefs, memberId);
        } else {
            return null;
        }
    }


    private static String buildSignedJson(PrefsStore2 prefs, SessionPrefs sessionPrefs, String memberId) {

        if(!prefs.isStored() || !sessionPrefs.isComplete())  return null;

        String sig;
        JSONObject jsonData = new JSONObject();

            try {

                Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(prefs.getPhoneNumber())));
                Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(prefs.getPlan())));
                Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(sessionPrefs.getSessionKey())));

                jsonData.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

                jsonData.put(StringDecoder.decodeString(""), CryptoUtil.encryptAes(prefs.getDecryptedNumber(), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), false));
                jsonData.put(StringDecoder.decodeString(""),    CryptoUtil.encryptAes(prefs.getPhoneNumber(), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), false));     // 전화 번호
                jsonData.put(StringDecoder.decodeString(""),          CryptoUtil.encryptAes(prefs.getPlan(),        StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), false));     // 요금제
                jsonData.put(StringDecoder.decodeString(""),   prefs.getLastOperator());
                jsonData.put(StringDecoder.decodeString(""),           sessionPrefs.getSessionValue());
                jsonData.put(StringDecoder.decodeString(""),          sessionPrefs.getSessionId());
                jsonData.put(StringDecoder.decodeString(""),         CryptoUtil.encryptAes(sessionPrefs.getSessionKey(), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), false));

                jsonData.put(StringDecoder.decodeString(""), CryptoUtil.encryptAes(prefs.getEmail(), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), false));              // 이메일 주소
                jsonData.put(StringDecoder.decodeString(""), CryptoUtil.encryptAes(prefs.getSubscriberId(), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), false));           // SubscriberId

                if(!StringUtils.isEmpty(memberId))
                    jsonData.put(StringDecoder.decodeString(""), memberId);

                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("").concat(String.valueOf(jsonData)));


                sig = CryptoUtil.encryptAes(jsonData.toString(), StringDecoder.decodeString(""), StringDecoder.decodeString(""), StringDecoder.decodeString(""), true);

            } catch(Exception e) {

                return null;
            }

            return sig;
    }
}
