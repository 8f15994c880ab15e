/*
 * Drives a SpeakerView from speech recognizer callbacks. Partial results are appended to two
 * buffers, one for raw strings and one for parsed text. On the last result, the elapsed time is
 * booked as "speaker" learning time and the parsed text is aligned against the view's reference
 * text by EvaluatorController. The resulting LeResult goes to the view's result listener in a map
 * with type "0".
 */
package com.el.ui.common.widget;

import android.os.Bundle;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.SpeechResultParser;
import com.el.android.entity.LeResult;
import com.el.android.service.learning.CourseState;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.WordParser;
import com.galvivo.college.client.EvaluatorController;
import com.galvivo.college.client.WordResult;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class SpeakerRecognizerListener
  implements RecognizerListener
{
  final SpeakerView view;
  private StringBuffer textBuffer;
  /**
   * Parsed text of every partial result so far; this is the text that gets aligned.
   */
  private StringBuffer resultBuffer;
  private long beginTime;
  
  SpeakerRecognizerListener(SpeakerView speakerView)
  {
    this.view = speakerView;
    this.textBuffer = new StringBuffer();
    this.resultBuffer = new StringBuffer();
    this.beginTime = 0L;
  }
  
  public void onBeginOfSpeech()
  {
    // The view's startTime only feeds the duration log on the last result. beginTime drives
    // learning time and is zeroed once booked.
    this.view.startTime = System.currentTimeMillis();
    this.beginTime = new Date().getTime();
    AppLog.logInfo("SpeakerView", "RecognizerListener==onBeginOfSpeech");
    this.view.startAnimation();
  }
  
  public void onEndOfSpeech()
  {
    AppLog.logInfo("SpeakerView", "=====RecognizerListener=======onEndOfSpeech==================");
    this.view.stopAndReset();
  }
  
  public void onError(SpeechError error)
  {
    AppLog.logInfo("SpeakerView", "RecognizerListener error====" + error);
    this.beginTime = 0L;
    this.textBuffer = new StringBuffer();
    this.resultBuffer = new StringBuffer();
    if (error != null)
    {
      AppLog.logInfo("SpeakerView", "RecognizerListener error：" + error);
      // Only these three error codes reset the view; every error is still shown as a toast.
      if ((error.getErrorCode() == 11401) || (error.getErrorCode() == 10118) || (error.getErrorCode() == 11404)) {
        this.view.reset();
      }
      this.view.showToast(error.getErrorDescription());
    }
    else
    {
      AppLog.logInfo("SpeakerView", "recognizer over");
    }
  }
  
  public void onEvent(int eventType, int arg1, int arg2, Bundle extras) {}
  
  public void onResult(RecognizerResult result, boolean isLast)
  {
    // Each partial result is added before the isLast check, so the last chunk is part of the
    // aligned text too.
    this.textBuffer.append(result.getResultString());
    this.textBuffer.append("\n");
    String text = SpeechResultParser.parseSpeechResult(result.getResultString());
    this.resultBuffer.append(text);
    if (isLast)
    {
      if (this.beginTime != 0L)
      {
        UserLearningData.addLearningTime(new Date().getTime() - this.beginTime, "speaker");
        this.beginTime = 0L;
      }
      AppLog.logInfo("SpeakerView", "time===" + (System.currentTimeMillis() - this.view.startTime));
      long alignStart = System.currentTimeMillis();
      AppLog.logInfo("SpeakerView", "======原串=========" + this.view.refText + "======结果=====" + this.resultBuffer.toString());
      // Alignment also uses the course's cached map, the view's speeches and its difficulty; how
      // long it took is logged just below.
      WordResult wordResult = EvaluatorController.alignWithSpeeches(this.view.refText, this.resultBuffer.toString(), CourseState.getInstance().getCachedMap(), this.view.speeches, this.view.getDifficulty());
      AppLog.logInfo("SpeakerView", "=============耗时=========" + (System.currentTimeMillis() - alignStart) + "==result  大小==");
      // A null LeResult means there is nothing to score and leads to the retry toast.
      LeResult leResult = WordParser.convertToLeResult(wordResult, 0);
      if (leResult != null)
      {
        float totalScore = leResult.getTotal_score();
        if (this.view.resultListener != null)
        {
          Map resultMap = new HashMap();
          resultMap.put("recognizerResult", this.resultBuffer.toString());
          // Type "0" marks a recognizer result; unlike the evaluator map, this one also carries
          // the recognized text.
          resultMap.put("type", "0");
          resultMap.put("result", leResult);
          resultMap.put("totalScore", totalScore);
          this.view.resultListener.onData(resultMap);
        }
      }
      else
      {
        this.view.showToast("没有输出结果，再来一次。");
      }
      // Buffers are cleared after the last result, and also on an error, so the next session starts
      // with empty buffers.
      this.textBuffer = new StringBuffer();
      this.resultBuffer = new StringBuffer();
    }
  }
  
  public void onVolumeChanged(int volume)
  {
    // Example: a reported volume of 5 becomes 20 and raises the view's index only if the index is
    // below 20.
    volume *= 4;
    if (volume > this.view.index) {
      this.view.index = volume;
    }
  }
}
