// Stands in for the icecream framework.
package com.log;

public class Log {

    public void info(String message) {
        System.err.println("INFO " + message);
    }

    public void warn(String message) {
        System.err.println("WARN " + message);
    }

    public void error(String message) {
        System.err.println("ERROR " + message);
    }

    public void error(String message, Throwable e) {
        error(message + " " + e);
    }
}
