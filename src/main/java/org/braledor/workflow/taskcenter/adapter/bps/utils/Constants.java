/*
 * Holds shared keys, date patterns and literal values for the adapter.
 */
package org.braledor.workflow.taskcenter.adapter.bps.utils;

public class Constants {

	public static int NOTIFY_INSERT = 1;
	public static int NOTIFY_UPDATE = 2;
	public static int NOTIFY_REMOVE = 3;

	public static String JSON = "json";
	public static String XML = "xml";

	/**
	 * Key in a TaskMessage payload's params map whose value both processors parse as an integer to
	 * choose the pusher.
	 */
	public static final String FLAG = "flag";

	/**
	 * Key whose value both processors cast to Map and pass to the pusher as options.
	 */
	public static final String OPTION = "option";

	public static final String PREFIX = "var:";

	public static final String HTTP = "http";
	public static final String BLANK = "";

	public static final String VARIABLEPREFIX = "${";
	public static final String VARIABLESUFFIX = "}";

	public static final String PAT1 = "yyyy-MM-dd HH:mm:ss";
	public static final String PAT2 = "yyyy年MM月dd日 HH时mm分ss秒";
	/**
	 * Input pattern that DateUtils.formateDateString parses with: fourteen digits, year through
	 * second, with no separators.
	 */
	public static final String PAT = "yyyyMMddHHmmss";

	public static final String EXE = "EXE";
	public static final String PEXE = "PEXE";
	public static final String GET = "GET";

	public static final String COMMA = ",";

	public static final String CONVERTORIMP = "org.braledor.workflow.taskcenter.adapter.bps.convertor.imp.BpsAdapterDefaultConvertor";

	public static final String ALL = "ALL";

	public static final String PERSON = "person";

	public static final String STATICSYMBOL = "$";

	public static final String DELEG = "F";
	public static final String HELP = "A";
	public static final String SERVLETNAMEPATH = "/RIFServerServlet";
}
