/*
 * Holds the int arrays that the app's custom views pass to obtainStyledAttributes, one array per
 * view.
 */
package com.lorrara.cheers.android;

/**
 * Attribute sets for obtainStyledAttributes, declared in res/values/attrs.xml. Each array must be
 * in ascending id order, and its index order is the one the view reads.
 */
public class AppStyleables {

    /**
     * Index 0 is borderColor and 3 is fillColor; adding an attribute shifts every index after it.
     */
    public static final int[] BorderedRelativeLayout = {
            R.attr.borderColor, R.attr.borderWidth, R.attr.borderWidthFactor, R.attr.fillColor
    };

    public static final int[] CirclePageIndicator = {
            R.attr.indicatorColor, R.attr.indicatorSelectedColor
    };

    public static final int[] CustomFontTextView = {
            R.attr.customFont
    };
}
