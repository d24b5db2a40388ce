/*
 * An empty marker interface in this package, with no members.
 */
package com.lorrara.cheers.android.preorder;

interface PreOrderScope {
}
