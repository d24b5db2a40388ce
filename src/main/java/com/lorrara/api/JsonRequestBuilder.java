/*
 * Builder for commands that parse responses as JSON. It makes a JsonRequestCommand and adds a JSON
 * Accept header to whatever header map it is given.
 */
package com.lorrara.api;

import java.util.Map;

class JsonRequestBuilder extends RequestBuilder<JsonRequestBuilder> {

    @Override
    JsonRequestBuilder self() {
        return asJsonBuilder();
    }

    JsonRequestBuilder asJsonBuilder() {
        return this;
    }

    JsonRequestCommand createCommand() {
        return new JsonRequestCommand(this);
    }

    @Override
    public JsonRequestBuilder setHeaders(Map<String, String> headers) {
        // Writes into the caller's map, so the map must be mutable. The same map object is then
        // stored and later extended by the command.
        headers.put("Accept", "application/json");
        return super.setHeaders(headers);
    }

}
