/*
 * Plain stand-in for the ad SDK's entry point, not the SDK itself: no ad network is reached.
 * Each call the demo makes is logged with its arguments under the tag "Adunion".
 */
package com.raldalin.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.raldalin.interstitial.UnityAdListener;

public class Adunion {
    public static final int LINK_TYPE_MOREGAME = 1;
    public static final int LINK_TYPE_GAMESCORE = 2;
    public static final int LINK_TYPE_GAINCOINS = 3;
    public static final int IAD_TYPE_GAMESTART = 1;
    public static final int IAD_TYPE_GAMEPAUSE = 2;
    public static final int IAD_TYPE_GAMEGIFT = 3;
    public static final int IAD_TYPE_GAMEEXIT = 4;
    private static final String TAG = "Adunion";
    private static Adunion instance;
    private volatile UnityAdListener listener;

    private Adunion() {
    }

    public static synchronized Adunion getInstance(Context context) {
        if (instance == null) {
            instance = new Adunion();
        }
        return instance;
    }

    public void preloadBannerAd() {
        Log.i(TAG, "preloadBannerAd()");
    }

    public void showBannerAd(int position) {
        Log.i(TAG, "showBannerAd(" + position + ")");
    }

    public void closeBannerAd() {
        Log.i(TAG, "closeBannerAd()");
    }

    public void destroyBannerAd() {
        Log.i(TAG, "destroyBannerAd()");
    }

    public void showPromotion(int position) {
        Log.i(TAG, "showPromotion(" + position + ")");
    }

    public void destroyPromotion() {
        Log.i(TAG, "destroyPromotion()");
    }

    /** Answers true for the three link types, false for any other. */
    public boolean linkTo(int type) {
        Log.i(TAG, "linkTo(" + type + ")");
        return type == LINK_TYPE_MOREGAME || type == LINK_TYPE_GAMESCORE || type == LINK_TYPE_GAINCOINS;
    }

    public void preloadInterstitialAd() {
        Log.i(TAG, "preloadInterstitialAd()");
    }

    public void showInterstitialAd(int type) {
        Log.i(TAG, "showInterstitialAd(" + type + ")");
    }

    public void stopLoadingInterstitialAd() {
        Log.i(TAG, "stopLoadingInterstitialAd()");
    }

    public void destroyInterstitialAd() {
        Log.i(TAG, "destroyInterstitialAd()");
    }

    /** Reports the close later, on the main looper, to the listener set by then. */
    public void showInterstitial(final String type) {
        Log.i(TAG, "showInterstitial(" + type + ")");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UnityAdListener current = listener;
                if (current != null) {
                    current.onAdClosed(type);
                }
            }
        });
    }

    public void setUnityAdListener(UnityAdListener listener) {
        Log.i(TAG, "setUnityAdListener()");
        this.listener = listener;
    }
}
