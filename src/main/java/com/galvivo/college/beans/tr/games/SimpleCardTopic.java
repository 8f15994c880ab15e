package com.galvivo.college.beans.tr.games;

import com.galvivo.college.beans.tr.Topic;

/**
 * A card game topic; its page sync also reports the game (ClassRoomService).
 */
public class SimpleCardTopic extends Topic {

	private static final long serialVersionUID = 1L;

}
