// Stand-in for TakePhoto's CompressConfig (com.jph.takephoto.compress): how TakePhotoImpl compresses a result.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

import java.io.Serializable;

public class CompressConfig implements Serializable {

    private final LubanOptions lubanOptions;
    private boolean reserveRaw = true;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    /** False: the uncompressed copy is deleted once the compressed file is written. */
    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }

    public boolean isReserveRaw() {
        return reserveRaw;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }
}
