/*
 * Checks TestActivity's buttons against the Adunion log: the banner uses the spinner's chosen
 * index, the pause interstitial is logged with no wait, and buttons with no branch log nothing.
 */
package com.raldalin.demo1;

import static com.raldalin.demo1.MainActivityTest.adunionCalls;
import static com.raldalin.demo1.MainActivityTest.click;
import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.heyzap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void bannerGoesThroughIndexesPauseShowsDirectlyAndUnhandledButtonsDoNothing() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ((Spinner) activity.findViewById(R.id.buyButton)).setSelection(3);
        // The assertion follows at once with no polling, so showInterstitialAd(2) must be logged
        // on this thread, unlike MainActivity's InterstitialStarter.
        click(activity, R.id.match_parent, R.id.holo_light);
        // Buttons with no branch here: preload banner, preload interstitial, stop loading, named.
        click(activity, R.id.selectionDetails, R.id.normal, R.id.strict_sandbox, R.id.satellite);
        assertEquals(Arrays.asList("showBannerAd(3)", "showInterstitialAd(2)"), adunionCalls());
    }
}
