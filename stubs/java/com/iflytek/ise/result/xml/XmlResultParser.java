// Part of the stand-in for the iFlytek speech-evaluation result classes (com.iflytek.ise.result,
// vendor sample code served by no registry), written from the app's callers.
// Reads the evaluation XML: the read_* tag inside <rec_paper> carries total_score and
// is_rejected, each <sentence> holds <word content=".." total_score=".."> elements.
// Missing attributes read as 0/false/null.
package com.iflytek.ise.result.xml;

import android.util.Xml;

import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.entity.Sentence;
import com.iflytek.ise.result.entity.Word;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

public class XmlResultParser {

    /** Returns null for empty input; on malformed XML, what was read up to the fault. */
    public Result parse(String xml) {
        if (xml == null || xml.trim().isEmpty()) {
            return null;
        }
        Result result = null;
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new StringReader(xml));
            boolean inPaper = false;
            Sentence sentence = null;
            Word word = null;
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                String tag = p.getName();
                if (ev == XmlPullParser.START_TAG) {
                    if (result == null) {
                        result = new Result();
                    }
                    if ("rec_paper".equals(tag)) {
                        inPaper = true;
                    } else if (inPaper && tag.startsWith("read_") && sentence == null) {
                        result.total_score = number(p, "total_score");
                        result.is_rejected = Boolean.parseBoolean(p.getAttributeValue(null, "is_rejected"));
                    } else if ("sentence".equals(tag)) {
                        sentence = new Sentence();
                    } else if ("word".equals(tag)) {
                        word = new Word();
                        word.content = p.getAttributeValue(null, "content");
                        word.total_score = number(p, "total_score");
                    }
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("word".equals(tag) && word != null && sentence != null) {
                        sentence.words.add(word);
                        word = null;
                    } else if ("sentence".equals(tag) && sentence != null) {
                        result.sentences.add(sentence);
                        sentence = null;
                    } else if ("rec_paper".equals(tag)) {
                        inPaper = false;
                    }
                }
            }
        } catch (Exception e) {
            android.util.Log.w("XmlResultParser", "bad evaluation result", e);
        }
        return result;
    }

    private static float number(XmlPullParser p, String name) {
        String v = p.getAttributeValue(null, name);
        return v == null || v.isEmpty() ? 0f : Float.parseFloat(v);
    }
}
