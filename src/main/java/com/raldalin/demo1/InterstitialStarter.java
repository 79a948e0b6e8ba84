/*
 * Thread that asks the Adunion singleton to show the game pause interstitial; it must be
 * start()ed, because calling run() would make the call on the caller's thread.
 */
package com.raldalin.demo1;

import com.raldalin.core.Adunion;

/**
 * Shows the game pause interstitial from its own thread.
 */
class InterstitialStarter extends Thread {
    private final MainActivity activity;

    InterstitialStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread
    public void run() {
        Adunion.getInstance(this.activity).showInterstitialAd(Adunion.IAD_TYPE_GAMEPAUSE);
    }
}
