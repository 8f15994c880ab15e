/*
 * Multiple-choice exercise screen. onCreate reads the "topic" extra, and when it is an AbsSubject
 * casts it to Checkbox; only then does initViews run. initViews disables the check button, shows
 * the title and stem, registers the subject with the base class through initView, adds one
 * CheckBox per option, and finally calls initData to hook up the check button. Every option box
 * shares checkedListener and is kept in checkBoxes. The back key asks for confirmation through
 * confirmExit instead of closing.
 */
package com.solvevo.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dtools.util.DensityUtil;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.Checkbox;
import com.galvivo.college.beans.tr.subjects.Option;

import java.util.ArrayList;
import java.util.List;

/**
 * 训练的题型——多选
 *
 *
 */
public class TopicCheckBox extends TopicBaseActivity {

	private TextView titleView;

	private final String tag = "TopicCheckBox";

	private Checkbox checkbox;

	private TextView stemView;

	Button checkButton;

	/**
	 * 已经检查过
	 */
	boolean submitted = false;

	/**
	 * 选项view的容器控件
	 */
	private LinearLayout optionsContainer;

	/**
	 * Holds the CheckBox views in the same order as checkbox.getOptions().
	 */
	List checkBoxes = new ArrayList();

	/**
	 * 选项的选中状态变化事件
	 */
	CompoundButton.OnCheckedChangeListener checkedListener = new CheckBoxChangeListener(this);

	@SuppressLint("NewApi")
	private void addOptionViews() {
		Option[] options = checkbox.getOptions();
		// Each option adds a styled CheckBox and then a 10 dp TextView spacer, so n options add 2n
		// children to the container; for example, 3 options add 6.
		for (int i = 0; i < options.length; i++) {
			Option option = options[i];
			CheckBox radio = new CheckBox(this);
			radio.setText(option.getValue());
			// Text size 27 uses setTextSize's default unit, scaled pixels. The other sizes go
			// through dp2px, which converts density-independent values for the current screen.
			radio.setTextSize(27);
			radio.setHeight(DensityUtil.dp2px(this, 50));
			radio.setLeft(DensityUtil.dp2px(this, 20));
			radio.setButtonDrawable(getResources().getDrawable(
					R.drawable.checkbox_selector));
			radio.setBackground(getResources().getDrawable(
					R.drawable.bg_checkbox_selector));
			radio.setPadding(DensityUtil.dp2px(this, 10), 0, 0, 0);
			radio.setTop(DensityUtil.dp2px(this, 10));

			optionsContainer.addView(radio);

			checkBoxes.add(radio);

			TextView padding = new TextView(this);
			padding.setHeight(DensityUtil.dp2px(this, 10));
			optionsContainer.addView(padding);

			radio.setOnCheckedChangeListener(checkedListener);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		checkButton = (Button) findViewById(R.id.checkButton);
		// Starts disabled before any option view exists.
		checkButton.setEnabled(false);
		optionsContainer = (LinearLayout) findViewById(R.id.checkBoxLinearId);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(checkbox.getTitle());

		stemView = (TextView) findViewById(R.id.stem);
		stemView.setText(checkbox.getStem());

		// Passes this activity and the subject id to the base class before the option views are
		// built.
		super.initView(this, checkbox.getId());
		addOptionViews();
		initData();
	}

	@Override
	protected void initData() {
		super.initData();
		// 检查按钮点击事件
		checkButton.setOnClickListener(new TopicCheckBoxSubmitListener(this));
	}

	@Override
	protected void confirmExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new ConfirmDialogListener(this));
		builder.setNegativeButton("取消", new CheckBoxDialogDismissListener(this));
		builder.create().show();
	}

	@Override
	public void onBackPressed() {
		Log.d(tag, "===back=====");
		// Back does not finish the activity directly; it only opens the dialog, and the positive
		// button's listener decides what happens.
		confirmExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_checkbox);
		Topic checkboxObj = (Topic) getIntent().getExtras().get("topic");
		// If the extra is not an AbsSubject, checkbox stays null, initViews is skipped, and the
		// layout is shown with no content.
		if (checkboxObj instanceof AbsSubject) {
			AbsSubject item = (AbsSubject) checkboxObj;
			checkbox = (Checkbox) item;
		}
		if (checkbox != null) {
			initViews();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(tag, "========");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(tag, "=====keyCode===" + keyCode + "==" + event.getKeyCode()
				+ ";" + event.getAction() + ":");
		
		// Only logs the key, then defers to the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
