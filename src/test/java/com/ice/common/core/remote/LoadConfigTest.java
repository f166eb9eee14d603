/*
 * Runs LoadConfig against a live config server started on a free port. The server accepts only
 * header token=secret and serves files from the example directory. Wrong credentials or a URL
 * missing port or path must leave the properties untouched, without the load failing.
 */
package com.ice.common.core.remote;

import com.ice.example.ExampleHost;
import com.sun.net.httpserver.HttpServer;
import config.ConfigServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Properties;

import static org.junit.Assert.assertEquals;

public class LoadConfigTest {

    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.start(0, "token", "secret", "example");
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config?app=demo";
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private Properties load(String url, String value) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("config.url", url);
        properties.setProperty("config.key", "token");
        properties.setProperty("config.value", value);
        ExampleHost.start(new LoadConfig(), properties);
        return properties;
    }

    @Test
    public void addsTheRemoteSettings() throws Exception {
        Properties properties = load(url, "secret");
        assertEquals("demo", properties.getProperty("app.name"));
        assertEquals("ice", properties.getProperty("app.owner"));
    }

    @Test
    public void wrongValueAddsNothing() throws Exception {
        // Three means only the keys load set remain, so nothing was added.
        assertEquals(3, load(url, "wrong").size());
    }

    @Test
    public void urlWithoutPortOrPathAddsNothing() throws Exception {
        // The first URL has no port, so it uses port 80. The second keeps the port but drops
        // /config and the query. Neither may throw or add keys.
        assertEquals(3, load("http://127.0.0.1/config?app=demo", "secret").size());
        assertEquals(3, load(url.split("/config")[0], "secret").size());
    }
}
