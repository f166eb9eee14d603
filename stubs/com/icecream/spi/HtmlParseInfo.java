// Stands in for the icecream framework.
package com.icecream.spi;

import java.io.UnsupportedEncodingException;

public interface HtmlParseInfo {

    Object parse(Class<?> clz, String pamera, String name, String type) throws UnsupportedEncodingException;
}
