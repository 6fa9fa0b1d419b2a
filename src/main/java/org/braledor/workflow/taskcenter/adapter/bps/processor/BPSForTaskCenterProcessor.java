/*
 * Delivers a queued task message to the task center. process turns the flag parameter into an
 * integer and gets a pusher for it from WorkItemPusherFactory. It then hands the payload task and
 * option map to that pusher with the IPushTaskService, and rethrows any push failure as
 * WFRuntimeException.
 */
package org.braledor.workflow.taskcenter.adapter.bps.processor;

import com.primeton.component.rpf.IProcessor;
import com.primeton.component.rpf.Message;
import com.primeton.workflow.api.WFRuntimeException;

import java.io.Serializable;
import java.util.Map;

import org.braledor.taskcenter.api.client.IPushTaskService;
import org.braledor.workflow.taskcenter.adapter.bps.ServiceManage;
import org.braledor.workflow.taskcenter.adapter.bps.TaskMessage;
import org.braledor.workflow.taskcenter.adapter.bps.WorkItemPusherFactory;
import org.braledor.workflow.taskcenter.adapter.bps.pusher.IWorkItemPusher;
import org.braledor.workflow.taskcenter.adapter.bps.utils.Constants;

public class BPSForTaskCenterProcessor implements IProcessor {

	public void process(Message<? extends Serializable> message) {
		if (message instanceof TaskMessage) {
			TaskMessage taskMessage = (TaskMessage) message;
			Map<String, Object> paramMap = taskMessage.getPayLoad().getParams();

			// A missing flag becomes the text "null" through String.valueOf, so parseInt throws
			// NumberFormatException here, outside the try and not wrapped.
			int flag = Integer.parseInt(String.valueOf(paramMap.get(Constants.FLAG)));
			IWorkItemPusher pusher = WorkItemPusherFactory.getWorkItemPusher(flag);
			IPushTaskService pushTaskService = ServiceManage.getService(IPushTaskService.class);

			try {
				pusher.push(pushTaskService, taskMessage.getPayLoad().getTask(), (Map)paramMap.get(Constants.OPTION));
			} catch (Throwable e) {
				throw new WFRuntimeException(e);
			}
		} else {
			throw new WFRuntimeException("argument of message is not type of TaskMessage,when invoke BPSForTaskCenterProcessor.process");
		}
	}

	/**
	 * Every exception class extends Throwable, so this names every failure type.
	 */
	public Class<? extends Throwable> retryException() {
		return Throwable.class;
	}
}
