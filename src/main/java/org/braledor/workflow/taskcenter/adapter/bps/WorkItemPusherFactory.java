/*
 * Maps each of the three work-item event codes in Constants to one pusher instance, filled once
 * when the class loads.
 */
package org.braledor.workflow.taskcenter.adapter.bps;

import java.util.HashMap;
import java.util.Map;

import org.braledor.workflow.taskcenter.adapter.bps.pusher.IWorkItemPusher;
import org.braledor.workflow.taskcenter.adapter.bps.pusher.impl.CreatWorkItem;
import org.braledor.workflow.taskcenter.adapter.bps.pusher.impl.RemoveWorkItem;
import org.braledor.workflow.taskcenter.adapter.bps.pusher.impl.UpdateWorkItem;
import org.braledor.workflow.taskcenter.adapter.bps.utils.Constants;

/**
 * 
 * <p>构造IWorkItemPusher的静态工厂</p>
 */
public class WorkItemPusherFactory {
	
	private static Map<Integer, IWorkItemPusher>  map = new HashMap<Integer, IWorkItemPusher>();
	static{
		map.put(Constants.NOTIFY_INSERT, new CreatWorkItem());
		map.put(Constants.NOTIFY_UPDATE, new UpdateWorkItem());
		map.put(Constants.NOTIFY_REMOVE, new RemoveWorkItem());
	}
	
	public static IWorkItemPusher getWorkItemPusher(int eventType){
		// Returns the same instance for a given code on every call; a code that is not in the map
		// yields null.
		return map.get(eventType);
	}
}
