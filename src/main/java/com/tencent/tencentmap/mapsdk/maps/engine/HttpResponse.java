package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * A JCE answer: the same envelope as the request (JcePacket), its body the answer struct.
 */
public class HttpResponse extends JcePacket {
}
