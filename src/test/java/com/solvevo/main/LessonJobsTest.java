package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.logIn;
import static com.solvevo.main.AppTestSupport.next;
import static com.solvevo.main.AppTestSupport.waitFor;
import static com.solvevo.main.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.el.android.service.client.CourseService;
import com.el.android.service.client.UserService;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.CourseState;
import com.el.android.service.learning.UserLearningData;
import com.el.ui.common.widget.ChapterLessonCoverView;
import com.el.ui.topic.widget.ListenAndReadItemView;
import com.galvivo.college.beans.ta.LearningState;
import com.galvivo.college.beans.ta.User;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.games.OptionCardGame;
import com.galvivo.college.beans.tr.games.ViewCardAndReadGame;
import com.galvivo.college.beans.tr.subjects.Option;
import com.iflytek.cloud.Microphone;

import java.io.IOException;
import java.io.Serializable;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * The lesson jobs against the server stand-in's seed lessons, with the speech stand-in's
 * microphone hearing what each test says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LessonJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    @After
    public void reset() throws IOException {
        Microphone.setSpeech("");
        AppTestSupport.reset();
    }

    /** As the chapter screens leave the session before a lesson opens: ids set, the lesson fetched. */
    private static <T extends Activity> T control(Class<T> type, String course, String phase, String classId) {
        StubServer.enrol(PHONE, course);
        if (UserLearningData.getUserJson() == null) {
            logIn(PHONE, PASSWORD);
        }
        ClassSession s = ClassSession.getInstance();
        s.setCourseId(course);
        s.setClassType("personal");
        s.setPhaseId(phase);
        s.setClassId(classId);
        assertNotNull(new CourseService().fetchCourseUrl(course, classId, type == PersonCourseReviewControl.class));
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Hands the closed page's result back to the control, as the system does. */
    private static void result(Activity control, Activity page) {
        assertTrue(page.isFinishing());
        shadowOf(control).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** Runs the main looper task by task until cond holds (a speech loop re-posts at once). */
    private static void until(String what, BooleanSupplier cond) {
        for (int i = 0; i < 20000 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue("no " + what, cond.getAsBoolean());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps each row, says its sentence and taps its speak button until the row shows a new score. */
    private static void readAll(ListView list, int speakId) {
        waitFor("rows", () -> list.getChildCount() == list.getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            list.performItemClick(row, i, i);
            String before = text(row, R.id.star_score);
            Microphone.setSpeech(text(row, R.id.stem_en));
            assertTrue(row.findViewById(speakId).performClick());
            waitFor("score " + i, () -> !before.equals(text(row, R.id.star_score)));
        }
    }

    /** The lesson from the launcher: log in, my course, its first chapter, the first unit. */
    @Test
    public void lessonFlowFromTheUnitCover() {
        StubServer.enrol(PHONE, "c1");
        HomeActivity home = logIn(PHONE, PASSWORD);
        waitFor("my course", () -> home.myCourseFragment != null && home.myCourseFragment.getChildFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof MyCourseLearningFragment
                        && ((MyCourseLearningFragment) f).courseList.size() == 2));
        MyCourseLearningFragment courses = (MyCourseLearningFragment) home.myCourseFragment.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof MyCourseLearningFragment).findFirst().get();
        ListView courseList = courses.getView().findViewById(R.id.my_course_listview);
        courseList.getAdapter().getView(1, null, courseList).findViewById(R.id.courseLinearId).performClick();
        CourseChapterListActivity map = next(home, CourseChapterListActivity.class);
        LinearLayout box = map.findViewById(R.id.courseLinearId);
        waitFor("chapters", () -> box.findViewById(0) != null);
        box.findViewById(0).performClick();
        CourseChapterActivity units = next(map, CourseChapterActivity.class);
        waitFor("units", () -> units.coverViews != null);
        ChapterLessonCoverView cover = (ChapterLessonCoverView) units.coverViews[0];
        cover.findViewById(R.id.section_come_in_button).performClick();

        // The lesson was fetched and cached; the control rebuilds it and opens its first page.
        PersonCourseViewControl lesson = next(units, PersonCourseViewControl.class);
        assertEquals("cw-k1", ClassSession.getInstance().getLessonId());
        PageListenAndReadActivity first = next(lesson, PageListenAndReadActivity.class);
        assertEquals("k1-lr", first.pageId);
        ListView rows = first.findViewById(R.id.listViewContent);
        waitFor("rows", () -> rows.getChildCount() == 3);
        Microphone.setSpeech(text(rows.getChildAt(0), R.id.stem_en));
        rows.getChildAt(0).findViewById(R.id.speakView).performClick();
        waitFor("score", () -> first.scores.size() == 1);
        // Leaving ends the lesson and uploads the learning archives.
        first.onBackPressed();
        result(lesson, first);
        assertTrue(lesson.isFinishing());
        waitFor("archives", () -> !new UserService().fetchUserArchives().optString("archives").isEmpty());

        // The practice button opens the same unit's practice and test flow.
        cover.findViewById(R.id.practice).performClick();
        PersonCourseReviewControl practice = next(units, PersonCourseReviewControl.class);
        assertEquals("k1-lr", next(practice, PageListenAndReadReviewActivity.class).pageId);
    }

    @Test
    public void listenAndRead() {
        PersonCourseViewControl lesson = control(PersonCourseViewControl.class, "c1", "p1", "k1");
        PageListenAndReadActivity page = next(lesson, PageListenAndReadActivity.class);
        Button check = page.findViewById(R.id.checkButton);
        ListView list = page.findViewById(R.id.listViewContent);
        // A sentence read badly scores low; reading the sentences as written passes the page.
        waitFor("rows", () -> list.getChildCount() == 3);
        ListenAndReadItemView row = (ListenAndReadItemView) list.getChildAt(0);
        Microphone.setSpeech("good evening how old");
        row.findViewById(R.id.speakView).performClick();
        waitFor("first score", () -> page.scores.size() == 1);
        assertTrue((Float) page.scores.get("k1-t1") < 2.5f);
        assertFalse(check.isEnabled());
        readAll(list, R.id.speakView);
        assertTrue(check.isEnabled());
        assertTrue(text(page.getWindow().getDecorView(), R.id.averageScore).endsWith("分"));
        assertEquals(String.valueOf(Math.round((Float) page.scores.get("k1-t3") * 20)), text(list.getChildAt(2), R.id.star_score));

        // Tapping a word of the shown row opens its dictionary entry.
        list.performItemClick(row, 0, 0);
        TextView stem = row.findViewById(R.id.stem_en);
        ClickableSpan[] words = ((Spanned) stem.getText()).getSpans(0, stem.length(), ClickableSpan.class);
        words[1].onClick(stem);
        assertEquals(View.VISIBLE, page.findViewById(R.id.dictLinear).getVisibility());
        // One's own recording plays back; the sentence plays; listen-all walks the rows.
        row.findViewById(R.id.playBackView).performClick();
        row.findViewById(R.id.playView).performClick();
        page.findViewById(R.id.listenAll).performClick();
        waitFor("listen all", () -> page.playingPosition == 2);

        // The scores are kept for the page and restored when it opens again.
        PageListenAndReadActivity again = Robolectric.buildActivity(PageListenAndReadActivity.class, page.getIntent()).setup().get();
        assertEquals(3, again.scores.size());
        assertTrue(((Button) again.findViewById(R.id.checkButton)).isEnabled());

        // Submitting uploads the record and switches the lesson to its practice flow.
        check.performClick();
        waitFor("record", () -> StubServer.records("record").stream().anyMatch(r -> "study".equals(r.get("event"))));
        result(lesson, page);
        next(lesson, PersonCourseReviewControl.class);
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void repeatAfterMe() {
        PersonCourseViewControl lesson = control(PersonCourseViewControl.class, "c1", "p1", "k1");
        PageListenAndReadActivity page = next(lesson, PageListenAndReadActivity.class);
        ListView list = page.findViewById(R.id.listViewContent);
        waitFor("rows", () -> list.getChildCount() == 3);
        list.getChildAt(0).findViewById(R.id.gendu).performClick();
        PageRepeatAfterMeActivity repeat = next(page, PageRepeatAfterMeActivity.class);
        TextView en = repeat.findViewById(R.id.stemEN);
        assertEquals("Good morning. How are you? ", en.getText().toString());
        assertEquals("早上好。 你好吗？ ", text(repeat.getWindow().getDecorView(), R.id.stemCN));

        // After the count-down each segment is spoken, then heard; a wrong try is red and repeats.
        Microphone.setSpeech("Good morning.");
        until("the next segment", () -> repeat.currentIndex == 1);
        int red = repeat.getResources().getColor(R.color.red);
        Microphone.setSpeech("Good evening.");
        until("a second try", () -> repeat.playing && repeat.currentIndex == 1 && Arrays.stream(((Spanned) en.getText())
                .getSpans(0, en.length(), ForegroundColorSpan.class)).anyMatch(c -> c.getForegroundColor() == red));
        Microphone.setSpeech("How are you?");
        until("the end", () -> !repeat.playing);
        repeat.onBackPressed();
        assertTrue(repeat.isFinishing());

        // A topic without translation segments opens as well.
        Map<String, Object> map = new HashMap<>();
        map.put("stemEnSegment", new String[] {"See you.", "Bye."});
        map.put("evaluateType", "1");
        Intent intent = new Intent(page, PageRepeatAfterMeActivity.class).putExtra("map", (Serializable) map);
        PageRepeatAfterMeActivity plain = Robolectric.buildActivity(PageRepeatAfterMeActivity.class, intent).setup().get();
        assertEquals("See you. Bye. ", text(plain.getWindow().getDecorView(), R.id.stemEN));
        Microphone.setSpeech("See you. Bye.");
        until("playing", () -> plain.playing);
        until("evaluated", () -> !plain.playing);

        // The test variant (from the test page's rows) evaluates each segment.
        map.put("stemCnSegment", new String[] {"再见。", "拜。"});
        intent = new Intent(page, PageRepeatAfterMeActivityTest.class).putExtra("map", (Serializable) map);
        PageRepeatAfterMeActivityTest test = Robolectric.buildActivity(PageRepeatAfterMeActivityTest.class, intent).setup().get();
        until("test variant playing", () -> test.playing);
        until("test variant done", () -> !test.playing);
        test.onBackPressed();
        assertTrue(test.isFinishing());
    }

    @Test
    public void practiceAndTestListenAndRead() {
        PersonCourseReviewControl practice = control(PersonCourseReviewControl.class, "c1", "p1", "k1");
        PageListenAndReadReviewActivity review = next(practice, PageListenAndReadReviewActivity.class);
        readAll(review.findViewById(R.id.listViewContent), R.id.speakView);
        review.findViewById(R.id.checkButton).performClick();
        waitFor("exercise record", () -> StubServer.records("record").stream().anyMatch(r -> "exercise".equals(r.get("event"))));
        result(practice, review);
        next(practice, PageRadioListenAndChoose.class);

        // The learn flow reaches the test page after the exercise (each page here just moves on).
        PersonCourseViewControl lesson = control(PersonCourseViewControl.class, "c1", "p1", "k1");
        Activity lr = next(lesson, PageListenAndReadActivity.class);
        shadowOf(lesson).receiveResult(lr.getIntent(), 1, null);
        Activity exercise = next(lesson, PageRadioListenAndChoose.class);
        shadowOf(lesson).receiveResult(exercise.getIntent(), 1, null);
        PageListenAndReadTest test = next(lesson, PageListenAndReadTest.class);
        Button check = test.findViewById(R.id.checkButton);
        readAll(test.findViewById(R.id.listViewContent), R.id.speakImageView);
        assertTrue(check.isEnabled());
        check.performClick();
        waitFor("test record", () -> StubServer.records("record").stream().anyMatch(r -> "test".equals(r.get("event"))));
        result(lesson, test);
        next(lesson, PageLessonOverActivity.class);
    }

    @Test
    public void listenAndChoose() {
        PersonCourseReviewControl practice = control(PersonCourseReviewControl.class, "c1", "p1", "k1");
        PageListenAndReadReviewActivity review = next(practice, PageListenAndReadReviewActivity.class);
        readAll(review.findViewById(R.id.listViewContent), R.id.speakView);
        review.findViewById(R.id.checkButton).performClick();
        result(practice, review);
        PageRadioListenAndChoose page = next(practice, PageRadioListenAndChoose.class);
        ListView list = page.findViewById(R.id.listViewContent);
        waitFor("questions", () -> list.getChildCount() == 2);
        // The first question answered right, the second wrong: right options blue, the rest red.
        RadioGroup first = list.getChildAt(0).findViewById(R.id.radioGroup);
        ((RadioButton) first.getChildAt(0)).setChecked(true);
        assertTrue(page.checkButton.isEnabled());
        RadioGroup second = list.getChildAt(1).findViewById(R.id.radioGroup);
        ((RadioButton) second.getChildAt(2)).setChecked(true);
        int blue = page.getResources().getColor(R.color.default_blue);
        assertEquals(blue, ((RadioButton) first.getChildAt(0)).getCurrentTextColor());
        assertEquals(blue, ((RadioButton) second.getChildAt(0)).getCurrentTextColor());
        assertFalse(second.getChildAt(1).isEnabled());
        assertEquals("I am fine", ((Option) page.answers.get("k1-t4")).getValue());

        // Only the learner's picks are recorded as the page's answers (read back with one more).
        String uid = UserLearningData.getUserId();
        User user = new User();
        user.setId(uid);
        Map answers = CourseState.getInstance().getClient().recordAnswer(null, "k1-t1", "4", user);
        assertEquals("I am fine", ((Object[]) answers.get(uid + "_k1-t4"))[2]);
        assertEquals(Boolean.TRUE, ((Object[]) answers.get(uid + "_k1-t4"))[3]);
        assertEquals(Boolean.FALSE, ((Object[]) answers.get(uid + "_k1-t5"))[3]);
        assertEquals(100, CourseState.getExercisePageCount());

        page.checkButton.performClick();
        waitFor("record", () -> StubServer.records("record").stream().anyMatch(r -> r.get("data").contains("k1-ex")));
        result(practice, page);
        waitForToast("TestPage:无");
    }

    @Test
    public void gamePages() {
        PersonCourseReviewControl game = control(PersonCourseReviewControl.class, "c2", "p3", "k4");
        for (Activity page = next(game); !(page instanceof PageLessonOverActivityReview); page = next(game)) {
            Page p = (Page) page.getIntent().getSerializableExtra("page");
            if (page instanceof PageGameListenChoose) {
                OptionCardGame g = (OptionCardGame) p.getTopicMap().get(p.getTopicKeys().get(0));
                int wrong = (g.getStCard() + 1) % 4;
                int[] ids = {R.id.lcImageRadio0, R.id.lcImageRadio1, R.id.lcImageRadio2, R.id.lcImageRadio3};
                page.findViewById(ids[wrong]).performClick();
                page.findViewById(ids[g.getStCard()]).performClick();
                assertEquals(View.VISIBLE, page.findViewById(R.id.imageResult).getVisibility());
            } else {
                PageGameViewAndRead read = (PageGameViewAndRead) page;
                Microphone.setSpeech(((ViewCardAndReadGame) p.getTopicMap().get(p.getTopicKeys().get(0))).getStem());
                read.findViewById(R.id.viewAndRead).findViewById(R.id.speakView).performClick();
                waitFor("stars", () -> read.checkButton.isEnabled());
                assertTrue((Float) read.params.values().iterator().next() >= 3f);
            }
            page.findViewById(R.id.checkButton).performClick();
            result(game, page);
        }
        waitFor("5 records", () -> StubServer.records("record").size() == 5);

        // The quiz: the card spoken is chosen from the list; each right answer adds to the total.
        PersonCourseReviewControl quiz = control(PersonCourseReviewControl.class, "c2", "p3", "k5");
        PageTestRadioListenAndChoose page = next(quiz, PageTestRadioListenAndChoose.class);
        RadioGroup group = page.findViewById(R.id.radioGroup);
        waitFor("choices shown", () -> group.getVisibility() == View.VISIBLE && group.getChildAt(0).isEnabled());
        for (int i = 0; i < group.getChildCount(); i++) {
            if ((Boolean) group.getChildAt(i).getTag()) {
                ((RadioButton) group.getChildAt(i)).setChecked(true);
            }
        }
        idle(600);
        waitFor("score flown in", () -> page.findViewById(R.id.checkButton).isEnabled());
        assertTrue(UserLearningData.getTestScore(null) > 0);
        assertTrue(text(page.getWindow().getDecorView(), R.id.totalScore).endsWith("分")
                || text(page.getWindow().getDecorView(), R.id.totalScore).equals("100+"));
        page.findViewById(R.id.checkButton).performClick();
        result(quiz, page);
        next(quiz, PageTestRadioListenAndChoose.class);
    }

    @Test
    public void topicScreens() {
        PersonCourseViewControl lesson = control(PersonCourseViewControl.class, "c1", "p1", "k2");
        TopicWordList words = next(lesson, TopicWordList.class);
        for (String w : new String[] {"Good", "morning", "teacher"}) {
            for (Object tile : words.waitChooseGroup.getAllChild()) {
                if (w.equals(((TextView) tile).getText().toString()) && ((View) tile).getVisibility() == View.VISIBLE) {
                    ((View) tile).performClick();
                    break;
                }
            }
        }
        words.checkButton.performClick();
        assertEquals("正确", text(words.getWindow().getDecorView(), R.id.result));
        words.checkButton.performClick();
        result(lesson, words);

        TopicImageRadio radio = next(lesson, TopicImageRadio.class);
        assertEquals("sun", radio.items.get(0).getContentDescription());
        radio.items.get(0).performClick();
        radio.findViewById(R.id.checkButton).performClick();
        assertEquals("正确", text(radio.getWindow().getDecorView(), R.id.result));
        radio.findViewById(R.id.checkButton).performClick();
        result(lesson, radio);

        TopicCheckBox box = next(lesson, TopicCheckBox.class);
        ((android.widget.CheckBox) box.checkBoxes.get(0)).setChecked(true);
        ((android.widget.CheckBox) box.checkBoxes.get(2)).setChecked(true);
        box.checkButton.performClick();
        assertEquals("正确", text(box.getWindow().getDecorView(), R.id.result));
        box.checkButton.performClick();
        result(lesson, box);

        TopicLable label = next(lesson, TopicLable.class);
        label.contentEdit.setText("Thank you");
        label.checkButton.performClick();
        assertEquals("正确", text(label.getWindow().getDecorView(), R.id.result));
        label.checkButton.performClick();
        result(lesson, label);

        TopicDictation dictation = next(lesson, TopicDictation.class);
        dictation.findViewById(R.id.lesserButton).performClick();
        dictation.findViewById(R.id.largeButton).performClick();
        dictation.contentInput.setText("Good night");
        dictation.checkButton.performClick();
        assertEquals("正确", text(dictation.getWindow().getDecorView(), R.id.result));
        assertFalse(dictation.contentInput.isEnabled());
        // Back asks before leaving the lesson.
        dictation.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dictation.checkButton.performClick();
        result(lesson, dictation);

        TopicImageInupt input = next(lesson, TopicImageInupt.class);
        input.contentEdit.setText("banana");
        input.checkButton.performClick();
        assertEquals("不正确", text(input.getWindow().getDecorView(), R.id.result));
        input.checkButton.performClick();
        result(lesson, input);

        // A topic screen given no subject shows nothing and still closes cleanly.
        Robolectric.buildActivity(TopicLable.class, new Intent().putExtra("topic", (Serializable) null)).setup().destroy();

        // The end of the lesson: ended on the server (so marked finished), back closes the lesson.
        PageLessonOverActivity over = next(lesson, PageLessonOverActivity.class);
        waitFor("lesson ended", () -> new UserService().fetchCourseware("p1") != null
                && UserLearningData.getLessonState("k2", null, "p1", null) == LearningState.FINISH);
        over.findViewById(R.id.section_goon).performClick();
        result(lesson, over);
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void lessonOver() {
        // Practice done (the listen-and-read page passed) and a test score of 80: passed.
        PersonCourseReviewControl practice = control(PersonCourseReviewControl.class, "c1", "p2", "k3");
        UserLearningData.saveStateValue("0", 1);
        UserLearningData.addScore(80f);
        Activity page = next(practice);
        while (!(page instanceof PageLessonOverActivityReview)) {
            shadowOf(practice).receiveResult(page.getIntent(), 1, null);
            page = next(practice);
        }
        assertEquals("恭喜你，测试通过", text(page.getWindow().getDecorView(), R.id.title));
        waitFor("finish count", () -> UserLearningData.getElseJson("c1") != null
                && UserLearningData.getElseJson("c1").optInt("finish") == 1);
        page.findViewById(R.id.section_goon).performClick();
        result(practice, page);
        assertTrue(practice.isFinishing());

        // Below 80 the test fails.
        UserLearningData.addScore(-1f);
        PageLessonOverActivityReview failed = Robolectric.buildActivity(PageLessonOverActivityReview.class).setup().get();
        assertEquals("抱歉，测试失败", text(failed.getWindow().getDecorView(), R.id.title));
    }
}
