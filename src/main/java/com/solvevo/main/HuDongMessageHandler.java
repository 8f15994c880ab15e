/*
 * Handles messages posted to the interactive fragment on the handler's thread, turning a fetched
 * grade result into either an empty state or the grade pager, all while holding the fragment's
 * lock.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.dtools.util.AppLog;

import java.util.List;

class HuDongMessageHandler extends Handler {
    final HuDongFragment fragment;

    HuDongMessageHandler(HuDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (fragment.lock) {
            Bundle bundle = msg.getData();
            String type = bundle.getString("type");
            Object objects = bundle.getSerializable("object");
            if (objects != null) {
                Object[] obj = (Object[]) objects;
                if (obj.length > 1) {
                    // Only a two-element "fetch" result is used, with its second element taken as
                    // the grade list; for example an empty list hides the content and a non-empty
                    // one builds the pager.
                    if ("fetch".equals(type) && obj.length == 2) {
                        fragment.gradeList = (List) obj[1];
                        AppLog.logInfo("HuDongFragment", "classGradeList=============" + fragment.gradeList.size());
                        if (fragment.gradeList.size() <= 0) {
                            fragment.hideContent();
                        } else {
                            fragment.setupViewPager();
                        }
                    }
                }
            }
        }
    }
}
