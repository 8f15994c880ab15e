/*
 * Logger that writes each message to standard output, tagging the extra text with its level before
 * passing it to print.
 */
package com.galvivo.college.client;

public class ConsoleLogger implements Logger {

    private void print(Object t, String extra) {
        // An Exception prints only its stack trace and the extra text is dropped; any other object
        // prints its class name, not its value, and null uses this class's name.
        if (t instanceof Exception) {
            ((Exception) t).printStackTrace();
        } else {
            System.out.println((t != null ? t.getClass().getName() : ConsoleLogger.class.getName()) + ":" + extra);
        }
    }

    @Override
    public void debug(Object t, String extra) {
        print(t, "[debug] " + extra);
    }

    @Override
    public void error(Object t, String extra) {
        print(t, "[error] " + extra);
    }

    @Override
    public void trace(Object t, String extra) {
        print(t, "[trace] " + extra);
    }

}
