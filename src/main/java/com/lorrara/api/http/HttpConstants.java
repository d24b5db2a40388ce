/*
 * Declares a package-private class that has no members.
 */
package com.lorrara.api.http;

class HttpConstants {
}
