package com.primeton.workflow.api;

/** Stand-in for the BPS engine's API. */
public class WFRuntimeException extends RuntimeException {

	public WFRuntimeException(String message) {
		super(message);
	}

	public WFRuntimeException(Throwable cause) {
		super(cause);
	}
}
