/*
 * Splits a GIF stream into one file per frame in an output directory. It also collects each
 * frame's size, delay, disposal method and background-derived value, plus the loop count.
 * readHeader must run first and succeed: it checks the signature, reads the screen descriptor and
 * global color table, and makes sure outputDir is a directory. split refuses to run otherwise,
 * then walks the blocks in stream order, holding the latest graphic control extension until the
 * next image uses it.
 */
package com.valnezo.sdk.codec.gif;

import com.valnezo.core.util.FileUtil;
import com.valnezo.core.util.StreamUtil;
import com.valnezo.sdk.frame.GifFrames;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GifSplitter {
    private final InputStream input;
    private final File outputDir;

    /**
     * Set by readHeader; split throws IllegalStateException unless it is true.
     */
    private boolean valid;
    private ScreenDescriptor header;
    private ColorTable globalColors;
    private final byte[] buffer = new byte[2];

    public GifSplitter(InputStream input, File outputDir) {
        this.input = input;
        this.outputDir = outputDir;
    }

    public boolean readHeader() throws IOException {
        valid = GifCodec.readSignature(input, buffer);

        if (valid) {
            header = GifCodec.readScreenDescriptor(input, buffer);
            if (header == null) {
                valid = false;
            } else if (header.hasGlobalColorTable) {
                globalColors = new ColorTable(header.globalColorTableBits, input, buffer);
            }
        }

        if (valid) {
            // An existing directory is reused as it is, while a plain file at that path is deleted
            // and replaced by a new directory.
            if (outputDir.exists()) {
                if (!outputDir.isDirectory()) {
                    FileUtil.delete(outputDir);
                    valid = outputDir.mkdirs();
                }
            } else {
                valid = outputDir.mkdirs();
            }
        }
        return valid;
    }

    /**
     * Pending graphic control extension, set by label 249 and cleared once the following image
     * uses it, so each frame gets only the extension placed before it.
     */
    private GraphicControlExtension graphicControl;
    private final ArrayList<File> frameFiles = new ArrayList<>();
    private final ArrayList<Integer> delays = new ArrayList<>();
    private final ArrayList<GraphicControlExtension.DisposalMethod> disposals = new ArrayList<>();

    public GifFrames split() throws IOException {
        if (!valid) {
            throw new IllegalStateException("This is not a gif, I'm not able to break it.");
        }

        ArrayList<Integer> transparentIndices = new ArrayList<>();
        ArrayList<int[]> frameSizes = new ArrayList<>();

        int frameIndex = 0;
        boolean end = false;
        int repeat = 0;
        while (!end) {
            final int blockMark = StreamUtil.readByte(input, buffer);
            switch (blockMark) {
                // Marks 44, 33 and 59 are the GIF image separator, extension introducer and
                // trailer. Any other byte is passed over and the loop reads the next one.
                case 44: { // image descriptor
                    ImageDescriptor frame = GifCodec.readImageDescriptor(input, buffer);
                    // If a graphic control extension has no transparent index and a global table
                    // exists, the value is the global color at the background index; otherwise it
                    // is 0.
                    int transparentIndex = graphicControl != null && graphicControl.transparentIndex < 0 && globalColors != null // has no transparent index
                            ? globalColors.getColor(header.backgroundColorIndex)
                            : 0;
                    // A local color table follows the image descriptor in the stream, so it has to
                    // be read here, before writeFrame reads on.
                    ColorTable localColors = frame.hasLocalColorTable ? new ColorTable(frame.localColorTableBits, input, buffer) : globalColors;

                    frameSizes.add(new int[]{frame.width, frame.height});
                    transparentIndices.add(transparentIndex);

                    // write this frame out
                    File frameFile = new File(outputDir, frameIndex++ + ".gif");
                    GifCodec.writeFrame(frameFile,
                            header,
                            localColors,
                            frame,
                            graphicControl,
                            input, buffer);
                    frameFiles.add(frameFile);
                    delays.add(graphicControl == null ? 0 : graphicControl.delay);
                    disposals.add(graphicControl == null ? GraphicControlExtension.DisposalMethod.NOT_SPECIFIED : graphicControl.disposalMethod);
                    graphicControl = null;
                    break;
                }

                case 33: { // extension
                    final int extMark = StreamUtil.readByte(input, buffer);
                    switch (extMark) {
                        case 255: { // application extension
                            // Only the looping application extension sets repeat; if several
                            // appear, the last one wins.
                            boolean isLoopExt = GifCodec.isLoopExtension(input, buffer);
                            if (isLoopExt) {
                                repeat = new LoopExtension(input, buffer).getLoopCount();
                            } else {
                                // skip unknown extension
                                GifCodec.skipExtension(input, buffer);
                            }
                            break;
                        }

                        case 249: // graphic control extension
                            graphicControl = GifCodec.readGraphicControlExtension(input, buffer);
                            break;

                        default:
                            // skip unknown extension
                            GifCodec.skipExtension(input, buffer);
                            break;
                    }
                    // Labels 249 and 255 fall outside 0 to 127, so the pending graphic control
                    // survives them, while a label such as 1 clears it.
                    releaseGraphicControl(extMark);
                    break;
                }

                case 59: // trailer
                    end = true;
                    break;
            }
        }

        File[] frames = frameFiles.toArray(new File[frameFiles.size()]);
        int[][] sizes = new int[frames.length][];
        int[] transparentIndicesArray = new int[frames.length];
        int[] delays$ = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            sizes[i] = frameSizes.get(i);
            transparentIndicesArray[i] = transparentIndices.get(i);
            // Example: a stored delay of 5 hundredths of a second becomes 50 ms.
            delays$[i] = this.delays.get(i) * 10;  // 1/100s -> 1ms
        }
        GraphicControlExtension.DisposalMethod[] disposals$ = this.disposals.toArray(new GraphicControlExtension.DisposalMethod[this.disposals.size()]);
        // Each list grows once per image, so index i in every returned array describes frame i.
        return new GifFrames(
                header.width,
                header.height,
                repeat,
                frames,
                sizes,
                transparentIndicesArray,
                delays$,
                disposals$);
    }

    // labels 0x00-0x7F are graphic rendering blocks, which use up the pending graphic control extension
    private void releaseGraphicControl(int label) {
        if (label >= 0 && label <= 127) {
            graphicControl = null;
        }
    }
}
