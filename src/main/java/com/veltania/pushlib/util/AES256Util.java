/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as Base64 without line breaks. The constructor derives both the key and the IV from one
 * string, and every encrypt and decrypt call reuses them with a fresh Cipher.
 */
package com.veltania.pushlib.util;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("NewApi")
public class AES256Util {

  private String iv;
  private Key keySpec;

  public AES256Util(String key) throws UnsupportedEncodingException
  {
    // The IV is the key's first 16 characters, so a key shorter than 16 characters makes substring
    // throw; CBC needs exactly 16 IV bytes, which iv.getBytes() yields only if each of those
    // characters encodes to one byte.
    iv = key.substring(0, 16);
    byte[] keyBytes = new byte[16];

    byte[] b  = key.getBytes("UTF-8");

    int len = b.length;
    // The cipher key is the first 16 UTF-8 bytes of the string: a longer key is cut off, and a
    // shorter one, say of 10 bytes, fills bytes 0 to 9 and leaves bytes 10 to 15 zero.
    if (len > keyBytes.length) { len = keyBytes.length; }
    System.arraycopy(b, 0, keyBytes, 0, len);
    keySpec = new SecretKeySpec(keyBytes, "AES");
  }

  public String decrypt(String encrypted) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException {
    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
    c.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));

    // Input must be Base64 without line breaks; doFinal throws if the decoded length is not a
    // multiple of 16 or the padding fails to check out under this key.
    byte[] byteStr = Base64.decode(encrypted.getBytes(), Base64.NO_WRAP);
    String result = new String(c.doFinal(byteStr),"UTF-8");
    return result;
  }

  public String encrypt(String str) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException {
    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
    c.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes()));


    byte[] byteStr = c.doFinal(str.getBytes("UTF-8"));

    return new String(Base64.encode(byteStr, Base64.NO_WRAP));
  }

  public boolean isBase64(String str)
  {
    // Accepts only padded standard Base64 whose length is a multiple of 4, so URL-safe characters
    // or line breaks fail the match.
    Pattern p = Pattern.compile("^(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$");

    Matcher m = p.matcher(str);

    return m.matches();
  }



}
