package com.primeton.component.rpf;

import java.io.Serializable;

/** Stand-in for the reliable-push library: delivers a stored message again. */
public interface IRetryProcessor {

	String getRetryPolicyType();

	Message<? extends Serializable> retryProcess(Message<? extends Serializable> message) throws Exception;
}
