package com.primeton.component.rpf.dao;

import com.primeton.component.rpf.Message;

import java.util.List;

/** Stand-in for the reliable-push library: the stored messages. */
public interface IMessageDAO {

	/** stores the message, or replaces the one stored under its id */
	void save(Message<?> message);

	void delete(String id);

	/** the stored message, null when there is none under this id */
	Message<?> get(String id);

	List<String> getIds();
}
