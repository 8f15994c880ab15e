package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.el.android.entity.LeResult;
import com.el.android.entity.WordInfo;
import com.el.android.service.OptionChecker;
import com.el.android.service.client.CourseService;
import com.el.android.service.learning.CourseState;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.WordParser;
import com.galvivo.college.beans.ta.User;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.games.Card;
import com.galvivo.college.beans.tr.games.OptionCardGame;
import com.galvivo.college.beans.tr.pages.ExercisePage;
import com.galvivo.college.client.ClassControl;
import com.iflytek.ise.result.xml.XmlResultParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The rules the lesson screens rest on: the class control's page order and answer records (learn,
 * practice and game classes), the option checker's grading, the pass rules and the word scores of
 * an evaluation report.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonRulesTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    @After
    public void reset() throws IOException {
        AppTestSupport.reset();
    }

    /** Fetches a lesson as the unit cover does and rebuilds it as the lesson controls do. */
    private static ClassControl lesson(String course, String classId, boolean review) {
        StubServer.enrol(PHONE, course);
        if (UserLearningData.getUserJson() == null) {
            logIn(PHONE, PASSWORD);
        }
        assertNotNull(new CourseService().fetchCourseUrl(course, classId, review));
        ClassControl control = CourseState.getInstance().loadClient(course, classId, review + "");
        assertNotNull(control);
        assertEquals(classId, CourseState.getCurrentClass().getId());
        return control;
    }

    private static Object[] record(Map answers, String topicId) {
        return (Object[]) answers.get(UserLearningData.getUserId() + "_" + topicId);
    }

    @Test
    public void learnClassPagesInStrategyOrderAndAnswerRecords() {
        ClassControl control = lesson("c1", "k1", false);
        User user = new User();
        user.setId(UserLearningData.getUserId());
        Page exercise = control.nextPage();
        assertEquals("ExercisePage", exercise.getClass().getSimpleName());
        assertEquals(Arrays.asList("k1-t4", "k1-t5"), exercise.getTopicKeys());
        assertEquals(2, exercise.getTopicMap().size());
        assertEquals(33, control.getPercent());
        assertEquals(0, control.getProgress(ExercisePage.class.getName()));
        // A choice is right when it equals an expected answer, in any case.
        Map answers = control.recordAnswer(null, "k1-t4", "i am FINE", user);
        assertEquals(Arrays.asList(user, "k1-t4", "i am FINE", Boolean.TRUE), Arrays.asList(record(answers, "k1-t4")));
        assertEquals(Boolean.FALSE, record(control.recordAnswer(null, "k1-t5", "I like tea", user), "k1-t5")[3]);
        assertEquals(100, control.getProgress(ExercisePage.class.getName()));

        assertEquals("TestPage", control.nextPage().getClass().getSimpleName());
        assertEquals(66, control.getPercent());
        assertEquals("LRPage", control.nextPage().getClass().getSimpleName());
        assertEquals(100, control.getPercent());
        // A read-aloud topic counts as right from 3 stars up.
        assertEquals(Boolean.TRUE, record(control.recordAnswer(null, "k1-t1", "3.0", user), "k1-t1")[3]);
        assertEquals(Boolean.FALSE, record(control.recordAnswer(null, "k1-t2", "2.9", user), "k1-t2")[3]);
        assertNull(control.nextPage());
    }

    @Test
    public void optionCheckerGradesTheJoinedAnswerOfTheCurrentPage() {
        ClassControl control = lesson("c1", "k2", false);
        assertEquals("WordList", control.nextPage().getTopicMap().get("k2-t1").getClass().getSimpleName());
        assertEquals("正确", OptionChecker.getAnswerResult(Arrays.asList("Good", "morning", "teacher"), "k2-t1"));
        assertEquals("不正确", OptionChecker.getAnswerResult(Arrays.asList("morning", "Good", "teacher"), "k2-t1"));
        control.nextPage();
        assertTrue(OptionChecker.isAnswerCorrect(Arrays.asList("sun"), "k2-t2"));
        assertFalse(OptionChecker.isAnswerCorrect(Arrays.asList("moon"), "k2-t2"));
        control.nextPage();
        assertEquals("正确", OptionChecker.getAnswerResult(Arrays.asList("Hello", "Good morning"), "k2-t3"));
        assertEquals("不正确", OptionChecker.getAnswerResult(Arrays.asList("Hello"), "k2-t3"));
        // Progress of the lesson's pages: three of six strategies.
        assertEquals(50, OptionChecker.getCurrentTopicIndex());
    }

    @Test
    public void gameClassesDrawCardPagesUntilTheMaximum() {
        ClassControl control = lesson("c2", "k4", true);
        Set<String> kinds = new HashSet<>();
        int pages = 0;
        for (Page p = control.nextPage(); p != null; p = control.nextPage()) {
            pages++;
            kinds.add(p.getClass().getSimpleName());
            Object game = p.getTopicMap().get(p.getTopicKeys().get(0));
            if (game instanceof OptionCardGame) {
                OptionCardGame g = (OptionCardGame) game;
                assertEquals(4, g.getCards().length);
                assertEquals(g.getStem(), g.getCards()[g.getStCard()].getName());
            }
        }
        assertEquals(5, pages);
        assertTrue(kinds.toString(), Arrays.asList("OptionCardPage", "ViewCardAndReadPage").containsAll(kinds));
        assertEquals(100, control.getProgress(Page.class.getName()));

        // The quiz class lists three cards a page, one of them the card spoken.
        control = lesson("c2", "k5", true);
        for (int i = 0; i < 4; i++) {
            Page p = control.nextPage();
            assertEquals("ListCardPage", p.getClass().getSimpleName());
            OptionCardGame g = (OptionCardGame) p.getTopicMap().get(p.getTopicKeys().get(0));
            Card[] cards = g.getCards();
            assertEquals(3, cards.length);
            assertEquals(g.getStem(), cards[g.getStCard()].getName());
        }
        assertNull(control.nextPage());
    }

    @Test
    public void learnPagesPassAtAnAverageOfTwoAndAHalf() {
        PageListenAndReadActivity page = new PageListenAndReadActivity();
        float passScore = 2.5f * 2;
        Map<String, Float> scores = new HashMap<>();
        scores.put("a", 2.4f);
        assertEquals(-1, page.submitIfPassed(scores, 2, passScore));
        scores.put("b", 2.5f);
        assertEquals(0, page.submitIfPassed(scores, 2, passScore));
        scores.put("b", 2.6f);
        assertEquals(1, page.submitIfPassed(scores, 2, passScore));
        assertEquals(1, UserLearningData.getStateValue("0", null));
    }

    @Test
    public void wordScoresFromTheEvaluationReport() {
        String xml = "<?xml version=\"1.0\" ?><xml_result><read_sentence lan=\"en\" type=\"study\"><rec_paper>"
                + "<read_chapter content=\"Good morning.\" total_score=\"3.5\" is_rejected=\"false\">"
                + "<sentence content=\"Good morning.\" index=\"0\">"
                + "<word content=\"good\" total_score=\"4.0\"></word>"
                + "<word content=\"morning\" total_score=\"3.2\"></word>"
                + "<word content=\"fil\" total_score=\"0\"></word>"
                + "</sentence></read_chapter></rec_paper></read_sentence></xml_result>";
        // The words found in the segment "Good morning." which starts at 4 in the whole text.
        LeResult result = WordParser.convertResultToLeResult(new XmlResultParser().parse(xml), 4, "Good morning.");
        assertEquals(3.5f, result.getTotal_score(), 0.001f);
        List<WordInfo> words = result.getWords();
        assertEquals(2, words.size());
        assertEquals(4, words.get(0).getStart());
        assertEquals(8, words.get(0).getEnd());
        assertEquals(4.0f, words.get(0).getScore(), 0.001f);
        assertEquals(9, words.get(1).getStart());
        assertEquals(16, words.get(1).getEnd());
        // A pause after a word takes a quarter off its score.
        assertEquals(2.4f, words.get(1).getScore(), 0.001f);

        List<WordInfo> raw = WordParser.parseXmlWords(xml, 0, "Good morning.");
        assertEquals(3, raw.size());
        assertEquals(3.2f, raw.get(1).getScore(), 0.001f);
        assertEquals(1, raw.get(2).getType());

        // After a misheard word the next one is looked for behind the last match, not from the start.
        String again = xml.replace("Good morning.", "Good, good.")
                .replace("<word content=\"morning\" total_score=\"3.2\"></word><word content=\"fil\" total_score=\"0\"></word>",
                        "<word content=\"bad\" total_score=\"0\"></word><word content=\"good\" total_score=\"3.2\"></word>");
        words = WordParser.convertResultToLeResult(new XmlResultParser().parse(again), 0, "Good, good.").getWords();
        assertEquals(2, words.size());
        assertEquals(6, words.get(1).getStart());
    }
}
