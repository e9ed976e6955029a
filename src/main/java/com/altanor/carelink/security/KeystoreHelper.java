/*
 * Wraps the Android key store: createNewKeys must run for an alias before encryptString or
 * decryptString can use it, since both look the key up by that alias. Encryption uses the
 * certificate's public key and decryption the private key, both with RSA/ECB/PKCS1Padding over
 * UTF-8 text, and the cipher text is Base64 with line breaks. Every failure is printed and
 * returned as "", so callers must treat "" as failure.
 */
package com.altanor.carelink.security;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

/**
 * Encrypts short strings with an RSA key pair held in the Android key store under an alias.
 */
public class KeystoreHelper {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Makes the key pair for the alias unless the key store already has one.
     */
    public void createNewKeys(Context context, String alias) {
        try {
            // An existing pair is kept, so calling this again never replaces a key that stored
            // values were encrypted with.
            if (getKeyStore().containsAlias(alias)) {
                return;
            }
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // The self-signed certificate is valid from now for 25 years.
            end.add(Calendar.YEAR, 25);
            KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(alias)
                    .setSubject(new X500Principal("CN=" + alias))
                    .setSerialNumber(BigInteger.ONE)
                    .setStartDate(start.getTime())
                    .setEndDate(end.getTime())
                    .build();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", KEY_STORE);
            generator.initialize(spec);
            generator.generateKeyPair();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the Base64 cipher text, or "" when the key is missing or encryption fails.
     */
    public String encryptString(String alias, String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKeyStore().getCertificate(alias).getPublicKey());
            // PKCS1 padding fits only short input; text too long for the key makes doFinal throw,
            // and "" is returned.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the plain text, or "" when the key is missing or the value cannot be decrypted.
     */
    public String decryptString(String alias, String encrypted) {
        try {
            // A missing alias gives a null entry, so getPrivateKey throws and the catch returns
            // "".
            KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) getKeyStore().getEntry(alias, null);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, entry.getPrivateKey());
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private KeyStore getKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The key store must be loaded before use; the Android key store takes no stream, hence
        // null.
        keyStore.load(null);
        return keyStore;
    }
}
