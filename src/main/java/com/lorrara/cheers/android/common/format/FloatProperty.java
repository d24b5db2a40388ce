/*
 * Wraps android.util.Property for float values: the final set unboxes each Float and passes it to
 * the subclass's setValue.
 */
package com.lorrara.cheers.android.common.format;

import android.util.Property;

public abstract class FloatProperty<T> extends Property<T, Float> {

    public FloatProperty(String valName) {
        super(Float.class, valName);
    }

    public abstract void setValue(T target, float value);

    @Override
    public final void set(T target, Float value) {
        setValue(target, value);
    }
}
