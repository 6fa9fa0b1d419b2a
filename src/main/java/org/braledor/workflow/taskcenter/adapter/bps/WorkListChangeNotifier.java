/*
 * Receives insert, update and remove notices from the workflow engine and keeps only work items.
 * It turns each one into a TaskMessage whose payload holds the Task, the caller's option map and
 * the event code, then hands it to a thread pool as a PusherThread. The first notice also starts
 * one daemon retry thread on the engine data source, shared by all instances. Each instance owns
 * its own pool, sized from the workflow configuration when the instance is created.
 */
package org.braledor.workflow.taskcenter.adapter.bps;

import com.eos.common.connection.DataSourceHelper;
import com.eos.workflow.data.WFUserObject;
import com.eos.workflow.data.WFWorkItem;
import com.primeton.component.rpf.retry.mode.RetryProcessRunable;
import com.primeton.workflow.api.IWorkListChangeNotifier;
import com.primeton.workflow.commons.config.WFConfigurationHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.braledor.taskcenter.api.client.Task;
import org.braledor.workflow.taskcenter.adapter.bps.convertor.IConvertor;
import org.braledor.workflow.taskcenter.adapter.bps.thread.PusherThread;
import org.braledor.workflow.taskcenter.adapter.bps.utils.Constants;
import org.braledor.workflow.taskcenter.adapter.bps.utils.ServiceLoader;

public class WorkListChangeNotifier implements IWorkListChangeNotifier {

	/**
	 * 线程池参数
	 */
	private int COREPOOLSIZE = Integer.parseInt(WFConfigurationHelper.retrieveWFConfiguration().getCorePoolSize());
	/**
	 * Read once per instance; a configured value that is not an integer makes construction throw
	 * NumberFormatException.
	 */
	private int MAXIMUMPOOLSIZE = Integer.parseInt(WFConfigurationHelper.retrieveWFConfiguration().getMaximumPoolSize());
	private int KEEPALIVETIME = Integer.parseInt(WFConfigurationHelper.retrieveWFConfiguration().getKeepAliveTime());
	
	private BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
	/**
	 * Because the queue has no bound, tasks wait in it once COREPOOLSIZE threads are busy, and the
	 * pool does not add threads up to MAXIMUMPOOLSIZE; KEEPALIVETIME is taken in seconds.
	 */
	private ThreadPoolExecutor executor = new ThreadPoolExecutor(COREPOOLSIZE, MAXIMUMPOOLSIZE, KEEPALIVETIME, TimeUnit.SECONDS, queue);
	
	private static boolean retryThreadInited = false;
	
	/**
	 * Synchronized and checked again inside, so concurrent first notices start only one retry
	 * thread.
	 */
	private synchronized static void startRetryThread() {
		if(retryThreadInited) {
			return;
		}
		final RetryProcessRunable retryListener = new RetryProcessRunable(DataSourceHelper.getDataSource());
		Thread retryThread = new Thread(retryListener);
		// Daemon, so this thread does not keep the JVM alive.
		retryThread.setDaemon(true);
		retryThread.start();
		retryThreadInited = true;
	}
	
	public void notifyInsert(WFUserObject obj, Map option) {
		doNotify(obj, option, Constants.NOTIFY_INSERT);
	}
	
	public void notifyUpdate(WFUserObject obj, Map option) {
		doNotify(obj, option, Constants.NOTIFY_UPDATE);
		
	}
	
	public void notifyRemove(WFUserObject obj, Map option) {
		doNotify(obj, option, Constants.NOTIFY_REMOVE);
	}
	
	/**
	 * 组装消息并交给线程池可靠发送，仅处理工作项对象
	 * @param obj
	 * @param option
	 * @param flag
	 */
	private void doNotify(WFUserObject obj, Map option, int flag) {
		// Skips the synchronized call once the flag is set; startRetryThread repeats the check
		// under its lock.
		if(!retryThreadInited) {
			startRetryThread();
		}
		
		// Objects that are not work items are dropped, but only after the retry thread has been
		// started.
		if (!(obj instanceof WFWorkItem)) {
			return;
		}
		
		TaskMessage taskMessage = buildMessage(obj, option, flag);
		
		//可靠发送消息
		invokeReliablePusher(taskMessage);
	}
	
	/**
	 * 将数据组装成Message对象
	 * @param obj
	 * @param option
	 * @param flag
	 * @return
	 */
	private TaskMessage buildMessage(WFUserObject obj, Map option, int flag) {
		WFWorkItem workItem = (WFWorkItem) obj;
		// The configured convertor class name is used unless it is null or empty, in which case
		// Constants.CONVERTORIMP is used; the instance comes from ServiceLoader by that name.
		String convertorImp = null != WFConfigurationHelper.retrieveWFConfiguration().getDefaultConvertImp() 
			&& !"".equals(WFConfigurationHelper.retrieveWFConfiguration().getDefaultConvertImp())
			? WFConfigurationHelper.retrieveWFConfiguration().getDefaultConvertImp(): 
			Constants.CONVERTORIMP;
		IConvertor convertor = (IConvertor) ServiceLoader.getService(convertorImp);
		Task task = new Task();
		// A remove carries only the work item id and skips conversion; insert and update get a
		// full conversion.
		if(flag == Constants.NOTIFY_REMOVE){
			task.setTaskId(String.valueOf(workItem.getWorkItemID()));
		}else{
			task = convertor.convertToTask(workItem);
		}
		
		//构建Message对象
		TaskMessage taskMessage = new TaskMessage();
		TaskPayload taskPayload =  new TaskPayload();
		// The event code is stored under Constants.FLAG as an Integer, next to the caller's option
		// map.
		Map map = new HashMap();
		map.put(Constants.OPTION, option);
		map.put(Constants.FLAG, flag);
		taskPayload.setParams(map);
		taskPayload.setTask(task);
		taskMessage.setPayLoad(taskPayload);
		
		return taskMessage;
	}

	/**
	 * 可靠方式发送消息
	 * @param taskMessage
	 */
	private void invokeReliablePusher(TaskMessage taskMessage) {
		PusherThread pusher = new PusherThread(taskMessage);
		// Runs asynchronously: the notify method returns before the push happens, and an exception
		// inside the pusher does not reach the engine's caller.
		executor.execute(pusher);
	}
}
