/*
 * Completes a correct answer on the test screen: once the fly-to-score animation ends, it adds
 * scorePerItem to the stored total, which refreshes the label, and re-enables the check button.
 * Start, repeat and cancel need no handling here.
 */
package com.solvevo.main.base;

import android.animation.Animator;

import com.android.dtools.util.AppLog;

class ScoreAnimatorListener implements Animator.AnimatorListener {
    final PageTestActivity activity;

    ScoreAnimatorListener(PageTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        AppLog.logInfo("PageTestBaseActivity", "动画结束");
        this.activity.addTestScore((float) this.activity.scorePerItem);
        this.activity.checkButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
