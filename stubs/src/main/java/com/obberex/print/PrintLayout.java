/*
 * Stands in for com.obberex.print.PrintLayout of the obberex print library (not served by any
 * Maven registry): the page settings of a printout (paper, margins, orientation, how the content
 * is scaled, header and footer), which tell of every change to their listeners.
 */
package com.obberex.print;

import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PrintLayout {
	private static final String PAPER = "paper";
	private static final String MARGINS = "margins";
	private static final String ORIENTATION = "orientation";
	private static final String SCALING_MODE = "scalingMode";
	private static final String CONTENT_SCALING = "contentScaling";
	private static final String HEADER = "header";
	private static final String FOOTER = "footer";
	private static final String HEADER_ACTIVE = "headerActive";
	private static final String FOOTER_ACTIVE = "footerActive";

	/** How the content is fitted to the pages. */
	public enum ScalingMode {
		/** At the content scaling, over as many pages as it takes. */
		NO_SCALING("Actual size"),
		SCALE_TO_SINGLE_PAGE("Fit to one page"),
		SCALE_WIDTH_TO_SINGLE_PAGE("Fit width to one page"),
		SCALE_WIDTH_TO_EACH_PAGE("Fit width to each page");

		public static final ScalingMode[] TABLE_MODES = { NO_SCALING, SCALE_WIDTH_TO_SINGLE_PAGE, SCALE_WIDTH_TO_EACH_PAGE };
		public static final ScalingMode[] LAYOUT_MODES = { NO_SCALING, SCALE_TO_SINGLE_PAGE };

		private final String fName;

		ScalingMode(String name) {
			fName = name;
		}

		@Override
		public String toString() {
			return fName;
		}
	}

	/** Margins in points (1/72 inch), which may be fractions. */
	public static class PageInsets {
		public final double top, left, bottom, right;

		public PageInsets(double top, double left, double bottom, double right) {
			this.top = top;
			this.left = left;
			this.bottom = bottom;
			this.right = right;
		}

		/** Rounded to whole points. */
		public Insets getInsets() {
			return new Insets((int) Math.round(top), (int) Math.round(left), (int) Math.round(bottom), (int) Math.round(right));
		}
	}

	private final PropertyChangeSupport fSupport = new PropertyChangeSupport(this);
	/** Of the paper held upright, in points: US letter with one inch margins, as Java's Paper. */
	private double fPaperWidth = 612, fPaperHeight = 792;
	private PageInsets fMargins = new PageInsets(72, 72, 72, 72);
	private int fOrientation = PageFormat.PORTRAIT;
	private ScalingMode fScalingMode = ScalingMode.NO_SCALING;
	private double fContentScaling = 1;
	private String fHeader = "", fFooter = "";
	private boolean fHeaderActive, fFooterActive;

	/** Whether a change of this property changes getUserImageableSize(). */
	public static boolean affectsUserImageableBounds(String propertyName) {
		return PAPER.equals(propertyName) || MARGINS.equals(propertyName) || ORIENTATION.equals(propertyName);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		fSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		fSupport.removePropertyChangeListener(l);
	}

	/** Takes all settings of the other layout (telling the listeners of each change). */
	public void setLayout(PrintLayout l) {
		if (l == null || l == this)
			return;
		setPaper(l.fPaperWidth, l.fPaperHeight, l.fMargins);
		setOrientation(l.fOrientation);
		setScalingMode(l.fScalingMode);
		setContentScaling(l.fContentScaling);
		setHeader(l.fHeader, l.fHeaderActive);
		setFooter(l.fFooter, l.fFooterActive);
	}

	/** The paper of a PageFormat, as a page setup dialog gives it (its orientation as well). */
	public void setPageFormat(PageFormat pf) {
		Paper p = pf.getPaper();
		setPaper(p.getWidth(), p.getHeight(), new PageInsets(p.getImageableY(), p.getImageableX(),
				p.getHeight() - p.getImageableY() - p.getImageableHeight(), p.getWidth() - p.getImageableX() - p.getImageableWidth()));
		setOrientation(pf.getOrientation());
	}

	private void setPaper(double width, double height, PageInsets margins) {
		boolean paper = width != fPaperWidth || height != fPaperHeight;
		boolean margin = margins.top != fMargins.top || margins.left != fMargins.left || margins.bottom != fMargins.bottom
				|| margins.right != fMargins.right;
		fPaperWidth = width;
		fPaperHeight = height;
		PageInsets old = fMargins;
		fMargins = margins;
		if (paper)
			fSupport.firePropertyChange(PAPER, null, new Dimension((int) width, (int) height));
		if (margin)
			fSupport.firePropertyChange(MARGINS, old, margins);
	}

	/** The paper, margins and orientation as a PageFormat for printing. */
	public PageFormat createPageFormat() {
		Paper p = new Paper();
		p.setSize(fPaperWidth, fPaperHeight);
		p.setImageableArea(fMargins.left, fMargins.top, fPaperWidth - fMargins.left - fMargins.right,
				fPaperHeight - fMargins.top - fMargins.bottom);
		PageFormat pf = new PageFormat();
		pf.setPaper(p);
		pf.setOrientation(fOrientation);
		return pf;
	}

	/** PageFormat.PORTRAIT, LANDSCAPE or REVERSE_LANDSCAPE. */
	public int getOrientation() {
		return fOrientation;
	}

	public void setOrientation(int orientation) {
		int old = fOrientation;
		fOrientation = orientation;
		fSupport.firePropertyChange(ORIENTATION, old, orientation);
	}

	/** The margins as seen on the page in its orientation. */
	public PageInsets getInsets() {
		PageFormat pf = createPageFormat();
		return new PageInsets(pf.getImageableY(), pf.getImageableX(), pf.getHeight() - pf.getImageableY() - pf.getImageableHeight(),
				pf.getWidth() - pf.getImageableX() - pf.getImageableWidth());
	}

	/** The printable width of a page in its orientation, in points. */
	public double getImageableWidth() {
		return createPageFormat().getImageableWidth();
	}

	public double getImageableHeight() {
		return createPageFormat().getImageableHeight();
	}

	/** A new Dimension of the printable area of a page, in whole points. */
	public Dimension getUserImageableSize() {
		PageFormat pf = createPageFormat();
		return new Dimension((int) pf.getImageableWidth(), (int) pf.getImageableHeight());
	}

	/** The space between a header and the content, in points. */
	public int getInnerPadding() {
		return 6;
	}

	public ScalingMode getScalingMode() {
		return fScalingMode;
	}

	public void setScalingMode(ScalingMode mode) {
		ScalingMode old = fScalingMode;
		fScalingMode = mode == null ? ScalingMode.NO_SCALING : mode;
		fSupport.firePropertyChange(SCALING_MODE, old, fScalingMode);
	}

	/** Content units in a point of the page: 2 prints the content at half size. */
	public double getContentScaling() {
		return fContentScaling;
	}

	public void setContentScaling(double scaling) {
		double old = fContentScaling;
		fContentScaling = scaling;
		fSupport.firePropertyChange(CONTENT_SCALING, old, scaling);
	}

	/** Sets the header (HTML) and whether it is printed. */
	public void setHeader(String html, boolean active) {
		String old = fHeader;
		fHeader = html == null ? "" : html;
		fSupport.firePropertyChange(HEADER, old, fHeader);
		setHeaderActive(active);
	}

	public void setFooter(String html, boolean active) {
		String old = fFooter;
		fFooter = html == null ? "" : html;
		fSupport.firePropertyChange(FOOTER, old, fFooter);
		setFooterActive(active);
	}

	public boolean isHeaderActive() {
		return fHeaderActive;
	}

	public void setHeaderActive(boolean active) {
		boolean old = fHeaderActive;
		fHeaderActive = active;
		fSupport.firePropertyChange(HEADER_ACTIVE, old, active);
	}

	public boolean isFooterActive() {
		return fFooterActive;
	}

	public void setFooterActive(boolean active) {
		boolean old = fFooterActive;
		fFooterActive = active;
		fSupport.firePropertyChange(FOOTER_ACTIVE, old, active);
	}

	/** The settings as a "PrintLayout" element. */
	public SElement getElement() {
		SElement e = new SElement("PrintLayout");
		e.setDouble("paperWidth", fPaperWidth);
		e.setDouble("paperHeight", fPaperHeight);
		e.setDouble("marginTop", fMargins.top);
		e.setDouble("marginLeft", fMargins.left);
		e.setDouble("marginBottom", fMargins.bottom);
		e.setDouble("marginRight", fMargins.right);
		e.setInt("orientation", fOrientation);
		e.setString("scalingMode", fScalingMode.name());
		e.setDouble("contentScaling", fContentScaling);
		e.setString("header", fHeader);
		e.setString("footer", fFooter);
		e.setBool("showHeader", fHeaderActive);
		e.setBool("showFooter", fFooterActive);
		return e;
	}

	/** Takes the settings of a getElement() element; missing ones (or a null element) stay. */
	public void setElement(SElement e) {
		if (e == null)
			return;
		setPaper(e.getDouble("paperWidth", fPaperWidth), e.getDouble("paperHeight", fPaperHeight),
				new PageInsets(e.getDouble("marginTop", fMargins.top), e.getDouble("marginLeft", fMargins.left),
						e.getDouble("marginBottom", fMargins.bottom), e.getDouble("marginRight", fMargins.right)));
		setOrientation(e.getInt("orientation", fOrientation));
		try {
			setScalingMode(ScalingMode.valueOf(e.getString("scalingMode", fScalingMode.name())));
		} catch (IllegalArgumentException unknown) {
			// keep the current mode
		}
		setContentScaling(e.getDouble("contentScaling", fContentScaling));
		setHeader(e.getString("header", fHeader), e.getBool("showHeader", fHeaderActive));
		setFooter(e.getString("footer", fFooter), e.getBool("showFooter", fFooterActive));
	}
}
