package com.belletia.aawork.util;

/**
 * The pinyin parser the buddy-list screens hold for sorting and indexing Chinese names; they only
 * hold it and never ask it for a reading.
 */
public class CharacterParserUtils {

    private static CharacterParserUtils mInstance;

    /**
     * The private constructor makes getInstance the only way to get an instance.
     */
    private CharacterParserUtils() {
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized CharacterParserUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CharacterParserUtils();
        }
        return mInstance;
    }
}
