package com.primeton.component.rif.client;

import java.net.URL;

/** Stand-in for the RIF client library: where the remote services are reached. */
public interface ChannelModel {

	URL getUrl();
}
