// Stand-in for com.ztools.util.KeyUtil of the maker's private utility library: the cache-key function,
// the same as digest.KeyDigest.digest (entries stored under one name are read under the other).
package com.ztools.util;

import com.ztools.digest.KeyDigest;

public class KeyUtil {
    public static String toKey(String text) {
        return KeyDigest.digest(text);
    }
}
