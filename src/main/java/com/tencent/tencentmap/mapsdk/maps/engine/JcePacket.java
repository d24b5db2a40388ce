/*
 * Serves as the outgoing envelope, which encode fills from its request, and as the base of
 * HttpResponse, which readFrom fills; both directions use the same three tags.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * The envelope a JCE request and its answer travel in: the request id (tag 0), the function name
 * (tag 1) and the body (tag 2), the body being a struct's fields as JceOutputStream writes them.
 */
public class JcePacket extends JceStruct {
    int requestId;
    String funcName = "";
    byte[] body = new byte[0];
    /**
     * Set only for outgoing packets; an answer read from bytes leaves it null and keeps its struct
     * as raw bytes in body.
     */
    private JceStruct request;

    JcePacket() {
    }

    JcePacket(int requestId, String funcName, JceStruct request) {
        this.requestId = requestId;
        this.funcName = funcName;
        this.request = request;
    }

    /** The envelope's bytes, its strings and the request's in the given charset. */
    public byte[] encode(String charset) {
        // The body is encoded anew on each call, so it follows the request's current state;
        // without a request the existing body is sent.
        if (request != null) {
            JceOutputStream requestOut = new JceOutputStream();
            requestOut.setServerEncoding(charset);
            request.writeTo(requestOut);
            body = requestOut.toByteArray();
        }
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding(charset);
        writeTo(out);
        return out.toByteArray();
    }

    public byte[] getBody() {
        return body;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(requestId, 0);
        out.write(funcName, 1);
        out.write(body, 2);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Every field is required, so the defaults passed in are never used; a missing one throws
        // IllegalStateException.
        requestId = in.read(requestId, 0, true);
        funcName = in.read(funcName, 1, true);
        body = in.read(body, 2, true);
    }
}
