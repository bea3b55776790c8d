package com.amap.location.collection.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final int IV_SIZE = 16;
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * AES-128/CBC/PKCS5 with the MD5 of the key's UTF-8 bytes as the AES key. The result is the
     * random IV followed by the cipher text.
     */
    public static byte[] encrypt(String key, byte[] data) throws Exception {
        // MD5 always gives 16 bytes, so the key is AES-128 whatever the length of the string.
        byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[IV_SIZE];
        // A fresh IV on each call, so the same data encrypts differently every time.
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data);
        // Example: 20 bytes of data pad to 32, so the result is 16 + 32 = 48 bytes, and the IV is
        // the first 16.
        byte[] result = new byte[IV_SIZE + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_SIZE);
        System.arraycopy(encrypted, 0, result, IV_SIZE, encrypted.length);
        return result;
    }
}
