/*
 * Holds one notebook tree node, with its tree id, display text and page flag, read from a
 * level-node or node element or made as the synthetic root by buildRootNode. The public
 * constructor parses XML; the private one sets the fields directly.
 */
package com.zaldaza.lib.labarchives.api;

import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

public class TreeNode
{
	public static final String ELEMENT_NAME	 		= 	"level-node";
	public static final String FIELD_IS_PAGE 		= 	"is-page";
	public static final String FIELD_TREE_ID	 	= 	"tree-id";
	public static final String FIELD_DISPLAY_TEXT 	= 	"display-text";
	
	private String id;
	private String displayText;
	private boolean isPage;
	
	public TreeNode(SElement el)
	{
		this.id = el.getChild(FIELD_TREE_ID).getText();
		this.displayText = el.getChild(FIELD_DISPLAY_TEXT).getText();
		this.isPage = ParseUtil.getBool(el.getChild(FIELD_IS_PAGE).getText());
	}
	
	/**
	 * Used only by buildRootNode, for nodes that do not come from a reply.
	 */
	private TreeNode(String id, String text, boolean isPage)
	{
		this.id = id;
		this.displayText = text;
		this.isPage = isPage;
	}
	
	public static TreeNode buildRootNode()
	{
		// The root has id "0", text "Root", and is not a page.
		return new TreeNode("0", "Root", false);
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getDisplayText()
	{
		return displayText;
	}
	
	public boolean isPage()
	{
		return isPage;
	}
	
	@Override
	public String toString()
	{
		// Returns the display text, so list widgets and string joins show the node's label.
		return displayText;
	}

}
