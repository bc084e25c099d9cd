/*
 * Provides one shared message area for the dimensionality reduction dialog: a singleton panel that
 * is created on first use and holds a single static label. Static helpers read the label text,
 * replace it with a typed message, append to it, or reset it to the default run hint.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.commonplatform.discovery.common.DSML;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FJMessage;

public class MessagePanel extends FJPanel{
	
	private static final long serialVersionUID = -6351976928139442415L;
	/**
	 * Static and shared by every caller, so the message methods work on the same label whether or
	 * not the panel has been created yet.
	 */
	private static FJLabel messageLabel = new FJLabel("");		
	/**
	 * volatile so the double-checked locking in getMessagePanel hands other threads a fully
	 * constructed instance.
	 */
	private static volatile MessagePanel messagePanel = null;
	
	
	public static String getDefaultMessage() {
		String message = "<html>Clicking the Run button will perform the dimensionality reduction method <br>"
				+ "on the selected population</html>";
		return message;
	}
	
	
	public static FJMessage.Type getDefaultMessageType(){
		return DSML.PlayButtonInfoType;
	}
	
    private MessagePanel(DictKey key) {
		super(key);
	}
	
	public static MessagePanel getMessagePanel() {
		if(messagePanel == null) {
			synchronized (MessagePanel.class) {
				if (messagePanel == null) {
					messagePanel = new MessagePanel(new DictKey("Messages"));
				}
			}			
		}
		// Runs on every call; since a Swing component has only one parent, adding the label again
		// keeps a single copy in the panel.
		messagePanel.add(messageLabel);
		return messagePanel;
	}
	
	public static String getMessage() {
		return messageLabel.getText();
	}
	
	
	public static void setMessage(FJMessage.Type msgType, String msg) {
		DictKey dKey = new DictKey(msg);
		FJMessage tempMessage = new FJMessage(msgType,dKey);
		messageLabel.setMessage(tempMessage);	
	}
	
	public static void appendMessage(FJMessage.Type type, String msgHtml, boolean addLineBreak) {
		appendMessage(type, msgHtml, addLineBreak,"- ");
	}

	/**
	 * Builds on the label's current text. For example, "<html>A" plus "B" with a line break gives
	 * "<html>A<br> - B", and without one gives "<html>A B". The placeholder defaults to "- ".
	 */
	public static void appendMessage(FJMessage.Type type, String msgHtml, boolean addLineBreak, String placeholder) {
		String messageText;
		if(addLineBreak) {
			messageText = messageLabel.getText()+"<br> "+placeholder+msgHtml;
		}else {
			messageText = messageLabel.getText()+" "+msgHtml;
		}
		setMessage(type, messageText);
	}
	
	/**
	 * Restores the default run hint with the default message type from DSML.
	 */
	public static void setMessage() {
		String msg = getDefaultMessage();
		DictKey dKey = new DictKey(msg);
		FJMessage tempMessage = new FJMessage(getDefaultMessageType(),dKey);
		messageLabel.setMessage(tempMessage);
	}
}
