/*
 * Enumerates the drawing and gating tools, each holding a dictionary key whose string is its
 * action command, a flag marking gate tools, an FCML name and an optional icon. Constants are
 * compared through their key strings, and lookups map a command or an FCML name back to a
 * constant, falling back to ARROW when nothing matches. The four constructors chain so each
 * constant sets only the fields it passes; the rest keep their defaults.
 */
package com.zaldaza.fensaza.core.enumerations;

import com.zaldaza.fensaza.application.workspace.manager.IconManager;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.icons.le_tool_diff;
import com.zaldaza.lib.gui.icons.le_tool_grid;
import com.zaldaza.lib.gui.icons.le_tool_text;
import com.zaldaza.lib.gui.icons.plate_tool;
import com.zaldaza.lib.gui.icons.te_sigma;
import com.zaldaza.lib.gui.icons.tool_arrow;
import com.zaldaza.lib.gui.icons.tool_auto_gater;
import com.zaldaza.lib.gui.icons.tool_curly;
import com.zaldaza.lib.gui.icons.tool_diamond;
import com.zaldaza.lib.gui.icons.tool_ellipse;
import com.zaldaza.lib.gui.icons.tool_line;
import com.zaldaza.lib.gui.icons.tool_pencil;
import com.zaldaza.lib.gui.icons.tool_poly;
import com.zaldaza.lib.gui.icons.tool_quad;
import com.zaldaza.lib.gui.icons.tool_range_gate;
import com.zaldaza.lib.gui.icons.tool_rect;
import com.zaldaza.lib.gui.icons.tool_round_rect;
import com.zaldaza.lib.gui.icons.tool_spider;
import com.zaldaza.lib.gui.icons.tool_triangle;
import com.zaldaza.lib.gui.icons.tool_web_link;
import com.zaldaza.lib.gui.icons.tools_bifurcator;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Drawing and gating tools, each with its dictionary key, FCML name and icon.
 */
public enum  Tool implements ActionCommand, FCMLable, TextPresentable {
	/**
	 * Arguments are dictionary key, gate-tool flag, then optionally an FCML name and an icon;
	 * constants given no FCML name report "Arrow".
	 */
	ARROW("le.tool.arrow", false, "Arrow", new tool_arrow()),
	BOX("le.tool.box", false, new tool_rect()),
	POLY("gw.tool.poly", true, "Polygon", new tool_poly()),	// poly == polygon gate
	RANGE("gw.tool.range", true, new tool_range_gate()),
	ELLIPSE("gw.tool.ellipse", true, "Ellipse", new tool_ellipse()),
	RECT("gw.tool.rect", true, "Rectangle", new tool_rect()),
	QUAD("gw.tool.quad", true, new tool_quad()),
    BISECTOR("gw.tool.bisector", true, new tools_bifurcator()),
	PENCIL("gw.tool.pencil", true, "Pencil", new tool_pencil()),
	TIMESLICE("gw.tool.timeslice", true, new tool_range_gate()),
    CURLYQUAD("gw.tool.quad.curly", true, new tool_curly()),
    SPIDERQUAD("gw.tool.quad.spider", true, new tool_spider()),
	AUTOGATE("gw.tool.autogate", true, new tool_auto_gater()),
	LINE("le.tool.line", false, new tool_line()),
	TEXT("le.tool.text", false),
	GRID("le.tool.grid",false, new le_tool_grid()),
	PLATE("le.tool.plate", false, new plate_tool()),
	TABLE2("le.tool.table2", false),
	ZOOM("le.tool.zoom", false),
	// LE drawing tools
	TRIANGLE("le.tool.triangle", false, new tool_triangle()),
	DIAMOND("le.tool.diamond", false, new tool_diamond()),
	ROUNDRECT("le.tool.roundrect", false, new tool_round_rect()),
	STATTABLE("le.tool.table.stat", false, new te_sigma()),
	DIFFERENCE_TABLE("le.tool.table.difference", false, new le_tool_diff()),
	STYLEDTEXT("le.tool.text.styled", false, new le_tool_text()),
	URLVIEW("le.tool.linkbox", false, new tool_web_link()),
	SPLINE("le.tool.spline", false),
	HULL("le.tool.hull", false),
    BROOM("le.tool.broom", false),
	CIRCLE("le.tool.circle", false),
	NOTOOL("le.tool.none", false),
	;

	private final DictKey key;
	/**
	 * Left null for constants given no icon, such as TEXT; getResizableIcon then substitutes the
	 * placeholder.
	 */
	private ResizableIcon fIcon = null;
	private final boolean gateTool;
	/**
	 * Only ARROW, POLY, ELLIPSE, RECT and PENCIL replace this default, and those are exactly the
	 * names fromString recognises.
	 */
	private String fcml = "Arrow";

	Tool(String name, boolean gateTool){
		this.key=new DictKey(name);
		this.gateTool = gateTool;
	}

	Tool(String name, boolean gateTool, String fcml){
		this(name, gateTool);
		this.fcml = fcml;
	}

	Tool(String name, boolean gateTool, String fcml, ResizableIcon icon){
		this(name, gateTool, fcml);
		this.fIcon = icon;
	}

	Tool( String name, boolean gateTool, ResizableIcon icon){
		this(name, gateTool);
		this.fIcon = icon;
	}

	/**
	 * The key string, e.g. "gw.tool.poly", doubles as the action command used by both match
	 * overloads and by find.
	 */
	public String getActionCommand(){ return key.getKeyString(); }

	/** Slightly nicer wrapper */
	public boolean match(Tool tool){
		// All key strings are distinct, so this holds only when both sides are the same constant;
		// a null tool throws NullPointerException.
		return getActionCommand().equals(tool.getActionCommand());
	}
	public boolean match(String actionCommand ){
		return getActionCommand().equals(actionCommand );
	}
	public boolean isGateTool(){
		return gateTool;
	}
	public boolean isArrow() {

		return match(ARROW);
	}

	public boolean isLine() {
		return match(LINE);
	}

	public boolean isRect() {
		return match(RECT);
	}

	public boolean isTable(){
		return match(TABLE2);
	}

	public boolean isQuad() { return match(QUAD); }
    public boolean isSpiderQuad() { return match(SPIDERQUAD); }
    public boolean isCurlyQuad() { return match(CURLYQUAD); }
	public boolean isAutoGate() { return match(AUTOGATE); }
    public boolean isBisector() { return match(BISECTOR); }
	public boolean isPoly(){
		return match(POLY);
	}

	public boolean isPencil(){
		return match(PENCIL);
	}
	public boolean isRange() { return match(RANGE); }
	public boolean isEllipse() { return match(ELLIPSE); }
	public boolean isTimeslice() { return match(TIMESLICE); }
	public boolean isZoom(){ return match(ZOOM); }
	/**
	 * Every tool returns an empty tooltip.
	 */
	public String getToolTip(){ return ""; }

	/**
	 * Only RANGE, TIMESLICE and BISECTOR count; other gate tools such as RECT return false.
	 */
	public boolean is1DGateTool(){
		return isRange() || isTimeslice() || isBisector();
	}

	/**
	 * Returns a new four-element array on each call, narrower than the eleven constants flagged as
	 * gate tools, e.g. QUAD is flagged but not listed.
	 */
	public static Tool[] getGateTools() {
		return new Tool[]{RECT, ELLIPSE, PENCIL, POLY};
	}
	/**
	 * An unmatched or null command returns ARROW instead of null, since match(String) compares
	 * with equals.
	 */
	public static Tool find( final String actionCommand ){
		for( Tool type : values() ) {
			if( type.match(actionCommand) ) {
				return type;
			}
		}
		return ARROW;
	}

	/**
	 * Inverse of toFCML for the five tools with their own FCML names; any other string returns
	 * ARROW, so BOX, whose FCML is the default "Arrow", comes back as ARROW. A null type throws
	 * NullPointerException.
	 */
	public static Tool fromString(String type)
	{
		if (type.equals("Polygon"))
			return Tool.POLY;
		if (type.equals("Arrow"))
			return Tool.ARROW;
		if (type.equals("Rectangle"))
			return Tool.RECT;
		if (type.equals("Ellipse"))
			return Tool.ELLIPSE;
		if (type.equals("Pencil"))
			return Tool.PENCIL;
		return Tool.ARROW;
	}

	public ResizableIcon getResizableIcon() { return fIcon == null ? IconManager.getPlaceholder() : fIcon; }

	public String toFCML() { return fcml; }

	@Override
	public String getPresentationString() {
		return key.lookup();
	}
}
