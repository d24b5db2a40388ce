/*
 * Holds one request's settings, copied from a RequestBuilder, and turns them into an HttpRequest
 * and an Rx pipeline. execute creates a Single that, on each subscription, calls buildRequest and
 * sends the request through the stack in RequestExecutor. The resulting HttpResponse then goes
 * through ResponseMapper and ResponseEmitter, which call the subclass's parseResponse. For GET the
 * name/value pairs become query parameters; for POST they become a url-encoded or multipart body,
 * depending on contentType.
 */
package com.lorrara.api;

import android.net.Uri;

import com.lorrara.api.http.BytesHttpBody;
import com.lorrara.api.http.HttpBody;
import com.lorrara.api.http.HttpRequest;
import com.lorrara.api.http.HttpRequestBuilder;
import com.lorrara.api.http.HttpResponse;
import com.lorrara.api.http.HttpStack;
import com.lorrara.api.http.MultipartHttpBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import rx.Single;

abstract class RequestCommand<Response> {

    /**
     * Package-visible so that RequestExecutor can call performRequest on it.
     */
    HttpStack stack;

    private String method;

    private String url;

    private Map<String, String> headers;

    private List<String> names, values, fileNames;

    private List<File> files;

    /**
     * The constructor overwrites this default with the builder's value, which may be null. Any
     * value other than multipart/form-data is sent url-encoded.
     */
    private String contentType = ApiConstants.CONTENT_TYPE_FORM_URLENCODED;

    /**
     * Abstract factory method which creates a response object according to the
     * HTTP response
     */
    abstract Response parseResponse(HttpResponse response);

    /**
     * Used both to encode form pairs and as the Accept-Charset header value; subclasses may
     * override it.
     */
    protected String getCharset() {
        return ApiConstants.URL_ENCODE_CHARSET;
    }

    /**
     * 将请求到的参数(names,values)封装到HttpBody中
     *
     * @return 如果请求参数为空或数量不一致则返回null
     */
    private HttpBody encodeFormBody(List<String> names, List<String> values) {
        HttpBody body = null;
        if (names != null && values != null && names.size() == values.size()) {
            byte[] data = encodeFormPairs(names, values, getCharset());
            body = new BytesHttpBody(data, ApiConstants.CONTENT_TYPE_FORM_URLENCODED);
        }
        return body;
    }

    private HttpBody encodeMultipartBody(List<String> names, List<String> values, List<String> fileNames, List<File> files) {
        HttpBody body = null;
        // Only fileNames and files are checked here. names and values are passed through as they
        // are and read later by OkHttpStack.
        if (fileNames != null && files != null && fileNames.size() == files.size()) {
            body = new MultipartHttpBody(ApiConstants.CONTENT_TYPE_FORM_DATA, names, values,
                    fileNames, files);
        }
        return body;
    }

    /**
     * 将参数包装到url的query部分
     *
     * @return 如果参数不合法, 则原url返回
     */
    private String appendQueryParams(String url, List<String> names,
                                     List<String> values) {
        if (names != null && values != null && names.size() == values.size()) {
            // Uri percent-encodes each pair and keeps any existing query, so url /items with q =
            // "a b" becomes /items?q=a%20b.
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            for (int i = 0, size = names.size(); i < size; i++) {
                uriBuilder.appendQueryParameter(names.get(i), values.get(i));
            }
            url = uriBuilder.toString();
        }
        return url;
    }

    /**
     * 将请求到的参数进行urlencode编码
     *
     * @return 字节数组
     */
    private byte[] encodeFormPairs(List<String> names, List<String> values,
                                   String charset) {

        StringBuilder builder = new StringBuilder();

        try {
            // Every pair is followed by '&', the last one included. For example, names [a, b] with
            // values ["x y", "1"] give a=x+y&b=1&, because URLEncoder turns spaces into '+'.
            for (int i = 0, size = names.size(); i < size; i++) {
                builder.append(URLEncoder.encode(names.get(i), charset));
                builder.append('=');
                builder.append(URLEncoder.encode(values.get(i), charset));
                builder.append('&');
            }
            return builder.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // Reached only if the charset returned by getCharset is unavailable.
            throw new RuntimeException("Encoding not supported: " + charset, e);
        }
    }

    /**
     * 构建请求
     */
    final HttpRequest buildRequest() {
        HttpRequestBuilder builder = new HttpRequestBuilder();
        String url = this.url;
        builder.setMethod(method);
        // Method matching here ignores case. Methods other than GET and POST get neither query
        // parameters nor a body.
        if ("GET".equalsIgnoreCase(method)) {
            url = appendQueryParams(url, names, values);
        } else if ("POST".equalsIgnoreCase(method)) {
            if (ApiConstants.CONTENT_TYPE_FORM_DATA.equals(contentType)) {
                builder.setBody(encodeMultipartBody(names, values, fileNames, files));
            } else {
                builder.setBody(encodeFormBody(names, values));
            }
        }
        builder.setUrl(url);
        // Every request gets the fixed 10,000 ms timeout, whatever the builder held.
        builder.setTimeout(ApiConstants.HTTP_REQUEST_TIMEOUT_MS);
        // Writes into the map shared with the builder, so headers must be non-null and mutable.
        // addHeaders then copies the entries into the HttpRequestBuilder.
        headers.put("Accept-Charset", getCharset());
        builder.addHeaders(headers);
        return builder.build();
    }

    /**
     * 添加头部信息
     */
    public void addHeader(String name, String value) {
        // Mutates the same shared map. It only takes effect if called before subscribing, because
        // buildRequest reads the map at subscription time.
        headers.put(name, value);
    }

    public Single<Response> execute() {
        // Nothing runs until subscription, and each subscription builds and sends a fresh request.
        // No scheduler is applied, so the work runs on the subscribing thread unless the caller
        // adds one.
        return Single.create(new RequestExecutor(this)).flatMap(new ResponseMapper<Response>(this));
    }

    public void setHeaders(Map<String, String> headers) {
        // Replaces the map reference without copying; later calls to addHeader and buildRequest
        // write into this map.
        this.headers = headers;
    }

    RequestCommand(RequestBuilder<?> builder) {
        stack = builder.stack;
        method = builder.method;
        url = builder.url;
        headers = builder.headers;
        names = builder.names;
        values = builder.values;
        fileNames = builder.fileNames;
        files = builder.files;
        contentType = builder.contentType;
    }
}
