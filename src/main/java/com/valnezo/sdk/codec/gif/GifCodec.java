package com.valnezo.sdk.codec.gif;

import com.valnezo.core.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the blocks of a GIF stream (GIF87a/89a) and writes single frames out as GIF files.
 */
final class GifCodec {
    private GifCodec() {
    }

    static boolean readSignature(InputStream input, byte[] buffer) throws IOException {
        StringBuilder signature = new StringBuilder(6);
        for (int i = 0; i < 6; i++) {
            signature.append((char) StreamUtil.readByte(input, buffer));
        }
        String text = signature.toString();
        return "GIF87a".equals(text) || "GIF89a".equals(text);
    }

    static ScreenDescriptor readScreenDescriptor(InputStream input, byte[] buffer) throws IOException {
        ScreenDescriptor descriptor = new ScreenDescriptor();
        descriptor.width = StreamUtil.readShort(input, buffer);
        descriptor.height = StreamUtil.readShort(input, buffer);
        int packed = StreamUtil.readByte(input, buffer);
        descriptor.hasGlobalColorTable = (packed & 0x80) != 0;
        descriptor.colorResolution = (packed >> 4) & 7;
        descriptor.globalColorTableBits = packed & 7;
        descriptor.backgroundColorIndex = StreamUtil.readByte(input, buffer);
        descriptor.pixelAspectRatio = StreamUtil.readByte(input, buffer);
        if (descriptor.width <= 0 || descriptor.height <= 0) {
            return null;
        }
        return descriptor;
    }

    static ImageDescriptor readImageDescriptor(InputStream input, byte[] buffer) throws IOException {
        ImageDescriptor descriptor = new ImageDescriptor();
        descriptor.left = StreamUtil.readShort(input, buffer);
        descriptor.top = StreamUtil.readShort(input, buffer);
        descriptor.width = StreamUtil.readShort(input, buffer);
        descriptor.height = StreamUtil.readShort(input, buffer);
        int packed = StreamUtil.readByte(input, buffer);
        descriptor.hasLocalColorTable = (packed & 0x80) != 0;
        descriptor.interlaced = (packed & 0x40) != 0;
        descriptor.localColorTableBits = packed & 7;
        return descriptor;
    }

    static GraphicControlExtension readGraphicControlExtension(InputStream input, byte[] buffer) throws IOException {
        int size = StreamUtil.readByte(input, buffer);
        int packed = StreamUtil.readByte(input, buffer);
        int delay = StreamUtil.readShort(input, buffer);
        int transparentIndex = StreamUtil.readByte(input, buffer);
        for (int read = 4; read < size; read++) {
            StreamUtil.readByte(input, buffer);
        }
        skipSubBlocks(input, buffer);
        return new GraphicControlExtension(packed, delay, transparentIndex);
    }

    /**
     * Reads the application identifier block and tells whether it is the NETSCAPE2.0 (or
     * ANIMEXTS1.0) loop extension. The data sub-blocks are left unread.
     */
    static boolean isLoopExtension(InputStream input, byte[] buffer) throws IOException {
        int size = StreamUtil.readByte(input, buffer);
        StringBuilder id = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            id.append((char) StreamUtil.readByte(input, buffer));
        }
        String text = id.toString();
        return "NETSCAPE2.0".equals(text) || "ANIMEXTS1.0".equals(text);
    }

    /**
     * Skips the rest of an extension: its sub-blocks up to the terminator.
     */
    static void skipExtension(InputStream input, byte[] buffer) throws IOException {
        skipSubBlocks(input, buffer);
    }

    private static void skipSubBlocks(InputStream input, byte[] buffer) throws IOException {
        int size;
        while ((size = StreamUtil.readByte(input, buffer)) != 0) {
            for (int i = 0; i < size; i++) {
                StreamUtil.readByte(input, buffer);
            }
        }
    }

    /**
     * Writes the frame whose image data comes next in input as a GIF of its own: the frame's size
     * as the screen, its colour table, its graphic control extension and its compressed data as
     * they were.
     */
    static void writeFrame(File file, ScreenDescriptor screen, ColorTable colors, ImageDescriptor frame,
                           GraphicControlExtension control, InputStream input, byte[] buffer) throws IOException {
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write("GIF89a".getBytes("US-ASCII"));
            writeShort(out, frame.width);
            writeShort(out, frame.height);
            int tableBits = colors != null ? colors.getBitDepth() : 0;
            int packed = (colors != null ? 0x80 : 0) | (screen.colorResolution << 4) | tableBits;
            out.write(packed);
            out.write(screen.backgroundColorIndex);
            out.write(0);
            if (colors != null) {
                for (int color : colors.getColors()) {
                    out.write((color >> 16) & 0xff);
                    out.write((color >> 8) & 0xff);
                    out.write(color & 0xff);
                }
            }
            if (control != null) {
                out.write(0x21);
                out.write(0xf9);
                out.write(4);
                out.write(control.packed);
                writeShort(out, control.delay);
                out.write(Math.max(control.transparentIndex, 0));
                out.write(0);
            }
            out.write(0x2c);
            writeShort(out, 0);
            writeShort(out, 0);
            writeShort(out, frame.width);
            writeShort(out, frame.height);
            out.write(frame.interlaced ? 0x40 : 0);
            out.write(StreamUtil.readByte(input, buffer));
            int size;
            while ((size = StreamUtil.readByte(input, buffer)) != 0) {
                out.write(size);
                for (int i = 0; i < size; i++) {
                    out.write(StreamUtil.readByte(input, buffer));
                }
            }
            out.write(0);
            out.write(0x3b);
        }
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
