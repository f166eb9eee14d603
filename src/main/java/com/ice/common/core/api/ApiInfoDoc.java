/*
 * Generates a self-contained HTML page documenting a list of APIMode controllers and their
 * methods, and export sends it as a download named api.html. init reads the index.html template,
 * builds a map from ${...} placeholders to content, and substitutes each placeholder into the
 * template. getInfo starts the map with the inlined jQuery, ice and index scripts and stylesheets.
 * setParseHtml then adds the generated controller and method markup, and setShow adds the
 * show.html fragment. Every resource is read as UTF-8 through ApiInfo.class, so relative names
 * like html/index.html resolve against ApiInfo's package, not this class's.
 */
package com.ice.common.core.api;

import com.http.core.DataCenter;
import com.http.core.HttpRequest;
import com.http.core.HttpResponse;
import com.icecream.annotation.Api;
import com.icecream.dto.APIMode;
import com.icecream.io.MutiPart;
import com.icecream.spi.ApiInfo;
import com.util.MyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 接口文档
 */

@Api
public class ApiInfoDoc implements ApiInfo {
    @Override
    public void export(HttpResponse response, List<APIMode> list) throws Throwable {
        System.out.println("开始导出！");
        // The attachment disposition tells browsers to save the bytes from init as api.html rather
        // than render them.
        response.setHead("Content-Disposition", "attachment;filename=api.html");
        response.write(init(list));


    }

    @Override
    public byte[] init(List<APIMode> list) throws Throwable {
        String html = getIndex();

        Map<String, String> map = setParseHtml(list, getInfo());

        // String.replace is literal and replaces every occurrence. HashMap order is unspecified,
        // so a placeholder that appears inside another inserted value may or may not be expanded.
        for (Map.Entry<String, String> entry : setShow(map).entrySet()) {
            html = html.replace(entry.getKey(), entry.getValue());
        }

        // Encoded with the same UTF8 charset the resources were decoded with, so non-ASCII text
        // such as [无] is kept intact.
        return html.getBytes(DataCenter.UTF8);
    }


    private String getIndex() throws IOException {
        try (InputStream inputStream = ApiInfo.class.getResourceAsStream("html/index.html")) {
            return new String(MyUtil.getBytes(inputStream, 1024), DataCenter.UTF8);
        }
    }


    /**
     * Adds one entry to the map received from getInfo and returns that same map. Each controller
     * becomes a div with its header from setCInfo, followed by one row per method from setMethod.
     */
    private Map<String, String> setParseHtml(List<APIMode> list, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();

        for (APIMode mode : list) {
            sb.append("<div class='controller' val='1'>");
            setCInfo(sb, mode);

            for (APIMode.APIModeMethod method : mode.modeMethods()) {
                setMethod(sb, method);
            }
            sb.append("</div>");
        }

        map.put("${index.info}", sb.toString());

        return map;
    }

    private Map<String, String> setShow(Map<String, String> map) throws IOException {
        try (InputStream inputStream = ApiInfo.class.getResourceAsStream("html/show.html")) {
            map.put("${show.info}", new String(MyUtil.getBytes(inputStream, 1024), DataCenter.UTF8));
        }

        return map;
    }

    private void setCInfo(StringBuilder stringBuilder, APIMode mode) {
        // True when the controller has no url. In that case the path cell shows controllerMapping;
        // otherwise it shows url in red, and val records which case applied.
        boolean value = mode.url() == null;

        stringBuilder.append("<div class='cInfo' onclick='switchShow(this)'>");

        stringBuilder.append("<div class='name'>" + mode.controllerApi() + "</div>");
        stringBuilder.append("<div class='info'>" + mode.controllerName() + "</div>");
        stringBuilder.append("<div class='path' val='" + value + "'>" + (value ? mode.controllerMapping() : "<span style='color: red;'>" + mode.url() + "</span>") + "</div>");
        stringBuilder.append("<div class='type'>+</div>");

        stringBuilder.append("</div>");
    }

    private void setMethod(StringBuilder stringBuilder, APIMode.APIModeMethod method) {
        String api = method.methodApi();
        // A blank method description falls back to the placeholder text [无].
        if (!MyUtil.isNotBlank(api)) {
            api = "[无]";
        }

        // Method rows start hidden, and val carries the parameter summary from methodPamera for
        // the page script to read.
        stringBuilder.append("<div class='method' style='display: none;' val='" + methodPamera(method) + "' onclick='show(this);'>");

        stringBuilder.append("<div class='mType'>" + method.methodType() + "</div>");
        stringBuilder.append("<div class='mName'>" + api + "</div>");
        stringBuilder.append("<div class='mInfo'>" + method.methodName() + "</div>");
        stringBuilder.append("<div class='mPath'>" + method.methodMapping() + "</div>");

        stringBuilder.append("</div>");
    }

    /**
     * Builds a semicolon-separated parameter list, skipping HttpRequest, HttpResponse and
     * MutiPart. A named parameter contributes its name, and an unnamed one is expanded into every
     * field MyUtil.getAllField finds on its class. Numeric entries get a trailing colon: an int
     * named id plus an unnamed class with String name and int age gives id:;name;age:;. names must
     * be at least as long as classes.
     */
    private String methodPamera(APIMode.APIModeMethod method) {
        StringBuilder stringBuilder = new StringBuilder();
        Class[] classes = method.methodPamera();
        String[] names = method.pameraNames();

        for (int i = 0; i < classes.length; i++) {
            if (classes[i] != HttpRequest.class && classes[i] != HttpResponse.class && classes[i] != MutiPart.class) {
                if (!MyUtil.isNotBlank(names[i])) {
                    List<Field> list = MyUtil.getAllField(classes[i]);
                    for (Field field : list) {
                        if (isNumber(field.getType())) {
                            stringBuilder.append(field.getName() + ":" + ";");
                        } else {
                            stringBuilder.append(field.getName() + ";");
                        }
                    }
                } else {
                    if (isNumber(classes[i])) {
                        stringBuilder.append(names[i] + ":" + ";");
                    } else {
                        stringBuilder.append(names[i] + ";");
                    }
                }
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Counts Number subclasses and the six numeric primitives; char and boolean are not treated as
     * numbers.
     */
    private boolean isNumber(Class<?> clazz) {
        if (Number.class.isAssignableFrom(clazz)) {
            return true;
        }

        if (clazz == int.class || clazz == long.class || clazz == double.class
                || clazz == short.class || clazz == byte.class || clazz == float.class) {
            return true;
        }

        return false;
    }

    /**
     * Creates the placeholder map: setIce adds the jQuery and ice script and style, then the index
     * stylesheet and script are added.
     */
    private Map<String, String> getInfo() throws IOException {
        Map<String, String> map = new HashMap<>();

        setIce(map);

        try (InputStream inputStream = ApiInfo.class.getResourceAsStream("html/index.css")) {
            map.put("${index.css}", new String(MyUtil.getBytes(inputStream, 1024), DataCenter.UTF8));
        }

        try (InputStream inputStream = ApiInfo.class.getResourceAsStream("html/index.js")) {
            map.put("${index.js}", new String(MyUtil.getBytes(inputStream, 1024), DataCenter.UTF8));
        }

        return map;
    }

    private void setIce(Map<String, String> map) throws IOException {
        try (InputStream inputStream = ApiInfo.class.getResourceAsStream("html/ice/jquery.min.js")) {
            map.put("${jquery.js}", new String(MyUtil.getBytes(inputStream, 1024), DataCenter.UTF8));
        }

        try (InputStream inputStream = ApiInfo.class.getResourceAsStream("html/ice/ice.js")) {
            map.put("${ice.js}", new String(MyUtil.getBytes(inputStream, 1024), DataCenter.UTF8));
        }

        try (InputStream inputStream = ApiInfo.class.getResourceAsStream("html/ice/ice.css")) {
            map.put("${ice.css}", new String(MyUtil.getBytes(inputStream, 1024), DataCenter.UTF8));
        }
    }

}
