/*
 * An empty interface with no methods or constants.
 */
package com.lorrara.cheers.android.payment;

public interface PaymentScope {
}
