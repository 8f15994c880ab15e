package com.solvevo.main;

import android.content.Context;

import java.util.List;

/**
 * The discovery tab's course rows: the same rows as CourseListAdapter.
 */
public class DiscoveryCourseAdapter extends CourseListAdapter {
	public DiscoveryCourseAdapter(DiscoveryHomeFragment fragment, Context context, List courseList) {
		super(null, context, courseList);
	}
}
