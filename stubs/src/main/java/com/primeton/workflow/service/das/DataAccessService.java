package com.primeton.workflow.service.das;

import com.primeton.workflow.service.das.exception.DataAccessException;
import com.primeton.workflow.service.das.model.entities.WFWIParticipant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the BPS engine's API: the work items' participants as the engine registered them. */
public class DataAccessService {

	private final Map<Long, WFWIParticipant[]> participants = new ConcurrentHashMap<Long, WFWIParticipant[]>();

	public void setWIParticipants(long workItemID, WFWIParticipant... wiParticipants) {
		participants.put(workItemID, wiParticipants);
	}

	public WFWIParticipant[] getWIParticipantsByWIID(long workItemID, int scope) throws DataAccessException {
		return participants.getOrDefault(workItemID, new WFWIParticipant[0]);
	}
}
