/*
 * Turns a raw request parameter into a value of the requested class. JSON content types are parsed
 * with fastjson, after URL-decoding as UTF-8 when the current request is a GET. Any other type
 * returns the string unchanged.
 */
package com.ice.common.core.diyparse;

import com.alibaba.fastjson.JSONObject;
import com.http.core.HttpRequest;
import com.http.core.Web;
import com.icecream.annotation.HtmlParse;
import com.icecream.spi.HtmlParseInfo;
import com.util.MyUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@HtmlParse
public class DiyParseHttp implements HtmlParseInfo {

    @Override
    public Object parse(Class<?> clz, String pamera, String name, String type) throws UnsupportedEncodingException {
        // The type is matched case-insensitively as a substring, so a type with a charset suffix
        // still counts as JSON; type must not be null.
        if (type.toLowerCase().contains("application/json")) {
            HttpRequest request = (HttpRequest) Web.getTv().get(HttpRequest.class);

            if ("GET".equals(request.getRequestType())) {
                pamera = URLDecoder.decode(pamera, "utf-8");
            }

            return parseJson(clz, pamera, name);
        }

        return pamera;
    }


    /**
     * A non-blank name pulls just that key from the JSON object and converts it to clz; otherwise
     * the whole text binds to clz.
     */
    private Object parseJson(Class<?> clz, Object value, String name) {
        if (MyUtil.isNotBlank(name)) {
            return JSONObject.parseObject(value.toString()).getObject(name, clz);
        }

        return JSONObject.parseObject(value.toString(), clz);
    }

}
