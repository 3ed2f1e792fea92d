/*
 * Keeps one shared converter per name in an unmodifiable map that is built once when the class
 * loads. The no-argument lookup returns the Gson-backed converter, and an unknown name returns
 * null because the map has no entry for it.
 */
package com.talnora.tstore.guide.helper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ConverterFactory {
    public ConverterFactory() {
    }

    public static final String GSON = "gson";
    public static final String JSON_SIMPLE = "json";

    private static final Map<String, Converter> converterMap;

    static {
        Map<String, Converter> map = new HashMap<String, Converter>();
        map.put(GSON, new GsonConverter());
        map.put(JSON_SIMPLE, new JsonConverter());
        converterMap = Collections.unmodifiableMap(map);
    }

    public static Converter getConverter() {
        return getConverter(GSON);
    }

    public static Converter getConverter(String converterName) {
        return converterMap.get(converterName);
    }

}
