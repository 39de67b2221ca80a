/*
 * Reads a GIF color table of 2^(bitDepth+1) RGB triples from the stream and keeps each one as an
 * opaque ARGB int for lookup.
 */
package com.valnezo.sdk.codec.gif;

import com.valnezo.core.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;

public class ColorTable {
    private final int[] colors;
    private final int bitDepth;
    private int transparentIndex = -1;

    ColorTable(int bitDepth, InputStream input, final byte[] buff) throws IOException {
        this.bitDepth = bitDepth;
        // Example: bitDepth 7 gives 256 entries, read from 768 bytes.
        int len = (int) Math.pow(2, bitDepth + 1);
        this.colors = new int[len];
        for (int i = 0; i < len; i++) {
            colors[i] = 0xff000000
                    | (StreamUtil.readByte(input, buff) << 16)
                    | (StreamUtil.readByte(input, buff) << 8)
                    | StreamUtil.readByte(input, buff);
        }
    }

    public int getColor(int index) {
        // The transparent index and any out-of-range index both map to 0, which is transparent
        // black.
        return index == transparentIndex || index < 0 || index >= colors.length
                ? 0 : colors[index];
    }

    public int getBitDepth() {
        return bitDepth;
    }

    public int[] getColors() {
        return colors;
    }
}
