/*
 * Fetches configuration from a remote HTTP or HTTPS endpoint during startup and merges it into the
 * shared Properties. init builds the request headers and an optional JSON body, opens a raw
 * socket, and posts through httpUtil. getData then reads the response and turns it into a
 * JSONObject. Any failure in connecting or reading is logged and skipped.
 */
package com.ice.common.core.remote;

import com.alibaba.fastjson.JSONObject;
import com.http.core.HttpRequest;
import com.http.core.HttpUtil;
import com.http.io.BufferRead;
import com.icecream.annotation.Autowired;
import com.icecream.annotation.Init;
import com.icecream.annotation.Start;
import com.icecream.annotation.Value;
import com.icecream.util.Util;
import com.log.Log;
import com.log.LogFactory;
import com.util.MyUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 实现从远处获取配置信息
 */
@Start(level = Integer.MIN_VALUE + 1)
public final class LoadConfig {

    private final Log log = LogFactory.getLog();
    @Autowired
    private HttpUtil httpUtil;
    @Autowired
    private Properties properties;
    @Value("${config.url}")
    private String configUrl;
    @Value("${config.key}")
    private String configKey;
    @Value("${config.value}")
    private String configValue;

    @Init
    private void init() throws UnsupportedEncodingException {
        log.info("已实现获取远程配置解析》》》 地址：" + configUrl);

        if (MyUtil.isNotBlank(configUrl)) {
            String[] urls = configUrl.split(":");
            if (urls.length < 3) {
                log.error("地址格式不对，冒号分割后未有三个数据！");
                return;
            }
            Map<String, String> head = new HashMap<>();
            byte[] datas = null;
            // A query such as "a=1&b=2" becomes the body {"a":"1","b":"2"}, and pairs without a
            // value are dropped. The path taken from urls[2] further down still carries the query
            // string.
            String[] split = configUrl.split("[?]");
            if (split.length > 1) {
                JSONObject data = new JSONObject();
                for (String sp : split[1].split("&")) {
                    String[] kv = sp.split("=");
                    if (kv.length > 1) {
                        data.put(kv[0], kv[1]);
                    }
                }
                datas = data.toJSONString().getBytes("utf-8");
                head.put("Content-Type", "application/json;charset=UTF-8");
                head.put("Content-Length", "" + datas.length);
            }
            // The configured header pair is added whether or not a body exists.
            head.put(configKey, configValue);
            // Only a scheme of exactly "http" gets a plain socket, and any other scheme gets a TLS
            // socket.
            try (Socket socket = urls[0].trim().equals("http") ? new Socket() : SSLSocketFactory.getDefault().createSocket()) {
                // The port is the text before the first "/", so urls[2] must contain a "/";
                // otherwise this throws and the catch below logs it.
                String port = urls[2].substring(0, urls[2].indexOf("/"));
                String path = urls[2].substring(urls[2].indexOf("/"));
                if (socket instanceof SSLSocket sslSocket) {
                    SSLParameters parameters = sslSocket.getSSLParameters();
                    // Turns on hostname verification against the server certificate for TLS
                    // connections.
                    parameters.setEndpointIdentificationAlgorithm("HTTPS");
                    sslSocket.setSSLParameters(parameters);
                }
                // substring(2) strips the leading "//" from the host. The connect timeout is 10
                // seconds.
                socket.connect(new InetSocketAddress(urls[1].substring(2), Integer.parseInt(port)), 10000);
                properties.putAll(getData(httpUtil.postData(socket, head, path, null, datas)));
            } catch (Exception e) {
                log.error("获取远程配置失败，跳过该操作！", e);
            }
        }
    }

    private JSONObject getData(HttpRequest httpRequest) throws Exception {
        BufferRead bufferedReader = httpRequest.getBufferRead();
        String contentType = httpRequest.getContentType();
        String decode = Util.getContentTypeCharset(contentType);
        // Falls back to the platform charset when the Content-Type names none.
        Charset charset = decode == null ? Charset.defaultCharset() : Charset.forName(decode);
        if (contentType != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String size = httpRequest.getContentLength();

            // Without a Content-Length, the reader's cached bytes are written first, and the
            // stream is then read to its end, reusing that array as the buffer.
            if (null == size) {
                byte[] cacheBytes = bufferedReader.getCacheBytes();
                int len = -1;
                out.write(cacheBytes);
                while ((len = bufferedReader.getHttpRead().read(cacheBytes)) != -1) {
                    out.write(cacheBytes, 0, len);
                }
            } else {
                // With a Content-Length, the read is capped at that many bytes.
                bufferedReader.setMaxSize(Long.parseLong(size));
                out.write(bufferedReader.readFull());
            }
            // Only JSON responses are parsed. Other content types fall through to the warning and
            // an empty object, so no properties are added.
            if (contentType.toLowerCase().contains("application/json")) {
                return JSONObject.parseObject(out.toString(charset.displayName()));
            }
        }
        log.warn("返回头contentType不存在或值不对，不添加任何配置》》》 contentType：" + contentType);
        return new JSONObject();
    }
}
