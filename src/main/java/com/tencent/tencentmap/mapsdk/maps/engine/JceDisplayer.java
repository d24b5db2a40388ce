/*
 * Dumps fields as text into a caller-owned StringBuilder; each instance keeps one indent level,
 * and a list opens a child displayer one level deeper and hands struct elements to
 * JceStruct.display two levels deeper.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import java.util.Collection;

/**
 * Writes a struct's fields for a reader, one a line, indented with a tab per level.
 */
public class JceDisplayer {
    private final StringBuilder builder;
    private final int level;

    public JceDisplayer(StringBuilder builder, int level) {
        this.builder = builder;
        this.level = level;
    }

    private void indent(String fieldName) {
        for (int i = 0; i < level; i++)
            builder.append('\t');
        // A null name writes only the tabs, as list elements and the closing bracket need.
        if (fieldName != null)
            builder.append(fieldName).append(": ");
    }

    public void display(int value, String fieldName) {
        indent(fieldName);
        builder.append(value).append('\n');
    }

    public void display(Collection<?> list, String fieldName) {
        indent(fieldName);
        if (list == null) {
            builder.append("null\n");
            return;
        }
        // A list ids of 5 and 7 at level 1 gives a tab and "ids: 2, [", then 5 and 7 each after
        // two tabs, then "]" after one tab.
        builder.append(list.size()).append(", [\n");
        JceDisplayer inner = new JceDisplayer(builder, level + 1);
        for (Object element : list) {
            inner.indent(null);
            if (element instanceof JceStruct) {
                builder.append("{\n");
                ((JceStruct) element).display(builder, level + 2);
                inner.indent(null);
                builder.append("}\n");
            } else {
                builder.append(element).append('\n');
            }
        }
        indent(null);
        builder.append("]\n");
    }
}
