package com.eos.workflow.omservice;

/** Stand-in for the BPS engine's API: a participant of the organisation model. */
public class WFParticipant {

	private final String typeCode, id;

	public WFParticipant(String typeCode, String id) {
		this.typeCode = typeCode;
		this.id = id;
	}

	public String getTypeCode() { return typeCode; }
	public String getId() { return id; }
}
