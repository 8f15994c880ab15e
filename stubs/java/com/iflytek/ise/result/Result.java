// Part of the stand-in for the iFlytek speech-evaluation result classes (com.iflytek.ise.result,
// vendor sample code served by no registry), written from the app's callers.
package com.iflytek.ise.result;

import com.iflytek.ise.result.entity.Sentence;

import java.util.ArrayList;

/** A parsed evaluation result: overall score (0..5), rejection flag and the scored sentences. */
public class Result {
    public float total_score;
    public boolean is_rejected;
    public ArrayList<Sentence> sentences = new ArrayList<Sentence>();
}
