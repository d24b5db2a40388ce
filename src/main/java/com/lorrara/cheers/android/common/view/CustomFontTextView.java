/*
 * Text view that reads a font file name from its XML attributes, loads it from the app's fonts
 * asset folder and applies it. Each loaded Typeface is kept in a static cache, so later views with
 * the same attribute value reuse it.
 */
package com.lorrara.cheers.android.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorrara.cheers.android.AppStyleables;

import java.util.Map;

public class CustomFontTextView extends TextView {

    /**
     * Shared by all instances for the life of the process and keyed by the raw attribute value.
     * Entries are never removed.
     */
    private static final Map<String, Typeface> FONT_CACHE = new ArrayMap<>();

    /**
     * Built without attributes, so no custom font is applied.
     */
    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    @TargetApi(21)
    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 of this styleable array holds the font name. When the attribute is absent it
            // reads as null and the default typeface stays.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppStyleables.CustomFontTextView);
            // Get custom font attrs
            String fontPath = typedArray.getString(0);
            if (fontPath != null) {
                // Get font
                Typeface customFont = FONT_CACHE.get(fontPath);

                if (customFont == null) {
                    // Load font from assets
                    AssetManager assets = getContext().getAssets();
                    // The attribute value is a path relative to the fonts folder in assets.
                    customFont = Typeface.createFromAsset(assets, "fonts/" + fontPath);
                    FONT_CACHE.put(fontPath, customFont);
                }

                if (customFont != null) {
                    // Apply font
                    setTypeface(customFont);
                }
            }
            // Recycle typed array
            typedArray.recycle();
        }
    }
}
