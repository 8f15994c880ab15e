/*
 * Drives a SpeakerView from pronunciation evaluator callbacks. Speech start stamps a time and
 * starts the view's animation, and speech end stops and resets it. On the last result, elapsed
 * time is booked as "speaker" learning time and the result XML is scored against the view's
 * reference text. A usable score is then parsed into an LeResult, which goes to the view's result
 * listener in a map. Volume changes only ever raise the view's shared index, which
 * SpeakerVolumeThread lowers step by step.
 */
package com.el.ui.common.widget;

import android.os.Bundle;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.entity.LeResult;
import com.el.android.service.learning.UserLearningData;
import com.el.android.service.util.WordParser;
import com.galvivo.college.client.EvaluatorController;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class SpeakerEvaluatorListener
  implements EvaluatorListener
{
  final SpeakerView view;
  /**
   * Zero means no speech start is pending; it is set on speech start and cleared on error or after
   * the time is booked.
   */
  private long startTime;
  
  SpeakerEvaluatorListener(SpeakerView speakerView)
  {
    this.view = speakerView;
    this.startTime = 0L;
  }
  
  public void onBeginOfSpeech()
  {
    this.startTime = new Date().getTime();
    this.view.startAnimation();
  }
  
  public void onEndOfSpeech()
  {
    this.view.stopAnimation();
    this.view.reset();
  }
  
  public void onError(SpeechError error)
  {
    this.startTime = 0L;
    if (error != null)
    {
      AppLog.logInfo("SpeakerView", "Evaluator error：" + error);
      // Only these three error codes reset the view; every error is still shown as a toast.
      if ((error.getErrorCode() == 11401) || (error.getErrorCode() == 10118) || (error.getErrorCode() == 11404)) {
        this.view.reset();
      }
      this.view.showToast(error.getErrorDescription());
    }
    else
    {
      AppLog.logInfo("SpeakerView", "evaluator over");
    }
  }
  
  public void onEvent(int eventType, int arg1, int arg2, Bundle extras) {}
  
  public void onResult(EvaluatorResult result, boolean isLast)
  {
    AppLog.logInfo("SpeakerView", "evaluator result :" + isLast);
    if (isLast)
    {
      if (this.startTime != 0L)
      {
        UserLearningData.addLearningTime(new Date().getTime() - this.startTime, "speaker");
        this.startTime = 0L;
      }
      if (this.view.resultListener != null)
      {
        Map resultMap = new HashMap();
        XmlResultParser parser = new XmlResultParser();
        AppLog.logInfo("SpeakerView", "==" + result.getResultString());
        Result parsedResult = parser.parse(result.getResultString());
        float score = 0.0F;
        double rawScore = EvaluatorController.scoreFromReport(this.view.refText, result.getResultString());
        // A NaN score from the controller leaves score at 0, which then falls into the no-result
        // toast below.
        if (!Double.isNaN(rawScore)) {
          score = (float)rawScore;
        }
        // a score at or below 0.3 counts as no usable result
        if (CommonUtils.compareFloat(score, 0.3F) <= 0) {
          this.view.showToast("没有输出结果，再来一次。" + score);
        }
        else
        {
          LeResult leResult = WordParser.convertResultToLeResult(parsedResult, 0, this.view.refText);
          if (leResult != null)
          {
            resultMap.put("result", leResult);
            resultMap.put("totalScore", leResult.getTotal_score());
            // Type "1" marks an evaluator result, while the recognizer listener uses "0".
            resultMap.put("type", "1");
            this.view.resultListener.onData(resultMap);
          }
          else
          {
            this.view.showToast("没有输出结果，再来一次。");
          }
        }
      }
    }
  }
  
  public void onVolumeChanged(int volume)
  {
    // Example: a reported volume of 5 becomes 20 and replaces index only if index is below 20.
    volume *= 4;
    AppLog.logInfo("SpeakerView", "aaa:" + volume);
    if (volume > this.view.index) {
      this.view.index = volume;
    }
  }
}
