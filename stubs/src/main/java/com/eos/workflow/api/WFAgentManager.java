package com.eos.workflow.api;

import com.eos.workflow.data.WFAgent;
import com.eos.workflow.data.WFAgentItem;
import com.primeton.workflow.api.WFServiceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the BPS engine's API: the agents that the engine registered. */
public class WFAgentManager {

	private final List<WFAgent> agents = new CopyOnWriteArrayList<WFAgent>();
	private final Map<Long, List<WFAgentItem>> agentItems = new ConcurrentHashMap<Long, List<WFAgentItem>>();

	public void addAgent(WFAgent agent, WFAgentItem... items) {
		agents.add(agent);
		agentItems.put(agent.getAgentID(), Arrays.asList(items));
	}

	public List<WFAgent> queryAgentByAgentFrom(String agentFrom) throws WFServiceException {
		List<WFAgent> result = new ArrayList<WFAgent>();
		for (WFAgent agent : agents) {
			if (agent.getAgentFrom().equals(agentFrom)) {
				result.add(agent);
			}
		}
		return result;
	}

	public List<WFAgentItem> queryAgentItemsByAgentID(long agentID) throws WFServiceException {
		return agentItems.get(agentID);
	}
}
