/*
 * Declares an empty public class with no members or behavior.
 */
package com.lorrara.cheers.android.orders;

public class OrdersPlaceholder {

}
