package com.valnezo.base.params;

import java.util.LinkedHashMap;

/**
 * Named values sent with an analytics event, in the order they were put.
 */
public class EventParams extends LinkedHashMap<String, Object> {
}
