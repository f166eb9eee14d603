// Stands in for the icecream framework.
package com.http.io;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

public class BufferRead {

    private final byte[] cacheBytes;
    private long maxSize;

    public BufferRead(byte[] cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public byte[] getCacheBytes() {
        return cacheBytes;
    }

    public InputStream getHttpRead() {
        return new ByteArrayInputStream(new byte[0]);
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public byte[] readFull() {
        return Arrays.copyOf(cacheBytes, (int) Math.min(maxSize, cacheBytes.length));
    }
}
