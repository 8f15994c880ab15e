/*
 * Shows a listen-and-read sentence in an EWListViewChildET edit text rather than a plain TextView,
 * with the same play, speak and playback controls and the same rule that only one runs at a time.
 * Each result or selection method first rebuilds spannableStem from the edit text's current
 * contents, applies its spans, and writes the text back. setWordSelection replaces any earlier
 * background highlight with one over the given range. The container passes layout, text,
 * long-click and focus-in-touch settings through to the edit text, adds nothing to its context
 * menu, and never consumes touches itself.
 */
package com.el.ui.topic.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewDebug;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.el.android.entity.LeResult;
import com.el.ui.common.widget.EWListViewChildET;
import com.el.ui.common.widget.PlayBackView;
import com.el.ui.common.widget.PlayView;
import com.el.ui.common.widget.SpeakerView;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.solvevo.callback.DataListener;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ListenAndReadItemView2 extends TopicBaseView {

    private final String logTag = "ListenAndReadItem";
    private LinearLayout rootLayout;
    private LinearLayout operationsLayout;

    PlayView playView;
    SpeakerView speakerView;
    PlayBackView playBackView;

    // 句子
    private EWListViewChildET stemEditText;
    // 翻译
    private TextView stemCn;
    // 跟读
    private ImageView followButton;
    // 显示分数
    private TextView starScore;
    // 分数图标
    private ImageView starIcon;

    private RoundedImageView avatar;

    private SpannableString spannableStem;

    DataListener callBackListener;

    /**
     * Built with this view and given to speakerView in initListeners.
     */
    DataListener resultListener = new ViewEvaluatorCallback(this);


    String topicId;
    String pageId;
    ListenAndRead topic;
    Context context;
    private boolean show = false;
    //  选区位置
    public int selectionEnd;
    public int selectionStart;


    public ListenAndReadItemView2(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(
                R.layout.listen_read_item_2, this);
        avatar = (RoundedImageView) findViewById(R.id.role_touxiang);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        operationsLayout = (LinearLayout) findViewById(R.id.imageViewLinearOperations);
        playView = (PlayView) findViewById(R.id.playView);
        speakerView = (SpeakerView) findViewById(R.id.speakView);
        playBackView = (PlayBackView) findViewById(R.id.playBackView);
        stemEditText = (EWListViewChildET) findViewById(R.id.stem_en);
        stemCn = (TextView) findViewById(R.id.stem_cn);
        followButton = (ImageView) findViewById(R.id.gendu);
        starScore = (TextView) findViewById(R.id.star_score);
        starIcon = (ImageView) findViewById(R.id.star_icon);
        initListeners();
    }

    public void requestStemFocus() {
        stemEditText.requestFocus();
    }

    /**
     * Before one control starts, this stops the other two, and the speaker is reset through
     * stopAndReset(). Unknown names do nothing, and a null name throws NullPointerException.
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

    protected void initListeners() {

        speakerView.setResultListener(resultListener);
        avatar.setOnClickListener(new ShowImageClickListener(this));
        followButton.setOnClickListener(new GenDuClickListener2(this));
        playView.setOnClickListener(new ViewPlayClickListener(this));
        speakerView.setOnClickListener(new ViewSpeakerClickListener(this));
        playBackView.setOnClickListener(new ViewPlayBackClickListener(this));
    }

    /**
     * Stops both players and resets the speaker through stopAndReset(), the same call dispatchAction
     * uses.
     */
    public void stopAll() {
        playBackView.stop();
        playView.stop();
        speakerView.stopAndReset();
    }

    /**
     * getLayout and getText return the edit text's layout and editable, so callers can map text
     * positions through this container.
     */
    public Layout getLayout() {
        return stemEditText.getLayout();
    }

    public Editable getText() {
        return stemEditText.getEditableText();
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    @ViewDebug.ExportedProperty(category = "focus")
    public boolean isFocused() {
        return super.isFocused();
    }

    // 不显示上下文菜单
    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
    }

    /**
     * Returning false means the container never claims a touch for itself, so a gesture that no
     * child handles goes on to the parent views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void setCallBackListener(DataListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * The flag is forwarded to the edit text without calling super, so the container's own
     * focusable-in-touch-mode flag is left unchanged.
     */
    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        stemEditText.setFocusableInTouchMode(focusableInTouchMode);
    }

    public void setOnLongClieck(OnLongClickListener listener) {
        stemEditText.setOnLongClickListener(listener);
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * spannableStem is rebuilt from the text currently shown, so the highlights land on what the
     * user sees. The result is then uploaded for this page and topic.
     */
    public void setSpeechEvaluatorResult(String result) {
        spannableStem = new SpannableString(stemEditText.getText());
        super.highlightWords(result, spannableStem, stemEditText);
        uploadText(pageId, topicId, result);
    }

    /**
     * A null result is ignored. Otherwise the words are colored by score on a fresh copy of the
     * edit text's contents, and the result is uploaded.
     */
    public void setSpeechResult(LeResult result) {
        if (result != null) {
            spannableStem = new SpannableString(stemEditText.getText());
            super.applyScoreColors(result.getWords(), spannableStem, stemEditText);
            uploadResult(pageId, topicId, result);
        }
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Old BackgroundColorSpans are removed across the whole text before the new one is added, so
     * only one range is ever highlighted. For example, setWordSelection(4, 9) shades characters 4
     * to 8, and a later call moves the shading. The end bound is exclusive.
     */
    public void setWordSelection(int start, int end) {
        spannableStem = new SpannableString(stemEditText.getText());
        // 移除已有的背景色
        super.removeSpans(spannableStem, 0, stemEditText.getText().toString().length(), BackgroundColorSpan.class);
        //设置背景色
        BackgroundColorSpan backSpan = new BackgroundColorSpan(getResources().getColor(R.color.default_blue));
        spannableStem.setSpan(backSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stemEditText.setText(spannableStem);

    }
}
