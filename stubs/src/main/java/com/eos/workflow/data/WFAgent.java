package com.eos.workflow.data;

/** Stand-in for the BPS engine's API: an agency from a person to a person, role or organisation. */
public class WFAgent {

	private final long agentID;
	private final String agentFrom, agentTo, agentToType, agentType, startTime, endTime;

	public WFAgent(long agentID, String agentFrom, String agentTo, String agentToType, String agentType, String startTime, String endTime) {
		this.agentID = agentID;
		this.agentFrom = agentFrom;
		this.agentTo = agentTo;
		this.agentToType = agentToType;
		this.agentType = agentType;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public long getAgentID() { return agentID; }
	public String getAgentFrom() { return agentFrom; }
	public String getAgentTo() { return agentTo; }
	public String getAgentToType() { return agentToType; }
	public String getAgentType() { return agentType; }
	public String getStartTime() { return startTime; }
	public String getEndTime() { return endTime; }
}
