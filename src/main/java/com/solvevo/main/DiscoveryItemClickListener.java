/*
 * Opens CourseOverViewActivity for the tapped discovery entry. The click position indexes
 * fragment.courseList, whose elements are Maps. Each entry's "courseId" value is turned into a
 * string and sent as the "courseId" extra.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class DiscoveryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final DiscoveryHomeFragment fragment;

	DiscoveryItemClickListener(DiscoveryHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		fragment.courseList.get(position);
		Intent intent = new Intent(fragment.getActivity(), CourseOverViewActivity.class);
		// A missing "courseId" key makes get return null, and toString then throws. A position
		// outside the list throws IndexOutOfBoundsException.
		intent.putExtra("courseId", ((Map) fragment.courseList.get(position)).get("courseId").toString());
		fragment.getActivity().startActivity(intent);
	}
}
