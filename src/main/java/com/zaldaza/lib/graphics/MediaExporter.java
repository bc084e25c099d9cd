package com.zaldaza.lib.graphics;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.animation.MediaExporterUtil;
import com.zaldaza.lib.gui.panels.headerfooter.PageSectionHtmlPane;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.models.fj.layout.PageSection;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

import org.freehep.graphicsio.pdf.YPDFGraphics2D;

/**
 * Exports figs as a multipage PDF with one fig on each page, or renders them into images.
 */
public class MediaExporter extends MediaExporterUtil
{

	/**
	 * Saves plots as individual pages that form a multipage PDF document,
	 * with an optional header and footer on each page. Saving is done
	 * through a YPDFGraphics2D object.
	 */
	public static boolean exportToSequencedMedia(Fig[] fs, File file,
			Dimension size, Double margin, GraphicsFileType outputType,
			List<PageSection> headerFooter)
	{

		// firstCall is never set to false, so the properties are set again for every fig, and the
		// orientation follows each fig.
		boolean firstCall = true;

		int headerHeight = 0;
		int footerHeight = 0;
		PageSectionHtmlPane header = null;
		PageSectionHtmlPane footer = null;
		YPDFGraphics2D g = null;
		if(headerFooter != null)
		{
			for (PageSection hf : headerFooter)
			{
				// The header and footer are built only when the first fig is present, because
				// their workspace comes from that fig's editor.
				if(null != fs[0])
				{
					if("header".equals(hf.getName())) //$NON-NLS-1$
					{
						header = new PageSectionHtmlPane(hf, fs[0]
								.getParentEditor().getWorkspace());
						header.updateProcessedText();
						headerHeight = header.getVerticalSpan(size.width);
					}
					else if("footer".equals(hf.getName())) //$NON-NLS-1$
					{
						footer = new PageSectionHtmlPane(hf, fs[0]
								.getParentEditor().getWorkspace());
						footer.updateProcessedText();
						footerHeight = footer
								.getVerticalSpan(size.width);
					}
				}
			}
		}
		try
		{
			g = new YPDFGraphics2D(file, size);
			g.setMultiPage(true);
			g.startExport();
			int i = 1;
			for (Fig f : fs)
			{
				double s1 = 1.0;
				double s2 = 1.0;
				double scaleFactor;
				String orientation = f.getWidth() > f.getHeight() ? "Landscape"
						: "Portrait";
				if(firstCall)
				{
					Properties props = YPDFGraphics2D.getDefaultProperties();
					props.setProperty(
							YPDFGraphics2D.EMBED_FONTS, "true"); //$NON-NLS-1$
					props.setProperty(
							YPDFGraphics2D.ORIENTATION, orientation);
					g.setProperties(props);
				}

				// Test whether image will fit onto page
				if(f.getWidth() + 20 > size.width)
				{
					s1 = ((double)size.width / (double)(f.getWidth() + 20 + 20));
				}
				if((f.getHeight() + 40 + footerHeight + headerHeight) > size
						.getHeight())
				{
					s2 = (double)size.height
							/ (double)(f.getHeight() + 20 + 40 + footerHeight + headerHeight);
				}

				// The smaller of the two factors is used so the fig fits both ways while keeping
				// its aspect ratio.
				if(s1 < s2)
					scaleFactor = s1;
				else
					scaleFactor = s2;
				f.setScale(scaleFactor, scaleFactor);
				// The fig is moved to (20, 20 + headerHeight) so it sits below the header; it
				// stays scaled and moved after the export.
				f.translate(-(f.getX()) + 20, -(f.getY()) + 20 + headerHeight);
				try
				{
					g.openPage(size, PAGE_TITLE.lookup() + " " //$NON-NLS-1$
							+ (i));
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
					// If a page fails to open, the export stops and reports failure; finally
					// still ends and disposes the document.
					return false;
				}

				if(null != header)
				{
					header.printSection(g, size.getWidth(), size.getHeight(), i - 1, size);
				}

				f.paint(g);
				if(null != footer)
				{
					footer.printSection(g, size.getWidth(), size.getHeight(), i - 1, size);
				}

				try
				{
					g.closePage();
				}
				catch (Throwable e)
				{
					e.printStackTrace();
				}
				i++;

			}

		}
		catch (FileNotFoundException e)
		{
			// A FileNotFoundException usually means the target file is locked or open in another
			// program.
			SDialogs.notify(new ErrorKey(FILE_IN_USE.lookup()));
			return false;
		}
		finally
		{
			if(g != null)
			{
				g.endExport();
				g.dispose();
			}
		}
		return true;
	}

	/**
	 * Renders the figs onto a white image, padded on each side.
	 *
	 * @param graphs
	 * @param horizontalPadding
	 *            padding added on the left and right
	 * @param verticalPadding
	 *            padding added on the top and bottom
	 */
	public static BufferedImage render(FigList graphs, int horizontalPadding,
			int verticalPadding)
	{
		Rectangle r = graphs.calcBounds();
		// A 200 x 100 bounds with padding of 10 and 5 gives a 220 x 110 image.
		BufferedImage output = new BufferedImage(r.width + 2 * horizontalPadding,
				r.height + 2 * verticalPadding, BufferedImage.TYPE_INT_RGB);

		Graphics g = output.getGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, output.getWidth(), output.getHeight());
		g.translate(-r.x + horizontalPadding, -r.y + verticalPadding);

		for (Fig fig : graphs)
		{
			fig.paint(g); // paint the plot onto the image
		}
		return output;
	}

	public static BufferedImage render(Fig graph, int horizontalPadding,
			int verticalPadding)
	{
		return render(new FigList(new Fig[] { graph }), horizontalPadding,
				verticalPadding);
	}

}
