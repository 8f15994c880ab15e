/*
 * Runs a read-aloud drill over a list of English sentence segments that may have Chinese glosses.
 * loadSegments joins the segments into two spannable texts and records the start and end offsets
 * of each segment, which highlightSegment and the score colouring rely on later. switchState is
 * the single entry point for playback: state 0 stops both speech engines and clears the view,
 * state 1 highlights the current segment and speaks it, and state 2 starts evaluation of the given
 * text. handleEvaluation reads the evaluator's total score and then either moves currentIndex on
 * or repeats the segment. recordSegmentScore colours each word by its own score.
 */
package com.solvevo.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.StringUtil;
import com.el.android.entity.WordInfo;
import com.el.android.service.util.WordParser;
import com.el.android.service.speech.XunfeiSpeechEvaluator;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.el.ui.common.dialog.CountDownDialog;
import com.el.ui.common.widget.RoundProgressBar;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.xml.XmlResultParser;
import com.solvevo.callback.DataListener;
import com.solvevo.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PageRepeatAfterMeActivityTest extends BaseActivity {
    private String[] cnSegments;
    private final String tag = "ListenAndRepeatTestActivity";
    private StringBuffer stemEnBuffer;
    private StringBuffer stemCnBuffer;
    private int segmentCount = 0;
    private int cnSegmentCount = 0;

    /**
     * Holds one int[2] per segment, {start, end}, into stemEnBuffer, and cnOffsets does the same
     * into stemCnBuffer; loadSegments builds both. The end is exclusive and leaves out the joining
     * space.
     */
    private List enOffsets = null;
    private List cnOffsets = null;
    /**
     * These are the word and sentence thresholds. applyScoreSpans colours words at or above
     * highScore blue and words below lowScore red, and handleEvaluation advances only on a total
     * score that compareFloat ranks above lowScore.
     */
    private float highScore = 4f;
    private float lowScore = 3f;
    private ImageView playImageView;

    private RoundProgressBar progressBar;
    private Button closeButton;
    private VolumeMonitorThread monitor;
    private TextView stemEnView;
    private TextView stemCnView;
    private SpannableString stemEnSpannable = null;
    private SpannableString stemCnSpannable = null;

    long speechStartTime;
    long speechDuration;
    /**
     * Declared volatile so a value written on another thread is visible here without locking.
     */
    volatile int maxVolume = 0;
    boolean playing = false;
    /**
     * Maps a segment index to the List of WordInfo parsed for it. A later result for the same
     * index replaces the earlier one.
     */
    @SuppressLint("UseSparseArrays")
	private Map scoreMap = new HashMap();


    @SuppressLint("HandlerLeak")
	Handler handler = new RepeatAfterMeTestProgressHandler(this);

    /**
     * Removes every span of type c that getSpans reports as overlapping start..end and leaves
     * other span types in place.
     */
    private void removeSpans(SpannableString spannable, int start, int end,
                             Class c) {
        Object[] spans = spannable.getSpans(start, end, c);
        AppLog.logInfo(tag, "spans=============" + spans.length);
        for (int i = 0; i < spans.length; i++) {
            spannable.removeSpan(spans[i]);
        }
    }

    /**
     * Stores the word scores for segment index and recolours the text. The parser gets the
     * segment's start offset so word positions match stemEnSpannable rather than the lone segment.
     * An empty result keeps any earlier scores for that index but still reapplies the colours.
     */
    void recordSegmentScore(String arg0, int index) {
        if (StringUtil.isNotEmpty(arg0)) {
            List tempList = WordParser.parseXmlWords(arg0,
                    ((int[]) this.enOffsets.get(index))[0], this.enSegments[index]);
            this.scoreMap.put(Integer.valueOf(index), tempList);
        }
        applyScoreSpans();
    }

    /**
     * Index of the segment being spoken or evaluated; state 0 puts it back to 0.
     */
    int currentIndex = 0;
    private SynthesizerListener synthesizerListener = new RepeatPlaybackListener(this);
    private EvaluatorListener evaluatorListener = new RepeatEvaluatorListener(this);

    /**
     * Clears every background span in both texts before adding the green one, so only one segment
     * is highlighted. English and Chinese share the same index because loadSegments builds the two
     * offset lists in step.
     */
    private void highlightSegment(int index) {
        removeSpans(this.stemEnSpannable, 0, this.stemEnBuffer.toString().length(),
                BackgroundColorSpan.class);
        removeSpans(this.stemCnSpannable, 0, this.stemCnBuffer.toString().length(),
                BackgroundColorSpan.class);
        this.stemEnSpannable.setSpan(new BackgroundColorSpan(getResources()
                .getColor(R.color.green)), ((int[]) enOffsets.get(index))[0],
                ((int[]) enOffsets.get(index))[1], 33);
        this.stemCnSpannable.setSpan(new BackgroundColorSpan(getResources()
                .getColor(R.color.green)), ((int[]) this.cnOffsets.get(index))[0],
                ((int[]) this.cnOffsets.get(index))[1], 33);
        this.stemEnView.setText(this.stemEnSpannable);
        this.stemCnView.setText(this.stemCnSpannable);
    }

    /**
     * Does nothing unless playback is running, so a result that arrives after a stop is ignored.
     * An empty result counts as score 0 and repeats the same segment.
     */
    void handleEvaluation(String arg0) {
        float score = 0;
        if (this.currentIndex >= 0 && this.playing) {
            if (StringUtil.isNotEmpty(arg0)) {
                Result testResult = (Result) new XmlResultParser().parse(arg0);
                score = testResult.total_score;
            }
            // Example with three segments: a total of 3.5, which compareFloat ranks above lowScore
            // 3, moves index 1 to 2 and speaks segment 2. At index 2 it moves to 3, which equals
            // segmentCount, so state 0 ends the run. A total of exactly 3 does not advance.
            if (CommonUtils.compareFloat(score, this.lowScore) > 0) {
                this.currentIndex++;
            }
            if (this.currentIndex < 0 || this.currentIndex >= this.segmentCount) {
                switchState(0, null);
            } else {
                switchState(1, this.enSegments[this.currentIndex]);
            }
        }
    }

    /**
     * Speaks the text of segment 0, and with no segments loaded nothing happens. The highlight
     * follows currentIndex, not the spoken text.
     */
    final void playFirstSegment() {
        if (this.segmentCount > 0) {
            switchState(1, this.enSegments[0]);
        }
    }

    /**
     * monitor is null when onCreate returned early for missing params, hence the check.
     */
    final void resetPlayback() {
        if (this.monitor != null)
            this.monitor.stop();
        this.currentIndex = 0;
        switchState(0, null);
    }

    /**
     * The spannables exist only after loadSegments builds them, and state 0 can run before that,
     * so the method returns early.
     */
    private void clearHighlights() {
        if (this.stemEnSpannable == null || this.stemCnSpannable == null)
            return;
        removeSpans(this.stemEnSpannable, 0, this.stemEnBuffer.toString()
                .length(), BackgroundColorSpan.class);
        removeSpans(this.stemCnSpannable, 0, this.stemCnBuffer.toString()
                .length(), BackgroundColorSpan.class);
        this.stemEnView.setText(this.stemEnSpannable);
        this.stemCnView.setText(this.stemCnSpannable);
    }

    /**
     * Sets the foreground colours for every scored segment on each call. Example with highScore 4
     * and lowScore 3: a word scoring 4.2 turns blue, a word at 3.5 loses any colour and shows the
     * default, and a word at 2.0 turns red.
     */
    private void applyScoreSpans() {
        Iterator iter = this.scoreMap.keySet().iterator();
        while (iter.hasNext()) {
            Integer segIndex = (Integer) iter.next();
            List tempList = (List) this.scoreMap.get(segIndex);
            for (int j = 0; j < tempList.size(); j++) {
                WordInfo tempWordInfo = (WordInfo) tempList.get(j);
                float tempscore = tempWordInfo.getScore();
                if (CommonUtils.compareFloat(tempscore, this.highScore) >= 0) {
                    this.stemEnSpannable.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.default_blue)),
                            tempWordInfo.getStart(), tempWordInfo.getEnd(), 33);
                } else if ((CommonUtils.compareFloat(tempscore, this.lowScore) >= 0)
                        && (CommonUtils.compareFloat(tempscore, this.highScore) < 0)) {
                    removeSpans(this.stemEnSpannable,
                            tempWordInfo.getStart(), tempWordInfo.getEnd(),
                            ForegroundColorSpan.class);
                } else {
                    this.stemEnSpannable.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.red)),
                            tempWordInfo.getStart(), tempWordInfo.getEnd(), 33);
                }
            }
        }
        this.stemEnView.setText(this.stemEnSpannable);
    }

    RepeatCountdownTimer countdownTimer = null;

    public void updateProgress(int progress) {
        this.progressBar.setProgress(progress);
    }


    /**
     * Every transition runs under the static syncLock, so calls from any thread or any instance of
     * this activity are serialized. arg1 is the text to speak in state 1 or to evaluate in state
     * 2, and any other arg0 value does nothing.
     */
    protected void switchState(int arg0, String arg1) {
        synchronized (syncLock) {
            switch (arg0) {
                case 0:
                    this.currentIndex = 0;
                    this.playing = false;
                    clearHighlights();
                    if (this.playImageView != null)
                        this.playImageView
                                .setImageResource(R.drawable.play_default_128);
                    // Stopping both engines ends any speech or evaluation this drill has in
                    // progress.
                    XunfeiSpeechSynthesizer.getInstance().stop();
                    XunfeiSpeechEvaluator.getInstance().stop();
                    break;
                case 1:
                    // Highlights by currentIndex, so callers must set the index to match the text
                    // they pass.
                    highlightSegment(this.currentIndex);
                    this.playing = true;
                    updateProgress(0);
                    this.playImageView
                            .setImageResource(R.drawable.stop_blue_128);
                    // Stops the previous utterance first so the new segment does not overlap one
                    // that is still playing.
                    XunfeiSpeechSynthesizer.getInstance().stop();
                    XunfeiSpeechSynthesizer.getInstance().speakTagged(arg1,
                            "0", "henry",
                            this.synthesizerListener);
                    break;
                case 2:
                    updateProgress(0);
                    this.playImageView
                            .setImageResource(R.drawable.speaker_blue_128);
                    // Stops a running evaluation before starting one for arg1.
                    XunfeiSpeechEvaluator.getInstance().stop();
                    XunfeiSpeechEvaluator.getInstance().evaluateSentence(arg1,
                            null, null, "1800", this.evaluatorListener);
                    break;
            }
        }
    }

    private DataListener callbackListener = new RepeatActionListener(this);
    String[] enSegments;

    /**
     * Expects a String[] under stemEnSegment and, optionally, one under stemCnSegment. A missing
     * Chinese array becomes one empty string per English segment. If the two arrays differ in
     * length, no offsets or texts are built and the views stay as they were.
     */
    public void loadSegments(Map arg0) {
        this.enSegments = ((String[]) (String[]) arg0.get("stemEnSegment"));
        this.cnSegments = ((String[]) (String[]) arg0.get("stemCnSegment"));
        this.segmentCount = this.enSegments.length;
        if (this.cnSegments == null) {
            this.cnSegments = new String[this.segmentCount];
            java.util.Arrays.fill(this.cnSegments, "");
        }
        this.cnSegmentCount = this.cnSegments.length;
        if (this.segmentCount == this.cnSegmentCount) {
            this.enOffsets = new ArrayList();
            this.cnOffsets = new ArrayList();
            this.stemEnBuffer = new StringBuffer();
            this.stemCnBuffer = new StringBuffer();
            int start = 0;
            int cn_start = 0;
            for (int i = 0; i < this.enSegments.length; i++) {
                AppLog.logInfo(this.tag, "start:" + start + ":"
                        + this.enSegments[i].length());
                int[] tempArray = new int[2];
                int[] cn_tempArray = new int[2];
                tempArray[0] = start;
                tempArray[1] = (start + this.enSegments[i].length());
                // Each segment is followed by one space, so the next start is length + 1. Example:
                // English {"Hi", "Go"} gives "Hi Go " with offsets {0,2} and {3,5}.
                this.stemEnBuffer.append(this.enSegments[i] + " ");
                start = start + this.enSegments[i].length() + 1;
                cn_tempArray[0] = cn_start;
                int cn_end = 0;
                // An empty Chinese segment gets a zero-length range {cn_start, cn_start} and adds
                // only its separator space. Example: {"ab", ""} gives "ab  " with offsets {0,2}
                // and {3,3}.
                if (!StringUtil.isEmpty(this.cnSegments[i])) {
                    cn_end = this.cnSegments[i].length();
                }
                cn_tempArray[1] = (cn_start + cn_end);
                this.stemCnBuffer.append((cn_end == 0 ? "" : this.cnSegments[i]) + " ");
                cn_start = cn_start + cn_end + 1;
                this.enOffsets.add(tempArray);
                this.cnOffsets.add(cn_tempArray);
            }
            this.stemEnSpannable = new SpannableString(
                    this.stemEnBuffer.toString());
            this.stemCnSpannable = new SpannableString(
                    this.stemCnBuffer.toString());
            this.stemEnView.setText(this.stemEnSpannable);
            this.stemCnView.setText(this.stemCnSpannable);
        }
    }

    @Override
    public void showToast(String toastContent) {
        super.showToast(toastContent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        closeButton = (Button) findViewById(R.id.close);
        stemEnView = (TextView) findViewById(R.id.stemEN);
        stemCnView = (TextView) findViewById(R.id.stemCN);
        playImageView = (ImageView) findViewById(R.id.playImageView);
        progressBar = (RoundProgressBar) findViewById(R.id.progressALL);

        // initData binds the click listeners, so it runs only after the views it uses have been
        // found.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        closeButton.setOnClickListener(new RepeatAfterMeTestReplayListener(this));
        playImageView.setOnClickListener(new RepeatAfterMeTestPlayToggleListener(this));
    }

    /**
     * Stops the volume monitor and playback before closing so no speech continues after the
     * activity ends.
     */
    protected void exitTest() {
        resetPlayback();
        finish();
    }

    /**
     * Static, so every instance of this activity locks on the same object.
     */
    private static Object syncLock = new Object();

    /**
     * The monitor is created only in onCreate when params are present, and these calls need it to
     * exist.
     */
    public void stopMonitor() {
        this.monitor.stop();
    }

    public void startMonitor() {
        this.monitor.start();
    }

    @Override
    public void onBackPressed() {
        // Stops playback before the default back handling runs.
        exitTest();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().hide();
        setContentView(R.layout.listen_and_repeat_test);

        // Needs extras holding a map under "map". If the map is absent or empty, nothing is
        // initialized and the activity shows only the bare layout.
        Bundle bundle = getIntent().getExtras();
        Map params = (Map) bundle.getSerializable("map");
        if ((params == null) || (params.size() == 0)) {
            return;
        }
        // The order matters: the monitor exists before anything can start or stop it, and the
        // views are found before loadSegments writes to them.
        this.monitor = new VolumeMonitorThread(this);
        // The countdown dialog reports back through callbackListener; show returns at once, so the
        // segments load while the dialog is on screen.
        CountDownDialog dialog = new CountDownDialog(this);
        dialog.setListener(this.callbackListener);
        dialog.show();
        initViews();
        this.loadSegments(params);
    }
}
