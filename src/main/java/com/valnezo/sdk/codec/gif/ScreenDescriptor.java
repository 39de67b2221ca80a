package com.valnezo.sdk.codec.gif;

/**
 * The logical screen descriptor that follows the GIF signature.
 */
class ScreenDescriptor {
    int width;
    int height;
    boolean hasGlobalColorTable;
    /**
     * The table holds 2^(bits + 1) colours.
     */
    int globalColorTableBits;
    int colorResolution;
    int backgroundColorIndex;
    int pixelAspectRatio;
}
