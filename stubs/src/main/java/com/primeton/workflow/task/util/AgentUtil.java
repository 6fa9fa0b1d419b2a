package com.primeton.workflow.task.util;

import java.util.Date;

/** Stand-in for the BPS engine's API. */
public class AgentUtil {

	/** true while now lies between the agency's start and end */
	public static boolean usefulAgent(Date start, Date end) {
		Date now = new Date();
		return !now.before(start) && !now.after(end);
	}
}
