/*
 * Empty package-private class with no members.
 */
package com.lorrara.base;

class Marker {
}
