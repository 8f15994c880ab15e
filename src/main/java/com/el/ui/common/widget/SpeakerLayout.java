/*
 * Speaker button whose clicks toggle a ring animation. A click either clears and cancels the
 * running animation, or builds a new set from the scale_anim resource plus a one-second fade-in
 * and starts it on the auto ring. isAnimating decides which branch runs.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvevo.main.R;

public class SpeakerLayout extends RelativeLayout implements View.OnClickListener {
	/**
	 * Kept per view, so each SpeakerLayout tracks its own animation state.
	 */
	private boolean isAnimating = false; // 是否在动画状态
	private Animation animation; // 缩放动画
	private ImageView ringVolume; // 音量圈圈
	private ImageView ringAuto; // 自动圈圈
	private ImageButton speakButton; // 说话logo按钮
	private ViewGroup.LayoutParams layoutParams; // 布局参数
	private Context context; // 上下文
	private int height = 0; // 初始化时的高度

	public SpeakerLayout(Context context) {
		super(context);
		this.context = context;
		// 从布局中加载
		LayoutInflater.from(context).inflate(R.layout.voice_speaker, this); 
		ringAuto = (ImageView) findViewById(R.id.ring_auto);
		ringVolume = (ImageView) findViewById(R.id.ring_auto_volume);
		speakButton = (ImageButton) findViewById(R.id.speakButton);
		// The volume ring's layout params and initial height are read once, at construction.
		layoutParams = ringVolume.getLayoutParams();
		height = layoutParams.height;
		speakButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 如果正在动画状态中，则停止动画
		if (isAnimating) {
			// The loaded animation is cancelled as well, since it was added to a set rather than
			// started directly.
			ringAuto.clearAnimation();
			if (animation != null) {
				animation.cancel();
			}
			isAnimating = false;
		} else {
			// 否则加载动画
			animation = AnimationUtils.loadAnimation(context, R.anim.scale_anim); // 加载动画，在R.anim
																					// scale_anim.xml中定义动画样式
			animation.setFillAfter(false); // 当动画结束时，不停留在结束位置上
			animation.setRepeatMode(Animation.RESTART); // 动画重复模式
			// Passing true makes every animation in the set share the set's interpolator; a fresh
			// set is built on each start.
			AnimationSet animationSet = new AnimationSet(true); // 设置动画列表
			AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f); // 设置透明度
			alphaAnimation.setDuration(1000); // 持续时间

			animationSet.addAnimation(animation);
			animationSet.addAnimation(alphaAnimation);
			ringAuto.startAnimation(animationSet); // 开始动画
			isAnimating = true;
		}
	}
	
}
