/*
 * Pairs a text id with its message; the constructor alone sets both.
 */
package com.landanex.dating.chat.models.chat;

public class OpeningLineItem {
	private String textId;
	private String message;

	public OpeningLineItem(String textId, String message) {
		this.textId = textId;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public String getTextId() {
		return textId;
	}
}
