/*
 * Finishes itself as soon as it is created, so it never stays on screen.
 */
package com.solvevo.main;

import android.app.Activity;
import android.os.Bundle;

public class EmptyActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.finish();
	}

}
