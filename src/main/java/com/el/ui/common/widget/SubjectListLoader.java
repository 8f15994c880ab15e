/*
 * Fetches a page of community subjects for the given offset, limit and keyword. It sends the
 * result array, with the expand flag, to the ViewPageItem's handler, which decides how to apply
 * it.
 */
package com.el.ui.common.widget;

import android.os.Bundle;
import android.os.Message;

import com.android.dtools.util.AppLog;
import com.el.android.service.client.CommunityService;

public class SubjectListLoader
  implements Runnable
{
  final ViewPageItem view;
  private boolean expandFlag;
  private int offset;
  private int limit;
  
  public SubjectListLoader(ViewPageItem viewPageItem, int offset, int limit, boolean expandFlag, String keyword)
  {
    this.view = viewPageItem;
    this.expandFlag = expandFlag;
    this.offset = offset;
    this.limit = limit;
    this.keyword = keyword;
  }
  
  private String keyword;
  
  public void run()
  {
    CommunityService communityService = new CommunityService();
    AppLog.logInfo("ViewPageItem", "====SubjectList=======");
    Object[] subjects = communityService.fetchSubjects(this.offset, this.limit, this.keyword);
    Message message = new Message();
    Bundle bundle = new Bundle();
    bundle.putSerializable("object", subjects);
    // isExpand rides along so the handler's onDataLoaded can tell which kind of load this page
    // answers.
    bundle.putBoolean("isExpand", this.expandFlag);
    message.setData(bundle);
    this.view.handler.sendMessage(message);
  }
}
