/*
 * Checks which IPushTaskService method the pusher from WorkItemPusherFactory calls for each task
 * state, for inserts and for updates. A dynamic proxy stands in for the service and only records
 * method names, so no task center is needed. JUnit creates a new test instance for each test, so
 * each test starts with an empty calls list.
 */
package org.braledor.workflow.taskcenter.adapter.bps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.primeton.workflow.api.WFRuntimeException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.braledor.taskcenter.api.client.IPushTaskService;
import org.braledor.taskcenter.api.client.Task;
import org.braledor.workflow.taskcenter.adapter.bps.utils.Constants;
import org.junit.jupiter.api.Test;

class WorkItemPusherTest {

	final List<String> calls = new ArrayList<String>();

	/**
	 * Every method of the interface is answered by recording its name and returning null.
	 */
	final IPushTaskService pushTaskService = (IPushTaskService) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { IPushTaskService.class }, (proxy, method, args) -> {
				calls.add(method.getName());
				return null;
			});

	List<String> push(int flag, String... states) throws Throwable {
		for (String state : states) {
			Task task = new Task();
			task.setState(state);
			// The third argument is passed as null; each state is pushed as a separate task.
			WorkItemPusherFactory.getWorkItemPusher(flag).push(pushTaskService, task, null);
		}
		return calls;
	}

	@Test
	void insertAddsStates4And10Only() throws Throwable {
		// Of six states, only 4 and 10 lead to addTask; 12, 8, 13 and 1 make no call.
		assertEquals(List.of("addTask", "addTask"), push(Constants.NOTIFY_INSERT, "4", "10", "12", "8", "13", "1"));
	}

	@Test
	void updateMapsEachState() throws Throwable {
		// States map as 12 to completeTask, 8 and 13 to cancelTask, and 4 and 10 to
		// cancelAndCreateTask, while 1 makes no call, so six states give five calls.
		assertEquals(List.of("completeTask", "cancelTask", "cancelTask", "cancelAndCreateTask", "cancelAndCreateTask"),
				push(Constants.NOTIFY_UPDATE, "12", "8", "13", "4", "10", "1"));
	}

	@Test
	void emptyStateIsRefused() {
		for (int flag : new int[] { Constants.NOTIFY_INSERT, Constants.NOTIFY_UPDATE }) {
			for (String state : new String[] { null, "" }) {
				// Both a null state and an empty state are refused, with the same message, for
				// both flags.
				assertEquals("Task state can not be null", assertThrows(WFRuntimeException.class, () -> push(flag, state)).getMessage());
			}
		}
	}
}
