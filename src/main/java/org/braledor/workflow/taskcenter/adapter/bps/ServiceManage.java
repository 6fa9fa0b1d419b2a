/*
 * Holds one shared RIF service client, bound at class load to an HTTP channel on the configured
 * workflow URL plus Constants.SERVLETNAMEPATH, and hands out remote service proxies from it.
 */
package org.braledor.workflow.taskcenter.adapter.bps;

import com.primeton.component.rif.client.ChannelModel;
import com.primeton.component.rif.client.HttpChannelModel;
import com.primeton.component.rif.client.IServiceClient;
import com.primeton.component.rif.client.ServiceClientManager;
import com.primeton.workflow.commons.config.WFConfigurationHelper;

import java.net.MalformedURLException;
import java.net.URL;

import org.braledor.workflow.taskcenter.adapter.bps.utils.Constants;

public class ServiceManage {

	private static ChannelModel model = null;
	private static IServiceClient serviceClient = ServiceClientManager.INSTANCE.getServiceClient();
	private static final String URL = WFConfigurationHelper.retrieveWFConfiguration().getUrl() + Constants.SERVLETNAMEPATH;
	
	static {
		try {
			// Static fields are set in textual order, so URL and serviceClient already exist here;
			// a malformed URL makes class initialization fail.
			model = new HttpChannelModel(new URL(URL));
			serviceClient.setChannelModel(model);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 通过RIF客户端获取远程服务
	 * @param cl 服务接口
	 * @param <T>
	 * @return 服务实例
	 */
	public static <T> T getService(Class<T> cl) {
		try {
			return serviceClient.getService(cl);
		} catch (Throwable t) {
			// Any Throwable, even an Error, comes back wrapped in RuntimeException.
			throw new RuntimeException(t);
		}
	}
}
