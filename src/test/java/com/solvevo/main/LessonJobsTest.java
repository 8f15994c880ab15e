package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.comeBack;
import static com.solvevo.main.AppTestSupport.idle;
import static com.solvevo.main.AppTestSupport.learning;
import static com.solvevo.main.AppTestSupport.logIn;
import static com.solvevo.main.AppTestSupport.next;
import static com.solvevo.main.AppTestSupport.tap;
import static com.solvevo.main.AppTestSupport.text;
import static com.solvevo.main.AppTestSupport.waitFor;
import static com.solvevo.main.AppTestSupport.waitForPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.dtools.util.DensityUtil;
import com.el.android.service.learning.ClassSession;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.VoiceUrls;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.games.OptionCardGame;
import com.galvivo.college.beans.tr.games.ViewCardAndReadGame;
import com.iflytek.cloud.Microphone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The lesson jobs from the launcher against the server stand-in's seed lessons, with the speech
 * stand-in's microphone hearing what each test says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LessonJobsTest {
    private CourseChapterListActivity map;

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    @After
    public void reset() throws IOException {
        Microphone.setSpeech("");
        AppTestSupport.reset();
    }

    /** Enrolled, from the launcher: log in, the 学习 tab, the course, the first chapter of its map: its unit cards. */
    private CourseChapterActivity chapter(String course, String phase) {
        StubServer.enrol(PHONE, course);
        HomeActivity home = logIn(PHONE, PASSWORD);
        tap(home.findViewById(R.id.radio_mycourse));
        MyCourseLearningFragment courses = learning(home, 1);
        ListView courseList = courses.getView().findViewById(R.id.my_course_listview);
        waitFor("course rows", () -> courseList.getChildCount() == 2);
        tap(courseList.getChildAt(1).findViewById(R.id.courseLinearId));
        map = next(home, CourseChapterListActivity.class);
        LinearLayout box = map.findViewById(R.id.courseLinearId);
        waitFor("chapter states", () -> box.findViewById(0) != null
                && UserLearningData.getLessonStateByKey(phase, course, null) != null);
        idle(0); // the states fetched are shown
        tap(box.findViewById(0));
        CourseChapterActivity units = next(map, CourseChapterActivity.class);
        waitFor("units", () -> units.coverViews != null);
        return units;
    }

    /** Taps a unit card's enter (练习) or practice (测试) button; the lesson control it opens. */
    private static Activity open(CourseChapterActivity units, int unit, boolean practice) {
        View cover = units.coverViews[unit];
        tap(cover.findViewById(practice ? R.id.practice : R.id.section_come_in_button));
        Activity control = next(units);
        assertEquals(practice ? PersonCourseReviewControl.class : PersonCourseViewControl.class, control.getClass());
        return control;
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

    private static boolean recorded(String event, String part) {
        return StubServer.records("record").stream().anyMatch(r -> event.equals(r.get("event")) && r.get("data").contains(part));
    }

    /** Taps each row, says its sentence (or what is given for it) and taps its speak button until the row shows a new score. */
    private static void readAll(ListView list, int speakId, String... said) {
        waitFor("rows", () -> list.getChildCount() == list.getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            list.performItemClick(row, i, i);
            String before = text(row, R.id.star_score);
            Microphone.setSpeech(said.length > 0 ? said[i] : text(row, R.id.stem_en));
            tap(row.findViewById(speakId));
            waitFor("score " + i, () -> !before.equals(text(row, R.id.star_score)));
        }
    }

    /** The listening test's pages: the sentence heard is picked from the list, right or not. */
    private static Activity quiz(Activity control, boolean... right) {
        Activity page = next(control);
        for (boolean r : right) {
            PageTestRadioListenAndChoose test = (PageTestRadioListenAndChoose) page;
            RadioGroup group = test.findViewById(R.id.radioGroup);
            waitFor("choices shown", () -> group.isShown() && group.getChildAt(0).isEnabled());
            for (int i = 0; i < group.getChildCount(); i++) {
                if ((Boolean) group.getChildAt(i).getTag() == r) {
                    tap(group.getChildAt(i));
                    break;
                }
            }
            idle(600);
            waitFor("score flown in", () -> test.findViewById(R.id.checkButton).isEnabled());
            tap(test.findViewById(R.id.checkButton));
            result(control, test);
            page = next(control);
        }
        return page;
    }

    /**
     * A new learner's first lesson: listen and choose, the read test with its repeat-after-me
     * screen, listen and read with its recordings, then the lesson's listening test, passed.
     */
    @Test
    public void lessonAndItsTest() {
        CourseChapterActivity units = chapter("c1", "p1");
        PersonCourseViewControl lesson = (PersonCourseViewControl) open(units, 0, false);
        assertEquals("cw-k1", ClassSession.getInstance().getLessonId());

        // Listen and choose: the first answer right, the second wrong; right options blue, the rest red.
        PageRadioListenAndChoose choose = next(lesson, PageRadioListenAndChoose.class);
        ListView questions = choose.findViewById(R.id.listViewContent);
        waitFor("questions", () -> questions.getChildCount() == 2);
        RadioGroup first = questions.getChildAt(0).findViewById(R.id.radioGroup);
        RadioGroup second = questions.getChildAt(1).findViewById(R.id.radioGroup);
        tap(first.getChildAt(0));
        tap(second.getChildAt(2));
        int blue = choose.getResources().getColor(R.color.default_blue);
        assertEquals(blue, ((RadioButton) second.getChildAt(0)).getCurrentTextColor());
        assertFalse(second.getChildAt(1).isEnabled());
        tap(choose.checkButton);
        // The server keeps the learner's picks.
        waitFor("picks", () -> recorded("exercise", "k1-ex"));
        assertTrue(recorded("exercise", "I am fine") && recorded("exercise", "It is Monday"));
        result(lesson, choose);

        // The read test: a row's repeat-after-me test screen, then every sentence read and submitted;
        // submit stays off until every row is read well enough.
        PageListenAndReadTest test = next(lesson, PageListenAndReadTest.class);
        ListView testRows = test.findViewById(R.id.listViewContent);
        View submit = test.findViewById(R.id.checkButton);
        waitFor("test rows", () -> testRows.getChildCount() == 2);
        assertFalse(submit.isEnabled());
        testRows.performItemClick(testRows.getChildAt(0), 0, 0);
        tap(testRows.getChildAt(0).findViewById(R.id.gendu));
        PageRepeatAfterMeActivityTest repeatTest = next(test, PageRepeatAfterMeActivityTest.class);
        Microphone.setSpeech("Nice to meet you.");
        until("test variant playing", () -> repeatTest.playing);
        until("test variant done", () -> !repeatTest.playing);
        repeatTest.onBackPressed();
        assertTrue(repeatTest.isFinishing());
        readAll(testRows, R.id.speakImageView, "Nice shoes.", "Have fun.");
        assertFalse(submit.isEnabled());
        // A recording shorter than one read of the player plays back to its end.
        View shortRow = testRows.getChildAt(1);
        tap(shortRow.findViewById(R.id.palyBackImageView));
        waitFor("played back", () -> (Integer) ReflectionHelpers.getField(shortRow.findViewById(R.id.progress_palyBack), "progress") == 100);
        readAll(testRows, R.id.speakImageView);
        assertTrue(submit.isEnabled());
        // Left and opened again, the test keeps the scores read before.
        test.onBackPressed();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idle(0);
        result(lesson, test);
        lesson = (PersonCourseViewControl) open(units, 0, false);
        choose = next(lesson, PageRadioListenAndChoose.class);
        ListView again = choose.findViewById(R.id.listViewContent);
        waitFor("questions again", () -> again.getChildCount() == 2);
        tap(((RadioGroup) again.getChildAt(0).findViewById(R.id.radioGroup)).getChildAt(0));
        tap(((RadioGroup) again.getChildAt(1).findViewById(R.id.radioGroup)).getChildAt(0));
        tap(choose.checkButton);
        result(lesson, choose);
        test = next(lesson, PageListenAndReadTest.class);
        tap(test.findViewById(R.id.checkButton));
        waitFor("test record", () -> recorded("test", "k1-test"));
        result(lesson, test);

        // Listen and read: a sentence read badly scores low; reading them as written passes the page.
        PageListenAndReadActivity page = next(lesson, PageListenAndReadActivity.class);
        ListView rows = page.findViewById(R.id.listViewContent);
        waitFor("rows", () -> rows.getChildCount() == 3);
        View row = rows.getChildAt(0);
        rows.performItemClick(row, 0, 0);
        Microphone.setSpeech("good evening how old");
        tap(row.findViewById(R.id.speakView));
        waitFor("first score", () -> page.scores.size() == 1);
        assertTrue((Float) page.scores.get("k1-t1") < 2.5f);
        assertFalse(page.findViewById(R.id.checkButton).isEnabled());
        readAll(rows, R.id.speakView);
        assertTrue(text(page, R.id.averageScore).endsWith("分"));

        // A sentence with a recording plays it (the device knows the file); one without is spoken.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        for (String name : new String[] {"k1-t1.wav", "k1-t2.wav"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse(VoiceUrls.getVoiceTopicResUrl(name))), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        rows.performItemClick(row, 0, 0);
        tap(row.findViewById(R.id.playView));
        waitFor("recording playing", () -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        idle(600);
        View third = rows.getChildAt(2);
        rows.performItemClick(third, 2, 2);
        tap(third.findViewById(R.id.playView));
        idle(600);
        assertEquals(1, players.size());
        // A word of the shown row opens its dictionary entry; listen-all walks the rows.
        rows.performItemClick(row, 0, 0);
        TextView stem = row.findViewById(R.id.stem_en);
        ((Spanned) stem.getText()).getSpans(0, stem.length(), ClickableSpan.class)[1].onClick(stem);
        assertEquals(View.VISIBLE, page.findViewById(R.id.dictLinear).getVisibility());
        tap(page.findViewById(R.id.listenAll));
        waitFor("listen all", () -> {
            idle(100); // the recordings play in the device's time
            return page.playingPosition == 2;
        });

        // Repeat after me: each segment is spoken, then heard; a wrong try is red and repeats.
        tap(row.findViewById(R.id.gendu));
        PageRepeatAfterMeActivity repeat = next(page, PageRepeatAfterMeActivity.class);
        TextView en = repeat.findViewById(R.id.stemEN);
        assertEquals("Good morning. How are you? ", en.getText().toString());
        assertEquals("早上好。 你好吗？ ", text(repeat, R.id.stemCN));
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

        // Submitting records the scores and hands the lesson on to its test.
        tap(page.findViewById(R.id.checkButton));
        waitFor("study record", () -> recorded("study", "k1-lr"));
        assertTrue(recorded("study", "" + page.scores.get("k1-t3")));
        result(lesson, page);
        PersonCourseReviewControl exam = next(lesson, PersonCourseReviewControl.class);
        assertTrue(lesson.isFinishing());

        // The listening test: four sentences heard and picked right, 25 each, passed.
        Activity over = quiz(exam, true, true, true, true);
        assertEquals(100f, UserLearningData.getTestScore(null), 0f);
        assertEquals("恭喜你，测试通过", text(over, R.id.title));
        waitFor("finish count", () -> UserLearningData.getElseJson("c1") != null
                && UserLearningData.getElseJson("c1").optInt("finish") == 1);
        tap(over.findViewById(R.id.section_goon));
        result(exam, over);
        assertTrue(exam.isFinishing());

        // Back on the unit cards and the chapter map: the lesson is marked finished.
        comeBack(units);
        waitFor("done mark", () -> units.coverViews[0].findViewById(R.id.haveDone).getVisibility() == View.VISIBLE);
        units.onBackPressed();
        comeBack(map);
        waitFor("map progress", () -> "33%".equals(text(map, R.id.textProgress)));
    }

    /**
     * The second unit: its test (listen and read, listen and choose; no listening test, so not
     * passed), then its topic screens to the lesson's end, whose finished mark holds offline.
     */
    @Test
    public void topicScreens() {
        CourseChapterActivity units = chapter("c1", "p1");
        PersonCourseReviewControl exam = (PersonCourseReviewControl) open(units, 1, true);
        PageListenAndReadReviewActivity review = next(exam, PageListenAndReadReviewActivity.class);
        readAll(review.findViewById(R.id.listViewContent), R.id.speakView);
        tap(review.findViewById(R.id.checkButton));
        waitFor("exercise record", () -> recorded("exercise", "k2-rlr"));
        result(exam, review);
        PageRadioListenAndChoose choose = next(exam, PageRadioListenAndChoose.class);
        ListView questions = choose.findViewById(R.id.listViewContent);
        waitFor("question", () -> questions.getChildCount() == 1);
        tap(((RadioGroup) questions.getChildAt(0).findViewById(R.id.radioGroup)).getChildAt(0));
        tap(choose.checkButton);
        result(exam, choose);
        PageLessonOverActivityReview failed = next(exam, PageLessonOverActivityReview.class);
        assertEquals("抱歉，测试失败", text(failed, R.id.title));
        tap(failed.findViewById(R.id.section_goon));
        result(exam, failed);
        // Opened again, the reading page keeps the scores read before.
        PageListenAndReadReviewActivity again = next(open(units, 1, true), PageListenAndReadReviewActivity.class);
        assertTrue(again.findViewById(R.id.checkButton).isEnabled());

        PersonCourseViewControl lesson = (PersonCourseViewControl) open(units, 1, false);
        TopicWordList words = next(lesson, TopicWordList.class);
        // The tiles start one spacing in from the group's own edge.
        assertEquals(DensityUtil.dipToPx(words, 5.0f), words.waitChooseGroup.getChildAt(0).getLeft());
        for (String w : new String[] {"Good", "morning", "teacher"}) {
            for (Object tile : words.waitChooseGroup.getAllChild()) {
                if (w.equals(((TextView) tile).getText().toString()) && ((View) tile).isShown()) {
                    tap((View) tile);
                    break;
                }
            }
        }
        tap(words.checkButton);
        assertEquals("正确", text(words, R.id.result));
        tap(words.checkButton);
        result(lesson, words);

        TopicImageRadio radio = next(lesson, TopicImageRadio.class);
        assertEquals("sun", radio.items.get(0).getContentDescription());
        tap(radio.items.get(0));
        tap(radio.findViewById(R.id.checkButton));
        assertEquals("正确", text(radio, R.id.result));
        tap(radio.findViewById(R.id.checkButton));
        result(lesson, radio);

        TopicCheckBox box = next(lesson, TopicCheckBox.class);
        tap((View) box.checkBoxes.get(0));
        tap((View) box.checkBoxes.get(2));
        tap(box.checkButton);
        assertEquals("正确", text(box, R.id.result));
        tap(box.checkButton);
        result(lesson, box);

        TopicLable label = next(lesson, TopicLable.class);
        tap(label.findViewById(R.id.playButton));
        label.contentEdit.setText("谢谢你");
        tap(label.checkButton);
        assertEquals("正确", text(label, R.id.result));
        tap(label.checkButton);
        result(lesson, label);

        TopicDictation dictation = next(lesson, TopicDictation.class);
        tap(dictation.findViewById(R.id.lesserButton));
        tap(dictation.findViewById(R.id.largeButton));
        dictation.contentInput.setText("Good night");
        tap(dictation.checkButton);
        assertEquals("正确", text(dictation, R.id.result));
        assertFalse(dictation.contentInput.isEnabled());
        // Back asks before leaving the lesson.
        dictation.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出吗？", shadowOf(ask).getMessage().toString());
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        tap(dictation.checkButton);
        result(lesson, dictation);

        TopicImageInupt input = next(lesson, TopicImageInupt.class);
        waitForPicture(input.findViewById(R.id.item_image0));
        input.contentEdit.setText("banana");
        tap(input.checkButton);
        assertEquals("不正确", text(input, R.id.result));
        // The connection drops before the last page closes: the lesson's end reaches no server.
        StubServer.stop();
        tap(input.checkButton);
        result(lesson, input);

        // The end of the lesson marks it finished on the unit card from what the app keeps.
        PageLessonOverActivity over = next(lesson, PageLessonOverActivity.class);
        tap(over.findViewById(R.id.section_goon));
        result(lesson, over);
        assertTrue(lesson.isFinishing());
        comeBack(units);
        waitFor("done mark", () -> units.coverViews[1].findViewById(R.id.haveDone).getVisibility() == View.VISIBLE);
    }

    /** The card games of a game class, then the animal quiz: 3 right of 4 cards is 75, not passed. */
    @Test
    public void gamePages() {
        CourseChapterActivity units = chapter("c2", "p3");
        PersonCourseReviewControl game = (PersonCourseReviewControl) open(units, 0, true);
        for (Activity page = next(game); !(page instanceof PageLessonOverActivityReview); page = next(game)) {
            Page p = (Page) page.getIntent().getSerializableExtra("page");
            if (page instanceof PageGameListenChoose) {
                OptionCardGame g = (OptionCardGame) p.getTopicMap().get(p.getTopicKeys().get(0));
                int[] ids = {R.id.lcImageRadio0, R.id.lcImageRadio1, R.id.lcImageRadio2, R.id.lcImageRadio3};
                View right = page.findViewById(ids[g.getStCard()]);
                waitFor("cards", () -> right.isShown() && right.isEnabled());
                tap(right);
                assertEquals(View.VISIBLE, page.findViewById(R.id.imageResult).getVisibility());
            } else {
                PageGameViewAndRead read = (PageGameViewAndRead) page;
                Microphone.setSpeech(((ViewCardAndReadGame) p.getTopicMap().get(p.getTopicKeys().get(0))).getStem());
                tap(read.findViewById(R.id.viewAndRead).findViewById(R.id.speakView));
                waitFor("stars", () -> read.checkButton.isEnabled());
                assertTrue((Float) read.params.values().iterator().next() >= 3f);
            }
            tap(page.findViewById(R.id.checkButton));
            result(game, page);
        }
        waitFor("5 records", () -> StubServer.records("record").size() == 5);

        PersonCourseReviewControl quiz = (PersonCourseReviewControl) open(units, 1, true);
        Activity over = quiz(quiz, true, false, true, true);
        assertEquals(75f, UserLearningData.getTestScore(null), 0f);
        assertEquals("抱歉，测试失败", text(over, R.id.title));
    }
}
