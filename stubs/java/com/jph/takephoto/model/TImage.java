// Stand-in for TakePhoto's TImage (com.jph.takephoto.model): the files of one taken or picked image.
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** Null unless compression was enabled and succeeded. */
    public String getCompressPath() {
        return compressPath;
    }
}
