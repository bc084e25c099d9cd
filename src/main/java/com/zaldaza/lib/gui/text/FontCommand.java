/*
 * Lists the font and paragraph formatting actions as ActionCommand constants, each with a fixed
 * command string and, for the indent, style and justification commands, a ResizableIcon. match
 * lets a handler map an incoming command string back to its constant.
 */
package com.zaldaza.lib.gui.text;

import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_indent_less;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_indent_more;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_justify_center;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_justify_fill;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_justify_left;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_justify_right;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_bold;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_italic;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_strikethrough;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.format_text_underline;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public enum FontCommand implements ActionCommand
{

	/**
	 * Family, color, size and plain have no icon, so getResizableIcon returns null for them.
	 */
	FAMILY("string.font.family"),
	
    COLOR("string.font.color"),
    
    SIZE("string.font.size"),
    
    /**
     * Each icon is created once when the enum is initialized and shared by every use of the
     * constant.
     */
    INDENTLESS("string.font.indent.less", new format_indent_less()),
    
    INDENTMORE("string.font.indent.more", new format_indent_more()),
    
    BOLD("string.font.style.bold", new format_text_bold()),

    ITALIC("string.font.style.italic", new format_text_italic()),

    UNDERLINE("string.font.style.underline", new format_text_underline()),

    STRIKETHRU("string.font.style.strikethru", new format_text_strikethrough()),
    
    PLAIN("string.font.style.plain"),

    JUSTIFYLEFT("string.font.position.left", new format_justify_left()),

    JUSTIFYCENTER("string.font.position.center", new format_justify_center()),

    JUSTIFYRIGHT("string.font.position.right", new format_justify_right()),

    JUSTIFYFILL("string.font.position.fill", new format_justify_fill());
    
	private final String actionCommand;
	
	/**
	 * Left null by the one-argument constructor.
	 */
	private ResizableIcon icon;

	FontCommand(String actionCommand)
    {
        this.actionCommand = actionCommand;
    }

    FontCommand(String actionCommand, ResizableIcon icon)
    {
        this.actionCommand = actionCommand;
        this.icon = icon;
    }
	
	@Override
	public String getActionCommand() 
	{
		return this.actionCommand;
	}
	
	@Override
	public boolean match(String actionCommand) 
	{
		// Exact, case-sensitive comparison; a null argument returns false.
		return this.actionCommand.equals(actionCommand);
	}

	@Override
	public ResizableIcon getResizableIcon()
	{
		return icon;
	}
}
