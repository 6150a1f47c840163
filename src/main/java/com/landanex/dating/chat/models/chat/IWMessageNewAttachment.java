/*
 * Describes one message attachment by origin, big preview and type strings; only type can be set.
 */
package com.landanex.dating.chat.models.chat;

public class IWMessageNewAttachment {

	private String origin;
	private String preview_big;
	private String preview_small;
	private String type;

	public String getOrigin() {
		return origin;
	}

	public String getPreview_big() {
		return preview_big;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
