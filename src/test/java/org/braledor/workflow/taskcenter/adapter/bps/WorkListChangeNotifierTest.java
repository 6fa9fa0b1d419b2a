/*
 * Runs WorkListChangeNotifier end to end against a TaskCenterServer listening on the port of the
 * configured task center URL. It reuses CONFIG, exe and workItem from
 * BpsAdapterDefaultConvertorTest, so participants are registered in the same way. Delivery is
 * checked by polling the server's open tasks with await instead of right after each notify call.
 * One server serves all tests, so each test uses its own work item id. The retry test stops the
 * server and starts a new one on the same port.
 */
package org.braledor.workflow.taskcenter.adapter.bps;

import static org.braledor.workflow.taskcenter.adapter.bps.BpsAdapterDefaultConvertorTest.CONFIG;
import static org.braledor.workflow.taskcenter.adapter.bps.BpsAdapterDefaultConvertorTest.exe;
import static org.braledor.workflow.taskcenter.adapter.bps.BpsAdapterDefaultConvertorTest.workItem;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eos.common.connection.DataSourceHelper;
import com.eos.workflow.data.WFUserObject;
import com.eos.workflow.data.WFWorkItem;
import com.primeton.component.rpf.dao.IMessageDAO;
import com.primeton.component.rpf.dao.MessageDAOFactory;

import java.net.URL;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.braledor.taskcenter.api.client.Task;
import org.braledor.taskcenter.stub.TaskCenterServer;
import org.braledor.workflow.taskcenter.adapter.bps.convertor.IConvertor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorkListChangeNotifierTest {

	static TaskCenterServer taskCenter;

	final WorkListChangeNotifier notifier = new WorkListChangeNotifier();

	@BeforeAll
	static void startTaskCenter() throws Exception {
		// The port comes from CONFIG's url, so the notifier's client reaches this server and no
		// other.
		taskCenter = TaskCenterServer.start(new URL(CONFIG.getUrl()).getPort());
	}

	@AfterAll
	static void stopTaskCenter() {
		taskCenter.stop();
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 100 times, 100 ms apart, so about ten seconds in all; the assertion after
		// the loop reports a timeout as a failure.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	Task inserted(long id) throws InterruptedException {
		// The participant is "u" plus the id, for example "u101" for item 101.
		notifier.notifyInsert(workItem(id, 10, "/a.jsp", exe("u" + id)), new HashMap());
		await(() -> taskCenter.getOpenTasks().containsKey(String.valueOf(id)));
		return taskCenter.getOpenTasks().get(String.valueOf(id));
	}

	@Test
	void insertAddsTaskAndIgnoresOtherObjects() throws Exception {
		// An object that is not a WFWorkItem must be passed over without an exception and without
		// creating a task.
		notifier.notifyInsert(new WFUserObject(), new HashMap());
		Task task = inserted(101);
		assertEquals("u101", task.getParticipant());
		assertEquals("${defaultUrl}/a.jsp", task.getUrl());
	}

	@Test
	void updateToState12CompletesTask() throws Exception {
		inserted(102);
		// Updating to state 12 must close the open task, in line with state 12 mapping to
		// completeTask in WorkItemPusherTest.
		notifier.notifyUpdate(workItem(102, 12, null, exe("u102")), new HashMap());
		await(() -> !taskCenter.getOpenTasks().containsKey("102"));
	}

	@Test
	void removeCancelsTask() throws Exception {
		inserted(103);
		// A remove cancels the task even though the item is still in state 10.
		notifier.notifyRemove(workItem(103, 10, null), new HashMap());
		await(() -> !taskCenter.getOpenTasks().containsKey("103"));
	}

	/**
	 * Named by its class name in the defaultConvertImp setting; it fills only the id, a fixed
	 * state of "10" and the name, so the test can see which convertor was used.
	 */
	public static class NamedConvertor implements IConvertor {
		public Task convertToTask(WFWorkItem workItem) {
			Task task = new Task();
			task.setTaskId(String.valueOf(workItem.getWorkItemID()));
			task.setState("10");
			task.setTaskName("named");
			return task;
		}
	}

	@Test
	void convertorNamedBySettingBuildsTask() throws Exception {
		CONFIG.setSetting("defaultConvertImp", NamedConvertor.class.getName());
		try {
			assertEquals("named", inserted(104).getTaskName());
		} finally {
			// Restored in finally because CONFIG is shared with the other test classes.
			CONFIG.setSetting("defaultConvertImp", "");
		}
	}

	@Test
	void messageStoredWhileTaskCenterIsDownIsDeliveredByRetry() throws Exception {
		IMessageDAO messages = MessageDAOFactory.getDaoService(DataSourceHelper.getDataSource());
		// With the server down, pushing the insert fails, and the message must stay stored for a
		// retry.
		taskCenter.stop();
		notifier.notifyInsert(workItem(105, 10, null, exe("u105")), new HashMap());
		Thread.sleep(500);
		// Exactly one message is expected in the message table, which needs the earlier tests to
		// have left none behind.
		assertEquals(1, messages.getIds().size());
		// The field is assigned again so that stopTaskCenter stops this new server.
		taskCenter = TaskCenterServer.start(new URL(CONFIG.getUrl()).getPort());
		// Delivery now comes from the retry thread, which runs every rpf.retry.interval
		// milliseconds, 5000 unless set. That is under the ten seconds that await waits.
		await(() -> taskCenter.getOpenTasks().containsKey("105"));
		// A delivered message is deleted, so the table ends up empty.
		await(() -> messages.getIds().isEmpty());
	}
}
