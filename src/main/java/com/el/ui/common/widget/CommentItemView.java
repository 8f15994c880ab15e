/*
 * Inflates one comment row and fills it from a map with the comment text, a formatted timestamp,
 * an optional nickname and an optional avatar. When a uid is given, Picasso loads the avatar
 * asynchronously from a URL that ImageUrls builds from that uid.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dtools.util.CommonUtils;
import com.el.android.service.util.ImageUrls;
import com.solvevo.main.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.Map;

public class CommentItemView extends RelativeLayout {
	private final String logTag = "CommentItemView";

	private Context context;
	private RoundedImageView avatar;
	private TextView nickName;
	private TextView time;
	private TextView content;
	private TextView replyContent;

	public CommentItemView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(
				R.layout.item_comment, this);
		avatar = (RoundedImageView) this.findViewById(R.id.headPic);
		nickName = (TextView) this.findViewById(R.id.niceName);
		time = (TextView) this.findViewById(R.id.time);
		content = (TextView) this.findViewById(R.id.commentContent);
		replyContent = (TextView) this.findViewById(R.id.reCommentContent);
	}

	/**
	 * content and time are required. time must be epoch milliseconds as a string, such as
	 * "1500000000000", or Long.parseLong throws NumberFormatException. When niceName or uid is
	 * absent, the earlier text or image stays, which shows through when a list reuses this view.
	 */
	public void bind(Map data) {
		content.setText(data.get("content").toString());
		String timeString = CommonUtils.formatChineseDateTime(new Date(Long
				.parseLong(data.get("time").toString())));
		time.setText(timeString);

		Object niceName = data.get("niceName");
		if (niceName != null) {
			nickName.setText(niceName.toString());
		}

		Object uid = data.get("uid");
		if (uid != null) {
			Picasso.with(context).load(ImageUrls.userIconUrlById(uid.toString()))
					.into(this.avatar);
		}
	}

}
