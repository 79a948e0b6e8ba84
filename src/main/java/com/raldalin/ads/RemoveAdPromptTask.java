/*
 * Runnable that asks the user whether to remove ads, passes itself to RemoveAdDialogListener for
 * the OK button, and counts the showing.
 */
package com.raldalin.ads;

import android.app.Activity;
import android.app.AlertDialog;

class RemoveAdPromptTask implements Runnable {
    final Activity activity;

    RemoveAdPromptTask(Activity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        new AlertDialog.Builder(this.activity)
                .setMessage("Remove the ads?")
                .setPositiveButton(android.R.string.ok, new RemoveAdDialogListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // Counted as soon as the dialog is shown, before the user answers.
        AdRemovalPrefs.recordShowRemove(this.activity);
    }
}
