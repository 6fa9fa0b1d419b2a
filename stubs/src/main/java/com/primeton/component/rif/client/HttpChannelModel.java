package com.primeton.component.rif.client;

import java.net.URL;

/** Stand-in for the RIF client library: the remote services over HTTP at a URL. */
public class HttpChannelModel implements ChannelModel {

	private final URL url;

	public HttpChannelModel(URL url) {
		this.url = url;
	}

	public URL getUrl() {
		return url;
	}
}
