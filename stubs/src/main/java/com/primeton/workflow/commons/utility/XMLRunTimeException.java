package com.primeton.workflow.commons.utility;

/** Stand-in for the BPS engine's API. */
public class XMLRunTimeException extends RuntimeException {
}
