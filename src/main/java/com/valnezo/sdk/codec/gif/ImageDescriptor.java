package com.valnezo.sdk.codec.gif;

/**
 * The descriptor that starts each image (frame) of a GIF.
 */
class ImageDescriptor {
    int left;
    int top;
    int width;
    int height;
    boolean hasLocalColorTable;
    boolean interlaced;
    int localColorTableBits;
}
