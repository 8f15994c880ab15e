/*
 * Shows one listen-and-read sentence and lets the user play it by speech synthesis, read it aloud
 * for evaluation, play the recording back, and run speech recognition, with a click listener on
 * each button. bindTopic stores a ListenAndRead topic and builds spannableStem, and it must run
 * before the panel and control methods, which read both. Each of the four actions has a control
 * method that takes a numeric step code and records its state in actionStates. handleAction stops
 * whatever the previously recorded action left running. hidePanel and resetPlayback stop every
 * active action and the shared timer thread.
 */
package com.el.ui.topic.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.speech.AudioPlayer;
import com.el.android.service.speech.XunfeiSpeechEvaluator;
import com.el.android.service.speech.XunfeiSpeechRecognizer;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.el.ui.common.widget.RoundProgressBar;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.callback.DataListener;
import com.solvevo.callback.StateListener;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ListenAndReadItemTest extends TopicBaseView {

    private final String logTag = "ListenAndReadItem";
    private LinearLayout rootLayout;
    private LinearLayout operationsLayout;

    private ImageView playButton;
    private ImageView palyBackButton;
    private ImageView speakButton;
    private ImageView readButton;

    private RoundProgressBar playProgress;
    private RoundProgressBar playBackProgress;
    private RoundProgressBar speakProgress;
    private RoundProgressBar readProgress;

    // 句子
    private TextView stemEn;
    // 翻译
    private TextView stemCn;
    // 跟读
    private ImageView followButton;
    // 显示分数
    private TextView starScore;
    // 分数图标
    private ImageView starIcon;
    // 识别结果显示
    private TextView recognitionResult;

    private RoundedImageView roleAvatar;

    private SpannableString spannableStem;

    DataListener callBackListener;

    @SuppressLint("HandlerLeak")
    Handler handler = new ProgressHandler(this);

    /**
     * The four listener fields are built once, each with this view, and handed to the synthesizer,
     * player, evaluator and recognizer whenever the matching action starts.
     */
    public SynthesizerListener synthesizerListener = new SynthesizerCallback(this);
    private StateListener playBackListener = new PlayProgressListener(this);
    public EvaluatorListener evaluatorListener = new ListenAndReadTestEvaluatorListener(this);
    private RecognizerListener recognizerListener = new ListenAndReadRecognizerListener(this);

    String topicId;
    String pageId;
    ListenAndRead topic;
    Context context;

    //-1无指令， 0 播放句子,  1 录音, 2 播放录音, 3 跟读
    int lastAction = -1;
    /**
     * State of each action, indexed by the same codes as lastAction: 0 idle, 1 running, 2 paused.
     * Only stem playback (index 0) and recording playback (index 2) ever reach 2. handleAction and
     * resetPlayback read these values to decide what to stop.
     */
    int[] actionStates = new int[4];

    int initialValue = 0;

    /**
     * One timer thread shared by the speak and read actions. The start methods set its type before
     * starting it, and both stop methods stop it whatever its type.
     */
    private ProgressTimerThread controller;
    /**
     * Upper bound used only by setProgressPalyBack; nothing in this class changes it from 100.
     */
    private int maxProgress = 100;

    boolean show = false;

    public ListenAndReadItemTest(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated into this view itself, so the findViewById calls below search it
        // and must come after this call.
        LayoutInflater.from(context).inflate(
                R.layout.listen_read_item_test, this);
        roleAvatar = (RoundedImageView) findViewById(R.id.role_touxiang);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        operationsLayout = (LinearLayout) findViewById(R.id.imageViewLinearOperations);
        playButton = (ImageView) findViewById(R.id.playImageView);
        palyBackButton = (ImageView) findViewById(R.id.palyBackImageView);
        speakButton = (ImageView) findViewById(R.id.speakImageView);
        readButton = (ImageView) findViewById(R.id.speakImageView2);
        playProgress = (RoundProgressBar) findViewById(R.id.progress_play);
        playBackProgress = (RoundProgressBar) findViewById(R.id.progress_palyBack);
        speakProgress = (RoundProgressBar) findViewById(R.id.progress_speak);
        readProgress = (RoundProgressBar) findViewById(R.id.progress_speak2);
        stemEn = (TextView) findViewById(R.id.stem_en);
        stemCn = (TextView) findViewById(R.id.stem_cn);
        followButton = (ImageView) findViewById(R.id.gendu);
        starScore = (TextView) findViewById(R.id.star_score);
        starIcon = (ImageView) findViewById(R.id.star_icon);
        recognitionResult = (TextView) findViewById(R.id.recognitionResult);
        // Listeners are attached only after every view has been found, because initListeners calls
        // setOnClickListener on those fields and a null field would throw.
        controller = new ProgressTimerThread(this);
        initListeners();
    }

    /**
     * Returns true only when the topic has at least one stem segment, so a null array and an empty
     * array count the same. topic must already be set by bindTopic.
     */
    private boolean hasStemSegments() {
        String[] segments = topic.getStemSegment();
        if (segments != null && segments.length > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The thresholds are tested from the top and the first match wins: above 4 gives the blue
     * icon, above 2.5 the default icon, and anything else, including negatives, the red one. For
     * example, 3.1 fails the first test and passes the second. The shown number comes from
     * CommonUtils.percentageInt with 5 as its second argument.
     */
    public void updateScore(float score) {
        if (CommonUtils.compareFloat(score, 4) > 0) {
            starIcon.setImageResource(R.drawable.star_icon_blue);
        } else if (CommonUtils.compareFloat(score, 2.5f) > 0) {
            starIcon.setImageResource(R.drawable.star_icon_default);
        } else {
            starIcon.setImageResource(R.drawable.star_icon_red);
        }
        starScore.setText("" + CommonUtils.percentageInt(score, 5));
    }

    /**
     * Stops whatever the previously recorded action left running or paused, then records the new
     * action without starting it. The first call after construction or resetPlayback only records.
     * Example: with lastAction 0 and actionStates[0] 1, handleAction(2) calls
     * controlStemPlayback(3) and sets lastAction to 2. action must be 0 to 3, because the next
     * call uses it as an index into actionStates.
     */
    public void handleAction(int action) {
        //先记录上次的action
        AppLog.logInfo(logTag, "lastAction=========" + lastAction);
        if (lastAction == -1) {
            lastAction = action;
            return;
        }
        // State 0 means the action is already idle, so only a running (1) or paused (2) action is
        // stopped.
        if (actionStates[lastAction] == 1 || actionStates[lastAction] == 2) {
            // Each case passes its control method's stop code: 3 for the two players, 1 for speak
            // and recognition.
            switch (lastAction) {
                case 0:
                    controlStemPlayback(3);

                    break;
                case 1:
                    controlSpeak(1);
                    break;
                case 2:
                    controlPlayBack(3);

                    break;
                case 3:
                    controlRecognizer(1);

                    break;
                default:
                    break;
            }

        }
        lastAction = action;
    }

    public void showRecognitionText(String text) {
        recognitionResult.setText(text);
    }

    /**
     * Binds the topic found under the key "topic", which must be a ListenAndRead; "pageId" is
     * optional. Without a topic the call changes nothing, and without a pageId the earlier pageId
     * is kept.
     */
    @Override
    public void bindTopic(Map data) {
        if (data.get("topic") == null)
            return;
        if (data.get("pageId") != null) {
            pageId = data.get("pageId").toString();
        }
        topic = (ListenAndRead) data.get("topic");
        topicId = topic.getId();
        // spannableStem is the single SpannableString that the later span changes edit, so it is
        // rebuilt and shown before any highlighting is applied.
        spannableStem = new SpannableString(topic.getStem());
        stemEn.setText(spannableStem);
        ///deal result
        String result = sendRequest(pageId, topic.getId());
        if (StringUtil.isNotEmpty(result)) {
            //deal result
            super.highlightWords(result, spannableStem, stemEn);
        }

        stemCn.setText(topic.getTranslation());
        // 特殊句列表
        if (hasStemSegments()) {
            followButton.setVisibility(View.VISIBLE);
            followButton.setEnabled(true);
        } else {
            followButton.setVisibility(View.INVISIBLE);
            followButton.setEnabled(false);
        }

        // The avatar URL is built from the topic id plus ".jpg", not from a photo field.
        Picasso.with(context).load(ImageUrls.topicImageUrl(topic.getId() + ".jpg")).into(roleAvatar);
    }

    /**
     * When enabled, each title segment with exactly five entries and a non-null second entry
     * becomes a bold, clickable range from Integer.parseInt(word[3]) to Integer.parseInt(word[4])
     * - 1. For example, "2" and "7" cover characters 2 to 5. Non-numeric bounds throw
     * NumberFormatException, and bounds beyond the stem throw from setSpan. When disabled, only
     * StyleSpan instances are removed. A null segment list does nothing either way.
     */
    public void setTitleSpansEnabled(boolean enabled) {
        List<String[]> list = topic.getTitleSegments();
        if (list != null) {
            if (enabled) {//show
                for (String[] word : list) {
                    if (word.length == 5) {
                        AppLog.logInfo(logTag, "ddddddddddddd==" + word[0] + "==" + word[1] + "==" + word[2] + "==" + word[3] + "==" + word[4]);
                        if (word[1] != null) {
                            spannableStem.setSpan(
                                    new UnderlineFreeClickSpan(this, new OptionsClickListener(this, word)),
                                    Integer.parseInt(word[3]), Integer.parseInt(word[4]) - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStem.setSpan(new StyleSpan(Typeface.BOLD),
                                    Integer.parseInt(word[3]), Integer.parseInt(word[4]) - 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The text is set again after each span so the TextView shows it.
                            // LinkMovementMethod is what routes taps to the click span.
                            stemEn.setText(spannableStem);
                            stemEn.setMovementMethod(LinkMovementMethod
                                    .getInstance());
                        }
                    }
                }
            } else {//hidden
                StyleSpan[] spansToRemove = spannableStem
                        .getSpans(0, stemEn.getText().length(),
                                StyleSpan.class);

                AppLog.logInfo(logTag, "spans=============" + spansToRemove.length);
                for (int i = 0; i < spansToRemove.length; i++) {
                    spannableStem.removeSpan(spansToRemove[i]);
                }
                stemEn.setText(spannableStem);
                // Clearing the movement method stops the TextView from routing taps to link spans,
                // even though this branch removes only the StyleSpans.
                stemEn.setMovementMethod(null);
            }
        }
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Opens the operation row and turns on the title spans. topic must be bound first, because
     * setTitleSpansEnabled reads it.
     */
    public void showPanel() {
        rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
        operationsLayout.setVisibility(View.VISIBLE);
        show = true;
        setTitleSpansEnabled(true);
    }

    /**
     * type selects the step: 0 start, 1 pause, 2 resume, 3 stop; any other value does nothing.
     * Each step sets actionStates[0] and the play icon to match. Start stops the synthesizer first
     * so an earlier utterance cannot overlap, then speaks the stem with synthesizerListener. Stop
     * resets progress through setProgressPaly(0), which stays below 100 and so does not loop back
     * here.
     */
    public void controlStemPlayback(int type) {
        switch (type) {
            case 0:
                actionStates[0] = 1;
                playButton.setImageResource(R.drawable.stop_blue_128);
                XunfeiSpeechSynthesizer.getInstance().stop();
                XunfeiSpeechSynthesizer.getInstance().speakTagged(
                        topic.getStem(), "0",
                        "henry", synthesizerListener);
                break;
            case 1:
                actionStates[0] = 2;
                playButton.setImageResource(R.drawable.play_blue_pause_128);
                XunfeiSpeechSynthesizer.getInstance().pause();
                break;
            case 2:
                actionStates[0] = 1;
                playButton.setImageResource(R.drawable.stop_blue_128);
                XunfeiSpeechSynthesizer.getInstance().resume();
                break;
            case 3:
                XunfeiSpeechSynthesizer.getInstance().stop();
                actionStates[0] = 0;
                playButton.setImageResource(R.drawable.play_default_128);
                setProgressPaly(0);
                break;

            default:
                break;
        }
    }

    /**
     * Closes the panel in reverse of showPanel, then stops the timer and every active action
     * through resetPlayback, which also clears lastAction.
     */
    public void hidePanel() {
        setTitleSpansEnabled(false);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.danhui));
        operationsLayout.setVisibility(View.GONE);
        show = false;
        resetPlayback();
    }

    /**
     * Uses the same step codes as controlStemPlayback, to play the recording at buildPath(pageId,
     * topicId). That is the path controlSpeak gives the evaluator, so pageId and topicId must
     * already be set.
     */
    public void controlPlayBack(int type) {
        switch (type) {
            case 0:
                actionStates[2] = 1;
                // The callback is set before play so that progress from this playback reaches
                // this view.
                AudioPlayer.getInstance().setCallback(playBackListener);
                AudioPlayer.getInstance().play(buildPath(pageId, topicId));
                break;
            case 1:
                actionStates[2] = 2;
                palyBackButton.setImageResource(R.drawable.play_back_pause_128);
                AudioPlayer.getInstance().pause();
                break;
            case 2:
                actionStates[2] = 1;
                palyBackButton.setImageResource(R.drawable.play_back_128);
                AudioPlayer.getInstance().resume();
                break;
            case 3:
                actionStates[2] = 0;
                AudioPlayer.getInstance().stop();
                // A progress of 0 does not exceed maxProgress, so setProgressPalyBack does not
                // call back into this method.
                setProgressPalyBack(0);
                break;

            default:
                break;
        }
    }

    protected void initListeners() {
        playButton.setOnClickListener(new ListenAndReadTestPlayClickListener(this));
        speakButton.setOnClickListener(new SpeakClickListener(this));
        readButton.setOnClickListener(new ReadClickListener(this));
        palyBackButton.setOnClickListener(new ListenAndReadTestPlayBackClickListener(this));
        roleAvatar.setOnClickListener(new PhotoClickListener(this));
        followButton.setOnClickListener(new ListenAndReadTestGenDuClickListener(this));
    }

    /**
     * type 0 stops any running evaluation, then evaluates the stem, writing to buildPath(pageId,
     * topicId) and reporting to evaluatorListener. type 1 stops it, zeroes the volume bar, sets
     * actionStates[1] back to 0 and stops the shared timer. Starting does not start the timer;
     * startSpeakController does that. Other types do nothing.
     */
    public void controlSpeak(int type) {
        switch (type) {
            case 0://start
                actionStates[1] = 1;
                speakButton.setImageResource(R.drawable.speaker_blue_128);
                XunfeiSpeechEvaluator.getInstance().stop();
                XunfeiSpeechEvaluator.getInstance().evaluate(topic.getStem(), buildPath(pageId, topicId),
                        evaluatorListener);
                break;
            case 1:
                setProgressSpeakVolume(0);
                speakButton.setImageResource(R.drawable.speaker_default_128);
                XunfeiSpeechEvaluator.getInstance().stop();
                actionStates[1] = 0;
                stopSpeakController();
                break;
            default:
                break;
        }
    }

    public void stopSpeak() {
        controlSpeak(1);
    }

    /**
     * Works like controlSpeak, but for recognition. type 0 stops any running recognizer and starts
     * a new one with recognizerListener. type 1 stops it, clears the read volume bar, sets
     * actionStates[3] to 0 and stops the shared timer. Starting does not start the timer;
     * startReadController does that.
     */
    public void controlRecognizer(int type) {
        switch (type) {
            case 0:
                actionStates[3] = 1;
                readButton.setImageResource(R.drawable.speaker_blue_128);
                XunfeiSpeechRecognizer.getInstance().stop();
                XunfeiSpeechRecognizer.getInstance().recognize(null, "4000", "4000", recognizerListener);
                break;
            case 1:
                setProgressReadVolume(0);
                readButton.setImageResource(R.drawable.speaker_default_128);
                XunfeiSpeechRecognizer.getInstance().stop();
                actionStates[3] = 0;
                stopReadController();
                break;

            default:
                break;
        }
    }

    public void stopRecognizer() {
        controlRecognizer(1);
    }

    /**
     * Stops the timer and every action at indexes 0 to 3 whose state is not 0. It then clears
     * lastAction, so the next handleAction only records.
     */
    public void resetPlayback() {
        if (controller.running) {
            controller.stop();
        }
        if (actionStates[0] != 0) {
            controlStemPlayback(3);
        }
        if (actionStates[1] != 0) {
            controlSpeak(1);
        }
        if (actionStates[2] != 0) {
            controlPlayBack(3);
        }
        if (actionStates[3] != 0) {
            controlRecognizer(1);
        }
        lastAction = -1;
    }

    public String getTopicId() {
        return topicId;
    }

    /**
     * Both stop methods stop the same controller, so stopping speak also ends a read timer, and
     * the other way round.
     */
    public void stopSpeakController() {
        controller.stop();
    }

    /**
     * setType must come before start so the thread runs with the speak type, 1.
     * startReadController uses type 2 on the same thread.
     */
    public void startSpeakController() {
        controller.setType(1);
        controller.start();
    }

    public void stopReadController() {
        controller.stop();
    }

    public void startReadController() {
        controller.setType(2);
        controller.start();
    }

    @Override
    public void setCallBackListener(DataListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    @Override
    public void setOnLongClieck(OnLongClickListener listener) {
        stemEn.setOnLongClickListener(listener);
    }

    /**
     * A value of 100 or more ends stem playback through controlStemPlayback(3), which calls back
     * here with 0. For example, 100 stops playback, while 99 only updates the bar.
     */
    public void setProgressPaly(int value) {
        playProgress.setProgress(value);
        AppLog.logInfo(logTag, "setProgressPaly:" + value);
        if (value >= 100) {
            controlStemPlayback(3);
        }
    }

    /**
     * Playback ends only when value is above maxProgress. With maxProgress at 100, a value of 100
     * just fills the bar, while 101 calls controlPlayBack(3).
     */
    public void setProgressPalyBack(int value) {
        playBackProgress.setProgress(value);
        AppLog.logInfo(logTag, "setProgressPalyBack=============:" + value + "==" + maxProgress);

        if (value > maxProgress) {
            controlPlayBack(3);
        }

    }

    public void setProgressSpeakVolume(int value) {
        speakProgress.setProgress(value);
    }

    public void setProgressReadVolume(int value) {
        readProgress.setProgress(value);
    }

    @Override
    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Highlights the words named in the result on the stem, then uploads the same result text for
     * the current page and topic.
     */
    @Override
    public void setSpeechEvaluatorResult(String result) {
        super.highlightWords(result, spannableStem, stemEn);
        uploadText(pageId, topicId, result);
    }

    @Override
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

}
