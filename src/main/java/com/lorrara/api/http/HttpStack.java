/*
 * Transport abstraction: performRequest runs a request to completion and either returns the
 * response or throws IOException.
 */
package com.lorrara.api.http;

import java.io.IOException;

public interface HttpStack {

    HttpResponse performRequest(HttpRequest request) throws IOException;
}
