/*
 * A singleton, created when the class loads, that holds a session data map and start and end
 * indexes; ClassSession reads and replaces the map through getSessionMap and setSessionMap.
 */
package com.el.android.service.learning;

import java.util.HashMap;
import java.util.Map;

public class SessionState {
    private static SessionState instance = new SessionState();

    private Map dataMap = null;

    private int startIndex = 0;
    private int endIndex = 0;

    private SessionState() {
    }

    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

    /**
     * @param startIndex the startIndex to set
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * @param dataMap the dataMap to set
     */
    public void setDataMap(Map dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * setDataMap may be given null; the next call here then creates and keeps a new empty HashMap.
     */
    public Map getDataMap() {
        if (dataMap == null) {
            dataMap = new HashMap();
        }
        return dataMap;
    }

    /**
     * @param endIndex the endIndex to set
     */
    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

}
