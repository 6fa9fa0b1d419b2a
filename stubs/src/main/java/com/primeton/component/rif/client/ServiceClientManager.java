package com.primeton.component.rif.client;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;

/** Stand-in for the RIF client library: its client posts each call (method name, parameter types,
 * arguments, Java-serialized) to the channel's URL, and returns the answer or throws the exception sent back. */
public enum ServiceClientManager {
	INSTANCE;

	public IServiceClient getServiceClient() {
		return new IServiceClient() {
			private ChannelModel channelModel;

			public void setChannelModel(ChannelModel channelModel) {
				this.channelModel = channelModel;
			}

			public <T> T getService(Class<T> serviceInterface) {
				return serviceInterface.cast(Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[] { serviceInterface },
						(proxy, method, args) -> {
							HttpURLConnection connection = (HttpURLConnection) channelModel.getUrl().openConnection();
							connection.setDoOutput(true);
							connection.setRequestMethod("POST");
							try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
								out.writeObject(new Object[] { method.getName(), method.getParameterTypes(), args });
							}
							try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream())) {
								Object answer = in.readObject();
								if (answer instanceof Throwable) {
									throw (Throwable) answer;
								}
								return answer;
							}
						}));
			}
		};
	}
}
