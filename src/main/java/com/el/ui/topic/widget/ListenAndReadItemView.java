/*
 * Shows one listen-and-read sentence with its translation and avatar, and holds three composite
 * controls: PlayView plays the sentence, SpeakerView records and evaluates the reader, and
 * PlayBackView plays the recording back. bindTopic stores the topic, rebuilds spannableStem from
 * the stem, and recolors it from any stored result through loadResult. Score results enter through
 * setSpeechResult and setSpeechEvaluatorResult, which color the words and upload the result.
 * dispatchAction keeps the three controls from running together. showPanel and hidePanel toggle
 * the control row and the tappable word links, and hiding also stops everything.
 */
package com.el.ui.topic.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.entity.LeResult;
import com.el.android.entity.WordInfo;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.util.WordParser;
import com.el.ui.common.widget.PlayBackView;
import com.el.ui.common.widget.PlayView;
import com.el.ui.common.widget.SpeakerView;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.solvevo.callback.DataListener;
import com.solvevo.callback.ResultListener;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ListenAndReadItemView extends TopicBaseView {

    private final String logTag = "ListenAndReadItemView";
    private LinearLayout rootLayout;
    private LinearLayout operationsLayout;

    /**
     * Each of these composite controls is stopped through its own stop or stopAndReset call, and
     * dispatchAction and stopAll use those calls to keep only one control active.
     */
    PlayView playView;
    SpeakerView speakerView;
    PlayBackView playBackView;

    // 句子
    TextView stemEn;
    // 输出结果
    private TextView stemResult;
    // 翻译
    private TextView stemCn;
    // 跟读
    private ImageView followButton;
    // 显示分数
    private TextView starScore;
    // 分数图标
    private ImageView starIcon;

    private RoundedImageView avatar;

    /**
     * Holds the stem text with its spans. bindTopic rebuilds it, and score colors and word links
     * are applied to it, while highlightWord works only on a copy.
     */
    SpannableString spannableStem;

    DataListener callBackListener;

    /**
     * Built with this view and handed to speakerView in initListeners.
     */
    DataListener resultListener = new ResultCallbackAdapter(this);

    String topicId;
    String pageId;
    ListenAndRead topic;
    Context context;
    boolean show = false;

    public ListenAndReadItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(
                R.layout.listen_read_item_1, this);
        avatar = (RoundedImageView) findViewById(R.id.role_touxiang);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        operationsLayout = (LinearLayout) findViewById(R.id.imageViewLinearOperations);
        playView = (PlayView) findViewById(R.id.playView);
        speakerView = (SpeakerView) findViewById(R.id.speakView);
        playBackView = (PlayBackView) findViewById(R.id.playBackView);
        stemEn = (TextView) findViewById(R.id.stem_en);
        stemCn = (TextView) findViewById(R.id.stem_cn);
        stemResult = (TextView) findViewById(R.id.stemResult);
        followButton = (ImageView) findViewById(R.id.gendu);
        starScore = (TextView) findViewById(R.id.star_score);
        starIcon = (ImageView) findViewById(R.id.star_icon);
        initListeners();
    }

    private boolean hasStemSegments() {
        String[] segments = topic.getStemSegment();
        if (segments != null && segments.length > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The thresholds are tested from the top: above 4 gives the blue icon, above 2.5 the default
     * icon, and anything else the red one. The number comes from CommonUtils.percentageInt(score,
     * 5).
     */
    public void updateScore(float score) {
        AppLog.logInfo(logTag, "==========updateScore==================" + score);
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
     * Colors the stem's words by the scores in result; loadResult uses this to show a stored
     * result.
     */
    @Override
    public void showResult(LeResult result) {
        super.applyScoreColors(result.getWords(), spannableStem, stemEn);
    }

    /**
     * Writes the total score line, then one "word(score)," entry per word, keeping the trailing
     * comma. For example, a total of 85 with "I" at 80 and "am" at 90 appends
     * "总分：85\nI(80),am(90),". An empty word list writes only the total line.
     */
    @Override
    protected void appendResultText(LeResult result, StringBuffer strBuffer) {
        List<WordInfo> words = result.getWords();
        strBuffer.append("总分：" + result.getTotal_score() + "\n");
        for (WordInfo word : words) {
            strBuffer.append(word.getWord() + "(" + word.getScore() + "),");
        }
    }

    /**
     * The orange background and white text go on a fresh copy of spannableStem, which is then
     * displayed. spannableStem itself never keeps the highlight, so each call replaces the
     * previous highlighted word instead of adding to it.
     */
    @Override
    protected void highlightWord(WordInfo word) {
        SpannableString styledText = new SpannableString(spannableStem);
        BackgroundColorSpan span = new BackgroundColorSpan(getResources().getColor(R.color.orange_word_bg));
        styledText.setSpan(span, word.getStart(), word.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.white));
        styledText.setSpan(colorSpan, word.getStart(), word.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stemEn.setText(styledText);
    }

    /**
     * Before one control starts, this stops the other two. speakerView.stopAndReset() is the call that
     * every stop path in this class makes on the speaker. Unknown names do nothing, and a null
     * name throws NullPointerException from the string switch.
     */
    public void dispatchAction(String action) {
        switch (action) {
            case "doSpeaker":
                playBackView.stop();
                playView.stop();
                break;
            case "doPlayBack":
                speakerView.stopAndReset();
                playView.stop();
                break;
            case "doPlay":
                speakerView.stopAndReset();
                playBackView.stop();
                break;
            default:
                break;
        }
    }

    /**
     * Without a topic the call changes nothing, and without a pageId the earlier pageId is kept.
     * The stem is rebuilt before loadResult so that stored scores color the new text. The
     * speaker's evaluator type is reset to null for every bound topic.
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
        spannableStem = new SpannableString(topic.getStem());
        stemEn.setText(spannableStem);
        ///deal result
        loadResult();
        stemCn.setText(topic.getTranslation());
        speakerView.setSpeechEvaluatorType(null);
        // 特殊句列表
        if (hasStemSegments()) {
            followButton.setVisibility(View.VISIBLE);
            followButton.setEnabled(true);
        } else {
            followButton.setVisibility(View.INVISIBLE);
            followButton.setEnabled(false);
        }
        AppLog.logInfo(logTag, "=====touxiangImageView=======" + ImageUrls.topicImageUrl(topic.getPhoto()));
        // Unlike the avatar URL, which some views build from the id, here it is built from the
        // topic's photo field.
        Picasso.with(context).load(ImageUrls.topicImageUrl(topic.getPhoto())).into(avatar);

    }

    /**
     * When enabled, a WordLinkSpan is added on each word. When disabled, StyleSpan, WordLinkSpan
     * and BackgroundColorSpan are removed across the displayed text's length, and the movement
     * method is cleared so taps no longer reach the links.
     */
    public void setWordSpansEnabled(boolean enabled) {
        List<String[]> list = topic.getTitleSegments();
        if (enabled) {//show
            highlightWordClicks();
        } else {//hidden
            super.removeSpans(spannableStem, 0, stemEn.getText().length(), StyleSpan.class);
            super.removeSpans(spannableStem, 0, stemEn.getText().length(), WordLinkSpan.class);
            super.removeSpans(spannableStem, 0, stemEn.getText().length(), BackgroundColorSpan.class);
            stemEn.setText(spannableStem);
            stemEn.setMovementMethod(null);
        }
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Looks up a stored result by pageId and topic id; with none, the stem stays uncolored. topic
     * must already be bound.
     */
    public void loadResult() {
        LeResult result = queryResult(pageId, topic.getId());
        if (result != null) {
            showResult(result);
        }
    }

    /**
     * Besides opening the row and the word links, this makes the whole root clickable. It then
     * calls callBackListener.onComplete() unconditionally, so setCallBackListener must run before
     * the panel is shown.
     */
    public void showPanel() {
        rootLayout.setBackgroundColor(getResources().getColor(R.color.white));//底部颜色换成白色
        operationsLayout.setVisibility(View.VISIBLE);
        AppLog.logInfo(logTag, "show===" + operationsLayout.getHeight());
        show = true;
        setWordSpansEnabled(true);
        rootLayout.setClickable(true);
        rootLayout.setOnClickListener(new ViewClickListener(this));
        callBackListener.onComplete();
    }

    public void hidePanel() {
        setWordSpansEnabled(false);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.everyday_bg));
        rootLayout.setClickable(false);
        operationsLayout.setVisibility(View.GONE);

        show = false;
        stopAll();
    }

    /**
     * Each WordInfo from WordParser carries a start and an end, and the link span covers exactly
     * that range. Spans are added without clearing earlier ones, so they are removed only by
     * setWordSpansEnabled(false).
     */
    protected void highlightWordClicks() {

        List<WordInfo> words = WordParser.splitSentenceWords(topic.getStem());
        AppLog.logInfo(logTag, "dealTextWordClick:" + words.size());
        for (WordInfo word : words) {
            WordLinkSpan spanWord = new WordLinkSpan(this, new WordClickListener(this, word), false);
            spannableStem.setSpan(spanWord, word.getStart(), word.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        stemEn.setText(spannableStem);
        stemEn.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void initListeners() {
        speakerView.setResultListener(resultListener);
        avatar.setOnClickListener(new PhotoUrlClickListener(this));
        followButton.setOnClickListener(new GenDuClickListener(this));
        playView.setOnClickListener(new PlaySpeechesClickListener(this));
        speakerView.setOnClickListener(new SpeakerClickListener(this));
        playBackView.setOnClickListener(new PlayBackClickListener(this));
    }

    /**
     * The other controls are stopped only when playView reports state 0. In any other state,
     * playResource is called directly with the topic's speeches.
     */
    public void play() {
        if (playView.getState() == 0) {
            dispatchAction("doPlay");
        }
        playView.playResource(topic.toSpeeches(), topicId);
    }

    public String getTopicId() {
        return topicId;
    }

    public void stopPlayer() {
        playView.stop();
    }

    public void stopAll() {
        playBackView.stop();
        playView.stop();
        speakerView.stopAndReset();
    }

    /**
     * The listener is passed on only when playView exists; otherwise the call does nothing.
     */
    @Override
    public void setCallBackActionListener(ResultListener listener) {
        if (playView != null) {
            playView.setActionListener(listener);
        }
    }

    @Override
    public void setCallBackListener(DataListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setOnLongClieck(OnLongClickListener listener) {
        stemEn.setOnLongClickListener(listener);
    }

    @Override
    public void setShow(boolean show) {
        this.show = show;
    }

    @Override
    public void setSpeechEvaluatorResult(String result) {
        super.highlightWords(result, spannableStem, stemEn);
        uploadText(pageId, topicId, result);
    }

    /**
     * A null result is ignored. Otherwise the words are colored by score on spannableStem, and the
     * result is uploaded for the current page and topic.
     */
    @Override
    public void setSpeechResult(LeResult result) {
        if (result != null) {
            super.applyScoreColors(result.getWords(), spannableStem, stemEn);
            uploadResult(pageId, topicId, result);
        }
    }

    @Override
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

}
