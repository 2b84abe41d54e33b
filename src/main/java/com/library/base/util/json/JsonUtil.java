/*
 * Serializes any object to a JSON string with fastjson's default settings.
 */
package com.library.base.util.json;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
