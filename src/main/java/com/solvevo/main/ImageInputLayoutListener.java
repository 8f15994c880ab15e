/*
 * Hides the top and title areas of a TopicImageInupt screen while the soft keyboard seems open,
 * judged by how much shorter the content root is than the window root.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.android.dtools.util.DensityUtil;

class ImageInputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TopicImageInupt imageInput;

    ImageInputLayoutListener(TopicImageInupt topicImageInupt) {
        this.imageInput = topicImageInupt;
    }

    @Override
    public void onGlobalLayout() {
        //判断窗口可见区域大小
        int heightDiff = imageInput.rootView.getRootView().getHeight() - imageInput.rootView.getHeight();
        Log.d("TopicImageInupt", "======onGlobalLayout======" + heightDiff + "==" + DensityUtil.dip2px(imageInput, 150.0F));
        //如果高度的差值超过100dp，说明软键盘此时处于弹出状态
        if (heightDiff > DensityUtil.dip2px(imageInput, 100.0F)) {
            imageInput.setTopVisible(true);
        } else {
            imageInput.setTopVisible(false);
        }
    }
}
