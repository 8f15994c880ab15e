// Stand-in for com.ztools.beans.ZBean of the maker's private utility library (not served anywhere):
// the base of the app's beans, written from its callers. Serializable (beans go through Bundles,
// Java serialization and the disk cache) with an id.
package com.ztools.beans;

import java.io.Serializable;

public class ZBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    public ZBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
