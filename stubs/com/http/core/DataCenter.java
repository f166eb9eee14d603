// Stands in for the icecream framework.
package com.http.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class DataCenter {

    public static final Charset UTF8 = StandardCharsets.UTF_8;
}
