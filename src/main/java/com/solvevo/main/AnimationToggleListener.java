/*
 * Starts or stops a speech-evaluation session on the TopicListenAndRead screen, and each click
 * flips the activity's speaking flag. When a session is running, the click stops the evaluator,
 * the ring animation and the helper. Otherwise it starts the scale animation on the ring and
 * starts the helper.
 */
package com.solvevo.main;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

class AnimationToggleListener implements View.OnClickListener {
    final TopicListenAndRead activity;
    AnimationToggleListener(final TopicListenAndRead activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resets the timer that VolumeHandler checks; once more than 5000 ms have passed since
        // this click, that handler clicks speakButton.
        activity.startTime = System.currentTimeMillis();
        if (activity.speaking) {
            activity.speechEngine.stopEvaluating();
            activity.ringAuto.clearAnimation();
            if(activity.animation!=null) {
                activity.animation.cancel();
            }
            if(activity.helper!=null) {
                activity.helper.stop();
            }
            activity.speaking = false;
        } else {

            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.scale_anim);
            activity.animation.setFillAfter(false);//不停留在最后一帧
            activity.animation.setRepeatMode(Animation.RESTART);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(activity.animation);
            activity.ringAuto.startAnimation(animationSet);
            activity.helper.start();
            activity.speaking = true;
            // Starting from 0 means the ring size comes only from new "volume" broadcasts, which
            // TopicBroadcastReceiver uses to raise sequence.
            activity.sequence = 0;
        }
    }

}
