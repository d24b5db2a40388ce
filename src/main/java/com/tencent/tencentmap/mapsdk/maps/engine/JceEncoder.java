/*
 * pack only stores the request with its id and name, leaving encoding to JcePacket.encode; unpack
 * parses a whole answer buffer, and a missing envelope field throws.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * Puts a JCE request into its envelope and takes an answer out of one (see JcePacket).
 */
final class JceEncoder {

    static JcePacket pack(JceStruct request, int requestId, String funcName) {
        return new JcePacket(requestId, funcName, request);
    }

    static HttpResponse unpack(byte[] data) {
        HttpResponse response = new HttpResponse();
        response.readFrom(new JceInputStream(data));
        return response;
    }

    private JceEncoder() {
    }
}
