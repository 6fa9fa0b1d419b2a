package org.braledor.taskcenter.api.client;

import java.util.Map;

/** Stand-in for the task center's client API: the task center's push service. */
public interface IPushTaskService {

	void addTask(Task task, Map option);

	void completeTask(Task task, Map option);

	void cancelTask(Task task, Map option);

	void cancelAndCreateTask(Task task, Map option);
}
