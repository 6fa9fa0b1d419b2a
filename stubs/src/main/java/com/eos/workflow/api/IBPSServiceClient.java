package com.eos.workflow.api;

/** Stand-in for the BPS engine's API: the client of the engine's services. */
public interface IBPSServiceClient {

	WFAgentManager getAgentManager();

	WFOMService getOMService();
}
