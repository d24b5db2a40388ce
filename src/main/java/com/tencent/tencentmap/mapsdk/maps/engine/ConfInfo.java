/*
 * A tagged struct: writeTo emits each field under its tag and readFrom fills the same fields from
 * the same tags, so the two methods must change together.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * One config file in an answer: version (tag 0), whether it is newer than asked (updateFlag 1,
 * tag 1), compressType (1 is gzip, tag 2), the MD5 of the uncompressed content in lower-case hex
 * (tag 3) and the content (tag 4).
 */
public final class ConfInfo extends JceStruct {
    /**
     * The defaults avoid nulls: an unread ConfInfo holds zeroes, an empty md5 and an empty content
     * array.
     */
    public int version = 0;
    public int updateFlag = 0;
    public int compressType = 0;
    public String md5 = "";
    public byte[] content = new byte[0];

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(version, 0);
        out.write(updateFlag, 1);
        out.write(compressType, 2);
        out.write(md5, 3);
        out.write(content, 4);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Tags 0 and 1 are read as required and tags 2 to 4 as optional; each call also receives
        // the field's current value.
        version = in.read(version, 0, true);
        updateFlag = in.read(updateFlag, 1, true);
        compressType = in.read(compressType, 2, false);
        md5 = in.read(md5, 3, false);
        content = in.read(content, 4, false);
    }
}
