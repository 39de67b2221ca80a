// Stand-in for the BQMM emoji SDK's Strings (com.melink.bqmmsdk.resourceutil.locale): the texts of
// the store screens, in Chinese. The SDK's other text classes (resourceutil.Strings, Texts,
// StringResources, text.Labels) hand on to these.
package com.melink.bqmmsdk.resourceutil.locale;

public final class Strings {
    public static final String download = "\u4e0b\u8f7d";
    public static final String downloadingText = "\u4e0b\u8f7d\u4e2d";
    public static final String downloadDoneText = "\u4e0b\u8f7d\u5b8c\u6210";
    public static final String downloadedText = "\u5df2\u4e0b\u8f7d";
    public static final String emptyListText = "\u8fd8\u6ca1\u6709\u8868\u60c5\u5305";
    public static final String finishLabel = "\u5b8c\u6210";
    public static final String packageListTitle = "\u62d6\u52a8\u53f3\u4fa7\u6392\u5e8f";
    public static final String packageSettingTitle = "\u6211\u7684\u8868\u60c5";
    public static final String serviceTitle = "\u670d\u52a1\u58f0\u660e";
    public static final String sortLabel = "\u6392\u5e8f";
    public static final String storeTitle = "\u8868\u60c5\u5546\u5e97";
    public static final String removeLabel = "\u79fb\u9664";
    public static final String loadingText = "\u52a0\u8f7d\u4e2d\u2026";
    public static final String failedText = "\u52a0\u8f7d\u5931\u8d25";
    public static final String retryLabel = "\u91cd\u8bd5";
    public static final String throttledText = "\u64cd\u4f5c\u592a\u9891\u7e41\u4e86";
    public static final String noNetworkText = "\u7f51\u7edc\u4e0d\u53ef\u7528";

    private Strings() {
    }
}
