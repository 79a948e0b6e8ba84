/*
 * Keeps ad-removal state and three counters for showing, clicking and paying to remove ads in the
 * default SharedPreferences, and opens an in-app checkout screen. The record methods increment the
 * counters, getRemoveAdStatus reports them as a query string, and clearRemoveAdFlags deletes them.
 * showCheckoutIfAllowed reads the can_remove_ad flag and then posts RemoveAdPromptTask to the UI
 * thread. RemoveAdDialogListener later calls startCheckout and recordClickRemove.
 */
package com.raldalin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class AdRemovalPrefs {
    /**
     * Missing keys read as 0. For example, counters 2, 1 and 0 give
     * "show_remove=2&click_remove=1&pay_remove=0" once the last separator is cut off.
     */
    public static String getRemoveAdStatus(Context ctx) {
        final int show_remove = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("show_remove", 0);
        final int click_remove = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("click_remove", 0);
        final int pay_remove = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("pay_remove", 0);
        StringBuilder sb = new StringBuilder();
        sb.append("show_remove=" + show_remove).append("&");
        sb.append("click_remove=" + click_remove).append("&");
        sb.append("pay_remove=" + pay_remove).append("&");
        String str = sb.toString();
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // drop the trailing "&"
        int last = str.lastIndexOf("&");
        return str.substring(0, last);
    }

    /**
     * Returns silently for a null activity or when can_remove_ad is false or was never stored.
     * Posting through runOnUiThread lets callers use this from a background thread.
     */
    public static void showCheckoutIfAllowed(Activity activity) {
        if (activity == null || !canRemoveAd(activity)) {
            return;
        }
        activity.runOnUiThread(new RemoveAdPromptTask(activity));
    }

    public static void setRemoveAd(Context context, boolean state) {
        // commit() writes synchronously, and its boolean result is discarded here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("remove_ad", state).commit();
    }

    /**
     * A key that was never stored counts from 0, so the first call stores 1. The result is whether
     * the commit succeeded.
     */
    private static boolean incrementCounter(Context context, String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        int oldValue = pref.getInt(key, 0);
        return pref.edit().putInt(key, oldValue + 1).commit();
    }

    public static boolean clearRemoveAdFlags(Context ctx) {
        // The && short-circuits, so if one removal fails to commit, the later keys stay in place
        // and false is returned.
        return PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("show_remove").commit() && PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("click_remove").commit() && PreferenceManager.getDefaultSharedPreferences(ctx).edit().remove("pay_remove").commit();
    }

    private static boolean canRemoveAd(Activity activity) {
        boolean canRemove = false;
        if (activity != null) {
            canRemove = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("can_remove_ad", false);
        }
        return canRemove;
    }

    public static boolean recordShowRemove(Context ctx) {
        return incrementCounter(ctx, "show_remove");
    }

    public static boolean recordClickRemove(Context ctx) {
        return incrementCounter(ctx, "click_remove");
    }

    public static boolean recordPayRemove(Context ctx) {
        return incrementCounter(ctx, "pay_remove");
    }

    public static boolean isRemoveAd(Context context) {
        // Returns true until setRemoveAd has stored a value, because true is the default for an
        // absent key.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("remove_ad", true);
    }

    /**
     * The action intent is limited to this app's package and carries 10000 as the charge-point
     * extra. startActivity throws ActivityNotFoundException if nothing in the package handles the
     * action.
     */
    static void startCheckout(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent("joy.sdk.intent.action.checkout");
        intent.putExtra("extra_of_pay_param_charge_point", 10000);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }
}
