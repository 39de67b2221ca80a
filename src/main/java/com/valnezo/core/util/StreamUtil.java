package com.valnezo.core.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {
    private StreamUtil() {
    }

    /**
     * Reads one unsigned byte through buff; the end of the stream throws EOFException.
     */
    public static int readByte(InputStream input, byte[] buff) throws IOException {
        // buff must hold at least one byte; reusing it avoids a new array on every call.
        if (input.read(buff, 0, 1) != 1) {
            throw new EOFException();
        }
        // Masking turns the signed byte -1 into 255.
        return buff[0] & 0xff;
    }

    /**
     * Reads a little-endian unsigned 16-bit value.
     */
    public static int readShort(InputStream input, byte[] buff) throws IOException {
        int low = readByte(input, buff);
        int high = readByte(input, buff);
        // Low byte first: 0x34 then 0x12 give 0x1234.
        return (high << 8) | low;
    }
}
