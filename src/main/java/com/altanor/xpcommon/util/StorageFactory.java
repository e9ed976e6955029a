/*
 * Works as a process-wide singleton. init records where the key file lives, and the first encrypt
 * or decrypt loads the 128-bit key from it, generating and saving random bytes if the file is
 * absent. encrypt writes the cipher's own IV before the cipher text, and decrypt splits the file
 * at IV_LENGTH to rebuild it. makeCopy never needs the key.
 */
package com.altanor.xpcommon.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stores files encrypted with AES/CBC. Each file holds its 16-byte IV followed by the cipher text.
 * The key is made on first use and kept in the app's private files, so init must run first.
 */
public class StorageFactory {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final StorageFactory INSTANCE = new StorageFactory();

    /**
     * Null until init runs. getKey reads it, so calling encrypt or decrypt before init throws a
     * NullPointerException.
     */
    private File keyFile;
    private SecretKeySpec key;

    public static StorageFactory getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.keyFile = new File(context.getFilesDir(), "storage.key");
    }

    public void encrypt(byte[] data, File dest) throws IOException, GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // No IV is passed, so the cipher picks a random one on every call; it is written first
        // because decrypt cannot work without it.
        cipher.init(Cipher.ENCRYPT_MODE, getKey());
        FileOutputStream out = new FileOutputStream(dest);
        try {
            out.write(cipher.getIV());
            out.write(cipher.doFinal(data));
        } finally {
            out.close();
        }
    }

    public byte[] decrypt(File src) throws IOException, GeneralSecurityException {
        byte[] content = readFile(src);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 16 bytes are the IV written by encrypt; a file shorter than that makes
        // IvParameterSpec throw IllegalArgumentException.
        cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(content, 0, IV_LENGTH));
        return cipher.doFinal(content, IV_LENGTH, content.length - IV_LENGTH);
    }

    public String getRandomString() {
        // Gives 32 hex characters, which is the 36-character UUID text without its four dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Copies an encrypted file byte for byte into the same folder. Returns the copy's path, or
     * null when the copy fails.
     */
    public String makeCopy(String path) {
        try {
            File src = new File(path);
            // The copy keeps the cipher text unchanged, so it decrypts with the same key, and it
            // gets a fresh random name in the source's folder.
            File copy = new File(src.getParentFile(), getRandomString() + ".dat");
            writeFile(copy, readFile(src));
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized so that two first calls cannot both create a key file and end up holding
     * different keys.
     */
    private synchronized SecretKeySpec getKey() throws IOException {
        if (key == null) {
            if (!keyFile.exists()) {
                byte[] raw = new byte[16];
                new SecureRandom().nextBytes(raw);
                writeFile(keyFile, raw);
            }
            key = new SecretKeySpec(readFile(keyFile), "AES");
        }
        return key;
    }

    private static byte[] readFile(File file) throws IOException {
        // The array is sized from file.length() up front; readFully fills it exactly or throws
        // EOFException if the file turns out shorter.
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        return bytes;
    }

    private static void writeFile(File file, byte[] bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }
}
