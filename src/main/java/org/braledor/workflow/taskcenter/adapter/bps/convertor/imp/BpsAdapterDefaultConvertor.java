/*
 * Builds a task-center Task from a BPS work item by copying the item's fields, using the
 * configured group name as app id, computing a participant string and building the action URL.
 * Participants come from the work item's stored participant rows, picked by type in priority
 * order, then gain the agents whose delegation applies to this process or activity. Relative
 * action URLs are prefixed with a variable placeholder built from a configured URL, per tenant
 * when multi-tenancy is on. Most lookup and parsing failures are logged and conversion continues;
 * a blank group name or a missing tenant taskUrl throws WFRuntimeException.
 */
package org.braledor.workflow.taskcenter.adapter.bps.convertor.imp;

import com.eos.workflow.api.BPSServiceClientFactory;
import com.eos.workflow.api.IBPSServiceClient;
import com.eos.workflow.data.WFAgent;
import com.eos.workflow.data.WFAgentItem;
import com.eos.workflow.data.WFWorkItem;
import com.eos.workflow.omservice.WFParticipant;
import com.primeton.workflow.api.WFOMException;
import com.primeton.workflow.api.WFRuntimeException;
import com.primeton.workflow.api.WFServiceException;
import com.primeton.workflow.api.engine.EngineContextManager;
import com.primeton.workflow.commons.config.WFConfigurationHelper;
import com.primeton.workflow.commons.logging.impl.WFTraceLogger;
import com.primeton.workflow.commons.utility.CalenderUtil;
import com.primeton.workflow.commons.utility.XML;
import com.primeton.workflow.commons.utility.XMLException;
import com.primeton.workflow.commons.utility.XMLRunTimeException;
import com.primeton.workflow.service.das.DataAccessService;
import com.primeton.workflow.service.das.exception.DataAccessException;
import com.primeton.workflow.service.das.model.entities.WFWIParticipant;
import com.primeton.workflow.service.framework.WFServiceFactory;
import com.primeton.workflow.service.organization.util.WFParticipantUtil;
import com.primeton.workflow.task.util.AgentUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.braledor.taskcenter.api.client.Task;
import org.braledor.workflow.taskcenter.adapter.bps.convertor.IConvertor;
import org.braledor.workflow.taskcenter.adapter.bps.utils.Constants;

/**
 * <p>工作项对象转换器 , 具体参照接口说明</p>
 */
public class BpsAdapterDefaultConvertor implements IConvertor {
	
	private static WFTraceLogger logger = WFTraceLogger.getWFTraceLogger(BpsAdapterDefaultConvertor.class);
	
	/**
	 *将WFWorkItem对象转换成taskcenterAPI里面的Task对象,
	 *具体字段对应关系在代码中给出
	 *@param wfWorkItem
	 *@return
	 */
	public Task convertToTask(WFWorkItem wfWorkItem){
		Task task = new Task();
		
		task.setDescription(wfWorkItem.getWorkItemDesc());
		String engineID = WFConfigurationHelper.retrieveWFConfiguration().getGroupName();
		
		//将EngineName作为appId
		if (null == engineID || "".equals(engineID.trim())) {
			// A blank or whitespace-only group name stops the conversion.
			throw new WFRuntimeException("the engine name should not be blank or null");
		} else {
			task.setAppId(engineID);
		}
		
		// Yields an empty string when no participant is found.
		String allParticipant = getAllParticipant(wfWorkItem.getWorkItemID(), wfWorkItem.getProcessDefID(), wfWorkItem.getActivityDefID(), wfWorkItem.getCurrentState());
		task.setParticipant(allParticipant);
		
		task.setPriority(wfWorkItem.getPriority());
		task.setStartTime(wfWorkItem.getStartTime());
		task.setCreateTime(wfWorkItem.getCreateTime());
		
		//结束时间可能为null，防止异常
		if (null != wfWorkItem.getEndTime() || "".equals(wfWorkItem.getEndTime())) {
			task.setEndTime(wfWorkItem.getEndTime());
		}
		
		// State is stored as its decimal string.
		task.setState(String.valueOf(wfWorkItem.getCurrentState()));
		
		//TaskId与workItemId一一对应
		task.setTaskId(String.valueOf(wfWorkItem.getWorkItemID()));

		task.setTaskName(wfWorkItem.getWorkItemName());
		task.setType(wfWorkItem.getWorkItemType());
		
		// A null action URL is treated as empty, so the trim and startsWith checks below never see
		// null.
		String url = wfWorkItem.getActionURL()== null ? "" :wfWorkItem.getActionURL();
		//相对地址前补上${配置的url前缀}，http开头的地址和空地址原样使用
		//此处支持多租户
		if (WFConfigurationHelper.retrieveWFConfiguration().isMultiTenancy()) {
			// The tenant id comes from the current engine context and is reused to choose the
			// tenant's URL.
			task.setTenantId(EngineContextManager.current().getTenantID());
			if ("".equals(url.trim()) || url.startsWith(Constants.HTTP)) {
				task.setUrl(url);
			}else {
				// Without a taskUrl entry for this tenant, conversion throws.
				if (null == WFConfigurationHelper.retrieveWFConfiguration().getTaskUrl().get(EngineContextManager.current().getTenantID())) {
					throw new WFRuntimeException("The group of 'taskUrl' should be config in wfengine-config.xml");
				}
				String configUrl = WFConfigurationHelper.retrieveWFConfiguration().getTaskUrl().
				get(EngineContextManager.current().getTenantID()).toString();
				try {
					// The configured value is XML, and the text of its first node is used; if
					// parsing throws, the error is logged and the raw configured string is kept.
					configUrl = getXmlData(configUrl);
				} catch (XMLRunTimeException e) {
					logger.log(e);
				} catch (XMLException e) {
					logger.log(e);
				}
				// Example: if the value without Constants.PREFIX is "base" and the action URL is
				// "/a.jsp", the result is VARIABLEPREFIX + "base" + VARIABLESUFFIX + "/a.jsp".
				configUrl = configUrl.replace(Constants.PREFIX, "");
				configUrl = Constants.VARIABLEPREFIX + configUrl + Constants.VARIABLESUFFIX;
				task.setUrl(configUrl +url);
			}
		} else {      //此处兼容单租户。
			if ("".equals(url.trim()) || url.startsWith(Constants.HTTP)) {
				task.setUrl(url);
			}else {
				// Single tenant: the default URL is used as is, with no XML parsing, and then gets
				// the same prefix handling.
				String configUrl = WFConfigurationHelper.retrieveWFConfiguration().getDefaultUrl();
				configUrl = configUrl.replace(Constants.PREFIX, "");
				configUrl = Constants.VARIABLEPREFIX + configUrl + Constants.VARIABLESUFFIX;
				task.setUrl(configUrl +url);
			}
		}
		return task;
		
	}
	
	/**
	 * 获取参与者信息
	 * @param workItemId
	 * @param processDefId
	 * @param activityId
	 * @param state
	 * @return
	 */
	private String getAllParticipant(long workItemId, long processDefId, String activityId, int state) {
		List<WFWIParticipant> participantList = new ArrayList<WFWIParticipant>();
		try {
			DataAccessService das = (DataAccessService) WFServiceFactory.getService(DataAccessService.class);
			WFWIParticipant[] wipars = das.getWIParticipantsByWIID(workItemId, 2);
			
			// Priority: the first EXE row; only if there is none, the first PEXE row; only if
			// neither exists, every GET row. Example: rows [GET a, PEXE b, GET c] give [b], and
			// rows [GET a, GET c] give [a, c].
			for (WFWIParticipant p : wipars) {
				if (Constants.EXE.equals(p.getPartiInType())) {
					participantList.add(p);
					break;
				}
			}
			
			if (participantList.size() == 0) {
				for (WFWIParticipant p : wipars) {
					if (Constants.PEXE.equals(p.getPartiInType())) {
						participantList.add(p);
						break;
					}
				}
			}
			
			if (participantList.size() == 0) {
				for (WFWIParticipant p : wipars) {
					if (Constants.GET.equals(p.getPartiInType())) {
						participantList.add(p);
					}
				}
			}
		} catch (DataAccessException e) {
			logger.log(e);
		}
		
		// With no participants, no agents are looked up either.
		if (participantList.size() == 0) {
			return "";
		}
		
		String result = "";
		
		StringBuilder participants = new StringBuilder("");
		try {
			// Ids of the participants returned by getAllLeafsInWFParticipantList are joined with
			// Constants.COMMA, and the trailing separator is cut.
			Collection<WFParticipant> c = WFParticipantUtil.getAllLeafsInWFParticipantList(participantList);
			Iterator<WFParticipant> iter = c.iterator();
			
			while (iter.hasNext()) {
				participants.append(iter.next().getId()).append(Constants.COMMA);
			}
			// An empty collection leaves result as the empty string.
			if (participants.length() > 0) {
				result = participants.substring(0, participants.length() - 1);
			}
			
		} catch (WFOMException e) {
			logger.log(e);
		}
		
		try {
			/**
			 * 如果工作项状态为提交人撤回接受状态不增加代理人信息
			 */
			if(12 != state){
				result = getAgentParticipant(result, processDefId, activityId);
			}
		} catch (WFServiceException e) {
			// A failure while adding agents is logged, and the direct participants are returned
			// without agents.
			logger.log(e);
		} catch (ParseException e) {
			logger.log(e);
		}
		
		return result;
	}
	
	
	/**
	 * 增加代理信息
	 * @param participant
	 * @param processDefId
	 * @param activityId
	 * @return
	 * @throws WFServiceException 
	 * @throws ParseException 
	 */
	private String getAgentParticipant(String participant, long processDefId,String activityId) throws WFServiceException, ParseException {
		// An empty participant string has no one to delegate from, so it is returned unchanged.
		if (null == participant || "".equals(participant)) {
			return participant;
		}
		IBPSServiceClient client = BPSServiceClientFactory.getDefaultClient();
		
		// String.split treats Constants.COMMA as a regular expression.
		String[] p = participant.split(Constants.COMMA);
		
		List<String> agents = new ArrayList<String>();
		
		List<WFParticipant> roleOrOrgList = new ArrayList<WFParticipant>();
		
		for (String pId : p) {
			// Delegations for this participant id as returned by queryAgentByAgentFrom; a null or
			// empty list adds nothing.
			List<WFAgent> agentList = client.getAgentManager().queryAgentByAgentFrom(pId);
			
			if (null == agentList || 0 == agentList.size()) {
				continue;
			}

			Iterator<WFAgent> iter = agentList.iterator();
			
			while (iter.hasNext()) {
				WFAgent agent = iter.next();
				
				// Agents that AgentUtil.usefulAgent rejects for their start and end times are
				// skipped.
				boolean usefulAgent = AgentUtil.usefulAgent(
						CalenderUtil.getTime(agent.getStartTime()), CalenderUtil.getTime(agent.getEndTime()));

				if (!usefulAgent) {
					continue;
				}
				
				boolean includeFlag = false;
				
				List<WFAgentItem> agentItemList = client.getAgentManager().queryAgentItemsByAgentID(agent.getAgentID());
				
				// For types other than ALL, the agent counts only if some item matches this work
				// item. Example: for activity "act1" in process 42, an ACTIVITY item must have id
				// "act1" + STATICSYMBOL + "42", or a PROCESS item whose access type is not
				// STARTPROC must have id "42".
				if (!Constants.ALL.equals(agent.getAgentType())) {
					
					Iterator<WFAgentItem> detailIter = agentItemList.iterator();
					
					while (detailIter.hasNext()) {
						WFAgentItem item = detailIter.next();
						
						//区分环节代理信息或流程代理信息
						String itemId = activityId + Constants.STATICSYMBOL + processDefId;
						if ("ACTIVITY".equals(item.getItemType())
								&& (itemId).equals(item.getItemID())) {
							includeFlag = true;
							break;
						} else if ("PROCESS".equals(item.getItemType())
								&& !("STARTPROC".equals(item.getAccessType()))) {
							if(String.valueOf(processDefId).equals(item.getItemID())){
								includeFlag = true;
								break;
							}
						}

					}
				} else {
					
					// For type ALL, with no item list the agent applies everywhere.
					if (null == agentItemList) {
						includeFlag = true;
					} else {
						Iterator<WFAgentItem> detailIter = agentItemList.iterator();

						Set<String> set = new HashSet<String>();

						while (detailIter.hasNext()) {
							WFAgentItem item = detailIter.next();
							set.add(item.getItemID());
						}

						// Otherwise the items act as exclusions. Example: items {41, 43} for
						// process 42 include the agent, while items {42} exclude it.
						if (!set.contains(String.valueOf(processDefId))) {
							includeFlag = true;
						}
					}
				}

				if (includeFlag) {
					// A PERSON target is added by id directly; other target types are looked up as
					// participants and expanded below.
					if (Constants.PERSON.equals(agent.getAgentToType())) {
						agents.add(agent.getAgentTo());
					} else {
						WFParticipant roleOrOrg = client.getOMService().findParticipantByID(
								agent.getAgentToType(), agent.getAgentTo());
						roleOrOrgList.add(roleOrOrg);
					}
				}
			}
		}
		
		StringBuilder participants = new StringBuilder("");
		
		Set<String> set = new HashSet<String>();
		
		// Ids from role or organisation targets come first, and the set keeps each id once.
		if (roleOrOrgList.size() > 0) {
			Collection<WFParticipant> list = WFParticipantUtil.getAllLeafsInWFParticipantList2(roleOrOrgList);

			Iterator<WFParticipant> iter = list.iterator();

			while (iter.hasNext()) {
				String id = iter.next().getId();
				if (!set.contains(id)) {
					participants.append(id).append(Constants.COMMA);
					set.add(id);
				}
			}
		}
		
		// Person agents follow, skipped if an earlier id was the same.
		if (agents.size() > 0) {
			Iterator<String> iter = agents.iterator();

			while (iter.hasNext()) {
				String id = iter.next();
				
				if (!set.contains(id)) {
					participants.append(id).append(Constants.COMMA);
					set.add(id);
				}
			}
		}		
		// Agent ids, each followed by Constants.COMMA, come before the direct participant string.
		// Example: agents a and b with participants u1 COMMA u2 give a COMMA b COMMA u1 COMMA u2.
		return participants.append(participant).toString();
	}
	
	/**
	 * 获取varXml里面的数据的方法
	 * @param xml
	 * @return
	 * @throws XMLRunTimeException 
	 * @throws XMLException 
	 */
	private String getXmlData(String xml) throws XMLRunTimeException, XMLException {
		// Blank input returns an empty string without parsing; otherwise the value of the parsed
		// document's first child node is returned.
		if (null == xml || "".equals(xml.trim())) {
			return "";
		} else {
			if (null != xml) {
				return XML.getNodeValue(XML.parseString(xml).getFirstChild());
			} else {
				return "";
			}
		}	
	}
}
