/*
 * Applies a sex or age choice from a picker to the profile editor. The chosen title is always
 * shown. Only a value that differs from the stored one is queued in updateParams and marks the
 * form as changed, which the save and back handlers check.
 */
package com.solvevo.main;

import com.solvevo.callback.DataListener;

import java.util.Map;

class ModifyInfoCallback implements DataListener {
    final OModifyUserInformation owner;

    ModifyInfoCallback(OModifyUserInformation owner) {
        this.owner = owner;
    }

    public void onComplete() {
    }

    public void onData(Object resultObj) {
        if (resultObj != null) {
            Map<String, Object> map = (Map<String, Object>) resultObj;
            // Every non-null map must carry 'type'. Types other than 'sex' and 'age' are ignored.
            String type = map.get("type").toString();
            if ("sex".equals(type)) {
                // Sex compares the integer 'index' against owner.sex, while age compares the
                // 'title' text against owner.age.
                int value = Integer.parseInt(map.get("index").toString());
                if (value != owner.sex) {
                    owner.avatarChanged = true;
                    owner.updateParams.put("sex", Integer.parseInt(map.get("index").toString()));
                }
                owner.sexText.setText(map.get("title").toString());
            } else if ("age".equals(type)) {
                if (!map.get("title").toString().equals(owner.age)) {
                    owner.avatarChanged = true;
                    owner.updateParams.put("age", map.get("title").toString());
                }
                owner.ageText.setText(map.get("title").toString());
            }
        }
    }
}
