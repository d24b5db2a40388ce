/*
 * Holds an HTTP status code and the reply body parsed as JSON, along with a short error text for
 * logs.
 */
package com.lorrara.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * HTTP related error carrying the status code and the parsed response body.
 */
public class MEHttpException extends Exception {

    public int code;
    public boolean clientError;
    public boolean serverError;
    public String error;

    public JSONObject response;

    public MEHttpException(int code, String responseStr) {
        this.code = code;
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                response = JSON.parseObject(responseStr);
            } catch (JSONException error) {
                // Invalid JSON leaves response null and returns early, so error keeps this text
                // rather than unknown error.
                this.error = "bad json format";
                return;
            }
        }
        // An empty or null body also leaves response null.
        if (response == null) {
            error = "unknown error";
        } else {
            error = response.toJSONString();
        }
    }

    @Override
    public String getMessage() {
        return toString();
    }

    @Override
    public String toString() {
        return "MEHttpException{" +
                "code=" + code +
                ", response=" + response +
                '}';
    }

}
