package com.solvevo.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dtools.util.StringUtil;
import com.el.android.service.util.ImageUrls;
import com.el.ui.common.dialog.CustomProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学习中的课程：第 0 行为每日目标，其后为已购买的课程
 */
public class MyCourseLearningFragment extends Fragment {

	List<Map<String, Object>> courseList = new ArrayList<Map<String, Object>>();
	String courseId;
	long requestStartTime;
	long requestElapsed;
	CustomProgressDialog loadingDialog;
	private ListView listView;
	private BroadcastReceiver buyReceiver = new BuyCourseReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 购买课程后刷新列表
		getActivity().registerReceiver(buyReceiver, new IntentFilter("com.galvivo.main.buy_course"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_course_list, null);
		listView = (ListView) view.findViewById(R.id.my_course_listview);
		TextView emptyView = (TextView) view.findViewById(R.id.my_course_empty);
		emptyView.setText("暂无课程,点击刷新");
		emptyView.setOnClickListener(new MyCourseLearningClickListener(this));
		listView.setEmptyView(emptyView);
		loadingDialog = new CustomProgressDialog(getActivity());
		return view;
	}

	/** The server's list again each time the user comes back (a course may have ended). */
	@Override
	public void onResume() {
		super.onResume();
		loadCourses();
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(buyReceiver);
		super.onDestroy();
	}

	void loadCourses() {
		new LearningCoursesTask(this).execute();
	}

	void refreshCourses() {
		loadCourses();
	}

	/**
	 * A null reply leaves the list empty; otherwise entry 0 is the daily goals header.
	 */
	void showCourses(JSONArray courses) {
		courseList = new ArrayList<Map<String, Object>>();
		if (courses != null) {
			courseList.add(new HashMap<String, Object>());
			for (int i = 0; i < courses.length(); i++) {
				courseList.add(toCourseMap(courses.optJSONObject(i)));
			}
		}
		if (listView != null) {
			listView.setAdapter(new LearningCourseAdapter(this, getActivity()));
		}
	}

	void openLearningCourse(String finish, String totalLessonCount) {
		openChapterList(getActivity(), courseId, finish, totalLessonCount, false);
	}

	void showMessage(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Row keys read by LearningViewItem and the click listeners.
	 */
	static Map<String, Object> toCourseMap(JSONObject json) {
		Map<String, Object> course = new HashMap<String, Object>();
		course.put("courseId", json.optString("id"));
		course.put("type", json.optString("type"));
		course.put("finish", json.optInt("finish"));
		course.put("totalLessonCount", json.optInt("totalLessonCount"));
		course.put("name", json.optString("name"));
		course.put("desc", json.optString("desc"));
		if (StringUtil.isNotEmpty(json.optString("cover"))) {
			course.put("imageUrl", ImageUrls.courseImageUrl(json.optString("cover")));
		}
		return course;
	}

	/**
	 * CourseChapterListActivity reads the counts as int.
	 */
	static void openChapterList(Activity activity, String courseId, String finish,
			String totalLessonCount, boolean isFinish) {
		Intent intent = new Intent(activity, CourseChapterListActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("finish", (int) Float.parseFloat(finish));
		intent.putExtra("totalLessonCount", (int) Float.parseFloat(totalLessonCount));
		intent.putExtra("isFinish", isFinish);
		activity.startActivity(intent);
	}
}
