package com.primeton.component.rpf;

import java.io.Serializable;

/** Stand-in for the reliable-push library: id, type, retry limit and policy, and the retries done. */
public class MessageHeader implements Serializable {

	private String id, type, retryPolicyType;
	private int retryLimit, retryTimes;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public void setRetryPolicyType(String retryPolicyType) { this.retryPolicyType = retryPolicyType; }
	public int getRetryLimit() { return retryLimit; }
	public void setRetryLimit(int retryLimit) { this.retryLimit = retryLimit; }
	public int getRetryTimes() { return retryTimes; }
	public void setRetryTimes(int retryTimes) { this.retryTimes = retryTimes; }
}
