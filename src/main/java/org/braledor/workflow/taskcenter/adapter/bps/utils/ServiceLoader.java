/*
 * Builds service objects by reflection from a class name and caches them in a static map, so each
 * name yields one shared object.
 */
package org.braledor.workflow.taskcenter.adapter.bps.utils;

import com.primeton.workflow.api.WFRuntimeException;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类名加载服务实例，每个类名只创建一个实例
 */
public class ServiceLoader {

	private static Map<String, Object> services = new HashMap<String, Object>();

	public synchronized static Object getService(String className) {
		Object service = services.get(className);
		if (null == service) {
			try {
				service = Class.forName(className).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				// On failure this throws a WFRuntimeException and caches nothing, so the next call
				// for that name tries again.
				throw new WFRuntimeException(e);
			}
			services.put(className, service);
		}
		return service;
	}
}
