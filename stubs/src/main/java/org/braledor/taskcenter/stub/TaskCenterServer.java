package org.braledor.taskcenter.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.braledor.taskcenter.api.client.IPushTaskService;
import org.braledor.taskcenter.api.client.Task;

/** Stand-in for the task center: serves /taskcenter/RIFServerServlet on localhost and runs
 * each RIF call on an in-memory IPushTaskService that keeps the open tasks by taskId. Start: main with the port. */
public class TaskCenterServer implements IPushTaskService {

	private final Map<String, Task> openTasks = new ConcurrentHashMap<String, Task>();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("Task center stand-in at http://localhost:" + args[0] + "/taskcenter/RIFServerServlet");
	}

	public static TaskCenterServer start(int port) throws IOException {
		TaskCenterServer taskCenter = new TaskCenterServer();
		taskCenter.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		taskCenter.server.createContext("/taskcenter/RIFServerServlet", taskCenter::handle);
		taskCenter.server.start();
		return taskCenter;
	}

	public void stop() {
		server.stop(0);
	}

	public Map<String, Task> getOpenTasks() {
		return openTasks;
	}

	public void addTask(Task task, Map option) {
		openTasks.put(task.getTaskId(), task);
		print("addTask", task);
	}

	public void completeTask(Task task, Map option) {
		print(openTasks.remove(task.getTaskId()) == null ? "completeTask (not open)" : "completeTask: completed", task);
	}

	public void cancelTask(Task task, Map option) {
		print(openTasks.remove(task.getTaskId()) == null ? "cancelTask (not open)" : "cancelTask: cancelled", task);
	}

	public void cancelAndCreateTask(Task task, Map option) {
		print(openTasks.put(task.getTaskId(), task) == null ? "cancelAndCreateTask: created" : "cancelAndCreateTask: replaced", task);
	}

	private void print(String call, Task task) {
		System.out.println(call + " taskId=" + task.getTaskId() + " state=" + task.getState() + " name=" + task.getTaskName()
				+ " participant=" + task.getParticipant() + " appId=" + task.getAppId() + " tenant=" + task.getTenantId()
				+ " url=" + task.getUrl() + " | open tasks: " + openTasks.size());
	}

	/** decodes a call (method name, parameter types, arguments) and answers its result or its exception */
	private void handle(HttpExchange exchange) throws IOException {
		Object answer;
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			Object[] call = (Object[]) in.readObject();
			answer = IPushTaskService.class.getMethod((String) call[0], (Class<?>[]) call[1]).invoke(this, (Object[]) call[2]);
		} catch (InvocationTargetException e) {
			answer = e.getCause();
		} catch (Exception e) {
			answer = e;
		}
		exchange.sendResponseHeaders(200, 0);
		try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
			out.writeObject(answer);
		}
	}
}
