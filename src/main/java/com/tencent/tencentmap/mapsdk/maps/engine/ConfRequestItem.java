/*
 * A tagged struct whose writeTo and readFrom use the same three tags, so the two methods must
 * change together.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * One config file asked for: its name (tag 0), the version held (tag 1), and whether the content
 * is wanted (fetchContent 1) or only whether a newer version exists (0, tag 2).
 */
public final class ConfRequestItem extends JceStruct {
    public String name = "";
    public int version = 0;
    public byte fetchContent = 0;

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(name, 0);
        out.write(version, 1);
        out.write(fetchContent, 2);
    }

    @Override
    public void readFrom(JceInputStream in) {
        name = in.read(name, 0, true);
        version = in.read(version, 1, true);
        // Unlike the first two tags, tag 2 is read as optional, and the cast keeps fetchContent a
        // byte.
        fetchContent = (byte) in.read(fetchContent, 2, false);
    }
}
