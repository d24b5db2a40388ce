/*
 * Describes one HTTP call to a JSON API and runs it as an RxJava Single. Callers add parameters,
 * files and headers, then call execute. On subscription, RequestOnSubscribe turns this request
 * into a command and ExecuteFunc runs it. RetryWhenFunc sends OAuthError failures to a token
 * refresh and resubscribes, and ProcessResponseFunc turns the reply into T. The credential and the
 * two token flags are static, so every request shares one token, one refresh state and a default
 * HTTP stack.
 */
package com.lorrara.api;

import com.alibaba.fastjson.JSON;
import com.lorrara.api.http.HttpStack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import rx.Single;
import rx.schedulers.Schedulers;

public abstract class ApiRequest<T> {

    private static final String TAG = "MEApi";
    private static final String CODE_OK = "OK";

    /**
     * Sent as the Authorization header by any request that called setCredential;
     * TokenRefreshAction replaces it after a refresh.
     */
    static volatile String sCredential;

    private static final OkHttpClient OK_HTTP_CLIENT;
    private static final HttpStack DEFAULT_HTTP_STACK;
    /**
     * Both flags are read and written under the ApiRequest class lock by the auth retry path;
     * volatile lets a thread waiting on a refresh see the change.
     */
    static volatile boolean sTokenExpired = false;
    static volatile boolean sTokenRefreshing = false;

    Single<String> authHandler;
    final String method;
    final String path;
    boolean shouldAuthorization;
    final Map<String, String> headers = new HashMap<>();

    /**
     * Parallel lists: index i of names pairs with index i of values, and one name may repeat.
     */
    final List<String> names = new ArrayList<>();
    final List<String> values = new ArrayList<>();

    final List<String> fileNames = new ArrayList<>();
    final List<File> files = new ArrayList<>();

    String contentType = ApiConstants.CONTENT_TYPE_FORM_URLENCODED;
    private final Class<T> type;

    public ApiRequest(String path, String method, Class<T> type) {
        this.path = path;
        this.method = method;
        this.type = type;
    }

    static {
        OK_HTTP_CLIENT = new OkHttpClient();
        DEFAULT_HTTP_STACK = new OkHttpStack(OK_HTTP_CLIENT);
    }

    /**
     * Joins endpoint and path with one slash, so endpoint E and path p give E/p.
     */
    final String buildBaseUrl(String path) {
        return String.format("%s/%s", getEndpoint(), path);
    }

    public static void enableLog() {
        LogConfig.enabled = true;
    }

    private static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }

    private Single<JsonRequestCommand> newJsonCommand() {
        return Single.create(new RequestOnSubscribe(this));
    }

    public ApiRequest<T> addHeader(String header, String headerValue) {
        headers.put(header, headerValue);
        return this;
    }

    /**
     * Nothing runs until subscription. A retry resubscribes from the start, so a fresh command
     * with the current credential is built for each attempt.
     */
    public Single<T> execute() {
        return newJsonCommand()
                .flatMap(new ExecuteFunc(this))
                .retryWhen(new RetryWhenFunc(this))
                .flatMap(new ProcessResponseFunc<>(this));
    }

    public Single<T> executeAsync() {
        return execute().subscribeOn(Schedulers.io());
    }

    protected abstract String getEndpoint();

    protected HttpStack getHttpStack() {
        return DEFAULT_HTTP_STACK;
    }

    /**
     * A null code, as from an empty reply, also fails this check, because the comparison is made
     * on the constant.
     */
    protected T processResponse(ApiResponse response) throws MEBusinessException {
        if (!CODE_OK.equalsIgnoreCase(response.code)) {
            throw new MEBusinessException(response.code, response.description);
        }
        return JSON.parseObject(response.data, type);
    }

    public ApiRequest<T> setAuthHandler(Single<String> authHandler) {
        this.authHandler = authHandler;
        return this;
    }

    public void setContentType(String mediaType) {
        this.contentType = mediaType;
    }

    /**
     * The credential goes into the shared static field, so it replaces the credential for every
     * request; only requests that called this method send it.
     */
    public ApiRequest<T> setCredential(String credential) {
        if (isEmpty(credential)) {
            throw new NullPointerException("credential is null");
        }
        shouldAuthorization = true;
        ApiRequest.sCredential = credential;
        return this;
    }

    /**
     * Each value becomes its own pair under the same name, so whereEqualOr("id", 1, 2) adds id=1
     * and id=2; a null element becomes the text null.
     */
    public ApiRequest<T> whereEqualOr(String name, Object... value) {
        if (value != null) {
            String[] stringValue = new String[value.length];
            for (int i = 0; i < value.length; i++) {
                stringValue[i] = String.valueOf(value[i]);
            }
            return whereEqualOr(name, stringValue);
        }
        return this;
    }

    public ApiRequest<T> whereEqualOr(String name, String... value) {
        if (!isEmpty(name)) {
            if (value != null && value.length != 0) {
                for (String val : value) {
                    names.add(name);
                    values.add(val);
                }
            }
        }
        return this;
    }

    public ApiRequest<T> whereEqualTo(String name, File value) {
        if (!isEmpty(name) && value != null && value.exists()) {
            fileNames.add(name);
            files.add(value);
        }
        return this;
    }

    /**
     * A null value turns into the text null, which is not empty and so is added.
     */
    public ApiRequest<T> whereEqualTo(String name, Object value) {
        return whereEqualTo(name, String.valueOf(value));
    }

    public ApiRequest<T> whereEqualTo(String name, String value) {
        if (!isEmpty(name) && !isEmpty(value)) {
            names.add(name);
            values.add(value);
        }
        return this;
    }

}
