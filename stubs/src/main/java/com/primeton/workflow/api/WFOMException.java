package com.primeton.workflow.api;

/** Stand-in for the BPS engine's API. */
public class WFOMException extends WFServiceException {
}
