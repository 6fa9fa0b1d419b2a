package com.primeton.workflow.commons.config;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Stand-in for the BPS engine's API: the settings of wfengine-config.xml, read once from the classpath. */
public class WFConfigurationHelper {

	private static final WFConfigurationHelper CONFIGURATION = new WFConfigurationHelper();

	private final Map<String, String> settings = new HashMap<String, String>();
	private final Map<String, String> taskUrl = new HashMap<String, String>();

	private WFConfigurationHelper() {
		try (InputStream in = WFConfigurationHelper.class.getResourceAsStream("/wfengine-config.xml")) {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement().getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if ("taskUrl".equals(node.getNodeName())) {
					NodeList entries = ((Element) node).getElementsByTagName("entry");
					for (int j = 0; j < entries.getLength(); j++) {
						taskUrl.put(((Element) entries.item(j)).getAttribute("tenant"), entries.item(j).getTextContent().trim());
					}
				} else if (node instanceof Element) {
					settings.put(node.getNodeName(), node.getTextContent().trim());
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("wfengine-config.xml can not be read", e);
		}
	}

	public static WFConfigurationHelper retrieveWFConfiguration() {
		return CONFIGURATION;
	}

	public void setSetting(String name, String value) { settings.put(name, value); }
	public String getUrl() { return settings.get("url"); }
	public String getCorePoolSize() { return settings.get("corePoolSize"); }
	public String getMaximumPoolSize() { return settings.get("maximumPoolSize"); }
	public String getKeepAliveTime() { return settings.get("keepAliveTime"); }
	public String getRetryTimes() { return settings.get("retryTimes"); }
	public String getDefaultConvertImp() { return settings.get("defaultConvertImp"); }
	public String getGroupName() { return settings.get("groupName"); }
	public boolean isMultiTenancy() { return Boolean.parseBoolean(settings.get("multiTenancy")); }
	public String getDefaultUrl() { return settings.get("defaultUrl"); }
	public Map<String, String> getTaskUrl() { return taskUrl; }
}
