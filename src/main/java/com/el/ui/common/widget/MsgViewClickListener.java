/*
 * Click handler that stores the view's file path as the session's course name, then sends a
 * teacher-speaker message with the session's subject name.
 */
package com.el.ui.common.widget;

import android.view.View;

import com.el.android.service.learning.ClassSession;
import com.el.android.service.speech.ChatMessageSender;

class MsgViewClickListener implements View.OnClickListener {
    final MsgView view;
    MsgViewClickListener(MsgView view){
        super();
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        ClassSession.getInstance().setCourseName(view.filePath);
        ChatMessageSender.sendTeacherSpeaker(ClassSession.getInstance().getSubjectName(), "speakerFile");
    }
}
