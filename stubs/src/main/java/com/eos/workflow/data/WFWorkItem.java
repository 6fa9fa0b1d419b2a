package com.eos.workflow.data;

/** Stand-in for the BPS engine's API: the work item fields that the adapter reads; times are "yyyyMMddHHmmss". */
public class WFWorkItem extends WFUserObject {

	private long workItemID, processDefID;
	private int currentState, priority;
	private String workItemName, workItemDesc, workItemType, activityDefID, startTime, createTime, endTime, actionURL;

	public long getWorkItemID() { return workItemID; }
	public void setWorkItemID(long workItemID) { this.workItemID = workItemID; }
	public long getProcessDefID() { return processDefID; }
	public void setProcessDefID(long processDefID) { this.processDefID = processDefID; }
	public int getCurrentState() { return currentState; }
	public void setCurrentState(int currentState) { this.currentState = currentState; }
	public int getPriority() { return priority; }
	public String getWorkItemName() { return workItemName; }
	public void setWorkItemName(String workItemName) { this.workItemName = workItemName; }
	public String getWorkItemDesc() { return workItemDesc; }
	public String getWorkItemType() { return workItemType; }
	public String getActivityDefID() { return activityDefID; }
	public void setActivityDefID(String activityDefID) { this.activityDefID = activityDefID; }
	public String getStartTime() { return startTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getEndTime() { return endTime; }
	public String getActionURL() { return actionURL; }
	public void setActionURL(String actionURL) { this.actionURL = actionURL; }
}
