/*
 * Derives upper-case index letters and pinyin from Chinese text. converterToFirstSpell uses
 * pinyin4j on the first character only. getPinYin joins the tokens from HanziToPinyinUtils.
 * getLetter keeps the first character of getPinYin only if it is an ASCII letter, and otherwise
 * returns "#".
 */
package com.belletia.aawork.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	/**
	 * 汉字转成拼音
	 * 只返回第一个的首字母
	 * @param chines  汉字
	 * @return 拼音
	 */
	public static String converterToFirstSpell(String chines){
		String pinyinName = "";
		// chines must be non-null and non-empty, because index 0 is read without a check.
		char[] nameChar = chines.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// The loop runs once, so the result holds at most one character.
		for (int i = 0; i < 1; i++) {
			// Characters up to 128 give "#": "Amy" yields "#", while a Han first character yields
			// its upper-case initial.
			if (nameChar[i] > 128) {
				try {
					// Takes the first reading of a polyphonic character. A non-Han char above 128
					// gets a null array and yields "#".
					String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
					pinyinName += pinyinArray != null ? String.valueOf(pinyinArray[0].charAt(0)) : "#";
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
				Log.e("pinyinName",pinyinName);
			} else {
				pinyinName += "#";
				Log.e("pinyinName2",pinyinName);
			}
		}
		return pinyinName;
	}

	/**
	 * 汉字转成拼音
	 * @param Chinese
	 */
	public static String getPinYin(String Chinese){
		ArrayList<HanziToPinyinUtils.Token> tokens = HanziToPinyinUtils.getInstance().get(Chinese);
		StringBuilder sb = new StringBuilder();
		// A null or empty token list yields "%", which getLetter then turns into "#".
		if (tokens != null && tokens.size() > 0){
			for (HanziToPinyinUtils.Token token : tokens){
				// 类型 2 的 token 取拼音, 其余取原文
				if (2 == token.type){
					// Type 2 tokens contribute their pinyin; other tokens pass their source text
					// through, so "ab张" gives "ABZHANG" after upper-casing.
					sb.append(token.target);
				} else {
					sb.append(token.source);
				}
			}
		}else {
			sb.append("%");
		}
		return sb.toString().toUpperCase();

	}

	/**
	 *获取汉字拼音的首字母
	 * @param chinese
	 */
	public static String getLetter(String chinese){
		if (chinese != null && chinese.length() > 0){
			Log.e("getLetter",getPinYin(chinese));
			String letterChina = getPinYin(chinese).charAt(0) + "";
			Log.e("getLetter",letterChina);
			//正则表达式
			Pattern pattern = Pattern.compile("[a-zA-Z]");
			Matcher matcher = pattern.matcher(letterChina);
			if (matcher.matches()){
				return "" + letterChina;
			}
			return DEFAULT_LETTER;
		}
		return DEFAULT_LETTER;
	}

	/**
	 * Fallback index for empty input and for initials that are not letters.
	 */
	private final static String DEFAULT_LETTER = "#";
}
