/*
 * Adapts OkHttp to the HttpStack interface. performRequest derives a per-request client that
 * carries the request's timeout, copies the URL and headers into an OkHttp request, and lets
 * applyMethod attach either GET or a POST body (multipart parts or raw bytes). It then runs the
 * call synchronously on the calling thread and converts the OkHttp response into an HttpResponse.
 * The response body stream is handed over still open, so whoever reads the HttpResponse content
 * must close it.
 */
package com.lorrara.api;

import com.lorrara.api.http.HttpBody;
import com.lorrara.api.http.HttpRequest;
import com.lorrara.api.http.HttpResponse;
import com.lorrara.api.http.HttpResponseBuilder;
import com.lorrara.api.http.HttpStack;
import com.lorrara.api.http.MultipartHttpBody;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.StatusLine;

public class OkHttpStack implements HttpStack {

    /**
     * Base client. Each request derives its own copy through newBuilder, so this instance itself
     * is never reconfigured.
     */
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    private static HttpResponse toHttpResponse(Response response) {
        HttpResponseBuilder builder = new HttpResponseBuilder();
        // The StatusLine is built only to read the code back out, and that code equals
        // response.code().
        StatusLine statusLine = new StatusLine(response.protocol(), response.code(), response.message());
        builder.setStatusCode(statusLine.code);
        ResponseBody body = response.body();
        // The stream is neither read nor closed here; JsonRequestCommand closes it after reading.
        builder.setContent(body.byteStream());
        // OkHttp reports -1 when the length is unknown, which matches HttpResponseBuilder's
        // default.
        builder.setTotalSize(body.contentLength());
        if (body.contentType() != null) {
            // type() keeps only the top-level type, so "application/json; charset=utf-8" is stored
            // as "application".
            builder.setContentType(body.contentType().type());
        }
        Headers headers = response.headers();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (name != null) {
                // addHeader puts into a map, so when a name repeats, such as two Set-Cookie lines,
                // only the last value survives.
                builder.addHeader(name, value);
            }
        }
        return builder.build();
    }

    private static RequestBody toRequestBody(HttpRequest request) throws IOException {
        // Requires a body whose getContent yields the data, as BytesHttpBody does.
        // MultipartHttpBody bodies are routed to toMultipartBody instead because of their content
        // type.
        byte[] bytes = IOUtils.toByteArray(request.getBody().getContent());
        if (bytes == null) {
            return null;
        }
        // The media type comes from the body, for example application/x-www-form-urlencoded for
        // form posts.
        return RequestBody.create(MediaType.parse(request.getBody().getContentType()), bytes);
    }

    private static void applyMethod(Request.Builder builder, HttpRequest request) throws IOException {
        String method = request.getMethod();
        // Only GET and POST are handled, and matching is case-sensitive; any other method name
        // throws IllegalStateException.
        switch (method) {
            case "GET":
                builder.get();
                return;
            case "POST":
                // Multipart is chosen by the body's content type, which RequestCommand sets to
                // multipart/form-data only when it creates a MultipartHttpBody.
                if (ApiConstants.CONTENT_TYPE_FORM_DATA.equals(request.getBody().getContentType())) {
                    builder.post(toMultipartBody(request));
                    return;
                } else {
                    builder.post(toRequestBody(request));
                    return;
                }
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static RequestBody toMultipartBody(HttpRequest request) {
        HttpBody httpBody = request.getBody();
        // A body of any other type that declares multipart/form-data is rejected with a
        // RuntimeException.
        if (!(httpBody instanceof MultipartHttpBody)) {
            throw new RuntimeException("httpBody is not MEFileHttpBody !!");
        }
        MultipartHttpBody multipartBody = (MultipartHttpBody) httpBody;
        List<String> names = multipartBody.getNames();
        List<String> values = multipartBody.getValues();
        List<String> fileNames = multipartBody.getFileNames();
        List<File> files = multipartBody.getFiles();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        int i = 0;
        int size = names.size();
        // Plain fields come first, with names and values paired by index, so values needs at least
        // names.size() entries.
        while (i < size) {
            builder.addFormDataPart(names.get(i), values.get(i));
            i++;
        }
        int size2 = fileNames.size();
        // File parts follow. fileNames and files are read with the same index, and RequestCommand
        // checked that they have equal sizes. Each part uses the fileNames entry as the form field
        // name and the file's own name as its filename.
        for (int i2 = 0; i2 < size2; i2++) {
            // Each file part is sent as raw bytes of unknown type.
            builder.addFormDataPart(fileNames.get(i2), files.get(i2).getName(), RequestBody.create(MediaType.parse("application/octet-stream"), files.get(i2)));
        }
        // FORM gives the built body the multipart/form-data type.
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    @Override
    public HttpResponse performRequest(HttpRequest request) throws IOException {
        OkHttpClient.Builder clientBuilder = this.client.newBuilder();
        int timeoutMs = request.getTimeoutMs();
        // A zero or negative timeout keeps the base client's timeouts. A positive one, such as the
        // 10000 set by RequestCommand, replaces the connect, read and write timeouts alike.
        if (timeoutMs > 0) {
            clientBuilder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        }
        // newBuilder shares the base client's connection pool and dispatcher, so this per-call
        // client reuses connections.
        OkHttpClient currentClient = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(request.getUrl());
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            // Header map keys are unique, so each name is sent once.
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        applyMethod(requestBuilder, request);
        // execute blocks until the response headers arrive. A transport failure surfaces as an
        // IOException to RequestExecutor.
        return toHttpResponse(currentClient.newCall(requestBuilder.build()).execute());
    }
}
