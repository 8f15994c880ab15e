/*
 * Stores and reads speech-evaluation results as XML files in a per-page record directory, builds a
 * topic's recording path, and colours a sentence's words by their evaluation scores.
 * highlightWords parses an evaluator XML result, maps each scored word to a character range in the
 * TextView, and hands the ranges to applyScoreColors.
 */
package com.el.ui.topic.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.CommonUtils;
import com.android.dtools.util.StringUtil;
import com.el.android.entity.LeResult;
import com.el.android.entity.WordInfo;
import com.el.android.service.util.FileSdCardService;
import com.el.android.service.util.PathUtil;
import com.el.android.service.util.WordParser;
import com.iflytek.ise.result.Result;
import com.iflytek.ise.result.entity.Sentence;
import com.iflytek.ise.result.entity.Word;
import com.iflytek.ise.result.xml.XmlResultParser;
import com.solvevo.callback.DataListener;
import com.solvevo.callback.ResultListener;
import com.solvevo.main.R;
import com.ztools.xml.XMLReader;
import com.ztools.xml.XMLWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TopicBaseView extends LinearLayout {
	private final String tag = "TopicBaseView";

	public TopicBaseView(Context context) {
		super(context);
	}

	public TopicBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopicBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Returns the raw content of the XML file named for topicId in path's record directory, the
	 * same file that uploadResult and uploadText write.
	 */
	public String sendRequest(String path, String topicId){
		String playbackUrl = PathUtil.getTopicRecordDir(path);
		String xmlPathUrl = PathUtil.toXmlFileName(topicId);
		FileSdCardService service = new FileSdCardService();
		return service.readFileContent(playbackUrl, xmlPathUrl);
	}
	
	/**
	 * 删除一段特效文本
	 */
	public void removeSpans(SpannableString stemText, int startIndex, int endIndex, Class clazz){
		// Removes every span of clazz that overlaps the range, letting the text revert to its
		// default style there.
		Object[] spans = stemText.getSpans(startIndex, endIndex, clazz);
		if(spans != null){
			for(int i = 0; i < spans.length; i++){
				stemText.removeSpan(spans[i]);
			}
		}
	}

	public void highlightWords(String filePath , SpannableString spannable,TextView textView){
		XmlResultParser resultParser = new XmlResultParser();
		// An empty path leaves the spannable and the TextView unchanged.
		if (!StringUtil.isEmpty(filePath)) {
			List<WordInfo> wordInfos = new ArrayList<WordInfo>();
			Result result = resultParser.parse(filePath);
			WordInfo wordInfo = null;
			// A rejected result yields one range covering the whole text with score 0, which
			// applyScoreColors paints red.
			if (result.is_rejected) {
				wordInfo = new WordInfo();
				wordInfo.setStart(0);
				wordInfo.setEnd(textView.length());
				wordInfo.setScore(0f);
				wordInfos.add(wordInfo);
				// 拒识
			} else {
				Iterator sentenceIterator = result.sentences.iterator();
				while (sentenceIterator.hasNext()) {
					Sentence sentence = (Sentence) sentenceIterator.next();
					Iterator wordIterator = sentence.words.iterator();
					while (wordIterator.hasNext()) {
						Word word = (Word) wordIterator.next();
						WordInfo foundWordInfo;
						if(wordInfo == null){
							// The first search runs from index 0 over the text lower-cased with
							// the default locale; word.content itself is passed unchanged.
							foundWordInfo = WordParser.findWordInfo(0,textView.getText().toString().toLowerCase(Locale.getDefault()),word.content);
						}else{
							// A word that is not found is skipped; the next word is searched after
							// the last match.
							foundWordInfo = WordParser.findWordInfo(wordInfo.getEnd(), wordInfo.getLeaveString() ,word.content);
						}
						if(foundWordInfo != null){
							wordInfo = foundWordInfo;
							// The stored score is the word's total_score, which applyScoreColors
							// compares against 4 and 2.5.
							wordInfo.setScore(word.total_score);
							wordInfos.add(wordInfo);
						}
					}
				}
			}
			applyScoreColors(wordInfos, spannable, textView);
		}
	}

	/**
	 * 保存结果
	 */
	public void uploadResult(String path, String commitId,  LeResult leResult) {
		FileSdCardService sdCardService = new FileSdCardService();
		// The LeResult is serialised with XMLWriter and written under the XML file name for
		// commitId, so queryResult with the same path and commitId reads it back.
		String text = XMLWriter.objectToXmlString(leResult);
		String playbackUrl = PathUtil.getTopicRecordDir(path);
		String xmlPathUrl = PathUtil.toXmlFileName(commitId);
		sdCardService.writeToSdCard(playbackUrl,xmlPathUrl, text , false);
	}
	
	public void uploadText(String path, String commitId , String text){
		FileSdCardService sdCardService = new FileSdCardService();
		String playbackUrl = PathUtil.getTopicRecordDir(path);
		String xmlPathUrl = PathUtil.toXmlFileName(commitId);
		// Writes the text under the same directory and file name that uploadResult uses for this
		// commitId, so both methods target one file.
		sdCardService.writeToSdCard(playbackUrl,xmlPathUrl, text , false);
	}

	public void applyScoreColors(List<WordInfo> wordInfos,
			SpannableString spannable, TextView textView) {
		if (wordInfos.size() > 0) {
			int maxIndex = textView.getText().toString().length();
			for (WordInfo wordInfo : wordInfos) {
				// Ranges beyond the current text length are skipped, for example a range ending at
				// 12 in a 10-character text.
				if(wordInfo.getStart() <= maxIndex && wordInfo.getEnd() <= maxIndex){
					float score = wordInfo.getScore();
					// Scores of 4 or more turn blue, scores from 2.5 up to below 4 lose any colour
					// span, and scores below 2.5 turn red. For example, 3.0 reverts to the default
					// colour and 2.4 turns red.
					if (CommonUtils.compareFloat(score, 4f) >= 0) {
						spannable.setSpan(new ForegroundColorSpan(getResources()
								.getColor(R.color.default_blue)), wordInfo.getStart(),
								wordInfo.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// 蓝色
					} else if (CommonUtils.compareFloat(score, 2.5f) >= 0
							&& CommonUtils.compareFloat(score, 4f) < 0) {
						removeSpans(spannable, wordInfo.getStart(), wordInfo.getEnd(), ForegroundColorSpan.class);
						 //黑色
					} else {
						// 红色
						spannable.setSpan(new ForegroundColorSpan(getResources()
								.getColor(R.color.red)), wordInfo.getStart(),
								wordInfo.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				
			}
			// The text is replaced only when at least one range exists; an empty list leaves the
			// TextView untouched.
			textView.setText(spannable);
		}
	}

	public LeResult queryResult(String path  ,String commitId) {
		String playbackUrl = PathUtil.getTopicRecordDir(path);
		String xmlPathUrl = PathUtil.toXmlFileName(commitId);
		FileSdCardService service = new FileSdCardService();
		String xmlString = service.readFileContent(playbackUrl, xmlPathUrl);
		Object obj = XMLReader.xmlStringToObject(xmlString);
		// Returns null when the file content does not parse to a LeResult.
		if(obj instanceof LeResult){
			return (LeResult)obj;
		}
		return null;
	}
	
	public String buildPath(String pageId , String topicId){
		// Builds the PCM recording path from the page's record directory plus the PCM file name
		// for topicId.
		return PathUtil.getTopicRecordDir(pageId) + PathUtil.toPcmFileName(topicId);
	}

	// Hooks the topic rows override; a row without the feature keeps these no-ops.
	public void bindTopic(Map data) {
	}

	protected void bindClickListeners() {
	}

	public void showResult(LeResult result) {
	}

	protected void appendResultText(LeResult result, StringBuffer strBuffer) {
	}

	protected void highlightWord(WordInfo word) {
	}

	public void setCallBackActionListener(ResultListener listener) {
	}

	public void setCallBackListener(DataListener callBackListener) {
	}

	public void setOnLongClieck(OnLongClickListener listener) {
	}

	public void setShow(boolean show) {
	}

	public void setSpeechEvaluatorResult(String result) {
	}

	public void setSpeechResult(LeResult result) {
	}

	public void setTopicId(String topicId) {
	}
}
