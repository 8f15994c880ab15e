package com.galvivo.college.beans.tr.games;

import com.galvivo.college.beans.tr.subjects.ListenAndRead;

/**
 * A card that carries a listen-and-read topic.
 */
public class LRCard extends Card {

	private static final long serialVersionUID = 1L;

	private ListenAndRead lrTopic;

	public ListenAndRead getLrTopic() {
		return lrTopic;
	}

	public void setLrTopic(ListenAndRead lrTopic) {
		this.lrTopic = lrTopic;
	}
}
