package com.valnezo.sdk.codec;

import java.util.UUID;

/**
 * Makes session ids for sent items: a random id, prefixed for temporary ones.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generate(boolean temporary, String prefix) {
        String id = UUID.randomUUID().toString().replace("-", "");
        if (prefix != null) {
            id = prefix + id;
        }
        return temporary ? "tmp_" + id : id;
    }
}
