package com.primeton.component.rpf.retry.mode;

import com.primeton.component.rpf.IRetryProcessor;
import com.primeton.component.rpf.Message;
import com.primeton.component.rpf.dao.IMessageDAO;
import com.primeton.component.rpf.dao.MessageDAOFactory;
import com.primeton.component.rpf.support.MessagePushTemplate;

import java.io.Serializable;

import javax.sql.DataSource;

/** Stand-in for the reliable-push library: every rpf.retry.interval ms (system property) hands each stored message
 * that is not being pushed and is under its retry limit to its type's retry processor. */
public class RetryProcessRunable implements Runnable {

	private final IMessageDAO messageDAO;
	private final long interval = Long.getLong("rpf.retry.interval", 5000);

	public RetryProcessRunable(DataSource dataSource) {
		messageDAO = MessageDAOFactory.getDaoService(dataSource);
	}

	public void run() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				return;
			}
			for (String id : messageDAO.getIds()) {
				if (MessagePushTemplate.PUSHING.add(id)) {
					try {
						retry(messageDAO.get(id));
					} finally {
						MessagePushTemplate.PUSHING.remove(id);
					}
				}
			}
		}
	}

	private void retry(Message<?> message) {
		if (message == null || message.getHeader().getRetryTimes() >= message.getHeader().getRetryLimit()) {
			return;
		}
		IRetryProcessor retryProcessor = MessagePushTemplate.RETRY_PROCESSORS.get(message.getType());
		if (retryProcessor == null) {
			return;
		}
		try {
			retryProcessor.retryProcess((Message<? extends Serializable>) message);
			messageDAO.delete(message.getHeader().getId());
		} catch (Exception e) {
			message.getHeader().setRetryTimes(message.getHeader().getRetryTimes() + 1);
			messageDAO.save(message);
			System.err.println("retry " + message.getHeader().getRetryTimes() + " of message " + message.getHeader().getId() + " failed: " + e);
		}
	}
}
