/*
 * One click handler class serves three profile-editor buttons, chosen by the action string given
 * at construction. 'camera' starts a photo capture into a new media store entry, 'album' opens the
 * image picker, and 'save' uploads queued profile changes.
 */
package com.solvevo.main;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class PhotoPickerClickListener implements View.OnClickListener {
	final OModifyUserInformation owner;
    /**
     * Matched by a string switch, so the action must be non-null; an unknown value makes the click
     * do nothing.
     */
    private String action;

    public PhotoPickerClickListener(OModifyUserInformation owner, String action)
    {
    	this.owner = owner;
        this.action = action;
    }
    
    public void onClick(View v) {
        switch (action)
        {
        case "camera":
            if (owner.isSdCardMounted())
            {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                ContentValues values = new ContentValues();
                // The empty ContentValues creates a new image row. Its uri is kept on the owner so
                // it is still available when the request 0 result comes back.
                owner.imageUri = owner.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.imageUri);
                owner.startActivityForResult(intent, 0);
            }
            break;
        case "album":
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
            photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 1 marks the album result, apart from the camera's 0.
            owner.startActivityForResult(photoPickerIntent, 1);
            break;
        case "save":
            // Save uploads only when something changed; otherwise the click does nothing.
            if (owner.avatarChanged) {
                new ModifyUserInfoTask(owner).execute(owner.updateParams);
            }
            break;
        }
    }
}
