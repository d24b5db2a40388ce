/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.lorrara.cheers.android;

class EmptyHolder {
}
