package com.primeton.workflow.service.das.model.entities;

/** Stand-in for the BPS engine's API: a participant of a work item; partiInType is EXE, PEXE or GET. */
public class WFWIParticipant {

	private final String partiInType, participantType, participantID;

	public WFWIParticipant(String partiInType, String participantType, String participantID) {
		this.partiInType = partiInType;
		this.participantType = participantType;
		this.participantID = participantID;
	}

	public String getPartiInType() { return partiInType; }
	public String getParticipantType() { return participantType; }
	public String getParticipantID() { return participantID; }
}
