/*
 * Checks the static Utils helpers against the device services Robolectric emulates: clipboard,
 * locale, time zone, vibrator, build properties and settings. The helpers take no Context, yet the
 * test reads the results from the application's own services, so Utils reaches those services by
 * itself.
 */
package com.zenbevio.signingoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void copiesTextToClipboard() {
        Utils.CopyTextToClipboard("code 42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be the first item of the primary clip.
        assertEquals("code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void countryAndLanguageFollowTheLocale() {
        assertEquals("CA", Utils.getCountry());
        assertEquals("fr", Utils.getLanguageCode());
    }

    @Test
    public void zoneIsWholeHoursTruncatedTowardZero() {
        TimeZone before = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
            // An offset of 5.5 hours gives 5, and -3.5 gives -3 rather than -4, so the fraction is
            // dropped toward zero.
            assertEquals(5, Utils.getZone());
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
            assertEquals(-3, Utils.getZone());
        } finally {
            // The default zone is shared by the whole JVM, so it is put back for later tests.
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void shakeVibratesForTheTimeThenStops() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        Utils.openShake(300);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        Utils.closeShake();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void androidIdFollowsTheBuildProperties() {
        String id = Utils.getAndroidId();
        assertEquals(id, Utils.getAndroidId());
        ShadowBuild.setModel(android.os.Build.MODEL + "x");
        // The id stays the same on repeated calls, but appending to the model changes it, so it is
        // derived from Build fields.
        assertNotEquals(id, Utils.getAndroidId());
    }

    @Test
    public void androidIdNewIsTheSetting() {
        // The value is written to Settings.System, and the helper must return it unchanged.
        Settings.System.putString(app.getContentResolver(), "android_id", "a1b2c3");
        assertEquals("a1b2c3", Utils.getAndroidIdNew());
    }
}
