package com.primeton.workflow.service.organization.util;

import com.eos.workflow.api.BPSServiceClientFactory;
import com.eos.workflow.api.WFOMService;
import com.eos.workflow.omservice.WFParticipant;
import com.primeton.workflow.api.WFOMException;
import com.primeton.workflow.service.das.model.entities.WFWIParticipant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the BPS engine's API: resolves participants to their persons, without repeats. */
public class WFParticipantUtil {

	public static Collection<WFParticipant> getAllLeafsInWFParticipantList(List<WFWIParticipant> wiParticipants) throws WFOMException {
		List<WFParticipant> participants = new ArrayList<WFParticipant>();
		for (WFWIParticipant p : wiParticipants) {
			participants.add(new WFParticipant(p.getParticipantType(), p.getParticipantID()));
		}
		return getAllLeafsInWFParticipantList2(participants);
	}

	public static Collection<WFParticipant> getAllLeafsInWFParticipantList2(List<WFParticipant> participants) throws WFOMException {
		WFOMService omService = BPSServiceClientFactory.getDefaultClient().getOMService();
		Map<String, WFParticipant> leafs = new LinkedHashMap<String, WFParticipant>();
		for (WFParticipant p : participants) {
			if ("person".equals(p.getTypeCode())) {
				leafs.putIfAbsent(p.getId(), p);
			} else {
				for (String personId : omService.getMembers(p.getTypeCode(), p.getId())) {
					leafs.putIfAbsent(personId, new WFParticipant("person", personId));
				}
			}
		}
		return leafs.values();
	}
}
