/*
 * Pulls a UserInfoBean out of a User's extend map. The entry keyed by the bean's class name is
 * turned into a string, decoded by TextDecoder and parsed as XML, and the result is returned only
 * if it is a UserInfoBean. A missing map, a missing entry or any other type gives null, and
 * finalResult must not be null.
 */
package com.el.android.service.util;

import com.android.dtools.util.AppLog;
import com.el.uc.entity.UserInfoBean;
import com.galvivo.college.beans.ta.User;
import com.ztools.codec.TextDecoder;
import com.ztools.xml.XMLReader;

import java.util.Map;

public class UserInfoParser {
    public static UserInfoBean getUserInfoBean(User finalResult) {
        Map uMap = finalResult.getExtendMap();
        AppLog.logInfo("ServiceUtils", "uMap:" + uMap);
        if (uMap != null) {
            Object infoObject = uMap.get(UserInfoBean.class.getName());
            if (infoObject != null) {
                String infoXml = infoObject.toString();
                infoXml = TextDecoder.decode(infoXml);
                Object obj = XMLReader.xmlStringToObject(infoXml);
                if (obj instanceof UserInfoBean) {
                    return (UserInfoBean) obj;
                }
            }
        }
        return null;
    }
}
