package com.el.android.service.speech;

import com.android.dtools.util.StringUtil;
import com.el.android.service.learning.CourseState;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.util.VoiceUrls;
import com.galvivo.college.beans.ta.ELClass;
import com.galvivo.college.beans.tr.Scene;

import java.util.Map;

/**
 * 语音场景相关资源
 */
public class SceneResourceResolver {
	/**
	 * Returns null whenever the class, scene, elements, map or index is missing. The lookup key is
	 * topicId + "." + resType, e.g. "t1.voice", and only "image" and "voice" resolve.
	 */
	public static String resolveResource(String topicId,String resType){
		ELClass elClass = CourseState.getCurrentClass();
		if(elClass==null&& CourseState.getInstance().getClient()!=null){
			elClass = CourseState.getInstance().getClient().getElClass();
		}
		if( elClass==null){
			return null ;
		}
		Scene elScene= elClass.getClassroom().getScene();
		if( elScene==null){
			return null ;
		}
		Object[] resources = elScene.getElements() ;
		if(resources==null){
			return null ;
		}
		Map resMap = elScene.getAllocationMap();
		if(resMap==null){
			return null ;
		}
		String index = (String) resMap.get( topicId + "." + resType );
		if( StringUtil.isEmpty(index ) ){
			return null ;
		}
		switch(resType){
			case "image":
				// The mapped index must be a number below the element count. A non-numeric index
				// throws NumberFormatException.
				if( Integer.parseInt( index) < resources.length ){
				    return ImageUrls.resTopicImageUrl(  resources[ Integer.parseInt( index ) ]. toString() );
				}
				break;
			case "voice":
				if( Integer.parseInt( index) < resources.length  ){
				    return  VoiceUrls.getVoiceTopicResUrl(  resources[ Integer.parseInt( index ) ]. toString() );
				}
				break;
		}
		return null ;
		
	}
}
