package com.lorrara.cheers.android.common.view;

import android.animation.AnimatorListenerAdapter;

/**
 * Base for listeners that act when an animation ends. Every callback does nothing unless a
 * subclass overrides it.
 */
public abstract class AnimatorEndListenerAdapter extends AnimatorListenerAdapter {
}
