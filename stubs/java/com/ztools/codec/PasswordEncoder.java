// Stand-in for com.ztools.codec.PasswordEncoder of the maker's private utility library: encodes a
// password the same way login and registration do (crypto.Md5Util), so a changed password logs in.
package com.ztools.codec;

import com.ztools.crypto.Md5Util;

public class PasswordEncoder {
    public static String encode(String password) {
        return Md5Util.md5(password);
    }
}
