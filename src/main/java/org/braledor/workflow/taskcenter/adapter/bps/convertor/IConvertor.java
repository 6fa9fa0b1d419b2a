package org.braledor.workflow.taskcenter.adapter.bps.convertor;

import com.eos.workflow.data.WFWorkItem;

import org.braledor.taskcenter.api.client.Task;

/**
 * 
 * <p>将WFWorkItem对象转换成taskcenterAPI里面的Task对象的转换器接口</p>
 */
public interface IConvertor {
	
	/**
	 * 将WFWorkItem对象转换成taskcenterAPI里面的Task对象
	 * @param wfWorkItem
	 * @return Task
	 */
	public Task convertToTask(WFWorkItem wfWorkItem);
	
}
