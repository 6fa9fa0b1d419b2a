package org.braledor.taskcenter.api.client;

import java.io.Serializable;

/** Stand-in for the task center's client API: a task of the task center. */
public class Task implements Serializable {

	private int priority;
	private String taskId, taskName, description, appId, participant, state, type, url, tenantId, startTime, createTime, endTime;

	public void setPriority(int priority) { this.priority = priority; }
	public String getTaskId() { return taskId; }
	public void setTaskId(String taskId) { this.taskId = taskId; }
	public String getTaskName() { return taskName; }
	public void setTaskName(String taskName) { this.taskName = taskName; }
	public void setDescription(String description) { this.description = description; }
	public String getAppId() { return appId; }
	public void setAppId(String appId) { this.appId = appId; }
	public String getParticipant() { return participant; }
	public void setParticipant(String participant) { this.participant = participant; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public void setType(String type) { this.type = type; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getTenantId() { return tenantId; }
	public void setTenantId(String tenantId) { this.tenantId = tenantId; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
}
