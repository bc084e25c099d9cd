package com.zaldaza.lib.graphics;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;
import com.pietjonas.wmfwriter2d.WMF;
import com.pietjonas.wmfwriter2d.WMFGraphics2D;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.nodes.ComparisonNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.Main;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.gui.panels.headerfooter.PageSectionHtmlPane;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

import org.freehep.graphics2d.AbstractVectorGraphics;
import org.freehep.graphicsio.pdf.YPDFGraphics2D;
import org.freehep.graphicsio.svg.SVGGraphics2D;
import org.freehep.util.UserProperties;

/**
 * Writes a workspace layout, a single graph or comparison node, or single figs to the file given
 * at construction, as a vector format (SVG, PDF, EMF) or a raster format (PNG, GIF, JPG, TIFF).
 */
public class ImageExporter
{
	public static final DictKey PAGE_TITLE = new DictKey("le.batch.pdf.pagetitle"); //$NON-NLS-1$

	private Workspace workspace;
	private File file;

	public ImageExporter(Workspace workspace, File file)
	{
		this.workspace = workspace;
		this.file = file;
	}

	/**
	 * saves the file in the default image file format for the current workspace
	 *
	 */
	public boolean saveGraphNodeToFile(GraphNode node)
	{
		return saveGraphNodeToFile(node, null);
	}

	/**
	 * Save the node as a FIgChartbox to file using imageExporter
	 *
	 * @param node
	 * @param outputType
	 *            the output format, or null to derive it from the file
	 */
	public boolean saveGraphNodeToFile(GraphNode node,
			GraphicsFileType outputType)
	{
		Layout layout = initOffscreenLayoutForNode(node);
		// The offscreen layout holds only the inserted node, so its first fig is the one that was
		// just created for it.
		Fig fig = layout.getFigList().get(0);
		PrintLayout print = layout.getPrintLayout();

		// Single-page scaling makes the whole graph fit on one page when the layout is printed or
		// exported.
		print
				.setScalingMode(PrintLayout.ScalingMode.SCALE_TO_SINGLE_PAGE);

		// adjust for export
		if (fig != null && fig instanceof FigChartBox)
		{
			FigChartBox figChart = (FigChartBox)fig;
			LEChartController controller = figChart.getController();
			PopModel model = controller.getModel().getBasePopModel();
			// Turning off thread spawning makes the following bind and eval run on this thread, so
			// the chart is up to date before it is painted.
			controller.setSpawnThread(false);
			// force update on charts to ensure correct modeling
			model.setNode(node);
			model.bind(null, false);
			figChart.eval(null);
			// enforce a minimum graph size of 512 x 512

			Dimension d = figChart.getGraphSize();
			// Each side is raised to 512 on its own: a 300 x 800 graph becomes 512 x 800, while a
			// larger graph keeps its size.
			double width = Math.max(d.getWidth(), 512);
			double height = Math.max(d.getHeight(), 512);

			d.setSize(width, height);
			figChart.setSize(d);
			LEChart chart = controller.getLEChart();
			// The annotation and legend are hidden so the exported image shows only the plot.
			chart.getAnnotation().setDisplayed(false);
			chart.showLegend(false);
		}

		return saveLayoutToFile(layout, outputType);

	}

	/**
	 * Creates an offscreen layout containing only the given node.
	 */
	private Layout initOffscreenLayoutForNode(GraphNode node)
	{
		Layout layout = new Layout(workspace, null);
		layout.insert(new NodeList(node), new Point(0, 0), true);
		return layout;
	}

	/**
	 * saves the file in the default image file format for the current
	 * workspace.
	 *
	 * @param node
	 *            should be a ComparisonNode
	 */
	public boolean saveComparisonNodeToFile(ComparisonNode node)
	{
		return saveComparisonNodeToFile(node, null);
	}

	/**
	 * @param node
	 * @param outputType
	 *            the output format, or null to derive it from the file
	 */
	public boolean saveComparisonNodeToFile(ComparisonNode node,
			GraphicsFileType outputType)
	{
		Layout layout = initOffscreenLayoutForNode(node);
		return saveLayoutToFile(layout, outputType);
	}

	public boolean saveLayoutToFile(Layout layout, GraphicsFileType outputType)
	{
		// When no type is given, the file extension decides it, and the workspace graphics format
		// preference is passed along with it to fromString.
		if(outputType==null)
			outputType = GraphicsFileType.fromString(FileUtil.getExtension(file),
				workspace.getPrefs().getGWFormat());

		// Nothing is selected when painting starts, so selection handles never show up in the
		// exported image.
		layout.getEditor().getFigLayer().deselectAll();
		if(outputType == GraphicsFileType.SVG)
			return saveVectorLayoutToFile(layout,outputType);
		if(outputType == GraphicsFileType.PDF)
			return saveVectorLayoutToFile(layout,outputType);
		if(outputType == GraphicsFileType.EMF)
			return saveLayoutAsWMF(layout);
		if(outputType == GraphicsFileType.PNG)
			return saveRasterizedLayoutToFile(layout,outputType);
		if(outputType == GraphicsFileType.GIF)
			return saveRasterizedLayoutToFile(layout,outputType);
		if(outputType == GraphicsFileType.JPG)
			return saveRasterizedLayoutToFile(layout,outputType);
		if(outputType == GraphicsFileType.TIFF)
			return saveRasterizedLayoutToFile(layout,outputType);
		// Any other type writes nothing and reports failure.
		return false;
	}

	/**
	 * Exports a layout to a SVG file.
	 */
	public boolean saveLayoutAsSVG(Layout layout)
	{
		return saveVectorLayoutToFile(layout, GraphicsFileType.SVG);
	}

	/**
	 * Exports a layout to a multipage PDF file.
	 */
	public boolean saveLayoutAsPDF(Layout layout)
	{
		return saveVectorLayoutToFile(layout, GraphicsFileType.PDF);
	}

	/**
	 * Saves a layout to a vector file.
	 *
	 * @param layout
	 *            The layout to be saved
	 * @param outputType
	 *            The vector file type, SVG or PDF
	 */
	private boolean saveVectorLayoutToFile(Layout layout,
			GraphicsFileType outputType)
	{
		FigList figs = layout.getFigList();
		AbstractVectorGraphics g = null;

		try
		{
			if(outputType == GraphicsFileType.SVG)
			{
				Rectangle bounds = layout.getEditor().getFigLayer()
						.enclosingRect();

				// The SVG canvas has the size of the figs' enclosing rectangle; paint later moves
				// the origin to that rectangle's corner.
				g = new SVGGraphics2D(file, bounds.getSize());
				g.setClip(new Rectangle(0, 0, bounds.width, bounds.height));
				// Fonts are embedded and text stays as text, so the exported text can still be
				// edited and selected.
				UserProperties props = (UserProperties)SVGGraphics2D
						.getDefaultProperties();
				props
						.setProperty(SVGGraphics2D.EMBED_FONTS,
								"true"); //$NON-NLS-1$
				props.setProperty(SVGGraphics2D.TEXT_AS_SHAPES,
						"false"); //$NON-NLS-1$
				g.setProperties(props);
				g.startExport();
				paint(figs, g, bounds);
				g.endExport();
				return true;

			}

			if(outputType == GraphicsFileType.PDF)
			{
				PrintLayout pl = layout.getPrintLayout();
				// Each paintable is one printed page as cut by the print layout; each one becomes
				// one PDF page.
				Paintable[] pgs = figs.getPaintables(pl);
				Dimension pd = new Dimension((int)pl.getImageableWidth(),
						(int)pl.getImageableHeight());

				g = new YPDFGraphics2D(file, pd);
				((YPDFGraphics2D)g).setMultiPage(true);

				UserProperties props = (UserProperties)YPDFGraphics2D
						.getDefaultProperties();
				props
						.setProperty(YPDFGraphics2D.ORIENTATION,
								1 == pl.getOrientation() ? "Portrait"
										: "Landscape");
				props.setProperty(YPDFGraphics2D.EMBED_FONTS,
						"true"); //$NON-NLS-1$
				props.setProperty(YPDFGraphics2D.TEXT_AS_SHAPES,
						"false"); //$NON-NLS-1$
				props.setProperty(YPDFGraphics2D.PAGE_MARGINS, pl.getInsets()
						.getInsets());
				props.setProperty(YPDFGraphics2D.AUTHOR,
						"FensaZa " + FJApplicationInfo.getVersion()); //$NON-NLS-1$
				props.setProperty(YPDFGraphics2D.TITLE, layout.getName());
				g.setProperties(props);
				g.startExport();

				int i = 1;
				for (Paintable pgable : pgs)
				{
					// A page that fails to open is logged, and drawing goes on with the next
					// steps.
					try
					{
						((YPDFGraphics2D)g).openPage(pd,
								PAGE_TITLE.lookup() + " " + i); //$NON-NLS-1$
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					// print the header
					PageSectionHtmlPane pageTitleBlock = new PageSectionHtmlPane(
							layout.getHeader(), layout.getWorkspace());
					if (pl.isHeaderActive())
					{
						pageTitleBlock = new PageSectionHtmlPane(
								layout.getHeader(), layout.getWorkspace());
						pageTitleBlock.printSection((Graphics2D)g, (int)pd
								.getWidth(), (int)pd.getHeight(), i - 1, pd);
						// The page content is moved down by the header's height plus the inner
						// padding so it sits below the header.
						g.translate(0, pageTitleBlock.getVerticalSpan((int)pd
								.getWidth())
								+ pl.getInnerPadding());
					}

					pgable.paint(g, true);
					// The earlier shift is undone so that the footer and the next page start from
					// the same origin.
					if (pl.isHeaderActive())
						g.translate(0, -(pageTitleBlock
								.getVerticalSpan((int)pd.getWidth()) + pl
								.getInnerPadding()));

					// print the footer
					if (pl.isFooterActive())
					{
						PageSectionHtmlPane footer = new PageSectionHtmlPane(
								layout.getFooter(), layout.getWorkspace());
						// The footer is given page index i, while the header gets i - 1.
						footer.printSection((Graphics2D)g, (int)pd.getWidth(),
								(int)pd.getHeight(), i, pd);
					}
					try
					{
						((YPDFGraphics2D)g).closePage();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					i++;
				}

				g.endExport();

				return true;
			}
		}
		catch (IOException e)
		{
			// Only I/O failures are shown to the user; the graphics object is still disposed in
			// finally.
			SDialogs.notify(e.getMessage());
		}
		finally
		{
			if(g != null)
				g.dispose();
		}
		return false;
	}

	/**
	 * Save the fig.
	 * offers an 'enhanced metafile' saving option
	 */
	public boolean saveFigAsWMF(Fig fig)
	{
		return saveFigsAsWMF(new FigList(new Fig[] { fig }), fig
				.getExtendedBounds());
	}

	/**
	 *
	 * offers a 'enhanced metafile' saving option
	 */
	private boolean saveLayoutAsWMF(Layout layout)
	{
		return saveFigsAsWMF(layout.getFigList(), layout.getEditor()
				.getFigLayer().enclosingRect());
	}

	/**
	 * offers a 'enhanced metafile' saving option
	 */
	private boolean saveFigsAsWMF(FigList figs, Rectangle bounds)
	{
		// grow the bounding box by 1 in each direction, giving it a
		// (x, y, w + 1, h + 1) bounding box, so that rounding in the
		// WMFGraphics2D conversion does not crop the image.
		bounds.setSize((int)bounds.getWidth() + 1, (int)bounds.getHeight() + 1);

		// on chart boxes, switch hairline gates to normal line weight
		// before converting the figs to the wmf format
		FigList figswithgates = new FigList();
		Map<Gate, LineWeight> gateweights = new IdentityHashMap<Gate, LineWeight>();
		for(Fig fig : figs)
		{
			if(fig.isChartBox())
			{
				PopNode pn = fig.getPopNode();
				if(pn != null)
				{
					// Hairline gates are switched to normal weight for the export. setGateColor
					// sets every gate from pn down to normal weight, so all their weights are
					// kept first and set back once the figs are painted.
					for(PopNode gnode : pn.getAllGates())
					{
						if(gnode.getGate().getLineWeight() == LineWeight.HAIRLINE)
						{
							figswithgates.add(fig);
							List<PopNode> gated = pn.getAllGates();
							gated.add(pn);
							for(PopNode n : gated)
								if(n.getGate() != null && !gateweights.containsKey(n.getGate()))
									gateweights.put(n.getGate(), n.getGate().getLineWeight());
							gnode.getGate().setLineThickness(
									LineWeight.NORMAL);
							fig.getPopNode().setGateColor(fig.getLineColor(),false,LineWeight.NORMAL);

						}
					}
				}
			}

		}

		WMF wmf = new WMF();
		WMFGraphics2D g2d = new WMFGraphics2D(wmf, bounds.width, bounds.height);
		g2d.setClip(new Rectangle(0, 0, bounds.width, bounds.height));
		try
		{
			paint(figs, g2d, bounds);
		}
		finally
		{
			for(Map.Entry<Gate, LineWeight> e : gateweights.entrySet())
				e.getKey().setLineThickness(e.getValue());
		}
		g2d.dispose();
		FileOutputStream fo = null;
		try
		{
			fo = new FileOutputStream(file);
			// Without a screen there is no screen resolution to ask for, so 1000 pixels per inch
			// is used instead.
			int ppi = Main.isHeadless() ? 1000 : Toolkit
					.getDefaultToolkit().getScreenResolution();
			wmf.writePlaceableWMF(fo, 0, 0, bounds.width, bounds.height, ppi);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			FileUtil.close(fo);
		}
		return true;
	}

	public boolean saveLayoutAsPNG(Layout layout)
	{
		return saveRasterizedLayoutToFile(layout, GraphicsFileType.PNG);
	}

	public boolean saveLayoutAsGIF(Layout layout)
	{
		return saveRasterizedLayoutToFile(layout, GraphicsFileType.GIF);
	}

	public boolean saveLayoutAsJPG(Layout layout)
	{
		return saveRasterizedLayoutToFile(layout, GraphicsFileType.JPG);
	}

	public boolean saveLayoutAsTIFF(Layout layout)
	{
		return saveRasterizedLayoutToFile(layout, GraphicsFileType.TIFF);
	}

	/**
	 * main function for PNG, GIF, JPG or TIFF save option through grapics 2d
	 * object GraphicsFileType type will be one of the raster formats.
	 *
	 */
	private boolean saveRasterizedLayoutToFile(Layout layout,
			GraphicsFileType outputType)
	{
		Rectangle bounds = layout.getEditor().getFigLayer().enclosingRect();
		return saveRasterizedFigsToFile(layout.getFigList(), outputType,bounds);
	}

	/**
	 * Save the fig as a PNG to file using imageExporter
	 *
	 * @param fig
	 */
	public boolean saveFigAsPNG(Fig fig)
	{
		return saveRasterizedFigsToFile(new FigList(new Fig[] { fig }),
				GraphicsFileType.PNG, fig.getExtendedBounds());
	}

	/**
	 * Save the fig as a GIF to file using imageExporter
	 *
	 * @param fig
	 */
	public boolean saveFigAsGIF(Fig fig)
	{
		return saveRasterizedFigsToFile(new FigList(new Fig[] { fig }),
				GraphicsFileType.GIF, fig.getExtendedBounds());
	}

	/**
	 * Save the fig as a JPG to file using imageExporter
	 *
	 * @param fig
	 */
	public boolean saveFigAsJPG(Fig fig)
	{
		return saveRasterizedFigsToFile(new FigList(new Fig[] { fig }),
				GraphicsFileType.JPG, fig.getExtendedBounds());
	}

	/**
	 * Save the fig as a TIFF to file using imageExporter
	 *
	 * @param fig
	 */
	public boolean saveFigAsTIFF(Fig fig)
	{
		return saveRasterizedFigsToFile(new FigList(new Fig[] { fig }),
				GraphicsFileType.TIFF, fig.getExtendedBounds());
	}

	/**
	 * main function for PNG, GIF, JPG or TIFF save option through grapics 2d
	 * object GraphicsFileType type will be one of the raster formats.
	 *
	 */
	private boolean saveRasterizedFigsToFile(FigList figs,
			GraphicsFileType outputType, Rectangle bounds)
	{
		BufferedImage bi = createRasterImage(figs, outputType, bounds);

		boolean success = false;
		// Without a target file the image is still rendered but nothing is written, and the call
		// counts as a success.
		if(file == null)
			return true;
		try
		{
			success = saveRasterImageToFile(bi, file, outputType, 1.0f);
		}
		catch (IOException e)
		{
			SDialogs.notify(e.getMessage());
		}
		return success;
	}

	/**
	 * Renders the figs into an image of the given raster format, growing the
	 * bounds by 1 in each direction.
	 */
	public static BufferedImage createRasterImage(FigList figs,
			GraphicsFileType outputType, Rectangle bounds)
	{
		// The caller's rectangle is changed in place: bounds of 100 x 50 become 101 x 51.
		bounds.setSize((int)bounds.getWidth() + 1, (int)bounds.getHeight() + 1);

		BufferedImage bi = createBufferedImage(figs, outputType, bounds);
		return bi;
	}

	/**
	 * Renders the figs into an image of the given raster format; returns null
	 * for non-raster formats.
	 */
	private static BufferedImage createBufferedImage(FigList figs,
			GraphicsFileType outputType, Rectangle bounds)
	{

		Graphics2D g2d = null;
		BufferedImage bi = null;
		int transparency;
		// PNG and TIFF keep an alpha channel, GIF uses an indexed palette, and JPG is opaque RGB.
		if(outputType == GraphicsFileType.PNG)
			bi = new BufferedImage(bounds.width, bounds.height,
					BufferedImage.TYPE_INT_ARGB);
		else if(outputType == GraphicsFileType.GIF)
			bi = new BufferedImage(bounds.width, bounds.height,
					BufferedImage.TYPE_BYTE_INDEXED);
		else if(outputType == GraphicsFileType.JPG)
			bi = new BufferedImage(bounds.width, bounds.height,
					BufferedImage.TYPE_INT_RGB);
		else if(outputType == GraphicsFileType.TIFF)
			bi = new BufferedImage(bounds.width, bounds.height,
					BufferedImage.TYPE_INT_ARGB);
		else
			return null;
		g2d = bi.createGraphics();
		g2d.setClip(new Rectangle(0, 0, bounds.width, bounds.height));
		transparency = bi.getTransparency();
		// Opaque images, JPG and GIF here, get a white fill; otherwise the background would be
		// black.
		if(transparency == Transparency.OPAQUE)
		{
			g2d.setColor(Color.white);
			g2d.fillRect(0, 0, bounds.width, bounds.height);
		}
		paint(figs, g2d, bounds);
		g2d.dispose();

		return bi;
	}

	/**
	 * paints the figs to the provided graphics 2d object
	 *
	 *
	 */
	private static void paint(FigList figs, Graphics2D g2d, Rectangle bounds)
	{
		// The origin moves so that the top-left corner of the bounds lands at pixel (0, 0).
		g2d.translate(-bounds.x, -bounds.y);
		for (Fig fig : figs)
		{
			// Figs are drawn unselected so selection marks are never exported.
			fig.select(false);
			fig.paint(g2d);
		}
	}

	public static boolean saveRasterImageToFile(BufferedImage bi, File file,
			GraphicsFileType outputType, float compressionQuality)
			throws IOException
	{
		if(outputType != GraphicsFileType.JPG
				&& outputType != GraphicsFileType.TIFF)
		{
			boolean results = ImageIO.write(bi, outputType.getPrimaryExtension(),
					file);
			return results;
		}
		// JPG and TIFF go through an ImageWriter so the compression can be set
		FileImageOutputStream output = null;
		ImageWriter iw = null;
		// TIFF is written without compression; for JPG the given quality is used, from 0 to 1.
		int compression = outputType == GraphicsFileType.TIFF ? ImageWriteParam.MODE_DISABLED
				: ImageWriteParam.MODE_EXPLICIT;
		try
		{
			// next() throws if no writer is installed for the format.
			iw = ImageIO.getImageWritersByFormatName(outputType.getPrimaryExtension()).next();
			ImageWriteParam iwp = iw.getDefaultWriteParam();
			iwp.setCompressionMode(compression);
			if(compression == ImageWriteParam.MODE_EXPLICIT)
				iwp.setCompressionQuality(compressionQuality);
			output = new FileImageOutputStream(file);
			iw.setOutput(output);
			iw.write(null, new IIOImage(bi, null, null), iwp);
			iw.dispose();
			return true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(iw != null)
				iw.dispose();
			if(output != null)
				try
				{
					output.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

		}
		return false;
	}
}
