/*
 * Loads the native library named keys once, when the class initializes, and exposes a string
 * produced by the native method getKeyParams_key_one. getKEY_1 returns that string by calling the
 * method on a new instance. If the library cannot be loaded, the load fails with an
 * UnsatisfiedLinkError during class initialization.
 */
package com.galnotra.mobile.cover.photo.activity;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class JNIHelper {
  static {
    System.loadLibrary("keys");
  }
    public String getKEY_1() throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException,
            InvalidAlgorithmParameterException, ClassNotFoundException, InvalidKeySpecException {
        return new JNIHelper().getKeyParams_key_one();
  }


  // get keys using these functions
  public native String getKeyParams_key_one();
}
