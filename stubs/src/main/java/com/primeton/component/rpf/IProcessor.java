package com.primeton.component.rpf;

import java.io.Serializable;

/** Stand-in for the reliable-push library: delivers a message; a failure of type retryException() leaves it for retry. */
public interface IProcessor {

	void process(Message<? extends Serializable> message);

	Class<? extends Throwable> retryException();
}
