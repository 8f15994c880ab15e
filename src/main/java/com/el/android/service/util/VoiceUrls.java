/*
 * Builds voice resource URLs under the imgDomain property, with the file name appended as given.
 */
package com.el.android.service.util;

import com.android.dtools.util.ConfigLoader;

public class VoiceUrls {

    public static String getVoiceTopicResUrl(String fileName) {
        return ConfigLoader.getProperty("imgDomain") + "/voice/topic/res/"
                + fileName;
    }
}
