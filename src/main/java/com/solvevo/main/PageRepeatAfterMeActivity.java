/*
 * Runs a repeat-after-me drill. The stem arrives as parallel English and Chinese segment arrays,
 * which are joined into two texts with per-segment highlight ranges. setState switches between
 * stopped (0), speaking a segment aloud (1) and listening to the learner (2). onScoreUpdate
 * advances to the next segment when a score passes 2.5. recordResult stores per-word scores by
 * segment and recolors the English text. A countdown dialog is shown at start, and the views must
 * exist before loadStem writes their text.
 */
package com.solvevo.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.StringUtil;
import com.el.android.entity.LeResult;
import com.el.android.entity.WordInfo;
import com.el.android.service.speech.XunfeiSpeechEvaluator;
import com.el.android.service.speech.XunfeiSpeechRecognizer;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.el.ui.common.dialog.CountDownDialog;
import com.el.ui.common.widget.RoundProgressBar;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.callback.DataListener;
import com.solvevo.main.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageRepeatAfterMeActivity extends BaseActivity {
	
	/**
	 * Static, so shared by all instances; it serializes the state changes in setState.
	 */
	private static Object lock=new Object();

	long startTime;
	long endTime;
	TextView resultView;
	private Button closeButton;
	private TextView stemEnView;
	private TextView stemCnView;
	private ImageView playImageView;
	private RoundProgressBar progressBar;
	private RepeatAfterMeVolumeMonitor controller;
	
	private StringBuffer englishText;
	private StringBuffer chineseText;
	String[] stemEnSegments;
	private String[] stemCnSegments;
	
    private final String tag="PageRepeatAfterMeActivity";
	int index=0;
	/**
	 * Static, so a new instance keeps the value from the last loadStem until its own stem is
	 * loaded.
	 */
	private static String evaluateType = "0";    //1评测，其他为语音识别
	boolean playing = false;//播放中？
	@SuppressLint("UseSparseArrays")
	private SparseArray wordResults = new SparseArray();
	private int enSegmentCount=0;
	private int cnSegmentCount=0;
	/**
	 * Segment being spoken or checked; it indexes stemEnSegments, enRanges and cnRanges alike.
	 */
	int currentIndex=0;
	/**
	 * One int[]{start,end} per segment, as offsets into the joined English text.
	 */
	List enRanges=null;
	private List cnRanges=null;
	private SpannableString enSpannable = null;
	private SpannableString cnSpannable = null;
	
	/**
	 * Acts only while playing. A score above 2.5 advances; a lower score replays the same segment.
	 * Past the last segment, for example index 3 with 3 segments, it stops everything through
	 * setState(0).
	 */
	void onScoreUpdate(float score){
		if(currentIndex>=0 && playing){
			if(CommonUtils.compareFloat(score,2.5f)>0){
				currentIndex++;
			}
			
			if(currentIndex>=0 && currentIndex<enSegmentCount){
				setState(1,stemEnSegments[currentIndex]);
			}else{
				setState(0,null);
			}
		}
	}
	
	/**
	 * Removes every span of the given class that overlaps start..end and leaves other span types
	 * in place.
	 */
	private void clearSpans(SpannableString spannable, int start,
			int end, Class tagClass) {
		Object[] spans = spannable.getSpans(start, end, tagClass);

		for (int i = 0; i < spans.length; i++) {
			spannable.removeSpan(spans[i]);
		}
	}
	
	void recordResult(LeResult result, int segmentIndex){
		if(result!=null) {
			wordResults.put(segmentIndex, result.getWords());
		}
		
		updateStemColors();
	}
	
	/**
	 * Stops any running session first, so only one runs at a time. Type 1 evaluates against the
	 * expected sentence; any other type runs free recognition, where answer is not passed. The two
	 * numeric strings go to the service as given.
	 */
	private void startEvaluation(String type,String answer){
		if("1".equals(type)){
			XunfeiSpeechEvaluator.getInstance().stop();
			XunfeiSpeechEvaluator.getInstance().evaluateSentence(answer, null, "4000", "2000", evaluatorListener);
		}else{
			XunfeiSpeechRecognizer.getInstance().stop();
			XunfeiSpeechRecognizer.getInstance().recognize(null, "4000", "2000", recognizerListener);
		}
	}
	
	/**
	 * Clears all background highlights in both texts first, so only one segment is green, then
	 * marks the same segment's range in each; the ranges must already exist from loadStem.
	 */
	private void highlightSegment(int index){
		clearSpans(enSpannable, 0,
				englishText.toString().length(),
				android.text.style.BackgroundColorSpan.class);
		clearSpans(cnSpannable, 0,
				chineseText.toString().length(),
				android.text.style.BackgroundColorSpan.class);
		enSpannable.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.green_bg)), ((int[])enRanges.get(index))[0], ((int[])enRanges.get(index))[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		cnSpannable.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.green_bg)), ((int[])cnRanges.get(index))[0], ((int[])cnRanges.get(index))[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		stemEnView.setText(enSpannable);
		stemCnView.setText(cnSpannable);
	}
	
	private void stopEvaluation(String type){
		if("1".equals(type)){
			XunfeiSpeechEvaluator.getInstance().stop();
		}else{
			XunfeiSpeechRecognizer.getInstance().stop();
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		getTitleBar().hide();
		setContentView(R.layout.listen_and_repeat);

		// With no map, setup stops before the monitor, dialog and views are created; enSpannable
		// stays null, so setState does nothing.
		Map map = (Map) this.getIntent().getExtras().getSerializable("map");
		if(map==null || map.size()==0){
			return ;
		}
		
		controller=new RepeatAfterMeVolumeMonitor(this);
		
		CountDownDialog dialog = new CountDownDialog(this);
		dialog.setListener(dialogListener);
		dialog.show();
		
		// Must run before loadStem, which writes into these text views.
		initViews();
		loadStem(map);
	}

	@Override
	protected void initViews() {
		super.initViews();
		closeButton = (Button) findViewById(R.id.close);
		stemEnView = (TextView) findViewById(R.id.stemEN);
		stemCnView = (TextView) findViewById(R.id.stemCN);
		playImageView = (ImageView) findViewById(R.id.playImageView);
		progressBar = (RoundProgressBar) findViewById(R.id.progressALL);
		resultView = (TextView) findViewById(R.id.result);

		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		closeButton.setOnClickListener(new RepeatAfterMeReplayListener(this));
		playImageView.setOnClickListener(new RepeatAfterMePlayToggleListener(this));
	}

	private void clearHighlights() {
		clearSpans(enSpannable, 0,
				englishText.toString().length(),
				android.text.style.BackgroundColorSpan.class);
		clearSpans(cnSpannable, 0,
				chineseText.toString().length(),
				android.text.style.BackgroundColorSpan.class);
		stemEnView.setText(enSpannable);
		stemCnView.setText(cnSpannable);
	}

	/**
	 * Re-applies colors for every segment scored so far: 4 and above blue, 2.5 up to 4 back to
	 * default by removing foreground spans, below 2.5 red. Word start and end are used directly as
	 * offsets in the joined English text.
	 */
	private void updateStemColors() {
		for (int i = 0; i < wordResults.size(); i++) {
			List words = (List)wordResults.valueAt(i);

			for(WordInfo word: (List<WordInfo>)words) {
				float s=word.getScore();

				AppLog.logInfo(tag,"word:"+word.getWord()+";score:"+s+";start:"+word.getStart()+";end:"+word.getEnd());
				if(CommonUtils.compareFloat(s,4)>=0){
					enSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.default_blue)), word.getStart(), word.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if (CommonUtils.compareFloat(s,2.5f)>=0&&CommonUtils.compareFloat(s,4.0f)<0){
					
					clearSpans(enSpannable, word.getStart(), word.getEnd(), ForegroundColorSpan.class);
				}else{
					enSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), word.getStart(), word.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		
		stemEnView.setText(enSpannable);
	}

	public void setRoundProgress(int progress) {
		progressBar.setProgress(progress);
	}
	
	/**
	 * Skips the monitor when onCreate returned early; setState(0) also resets the index and stops
	 * all speech.
	 */
	final void reset(){
		if(controller!=null)
		controller.stop();
		currentIndex=0;
		setState(0,null);
	}
	
	/**
	 * Does nothing when no segments were loaded.
	 */
	final void playFirstSegment(){
		if(enSegmentCount>0)
		setState(1,stemEnSegments[0]);
	}
	
    /**
     * State 1 stops any speech before starting the new text, so clips never overlap; state 2
     * resets the ring progress and listens with text as the expected answer.
     */
    protected void setState(int state,String text){
		// Nothing to show or play until a stem has been loaded.
		if(enSpannable==null) return;
		synchronized(lock) {
			
			switch(state){
			case 0:
				currentIndex=0;
				playing=false;
				clearHighlights();
				playImageView.setImageResource(R.drawable.play_default_128);
				XunfeiSpeechSynthesizer.getInstance().stop();
				stopEvaluation(evaluateType);
				break;
			case 1:
				highlightSegment(currentIndex);
				playing=true;
				setRoundProgress(0);
				playImageView.setImageResource(R.drawable.stop_blue_128);
				XunfeiSpeechSynthesizer.getInstance().stop();
				XunfeiSpeechSynthesizer.getInstance().speakTagged(text, "0", "henry",ttsListener);
				break;
			case 2:
				setRoundProgress(0);
				playImageView.setImageResource(R.drawable.speaker_blue_128);
				startEvaluation(evaluateType,text);
				break;
			}
		}
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler=new RepeatAfterMeProgressHandler(this);
	
	/**
	 * Joins the segments, each followed by one space. For example, Hello world and How are you
	 * give ranges [0,11] and [12,23] in Hello world How are you plus a trailing space. An empty
	 * Chinese segment gets an empty range [temp,temp] and a lone space. If the arrays differ in
	 * length it returns before building anything, so the spannables stay null.
	 */
	public void loadStem(Map map) {

		stemEnSegments = (String[]) map.get("stemEnSegment");
		stemCnSegments = (String[]) map.get("stemCnSegment");
		int start=0;
		// The evaluateType key is required; if it is missing, toString is called on null and
		// throws.
		evaluateType=map.get("evaluateType").toString();
		enSegmentCount=stemEnSegments.length;
		// Without Chinese text, an array of empty strings of the same length keeps the two counts
		// equal.
		if(stemCnSegments==null){
			stemCnSegments=new String[enSegmentCount];
			java.util.Arrays.fill(stemCnSegments,"");
		}
		cnSegmentCount=stemCnSegments.length;
		
		if(enSegmentCount!=cnSegmentCount){
			return;
		}
		
		enRanges=new ArrayList();
		cnRanges=new ArrayList();
		englishText=new StringBuffer();
		chineseText=new StringBuffer();
		
		int temp = 0;
		//计算英文分段中单词相对于全角的位置
		for (int i = 0; i < stemEnSegments.length; i++) {
			AppLog.logInfo(tag, "start:"+start+":"+stemEnSegments[i].length());
			// These locals shadow the range list fields, hence this.enRanges and this.cnRanges
			// below.
			int[] enRanges=new int[2];
			int[] cnRanges=new int[2];
			enRanges[0]=start;
			enRanges[1]=stemEnSegments[i].length()+start;
			englishText.append(stemEnSegments[i]+" ");
			start=start+stemEnSegments[i].length()+1;
			cnRanges[0]=temp;
			int tt;
			if(StringUtil.isEmpty(stemCnSegments[i])){
				tt=0;
			}else{
				tt=stemCnSegments[i].length();
			}
			cnRanges[1]=temp+tt;
			chineseText.append((tt==0?"":stemCnSegments[i])+" ");
			temp+=tt+1;
			this.enRanges.add(enRanges);
			this.cnRanges.add(cnRanges);
		}
		enSpannable=new SpannableString(englishText.toString());
		cnSpannable=new SpannableString(chineseText.toString());
		
		stemEnView.setText(enSpannable);
		stemCnView.setText(cnSpannable);
	}
	
    private SynthesizerListener ttsListener = new RepeatAfterMeSpeechSynthesizerListener(this);
    private EvaluatorListener evaluatorListener=new RepeatAfterMeEvaluatorListener(this);
	private RecognizerListener recognizerListener=new RepeatAfterMeRecognizerListener(this);
	private DataListener dialogListener=new RepeatAfterMeCallback(this);

    /**
     * Needs the monitor created in onCreate.
     */
    public void stopPlayer(){
        controller.stop();
    }

    public void startPlayer(){
    	controller.start();
    }
	

    /**
     * Stops the monitor and all speech before closing.
     */
    protected void finishPractice() {
    	reset();
        this.finish();
    }
	
	@Override
	public void showToast(String msg) {
		super.showToast(msg);
	}
	
	/**
	 * Stops the monitor and speech before the default back handling runs.
	 */
	@Override
	public void onBackPressed() {
        this.finishPractice();
		super.onBackPressed();
	}
}
