package com.solvevo.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.dtools.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 已完成的课程
 */
public class MyCourseCompletedFragment extends Fragment {

	List<Map<String, Object>> courseList = new ArrayList<Map<String, Object>>();
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_course_list, null);
		listView = (ListView) view.findViewById(R.id.my_course_listview);
		listView.setEmptyView(view.findViewById(R.id.my_course_empty));
		listView.setOnItemClickListener(new CompletedCourseItemClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		new CompletedCoursesTask(this).execute();
	}

	void displayCourses(JSONArray courses) {
		courseList = new ArrayList<Map<String, Object>>();
		if (courses != null) {
			for (int i = 0; i < courses.length(); i++) {
				Map<String, Object> course = MyCourseLearningFragment.toCourseMap(courses.optJSONObject(i));
				course.put("progress", CommonUtils.percentageInt((Integer) course.get("finish"),
						(Integer) course.get("totalLessonCount")) + "%");
				courseList.add(course);
			}
		}
		if (listView != null) {
			listView.setAdapter(new SimpleAdapter(getActivity(), courseList, R.layout.mycourse_listitem_2,
					new String[]{"name", "desc", "progress"},
					new int[]{R.id.courseName_CN, R.id.courseName_EN, R.id.progress}));
		}
	}

	void openCompletedCourse(String courseId, String finish, String totalLessonCount) {
		MyCourseLearningFragment.openChapterList(getActivity(), courseId, finish, totalLessonCount, true);
	}
}
