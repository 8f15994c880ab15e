/*
 * Tag holder for the header row, keeping its EverydayGoalsView for reuse.
 */
package com.solvevo.main;

import com.el.ui.common.widget.EverydayGoalsView;

public class EverydayGoalsHolder {
    public EverydayGoalsView goalsView;
}
