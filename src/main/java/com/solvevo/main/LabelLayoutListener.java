/*
 * Hides the top and title areas of a TopicLable screen while the soft keyboard seems open and
 * restores them once it closes.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.ViewTreeObserver;

class LabelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TopicLable topicLabel;

    LabelLayoutListener(TopicLable topicLable) {
        this.topicLabel = topicLable;
    }

    @Override
    public void onGlobalLayout() {
        //判断窗口可见区域大小
        int heightDiff = topicLabel.rootView.getRootView().getHeight() - topicLabel.rootView.getHeight();
        Log.d("TopicLable", "======onGlobalLayout======" + heightDiff);
        //如果高度的差值超过200，说明软键盘此时处于弹出状态
        if (heightDiff > 200) {
            // The threshold is a fixed 200 pixels, unlike the density-scaled one for
            // TopicImageInupt, so a difference of exactly 200 counts as closed.
            topicLabel.setTopVisible(true);
        } else {
            topicLabel.setTopVisible(false);
        }
    }
}
