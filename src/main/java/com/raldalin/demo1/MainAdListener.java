/*
 * Interstitial close callback that toasts the closed type on its activity, so closing "level_end"
 * shows "Interstitial closed: level_end".
 */
package com.raldalin.demo1;

import android.widget.Toast;

import com.raldalin.interstitial.UnityAdListener;

class MainAdListener implements UnityAdListener {
    private final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.raldalin.interstitial.UnityAdListener
    public void onAdClosed(String type) {
        Toast.makeText(this.activity, "Interstitial closed: " + type, Toast.LENGTH_SHORT).show();
    }
}
