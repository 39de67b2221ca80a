/*
 * Empty Serializable base type for data beans.
 */
package com.belletia.aawork.mvp;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
