/*
 * Cancels the task in the task center unconditionally, passing the option map through; unlike the
 * other pushers it never reads the task state.
 */
package org.braledor.workflow.taskcenter.adapter.bps.pusher.impl;

import java.util.Map;

import org.braledor.taskcenter.api.client.IPushTaskService;
import org.braledor.taskcenter.api.client.Task;
import org.braledor.workflow.taskcenter.adapter.bps.pusher.IWorkItemPusher;

public class RemoveWorkItem implements IWorkItemPusher {

	public void push(IPushTaskService pushTaskService, Task task, Map option) throws Throwable {
		pushTaskService.cancelTask(task, option);
	}
}
