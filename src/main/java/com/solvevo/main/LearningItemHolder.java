/*
 * Tag holder for a course row, keeping its LearningViewItem for reuse.
 */
package com.solvevo.main;

import com.el.ui.common.widget.LearningViewItem;

public class LearningItemHolder {
    public LearningViewItem itemView;
}
