/*
 * Splits text into tokens. Each character pinyin4j can convert becomes its own PINYIN token, whose
 * target is its toneless upper-case pinyin. Runs of other characters are buffered and emitted as
 * LATIN (code below 256) or UNKNOWN tokens, whose target equals their source. One shared instance
 * holds the output format. get walks the input once, and addToken flushes the buffer at a space, a
 * convertible character, a change of kind, or the end of input.
 */
package com.belletia.aawork.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

/**
 * 把一段文字切成token: 每个汉字一个PINYIN token, 连续的拉丁字符一个LATIN token, 其余字符一个UNKNOWN token
 */
public class HanziToPinyinUtils {

    private static HanziToPinyinUtils sInstance;

    private final HanyuPinyinOutputFormat format;

    /**
     * source is the original text and target its converted form: the pinyin for PINYIN tokens, and
     * the source itself for the other kinds.
     */
    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    /**
     * Upper case without tones, so 中 becomes ZHONG rather than zhong1.
     */
    private HanziToPinyinUtils() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * Synchronized so that two threads cannot both create the instance on first use.
     */
    public static synchronized HanziToPinyinUtils getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyinUtils();
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.isEmpty()) {
            return tokens;
        }
        StringBuilder buffer = new StringBuilder();
        int bufferType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // A space ends the current run and is dropped, so no token ever contains a space.
            if (c == ' ') {
                addToken(buffer, tokens, bufferType);
                continue;
            }
            // A non-null result means pinyin4j knows the character, so the pending run is flushed
            // first and the character becomes a single-character token.
            String pinyin = toPinyin(c);
            if (pinyin != null) {
                addToken(buffer, tokens, bufferType);
                tokens.add(new Token(Token.PINYIN, String.valueOf(c), pinyin));
            } else {
                // Characters below 256 (ASCII and Latin-1) count as LATIN. Any other character
                // without pinyin, such as kana, counts as UNKNOWN.
                int type = c < 256 ? Token.LATIN : Token.UNKNOWN;
                // A change of kind closes the run: "ab✓c" gives LATIN "ab", UNKNOWN "✓", LATIN
                // "c".
                if (buffer.length() > 0 && bufferType != type) {
                    addToken(buffer, tokens, bufferType);
                }
                bufferType = type;
                buffer.append(c);
            }
        }
        // Emits the last run, which the loop only closes on a space, a convertible character or a
        // change of kind.
        addToken(buffer, tokens, bufferType);
        return tokens;
    }

    private String toPinyin(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings returns several strings; only the first listed
                // one is used, whatever the context.
                return pinyins[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns at once on an empty buffer, so back-to-back flushes such as two spaces add no empty
     * tokens. Otherwise it emits one token and clears the buffer for reuse.
     */
    private void addToken(StringBuilder buffer, ArrayList<Token> tokens, int type) {
        if (buffer.length() == 0) {
            return;
        }
        String text = buffer.toString();
        tokens.add(new Token(type, text, text));
        buffer.setLength(0);
    }
}
