package com.valnezo.base.common;

/**
 * Writes a width and a height into the first two slots of the array.
 */
public interface SizeProvider {
    /**
     * The array needs at least two slots: the width goes to index 0, the height to index 1.
     */
    void getSize(int[] size);
}
