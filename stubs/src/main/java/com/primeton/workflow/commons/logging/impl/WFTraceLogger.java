package com.primeton.workflow.commons.logging.impl;

/** Stand-in for the BPS engine's API: writes to stderr. */
public class WFTraceLogger {

	private final Class<?> owner;

	private WFTraceLogger(Class<?> owner) {
		this.owner = owner;
	}

	public static WFTraceLogger getWFTraceLogger(Class<?> owner) {
		return new WFTraceLogger(owner);
	}

	public void log(Throwable t) {
		System.err.print("[" + owner.getName() + "] ");
		t.printStackTrace();
	}
}
