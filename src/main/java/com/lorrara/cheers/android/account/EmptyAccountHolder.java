/*
 * Empty class with no fields or methods.
 */
package com.lorrara.cheers.android.account;

class EmptyAccountHolder {

}
