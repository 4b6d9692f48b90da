package com.jp.mt.e;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Encrypts text for a URL parameter: DES (ECB, PKCS5 padding) with an 8-character key, the text
 * in the given charset, the result in upper-case hex.
 */
public class StringCrypto {

    public static String encrypt(String text, String charset, String key) throws Exception {
        Key secret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(charset)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret);
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(charset))) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
