/*
 * Base class for text figures that keep their text, padding and sizing mode in a saved element and
 * leave text storage, styling, measuring and drawing of the content to subclasses. Changes to
 * text, style, padding or sizing mode all end in enforceSizeConstraints. With auto-fit on, it sets
 * the figure to the content size plus padding. With auto-minimum on, it grows the figure to at
 * least that size and never below the last requested size. Painting draws the fill and border
 * first, then optionally clips to the bounds and hands the padded inner rectangle to paintContent.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.content.TextFigPreset;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FontOptions;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;

public abstract class FigBaseText extends FigEditable {
	public static final int DEFAULT_PADDING = 5;
	/**
	 * Separates the four padding numbers in the saved "padding" attribute, which are written and
	 * read in top, right, bottom, left order.
	 */
	public static final String PAD_DELIM = ",";
	private boolean autoFitToText = false;
	private boolean autoMinimumSize = false;
	/**
	 * Last size asked for through setSize, or the size at init; auto-minimum mode uses it as the
	 * floor and never lets the figure shrink below it.
	 */
	private Dimension desiredSize = new Dimension();
	private Insets padding = SwingUtil.insets(new double[]{DEFAULT_PADDING});

	public FigBaseText(SElement e, Editor editor) {
		this(new Rectangle(), editor);
		setElement(e);
	}

	public FigBaseText(Rectangle r, Editor editor) {
		super(r, editor);
		init(editor);
	}

	protected FigBaseText(Rectangle r, Editor editor, String text) {
		this(r, editor);
		setText(text);
	}

	protected void init(Editor editor) {
		// Captures the construction rectangle as the desired size, so a minimum-size check made
		// before any setSize call keeps at least that size.
		desiredSize = getSize();
	}

	public abstract String getElementName();

	public SElement getElement() {
		SElement e = super.getElement();
		e.setBool("autoFitContents", autoFitToText);
		e.setBool("autoMinimumSize", autoMinimumSize);
		// Stored in top, right, bottom, left order; setElement passes the split values back to
		// setPadding in the same order.
		e.setString("padding",
				StringUtil.join(PAD_DELIM, ArrayUtil.toList(new int[]{padding.top, padding.right, padding.bottom, padding.left})));

		SElement contents = new SElement("Content");
		// Escaped here and unescaped in setElement, so markup characters in the text survive the
		// round trip through the element.
		contents.setText(ParseUtil.escapeXmlText(getText()));
		e.addContent(contents);
		return e;
	}

	public FigPreset makePreset(String name) {
		return new TextFigPreset(name, this);
	}

	public void setElement(SElement e) {
		if (e == null)
			return;
		super.setElement(e);
		// An element with no Content child loads as empty text rather than keeping the current
		// text.
		String text = "";

		SElement contents;
		if ((contents = e.getChild("Content")) != null) {
			// Trimming drops leading and trailing whitespace, so such whitespace does not survive
			// a save and reload.
			text = ParseUtil.unescapeXmlText(contents.getText()).trim();
		}
		setText(text);

		setAutoFitToText(e.getBool("autoFitContents", false));
		setAutoMinimumSize(e.getBool("autoMinimumSize"));

		String pad = e.getString("padding");
		// An empty padding attribute keeps the current padding; an unparsable number only logs,
		// and the previous padding stays in place.
		if (pad.length() > 0) {
			String[] padVals = pad.split(PAD_DELIM);
			try {
				setPadding(ArrayUtil.toDoubleArray(padVals));
				// New padding changes the preferred size, so the sizing rules are applied again.
				enforceSizeConstraints();
			} catch (NumberFormatException nfe) {
				Debug.p("Error reading text padding array");
			}
		}
	}

	public boolean isRequiresEDT() {
		return true;
	}
	
	public boolean isAutoFitToText() {
		return autoFitToText;
	}

	public void setAutoFitToText(boolean autoFitToText) {
		if (autoFitToText != this.autoFitToText) {
			this.autoFitToText = autoFitToText;
			// Only switching the mode on resizes; switching it off leaves the figure at its fitted
			// size until something else changes it.
			if (autoFitToText) {
				enforceSizeConstraints();				
			}
		}
	}

	public boolean isAutoMinimumSize() {
		return autoMinimumSize;
	}

	public void setAutoMinimumSize(boolean autoMinimumSize) {
		if (autoMinimumSize != this.autoMinimumSize) {
			this.autoMinimumSize = autoMinimumSize;
			if(autoMinimumSize)
				enforceSizeConstraints();
		}
	}
	
	private Object sizeEnforcerLock = new Object();
	private boolean needsResize = false;
	private boolean sizeConstraintUpdatePending = false;
	/**
	 * A call that finds a resize already flagged returns at once, and the lock lets only one
	 * thread run the resize at a time.
	 */
	public void enforceSizeConstraints() {
		// collapse concurrent requests into a single resize
		if (needsResize) return;
		needsResize = true;
		synchronized (sizeEnforcerLock) {
			if (!needsResize) return;
			needsResize = false;
			enforceSizeConstraintsInternal();
		}
	}
	
	/**
	 * Auto-fit takes priority over auto-minimum; any exception is printed and swallowed, so a
	 * failing measurement never reaches the caller.
	 */
	protected void enforceSizeConstraintsInternal() {
		try {
			if (isAutoFitToText()) {
				sizeToFitText();
			} else if (isAutoMinimumSize())
				enforceMinimumSize(desiredSize);
		} catch (Exception e) {
			System.out.println("Exception raised in FigBaseText.enforceSizeConstraints: " + e);
		} 
	}

	public void setPadding(double... d) {
		// An empty array is ignored and the existing padding is kept.
		if (d.length == 0)
			return;
		padding = SwingUtil.insets(d);
	}

	public void setSize(double w, double h) {
		// The request is always remembered, even in auto-fit mode where it is not applied, so
		// turning auto-fit off and using auto-minimum can honour it later. For example, a desired
		// 50x20 with a preferred 80x30 ends at 80x30.
		desiredSize = new Dimension((int) w, (int) h);
		if (!isAutoFitToText()) {
			super.setSize(w, h);
			if (isAutoMinimumSize())
				enforceSizeConstraints();
		}
	}

	private boolean doClip = true;

	public boolean isDoClip() {
		return doClip;
	}

	public void setDoClip(boolean doClip) {
		this.doClip = doClip;
	}

	/**
	 * The size counts as locked exactly when auto-fit is on; lockSize just switches auto-fit.
	 */
	public boolean isSizeLocked() {
		return isAutoFitToText();
	}

	public void lockSize(boolean lock) {
		setAutoFitToText(lock);
	}

	protected void sizeToFitText() {
		synchronized (this) {
			Dimension d = this.getPreferredSize();
			// Calls the parent setSize so this class's setSize does not overwrite desiredSize with
			// the fitted size.
			super.setSize(d.width, d.height);
		}
		repaint();
	}

	protected void enforceMinimumSize() {
		enforceMinimumSize(desiredSize);
	}

	protected void enforceMinimumSize(Dimension desiredSize) {
		synchronized (this) {
			Dimension d = this.getPreferredSize();
			// Each dimension is taken separately: a desired 120x10 with a preferred 80x30 gives
			// 120x30.
			d.width = Math.max(desiredSize.width, d.width);
			d.height = Math.max(desiredSize.height, d.height);
			super.setSize(d.width, d.height);
		}
		repaint();
	}

	public Dimension getPreferredSize() {
		// Preferred size is the subclass's content size grown by the padding insets;
		// getMinimumSize returns the same value.
		return GeometryUtil.addInsets(getContentSize(), padding);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
	public abstract Dimension getContentSize();

	public abstract String getText();

	public void setText(DictKey key) {
		setText(Intl.getInstance().lookup(key));
	}

	public void setText(String text) {
		// The subclass stores the text first, so the resize that follows measures the new content.
		doSetText(text);
		enforceSizeConstraints();
	}

	public abstract void doSetText(String text);

	public boolean canEditInternally() {
		return false;
	}

	public boolean isFillSpillable() {
		return true;
	}

	public String toString() {
		return super.toString() + " " + getText();
	}

	public void applyTextCommand(int type) {
		applyTextCommand(new StyledTextCommand(type));
	}


	public void applyTextCommand(StyledTextCommand command) {
		// When the content is locked the command is dropped entirely, with no resize or repaint.
		if (isContentLocked()) return;
		doApplyTextCommand(command);
		enforceSizeConstraints();
		repaint();
	}

	protected abstract void doApplyTextCommand(StyledTextCommand command);

	
	public void justifyRight() {
		applyTextCommand(256);
	}

	public void justifyCenter() {
		applyTextCommand(512);
	}

	public void applyFontOptions(FontOptions fo) {
		// The background color from the font options becomes the figure's fill before the text
		// styling is applied.
		setFillColor(fo.getBackColor());
		applyTextCommand(new StyledTextCommand(fo));
	}

	public void setFontSize(int size) {
		applyTextCommand(new StyledTextCommand(8192, new Font(null, Font.PLAIN, size)));
	}
	public void setFontFamily(String family) {
		applyTextCommand(new StyledTextCommand(16384, new Font(family, Font.PLAIN, 0)));
	}
	public void setFont(Font font) {
		applyTextCommand(new StyledTextCommand(57344, font));
	}
	public void setFontColor(Color color) {
		applyTextCommand(new StyledTextCommand(65536, color));
	}

	public void applyTextTraits(TextTraits tt) {
		if (tt == null)
			return;

		// Starts from the same command type that setFont uses and ORs in 0x10000, the value
		// setFontColor uses, only when the traits carry a color, plus the type derived from the
		// traits' alignment string.
		int attr = 57344;
		Color lc = tt.getColor();
		if (lc != null)
			attr |= 0x10000;
		attr |= StyledTextCommand.getTypeForAlign(ParseUtil.stringToAlignment(tt.getJustificationString()));
		Font font = tt.getFont();
		
		// Fill comes from the traits' background color before the text command runs.
		setFillColor(tt.getBackColor());
		applyTextCommand(new StyledTextCommand(attr, font, lc));
	}

	public void doPaint(Graphics2D g) {
        // Fractional metrics are turned off on the shared graphics before any drawing, and the
        // setting stays on g for the content paint.
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		super.doPaint(g);
        g.setPaint(getPaint());
        
		if (isFilled())
			fillRect(g);
		g.setStroke(lineWeightToStroke());
		g.setColor(getLineColor());
		if ( isLineWidth() ) {
			drawRect(g);
		}
		

		Rectangle r = getRectangle();
        // The clip stays on g while the content is painted, so text that overflows the bounds is
        // cut off when doClip is set.
        if (doClip) g.clipRect(r.x, r.y, r.width, r.height);

		// Content is laid out inside the bounds minus the padding, the same insets that
		// getPreferredSize adds.
		Rectangle tr = GeometryUtil.applyInsets(r, padding);

		try {
			// A NullPointerException from the subclass paint is swallowed, so the fill and border
			// still show; a message is printed only in developer mode.
			paintContent(g, tr);
		} catch (NullPointerException exc) {
			if(FJApplicationInfo.isDeveloper())
				System.out.println("Someone has some splaining to do.");
		}
	}

	protected abstract void paintContent(Graphics2D g, Rectangle tr);

}
