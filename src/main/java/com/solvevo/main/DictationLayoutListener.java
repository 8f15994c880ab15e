/*
 * Watches layout passes of a TopicDictation screen, hiding its top and title areas while the soft
 * keyboard seems open and showing them once it closes.
 */
package com.solvevo.main;

import android.util.Log;
import android.view.ViewTreeObserver;

class DictationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TopicDictation dictation;

    DictationLayoutListener(TopicDictation topicDictation) {
        this.dictation = topicDictation;
    }

    @Override
    public void onGlobalLayout() {
        //判断窗口可见区域大小
        int heightDiff = dictation.rootView.getRootView().getHeight() - dictation.rootView.getHeight();
        Log.d("TopicDictation", "======onGlobalLayout======" + heightDiff);
        //如果高度的差值超过200，说明软键盘此时处于弹出状态
        if (heightDiff > 200) {
            // setTopVisible(true) hides the areas, so true means keyboard open; the threshold is
            // fixed pixels, e.g. a 180 px difference counts as closed.
            dictation.setTopVisible(true);
        } else {
            dictation.setTopVisible(false);
        }
    }
}
