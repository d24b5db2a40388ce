/*
 * Empty interface: it declares no methods for implementers to provide.
 */
package com.lorrara.cheers.android.payment;

public interface PaymentMarker {}
