/*
 * Shows one picture in a dialog, loaded by Picasso from a URL or taken from a default drawable
 * when the URL is null, and closes when the picture is tapped. showImage both sets the picture and
 * calls show().
 */
package com.el.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.solvevo.main.R;
import com.squareup.picasso.Picasso;

/**
 * fullscreen image presentation
 * 
 */
public class ShowImageDialog extends Dialog {
  private ImageView imageView;
  private Context context;

  public ShowImageDialog(Context context) {
    super(context, R.style.progress_dialog_explain_bg);
    this.context = context;
    initView();
  }

  public void initView() {
    setContentView(R.layout.dialog_show_image);
    imageView = (ImageView) findViewById(R.id.showImageId);

    // close the image
    imageView.setOnClickListener(new ShowImageDialogClickListener(this));

  }

  /**
   * Based on url download pictures, and display images
   * @param url   picture url
   */
  public void showImage(String url) {
    // Only null selects the default drawable; any other string, empty or not, goes to Picasso.
    if (url == null) {
      imageView.setImageResource(R.drawable.touxiang_default);
    } else {
      Picasso.with(context).load(url.toString()).into(imageView);
    }
    show();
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
