/*
 * Runs the same push path as BPSForTaskCenterProcessor when the framework retries a message: the
 * flag picks the pusher, and the task and option map reach IPushTaskService through it.
 * PusherThread registers this processor for TaskMessage.TYPE, and its policy type "simple" matches
 * the one PusherThread writes into each message header.
 */
package org.braledor.workflow.taskcenter.adapter.bps.processor;

import com.primeton.component.rpf.IRetryProcessor;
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

public class BPSForTaskCenterRetryProcessor implements IRetryProcessor {

	public String getRetryPolicyType() {
		return "simple";
	}

	public Message<? extends Serializable> retryProcess(Message<? extends Serializable> message) throws Exception {
		if (message instanceof TaskMessage) {
			TaskMessage taskMessage = (TaskMessage) message;
			Map<String, Object> paramMap = taskMessage.getPayLoad().getParams();
			// Unlike the first-attempt processor, a missing flag fails here with
			// NullPointerException from toString rather than NumberFormatException.
			int flag = Integer.parseInt(paramMap.get(Constants.FLAG).toString());
			IWorkItemPusher pusher = WorkItemPusherFactory.getWorkItemPusher(flag);
			IPushTaskService pushTaskService = ServiceManage.getService(IPushTaskService.class);
			try {
				pusher.push(pushTaskService, taskMessage.getPayLoad().getTask(), (Map)paramMap.get(Constants.OPTION));
			} catch(Throwable e) {
				throw new WFRuntimeException(e);
			}
		} else {
			throw new WFRuntimeException("argument of message is not type of TaskMessage,when invoke BPSForTaskCenterProcessor.process");
		}
		// On success the same message object is returned unchanged; every failure path throws
		// instead.
		return message;
	}
}
