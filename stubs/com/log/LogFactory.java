// Stands in for the icecream framework.
package com.log;

public class LogFactory {

    public static Log getLog() {
        return new Log();
    }
}
