/*
 * Speech evaluation test screen with a speaker view and a play view. onCreate inflates the layout
 * and calls initViews, which finds the views and then attaches click listeners in initData.
 * speechListener is a DataListener built around this activity when it is constructed. appendResult
 * formats an evaluation result as text. dispatchAction stops the other view when one is used.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.widget.EditText;

import com.el.android.entity.LeResult;
import com.el.android.entity.WordInfo;
import com.el.ui.common.widget.PlayView;
import com.el.ui.common.widget.SpeakerView;
import com.solvevo.callback.DataListener;
import com.solvevo.main.base.BaseActivity;

import java.util.List;

/**
 * 测试语音识别
 */
public class TestVoiceActivity extends BaseActivity {

    PlayView playView;
    SpeakerView speakerView;
    EditText resultText;
    EditText inputContent;
    String pendingText = "";

    /**
     * 请记得定义类的常量，便于复用和防止打错的时候能够提示
     */
    private final String tag = "TestVoiceActivity";


    /**
     * Appends a total-score line, then word(score) with a trailing comma for each word. For
     * example, a total of 80 with words a scoring 90 and b scoring 70 gives the total line
     * followed by a(90),b(70),.
     */
    protected void appendResult(LeResult result, StringBuffer buffer) {
        List<WordInfo> words = result.getWords();
        buffer.append("总分：" + result.getTotal_score() + "\n");
        for (WordInfo info : words) {
            buffer.append(info.getWord() + "(" + info.getScore() + "),");
        }
    }

    DataListener speechListener = new VoiceResultListener(this);


    @Override
    public void showToast(String string) {
        super.showToast(string);
    }

    /**
     * 根据动作标识执行不同的动作
     */
    public void dispatchAction(String dataAction) {
        // A switch on a null String throws NullPointerException, and unknown actions are ignored.
        // doPlay resets the speaker view and doSpeaker stops the play view, so starting one side
        // stops the other.
        switch (dataAction) {
            case "doPlay": {
                speakerView.stopAndReset();
                break;
            }
            case "doSpeaker": {
                playView.stop();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        inputContent = (EditText) findViewById(R.id.inputContent);
        resultText = (EditText) findViewById(R.id.result_text);
        playView = (PlayView) findViewById(R.id.playView);
        speakerView = (SpeakerView) findViewById(R.id.speakView);
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        speakerView.setOnClickListener(new SpeakClickListener(this));

        playView.setOnClickListener(new PlayClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_voice);
        initViews();

    }


}
