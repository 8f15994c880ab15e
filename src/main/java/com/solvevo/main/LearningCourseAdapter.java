/*
 * List adapter for the learning-course list that draws position 0 as a daily-goals header and
 * every later position as a course row bound to the matching map in the fragment's courseList.
 * Views are recycled through holders kept in each view's tag, with two view types so the list
 * never hands a course row to the header slot or the reverse. Each course row gets a fresh click
 * listener carrying its position.
 */
package com.solvevo.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.el.ui.common.widget.EverydayGoalsView;
import com.el.ui.common.widget.LearningViewItem;

import java.util.Map;

public class LearningCourseAdapter extends BaseAdapter {
    final MyCourseLearningFragment fragment;

    /**
     * These values double as the view type ids from getItemViewType, so they must stay within 0 to
     * getViewTypeCount minus one.
     */
    private int viewTypeHeader = 0;
    private int viewTypeItem = 1;
    private Context context;

    public LearningCourseAdapter(MyCourseLearningFragment fragment, Context ctx) {
        this.fragment = fragment;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return fragment.courseList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.courseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // 有两种类型的项目,头部显示目标,其余显示课程
    }

    @Override
    public int getItemViewType(int position) {
        // The count comes straight from courseList, so index 0 of that list is counted but
        // displayed as the goals header rather than as a course.
        if (position == 0) {
            return viewTypeHeader;
        }
        return viewTypeItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        LearningItemHolder itemHolder = null;
        EverydayGoalsHolder goalHolder = null;
        if (convertView == null) {
            if (type == viewTypeHeader || position == 0) {
                EverydayGoalsView goalsView = new EverydayGoalsView(context);
                goalHolder = new EverydayGoalsHolder();
                goalHolder.goalsView = goalsView;
                convertView = goalsView;
                convertView.setTag(goalHolder);
            } else {
                LearningViewItem itemView = new LearningViewItem(context);
                itemHolder = new LearningItemHolder();
                itemHolder.itemView = itemView;
                convertView = itemView;
                //将ViewHolder存储在View中（即将控件的引用添加到View中）
                convertView.setTag(itemHolder);
            }
        } else {
            //重新获取ViewHolder
            if (type == viewTypeHeader) {
                goalHolder = (EverydayGoalsHolder) convertView.getTag();
            } else {
                itemHolder = (LearningItemHolder) convertView.getTag();
            }
        }
        if (type == viewTypeHeader && goalHolder != null) {
            goalHolder.goalsView.refresh();
        } else {
            assert itemHolder != null;
            // A new click listener is attached on every bind because a recycled row would
            // otherwise keep the position of the course it showed before.
            itemHolder.itemView.bind((Map<String, Object>) this.fragment.courseList.get(position));
            itemHolder.itemView.setLinearLayoutOnclick(new LearningCourseClickListener(this.fragment, "liner", position));
        }
        return convertView;
    }
}
