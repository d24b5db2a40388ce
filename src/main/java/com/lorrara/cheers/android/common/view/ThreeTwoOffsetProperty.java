/*
 * Exposes a ThreeTwoImageView's offset as a named float property, where get boxes the value from
 * getOffset and setValue passes the float to setOffset.
 */
package com.lorrara.cheers.android.common.view;

import com.lorrara.cheers.android.common.format.FloatProperty;

final class ThreeTwoOffsetProperty extends FloatProperty<ThreeTwoImageView> {
    ThreeTwoOffsetProperty(String propertyName) {
        super(propertyName);
    }

    public Float get(ThreeTwoImageView threeTwoImageView) {
        return Float.valueOf(threeTwoImageView.getOffset());
    }

    public void setValue(ThreeTwoImageView threeTwoImageView, float offset) {
        threeTwoImageView.setOffset(offset);
    }
}
