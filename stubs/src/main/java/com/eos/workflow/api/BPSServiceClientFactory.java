package com.eos.workflow.api;

/** Stand-in for the BPS engine's API: hands out the client over the engine's in-memory agents and organisation. */
public class BPSServiceClientFactory {

	private static final WFAgentManager AGENT_MANAGER = new WFAgentManager();
	private static final WFOMService OM_SERVICE = new WFOMService();

	public static IBPSServiceClient getDefaultClient() {
		return new IBPSServiceClient() {
			public WFAgentManager getAgentManager() { return AGENT_MANAGER; }
			public WFOMService getOMService() { return OM_SERVICE; }
		};
	}
}
