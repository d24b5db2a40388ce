/*
 * Reads the server's JSON envelope into code, description and data, taking them from resultCode,
 * resultDescription and data; a null object gives a response with all three null, which
 * processResponse rejects as a business error.
 */
package com.lorrara.api;

import com.alibaba.fastjson.JSONObject;

/**
 * API response
 */
public class ApiResponse {

    public String code;
    public String description;
    public String data;

    public static ApiResponse parse(JSONObject response) {
        ApiResponse result = new ApiResponse();
        if (response != null) {
            result.code = response.getString("resultCode");
            result.description = response.getString("resultDescription");
            result.data = response.getString("data");
        }
        return result;
    }

    @Override
    public String toString() {
        return "MEResponse{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

}
