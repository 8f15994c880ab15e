/*
 * Each setIndex call advances a vertical stack of children by one step, animated over 500 ms. The
 * child at startIndex slides up by slideDistance and fades out. Every later child slides up by the
 * first child's height plus itemGap. The next child fades in fully, the one after it fades to 0.3,
 * and the rest stay transparent. The argument is not read: the step depends only on startIndex,
 * and once startIndex reaches the child count, calls do nothing.
 */
package com.el.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.android.dtools.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class MyTextContentLayout extends LinearLayout {
	private Context context;
	private final String tag = "MyTextContentLayout";

	public MyTextContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MyTextContentLayout(Context context) {
		this(context, null);
	}

	// view位移体
	private int startIndex = 0;
	// view上移时在其高度之外的额外间距
	private int itemGap = 300;
	// 第一个view向上偏移量
	private int slideDistance = 150;
	private Map extras = new HashMap();

	// 这个事处理移动相关操作的方法
	public void setIndex(int index) {

		AppLog.logInfo(tag, "index===================" + getChildCount());

		if (startIndex < getChildCount()) {

			int size = getChildCount();
			// 要不需要进行动画的view数量
			AnimatorSet[] animators = new AnimatorSet[size - startIndex];
			View child = getChildAt(startIndex);
			int h = child.getHeight();
			// Every moving child uses the height of the child at startIndex. For example, a height
			// of 100 with the gap of 300 gives each later child a 400 px upward move.
			int rowStep = h + itemGap;
			AppLog.logInfo(tag, "index=======jjjjjjjjjjjjjjjjjjjjj============" + rowStep);
			// 快速生成view需要变化的动画集合
			for (int i = startIndex; i < size; i++) {

				child = getChildAt(i);
				AnimatorSet animatorSet = new AnimatorSet();
				ObjectAnimator movey, alpha;
				AppLog.logInfo(tag, "====localView=====getTranslationY====" + child.getTranslationY());

				// 分别为四个view生成所要变化的属性
				if (i == startIndex) {
					// 第一个view，向上偏移，淡出直至消失
					float[] alFrom = { child.getTranslationY(), -this.slideDistance + child.getTranslationY() };
					AppLog.logInfo(tag, "index===================" + alFrom[0] + ":" + alFrom[1] + ":" + child.getTranslationY());
					movey = ObjectAnimator.ofFloat(child, "translationY", alFrom);
					alpha = ObjectAnimator.ofFloat(child, "alpha", new float[] { 1.0F, 0.0F });
				} else if (i == startIndex + 1) {
					// 第二个view，上移并淡入
					movey = ObjectAnimator.ofFloat(child, "translationY", new float[] { child.getTranslationY(),
							-rowStep + child.getTranslationY() });
					// The fade starts from the fixed value 0.3, not from the current alpha. This
					// matches the previous step, which left this child at 0.3.
					alpha = ObjectAnimator.ofFloat(child, "alpha", new float[] { 0.3F, 1.0F });
				} else if (i == startIndex + 2) {
					// 第三个view，上移并渐显为半透明
					movey = ObjectAnimator.ofFloat(child, "translationY", new float[] { child.getTranslationY(),
							-rowStep + child.getTranslationY() });
					alpha = ObjectAnimator.ofFloat(child, "alpha", new float[] { 0.0F, 0.3F });
				}
				else {
					// 其余view上移并保持透明
					movey = ObjectAnimator.ofFloat(child, "translationY", new float[] { child.getTranslationY(),
							-rowStep + child.getTranslationY() });
					alpha = ObjectAnimator.ofFloat(child, "alpha", new float[] { 0, 0 });
				}

				// 将位移动画和透明度动画组合进animatorSet中
				animatorSet.playTogether(new Animator[] { movey, alpha });
				animators[i - startIndex] = animatorSet;
			}
			// startIndex is incremented before the animation starts. A call made while the last
			// animation is still running therefore starts from mid-animation translations.
			startIndex++;

			// 最后将得到的animators集合传给animatorSet，并启动
			AnimatorSet animatorSet = new AnimatorSet();
			// All per-child sets run together and share the single 500 ms duration set here.
			animatorSet.playTogether(animators);
			animatorSet.setDuration(500L);
			animatorSet.start();
		}
	}
}
