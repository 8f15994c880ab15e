/*
 * A callback that receives the position of a clicked navigation item, called after the indicator
 * animation toward it has started.
 */
package com.el.ui.custom;

public interface NavigationItemListener {

	void onItemClick(int index);
}
