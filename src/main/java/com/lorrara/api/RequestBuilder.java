/*
 * Self-typed builder that holds the raw inputs of a request. Each setter stores its argument by
 * reference and returns self(), so chained calls on a subclass keep the subclass type.
 * RequestCommand's constructor copies these fields, including the same list and map objects.
 */
package com.lorrara.api;

import com.lorrara.api.http.HttpStack;

import java.io.File;
import java.util.List;
import java.util.Map;

abstract class RequestBuilder<T extends RequestBuilder<T>> {

    /**
     * The transport the command will use; it must be set before the command is executed.
     */
    HttpStack stack;

    String method = "GET";

    String url;

    /**
     * names and values serve as query parameters for GET, form fields for a url-encoded POST, and
     * the plain fields of a multipart body.
     */
    List<String> names, values, fileNames;

    List<File> files;

    Map<String, String> headers;

    /**
     * Stays null unless set. Only multipart/form-data changes how RequestCommand encodes a POST.
     */
    String contentType;

    abstract T self();

    T setStack(HttpStack stack) {
        this.stack = stack;
        return self();
    }

    T setMethod(String method) {
        this.method = method;
        return self();
    }

    T setFormParams(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
        return self();
    }

    T setUrl(String url) {
        this.url = url;
        return self();
    }

    T setMultipartParams(List<String> fileNames, List<File> files) {
        this.fileNames = fileNames;
        this.files = files;
        return self();
    }

    T setContentType(String contentType) {
        this.contentType = contentType;
        return self();
    }

    T setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return self();
    }
}
