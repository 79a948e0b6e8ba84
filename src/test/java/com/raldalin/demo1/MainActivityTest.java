/*
 * Robolectric tests that press MainActivity's buttons by id and compare the Adunion stub's log,
 * one message per SDK call under tag "Adunion", with the exact sequence of calls expected; they
 * also check the files the activity copies and writes on start, and that a failed write closes its
 * stream.
 */
package com.raldalin.demo1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.heyzap.R;
import com.raldalin.ads.ContentCipher;
import com.raldalin.ads.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The Adunion calls logged so far, in order. */
    static List<String> adunionCalls() {
        List<String> calls = new ArrayList<>();
        // Messages come back in log order, so the list can be compared directly with an expected
        // call sequence.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adunion")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /**
     * Each performClick runs its listener before the next one starts, so logged calls follow the
     * order of the ids unless a handler moves work to another thread.
     */
    static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, so everything onCreate does
        // has already run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startSelectsBannerSevenCopiesLtadFilesAndWritesCipherText() throws Exception {
        // Set before start so that external storage counts as mounted when the activity writes
        // encrypt.txt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity activity = start();

        // buyButton starts at position 7, and the banner test sees that value as showBannerAd(7).
        assertEquals(7, ((Spinner) activity.findViewById(R.id.buyButton)).getSelectedItemPosition());
        for (String path : new String[] {"ltad/data", "ltad/encrypt", "ltad/default.properties"}) {
            assertTrue(path, new File(activity.getFilesDir(), path).isFile());
        }
        String plain = FileUtils.readToString(activity.getAssets().open("encrypt/data"));
        File written = new File(Environment.getExternalStorageDirectory(), "encrypt.txt");
        // The written file must be exactly the Base64 ciphertext of the encrypt/data asset under
        // the key "Hello".
        assertEquals(ContentCipher.encrypt("Hello", plain), new String(Files.readAllBytes(written.toPath()), "UTF-8"));
    }

    @Test
    public void writeClosesEncryptTxtWhenStorageIsFull() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // /dev/full fails every write with "No space left on device".
        Files.createSymbolicLink(new File(Environment.getExternalStorageDirectory(), "encrypt.txt").toPath(), Paths.get("/dev/full"));
        // For the assertion to be reached, writeEncryptedFile must not let the write failure
        // escape; the 20000 NUL characters encode to 20000 UTF-8 bytes.
        MainActivity.writeEncryptedFile(new String(new char[20000]));

        int stillOpen = 0;
        // Lists this JVM's open descriptors through Linux /proc; any whose target resolves to
        // /dev/full is a stream still open, so this check needs a Linux host.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().equals("/dev/full")) {
                stillOpen++;
            }
        }
        assertEquals(0, stillOpen);
    }

    @Test
    public void bannerButtonsPreloadShowChosenPositionAndClose() {
        MainActivity activity = start();
        // Preload first, then show at the spinner's default position 7, then close.
        click(activity, R.id.selectionDetails, R.id.match_parent, R.id.wrap_content);
        assertEquals(Arrays.asList("preloadBannerAd()", "showBannerAd(7)", "closeBannerAd()"), adunionCalls());
    }

    @Test
    public void promotionShowsChosenPositionAndNewActivityOpensTestActivity() {
        MainActivity activity = start();
        ((Spinner) activity.findViewById(R.id.donate_with_google)).setSelection(4);
        // The grayscale click only records the TestActivity intent; Robolectric does not launch
        // it.
        click(activity, R.id.classic, R.id.grayscale);

        assertEquals(Arrays.asList("showPromotion(4)"), adunionCalls());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkButtonsReachTheThreeLinkTypes() {
        MainActivity activity = start();
        click(activity, R.id.book_now, R.id.buy_now, R.id.buy_with_google);

        assertEquals(Arrays.asList("linkTo(1)", "linkTo(2)", "linkTo(3)"), adunionCalls());
        // linkTo(3) answers true in the stub, and the activity logs that answer as its first
        // Joy_MainActivity message.
        assertEquals("gain coins: true", ShadowLog.getLogsForTag("Joy_MainActivity").get(0).msg);
    }

    @Test
    public void interstitialButtonsPreloadShowEachTypeAndStopLoading() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.normal, R.id.holo_dark, R.id.holo_light);
        // The pause is shown from InterstitialStarter's own thread.
        for (int i = 0; i < 100 && !adunionCalls().contains("showInterstitialAd(2)"); i++) {
            Thread.sleep(50);
        }
        click(activity, R.id.production, R.id.sandbox, R.id.strict_sandbox);

        assertEquals(Arrays.asList("preloadInterstitialAd()", "showInterstitialAd(1)", "showInterstitialAd(2)",
                "showInterstitialAd(3)", "showInterstitialAd(4)", "stopLoadingInterstitialAd()"), adunionCalls());
    }

    @Test
    public void namedInterstitialPassesTypedTypeAndToastsItsClose() {
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.terrain)).setText("level_end");
        click(activity, R.id.satellite);

        // The listener is set after showInterstitial, but the stub reads it only when the posted
        // close runs, so it is still found.
        assertEquals(Arrays.asList("showInterstitial(level_end)", "setUnityAdListener()"), adunionCalls());
        // Idling the main looper runs that posted close, and with it the listener's toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Interstitial closed: level_end", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destroyReleasesInterstitialBannerAndPromotion() {
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals(Arrays.asList("destroyInterstitialAd()", "destroyBannerAd()", "destroyPromotion()"), adunionCalls());
    }
}
