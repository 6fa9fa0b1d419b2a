package org.braledor.workflow.taskcenter.adapter.bps.pusher;

import java.util.Map;

import org.braledor.taskcenter.api.client.IPushTaskService;
import org.braledor.taskcenter.api.client.Task;

public abstract interface IWorkItemPusher {

	public abstract void push(IPushTaskService pushTaskService, Task task, Map option) throws Throwable;
}
