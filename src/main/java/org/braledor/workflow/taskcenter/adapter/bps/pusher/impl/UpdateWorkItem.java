/*
 * Maps a task's state code to one task-center call: 12 completes the task, 8 and 13 cancel it, and
 * 4 and 10 cancel and recreate it.
 */
package org.braledor.workflow.taskcenter.adapter.bps.pusher.impl;

import com.primeton.workflow.api.WFRuntimeException;

import java.util.Map;

import org.braledor.taskcenter.api.client.IPushTaskService;
import org.braledor.taskcenter.api.client.Task;
import org.braledor.workflow.taskcenter.adapter.bps.pusher.IWorkItemPusher;

public class UpdateWorkItem implements IWorkItemPusher {

	public void push(IPushTaskService pushTaskService, Task task, Map option)
			throws Throwable {
		if (null != task.getState() && !"".equals(task.getState())) {
			// Other numeric codes fall through the switch with no call; a non-numeric state throws
			// NumberFormatException, and a null or empty one throws WFRuntimeException.
			switch (Integer.parseInt(task.getState())) {
			case 12:
				pushTaskService.completeTask(task, option);
				break;
			case 13:
				pushTaskService.cancelTask(task, option);
				break;
			case 8:
				pushTaskService.cancelTask(task, option);
				break;
			case 10:
				pushTaskService.cancelAndCreateTask(task, option);
				break;
			case 4:
				pushTaskService.cancelAndCreateTask(task, option);
				break;

			}
		} else {
			throw new WFRuntimeException("Task state can not be null");
		}
	}
}
