package com.valnezo.sdk.codec.gif;

import com.valnezo.core.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * The data of a NETSCAPE2.0 application extension: how many times the animation repeats.
 */
class LoopExtension {
    private int loopCount;

    /**
     * Reads the data sub-blocks after the application identifier, up to the block terminator.
     */
    LoopExtension(InputStream input, byte[] buffer) throws IOException {
        int size;
        while ((size = StreamUtil.readByte(input, buffer)) != 0) {
            int id = StreamUtil.readByte(input, buffer);
            int read = 1;
            if (id == 1 && size >= 3) {
                loopCount = StreamUtil.readShort(input, buffer);
                read += 2;
            }
            for (; read < size; read++) {
                StreamUtil.readByte(input, buffer);
            }
        }
    }

    /**
     * 0 means forever.
     */
    int getLoopCount() {
        return loopCount;
    }
}
