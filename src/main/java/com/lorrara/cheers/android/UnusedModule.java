/*
 * Declares an empty final class with no members or behavior.
 */
package com.lorrara.cheers.android;

public final class UnusedModule {
}
