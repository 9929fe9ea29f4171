/*
 * Hashes text with MD5 to sign the SDK's posts; a fresh MessageDigest per call keeps calls
 * independent.
 */
package com.ijunhai.sdk.common.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs what the SDK posts. */
public class Security {
    /** The lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String generateMD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number; %032x pads it back to 32 digits,
            // since a digest whose first byte is 0x00 would otherwise print at most 30.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
