/*
 * Parses a reply once with fastjson; the getters read the success flag, the data array and
 * deleteIds from the parsed object.
 */
package com.valreza.ringsurvey.capi.components.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The server's reply: {"success":true,"data":[...],"deleteIds":[...]}.
 */
public class ResponseJson {
    private final JSONObject json;

    public ResponseJson(String response) {
        json = JSON.parseObject(response);
    }

    public boolean getSuccess() {
        // Gives false when success is missing.
        return json.getBooleanValue("success");
    }

    /** Null when the reply names no deleteIds. */
    public List<Integer> getDeleteIdsAsInt() {
        JSONArray ids = json.getJSONArray("deleteIds");
        return ids == null ? null : ids.toJavaList(Integer.class);
    }

    public JSONArray getDataAsArray() {
        // Null when the reply has no data key.
        return json.getJSONArray("data");
    }
}
