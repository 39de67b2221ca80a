package com.valnezo.sdk.frame;

import com.valnezo.sdk.codec.gif.GraphicControlExtension;

import java.io.File;

/**
 * A gif split into one file per frame, with each frame's size, transparent colour, delay (ms) and
 * disposal.
 */
public class GifFrames {
    public final int width;
    public final int height;
    /**
     * 0 loops forever.
     */
    public final int loopCount;
    public final File[] frames;
    public final int[][] sizes;
    public final int[] transparentColors;
    public final int[] delays;
    public final GraphicControlExtension.DisposalMethod[] disposals;

    public GifFrames(int width, int height, int loopCount, File[] frames, int[][] sizes,
                     int[] transparentColors, int[] delays,
                     GraphicControlExtension.DisposalMethod[] disposals) {
        this.width = width;
        this.height = height;
        this.loopCount = loopCount;
        this.frames = frames;
        this.sizes = sizes;
        this.transparentColors = transparentColors;
        this.delays = delays;
        this.disposals = disposals;
    }

    public int getFrameCount() {
        return frames.length;
    }

    public int getDuration() {
        int total = 0;
        for (int delay : delays) {
            total += delay;
        }
        return total;
    }
}
