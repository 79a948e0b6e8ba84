package com.raldalin.demo1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.heyzap.R;
import com.raldalin.ads.ContentCipher;
import com.raldalin.ads.FileUtils;
import com.raldalin.core.Adunion;
import com.raldalin.interstitial.UnityAdListener;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Demo screen whose layout buttons call the Adunion singleton through onClick handlers that
 * dispatch on the view id; any other id does nothing. onCreate prepares three asset paths with
 * FileUtils, encrypts the asset encrypt/data with ContentCipher, and writes the result to external
 * storage. onDestroy releases the interstitial, banner and promotion ads before the activity is
 * torn down.
 */
public class MainActivity extends Activity {
    private Spinner bannerSpinner;
    /**
     * Registered with Adunion only when the satellite button is pressed.
     */
    private UnityAdListener adListener = new MainAdListener(this);
    private final String TAG = "Joy_MainActivity";
    private Spinner promotionSpinner = null;
    private int[] bannerIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Identity table from the spinner position to the promotion index, so position 3 shows
     * promotion 3. Positions above 8 would fall outside it.
     */
    private int[] promotionIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * Key passed to ContentCipher.encrypt in onCreate.
     */
    private String encryptKey = "Hello";
    private String pendingText = "";

    /**
     * Expects mounted external storage, because sdDir is set only when the state equals
     * MEDIA_MOUNTED.
     */
    private static String getExternalDirPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    /**
     * Overwrites encrypt.txt in the external storage root on each call, since append is false.
     * try-with-resources closes the writer, and an IOException is printed and swallowed.
     */
    public static void writeEncryptedFile(String data) {
        String targetFile = getExternalDirPath() + "/encrypt.txt";
        try (FileWriter fileWriter = new FileWriter(targetFile, false)) {
            fileWriter.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void bannerAdClickHandler(View view) {
        int viewId = view.getId();
        if (viewId == R.id.selectionDetails) {
            Adunion.getInstance(this).preloadBannerAd();
        } else if (viewId == R.id.match_parent) {
            // Unlike promotions, the spinner position goes straight to showBannerAd without
            // passing through bannerIndexes.
            int index = this.bannerSpinner.getSelectedItemPosition();
            Adunion.getInstance(this).showBannerAd(index);
        } else if (viewId == R.id.wrap_content) {
            Adunion.getInstance(this).closeBannerAd();
        }
    }

    public void promotionClickHandler(View view) {
        int viewId = view.getId();
        if (viewId == R.id.classic) {
            int index = this.promotionSpinner.getSelectedItemPosition();
            Adunion.getInstance(this).showPromotion(this.promotionIndexes[index]);
        } else if (viewId == R.id.grayscale) {
            Intent intent = new Intent(this, TestActivity.class);
            startActivity(intent);
        }
    }

    public void linkToClickHandler(View view) {
        int viewId = view.getId();
        if (viewId == R.id.book_now) {
            Adunion.getInstance(this).linkTo(Adunion.LINK_TYPE_MOREGAME);
        } else if (viewId == R.id.buy_now) {
            Adunion.getInstance(this).linkTo(Adunion.LINK_TYPE_GAMESCORE);
        } else if (viewId == R.id.buy_with_google) {
            // Only this link type logs the boolean that linkTo returns.
            boolean ret = Adunion.getInstance(this).linkTo(Adunion.LINK_TYPE_GAINCOINS);
            Log.i(TAG, "gain coins: " + ret);
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // The ads are released before super.onDestroy, while the activity is still a valid context
        // for getInstance.
        Adunion.getInstance(this).destroyInterstitialAd();
        Adunion.getInstance(this).destroyBannerAd();
        Adunion.getInstance(this).destroyPromotion();
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        this.bannerSpinner = findViewById(R.id.buyButton);
        // Preselects position 7, so a banner shown without touching the spinner uses index 7.
        this.bannerSpinner.setSelection(7);
        this.promotionSpinner = findViewById(R.id.donate_with_google);
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String path = "ltad/data";
        // Splitting on "/" gives two parts, ltad and data, while cha.txt has no slash and yields
        // one element. Each part is logged.
        String[] pathParts = path.split("/");
        String filepath = "cha.txt";
        String[] filepathParts = filepath.split("/");
        if (pathParts != null && pathParts.length > 0) {
            for (int i = 0; i < pathParts.length; i++) {
                Log.e("old", pathParts[i]);
            }
        }
        if (filepathParts != null && filepathParts.length > 0) {
            for (int i = 0; i < filepathParts.length; i++) {
                Log.e("old2", filepathParts[i]);
            }
        }
        // String.hashCode is defined by the Java spec, so these logged values are the same on
        // every run.
        Log.e("test", path.hashCode() + "," + "ltad/encrypt".hashCode() + "," + "ltad/default.properties".hashCode());
        // Each of the three paths is prepared before the asset is read below.
        FileUtils.prepareFile(this, "ltad/data");
        FileUtils.prepareFile(this, "ltad/encrypt");
        FileUtils.prepareFile(this, "ltad/default.properties");
        Log.e("test", "ltad/data");
        Log.e("test", "Hello");
        try {
            // An exception while reading, encrypting or writing skips the remaining steps, and its
            // stack trace is printed.
            String unencryptData = FileUtils.readToString(getAssets().open("encrypt/data"));
            Log.e("content", unencryptData);
            String encryptData = ContentCipher.encrypt(this.encryptKey, unencryptData);
            Log.e("encrypt", encryptData);
            Log.e("length", encryptData.length() + "");
            writeEncryptedFile(encryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void interstitialAdClickHandler(View view) {
        int viewId = view.getId();
        if (viewId == R.id.normal) {
            Adunion.getInstance(this).preloadInterstitialAd();
        } else if (viewId == R.id.holo_dark) {
            Adunion.getInstance(this).showInterstitialAd(Adunion.IAD_TYPE_GAMESTART);
        } else if (viewId == R.id.holo_light) {
            // The GAMEPAUSE button hands off to InterstitialStarter instead of calling Adunion
            // directly.
            InterstitialStarter iStarter = new InterstitialStarter(this);
            iStarter.start();
        } else if (viewId == R.id.production) {
            Adunion.getInstance(this).showInterstitialAd(Adunion.IAD_TYPE_GAMEGIFT);
        } else if (viewId == R.id.sandbox) {
            Adunion.getInstance(this).showInterstitialAd(Adunion.IAD_TYPE_GAMEEXIT);
        } else if (viewId == R.id.strict_sandbox) {
            Adunion.getInstance(this).stopLoadingInterstitialAd();
        } else if (viewId == R.id.satellite) {
            // The typed text is used as the interstitial type, and the listener is set only after
            // the show call.
            String type = ((EditText) findViewById(R.id.terrain)).getText().toString();
            Adunion.getInstance(this).showInterstitial(type);
            Adunion.getInstance(this).setUnityAdListener(this.adListener);
        }
    }
}
