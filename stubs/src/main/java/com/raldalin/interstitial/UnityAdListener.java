/*
 * Stand-in for the ad SDK's interstitial callback, not the SDK itself: the one method the demo
 * implements.
 */
package com.raldalin.interstitial;

public interface UnityAdListener {
    void onAdClosed(String type);
}
