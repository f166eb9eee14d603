// Stands in for the icecream framework.
package com.icecream.util;

public class Util {

    public static String getContentTypeCharset(String contentType) {
        int index = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
        return index < 0 ? null : contentType.substring(index + 8).split(";")[0].trim();
    }
}
