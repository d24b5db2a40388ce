/*
 * Subclasses pair writeTo and readFrom over the same tags; readFrom must leave the end marker
 * unread, and a no-argument constructor is needed, since JceInputStream creates structs
 * reflectively.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

/**
 * A struct in the JCE wire format: it writes and reads its own fields, each under its tag (see
 * JceOutputStream).
 */
public abstract class JceStruct {
    public abstract void writeTo(JceOutputStream out);

    public abstract void readFrom(JceInputStream in);

    /** Appends the fields for a reader, indented by level; a struct without fields to show adds none. */
    public void display(StringBuilder builder, int level) {
    }
}
