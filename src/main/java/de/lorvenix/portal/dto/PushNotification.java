/*
 * Holds a push's component id, chat channel id and message; the test expects one on the bus once
 * SplashScreen has opened component c.
 */
package de.lorvenix.portal.dto;

public class PushNotification {

	private String componentId;
	private String chatChannelId;
	private String message;

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	public void setChatChannelId(String chatChannelId) {
		this.chatChannelId = chatChannelId;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
