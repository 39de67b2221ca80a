/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valnezo.store.paging;

class Placeholder {}
