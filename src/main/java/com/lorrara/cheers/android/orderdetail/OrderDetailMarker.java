/*
 * Empty interface; it declares no methods, so implementing it adds no behaviour.
 */
package com.lorrara.cheers.android.orderdetail;

public interface OrderDetailMarker {
}
