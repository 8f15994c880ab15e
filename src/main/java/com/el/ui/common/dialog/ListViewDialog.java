/*
 * Bottom-anchored pop-up that builds one clickable LinearItemView per map in a list and hands the
 * chosen map to a DataListener, with a separate cancel row. The constructor inflates the layout
 * before setItems fills it, then sizes and places the window.
 */
package com.el.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.dtools.util.DensityUtil;
import com.el.ui.common.widget.LinearItemView;
import com.solvevo.callback.DataListener;
import com.solvevo.main.R;

import java.util.List;
import java.util.Map;

/**
 * Pop-up list box
 * 
 */
public class ListViewDialog extends Dialog {
	private Context context;
	/**
	 * Raw list whose elements must each be a Map, since setItems casts them.
	 */
	private List items;

	private LinearLayout rootLayout;
	private LinearLayout cancelLayout;

	String tag = "ListViewDialog";

	/**
	 * Package-visible so ListViewItemClickListener can pass the clicked map to onData(); may be
	 * null.
	 */
	DataListener listener;

	public ListViewDialog(Context context, List items) {
		super(context, R.style.progress_pressDialogCustom);
		this.context = context;

		initView();
		setItems(items);

		Window window = getWindow();
		window.setWindowAnimations(R.style.dialogStyle);
		window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		WindowManager.LayoutParams params = window.getAttributes();
		params.x = 0;
		params.y = 0;
		// Screen width minus 30 dp; because the window is centered horizontally, that margin
		// splits evenly between both sides.
		params.width =
				DensityUtil.getScreenWidth() - DensityUtil.dp2px(context, 30.0f);
		window.setAttributes(params);
	}

	protected void initView() {
		// Dialog content view
		setContentView(R.layout.dialog_listview);

		rootLayout = (LinearLayout) findViewById(R.id.root);
		cancelLayout = (LinearLayout) findViewById(R.id.cancel);

		cancelLayout.setOnClickListener(new ListViewCancelClickListener(this));
	}

	public void setListener(DataListener listener) {
		this.listener = listener;
	}

	/**
	 * Add linear layout list
	 */
	public void setItems(List items) {
		this.items = items;

		// Rows are appended, not replaced, so calling setItems again adds rows after the existing
		// ones; a null list adds nothing.
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				LinearItemView itemView = new LinearItemView(context);
				itemView.bind((Map) items.get(i));

				itemView.setOnClickListener(new ListViewItemClickListener(this,
						(Map) items.get(i)));

				rootLayout.addView(itemView);
			}
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void show() {
		super.show();
	}

}
