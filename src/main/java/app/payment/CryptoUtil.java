/*
 * Encrypts and decrypts UTF-8 text with AES and Base64-encodes the ciphertext. Both public methods
 * get their Cipher from cipher(), and both log any exception and return null rather than throw.
 */
package app.payment;

import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES helper of the payment SDK: Base64 text in and out; a null IV is all zero bytes; null when it fails. */
public class CryptoUtil {

    private static final String AES = "AES";

    private CryptoUtil() {
    }

    public static String encryptAes(String plainText, String iv, String key, String transformation, boolean urlEncode) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, iv, key, transformation).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line; URL-encoding then escapes its '+', '/' and '='
            // so the text fits in a query.
            String text = Base64.encodeToString(out, Base64.NO_WRAP);
            return urlEncode ? URLEncoder.encode(text, "UTF-8") : text;
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
            return null;
        }
    }

    public static String decryptAes(String cipherText, String iv, String key, String transformation) {
        if (StringUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            // Only text containing '%' is URL-decoded, since plain Base64 never contains one; this
            // undoes encryptAes called with urlEncode true.
            String text = cipherText.indexOf('%') >= 0 ? URLDecoder.decode(cipherText, "UTF-8") : cipherText;
            byte[] out = cipher(Cipher.DECRYPT_MODE, iv, key, transformation).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String iv, String key, String transformation) throws Exception {
        // The key's UTF-8 bytes are used as the AES key unchanged, so there must be 16, 24 or 32
        // of them; otherwise init throws and the caller gets null.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance(transformation);
        // ECB uses no IV, so it is initialised with the key alone; any other mode, such as
        // "AES/CBC/PKCS5Padding", also gets an IV.
        if (transformation.contains("/ECB/")) {
            cipher.init(mode, new SecretKeySpec(keyBytes, AES));
        } else {
            byte[] ivBytes = iv == null ? new byte[16] : iv.getBytes(StandardCharsets.UTF_8);
            cipher.init(mode, new SecretKeySpec(keyBytes, AES), new IvParameterSpec(ivBytes));
        }
        return cipher;
    }
}
