package app.payment;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES of the SDK's payloads and stored values (Base64 text); null when the key, iv or data don't fit. */
public class CryptoUtil {
    private static final String DEFAULT_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static Cipher cipher(int mode, String transformation, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringUtils.isEmpty(transformation) ? DEFAULT_TRANSFORMATION : transformation);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    public static String encryptAes(String text, String transformation, String key, String iv, boolean urlSafe) {
        if (text == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, transformation, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptAes(String data, String transformation, String key, String iv) {
        if (data == null) {
            return null;
        }
        try {
            boolean urlSafe = data.indexOf('-') >= 0 || data.indexOf('_') >= 0;
            byte[] in = Base64.decode(data, urlSafe ? Base64.URL_SAFE : Base64.DEFAULT);
            return new String(cipher(Cipher.DECRYPT_MODE, transformation, key, iv).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
