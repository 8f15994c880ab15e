/*
 * Audio loop test screen built on a plain Activity rather than the project's base classes.
 * onCreate inflates the layout, sets the title, finds six buttons in initViews and then attaches
 * listeners in bindListeners, each listener constructed with this activity. The static
 * AudioRecorderManager is created once when the class loads and is shared by every instance of
 * this activity. onClick only logs.
 */
package com.solvevo.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.solvevo.audio.AudioRecorderManager;

/**
 * 音频对话（录音加回放）
 *
 */
public class TestRecordPlayActivity extends Activity implements View.OnClickListener {

    static AudioRecorderManager recordPlayer = new AudioRecorderManager();

    /**
     * 开始编码
     */
    Button startEncodeButton;
    /**
     * 结束编码
     */
    Button stopEncodeButton;
    /**
     * 开始播放编码后的声音
     */
    Button startPlayButton;
    /**
     * 结束播放编码后的声音
     */
    Button stopPlayButton;
    private Button interphoneButton;
    private Button interphonePlayButton;


    private void initViews() {
        startEncodeButton = (Button) findViewById(R.id.startEncode);
        stopEncodeButton = (Button) findViewById(R.id.stopEncode);
        startPlayButton = (Button) findViewById(R.id.startPlay);
        stopPlayButton = (Button) findViewById(R.id.stopPlay);

        // Both stop buttons start disabled, so only the start buttons can be pressed at first.
        stopEncodeButton.setEnabled(false);
        stopPlayButton.setEnabled(false);

        interphoneButton = (Button) findViewById(R.id.interphone);
        interphonePlayButton = (Button) findViewById(R.id.interphonePlay);
    }

    private void bindListeners() {
        startEncodeButton.setOnClickListener(new PrimaryToggleClickListener(
                this));

        // 监听关闭编码
        stopEncodeButton
                .setOnClickListener(new SecondaryToggleClickListener(this));

        // 监听启动播放
        startPlayButton.setOnClickListener(new PrimaryRecordClickListener(this));
        // 监听关闭播放
        stopPlayButton.setOnClickListener(new SecondaryRecordClickListener(this));

        // interphoneButton gets a click, a long-click and a touch listener. If the touch listener
        // returns true, it consumes the event, and the click and long-click callbacks then do not
        // fire.
        interphoneButton.setOnClickListener(new LogClickListener(this));

        interphoneButton.setOnLongClickListener(new LogLongClickListener(this));

        interphoneButton.setOnTouchListener(new VoiceRecordTouchListener(this));

        interphonePlayButton.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public void onClick(View v) {
        Log.i("TestRecordPlayActivity========", "onclick");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载页面的部件布局
        setContentView(R.layout.test_demo_audio_main);
        setTitle("音频回路");


        // initViews must run before bindListeners, because bindListeners dereferences every button
        // that initViews sets.
        initViews();

        bindListeners();
    }


}
