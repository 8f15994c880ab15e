// Stand-in for com.ztools.digest.KeyDigest of the maker's private utility library: the cache-key
// function. util.KeyUtil.toKey, codec.KeyCodec.encode and codec.KeyEncoder.encode delegate here,
// since values stored under one are read under another. Keys are lower-case hex MD5 (32 chars),
// which DiskLruCache accepts.
package com.ztools.digest;

import com.ztools.crypto.Md5Util;

public class KeyDigest {
    public static String digest(String text) {
        return Md5Util.md5(text);
    }
}
