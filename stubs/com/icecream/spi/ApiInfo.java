// Stands in for the icecream framework.
package com.icecream.spi;

import com.http.core.HttpResponse;
import com.icecream.dto.APIMode;

import java.util.List;

public interface ApiInfo {

    void export(HttpResponse response, List<APIMode> list) throws Throwable;

    byte[] init(List<APIMode> list) throws Throwable;
}
