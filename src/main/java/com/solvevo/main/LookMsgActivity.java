package com.solvevo.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.el.android.service.learning.ClassSession;
import com.el.android.service.util.PathUtil;
import com.el.ui.common.widget.MsgView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 查看课堂语音消息：MessageDispatcher把收到的"voiceMsg"语音存为当前课程、课堂学生目录下的
 * <发送者>_<MsgId>.pcm，每个文件用一个MsgView显示(发送者和播放按钮)
 */
public class LookMsgActivity extends Activity {

	LinearLayout msgList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scrollView = new ScrollView(this);
		msgList = new LinearLayout(this);
		msgList.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(msgList);
		setContentView(scrollView);

		File[] files = new File(PathUtil.getStudentDir(ClassSession.getInstance().getCourseId(),
				ClassSession.getInstance().getClassId())).listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			if (name.endsWith(".pcm") && name.indexOf('_') > 0) {
				Map<String, String> data = new HashMap<String, String>();
				data.put("name", name.substring(0, name.lastIndexOf('_')));
				data.put("fileFullPath", file.getAbsolutePath());
				MsgView msgView = new MsgView(this);
				msgView.bind(data);
				msgList.addView(msgView);
			}
		}
	}
}
