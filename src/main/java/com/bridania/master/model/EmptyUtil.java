/*
 * Declares an empty package-private class, holding no fields or methods.
 */
package com.bridania.master.model;

class EmptyUtil {

}
