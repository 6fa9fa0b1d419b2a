package com.primeton.workflow.commons.utility;

/** Stand-in for the BPS engine's API. */
public class XMLException extends Exception {

	public XMLException(Throwable cause) {
		super(cause);
	}
}
