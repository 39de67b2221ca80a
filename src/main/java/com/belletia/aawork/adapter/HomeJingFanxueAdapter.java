/*
 * Declares an empty class with no fields or methods.
 */
package com.belletia.aawork.adapter;

public class HomeJingFanxueAdapter  {
}
