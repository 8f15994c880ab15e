/*
 * Polling loop that animates the ring from sequence. Every 20 ms it posts sequence to
 * activity.handler and lowers it by 2, or posts -1 when sequence is 0 or below. start spawns the
 * worker thread. After stop clears running, the loop exits and posts 0 to reset the ring.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class VolumeMonitorTask implements Runnable {
    final TopicListenAndRead activity;
    VolumeMonitorTask(final TopicListenAndRead activity) {
        this.activity = activity;
    }
    /**
     * volatile, so a stop called from another thread is seen by the looping worker.
     */
    private volatile boolean running;
    private volatile Thread worker;
    public void start() {
        running = true;
        worker = new Thread(this);
        worker.start();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        // Comparing against worker makes a thread from an earlier start exit once start replaces
        // worker. For example, calling start twice leaves only the newest thread looping.
        while (running && Thread.currentThread() == worker) {
            if(activity.sequence > 0) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("key", activity.sequence);
                msg.setData(bundle);
                activity.handler.sendMessage(msg);
                // Decay example: a sequence of 28 is posted as 28, 26, 24 and so on down to 2;
                // after that it reaches 0, and -1 is posted.
                activity.sequence = activity.sequence - 2;
            }else{
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("key", -1);
                msg.setData(bundle);
                activity.handler.sendMessage(msg);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("key", 0);
        msg.setData(bundle);
        activity.handler.sendMessage(msg);
        Log.d("TopicListenAndRead","stop=============================");
    }
}
