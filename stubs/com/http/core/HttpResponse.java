// Stands in for the icecream framework.
package com.http.core;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpResponse {

    private final Map<String, String> heads = new LinkedHashMap<>();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public void setHead(String name, String value) {
        heads.put(name, value);
    }

    public void write(byte[] bytes) {
        body.writeBytes(bytes);
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    public byte[] getBody() {
        return body.toByteArray();
    }
}
