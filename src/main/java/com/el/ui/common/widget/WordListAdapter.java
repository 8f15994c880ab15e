/*
 * Supplies list rows for a ViewPageItem, each showing a subject title and content. Count and
 * getItem come from the list given to the constructor. getView, however, reads the row text from
 * the view's own items list, so both lists must keep the same length and order.
 */
package com.el.ui.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevo.main.R;

import java.util.List;
import java.util.Map;

public class WordListAdapter
  extends BaseAdapter
{
  final ViewPageItem view;
  private Context context;
  private List items;
  
  public WordListAdapter(ViewPageItem viewPageItem, Context context, List items)
  {
    this.view = viewPageItem;this.context = context;
    this.items = items;
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  public long getItemId(int position)
  {
    // Positions double as ids, so ids do not stay stable across list changes.
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LayoutInflater inflater = LayoutInflater.from(this.context);
    // Recycled rows are reused as they are, and both text views are set on every call.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.hudong_list_item, parent, false);
    }
    TextView titleView = (TextView)convertView.findViewById(R.id.subject_title);
    TextView contentView = (TextView)convertView.findViewById(R.id.subject_content);
    // Each row map must hold both keys with non-null values, since toString is called on them
    // directly.
    titleView.setText(((Map)this.view.items.get(position)).get("subject_title").toString());
    contentView.setText(((Map)this.view.items.get(position)).get("subject_content").toString());
    return convertView;
  }
}
