/*
 * Decodes a buffer front to back: each typed read calls skipToTag, whose readHead fills the shared
 * type and tag fields and which skips unwanted fields, then decodes the value after the head. A
 * decoder relies on type from its own lookup, so no other head may be read in between. Reads must
 * come in rising tag order, as a struct's readFrom makes them; a field behind the position is not
 * found again.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import static com.tencent.tencentmap.mapsdk.maps.engine.JceOutputStream.*;

/**
 * Reads JCE fields as JceOutputStream writes them. Fields come in rising tag order; a read skips
 * fields of lower tags and stops at a higher tag or at the end of the struct. A missing field gives
 * the default, or an IllegalStateException when it is required.
 */
public class JceInputStream {
    private final ByteBuffer buffer;
    private Charset charset = Charset.forName("GBK");
    /**
     * Type and tag of the last head read; readInt and the other decoders branch on type.
     */
    private int type, tag;

    public JceInputStream(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    public void setServerEncoding(String encoding) {
        charset = Charset.forName(encoding);
    }

    private void readHead() {
        // A head of 0x23 gives type 3 and tag 2; 0xF2 then 0x14 gives type 2 and tag 20.
        int b = buffer.get() & 0xFF;
        type = b & 0x0F;
        tag = b >> 4;
        if (tag == 15)
            tag = buffer.get() & 0xFF;
    }

    /** Leaves the buffer after the head of the field with this tag, or where it was if there is none. */
    private boolean skipToTag(int wanted, boolean required) {
        while (buffer.hasRemaining()) {
            int position = buffer.position();
            readHead();
            // A struct end or a higher tag means the wanted field is absent; the head is put back
            // so the next read or the enclosing struct sees it.
            if (type == STRUCT_END || tag > wanted) {
                buffer.position(position);
                break;
            }
            if (tag == wanted)
                return true;
            skipField(type);
        }
        // Running out of data also lands here, so the end of the buffer counts as absence.
        if (required)
            throw new IllegalStateException("required field missing, tag " + wanted);
        return false;
    }

    private void skipField(int fieldType) {
        switch (fieldType) {
            case INT1: skip(1); break;
            case INT2: skip(2); break;
            case INT4: case FLOAT: skip(4); break;
            case INT8: case DOUBLE: skip(8); break;
            case STRING1: skip(buffer.get() & 0xFF); break;
            case STRING4: skip(buffer.getInt()); break;
            // A map holds a count as an int field of tag 0, then a key and a value per entry,
            // hence twice the count.
            case MAP: skipFields(2 * read(0, 0, true)); break;
            case LIST: skipFields(read(0, 0, true)); break;
            case STRUCT_BEGIN: skipToStructEnd(); break;
            case STRUCT_END: case ZERO_TAG: break;
            // Mirrors write(byte[]): the INT1 head of tag 0, the length as an int field, then that
            // many raw bytes.
            case SIMPLE_LIST: readHead(); skip(read(0, 0, true)); break;
            default: throw new IllegalStateException("unknown field type " + fieldType);
        }
    }

    private void skip(int count) {
        buffer.position(buffer.position() + count);
    }

    private void skipFields(int count) {
        for (int i = 0; i < count; i++) {
            readHead();
            skipField(type);
        }
    }

    /**
     * The STRUCT_END head is skipped too, so the buffer ends just after it.
     */
    private void skipToStructEnd() {
        int fieldType;
        do {
            readHead();
            fieldType = type;
            skipField(fieldType);
        } while (fieldType != STRUCT_END);
    }

    private IllegalStateException typeMismatch(String expected) {
        return new IllegalStateException("field " + tag + " has type " + type + ", not " + expected);
    }

    public int read(int defaultValue, int wantedTag, boolean required) {
        // Passing the field's current value as the default keeps it when an optional field is
        // absent.
        return skipToTag(wantedTag, required) ? readInt() : defaultValue;
    }

    /** The value of the int field whose head was just read. */
    private int readInt() {
        switch (type) {
            case ZERO_TAG: return 0;
            // Values are sign-extended, so INT1 0xFF reads as -1, as write's byte test expects.
            case INT1: return buffer.get();
            case INT2: return buffer.getShort();
            case INT4: return buffer.getInt();
            default: throw typeMismatch("int");
        }
    }

    public String read(String defaultValue, int wantedTag, boolean required) {
        if (!skipToTag(wantedTag, required))
            return defaultValue;
        int length;
        if (type == STRING1)
            length = buffer.get() & 0xFF;
        else if (type == STRING4)
            length = buffer.getInt();
        else
            throw typeMismatch("string");
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, charset);
    }

    public byte[] read(byte[] defaultValue, int wantedTag, boolean required) {
        if (!skipToTag(wantedTag, required))
            return defaultValue;
        if (type != SIMPLE_LIST)
            throw typeMismatch("bytes");
        readHead();
        // The length is itself an int field of tag 0.
        byte[] bytes = new byte[read(0, 0, true)];
        buffer.get(bytes);
        return bytes;
    }

    /** Reads a new struct of the prototype's class. */
    public JceStruct read(JceStruct prototype, int wantedTag, boolean required) {
        if (!skipToTag(wantedTag, required))
            return null;
        if (type != STRUCT_BEGIN)
            throw typeMismatch("struct");
        JceStruct struct;
        try {
            // The prototype only names the class; the new instance needs a no-argument
            // constructor, and reflection failures are wrapped.
            struct = prototype.getClass().getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        struct.readFrom(this);
        // readFrom stops before unknown fields and the end marker; this consumes both so the outer
        // read resumes after the struct.
        skipToStructEnd();
        return struct;
    }

    /**
     * Reads a value shaped like the prototype: a struct, Integer, String, byte[] or a list whose
     * first element is the prototype of every element. A missing field gives null.
     */
    public Object read(Object prototype, int wantedTag, boolean required) {
        if (prototype instanceof JceStruct)
            return read((JceStruct) prototype, wantedTag, required);
        if (prototype instanceof byte[])
            return read((byte[]) null, wantedTag, required);
        if (prototype instanceof String)
            return read((String) null, wantedTag, required);
        if (prototype instanceof Integer)
            return skipToTag(wantedTag, required) ? Integer.valueOf(readInt()) : null;
        if (prototype instanceof List) {
            if (!skipToTag(wantedTag, required))
                return null;
            if (type != LIST)
                throw typeMismatch("list");
            int size = read(0, 0, true);
            // The prototype list needs at least one element, which fixes the shape of every
            // element read.
            Object element = ((List<?>) prototype).get(0);
            ArrayList<Object> list = new ArrayList<Object>(size);
            for (int i = 0; i < size; i++)
                list.add(read(element, 0, true));
            return list;
        }
        throw new IllegalArgumentException("cannot read " + prototype);
    }
}
