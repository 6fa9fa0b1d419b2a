package org.braledor.workflow.example;

import com.eos.workflow.data.WFWorkItem;
import com.primeton.workflow.service.das.DataAccessService;
import com.primeton.workflow.service.das.model.entities.WFWIParticipant;
import com.primeton.workflow.service.framework.WFServiceFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.braledor.workflow.taskcenter.adapter.bps.WorkListChangeNotifier;

/** Stand-in for the BPS engine: does the engine's part for one work item and no more.
 * Arguments: insert|update|remove workItemId state name participants(person ids, comma-separated) [actionURL] */
public class EngineExample {

	public static void main(String[] args) throws Exception {
		long workItemID = Long.parseLong(args[1]);
		String[] personIds = args[4].split(",");
		WFWIParticipant[] participants = new WFWIParticipant[personIds.length];
		for (int i = 0; i < personIds.length; i++) {
			participants[i] = new WFWIParticipant("EXE", "person", personIds[i]);
		}
		((DataAccessService) WFServiceFactory.getService(DataAccessService.class)).setWIParticipants(workItemID, participants);

		WFWorkItem workItem = new WFWorkItem();
		workItem.setWorkItemID(workItemID);
		workItem.setCurrentState(Integer.parseInt(args[2]));
		workItem.setWorkItemName(args[3]);
		workItem.setProcessDefID(1);
		workItem.setActivityDefID("manualActivity");
		String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		workItem.setCreateTime(now);
		workItem.setStartTime(now);
		workItem.setActionURL(args.length > 5 ? args[5] : null);

		WorkListChangeNotifier notifier = new WorkListChangeNotifier();
		switch (args[0]) {
		case "insert":
			notifier.notifyInsert(workItem, new HashMap());
			break;
		case "update":
			notifier.notifyUpdate(workItem, new HashMap());
			break;
		default:
			notifier.notifyRemove(workItem, new HashMap());
		}
		System.out.println("Notified " + args[0] + " of work item " + workItemID + "; press Enter to stop");
		System.in.read();
		System.exit(0);
	}
}
