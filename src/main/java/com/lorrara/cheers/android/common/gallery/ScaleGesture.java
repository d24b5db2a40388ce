package com.lorrara.cheers.android.common.gallery;

/**
 * The pinch gesture that ScaleGestureListener's callbacks receive; nothing is read from it.
 */
public class ScaleGesture {
}
