package com.galnotra.mobile.cover.photo.activity;

import java.security.GeneralSecurityException;

/**
 * Decrypts the hidden strings of utils.APIS. This build configures no key, so decrypt fails for
 * every value and the callers take their "Invalid configuration" path.
 */
public class AESUtils {

    public static String decrypt(String encrypted) throws GeneralSecurityException {
        throw new GeneralSecurityException("No decryption key is configured");
    }
}
