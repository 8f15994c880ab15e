// Stand-in for com.ztools.beans.ObjectId of the maker's private utility library: reads the time
// of a 24-hex-digit object id, whose first 8 hex digits are its creation time in epoch seconds.
package com.ztools.beans;

public class ObjectId {
    private final String hex;

    public ObjectId(String hex) {
        this.hex = hex;
    }

    /** Creation time in milliseconds. */
    public long getTime() {
        return Long.parseLong(hex.substring(0, 8), 16) * 1000L;
    }
}
