/*
 * Marks the activity's course finished on the server in the background. On success it records the
 * course as read locally, sets the activity's finished flag and shows a success toast. Otherwise
 * it shows a failure toast.
 */
package com.solvevo.main;

import android.os.AsyncTask;

import com.el.android.service.client.CourseService;
import com.el.android.service.learning.UserLearningData;

  // 课程完成异步任务
class CourseFinishTask extends AsyncTask {
        final CourseChapterListActivity activity;

        CourseFinishTask(CourseChapterListActivity activity) {
            this.activity = activity;
        }

        protected Boolean finishCourse(String... params) {
            CourseService service = new CourseService();
            // The execute parameters are ignored, and the course id always comes from the
            // activity.
            return service.finishCourse(activity.courseId);
        }

        protected void onCourseFinished(Boolean result) {
            super.onPostExecute(result);
            // Unboxing throws if finishCourse returned null instead of true or false.
            if (result) {
                UserLearningData.markCourseRead(activity.courseId);
                activity.finished=true;
                activity.showToast("课程结束成功！");
            } else {
                activity.showToast("课程结束失败！");
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return finishCourse((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onCourseFinished((Boolean) result);
        }
    }
