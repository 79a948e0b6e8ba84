package com.raldalin.demo1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Spinner;

import com.heyzap.R;
import com.raldalin.core.Adunion;

/**
 * Second demo screen on the same layout, with the same Adunion banner, promotion, link and
 * interstitial handlers. It has no preload, stop or free-text interstitial buttons and skips the
 * file steps, and holo_light shows the GAMEPAUSE interstitial here. It releases the same three ad
 * kinds in onDestroy.
 */
public class TestActivity extends Activity {
    private Spinner bannerSpinner;
    /**
     * Uses the same log tag as MainActivity, so log lines from both screens are grouped together.
     */
    private final String TAG = "Joy_MainActivity";
    private Spinner promotionSpinner = null;
    /**
     * Identity mapping from the spinner position to the banner index, so position 4 shows banner
     * 4. A position above 8 would be out of range.
     */
    private int[] bannerIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8};
    private int[] promotionIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        this.bannerSpinner = findViewById(R.id.buyButton);
        // Unlike MainActivity, no initial spinner selection is set here.
        this.promotionSpinner = findViewById(R.id.donate_with_google);
    }

    public void bannerAdClickHandler(View view) {
        int viewId = view.getId();
        if (viewId == R.id.match_parent) {
            int index = this.bannerSpinner.getSelectedItemPosition();
            // Maps the position through bannerIndexes, unlike MainActivity, which passes the
            // position directly.
            Adunion.getInstance(this).showBannerAd(this.bannerIndexes[index]);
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
            // Starts another instance of this same activity on top of the current one.
            Intent intent = new Intent(this, TestActivity.class);
            startActivity(intent);
        }
    }

    public void interstitialAdClickHandler(View view) {
        int viewId = view.getId();
        if (viewId == R.id.holo_dark) {
            Adunion.getInstance(this).showInterstitialAd(Adunion.IAD_TYPE_GAMESTART);
        } else if (viewId == R.id.holo_light) {
            Adunion.getInstance(this).showInterstitialAd(Adunion.IAD_TYPE_GAMEPAUSE);
        } else if (viewId == R.id.production) {
            Adunion.getInstance(this).showInterstitialAd(Adunion.IAD_TYPE_GAMEGIFT);
        } else if (viewId == R.id.sandbox) {
            Adunion.getInstance(this).showInterstitialAd(Adunion.IAD_TYPE_GAMEEXIT);
        }
    }

    public void linkToClickHandler(View view) {
        int viewId = view.getId();
        if (viewId == R.id.book_now) {
            Adunion.getInstance(this).linkTo(Adunion.LINK_TYPE_MOREGAME);
        } else if (viewId == R.id.buy_now) {
            Adunion.getInstance(this).linkTo(Adunion.LINK_TYPE_GAMESCORE);
        } else if (viewId == R.id.buy_with_google) {
            boolean ret = Adunion.getInstance(this).linkTo(Adunion.LINK_TYPE_GAINCOINS);
            Log.i(TAG, "gain coins: " + ret);
        }
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        // Releases the ads before super.onDestroy, in the same order as MainActivity.
        Adunion.getInstance(this).destroyInterstitialAd();
        Adunion.getInstance(this).destroyBannerAd();
        Adunion.getInstance(this).destroyPromotion();
        super.onDestroy();
    }
}
