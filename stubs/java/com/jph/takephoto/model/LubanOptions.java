// Stand-in for TakePhoto's LubanOptions (com.jph.takephoto.model): limits for the compressed image.
package com.jph.takephoto.model;

import java.io.Serializable;

public class LubanOptions implements Serializable {

    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    private LubanOptions() {
    }

    /** In pixels; 0 means no limit. */
    public int getMaxWidth() {
        return maxWidth;
    }

    /** In pixels; 0 means no limit. */
    public int getMaxHeight() {
        return maxHeight;
    }

    /** In bytes; 0 means no limit. */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
