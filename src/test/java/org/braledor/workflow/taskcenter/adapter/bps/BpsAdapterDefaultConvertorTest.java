/*
 * Checks how BpsAdapterDefaultConvertor turns a WFWorkItem into a Task: the copied fields, the
 * choice of participants, the expansion through agents, the task URL with and without tenants, the
 * refusal of a blank group name, and date formatting. Each case builds its item through workItem,
 * which first registers the item's participants with the DataAccessService under the item id and
 * then fills the item. CONFIG and the organisation and agent registries behind
 * BPSServiceClientFactory are static, so whatever a test registers stays for every later test in
 * the JVM. Tests that change a setting therefore put it back in a finally block.
 */
package org.braledor.workflow.taskcenter.adapter.bps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.eos.workflow.api.BPSServiceClientFactory;
import com.eos.workflow.api.WFAgentManager;
import com.eos.workflow.data.WFAgent;
import com.eos.workflow.data.WFAgentItem;
import com.eos.workflow.data.WFWorkItem;
import com.primeton.workflow.api.WFRuntimeException;
import com.primeton.workflow.api.engine.EngineContextManager;
import com.primeton.workflow.commons.config.WFConfigurationHelper;
import com.primeton.workflow.service.das.DataAccessService;
import com.primeton.workflow.service.das.model.entities.WFWIParticipant;
import com.primeton.workflow.service.framework.WFServiceFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.braledor.taskcenter.api.client.Task;
import org.braledor.workflow.taskcenter.adapter.bps.convertor.imp.BpsAdapterDefaultConvertor;
import org.braledor.workflow.taskcenter.adapter.bps.utils.Constants;
import org.braledor.workflow.taskcenter.adapter.bps.utils.DateUtils;
import org.junit.jupiter.api.Test;

class BpsAdapterDefaultConvertorTest {

	/**
	 * The one configuration object of the JVM; WorkListChangeNotifierTest imports it too, so a
	 * setting changed here also applies there until it is restored.
	 */
	static final WFConfigurationHelper CONFIG = WFConfigurationHelper.retrieveWFConfiguration();

	static WFWorkItem workItem(long id, int state, String url, WFWIParticipant... participants) {
		((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).setWIParticipants(id, participants);
		WFWorkItem workItem = new WFWorkItem();
		workItem.setWorkItemID(id);
		workItem.setCurrentState(state);
		workItem.setWorkItemName("item" + id);
		// Process definition 7 and activity "act" are what the agent items in
		// activeMatchingAgentsComeFirstExceptForState12 refer to: "7" for a PROCESS item and
		// "act$7" for an ACTIVITY item.
		workItem.setProcessDefID(7);
		workItem.setActivityDefID("act");
		workItem.setActionURL(url);
		return workItem;
	}

	/**
	 * A participant of kind EXE that names a single person.
	 */
	static WFWIParticipant exe(String personId) {
		return new WFWIParticipant("EXE", "person", personId);
	}

	static Task convert(WFWorkItem workItem) {
		return new BpsAdapterDefaultConvertor().convertToTask(workItem);
	}

	@Test
	void buildsTaskFromWorkItem() {
		Task task = convert(workItem(1, 10, "/do.jsp", exe("u1")));
		// The task id and state are the item's numbers turned to text, and the app id is always
		// "bps" for this convertor.
		assertEquals("1", task.getTaskId());
		assertEquals("10", task.getState());
		assertEquals("item1", task.getTaskName());
		assertEquals("bps", task.getAppId());
		assertEquals("u1", task.getParticipant());
		// The relative action URL is kept and a base is put in front of it, here "${defaultUrl}"
		// because multi-tenancy is off.
		assertEquals("${defaultUrl}/do.jsp", task.getUrl());
	}

	@Test
	void participantsAreFirstExeElseFirstPexeElseAllGetResolved() {
		BPSServiceClientFactory.getDefaultClient().getOMService().setMembers("role", "r1", "m1", "g1", "m2");
		WFWIParticipant get = new WFWIParticipant("GET", "person", "g1"), role = new WFWIParticipant("GET", "role", "r1");
		WFWIParticipant pexe = new WFWIParticipant("PEXE", "person", "p1"), pexe2 = new WFWIParticipant("PEXE", "person", "p2");
		// With any EXE participant present, only the first one counts: "e1", not "e1,e2", and the
		// GET and PEXE participants are ignored.
		assertEquals("e1", convert(workItem(11, 10, null, get, pexe, exe("e1"), exe("e2"))).getParticipant());
		// Without an EXE the first PEXE wins, "p1" over "p2".
		assertEquals("p1", convert(workItem(12, 10, null, get, pexe, pexe2)).getParticipant());
		// With only GET participants all of them are resolved in order: g1, then r1's members with
		// g1 left out, giving "g1,m1,m2".
		assertEquals("g1,m1,m2", convert(workItem(13, 10, null, get, role)).getParticipant());
	}

	@Test
	void activeMatchingAgentsComeFirstExceptForState12() {
		SimpleDateFormat format = new SimpleDateFormat(Constants.PAT);
		// One day (86400000 ms) before and after now, formatted with Constants.PAT, so agents 1,
		// 3, 4 and 5 are active and agent 2 has already ended.
		String past = format.format(new Date(System.currentTimeMillis() - 86400000L));
		String future = format.format(new Date(System.currentTimeMillis() + 86400000L));
		WFAgentManager agents = BPSServiceClientFactory.getDefaultClient().getAgentManager();
		BPSServiceClientFactory.getDefaultClient().getOMService().setMembers("role", "r2", "x4");
		agents.addAgent(new WFAgent(1, "a1", "x1", "person", "ALL", past, future));
		agents.addAgent(new WFAgent(2, "a1", "x2", "person", "ALL", past, past));
		agents.addAgent(new WFAgent(3, "a1", "x3", "person", "PART", past, future), new WFAgentItem("PROCESS", "99", "EXECUTE"));
		agents.addAgent(new WFAgent(4, "a1", "r2", "role", "PART", past, future), new WFAgentItem("ACTIVITY", "act$7", "EXECUTE"));
		agents.addAgent(new WFAgent(5, "a1", "x5", "person", "ALL", past, future), new WFAgentItem("PROCESS", "7", "EXECUTE"));
		// Expected "x4,x1,a1": agent 2 has expired, agent 3 covers process 99 rather than 7, agent
		// 4's ACTIVITY item act$7 matches and its role r2 resolves to x4, and agent 1 covers
		// everything and gives x1. The original participant a1 comes after them, and agent 5 does
		// not appear.
		assertEquals("x4,x1,a1", convert(workItem(21, 10, null, exe("a1"))).getParticipant());
		// For state 12 the same participant gets no agents at all.
		assertEquals("a1", convert(workItem(22, 12, null, exe("a1"))).getParticipant());
	}

	@Test
	void urlsOfTenants() {
		// A null action URL gives an empty URL, not null.
		assertEquals("", convert(workItem(31, 10, null)).getUrl());
		// An absolute URL is passed through without any base.
		assertEquals("http://h/p", convert(workItem(31, 10, "http://h/p")).getUrl());
		CONFIG.setSetting("multiTenancy", "true");
		try {
			// EngineContextManager keeps its context per thread, so the tenant set here is the one
			// the convertor sees, because it runs on the same thread.
			EngineContextManager.current().setTenantID("default");
			Task task = convert(workItem(32, 10, "/p"));
			assertEquals("default", task.getTenantId());
			// With multi-tenancy on, the tenant id is copied to the task and the relative URL gets
			// that tenant's base instead of the default one.
			assertEquals("${tenantUrl}/p", task.getUrl());
			EngineContextManager.current().setTenantID("unknown");
			// A tenant that gives no URL must make the conversion fail instead of producing a
			// task.
			assertThrows(WFRuntimeException.class, () -> convert(workItem(33, 10, "/p")));
		} finally {
			CONFIG.setSetting("multiTenancy", "false");
		}
	}

	@Test
	void blankGroupNameIsRefused() {
		String groupName = CONFIG.getGroupName();
		// A group name of only whitespace counts as blank and must make every conversion throw.
		CONFIG.setSetting("groupName", " ");
		try {
			assertThrows(WFRuntimeException.class, () -> convert(workItem(41, 10, null)));
		} finally {
			CONFIG.setSetting("groupName", groupName);
		}
	}

	@Test
	void formatsDate() {
		// The 14-digit compact time (year, month, day, hour, minute, second) is rewritten with the
		// Constants.PAT1 pattern, as dashes, a space and colons.
		assertEquals("2026-12-11 09:30:00", DateUtils.formateDateString("20261211093000", Constants.PAT1));
	}
}
