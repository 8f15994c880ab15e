package com.solvevo.netty;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.handler.codec.LengthFieldPrepender;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.util.CharsetUtil;

/**
 * 连接通道的处理链：每条消息（"alive"心跳或XML字符串）以4字节长度开头，
 * 内容为UTF-8文本；解码后的字符串交给NettyClientHandler
 */
public class NettyClientInitializer extends ChannelInitializer<SocketChannel> {

	@Override
	protected void initChannel(SocketChannel ch) {
		ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1024 * 1024, 0, 4, 0, 4),
				new LengthFieldPrepender(4),
				new StringDecoder(CharsetUtil.UTF_8),
				new StringEncoder(CharsetUtil.UTF_8),
				new NettyClientHandler());
	}
}
