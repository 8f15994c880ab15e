package com.galvivo.college.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.el.android.service.learning.CourseState;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluatorControllerTest {

    private static Map<String, Double> wordScores(WordResult result) {
        Map<String, Double> scores = new HashMap<String, Double>();
        for (WordScore ws : result.getWordScores()) {
            if (ws != null) {
                scores.put(ws.getWord(), ws.getScore());
            }
        }
        return scores;
    }

    @Test
    public void alignsSpokenWordsWithTheReferenceSentence() {
        // the pronunciation dictionary from the app's assets
        Map phones = CourseState.getInstance().getCachedMap();
        String reference = "I am fine, thank you.";

        assertEquals(1.0, EvaluatorController.alignWords(reference, "i am fine thank you", phones).getTotalScore(), 1e-9);
        assertEquals(1.0, EvaluatorController.alignWords("I have two books.", "I have 2 books", phones).getTotalScore(), 1e-9);

        WordResult result = EvaluatorController.alignWords(reference, "I am nine thank", phones);
        Map<String, Double> scores = wordScores(result);
        assertEquals(1.0, scores.get("am"), 1e-9);
        assertEquals(1.0, scores.get("thank"), 1e-9);
        assertTrue(scores.get("fine") > 0 && scores.get("fine") < 1);
        assertEquals(0.0, scores.get("you"), 1e-9);
        assertTrue(result.getTotalScore() > 0.3 && result.getTotalScore() < 0.8);
    }
}
