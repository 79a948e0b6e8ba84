/*
 * Robolectric tests of AdRemovalPrefs: the three counters read back as one query-style string, and
 * the checkout prompt appears only once the can_remove_ad preference is true, with its OK button
 * then starting a checkout intent.
 */
package com.raldalin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdRemovalPrefsTest {
    /**
     * JUnit builds a new test instance for each method, so each test gets its own created, started
     * and resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void countersAndRemoveAdFlag() {
        assertEquals("show_remove=0&click_remove=0&pay_remove=0", AdRemovalPrefs.getRemoveAdStatus(activity));
        AdRemovalPrefs.recordShowRemove(activity);
        AdRemovalPrefs.recordShowRemove(activity);
        AdRemovalPrefs.recordClickRemove(activity);
        AdRemovalPrefs.recordPayRemove(activity);
        assertEquals("show_remove=2&click_remove=1&pay_remove=1", AdRemovalPrefs.getRemoveAdStatus(activity));
        // clearRemoveAdFlags answers true and sets all three counters back to zero.
        assertTrue(AdRemovalPrefs.clearRemoveAdFlags(activity));
        assertEquals("show_remove=0&click_remove=0&pay_remove=0", AdRemovalPrefs.getRemoveAdStatus(activity));

        // isRemoveAd reads true here with no setRemoveAd call made yet; setting it to false flips
        // it.
        assertTrue(AdRemovalPrefs.isRemoveAd(activity));
        AdRemovalPrefs.setRemoveAd(activity, false);
        assertFalse(AdRemovalPrefs.isRemoveAd(activity));
    }

    @Test
    public void checkoutPromptShowsOnlyWhenAllowedAndItsPositiveButtonStartsCheckout() {
        AdRemovalPrefs.showCheckoutIfAllowed(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // commit() writes synchronously, so the next call already sees the flag.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("can_remove_ad", true).commit();
        AdRemovalPrefs.showCheckoutIfAllowed(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Showing the prompt counted one show and nothing else.
        assertEquals("show_remove=1&click_remove=0&pay_remove=0", AdRemovalPrefs.getRemoveAdStatus(activity));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click queued on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals("joy.sdk.intent.action.checkout", checkout.getAction());
        // The checkout carries charge point 10000 and is aimed at this app's own package.
        assertEquals(10000, checkout.getIntExtra("extra_of_pay_param_charge_point", 0));
        assertEquals(activity.getPackageName(), checkout.getPackage());
        // OK counted one click; pay stays 0 because no payment is made.
        assertEquals("show_remove=1&click_remove=1&pay_remove=0", AdRemovalPrefs.getRemoveAdStatus(activity));
    }
}
