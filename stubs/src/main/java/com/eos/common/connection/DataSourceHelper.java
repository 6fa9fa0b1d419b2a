package com.eos.common.connection;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

/** Stand-in for the BPS engine's API: one H2 DataSource, its JDBC URL from the system property bps.jdbc.url. */
public class DataSourceHelper {

	private static final JdbcDataSource DATA_SOURCE = new JdbcDataSource();

	static {
		DATA_SOURCE.setURL(System.getProperty("bps.jdbc.url", "jdbc:h2:./target/bps-adapter"));
	}

	public static DataSource getDataSource() {
		return DATA_SOURCE;
	}
}
