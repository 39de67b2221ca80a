package com.valnezo.sdk.codec.gif;

/**
 * The graphic control extension that applies to the next image: delay, transparency, disposal.
 */
public class GraphicControlExtension {
    public enum DisposalMethod {
        NOT_SPECIFIED,
        DO_NOT_DISPOSE,
        RESTORE_TO_BACKGROUND,
        RESTORE_TO_PREVIOUS;

        static DisposalMethod of(int code) {
            switch (code) {
                case 1:
                    return DO_NOT_DISPOSE;
                case 2:
                    return RESTORE_TO_BACKGROUND;
                case 3:
                    return RESTORE_TO_PREVIOUS;
                default:
                    return NOT_SPECIFIED;
            }
        }
    }

    final int packed;
    public final DisposalMethod disposalMethod;
    public final boolean userInput;
    /**
     * In hundredths of a second.
     */
    public final int delay;
    /**
     * -1 when the frame has no transparent colour.
     */
    public final int transparentIndex;

    GraphicControlExtension(int packed, int delay, int transparentIndex) {
        this.packed = packed;
        this.disposalMethod = DisposalMethod.of((packed >> 2) & 7);
        this.userInput = (packed & 2) != 0;
        this.delay = delay;
        this.transparentIndex = (packed & 1) != 0 ? transparentIndex : -1;
    }
}
