// Stand-in for the BQMM emoji SDK's Labels (com.melink.bqmmsdk.resourceutil.text): the download
// button's label, handed on to resourceutil.locale.Strings.
package com.melink.bqmmsdk.resourceutil.text;

import com.melink.bqmmsdk.resourceutil.locale.Strings;

public final class Labels {
    public static final String download = Strings.download;

    private Labels() {
    }
}
