package com.primeton.workflow.service.das.exception;

/** Stand-in for the BPS engine's API. */
public class DataAccessException extends Exception {
}
