/*
 * Routes data events from listen-and-read items to the owning activity by the map's 'type' entry.
 * 'genDu' opens the repeat-after-me screen with the whole map, 'dict' shows a word explanation,
 * and anything else records a score for the topic. onComplete hides the word explanation.
 */
package com.solvevo.main;

import android.content.Intent;
import android.os.Bundle;

import com.android.dtools.util.AppLog;
import com.el.android.entity.LeResult;
import com.solvevo.callback.DataListener;

import java.io.Serializable;
import java.util.Map;

class ListenReadCallback implements DataListener {
    final PageListenAndReadActivity owner;

    ListenReadCallback(PageListenAndReadActivity owner) {
        this.owner = owner;
    }

    public void onComplete() {
        AppLog.logInfo("PageListenAndReadActivity", "callBack");
        owner.hideWordExplain();
    }

    public void onData(Object result) {
        if (result != null) {
        	Map<String, Object> map = (Map<String, Object>)result;
        	String type = null;
			// A missing or non-String type leaves type null, which falls through to the score
			// branch. Such maps must therefore carry 'topicId' and a LeResult under 'result'.
			if(map.get("type") instanceof String){
				type = map.get("type").toString();
			}
			if("genDu".equals(type)){
				Intent intent = new Intent(owner,PageRepeatAfterMeActivity.class);
				Bundle bundle = new Bundle();
				// The whole map is passed as a Serializable extra, so its runtime class and values
				// must be serializable.
				bundle.putSerializable("map", (Serializable) map);
				intent.putExtras(bundle);
				owner.startActivity(intent);
			}else if("dict".equals(type)){
				owner.showWordExplain(map.get("dict").toString());
			}
			else{
				owner.recordScore(map.get("topicId").toString(), (LeResult)map.get("result"));
			}
            

        }
    }
}
