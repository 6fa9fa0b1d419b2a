package com.primeton.component.rpf;

import java.io.Serializable;

/** Stand-in for the reliable-push library: a message of a type, with its header and payload. */
public class Message<T extends Serializable> implements Serializable {

	private final MessageHeader header = new MessageHeader();
	private T payLoad;

	public Message(String type) {
		header.setType(type);
	}

	public MessageHeader getHeader() { return header; }
	public String getType() { return header.getType(); }
	public T getPayLoad() { return payLoad; }
	public void setPayLoad(T payLoad) { this.payLoad = payLoad; }
}
