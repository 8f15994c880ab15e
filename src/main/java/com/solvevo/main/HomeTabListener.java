/*
 * Switches the home screen between its four tabs when a bottom radio button is checked. Each
 * change opens one fragment transaction on the activity, hides the tab fragments, then either
 * creates and adds the chosen fragment on first use or shows the existing instance, sets the title
 * text, and commits. Fragments are created lazily and kept in fields of HomeActivity, so a tab's
 * fragment survives switching away from it.
 */
package com.solvevo.main;

import android.widget.RadioGroup;

/**
 * 导航栏选中监听器
 */
class HomeTabListener implements RadioGroup.OnCheckedChangeListener {
    final HomeActivity activity;

    HomeTabListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // 开启一个Fragment事务
        activity.transaction = activity.getSupportFragmentManager().beginTransaction();

        // 先隐藏所有Fragment
        activity.hideFragments(activity.transaction);

        // The transaction was stored on the activity so hideFragments could add its hide
        // operations to it; each case below adds or shows into that same transaction before the
        // single commit.
        switch (checkedId) {
            case R.id.radio_discovery:
                activity.titleView.setText("推荐");
                // A null field means this tab has never been opened; the fragment is added into
                // realtabcontent once, and later selections only show it.
                if (activity.discoveryFragment == null) {
                    activity.discoveryFragment = new DiscoveryHomeFragment();
                    activity.transaction.add(R.id.realtabcontent, activity.discoveryFragment);
                } else {
                    activity.transaction.show(activity.discoveryFragment);
                }
                break;
            case R.id.radio_mycourse:
                activity.titleView.setText("学习");
                if (activity.myCourseFragment == null) {
                    activity.myCourseFragment = new MyCourseFragment();
                    activity.transaction.add(R.id.realtabcontent, activity.myCourseFragment);
                } else {
                    activity.transaction.show(activity.myCourseFragment);
                }
                break;
            case R.id.radio_my:
                activity.titleView.setText("我");
                if (activity.myHomeFragment == null) {
                    activity.myHomeFragment = new MyHomeFragment();
                    activity.transaction.add(R.id.realtabcontent, activity.myHomeFragment);
                } else {
                    activity.transaction.show(activity.myHomeFragment);
                }
                break;
            case R.id.radio_teaching:
                activity.titleView.setText("互动");
                if (activity.huDongFragment == null) {
                    activity.huDongFragment = new HuDongFragment();
                    activity.transaction.add(R.id.realtabcontent, activity.huDongFragment);
                } else {
                    activity.transaction.show(activity.huDongFragment);
                }
                break;
        }
        activity.transaction.commit();
    }

}
