/*
 * Adds a task to the task center only when its state code parses to 4 or 10; any other numeric
 * state does nothing, and a null or empty state throws WFRuntimeException.
 */
package org.braledor.workflow.taskcenter.adapter.bps.pusher.impl;

import com.primeton.workflow.api.WFRuntimeException;

import java.util.Map;

import org.braledor.taskcenter.api.client.IPushTaskService;
import org.braledor.taskcenter.api.client.Task;
import org.braledor.workflow.taskcenter.adapter.bps.pusher.IWorkItemPusher;

public class CreatWorkItem implements IWorkItemPusher {

	public void push(IPushTaskService pushTaskService, Task task, Map option) throws Throwable {
		if (null != task.getState() && !"".equals(task.getState())) {
			// A non-numeric state throws NumberFormatException from parseInt.
			switch (Integer.parseInt(task.getState())) {
			case 4:
				pushTaskService.addTask(task, option);
				break;

			case 10:
				pushTaskService.addTask(task, option);
				break;
			}
		} else {
			throw new WFRuntimeException("Task state can not be null");
		}
	}
}
