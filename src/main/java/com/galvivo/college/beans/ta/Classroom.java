package com.galvivo.college.beans.ta;

import com.galvivo.college.beans.tr.Scene;
import com.ztools.beans.ZBean;

/**
 * The classroom of a class: its id names the room for class messages, and its scene holds the
 * resources of the topics.
 */
public class Classroom extends ZBean {

	private static final long serialVersionUID = 1L;

	private Scene scene;

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}
}
