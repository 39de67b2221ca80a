/*
 * Declares an empty class with no fields or methods.
 */
package com.belletia.aawork.NewNim;

public class NewNim {
}
