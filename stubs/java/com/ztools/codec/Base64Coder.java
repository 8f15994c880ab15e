// Stand-in for com.ztools.codec.Base64Coder of the maker's private utility library: standard
// Base64 without line breaks, returned as chars (the caller wraps it in new String(...)).
package com.ztools.codec;

import java.util.Base64;

public class Base64Coder {
    public static char[] encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data).toCharArray();
    }
}
