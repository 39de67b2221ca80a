/*
 * An empty subtype of the ordered analytics parameter map.
 */
package com.valnezo.base.stats;

public class EventParams extends com.valnezo.base.params.EventParams {
}
