// Stands in for the icecream framework.
package com.icecream.dto;

import java.util.List;

public record APIMode(String controllerApi, String controllerName, String controllerMapping, String url,
                      List<APIMode.APIModeMethod> modeMethods) {

    public record APIModeMethod(String methodApi, String methodName, String methodType, String methodMapping,
                                Class[] methodPamera, String[] pameraNames) {
    }
}
