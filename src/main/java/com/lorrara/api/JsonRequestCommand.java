/*
 * Turns an HttpResponse into a fastjson JSONObject and raises exceptions for status codes outside
 * the success range. The body is read into a string, and the stream is passed to closeQuietly,
 * before the status is checked, so every error exception carries the body text. Only codes 200 to
 * 399 get as far as JSON parsing; the others map to distinct exceptions by range.
 */
package com.lorrara.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.api.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

final class JsonRequestCommand extends RequestCommand<JSONObject> {

    JsonRequestCommand(JsonRequestBuilder builder) {
        super(builder);
    }

    @Override
    JSONObject parseResponse(HttpResponse response) {
        return parseJson(response);
    }

    /**
     * 解析接收数据并转换为JSONObject, 对错误处理进行了封装
     */
    @SneakyThrows
    JSONObject parseJson(HttpResponse response) {
        String content;
        InputStream in = null;
        try {
            in = response.getContent();
            // Building the string without a charset argument decodes with the platform default
            // charset.
            content = new String(IOUtils.toByteArray(in));
        } catch (IOException e) {
            if (LogConfig.enabled) {
                Log.d("RESTJSONCommand", "parse response content error", e);
            }
            // @SneakyThrows lets this checked IOException escape without a throws clause.
            // ResponseEmitter catches it and passes it to the subscriber.
            throw e;
        } finally {
            IOUtils.closeQuietly(in);
        }

        // 错误处理
        int statusCode = response.getStatusCode();
        if (LogConfig.enabled) {
            Log.d("RESTJSONCommand", "MEResponse: " + "status [" + statusCode
                    + "] content [" + content + "]");
        }

        // Anything outside 200..599 counts as a generic HTTP error. This includes 0 from a
        // response builder whose status was never set.
        if (statusCode < 200 || statusCode >= 600) {
            throw new MEHttpException(statusCode, content);
        } else if (statusCode >= 400 && statusCode < 500) {
            // Example: 401 throws OAuthError, 404 throws MEHttpException with clientError set, and
            // 503 throws MEHttpException with serverError set.
            if (statusCode == 401) {
                // 授权错误单独抛出
                throw new OAuthError();
            }
            MEHttpException ex = new MEHttpException(statusCode, content);
            ex.clientError = true;
            throw ex;
        } else if (statusCode >= 500) {
            MEHttpException ex = new MEHttpException(statusCode, content);
            ex.serverError = true;
            throw ex;
        }
        // 组装结果
        try {
            // 3xx codes also reach this point and are parsed the same way as 2xx.
            return JSON.parseObject(content);
        } catch (JSONException e) {
            if (LogConfig.enabled) {
                Log.d("RESTJSONCommand", "parse json error", e);
            }
            throw e;
        }
    }
}
