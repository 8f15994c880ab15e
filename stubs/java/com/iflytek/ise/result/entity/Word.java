// Part of the stand-in for the iFlytek speech-evaluation result classes (com.iflytek.ise.result,
// vendor sample code served by no registry), written from the app's callers.
package com.iflytek.ise.result.entity;

public class Word {
    /** The word as evaluated ("sil"/"fil" for silence and filler). */
    public String content;
    /** Score 0..5. */
    public float total_score;
}
