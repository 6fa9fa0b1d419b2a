package com.primeton.component.rpf.support;

import com.primeton.component.rpf.IProcessor;
import com.primeton.component.rpf.IRetryProcessor;
import com.primeton.component.rpf.Message;
import com.primeton.component.rpf.dao.IMessageDAO;
import com.primeton.component.rpf.dao.MessageDAOFactory;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

/** Stand-in for the reliable-push library. Reliable model 1: store, process, delete once processed;
 * on the processor's retryException() the message stays stored for the retry thread. */
public class MessagePushTemplate {

	/** retry processors by message type, shared with the retry thread */
	public static final Map<String, IRetryProcessor> RETRY_PROCESSORS = new ConcurrentHashMap<String, IRetryProcessor>();

	/** ids of the messages being pushed right now, which the retry thread leaves alone */
	public static final Set<String> PUSHING = ConcurrentHashMap.newKeySet();

	private IMessageDAO messageDAO;
	private IProcessor processor;
	private int reliableModel;

	public MessagePushTemplate(DataSource dataSource) {
		messageDAO = MessageDAOFactory.getDaoService(dataSource);
	}

	public void setReliableModel(int reliableModel) { this.reliableModel = reliableModel; }
	public void setMessageDAO(IMessageDAO messageDAO) { this.messageDAO = messageDAO; }
	public void setProcessor(IProcessor processor) { this.processor = processor; }

	public void registerRetryProcessor(String type, IRetryProcessor retryProcessor) {
		RETRY_PROCESSORS.put(type, retryProcessor);
	}

	public void sendMessage(Message<? extends Serializable> message) {
		if (reliableModel != 1) {
			processor.process(message);
			return;
		}
		String id = message.getHeader().getId();
		PUSHING.add(id);
		try {
			messageDAO.save(message);
			try {
				processor.process(message);
			} catch (RuntimeException e) {
				if (!processor.retryException().isInstance(e)) {
					messageDAO.delete(id);
				}
				throw e;
			}
			messageDAO.delete(id);
		} finally {
			PUSHING.remove(id);
		}
	}
}
