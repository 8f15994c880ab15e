/*
 * Uploads the edited personal signature when its trimmed text differs from the current introduce
 * value, using the owner's TAG field to hold that text. An unchanged signature only shows a toast.
 */
package com.solvevo.main;

import android.view.View;

class SignatureSaveClickListener implements View.OnClickListener{
    final OPersonalSignatureActivity owner;

    SignatureSaveClickListener(OPersonalSignatureActivity owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.TAG = owner.contentEdit.getText().toString().trim();
        if (!owner.TAG.equals(owner.introduce)) {
            SignatureUpdateTask task = new SignatureUpdateTask(owner);
            // The text goes into the owner's params map, which the task uploads and then saves
            // locally on success.
            owner.params.put("introduce", owner.TAG);
            task.execute(owner.params);
        } else {
            owner.showToast("没有修改！");
        }
    }
}
