// Part of the stand-in for the iFlytek speech-evaluation result classes (com.iflytek.ise.result,
// vendor sample code served by no registry), written from the app's callers.
package com.iflytek.ise.result.entity;

import java.util.ArrayList;

public class Sentence {
    public ArrayList<Word> words = new ArrayList<Word>();
}
