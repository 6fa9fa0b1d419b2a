package com.primeton.workflow.api;

import com.eos.workflow.data.WFUserObject;

import java.util.Map;

/** Stand-in for the BPS engine's API: the engine calls these when a work item changes. */
public interface IWorkListChangeNotifier {

	void notifyInsert(WFUserObject obj, Map option);

	void notifyUpdate(WFUserObject obj, Map option);

	void notifyRemove(WFUserObject obj, Map option);
}
