package com.lorrara.cheers.android.dealdetail;

/**
 * Has no members and provides nothing.
 */
public class DealDetailModule2 {
}
