package com.lorrara.cheers.android.common.gallery;

/**
 * The drag gesture that DragGestureListener's callbacks receive; nothing is read from it.
 */
public class DragGesture {
}
