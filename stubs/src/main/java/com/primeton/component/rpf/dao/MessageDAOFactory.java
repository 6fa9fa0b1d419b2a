package com.primeton.component.rpf.dao;

import com.primeton.component.rpf.Message;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

/** Stand-in for the reliable-push library: messages Java-serialized in one JDBC table, created if missing. */
public class MessageDAOFactory {

	public static IMessageDAO getDaoService(final DataSource dataSource) {
		query(dataSource, "CREATE TABLE IF NOT EXISTS RPF_MESSAGE (ID VARCHAR(64) PRIMARY KEY, MESSAGE BLOB)");
		return new IMessageDAO() {
			public void save(Message<?> message) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
					out.writeObject(message);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				query(dataSource, "MERGE INTO RPF_MESSAGE KEY (ID) VALUES (?, ?)", message.getHeader().getId(), bytes.toByteArray());
			}

			public void delete(String id) {
				query(dataSource, "DELETE FROM RPF_MESSAGE WHERE ID = ?", id);
			}

			public Message<?> get(String id) {
				List<Object> messages = query(dataSource, "SELECT MESSAGE FROM RPF_MESSAGE WHERE ID = ?", id);
				return messages.isEmpty() ? null : (Message<?>) messages.get(0);
			}

			public List<String> getIds() {
				List<String> ids = new ArrayList<String>();
				for (Object id : query(dataSource, "SELECT ID FROM RPF_MESSAGE")) {
					ids.add((String) id);
				}
				return ids;
			}
		};
	}

	/** runs the statement; a query gives its first column, blobs deserialized */
	private static List<Object> query(DataSource dataSource, String sql, Object... args) {
		List<Object> result = new ArrayList<Object>();
		try (Connection c = dataSource.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				while (rs.next()) {
					if (rs.getObject(1) instanceof String) {
						result.add(rs.getString(1));
					} else {
						try (ObjectInputStream in = new ObjectInputStream(rs.getBinaryStream(1))) {
							result.add(in.readObject());
						}
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return result;
	}
}
