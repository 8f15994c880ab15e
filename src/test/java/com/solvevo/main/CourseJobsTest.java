package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.afterSplash;
import static com.solvevo.main.AppTestSupport.child;
import static com.solvevo.main.AppTestSupport.click;
import static com.solvevo.main.AppTestSupport.comeBack;
import static com.solvevo.main.AppTestSupport.discovery;
import static com.solvevo.main.AppTestSupport.launch;
import static com.solvevo.main.AppTestSupport.learning;
import static com.solvevo.main.AppTestSupport.logIn;
import static com.solvevo.main.AppTestSupport.next;
import static com.solvevo.main.AppTestSupport.overview;
import static com.solvevo.main.AppTestSupport.pull;
import static com.solvevo.main.AppTestSupport.scrollToEnd;
import static com.solvevo.main.AppTestSupport.text;
import static com.solvevo.main.AppTestSupport.waitFor;
import static com.solvevo.main.AppTestSupport.waitForPicture;
import static com.solvevo.main.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.dtools.util.CommonUtils;
import com.el.android.service.client.ClassRoomService;
import com.el.android.service.client.CourseService;
import com.el.android.service.client.UserService;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.common.widget.ChapterLessonCoverView;
import com.el.ui.common.widget.ImageItem;
import com.galvivo.college.beans.ta.LearningState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The course jobs, each from the launcher (log in → home) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    @After
    public void reset() throws IOException {
        AppTestSupport.reset();
    }

    private static View row(Fragment f, int listId, int position) {
        return AppTestSupport.row(f.getView().findViewById(listId), position);
    }

    /** Taps the course row of the learning list (row 0 is the daily goals header). */
    private static void tapLearning(MyCourseLearningFragment f, int position) {
        assertTrue(row(f, R.id.my_course_listview, position).findViewById(R.id.courseLinearId).performClick());
    }

    private static CourseChapterListActivity openMap(HomeActivity home) {
        tapLearning(learning(home, 1), 1);
        CourseChapterListActivity map = next(home, CourseChapterListActivity.class);
        waitFor("chapter items", () -> items(map).size() == 2);
        return map;
    }

    private static List<ImageItem> items(CourseChapterListActivity map) {
        List<ImageItem> items = new ArrayList<>();
        LinearLayout box = map.findViewById(R.id.courseLinearId);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof LinearLayout) {
                LinearLayout r = (LinearLayout) box.getChildAt(i);
                for (int j = 0; j < r.getChildCount(); j++) {
                    items.add((ImageItem) r.getChildAt(j));
                }
            }
        }
        return items;
    }

    @Test
    public void homeTabsAndBackTwiceExits() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        waitFor("learning tab", () -> home.myCourseFragment != null && home.myCourseFragment.isVisible());
        assertEquals("学习", home.titleView.getText().toString());
        click(home, R.id.radio_discovery);
        waitFor("discover tab", () -> home.discoveryFragment != null && home.discoveryFragment.isVisible());
        assertTrue(home.myCourseFragment.isHidden());
        assertEquals("推荐", home.titleView.getText().toString());
        click(home, R.id.radio_my);
        waitFor("my tab", () -> home.myHomeFragment != null && home.myHomeFragment.isVisible());
        assertEquals("我", home.titleView.getText().toString());
        click(home, R.id.radio_teaching);
        waitFor("community tab", () -> home.huDongFragment != null && home.huDongFragment.isVisible());
        assertTrue(home.myHomeFragment.isHidden());
        click(home, R.id.radio_mycourse);
        waitFor("learning tab again", () -> home.myCourseFragment.isVisible() && home.discoveryFragment.isHidden());

        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void myLearningCourses() {
        StubServer.enrol(PHONE, "c1");
        StubServer.enrol(PHONE, "c3");
        HomeActivity home = logIn(PHONE, PASSWORD);
        MyCourseLearningFragment f = learning(home, 2);
        assertTrue(row(f, R.id.my_course_listview, 0) instanceof com.el.ui.common.widget.EverydayGoalsView);
        View c1 = row(f, R.id.my_course_listview, 1);
        assertEquals("Everyday English", text(c1, R.id.courseName_CN));
        assertEquals("0%", text(c1, R.id.progress));

        tapLearning(f, 2);
        waitForToast("暂不支持小班");
        tapLearning(f, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseChapterListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getStringExtra("courseId"));
        assertEquals(3, open.getIntExtra("totalLessonCount", -1));
        assertFalse(open.getBooleanExtra("isFinish", true));

        // A purchase elsewhere broadcasts buy_course; the list reloads.
        StubServer.enrol(PHONE, "c2");
        home.sendBroadcast(new Intent("com.galvivo.main.buy_course"));
        learning(home, 3);
    }

    @Test
    public void completedCourses() {
        StubServer.enrol(PHONE, "c1");
        logIn(PHONE, PASSWORD);
        // The course was finished through the app's own call (as the chapter map's finish dialog does).
        assertTrue(new CourseService().finishCourse("c1"));
        // The next start of the app, with the user still logged in.
        HomeActivity home = next(afterSplash(launch()), HomeActivity.class);
        learning(home, 0);
        waitFor("completed list", () -> child(home.myCourseFragment, MyCourseCompletedFragment.class) != null
                && child(home.myCourseFragment, MyCourseCompletedFragment.class).courseList.size() == 1);
        MyCourseCompletedFragment f = child(home.myCourseFragment, MyCourseCompletedFragment.class);
        assertEquals("Everyday English", text(row(f, R.id.my_course_listview, 0), R.id.courseName_CN));

        ListView list = f.getView().findViewById(R.id.my_course_listview);
        list.performItemClick(row(f, R.id.my_course_listview, 0), 0, 0);
        CourseChapterListActivity map = next(home, CourseChapterListActivity.class);
        assertTrue(map.finished);
        waitFor("progress", () -> map.findViewById(R.id.textProgress) != null
                && "100%".equals(text(map.getWindow().getDecorView(), R.id.textProgress)));
    }

    @Test
    public void discoverCoursesWithPaging() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        DiscoveryHomeFragment f = discovery(home);
        assertEquals("Travel English(小班)", text(row(f, R.id.discovery_home_listview, 2), R.id.dicovery_course_name));

        // Pull to refresh with one course a page, then scroll to the end for each next page.
        f.pageSize = 1;
        pull(f.getView().findViewById(R.id.discovery_home_swipe_id));
        waitFor("first page", () -> f.courseList.size() == 1);
        ListView list = f.getView().findViewById(R.id.discovery_home_listview);
        for (int n = 2; n <= 3; n++) {
            int shown = f.courseList.size();
            scrollToEnd(list);
            waitFor("page " + n, () -> f.courseList.size() == shown + 1);
        }
        String[] ids = {"c1", "c2", "c3"};
        for (int i = 0; i < 3; i++) {
            assertEquals(ids[i], ((Map) f.courseList.get(i)).get("courseId"));
        }

        list.performItemClick(row(f, R.id.discovery_home_listview, 1), 1, 1);
        CourseOverViewActivity overview = next(home, CourseOverViewActivity.class);
        assertEquals("c2", overview.courseId);

        // The same list as a screen of its own.
        CourseListActivity courses = org.robolectric.Robolectric.buildActivity(CourseListActivity.class).setup().get();
        waitFor("course list screen", () -> courses.courseList != null && courses.courseList.size() == 3);
        ListView all = courses.findViewById(R.id.discovery_home_listview);
        all.performItemClick(AppTestSupport.row(all, 0), 0, 0);
        assertEquals("c1", next(courses, CourseOverViewActivity.class).courseId);
    }

    @Test
    public void courseOverviewAndPurchase() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        CourseOverViewActivity overview = overview(home, 0);
        View screen = overview.getWindow().getDecorView();
        Button buy = overview.findViewById(R.id.course_buy);
        Button start = overview.findViewById(R.id.startCourse);
        waitFor("course info", () -> "Everyday English".equals(text(screen, R.id.course_name)));
        waitFor("comments", () -> "课程评价(1)".equals(text(screen, R.id.courseCommentCount)));
        assertEquals("A clear and friendly course.", text(screen, R.id.commentContent));
        assertEquals("Tester", text(screen, R.id.commentNiceName));
        waitFor("blurred cover", () -> overview.polishImageView.getBackground() instanceof BitmapDrawable);
        assertTrue(buy.isEnabled());
        assertFalse(start.isEnabled());

        // The stand-in answers unpaid: the app's failure toast, the course stays unbought.
        buy.performClick();
        waitForToast("购买失败");
        assertEquals(1, StubServer.records("buy").size());
        assertTrue(buy.isEnabled());
        assertFalse(start.isEnabled());

        StubServer.enrol(PHONE, "c1");
        CourseOverViewActivity bought = overview(home, 0);
        Button boughtButton = bought.findViewById(R.id.course_buy);
        waitFor("bought state", () -> "已购买".equals(boughtButton.getText().toString()));
        assertFalse(boughtButton.isEnabled());
        click(bought, R.id.startCourse);
        CourseChapterListActivity map = next(bought, CourseChapterListActivity.class);
        assertEquals("c1", map.courseId);
        assertTrue(bought.isFinishing());
    }

    @Test
    public void chapterMap() throws Exception {
        StubServer.enrol(PHONE, "c1");
        HomeActivity home = logIn(PHONE, PASSWORD);
        CourseChapterListActivity map = openMap(home);
        List<ImageItem> items = items(map);
        waitForPicture(items.get(0).findViewById(R.id.image_view_src));
        // The phase states of the server's state JSON: p1 READY (open), p2 ACTIVE (closed: icon, disabled).
        waitFor("phase states", () -> items.get(1).findViewById(R.id.chapterState).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, items.get(0).findViewById(R.id.chapterState).getVisibility());
        assertFalse(items.get(1).findViewById(1).isEnabled());
        assertEquals("0%", text(map.getWindow().getDecorView(), R.id.textProgress));
        assertTrue(items.get(0).findViewById(0).isEnabled() && items.get(0).findViewById(0).performClick());
        CourseChapterActivity units = next(map, CourseChapterActivity.class);
        assertEquals("p1", new JSONObject(units.getIntent().getStringExtra("phase")).optString("id"));

        // All three lessons ended (as the lesson-over screens report them), then the app again.
        for (String k : new String[]{"k1", "k2", "k3"}) {
            assertTrue(new ClassRoomService().endELClass("c1", null, k));
        }
        HomeActivity again = next(afterSplash(launch()), HomeActivity.class);
        CourseChapterListActivity done = openMap(again);
        waitFor("finish dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("100%", text(done.getWindow().getDecorView(), R.id.textProgress));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("课程结束成功！");
        assertTrue(done.finished);
        assertTrue(UserLearningData.getCourseReadJson().optBoolean("c1"));
        // Back on the 学习 tab: the course has left the learning list for the completed one.
        done.onBackPressed();
        comeBack(again);
        learning(again, 0);
        waitFor("completed list", () -> child(again.myCourseFragment, MyCourseCompletedFragment.class).courseList.size() == 1);

        // Started from the course overview, which passes no counts, the map keeps the progress.
        CourseOverViewActivity overview = overview(again, 0);
        waitFor("bought state", () -> overview.findViewById(R.id.startCourse).isEnabled());
        click(overview, R.id.startCourse);
        CourseChapterListActivity fromOverview = next(overview, CourseChapterListActivity.class);
        waitFor("progress", () -> fromOverview.findViewById(R.id.textProgress) != null
                && "100%".equals(text(fromOverview.getWindow().getDecorView(), R.id.textProgress)));
    }

    @Test
    public void chapterUnits() {
        StubServer.enrol(PHONE, "c1");
        HomeActivity home = logIn(PHONE, PASSWORD);
        CourseChapterListActivity map = openMap(home);
        items(map).get(0).findViewById(0).performClick();
        CourseChapterActivity units = next(map, CourseChapterActivity.class);
        waitFor("unit covers", () -> units.coverViews != null && units.pager.getAdapter() != null);
        assertEquals(2, units.coverViews.length);
        ChapterLessonCoverView first = (ChapterLessonCoverView) units.coverViews[0];
        assertEquals("第 1/2 单元", text(first, R.id.section_name));
        assertEquals("Hello and goodbye", text(first, R.id.section_des));
        waitFor("unit state", () -> first.findViewById(R.id.practice).isEnabled());

        // The cover opens the lesson; its practice button the practice and test flow.
        first.findViewById(R.id.section_come_in_button).performClick();
        waitFor("lesson", () -> shadowOf(units).peekNextStartedActivity() != null);
        assertEquals(PersonCourseViewControl.class.getName(),
                shadowOf(units).getNextStartedActivity().getComponent().getClassName());
        Button practice = first.findViewById(R.id.practice);
        practice.performClick();
        waitFor("practice", () -> shadowOf(units).peekNextStartedActivity() != null);
        assertEquals(PersonCourseReviewControl.class.getName(),
                shadowOf(units).getNextStartedActivity().getComponent().getClassName());
        assertEquals("测试", practice.getText().toString());

        // Without the server the lesson can't be fetched: the retry button and the app's toast.
        StubServer.stop();
        Button second = units.coverViews[1].findViewById(R.id.section_come_in_button);
        second.performClick();
        waitForToast("获取当节课失败,请确定网络是否可用");
        assertEquals("重来", second.getText().toString());
        assertTrue(second.isEnabled());
    }

    @Test
    public void courseStatesAndProgressFromTheServersStateJson() {
        StubServer.enrol(PHONE, "c1");
        logIn(PHONE, PASSWORD);
        UserService users = new UserService();
        users.fetchPhaseList("c1");
        assertEquals(LearningState.READY, UserLearningData.getLessonStateByKey("p1", "c1", null));
        assertEquals(LearningState.ACTIVE, UserLearningData.getLessonStateByKey("p2", "c1", null));
        users.fetchPhaseList("c2");
        assertEquals(LearningState.NONE, UserLearningData.getLessonStateByKey("p3", "c2", null));

        assertTrue(new ClassRoomService().endELClass("c1", null, "k1"));
        users.fetchPhaseList("c1");
        users.fetchCourseware("p1");
        assertEquals(LearningState.IN, UserLearningData.getLessonStateByKey("p1", "c1", null));
        assertEquals(LearningState.FINISH, UserLearningData.getLessonState("k1", "cw-k1", "p1", null));
        assertEquals(LearningState.ACTIVE, UserLearningData.getLessonState("k2", "cw-k2", "p1", null));

        // Progress of the chapter map: the counts the learning list hands on, plus finished lessons.
        Map<String, Object> counts = new HashMap<>();
        counts.put("finish", 1);
        counts.put("totalLessonCount", 3);
        UserLearningData.saveExtra("c1", counts);
        UserLearningData.increaseFinishCount("c1");
        JSONObject extra = UserLearningData.getElseJson("c1");
        assertEquals(67, CommonUtils.percentageInt(extra.optInt("finish"), extra.optInt("totalLessonCount")));
    }
}
