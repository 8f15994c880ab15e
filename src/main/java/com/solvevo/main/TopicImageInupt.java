/*
 * Shows an image-input question. onCreate reads a serialized Page from the launching intent and
 * takes the first topic that PageTopics returns for it. It builds the screen only when that topic
 * is an AbsSubject, which it treats as an ImageInupt. initViews sets the layout, fills the title
 * and three ImageViews through Picasso, then passes the subject id to the base class. initData
 * wires the submit button, a root layout listener and a text watcher, each built around this
 * activity, and the package-private fields are the state those same-package helpers can reach.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.el.android.service.util.ImageUrls;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.ImageInupt;
import com.el.android.service.util.PageTopics;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopicImageInupt extends TopicBaseActivity {

	private ImageInupt subject;
	private TextView titleView;
	private ImageView image0View;
	private ImageView image1View;
	private ImageView image2View;
	EditText contentEdit;
	Button checkButton;
	private Page page;
	private final String tag = "TopicImageInupt";
	boolean initialized = false;
	View rootView;
	String pendingText;
	
	@Override
	protected void initViews(){
		super.initViews();
		// The layout is set here rather than in onCreate, so every findViewById below depends on
		// this line running first.
		setContentView(R.layout.topic_image_inupt);
		checkButton = (Button)findViewById(R.id.checkButton);
		checkButton.setEnabled(false);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setTextSize(20);
		titleView.setText(subject.getTitle());
		contentEdit = (EditText) findViewById(R.id.content);
		rootView = (View)findViewById(R.id.root);
		
		image0View = (ImageView)findViewById(R.id.item_image0);
		image1View = (ImageView)findViewById(R.id.item_image1);
		image2View = (ImageView)findViewById(R.id.item_image2);
		String[] imgs = subject.getImgs();
		Log.d(tag, "===" + imgs[0] + ":" + imgs.length);
		// With three or more image names only the first three are loaded and any extra ones are
		// ignored.
		if(imgs.length >= 3) {
			String imgUrl0 = ImageUrls.dulingoImageUrl(imgs[0]);
            String imgUrl1 = ImageUrls.dulingoImageUrl(imgs[1]);
            String imgUrl2 = ImageUrls.dulingoImageUrl(imgs[2]);
            Log.d(tag, imgUrl0);
            Picasso.with(this).load(imgUrl0).fit().into(image0View);
            Picasso.with(this).load(imgUrl1).fit().into(image1View);
            Picasso.with(this).load(imgUrl2).fit().into(image2View);
		}
		
		// With two images the second URL is loaded twice, so the third slot repeats it.
		if(imgs.length == 2) {
			String imgUrl0 = ImageUrls.dulingoImageUrl(imgs[0]);
            String imgUrl1 = ImageUrls.dulingoImageUrl(imgs[1]);
            Picasso.with(this).load(imgUrl0).fit().into(image0View);
            Picasso.with(this).load(imgUrl1).fit().into(image1View);
            Picasso.with(this).load(imgUrl1).fit().into(image2View);
		}
		
		// With a single image the same URL fills all three slots.
		if(imgs.length == 1) {
			String imgUrl0 = ImageUrls.dulingoImageUrl(imgs[0]);
            Log.d(tag, imgUrl0);
            Picasso.with(this).load(imgUrl0).fit().into(image0View);
            Picasso.with(this).load(imgUrl0).fit().into(image1View);
            Picasso.with(this).load(imgUrl0).fit().into(image2View);
		}
		super.initView(this, subject.getId());
	}
	
	@Override
	protected void initData(){
		super.initData();
		checkButton.setOnClickListener(new ImageInputSubmitListener(TopicImageInupt.this));
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageInputLayoutListener(this));
		contentEdit.addTextChangedListener(textWatcher);
	}
	
	
	@Override
	public void onBackPressed() {
		super.confirmExit();
		return;
	}
	
	/**
	 * Created during construction with this activity, so it already exists when initData attaches
	 * it to contentEdit.
	 */
	TextWatcher textWatcher = new ImageInputTextWatcher(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		page = (Page)bundle.getSerializable("page");
		// Only element 0 of this raw List is used; a null or empty list returns before initViews,
		// leaving the screen unbuilt.
		List topics = PageTopics.getPageTopics(page);
		if(topics == null || topics.size() < 1){
			return;
		}
		Topic topic = (Topic)topics.get(0);
		if(topic instanceof AbsSubject){
			subject = (ImageInupt)topic;
		}
		if(subject != null){
			initViews();
		}
	}

}
