/*
 * Returns the MD5 digest of the given bytes as 32 lowercase hex digits.
 */
package com.zx.taokesdk.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    /**
     * MD5，32位小写十六进制
     */
    public static String md5DigestAsHex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // b & 0xFF maps each byte to 0–255, so each one prints as exactly two digits, e.g.
                // -1 prints "ff". A missing MD5 provider is rethrown as IllegalStateException.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
