// Stand-in for com.ztools.beans.ZBean of the maker's private utility library (not served anywhere):
// the base of the app's beans, written from its callers. Serializable (beans go through Bundles,
// Java serialization and the disk cache) with an id.
package com.ztools.beans;

import java.io.Serializable;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class ZBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final AtomicLong COUNTER = new AtomicLong(new Random().nextLong() >>> 24);

    private String id;

    /**
     * A new bean gets a fresh object id (8 hex digits of epoch seconds, then 16 more, see ObjectId):
     * the class control keys the game topics it builds on the spot by their ids.
     */
    public ZBean() {
        id = String.format("%08x%016x", System.currentTimeMillis() / 1000L, COUNTER.incrementAndGet());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
