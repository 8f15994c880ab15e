/*
 * A chapter tile bound to a phase JSON object. bind tints the image's GradientDrawable background
 * with the phase's style color, shows its name, and loads its logo through Picasso with rounded
 * corners. setState shows a state icon and disables the image for ACTIVE or NONE. Clicks, ids and
 * enabling are all routed to the inner image view, not to the tile itself.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.galvivo.college.beans.ta.LearningState;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import org.json.JSONObject;

public class ImageItem extends RelativeLayout {

	private Context context;
	private JSONObject phase;
	private RoundedImageView imageSrc;
	private GradientDrawable colorBackground;
	private TextView chapterName;
	private ImageView image;
	private ImageView chapterStateIcon;

	public ImageItem(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_chapter, this);
		image = (ImageView) findViewById(R.id.image_view);
		imageSrc = (RoundedImageView) findViewById(R.id.image_view_src);
		chapterStateIcon=(ImageView) findViewById(R.id.chapterState);
		chapterStateIcon.setVisibility(View.GONE);
		chapterName = (TextView) findViewById(R.id.chaper_name);
		// The cast requires the layout to give image_view a GradientDrawable background. bind
		// later changes this drawable's color in place.
		colorBackground=(GradientDrawable)image.getBackground();
	}

	public void bind(JSONObject phase) {
		this.phase = phase;
		
		// A blank style falls back to "#00BFFF". A non-blank value must be a color string that
		// Color.parseColor accepts, such as "#FF8800", or it throws IllegalArgumentException.
		String style = phase.optString("style");
		
		if(StringUtil.isBlank(style)){
			style = "#00BFFF";
		}
		colorBackground.setColor(Color.parseColor(style));
		
		chapterName.setText(phase.optString("name"));
		// The logo value is turned into a full URL by ImageUrls.phaseImageUrl before Picasso loads
		// it.
		String logo = ImageUrls.phaseImageUrl(phase.optString("logo"));
		Transformation roundedTransformation = new RoundedTransformationBuilder()
				.borderColor(Color.WHITE).borderWidthDp(0f).cornerRadiusDp(30f).oval(false).build();
		if (imageSrc != null) {
			Picasso.with(context).load(logo).fit()
					.transform(roundedTransformation).into(imageSrc);
		}
		
	}

	

	public JSONObject getPhase() {
		return phase;
	}

	public void setSrc(int resId) {
	}

	public void setSrc(String imageUrl) {
	}

	/**
	 * Any other state, including FINISH and null, hides the icon and enables the image.
	 */
	public void setState(LearningState state) {
		if(LearningState.ACTIVE==state||LearningState.NONE==state){
			chapterStateIcon.setVisibility(View.VISIBLE);
			image.setEnabled(false);
		}else{
			chapterStateIcon.setVisibility(View.GONE);
			image.setEnabled(true);
		}
	}

	/**
	 * Forwards only to the inner image, so the RelativeLayout's own enabled state never changes.
	 */
	@Override
	public void setEnabled(boolean flag) {
		image.setEnabled(flag);
	}

	/**
	 * Giving the ids to the image lets one shared click listener tell tiles apart by view id.
	 */
	public void setImageButtonId(int id) {
		image.setId(id);
	}

	public void setOnClick(View.OnClickListener listener) {
		image.setOnClickListener(listener);
	}

}
