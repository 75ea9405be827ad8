package com.jaldenex.android.util;

import android.util.Base64;

/**
 * Decodes the Base64 text the product files are stored as (before and after decryption) back to
 * bytes.
 */
public class ByteCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
