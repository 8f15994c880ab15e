/*
 * Turns speech evaluation results into LeResult objects whose WordInfo entries carry character
 * spans in the reference text. Two inputs are handled: a WordResult with per-word offsets, whose
 * word and total scores are scaled by 5 with NaN becoming 0, and an iflytek ISE Result, whose
 * scores are used as given. For the ISE Result, findWordInfo locates each word in the text, and
 * each match passes its end and leftover text on to the next search. An unmatched fil word becomes
 * a zero-length filler entry, which mergeFillerWords later removes while discounting the word
 * before it.
 */
package com.el.android.service.util;

import com.android.dtools.util.AppLog;
import com.el.android.entity.LeResult;
import com.el.android.entity.WordInfo;
import com.galvivo.college.client.WordResult;
import com.galvivo.college.client.WordScore;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.entity.Sentence;
import com.iflytek.ise.result.entity.Word;
import com.iflytek.ise.result.xml.XmlResultParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WordParser {
    /**
     * Example: word offset 2 with offsetInTr 10, word cat and score 0.8 gives the span 12 to 15
     * and a score of 4.0. Null entries are skipped, so the list can be shorter than the array.
     */
    public static List convertWordScores(WordResult wordResult, int offsetInTr) {
        List wordList = new ArrayList();
        WordScore[] wordScores = wordResult.getWordScores();
        for (WordScore wordScore : wordScores) {
            AppLog.logInfo("SentenceToWordsUtil", "===========WordScore================" + wordScore);
            if (wordScore != null) {
                AppLog.logInfo("===========word info================", wordScore.getOffset() + " " + wordScore.getWord() + " " + wordScore.getScore() + " " + wordScore.getWeight());
                WordInfo wordInfo = new WordInfo();
                if (Double.isNaN(wordScore.getScore())) {
                    wordInfo.setScore(0);
                } else {
                    wordInfo.setScore((float) wordScore.getScore() * 5);
                }
                wordInfo.setStart(wordScore.getOffset() + offsetInTr);
                wordInfo.setWord(wordScore.getWord());
                wordInfo.setEnd(wordScore.getOffset() + offsetInTr + wordScore.getWord().length());
                wordList.add(wordInfo);
            }
       
        }
        return wordList;
    }
    
    public static List splitSentenceWords(String recognizeStrFor) {
        String[] strings = recognizeStrFor.split(" ");
        List wordList = new ArrayList();
        int currentPosition = 0;
        for (String string : strings) {
            WordInfo wordInfo = new WordInfo();
            wordInfo.setStart(currentPosition);
            wordInfo.setWord(string);
            wordInfo.setEnd(currentPosition + string.length());
            currentPosition = currentPosition + string.length() + 1;
            
            wordList.add(wordInfo);
        }
        
        return wordList;
    }
    
    /**
     * Uses a substring search, so a word can match inside a longer one. Example: start 5, leftover
     * the cat sat and word cat give offset 4, the span 9 to 12 and the leftover ' sat'. A matched
     * entry gets its span, length and leftover but not its word text or type.
     */
    public static WordInfo findWordInfo(int startPosition, String leaveStr, String txtWord) {
        WordInfo wordInfo = null;
        int offset = leaveStr.indexOf(txtWord);
        if (offset >= 0) {
            wordInfo = new WordInfo();
            wordInfo.setStart(startPosition + offset);
            wordInfo.setEnd(startPosition + offset + txtWord.length());
            wordInfo.setLength(txtWord.length());
            
            // 设置剩余字符串
            wordInfo.setLeaveString(leaveStr.substring(offset + txtWord.length(), leaveStr.length()));
        } else {
            // Only an unmatched fil becomes a filler: type 1, zero length at startPosition, with
            // the leftover unchanged so the next word searches the same text. A fil that is found
            // in the text is treated as a normal word.
            if ("fil".equals(txtWord)) {
                wordInfo = new WordInfo();
                wordInfo.setType(1);
                wordInfo.setWord(txtWord);
                wordInfo.setStart(startPosition);
                wordInfo.setEnd(startPosition);
                wordInfo.setLength(0);
                
                // 设置剩余字符串
                wordInfo.setLeaveString(leaveStr);
                wordInfo.setScore(0);
                AppLog.logInfo("SentenceToWordsUtil", "leaveStr:" + leaveStr
                        + "===word content:" + txtWord);
            } else {
                // Any other unmatched word is logged, and null is returned.
                AppLog.logInfo("SentenceToWordsUtil", "leaveStr:" + leaveStr
                        + "===word content:" + txtWord);
            }
        }
        
        return wordInfo;
    }
    
    /**
     * Matches result words to txtContent in order. The first search runs over the lowercased text
     * from offset len, and each later one continues from the previous end and leftover. The
     * leftover search is case sensitive. An unmatched word is skipped, and the next word continues
     * from the last matched word. Returns null only when result is null.
     */
    public static List convertResultWords(Result result, int len, String txtContent) {
        List wordList = null;
        if (result != null) {
            ArrayList<Sentence> sentenceList = result.sentences;
            wordList = new ArrayList();
            WordInfo lastWordInfo = null;
            for (Sentence sentence : sentenceList) {
                ArrayList<Word> wordArray = sentence.words;
                for (Word word : wordArray) {
                    // 找到对应的评测结果
                    WordInfo foundWordInfo;
                    if (lastWordInfo == null) {
                        foundWordInfo = WordParser.findWordInfo(len, txtContent.toLowerCase(Locale.getDefault()), word.content);
                    } else {
                        // After a filler the search restarts at the same position, because a
                        // filler keeps its end equal to its start and leaves the leftover
                        // unchanged.
                        foundWordInfo = WordParser.findWordInfo(lastWordInfo.getEnd(), lastWordInfo.getLeaveString(), word.content);
                    }
                    if (foundWordInfo != null) {
                        lastWordInfo = foundWordInfo;
                        // This replaces a filler's 0 score with the engine's score;
                        // convertResultToLeResult then drops fillers through mergeFillerWords.
                        lastWordInfo.setScore(word.total_score);
                        wordList.add(lastWordInfo);
                    }
                }
            }
        }
        
        return wordList;
    }
    
    /**
     * The parsed Result is used directly, so xmlContent must parse to one; filler entries stay in
     * the returned list.
     */
    public static List parseXmlWords(String xmlContent, int len, String txtContent) {
        XmlResultParser xmlResultParser = new XmlResultParser();
        Result result = xmlResultParser.parse(xmlContent);
        
        ArrayList<Sentence> sentenceList = result.sentences;
        
        List wordList = new ArrayList();
        WordInfo lastWordInfo = null;
        for (Sentence sentence : sentenceList) {
            ArrayList<Word> wordArray = sentence.words;
            for (Word word : wordArray) {
                // 找到对应的评测结果
                WordInfo foundWordInfo;
                if (lastWordInfo == null) {
                    foundWordInfo = WordParser.findWordInfo(len, txtContent.toLowerCase(Locale.getDefault()), word.content);
                } else {
                    foundWordInfo = WordParser.findWordInfo(lastWordInfo.getEnd(), lastWordInfo.getLeaveString(), word.content);
                }
                if (foundWordInfo != null) {
                    lastWordInfo = foundWordInfo;
                    lastWordInfo.setScore(word.total_score);
                    wordList.add(lastWordInfo);
                }
            }
        }
        
        return wordList;
    }
    
    /**
     * Kept words only ever come before i, so endIndex always settles on the last kept word.
     * Example: a 4.0, fil, fil, b 3.0 gives a 2.25 and b 3.0. A leading filler is dropped with no
     * discount.
     */
    public static List mergeFillerWords(List wordInfoList) {
        List newWordInfoList = new ArrayList();
        for (int i = 0; i < wordInfoList.size(); i++) {
            WordInfo wordInfo = (WordInfo) wordInfoList.get(i);
            // 停顿词
            if (wordInfo.getType() == 1) {
                // 把前一个单词的分数做一定程度的打折
                if ((i - 1) >= 0 && !newWordInfoList.isEmpty()) {
                    int size = newWordInfoList.size();
                    int endIndex = i - 1;
                    if (endIndex > (size - 1)) {
                        endIndex = size - 1;
                    }
                    AppLog.logInfo("SentenceToWordsUtil", "影响前：" + ((WordInfo)newWordInfoList.get(endIndex)).getScore());
                    ((WordInfo)newWordInfoList.get(endIndex)).setScore((float)(((WordInfo)newWordInfoList.get(endIndex)).getScore() * 0.75));
                    AppLog.logInfo("SentenceToWordsUtil", "影响后：" + ((WordInfo)newWordInfoList.get(endIndex)).getScore());
                }
            } else {
                newWordInfoList.add(wordInfo);
            }
        }
        
        return newWordInfoList;
    }
    
    /**
     * Null input gives null; the total score uses the same ×5 scale as convertWordScores, so a
     * total of 0.6 becomes 3.0.
     */
    public static LeResult convertToLeResult(WordResult wordResult, int offset) {
        LeResult leResult = null;
        if (wordResult != null) {
            AppLog.logInfo("SentenceToWordsUtil", "====个数=========" + wordResult.getWordScores().length);
            leResult = new LeResult();
            List wordInfoList = WordParser.convertWordScores(wordResult, offset);
            if (Double.isNaN(wordResult.getTotalScore())) {
                leResult.setTotal_score(0);
            } else {
                leResult.setTotal_score((float) wordResult.getTotalScore() * 5);
            }
            leResult.setWords(wordInfoList);
        }
        
        return leResult;
    }
    
    /**
     * Null input gives null; total_score is copied unscaled, and the words are aligned to txtWords
     * from offset before fillers are folded in.
     */
    public static LeResult convertResultToLeResult(Result result, int offset, String txtWords) {
        LeResult leResult = null;
        if (result != null) {
            leResult = new LeResult();
            List wordInfoList = WordParser.convertResultWords(result, offset, txtWords);
            List newWordInfoList = WordParser.mergeFillerWords(wordInfoList);
            leResult.setTotal_score(result.total_score);
            leResult.setWords(newWordInfoList);
        }
        
        return leResult;
    }
}
