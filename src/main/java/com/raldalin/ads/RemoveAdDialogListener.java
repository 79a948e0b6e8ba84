/*
 * Click handler for the remove-ad dialog. Any button starts checkout for the prompt's activity and
 * then increments the click_remove counter; the pressed button is ignored.
 */
package com.raldalin.ads;

import android.content.DialogInterface;

class RemoveAdDialogListener implements DialogInterface.OnClickListener {
    final RemoveAdPromptTask prompt;

    RemoveAdDialogListener(RemoveAdPromptTask prompt) {
        this.prompt = prompt;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        AdRemovalPrefs.startCheckout(this.prompt.activity);
        AdRemovalPrefs.recordClickRemove(this.prompt.activity);
    }
}
