/*
 * Reformats a compact timestamp string into another date pattern.
 */
package org.braledor.workflow.taskcenter.adapter.bps.utils;

import com.primeton.workflow.commons.logging.impl.WFTraceLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	
	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(DateUtils.class);

	public static String formateDateString(String src, String newPattern) {
        // A new SimpleDateFormat per call, since one instance is not safe to share across threads.
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.PAT);
        Date d = null;
        try {
            d = sdf.parse(src);
        } catch (ParseException e) {
        	logger.log(e);
        }
        sdf = new SimpleDateFormat(newPattern);
        return sdf.format(d);
    }
}
