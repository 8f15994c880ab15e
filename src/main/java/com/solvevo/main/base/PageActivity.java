/*
 * Concrete topic screen that adds nothing, so all of its behavior comes from TopicBaseActivity.
 */
package com.solvevo.main.base;

public class PageActivity extends TopicBaseActivity {
}
