/*
 * Hashes passwords into the server's form and checks the shape of a phone number. Both methods are
 * static and keep no state, and init does nothing, so calls may come in any order.
 */
package com.ralnetra.jobhelper.api;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password encoding of the server protocol (lowercase hex MD5 of the UTF-8 bytes) and the
 * phone number check.
 */
public class Encryptor {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Needs no setup; called first in every screen's onCreate. */
    public static void init(Context context) {
    }

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            char[] chars = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The byte is signed, so >> sign-extends, and masking with 0x0f keeps one nibble.
                // Example: byte 0xA7 (-89) gives high 0xA and low 0x7, so "a7". The 16 digest
                // bytes give 32 chars.
                chars[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                chars[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and UTF-8, so these branches only turn checked
            // exceptions into unchecked ones.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        // matches needs the whole string to fit, so "12345678901" passes but ten digits or a
        // leading "+" fail. A null phone throws NullPointerException.
        return phone.matches("1\\d{10}");
    }
}
