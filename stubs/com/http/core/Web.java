// Stands in for the icecream framework.
package com.http.core;

import java.util.HashMap;
import java.util.Map;

public class Web {

    private static final ThreadLocal<Map<Class<?>, Object>> TV = ThreadLocal.withInitial(HashMap::new);

    public static Map<Class<?>, Object> getTv() {
        return TV.get();
    }
}
