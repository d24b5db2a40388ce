/*
 * A blocking HTTP helper over HttpURLConnection: get and post both go through request, which sets
 * timeouts, headers and an optional body, then reads the whole body for 2xx statuses and gives
 * null data otherwise.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

final class HttpClient {
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    static HttpResult get(String url) throws IOException {
        return request(url, "GET", null, null, null);
    }

    /** Posts the body with the user agent and the headers (which may be null). */
    static HttpResult post(String url, String userAgent, byte[] body, Map<String, String> headers) throws IOException {
        return request(url, "POST", userAgent, body, headers);
    }

    private static HttpResult request(String url, String method, String userAgent, byte[] body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            if (userAgent != null)
                connection.setRequestProperty("User-Agent", userAgent);
            if (headers != null)
                for (Map.Entry<String, String> header : headers.entrySet())
                    connection.setRequestProperty(header.getKey(), header.getValue());
            if (body != null) {
                // Required before getOutputStream so the connection sends a body.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 / 100 is 2, so the body is read,
            // while 304 or 404 give null data.
            return new HttpResult(code / 100 == 2 ? FileUtils.readAll(connection.getInputStream()) : null);
        } finally {
            // Frees the connection on success, on a non-2xx status and when a step throws.
            connection.disconnect();
        }
    }

    private HttpClient() {
    }
}
