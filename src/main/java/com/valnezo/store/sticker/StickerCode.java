package com.valnezo.store.sticker;

/**
 * The code of a package emoji as it appears in text: "[code]" or the bare code. parse gives the
 * bare code.
 */
public class StickerCode {
    public final String code;

    private StickerCode(String code) {
        this.code = code;
    }

    /**
     * Null text gives a null code. Otherwise the text is trimmed and one pair of brackets is
     * stripped, so " [smile] " gives smile and "[x" stays as it is.
     */
    public static StickerCode parse(String text) {
        if (text == null) {
            return new StickerCode(null);
        }
        String code = text.trim();
        // The length check keeps a lone "[" from passing both tests and making substring throw.
        if (code.length() >= 2 && code.startsWith("[") && code.endsWith("]")) {
            code = code.substring(1, code.length() - 1);
        }
        return new StickerCode(code);
    }

    public String toText() {
        return "[" + code + "]";
    }
}
