package com.eos.workflow.data;

/** Stand-in for the BPS engine's API: what an agency covers (an ACTIVITY or a PROCESS). */
public class WFAgentItem {

	private final String itemType, itemID, accessType;

	public WFAgentItem(String itemType, String itemID, String accessType) {
		this.itemType = itemType;
		this.itemID = itemID;
		this.accessType = accessType;
	}

	public String getItemType() { return itemType; }
	public String getItemID() { return itemID; }
	public String getAccessType() { return accessType; }
}
