/*
 * Holds a command name and component id; the test expects one posted on the app's bus for a
 * command push.
 */
package de.lorvenix.gba.push;

public class PushCommand {

	private String command;
	private String componentId;

	public void setCommand(String command) {
		this.command = command;
	}

	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}
}
