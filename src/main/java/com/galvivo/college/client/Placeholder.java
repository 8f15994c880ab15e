/*
 * Empty package-private class with no fields or methods.
 */
package com.galvivo.college.client;

class Placeholder {

}
