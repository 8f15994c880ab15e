/*
 * Copies the suggestion text and the chosen category's label into the owner's fields, then starts
 * submitTask on a new thread. Blank text only shows a toast.
 */
package com.solvevo.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

class SuggestionSubmitClickListener implements View.OnClickListener{
    final OSuggestionActivity owner;

    SuggestionSubmitClickListener(OSuggestionActivity owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // A radio button must be checked, because its text is read whenever the content is not
        // blank.
        RadioButton radioButton = (RadioButton) owner.findViewById(owner.radioGroup
                .getCheckedRadioButtonId());
        owner.content = owner.contentEdit.getText().toString();
        // trim makes whitespace-only text count as blank.
        if (owner.content.trim().length() > 0) {
            owner.type = radioButton.getText().toString();
            new Thread(owner.submitTask).start();
        } else {
            Toast.makeText(owner, "您需要填写建议的内容！", 0).show();
        }
    }

}
