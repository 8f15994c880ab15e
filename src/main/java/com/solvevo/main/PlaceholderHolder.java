/*
 * An empty package-private class with no fields or methods.
 */
package com.solvevo.main;

class PlaceholderHolder {
}
