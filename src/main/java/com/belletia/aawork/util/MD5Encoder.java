package com.belletia.aawork.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string, used to name cached audio files after their URL.
 */
public class MD5Encoder {

    /**
     * The 32-character lower-case hex MD5 of the UTF-8 bytes of string ("" for null).
     */
    public static String encode(String string) {
        if (string == null) {
            string = "";
        }
        byte[] hash;
        try {
            // MD5 and UTF-8 exist on every Java platform, so these exceptions are not expected and
            // are rethrown unchecked.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // toHexString drops leading zeros, so bytes below 0x10 get a '0' first: 0x0A becomes
            // "0a", not "a".
            if ((b & 0xFF) < 0x10) {
                hex.append('0');
            }
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
