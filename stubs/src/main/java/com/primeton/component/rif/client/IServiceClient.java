package com.primeton.component.rif.client;

/** Stand-in for the RIF client library. */
public interface IServiceClient {

	void setChannelModel(ChannelModel channelModel);

	<T> T getService(Class<T> serviceInterface);
}
