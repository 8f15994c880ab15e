// Stand-in for com.ztools.codec.KeyEncoder of the maker's private utility library: the cache-key function,
// the same as digest.KeyDigest.digest (entries stored under one name are read under the other).
package com.ztools.codec;

import com.ztools.digest.KeyDigest;

public class KeyEncoder {
    public static String encode(String text) {
        return KeyDigest.digest(text);
    }
}
