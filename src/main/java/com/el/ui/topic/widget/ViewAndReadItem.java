/*
 * Shows a picture card to be read aloud. Tapping the image, the speaker button or the playback
 * button runs the matching click listener, and the speaker's evaluation result goes to
 * ViewAndReadEvaluatorCallback. bindTopic loads the card's image and sets pageId and topicId,
 * which the listeners read through the package-visible fields. showStars turns a score into a
 * coloured star icon and a number.
 */
package com.el.ui.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.CommonUtils;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.util.PathUtil;
import com.el.ui.common.widget.PlayBackView;
import com.el.ui.common.widget.SpeakerView;
import com.galvivo.college.beans.tr.games.ViewCardAndReadGame;
import com.solvevo.callback.DataListener;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Map;

public class ViewAndReadItem extends LinearLayout { 
	private final String tag = "ViewAndReadItem";
	private RoundedImageView image;
	private Context context;
	String pageId;
	SpeakerView speakerView;
	PlayBackView playBackView;
	ViewCardAndReadGame game;
	private TextView starScoreText;
	String topicId;
	private ImageView starIcon;
	
	public ViewAndReadItem(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public ViewAndReadItem(Context context) {
		this(context,null);
	}

	public ViewAndReadItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_and_read_item, this);
		this.image = (RoundedImageView) findViewById(R.id.roundedImageView);
		this.speakerView = (SpeakerView) findViewById(R.id.speakView);
		this.playBackView = (PlayBackView) findViewById(R.id.playBackView);
		this.starScoreText = (TextView) findViewById(R.id.star_score);
		this.starIcon = (ImageView) findViewById(R.id.star_icon);
		// initListeners uses resultCallback, a field initialiser that has already run after
		// super() in this constructor, so the speaker gets a non-null listener.
		initListeners();
	}

	public String buildUrl(String path , String topicId){
		// Uses the same formula as TopicBaseView.buildPath: the record directory of path plus the
		// PCM file name for topicId.
		return PathUtil.getTopicRecordDir(path) + PathUtil.toPcmFileName(topicId);
	}
	
	protected void initListeners() {
		this.image.setOnClickListener(new ViewAndReadClickListener(this));
		this.speakerView.setResultListener(this.resultCallback);
		this.speakerView.setOnClickListener(new  ViewAndReadSpeakerClickListener(this));
		this.playBackView.setOnClickListener(new ViewAndReadPlayBackClickListener(this));
	}
	
	DataListener resultCallback =  new ViewAndReadEvaluatorCallback(this);
	
	public void setSpeechEvaluatorResult(String result){
		
	}

	public void showStars(float score){
		// The bounds are strict: above 4 shows blue, above 3.5 up to 4 shows the default icon, and
		// 3.5 or less shows red. For example, exactly 4.0 shows the default icon.
		if(CommonUtils.compareFloat(score, 4f) > 0){
			starIcon.setImageResource(R.drawable.star_icon_blue);
		}else if(CommonUtils.compareFloat(score, 3.5f) > 0){
			starIcon.setImageResource(R.drawable.star_icon_default);
		}else{
			starIcon.setImageResource(R.drawable.star_icon_red);
		}
		starScoreText.setText(""+CommonUtils.percentageInt(score,5));
	}
	
	/**
	 * "doSpeaker" stops playback; "doPlayBack" calls speakerView.stopAndReset(). Other actions do
	 * nothing, and a null action throws.
	 */
	public void handleAction(String action){
		switch(action){
		case "doSpeaker":
			playBackView.stop();
			break;
		case "doPlayBack":
			speakerView.stopAndReset();
			break;
		}
	}
	
	
	public void bindTopic(Map data){
		// Without a "topic" entry nothing changes, and pageId is kept unless a new one is given.
		if(data.get("topic") != null){
			if(data.get("pageId") != null){
				pageId = data.get("pageId").toString();
			}
			game = (ViewCardAndReadGame)data.get("topic");
			// topicId is taken from the game id here, and setTopicId can replace it afterwards.
			this.topicId = game.getId();
			Picasso.with(context).load(ImageUrls.gameTopicImageUrl(game.getImg())).into(image);
		}
	}
	
	public String getTopicId(){
		return this.topicId;
	}

	DataListener callback;

	public void setCallBackListener(DataListener callback){
		this.callback = callback;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
}
