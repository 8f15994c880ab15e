package com.solvevo.main;

class NoticeDealEmptyRunnable implements Runnable{

	final NoticeDealActivity activity;
	NoticeDealEmptyRunnable(NoticeDealActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Does nothing when run.
	 */
	@Override
	public void run() {
		
	}

}
