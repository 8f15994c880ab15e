/*
 * Logging contract with three levels, each taking a subject object and an extra text string.
 */
package com.galvivo.college.client;

public interface Logger {
    public void debug(Object message, String extraMessage);

    public void error(Object message, String extraMessage);

    public void trace(Object message, String extraMessage);
}
