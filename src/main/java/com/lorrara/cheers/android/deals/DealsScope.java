/*
 * Declares an empty interface with no methods or constants.
 */
package com.lorrara.cheers.android.deals;

public interface DealsScope {
}
