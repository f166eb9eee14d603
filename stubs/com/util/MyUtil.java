// Stands in for the icecream framework.
package com.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyUtil {

    public static byte[] getBytes(InputStream in, int size) throws IOException {
        return in.readAllBytes();
    }

    public static boolean isNotBlank(String value) {
        return value != null && !value.isBlank();
    }

    public static List<Field> getAllField(Class<?> clz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
            list.addAll(Arrays.asList(c.getDeclaredFields()));
        }
        return list;
    }
}
