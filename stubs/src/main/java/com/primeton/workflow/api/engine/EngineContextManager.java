package com.primeton.workflow.api.engine;

/** Stand-in for the BPS engine's API: the per-thread context that the engine sets. */
public class EngineContextManager {

	private static final ThreadLocal<EngineContextManager> CURRENT = ThreadLocal.withInitial(EngineContextManager::new);

	private String tenantID;

	public static EngineContextManager current() {
		return CURRENT.get();
	}

	public String getTenantID() {
		return tenantID;
	}

	public void setTenantID(String tenantID) {
		this.tenantID = tenantID;
	}
}
