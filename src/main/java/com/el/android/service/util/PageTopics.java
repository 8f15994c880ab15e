/*
 * Returns the page's topics from its topic map in the order of its topic keys, or null when the
 * page is null or has no keys; a repeated key adds its topic again.
 */
package com.el.android.service.util;

import com.galvivo.college.beans.tr.Page;

import java.util.ArrayList;
import java.util.List;

public class PageTopics {
    public static List getPageTopics(Page page) {
        if (page != null) {
            List<String> topicKeys = page.getTopicKeys();
            if (topicKeys != null && topicKeys.size() > 0) {
                List topicList = new ArrayList();
                for (String key : topicKeys) {
                    topicList.add(page.getTopicMap().get(key));
                }
                return topicList;
            }
        } 
        
        return null;
    }
}
