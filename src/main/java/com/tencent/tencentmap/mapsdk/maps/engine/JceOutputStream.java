/*
 * Encodes into a growing in-memory buffer; callers write fields in rising tag order and collect
 * the bytes with toByteArray. Each write overload emits a head through writeHead and then its
 * payload, and writeElement picks the overload for a list element by its runtime type, always
 * under tag 0.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Collection;

/**
 * Writes JCE fields. Each field starts with a head: one byte with the tag in the high four bits
 * and the type in the low four, or for tags of 15 and up 0xF0 | type and then the tag in a byte.
 * Numbers are big-endian and take the smallest type they fit (0 is ZERO_TAG with no value).
 * Strings are STRING1 (1-byte length) or STRING4 (4-byte length). A byte array is SIMPLE_LIST: a
 * head of type INT1 and tag 0, the length as an int field of tag 0, then the bytes. A list is its
 * size as an int field of tag 0, then each element under tag 0. A struct is its fields between
 * STRUCT_BEGIN and a STRUCT_END head of tag 0.
 */
public class JceOutputStream {
    /**
     * These codes fill the low four bits of a head, so they stay below 16; JceInputStream imports
     * them, so both sides agree.
     */
    static final int INT1 = 0, INT2 = 1, INT4 = 2, INT8 = 3, FLOAT = 4, DOUBLE = 5, STRING1 = 6, STRING4 = 7,
        MAP = 8, LIST = 9, STRUCT_BEGIN = 10, STRUCT_END = 11, ZERO_TAG = 12, SIMPLE_LIST = 13;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Charset charset = Charset.forName("GBK");

    public void setServerEncoding(String encoding) {
        charset = Charset.forName(encoding);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private void writeHead(int type, int tag) {
        if (tag < 15) {
            // Tag 3 with type INT4 gives the byte 0x32.
            out.write(tag << 4 | type);
        } else {
            out.write(0xF0 | type);
            out.write(tag);
        }
    }

    private void writeBigEndian(long value, int bytes) {
        // Most significant byte first: 0x1234 over two bytes writes 0x12 then 0x34; write keeps
        // the low eight bits of each shift.
        for (int shift = (bytes - 1) * 8; shift >= 0; shift -= 8)
            out.write((int) (value >> shift));
    }

    public void write(int value, int tag) {
        if (value == 0) {
            writeHead(ZERO_TAG, tag);
        } else if (value == (byte) value) {
            writeHead(INT1, tag);
            writeBigEndian(value, 1);
        } else if (value == (short) value) {
            writeHead(INT2, tag);
            writeBigEndian(value, 2);
        } else {
            writeHead(INT4, tag);
            writeBigEndian(value, 4);
        }
    }

    public void write(String value, int tag) {
        byte[] bytes = value.getBytes(charset);
        // Chosen by encoded byte count, not character count; a GBK character can take two bytes.
        if (bytes.length > 255) {
            writeHead(STRING4, tag);
            writeBigEndian(bytes.length, 4);
        } else {
            writeHead(STRING1, tag);
            writeBigEndian(bytes.length, 1);
        }
        out.write(bytes, 0, bytes.length);
    }

    public void write(byte[] value, int tag) {
        writeHead(SIMPLE_LIST, tag);
        writeHead(INT1, 0);
        write(value.length, 0);
        out.write(value, 0, value.length);
    }

    public void write(Collection<?> list, int tag) {
        writeHead(LIST, tag);
        // An empty list writes only its head and a ZERO_TAG size.
        write(list.size(), 0);
        for (Object element : list)
            writeElement(element);
    }

    public void write(JceStruct struct, int tag) {
        writeHead(STRUCT_BEGIN, tag);
        struct.writeTo(this);
        // The end marker takes tag 0 whatever the struct's own tag.
        writeHead(STRUCT_END, 0);
    }

    private void writeElement(Object element) {
        if (element instanceof JceStruct)
            write((JceStruct) element, 0);
        else if (element instanceof Integer)
            write(((Integer) element).intValue(), 0);
        else if (element instanceof String)
            write((String) element, 0);
        else if (element instanceof byte[])
            write((byte[]) element, 0);
        else if (element instanceof Collection)
            write((Collection<?>) element, 0);
        else
            throw new IllegalArgumentException("cannot write " + element);
    }
}
