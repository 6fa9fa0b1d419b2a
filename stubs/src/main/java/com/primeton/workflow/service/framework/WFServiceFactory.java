package com.primeton.workflow.service.framework;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the BPS engine's API: one instance of each service class. */
public class WFServiceFactory {

	private static final Map<Class<?>, Object> SERVICES = new HashMap<Class<?>, Object>();

	public static synchronized Object getService(Class<?> serviceClass) {
		Object service = SERVICES.get(serviceClass);
		if (null == service) {
			try {
				service = serviceClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			SERVICES.put(serviceClass, service);
		}
		return service;
	}
}
