/*
 * Read-only HTML pane that renders one PageSection and keeps the section's raw text apart from
 * what is displayed. updateProcessedText expands the raw text with PageSection.getHtml and then
 * getHtmlPageData for the current page, and displays the result. It runs from setCurrentPage, from
 * printSection, or when a caller passes update=true. A custom view factory loads images
 * synchronously, so their sizes are known when getVerticalSpan measures. printSection paints
 * header and footer sections onto page graphics and moves footers to the bottom of the page.
 */
package com.zaldaza.lib.gui.panels.headerfooter;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.models.fj.layout.PageSection;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JEditorPane;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

public class PageSectionHtmlPane extends JEditorPane implements Cloneable {
	private static final long serialVersionUID = 1L;
	private int page = 0;
	private String unprocessedText = "";
	private PageSection section = null;
	private SWorkspace fWorkspace;

	public PageSectionHtmlPane(PageSection paramSection, 	SWorkspace cfg) {
		super();
		fWorkspace = cfg;
		// Even when assertions are disabled, a null section still fails on the next line.
		assert paramSection != null;
		section = paramSection;
		unprocessedText = paramSection.getContent();
		setEditable(false);
		setContentType("text/html");
		getDocument();
		setEditorKit(new SyncHTMLEditorKit());
	}

	public void setText(String text, boolean update) {
		super.setText(text);
		if (update)
			updateProcessedText();
	}

	// stores the raw text in the section; the displayed text is left unchanged
	public void setText(String unprocessedText) {
		this.unprocessedText = unprocessedText;
		section.setContent(this.unprocessedText);
	}

	public String getUnprocessedText() {
		return unprocessedText;
	}

	public void updateProcessedText() {
		try {
			String toSet = PageSection.getHtml(unprocessedText, fWorkspace);
			toSet = PageSection.getHtmlPageData(toSet, getCurrentPage(), 0);
			if (getDocument() instanceof AbstractDocument) {
				((AbstractDocument) getDocument()).setAsynchronousLoadPriority(-1);
			}
			// Passing false keeps this call from looping back into updateProcessedText.
			setText(toSet, false);
		} catch (Exception ex) {
			// On failure, the one-argument overload writes the raw text back into the section, and
			// the display keeps whatever it showed before.
			setText(unprocessedText);
		}
	}

	public void setCurrentPage(int pageNum) {
		page = pageNum;
		updateProcessedText();
	}

	public int getCurrentPage() {
		return page;
	}

	public int getVerticalSpan(int width) {
		int height = 0;
		// Lays out the pane, sizes it to its preferred size, reads that height, then pins the
		// width to the requested value; for example, a preferred size of 300x40 with width 500
		// returns 40 and leaves the pane at 500x40.
		getLayout().layoutContainer(this);
		setSize(getPreferredSize());
		Dimension s = getSize();
		height = s.height;
		setSize(new Dimension(width, height));
		return height;
	}

	// This version of ImageView is run synchronously so that proper image
	// h/w are always available
	public class SyncImageView extends ImageView {

		public SyncImageView(Element elem) {
			super(elem);
		}

		/**
		 * Returning true makes ImageView load each image before layout instead of in the
		 * background.
		 */
		public boolean getLoadsSynchronously() {
			return true;
		}

		public Image getImage() {
			return super.getImage();
		}
	}

	// This viewfactory enables synchronous loaded image view
	class SyncViewFactory extends HTMLEditorKit.HTMLFactory {
		public View create(Element elem) {
			Object o = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);

			// Image tag
			if (o instanceof HTML.Tag && ((HTML.Tag) o) == HTML.Tag.IMG) {
				return new SyncImageView(elem);
			}

			return super.create(elem);
		}
	}

	public class SyncHTMLEditorKit extends HTMLEditorKit {
		public Object clone() {
			return new SyncViewFactory();
		}

		public ViewFactory getViewFactory() {
			return new SyncViewFactory();
		}
	}

	@Override
	public String toString() {
		return String.format("PageSectionHtmlPane-%s (%d): %s\n", section.getName(), hashCode(), unprocessedText);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		super.paint(g);
	}

	public void printSection(Graphics2D graphics, double columnWidth, double pageHeight, int pageIndex, Dimension offset) {
		String name = section.getName();

		// Sections with any other name return without drawing.
		if (!"header".equals(name) && !"footer".equals(name))
			return;

		// pageIndex counts from zero, while page numbers count from one, so pageIndex 0 renders
		// page 1.
		setCurrentPage(pageIndex + 1); // the current page we are printing
		setOpaque(false);
		double hh = getVerticalSpan((int) columnWidth);
		GuiFactory.setSizes(this, new Dimension((int) columnWidth, (int) hh));
		// For a footer, with pageHeight 700 and hh 40, the graphics are shifted down by 660 so the
		// footer ends at the bottom of the page.
		double hdiff = pageHeight - hh;
		if ("footer".equals(name))
			graphics.translate(0, (int) hdiff);
		try {
			paint(graphics);
		} catch (Exception pex) {
			pex.printStackTrace();
		}
		// Shifts back by the same amount so the caller's graphics end up where they started.
		if ("footer".equals(name))
			graphics.translate(0, (int) -hdiff);
	}

}
