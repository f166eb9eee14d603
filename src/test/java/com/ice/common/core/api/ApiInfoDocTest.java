/*
 * Checks that ApiInfoDoc turns the host's APIS into one HTML page. It also checks that a
 * controller URL is shown in red, and that export sends the same bytes init returns, marked as an
 * attachment.
 */
package com.ice.common.core.api;

import com.http.core.HttpResponse;
import com.ice.example.ExampleHost;
import com.icecream.dto.APIMode;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class ApiInfoDocTest {

    private final ApiInfoDoc doc = new ApiInfoDoc();

    @Test
    public void pageShowsTheHostApis() throws Throwable {
        String page = new String(doc.init(ExampleHost.APIS), "UTF-8");
        // Each fragment must appear: the controller name, the parameter lists built from User's
        // fields and from id, the placeholder for a null method name, and the bundled script.
        for (String part : new String[]{"<div class='name'>用户</div>", "val='name;age:;'",
                "val='id:;'", "<div class='mName'>[无]</div>", "jQuery v3.7.1"}) {
            assertTrue(part, page.contains(part));
        }
        // No `${` may remain, so every template placeholder was filled.
        assertFalse(page.contains("${"));
    }

    @Test
    public void controllerUrlShowsInRed() throws Throwable {
        List<APIMode> list = List.of(new APIMode("网关", "Gate", "/gate", "http://gate/api", List.of()));
        assertTrue(new String(doc.init(list), "UTF-8").contains("<span style='color: red;'>http://gate/api</span>"));
    }

    @Test
    public void exportSendsThePageAsAttachment() throws Throwable {
        HttpResponse response = new HttpResponse();
        doc.export(response, ExampleHost.APIS);
        assertEquals("attachment;filename=api.html", response.getHeads().get("Content-Disposition"));
        // Comparing against a second init call assumes init returns identical bytes for the same
        // list.
        assertArrayEquals(doc.init(ExampleHost.APIS), response.getBody());
    }
}
