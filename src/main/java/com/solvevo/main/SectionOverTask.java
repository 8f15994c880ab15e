/*
 * Ends the current class through the classroom service in the background, using the course and
 * class ids from the shared ClassSession. On success it increments the locally stored finish count
 * for that course.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.ClassRoomService;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;

public class SectionOverTask extends AsyncTask<Void, Void, Boolean> {
    final PageLessonOverActivityReview owner;

    public SectionOverTask(PageLessonOverActivityReview owner) {
        this.owner = owner;
    }

    protected Boolean doInBackground(Void... args) {
        ClassRoomService classService = new ClassRoomService();
        boolean endFlag = classService.endELClass(
                ClassSession.getInstance().getCourseId(), null, ClassSession.getInstance()
                        .getClassId());
        AppLog.logInfo("SectionOverActivity", "endCLass:" + endFlag);

        return endFlag;
    }

    protected void onPostExecute(Boolean flag) {
        super.onPostExecute(flag);
        // Runs on the main thread. A failed end leaves the count unchanged, and the course id is
        // read from ClassSession again at this point.
        if (flag) {
            UserLearningData.increaseFinishCount(ClassSession.getInstance().getCourseId());
        }
    }
}
