package com.ice.example;

import com.alibaba.fastjson.JSON;
import com.http.core.DataCenter;
import com.http.core.HttpRequest;
import com.http.core.HttpResponse;
import com.http.core.HttpUtil;
import com.http.core.Web;
import com.ice.common.core.api.ApiInfoDoc;
import com.ice.common.core.diyparse.DiyParseHttp;
import com.ice.common.core.remote.LoadConfig;
import com.icecream.annotation.Autowired;
import com.icecream.annotation.Init;
import com.icecream.annotation.Value;
import com.icecream.dto.APIMode;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

// The example host: does the framework's part for the plug-ins.
public class ExampleHost {

    /**
     * One controller with two methods. The names for add's two parameters are both null (`new
     * String[2]`). get's single Long parameter is named id, and the GET /user/get route passes
     * that name to parse.
     */
    public static final List<APIMode> APIS = List.of(new APIMode("用户", "User", "/user", null, List.of(
            new APIMode.APIModeMethod("添加用户", "add", "POST", "/user/add",
                    new Class[]{HttpRequest.class, User.class}, new String[2]),
            new APIMode.APIModeMethod(null, "get", "GET", "/user/get", new Class[]{Long.class}, new String[]{"id"}))));

    public static class User {
        public String name;
        public int age;
    }

    public static void start(Object bean, Properties properties) throws Exception {
        for (Field field : bean.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            if (field.isAnnotationPresent(Autowired.class)) {
                field.set(bean, field.getType() == Properties.class ? properties : new HttpUtil());
            }
            Value value = field.getAnnotation(Value.class);
            if (value != null) {
                // The regex removes every `$`, `{` and `}`, so `${config.url}` becomes the key
                // config.url. A missing key yields null, which `set` rejects for a primitive
                // field.
                field.set(bean, properties.getProperty(value.value().replaceAll("[${}]", "")));
            }
        }
        for (Method method : bean.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Init.class)) {
                method.setAccessible(true);
                method.invoke(bean);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        properties.load(Files.newBufferedReader(Path.of(args[0])));
        start(new LoadConfig(), properties);
        System.out.println(properties);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(properties.getProperty("server.port"))), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                String type = Objects.requireNonNullElse(exchange.getRequestHeaders().getFirst("Content-Type"), "");
                // Each request stores a fresh HttpRequest with its method and no headers in the
                // handler thread's Web map. DiyParseHttpTest does the same before calling parse.
                Web.getTv().put(HttpRequest.class, new HttpRequest(exchange.getRequestMethod(), Map.of(), null));
                HttpResponse response = new HttpResponse();
                // The key joins method and path, for example "GET /user/get"; the query string is
                // not part of it.
                switch (exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()) {
                    case "GET /api" -> {
                        response.setHead("Content-Type", "text/html;charset=UTF-8");
                        response.write(new ApiInfoDoc().init(APIS));
                    }
                    case "GET /api/export" -> new ApiInfoDoc().export(response, APIS);
                    case "POST /user/add" -> response.write(JSON.toJSONBytes(new DiyParseHttp().parse(User.class,
                            new String(exchange.getRequestBody().readAllBytes(), DataCenter.UTF8), null, type)));
                    // The raw query stays percent-encoded, e.g. `%7B%22id%22%3A5%7D`, which
                    // DiyParseHttpTest shows parse turns into 5.
                    case "GET /user/get" -> response.write(JSON.toJSONBytes(new DiyParseHttp().parse(Long.class,
                            exchange.getRequestURI().getRawQuery(), "id", type)));
                }
                byte[] body = response.getBody();
                response.getHeads().forEach(exchange.getResponseHeaders()::set);
                // The status depends only on body size: an empty body gives 404, whether or not a
                // route matched.
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length);
                exchange.getResponseBody().write(body);
            } catch (Throwable e) {
                throw new IOException(e);
            }
        });
        server.start();
    }
}
