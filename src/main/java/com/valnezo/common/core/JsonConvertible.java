/*
 * A subtype of JsonSerializable that adds no methods of its own.
 */
package com.valnezo.common.core;

import com.valnezo.common.json.serial.JsonSerializable;

public interface JsonConvertible extends JsonSerializable {
}
