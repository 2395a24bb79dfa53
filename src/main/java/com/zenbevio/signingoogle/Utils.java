/*
 * Static helpers for the clipboard, locale, time zone, vibration and device identifiers. The
 * helpers that read SignInApplication.mContext need the application's onCreate to have run first.
 */
package com.zenbevio.signingoogle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class Utils {
    public static void CopyTextToClipboard(String text) {
        ((ClipboardManager) SignInApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    public static String getCountry() {
        return SignInApplication.mContext.getResources().getConfiguration().locale.getCountry();
    }

    public static int getZone() {
        // getRawOffset is in milliseconds and ignores daylight saving. Integer division truncates
        // toward zero, so +5:30 (19800000) gives 5 and -3:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /**
     * Vibrates for the given number of milliseconds.
     */
    public static void openShake(int milliseconds) {
        ((Vibrator) SignInApplication.mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }

    public static void closeShake() {
        ((Vibrator) SignInApplication.mContext.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    // Builds a device id from the lengths of build properties and the serial number
    public static String getAndroidId() {
        String serial;
        // After the prefix "35", each field adds the last digit of its length. For example, a
        // 6-character BRAND adds "6", and the whole string is 15 characters.
        String buildDigits = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        try {
            // SERIAL is read by reflection, and any failure falls back to the fixed text "serial".
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception unused) {
            serial = "serial";
        }
        // The two string hashes are sign-extended into the UUID's high and low halves. The result
        // repeats for the same build values and serial.
        return new UUID(buildDigits.hashCode(), serial.hashCode()).toString();
    }

    public static String getAndroidIdNew() {
        return Settings.System.getString(SignInApplication.mContext.getContentResolver(), Settings.System.ANDROID_ID);
    }
}
