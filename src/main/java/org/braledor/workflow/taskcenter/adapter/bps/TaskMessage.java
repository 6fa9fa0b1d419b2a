/*
 * Message subtype whose payload is a TaskPayload; both constructors pass this class's canonical
 * name to the Message constructor as its type.
 */
package org.braledor.workflow.taskcenter.adapter.bps;

import com.primeton.component.rpf.Message;

/**
 * 异步发送的任务消息对象
 */
public class TaskMessage extends Message<TaskPayload> {
	
	public static final String TYPE = TaskMessage.class.getCanonicalName();

	/**
	 * 序列ID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 */
	public TaskMessage() {
		super(TYPE);
	}
	
	/**
	 * 构造函数
	 * @param payLoad
	 */
	public TaskMessage(TaskPayload payLoad) {
		super(TYPE);
		setPayLoad(payLoad);
	}
}
