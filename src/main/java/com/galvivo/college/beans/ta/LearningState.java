/*
 * Progress states; User counts ACTIVE, READY and IN as reviews in progress.
 */
package com.galvivo.college.beans.ta;

public enum LearningState {
	NONE, ACTIVE, READY, IN, FINISH
}
