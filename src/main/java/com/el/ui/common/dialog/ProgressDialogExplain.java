/*
 * Shows a word explanation dialog with a title, text and optional picture. Tapping the root closes
 * it, and tapping the play image animates it and speaks the title through a speech synthesizer.
 * Helper listener classes reach back into its package-visible titleText, playAnimation and
 * speechListener fields.
 */
package com.el.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.main.R;
import com.squareup.picasso.Picasso;

/**
 * Picture dictionary learning related to the explanation
 * 
 */
public class ProgressDialogExplain extends Dialog {
  TextView titleText;
  private TextView contentText;
  private LinearLayout rootLayout;
  private Context context;
  private ImageView playImage;
  AnimationDrawable playAnimation;
  private ImageView showImage;
  private final String tag="ProgrssDialogExplain";

  /**
   * Created once per dialog and reused for every play tap.
   */
  SynthesizerListener speechListener = new ProgressDialogExplainSpeechListener(this);

  public ProgressDialogExplain(Context context) {
    super(context, R.style.progress_dialog_explain_bg);
    this.context = context;
    initView();
  }

  public void initView() {
    // Dialog content view
    setContentView(R.layout.progress_dialog_explain);
    titleText = (TextView) findViewById(R.id.title);
    contentText = (TextView) findViewById(R.id.content);
    rootLayout = (LinearLayout) findViewById(R.id.root);
    playImage = (ImageView) findViewById(R.id.playImageView);
    // Requires the play image's background to be an AnimationDrawable.
    playAnimation = (AnimationDrawable) playImage.getBackground();
    showImage = (ImageView) findViewById(R.id.imageShow);

    rootLayout.setOnClickListener(new ProgressDialogExplainDismissListener(this));
    playImage.setOnClickListener(new ProgressDialogExplainPlayListener(this));
  }

  /**
   * 显示或初始化字词解释的内容
   */
  public void showExplain(String[] contents) {
    // contents must hold at least three entries: the title, the explanation text and the value
    // ImageUrls turns into the picture URL.
    AppLog.logInfo(tag, "init===" + contents);
    // 标题
    titleText.setText(contents[0]);
    // 解释
    contentText.setText(contents[1]);
    // 图片
    AppLog.logInfo(tag, "url====" + ImageUrls.dictTopicImageUrl(contents[2]));
    // An empty third entry leaves the image view untouched, so a picture from an earlier call can
    // stay visible.
    if (StringUtil.isNotEmpty(contents[2])) {
      Picasso.with(context).load(ImageUrls.dictTopicImageUrl(contents[2])).into(showImage);
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void show() {
    super.show();
  }
}
