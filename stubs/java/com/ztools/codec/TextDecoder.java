// Stand-in for com.ztools.codec.TextDecoder of the maker's private utility library: decodes the
// user-info text kept in User.extendMap, which is carried as Base64 of its UTF-8 bytes (the
// server stand-in encodes it with java.util.Base64). A data encoding of the protocol.
package com.ztools.codec;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class TextDecoder {
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
