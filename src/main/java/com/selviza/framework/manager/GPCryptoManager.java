package com.selviza.framework.manager;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 사용자가 선택할 수 있는 다양한 알고리즘을 가진 암호화/복호화 기능을 제공하는 클래스 (Singleton)
 */
public class GPCryptoManager
{
    //=============================================================
    /* Static fields */
    //=============================================================
    public final static String TRANSFORMAT_AES_CBC_NoPadding = "AES/BCB/NoPadding";
    /**
     * These strings are passed straight to Cipher.getInstance; an unsupported one throws
     * NoSuchAlgorithmException.
     */
    public final static String TRANSFORMAT_AES_CBC_PKCS5Padding = "AES/CBC/PKCS5Padding";
    public final static String TRANSFORMAT_AES_CBC_PKCS7Padding = "AES/CBC/PKCS7Padding";
    public final static String TRANSFORMAT_AES_ECB_NoPadding = "AES/ECB/NoPadding";
    public final static String TRANSFORMAT_AES_ECB_PKCS5Padding = "AES/ECB/PKCS5Padding";
    public final static String TRANSFORMAT_DES_CBC_NoPadding = "DES/CBC/NoPadding";
    public final static String TRANSFORMAT_DES_CBC_PKCS5Padding = "DES/CBC/PKCS5Padding";
    public final static String TRANSFORMAT_DES_ECB_NoPadding = "DES/ECB/NoPadding";
    public final static String TRANSFORMAT_DES_ECB_PKCS5Padding = "DES/ECB/PKCS5Padding";
    public final static String TRANSFORMAT_DESede_CBC_NoPadding = "DESede/CBC/NoPadding";
    public final static String TRANSFORMAT_DESede_CBC_PKCS5Padding = "DESede/CBC/PKCS5Padding";
    public final static String TRANSFORMAT_DESede_ECB_NoPadding = "DESede/ECB/NoPadding";
    public final static String TRANSFORMAT_DESede_ECB_PKCS5Padding = "DESede/ECB/PKCS5Padding";
    public final static String TRANSFORMAT_RSA_ECB_OAEPPadding = "RSA/ECB/OAEPPadding";
    public final static String TRANSFORMAT_RSA_ECB_PKCS1Padding = "RSA/ECB/PKCS1Padding";

    public final static String KEY_MODE_DES = "DES";
    public final static String KEY_MODE_DESede = "DESede";
    public final static String KEY_MODE_AES = "AES";
    public final static String KEY_MODE_RSA = "RSA";

    public final static String HASH_MODE_MD2 = "MD2";
    public final static String HASH_MODE_MD5 = "MD5";
    public final static String HASH_MODE_SHA1 = "SHA-1";
    public final static String HASH_MODE_SHA256 = "SHA-256";
    public final static String HASH_MODE_SHA384 = "SHA-384";
    public final static String HASH_MODE_SHA512 = "SHA-512";

    //=============================================================
    /* Fields */
    //=============================================================
    private volatile static GPCryptoManager instance = null;

    //=============================================================
    /* Constructor */
    //=============================================================
    private GPCryptoManager() { }

    //=============================================================
    /* Methods */
    //=============================================================
    /**
     * 크립토 매니저 객체를 생성한다.
     * @return 크립토 매니저 객체 인스턴스
     */
    public static GPCryptoManager shardManager()
    {
        // Unlike the other managers there is no authorization check here.
        // SelviZa.initializeWithKey needs this manager before authorization is set.
        if(instance == null)
            instance = new GPCryptoManager();

        return instance;
    }

    /**
     * 지정한 데이터를 AES를 사용하여 복호화한다.
     * 모든 매개변수는 null로 지정안하는 것을 권고한다.
     * @param transformat 변환 방식
     * @param key 키 데이터
     * @param iv IV 데이터
     * @param data 암호화된 데이터
     * @param charset 사용할 문자셋 (default:UTF-8)
     * @return 복호화된 평문자열
     * @throws Exception 예외
     */
    public String AESDecrypt(String transformat, String key, String iv, String data, String charset) throws Exception
    {
        Cipher cipher = null;
        // A null transformation selects AES/CBC/PKCS7Padding.
        if(transformat == null)
            cipher = Cipher.getInstance(GPCryptoManager.TRANSFORMAT_AES_CBC_PKCS7Padding);
        else
            cipher = Cipher.getInstance(transformat);

        // The default IV is 16 zero bytes, one AES block.
        byte[] ivData = new byte[16];
        Arrays.fill(ivData, (byte)0);
        // A supplied IV must encode to exactly 16 bytes in the charset, or cipher.init throws
        // InvalidAlgorithmParameterException.
        if(iv != null)
            ivData = iv.getBytes(charset == null ? "UTF-8" : charset);

        // The key bytes must be 16, 24 or 32 long. For example, a 16-character ASCII key in UTF-8
        // gives 16 bytes, which is AES-128.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(charset == null ? "UTF-8" : charset), "AES"), new IvParameterSpec(ivData));

        // data must be Base64. A wrong key or IV usually surfaces as BadPaddingException from
        // doFinal.
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        byte[] original = cipher.doFinal(encrypted);

        // The plaintext is decoded with the same charset, defaulting to UTF-8.
        return new String(original, charset == null ? "UTF-8" : charset);
    }

    /**
     * 지정한 데이터를 AES를 사용하여 암호화한다.
     * 모든 매개변수는 null로 지정안하는 것을 권고한다.
     * @param transformat 변환 방식
     * @param key 키 데이터
     * @param iv IV 데이터
     * @param data 암호화할 평문데이터
     * @param charset 사용할 문자셋 (default:UTF-8)
     * @return 암호화된 데이터
     * @throws Exception 예외
     */
    public String AESEncryt(String transformat, String key, String iv, String data, String charset) throws Exception
    {
        Cipher cipher = null;
        if(transformat == null)
            cipher = Cipher.getInstance(GPCryptoManager.TRANSFORMAT_AES_CBC_PKCS7Padding);
        else
            cipher = Cipher.getInstance(transformat);

        byte[] ivData = new byte[16];
        Arrays.fill(ivData, (byte)0);
        if(iv != null)
            ivData = iv.getBytes(charset == null ? "UTF-8" : charset);

        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(charset == null ? "UTF-8" : charset), "AES"), new IvParameterSpec(ivData));

        byte[] encrypted = cipher.doFinal(data.getBytes(charset == null ? "UTF-8" : charset));

        // Base64.DEFAULT inserts line breaks and a trailing newline. AESDecrypt decodes with the
        // same flag and accepts them.
        return Base64.encodeToString(encrypted, Base64.DEFAULT).toString();
    }

    /**
     * 지정한 데이터를 AES를 사용하여 복호화한다.
     * 디폴트 변환 방식, 문자셋이 지정된다(default:CBC_PKCS7Padding/UTF-8).
     * @param key 키 데이터
     * @param iv IV 데이터
     * @param data 암호화된 데이터
     * @return 복호화된 평문 데이터
     * @throws Exception 예외
     */
    public String AESDecrypt(String key, String iv, String data) throws Exception
    {
        // Null transformation and charset mean CBC/PKCS7Padding and UTF-8.
        return AESDecrypt(null, key, iv, data, null);
    }

    /**
     * 지정한 데이터를 AES를 사용하여 암호화한다.
     * 디폴트 변환 방식, 문자셋이 지정된다(default:CBC_PKCS7Padding/UTF-8).
     * @param key 키 데이터
     * @param iv IV 데이터
     * @param data 암호화할 평문 데이터
     * @return 암호화된 데이터
     * @throws Exception 예외
     */
    public String AESEncryt(String key, String iv, String data) throws Exception
    {
        return AESEncryt(null, key, iv, data, null);
    }
}
