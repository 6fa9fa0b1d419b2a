/*
 * Defines one push step: an implementation chooses which IPushTaskService call to make for a task.
 */
package org.braledor.workflow.taskcenter.adapter.bps.pusher;

import java.util.Map;

import org.braledor.taskcenter.api.client.IPushTaskService;
import org.braledor.taskcenter.api.client.Task;

public interface IWorkItemPusher {

	public void push(IPushTaskService pushTaskService, Task task, Map option) throws Throwable;
}
