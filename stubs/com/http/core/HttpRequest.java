// Stands in for the icecream framework.
package com.http.core;

import com.http.io.BufferRead;

import java.util.Map;
import java.util.TreeMap;

public class HttpRequest {

    private final String requestType;
    private final Map<String, String> heads = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final BufferRead bufferRead;

    public HttpRequest(String requestType, Map<String, String> heads, BufferRead bufferRead) {
        this.requestType = requestType;
        this.heads.putAll(heads);
        this.bufferRead = bufferRead;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getContentType() {
        return heads.get("Content-Type");
    }

    public String getContentLength() {
        return heads.get("Content-Length");
    }

    public BufferRead getBufferRead() {
        return bufferRead;
    }
}
