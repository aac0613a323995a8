/*
 * Derives each key as the lowercase hex SHA-256 of two inputs joined by a colon; the user key
 * feeds CalculatePKey, so it has to be computed first.
 */
package com.zalroro.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one-way keys of the account protocol: the user key from the account and password, the
 * login key from the user key and a nonce, and the access key of a request from its nonce and
 * the user's ticket. The server computes the same ones.
 */
public class AAHelper {

    public static String CalculateUserKey(String accountName, String password) {
        // The order of the inputs and the separator must stay as they are, or the keys no longer
        // match the server's.
        return sha256(accountName + ":" + password);
    }

    public static String CalculatePKey(String userKey, String nonce) {
        return sha256(userKey + ":" + nonce);
    }

    public static String CalculateAccessKey(String nonce, String userTicket) {
        return sha256(nonce + ":" + userTicket);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two hex digits, so the 32-byte digest becomes 64 characters; a
                // byte of -1 prints as ff.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
