package com.primeton.workflow.commons.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in for the BPS engine's API. */
public class CalenderUtil {

	public static Date getTime(String time) throws ParseException {
		return new SimpleDateFormat("yyyyMMddHHmmss").parse(time);
	}
}
