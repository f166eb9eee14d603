// Stands in for the icecream framework.
package com.http.core;

import com.http.io.BufferRead;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {

    public HttpRequest postData(Socket socket, Map<String, String> head, String path, InputStream data, byte[] datas) throws IOException {
        StringBuilder sb = new StringBuilder("POST " + path + " HTTP/1.1\r\nHost: "
                + socket.getInetAddress().getHostAddress() + ":" + socket.getPort() + "\r\nConnection: close\r\n");
        head.forEach((k, v) -> sb.append(k).append(": ").append(v).append("\r\n"));
        OutputStream out = socket.getOutputStream();
        out.write(sb.append("\r\n").toString().getBytes(DataCenter.UTF8));
        if (datas != null) {
            out.write(datas);
        }
        out.flush();

        byte[] answer = socket.getInputStream().readAllBytes();
        int end = new String(answer, StandardCharsets.ISO_8859_1).indexOf("\r\n\r\n");
        Map<String, String> heads = new HashMap<>();
        for (String line : new String(answer, 0, end, DataCenter.UTF8).split("\r\n")) {
            String[] kv = line.split(":", 2);
            if (kv.length > 1) {
                heads.put(kv[0].trim(), kv[1].trim());
            }
        }
        return new HttpRequest("POST", heads, new BufferRead(Arrays.copyOfRange(answer, end + 4, answer.length)));
    }
}
