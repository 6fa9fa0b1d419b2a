package com.eos.workflow.api;

import com.eos.workflow.omservice.WFParticipant;
import com.primeton.workflow.api.WFOMException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the BPS engine's API: the organisation model, roles and organisations with their member persons. */
public class WFOMService {

	private final Map<String, List<String>> members = new ConcurrentHashMap<String, List<String>>();

	public void setMembers(String typeCode, String id, String... personIds) {
		members.put(typeCode + ":" + id, Arrays.asList(personIds));
	}

	public List<String> getMembers(String typeCode, String id) {
		return members.getOrDefault(typeCode + ":" + id, Collections.<String>emptyList());
	}

	public WFParticipant findParticipantByID(String typeCode, String participantID) throws WFOMException {
		return new WFParticipant(typeCode, participantID);
	}
}
