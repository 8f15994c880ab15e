package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens PostReplyActivity and passes the current userMail as a serializable extra under the key
 * "UserMail".
 */
class CommentReplyClickListener implements View.OnClickListener {
    final SubjectCommentListActivity activity;

    CommentReplyClickListener(SubjectCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PostReplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserMail", activity.userMail);
        intent.putExtras(bundle);
        activity.startActivity(intent);

    }
}
