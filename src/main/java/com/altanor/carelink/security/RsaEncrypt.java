/*
 * Encrypts UTF-8 text with RSA/ECB/PKCS1Padding under a public key given as Base64 X.509 bytes;
 * unlike KeystoreHelper, the Base64 result has no line breaks.
 */
package com.altanor.carelink.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a string with an RSA public key given as Base64 X.509 text.
 */
public class RsaEncrypt {

    /**
     * Returns the Base64 cipher text, or null when the key is not valid.
     */
    public static String encrypt(String plain, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including text too long for the key, returns null instead of throwing.
            e.printStackTrace();
            return null;
        }
    }
}
