/*
 * Single-method callback that CollapseAnimatorListener calls after its collapse animation ends.
 */
package com.lorrara.cheers.android.dealdetail;

public interface AnimationFinishedListener {
    void onAnimationFinished();
}
