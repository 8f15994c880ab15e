// Stand-in for the u3d classroom scene, the 3D engine scene of the live classroom that hosts the
// com.el.ui.topic.u3d.widget panels; the engine is not part of this program. It does the scene's
// part only: started with the extras courseId and classId (a class whose course the user has), it
// fetches and loads that class as the lesson screens do, enters it (ClassSession's course, class,
// class type "small", subject name = the classroom's id, isInU3D true), shows OperationView and
// ViewAndReadView, and leaves the class when the panel's "close" calls back.
package com.el.ui.topic.u3d;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.el.android.service.client.CourseService;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.CourseState;
import com.el.ui.topic.u3d.widget.OperationView;
import com.el.ui.topic.u3d.widget.ViewAndReadView;
import com.solvevo.callback.DataListener;

public class U3DClassroomActivity extends Activity implements DataListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String courseId = getIntent().getStringExtra("courseId");
        String classId = getIntent().getStringExtra("classId");
        new Thread(() -> {
            new CourseService().fetchCourseUrl(courseId, classId, false);
            runOnUiThread(() -> enter(courseId, classId));
        }).start();
    }

    private void enter(String courseId, String classId) {
        if (CourseState.getInstance().loadClient(courseId, classId, "false") == null) {
            finish();
            return;
        }
        ClassSession session = ClassSession.getInstance();
        session.setCourseId(courseId);
        session.setClassId(classId);
        session.setClassType("small");
        session.setSubjectName(CourseState.getCurrentClass().getClassroom().getId());
        ClassSession.putValue("isInU3D", "true");
        OperationView panel = new OperationView(this);
        panel.setCallBackListener(this);
        LinearLayout scene = new LinearLayout(this);
        scene.setOrientation(LinearLayout.VERTICAL);
        scene.addView(panel);
        scene.addView(new ViewAndReadView(this));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(scene);
        setContentView(scroll);
    }

    @Override
    public void onData(Object obj) {
    }

    /** The panel's "close": leaves the class. */
    @Override
    public void onComplete() {
        ClassSession.putValue("isInU3D", "false");
        ClassSession.getInstance().clearClassInfo();
        finish();
    }
}
