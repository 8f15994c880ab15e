/*
 * Asks the classroom service, on a background thread, to end the class named by the shared
 * ClassSession's course and class ids, and logs whether it succeeded.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.ClassRoomService;
import com.el.android.service.learning.ClassSession;

public class LessonEndTask extends AsyncTask<Void, Void, Boolean> {
    final PageLessonOverActivity owner;

    public LessonEndTask(PageLessonOverActivity owner) {
        this.owner = owner;
    }

    /**
     * The second service argument is passed as null. Without an onPostExecute override, the
     * returned flag is only logged.
     */
    protected Boolean doInBackground(Void... args) {
        ClassRoomService classService = new ClassRoomService();
        boolean endFlag = classService.endELClass(
                ClassSession.getInstance().getCourseId(), null, ClassSession.getInstance()
                        .getClassId());
        AppLog.logInfo("PageLessonOverActivity", "endCLass:" + endFlag);
        return endFlag;
    }

}
