/*
 * Renders each comment row with the poster's nickname, a formatted posting time and the comment
 * text, all read from the activity's comment maps. Rows are recycled through convertView, so every
 * text field is set again on each call, not only when the row is first inflated.
 */
package com.solvevo.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dtools.util.CommonUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ztools.beans.ObjectId;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Binds comments to list rows. The row count comes from items, but row content is read from
 * activity.commentItems, so both must hold the same entries in the same order.
 */
public class CommentListAdapter extends BaseAdapter {
    final SubjectCommentListActivity activity;
    private List items; // list of comments
    private Context context; // context from UI

    public CommentListAdapter(SubjectCommentListActivity activity, Context context,
                              List items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an entry's id changes when rows are inserted
        // ahead of it.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates only when the ListView offers no recycled row. A reused row keeps its old text
        // until the setText calls below overwrite it.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.hudong_subject_comment_list_item,
                    parent, false);
        // 从tid里面取出时间，
        String oidStr = ((Map) activity.commentItems.get(i)).get("tid").toString();
        // There is no separate time field. The time comes from ObjectId.getTime on the row's "tid"
        // and is formatted by CommonUtils below.
        Long dateLong = (new ObjectId(oidStr)).getTime();
        // 格式化时间
        CommonUtils utils = new CommonUtils();
        // 姓名
        TextView nickName = (TextView) convertView.findViewById(R.id.nickName);
        // The "niceName", "content" and "tid" entries must all be present in the map, because
        // toString is called on each of them directly.
        nickName.setText(((Map) activity.commentItems.get(i)).get("niceName")
                .toString());

        // 时间
        TextView timeView = (TextView) convertView.findViewById(R.id.time);
        timeView.setText(utils.formatDateTime(new Date(dateLong)));

        TextView content = (TextView) convertView
                .findViewById(R.id.subject_content);
        content.setText(((Map) activity.commentItems.get(i)).get("content").toString());

        // 头像
        RoundedImageView touxiang = (RoundedImageView) convertView
                .findViewById(R.id.user_touxiang);
        // Only the avatar's scale type is set here; this method binds no image to it.
        touxiang.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return convertView;
    }
}
