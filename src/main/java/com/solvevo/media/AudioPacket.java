package com.solvevo.media;

/**
 * 一帧编码后的音频数据，在AudioSender的待发送队列中排队
 */
public class AudioPacket {
	private byte[] data;// 音频数据
	private int length;// 有效数据长度

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
