/*
 * Runnable that fetches class grades from CommunityService and posts the result array, tagged with
 * type "fetch", to the fragment's handler.
 */
package com.solvevo.main;

import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.CommunityService;

class HuDongFetchTask implements Runnable {
    final HuDongFragment fragment;

    HuDongFetchTask(HuDongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Object[] object = new CommunityService().fetchELClassGrades();
        AppLog.logInfo("HuDongFragment", "===" + object.length);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // The array goes into a Bundle as a Serializable; HuDongMessageHandler reads it back under
        // the key "object".
        bundle.putSerializable("object", object);
        bundle.putString("type", "fetch");
        msg.setData(bundle);
        fragment.handler.sendMessage(msg);
    }
}
