/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using a fixed key and
 * IV held in static strings, so data encrypted here decrypts only with the same pair. Both methods
 * return null on any failure.
 */
package com.evvoto.horoscope.astrology.tracking;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedParams {

    private static String keyString = "AES_KEY_16_BYTES";
    private static String ivString = "AES_IV__16_BYTES";

    public static byte[] decrypt(byte[] data) {

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); //Get a Cipher instance
            // Key bytes come from the platform default charset and are used unchanged, so the key
            // string must encode to 16, 24 or 32 bytes or init throws and null is returned.
            SecretKeySpec key = new SecretKeySpec(keyString.getBytes(), "AES");//Create a key specification
            byte[] ivBytes = new byte[16];
            // The IV is copied into exactly 16 bytes: longer strings are truncated, shorter ones
            // zero-padded.
            int len = ivString.getBytes().length > ivBytes.length ? ivBytes.length
                    : ivString.getBytes().length;
            System.arraycopy(ivString.getBytes(), 0, ivBytes, 0, len);
            IvParameterSpec spec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, key, spec);      //Initialize the cipher
            // A padding check failure from a wrong key or altered data throws here and yields
            // null.
            return cipher.doFinal(data);        //Return the decrypted bits

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }

    /**
     * Mirror of decrypt in ENCRYPT_MODE; output length is the input rounded up to the next
     * multiple of 16, so 16 input bytes give 32.
     */
    public static byte[] encrypt(byte[] data) {

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); //Get a Cipher instance
            SecretKeySpec key = new SecretKeySpec(keyString.getBytes(), "AES");//Create a key specification
            byte[] ivBytes = new byte[16];
            int len = ivString.getBytes().length > ivBytes.length ? ivBytes.length
                    : ivString.getBytes().length;
            System.arraycopy(ivString.getBytes(), 0, ivBytes, 0, len);
            IvParameterSpec spec = new IvParameterSpec(ivBytes);
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);      //Initialize the cipher
            return cipher.doFinal(data);        //Return the encrypted bits

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;


    }
}
