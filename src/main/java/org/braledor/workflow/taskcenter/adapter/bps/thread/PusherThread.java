/*
 * Sends one TaskMessage through a MessagePushTemplate that all instances share, so the send can
 * run on a worker thread. The template is built once at class load with reliable model 1 and the
 * message DAO. It uses BPSForTaskCenterProcessor for first delivery and
 * BPSForTaskCenterRetryProcessor for TaskMessage.TYPE. run then stamps the header and sends.
 */
package org.braledor.workflow.taskcenter.adapter.bps.thread;

import com.eos.common.connection.DataSourceHelper;
import com.primeton.component.rpf.IProcessor;
import com.primeton.component.rpf.IRetryProcessor;
import com.primeton.component.rpf.MessageHeader;
import com.primeton.component.rpf.dao.IMessageDAO;
import com.primeton.component.rpf.dao.MessageDAOFactory;
import com.primeton.component.rpf.support.MessagePushTemplate;
import com.primeton.workflow.api.WFRuntimeException;
import com.primeton.workflow.commons.config.WFConfigurationHelper;
import com.primeton.workflow.commons.logging.impl.WFTraceLogger;

import java.util.UUID;

import org.braledor.workflow.taskcenter.adapter.bps.TaskMessage;
import org.braledor.workflow.taskcenter.adapter.bps.processor.BPSForTaskCenterProcessor;
import org.braledor.workflow.taskcenter.adapter.bps.processor.BPSForTaskCenterRetryProcessor;

public class PusherThread implements Runnable {
	
	WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(PusherThread.class);

	private TaskMessage taskMessage;
	
	/**
	 * Declared above the static block so it is already set when setMessageDAO reads it; static
	 * initializers run in textual order.
	 */
	private static IMessageDAO dao = MessageDAOFactory.getDaoService(DataSourceHelper.getDataSource());
	
	/**
	 * Read once at class load; a non-numeric configured value makes class initialization fail.
	 */
	private static final int RETRYTIMES = Integer.parseInt(WFConfigurationHelper.retrieveWFConfiguration().getRetryTimes());
	
	private static MessagePushTemplate pushTemplate = null;
	
	static {
		pushTemplate = new MessagePushTemplate(DataSourceHelper.getDataSource());
		pushTemplate.setReliableModel(1);
		pushTemplate.setMessageDAO(dao);
		IRetryProcessor retryProcessor = new BPSForTaskCenterRetryProcessor();
		pushTemplate.registerRetryProcessor(TaskMessage.TYPE, retryProcessor);
		IProcessor processor = new BPSForTaskCenterProcessor();
		pushTemplate.setProcessor(processor);
	}

	public PusherThread(TaskMessage taskMessage)
	{
		this.taskMessage = taskMessage;
	}

	public void run()
	{
		MessageHeader header = taskMessage.getHeader();
		// A fresh random id per run, so each send gets its own message id.
		header.setId(UUID.randomUUID().toString());
			//将最大重试次数（取自工作流配置）放入消息头中。
		header.setRetryLimit(RETRYTIMES);
			//通讯失败后采用的重试策略。
		header.setRetryPolicyType("simple");
		try {
			pushTemplate.sendMessage(taskMessage);
		} catch (Throwable e) {
			// Logged here as well as rethrown; when run executes on a plain Thread, the rethrown
			// exception ends that thread.
			logger.log(e);
			throw new WFRuntimeException(e);
		}
	}
}
