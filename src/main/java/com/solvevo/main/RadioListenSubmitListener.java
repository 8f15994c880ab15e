/*
 * Starts the answers upload on a new thread. The page then closes at once with result code 1 and a
 * "test" extra, without waiting for the upload.
 */
package com.solvevo.main;

import android.content.Intent;
import android.view.View;

class RadioListenSubmitListener implements View.OnClickListener {

	final PageRadioListenAndChoose choose;

	RadioListenSubmitListener(PageRadioListenAndChoose choose) {
		this.choose = choose;
	}
	
	@Override
	public void onClick(View view) {
		new Thread(new RadioListenUploadTask(choose, choose.answers, choose.pageId)).start();
		Intent intent=new Intent();
		intent.putExtra("test", "dws");
		choose.setResult(1,intent);
		choose.finish();
	}
	
}
