/*
 * Static helpers that each open a named preferences file in mode 0, which is private to the app,
 * and then read or write one typed value. Every setter uses apply, while clearPreferenceValue uses
 * commit. Readers return their defaults for missing keys: false, "", 0, 0.0f or 0L.
 */
package com.belletia.aawork.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sharepreference读写
 */
public class SharePreferencesUtils {
	// ------------------存字符串-----------------

	public static void setPreferenceValue(Context context, String prefsName, String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a read straight
		// after sees the new value.
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Float and long have their own named setters; the setPreferenceValue overloads cover String,
	 * boolean and int.
	 */
	public static void setPreferenceFloatValue(Context context, String prefsName, String key, float value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
		editor.putFloat(key, value);
		editor.apply();
	}

	public static void setPreferenceLongValue(Context context, String prefsName, String key, long value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
		editor.putLong(key, value);
		editor.apply();
	}

	// ------------------存boolean-----------------
	public static void setPreferenceValue(Context context, String prefsName, String key, boolean value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	// ------------------存int-----------------
	public static void setPreferenceValue(Context context, String prefsName, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, 0).edit();
		editor.putInt(key, value);
		editor.apply();
	}

	// ------------------取boolean-----------------

	public static boolean getPreferenceBooleanValue(Context context, String prefsName, String key) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		// A missing key and a stored false both return false. Reading a key stored as another type
		// throws ClassCastException.
		return preferences.getBoolean(key, false);
	}
	// ------------------取字符串-----------------

	public static String getPreferenceValue(Context context, String prefsName, String key) {
		SharedPreferences preferences = context.getSharedPreferences(prefsName, 0);
		// A missing key reads as "", so a key removed by clearPreferenceValue reads as "".
		return preferences.getString(key, "");
	}

	public static int getIntPreferenceValue(Context context, String PREFS_NAME, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);
		// A stored 0 and a missing key both return 0.
		return preferences.getInt(key, 0);
	}

	public static float getFloatPreferenceValue(Context context, String PREFS_NAME, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);
		return preferences.getFloat(key, 0.0f);
	}

	public static long getLongPreferenceValue(Context context, String PREFS_NAME, String key) {
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, 0);
		// Written by setPreferenceLongValue; a key stored as int throws here instead of widening.
		return preferences.getLong(key, 0);
	}

	/**
	 * Removes the key, and commit() blocks until the write finishes.
	 */
	public static void clearPreferenceValue(Context context, String PREFS_NAME, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor editor = sp.edit();
		// The key is removed, so every getter returns its default for it afterwards.
		editor.remove(key);
		editor.commit();
	}

	public static void clearPreference(Context context, String PREFS_NAME) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
		// Removes every key in this one file only, and writes in the background.
		editor.clear();
		editor.apply();
	}
	
}
