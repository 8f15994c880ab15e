/*
 * Checks on a background thread whether the first given URL is reachable. Back on the main thread,
 * it passes the answer to the PlayView's setLocalMode.
 */
package com.el.ui.common.widget;

import android.os.AsyncTask;

import com.android.dtools.util.CommonUtils;

class PlayViewTask
  extends AsyncTask
{
  final PlayView view;
  
  PlayViewTask(PlayView playView)
  {
    this.view = playView;
  }
  
  protected Boolean verifyUrl(String... urls)
  {
    return CommonUtils.isUrlReachable(urls[0]);
  }
  
  protected void onTaskFinished(Boolean reachable)
  {
    super.onPostExecute(reachable);
    this.view.setLocalMode(reachable);
  }
  
  /**
   * Only params[0] is used, and it must be a String.
   */
  protected Object doInBackground(Object[] params)
  {
    return verifyUrl((String) params[0]);
  }
  
  protected void onPostExecute(Object result)
  {
    onTaskFinished((Boolean)result);
  }
}
