/*
 * Checks how DiyParseHttp turns request text into a value. JSON is bound to the target class, and
 * text of any other content type comes back unchanged.
 */
package com.ice.common.core.diyparse;

import com.http.core.HttpRequest;
import com.http.core.Web;
import com.ice.example.ExampleHost.User;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class DiyParseHttpTest {

    /**
     * The HttpRequest is stored in the thread's Web map before parsing, as ExampleHost's handler
     * does for each request.
     */
    private Object parse(String method, Class<?> clz, String pamera, String name, String type) throws Exception {
        Web.getTv().put(HttpRequest.class, new HttpRequest(method, Map.of(), null));
        return new DiyParseHttp().parse(clz, pamera, name, type);
    }

    @Test
    public void jsonBodyIntoObject() throws Exception {
        User user = (User) parse("POST", User.class, "{\"name\":\"ice\",\"age\":3}", null, "application/json");
        assertEquals("ice", user.name);
        assertEquals(3, user.age);
    }

    @Test
    public void encodedGetQueryByName() throws Exception {
        // A percent-encoded JSON query with a mixed-case content type and a charset still decodes,
        // and the value under id becomes a Long.
        assertEquals(5L, parse("GET", Long.class, "%7B%22id%22%3A5%7D", "id", "Application/JSON;charset=UTF-8"));
    }

    @Test
    public void otherTypeComesBackRaw() throws Exception {
        // With text/plain the input string is returned as is, not bound to User.
        assertEquals("name=ice", parse("POST", User.class, "name=ice", null, "text/plain"));
    }
}
