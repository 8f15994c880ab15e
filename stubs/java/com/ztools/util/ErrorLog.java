// Stand-in for com.ztools.util.ErrorLog of the maker's private utility library: logs an error
// under the name of the class it happened in.
package com.ztools.util;

import android.util.Log;

public class ErrorLog {
    public static void log(Class<?> source, Throwable error) {
        Log.e(source == null ? "ErrorLog" : source.getSimpleName(), String.valueOf(error), error);
    }
}
