// Stand-in for the BQMM emoji SDK's obfuscated log helper com.melink.baseframe.b.c: hands on to
// Logger.
package com.melink.baseframe.b;

import com.melink.baseframe.log.Logger;

public final class c {
    private c() {
    }

    public static void a(String message) {
        Logger.log(message);
    }
}
