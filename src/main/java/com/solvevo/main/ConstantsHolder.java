/*
 * An empty final class that holds no members and cannot be subclassed.
 */
package com.solvevo.main;

public final class ConstantsHolder {
}
