/*
 * Holds one task message as a serializable bean: a parameter map and the Task to push, set and
 * read through plain accessors.
 */
package org.braledor.workflow.taskcenter.adapter.bps;

import java.io.Serializable;
import java.util.Map;

import org.braledor.taskcenter.api.client.Task;

/**
 * 任务消息的载荷：参数（flag、option）与待推送的Task
 */
public class TaskPayload implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until setParams is called; the getter returns it as is.
	 */
	private Map<String, Object> params;

	private Task task;

	public Map<String, Object> getParams() {
		return params;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	public Task getTask() {
		return task;
	}

	public void setTask(Task task) {
		this.task = task;
	}
}
