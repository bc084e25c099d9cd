package com.zaldaza.lib;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.models.fj.layout.BatchSettings;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;

/**
 * Creates a PowerPoint (.pptx) file for the specified FigList: one slide per figure, holding the
 * figure as a picture.
 */
public class PowerPointCreator {
	/** Space left around the slide content, in points. */
	static final double MARGIN = 18;
	/** Height of the title box of a slide with a header, in points. */
	static final double HEADING_HEIGHT = 40;

	/**
	 * Writes the slides to pptFile. In append mode the slides are added after those already in the
	 * file; a header puts the title over each figure. The workspace name is stored as the file's
	 * subject. Errors are logged; an empty or null list writes nothing.
	 */
	public PowerPointCreator(FigList figList, String title, File pptFile, BatchSettings batchSettings, Workspace workspace) {
		if (figList == null || figList.isEmpty())
			return;
		try (XMLSlideShow show = openShow(pptFile, batchSettings.append)) {
			show.getProperties().getCoreProperties().setTitle(title);
			if (workspace != null && workspace.getDoc() != null)
				show.getProperties().getCoreProperties().setSubjectProperty(workspace.getDoc().getName());
			for (Fig fig : figList) {
				// The exporter grows the bounds it is given, so it gets a copy.
				Rectangle bounds = new Rectangle(fig.getExtendedBounds());
				BufferedImage image = ImageExporter.createRasterImage(new FigList(fig), GraphicsFileType.PNG, bounds);
				addImageSlide(show, image, batchSettings.header ? title : null);
			}
			try (OutputStream out = new FileOutputStream(pptFile)) {
				show.write(out);
			}
		} catch (IOException e) {
			Log.error("PowerPoint output error: " + e.getMessage());
		}
	}

	private static XMLSlideShow openShow(File pptFile, boolean append) throws IOException {
		if (append && pptFile.isFile() && pptFile.length() > 0) {
			try (InputStream in = new FileInputStream(pptFile)) {
				return new XMLSlideShow(in);
			}
		}
		return new XMLSlideShow();
	}

	/**
	 * Adds a slide with the image as a PNG picture, centred and shrunk to fit within the margins
	 * (one image pixel is one point, never enlarged), under the heading when one is given.
	 */
	static XSLFSlide addImageSlide(XMLSlideShow show, BufferedImage image, String heading) throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, GraphicsFileType.PNG.getPrimaryExtension(), png);
		XSLFPictureData data = show.addPicture(png.toByteArray(), PictureData.PictureType.PNG);

		XSLFSlide slide = show.createSlide();
		Dimension page = show.getPageSize();
		double top = MARGIN;
		if (heading != null) {
			XSLFTextBox box = slide.createTextBox();
			box.setAnchor(new Rectangle2D.Double(MARGIN, MARGIN, page.width - 2 * MARGIN, HEADING_HEIGHT));
			box.setText(heading);
			top += HEADING_HEIGHT;
		}
		double width = page.width - 2 * MARGIN;
		double height = page.height - top - MARGIN;
		double scale = Math.min(1, GeometryUtil.getScalingToFit(image.getWidth(), image.getHeight(), width, height));
		double w = image.getWidth() * scale;
		double h = image.getHeight() * scale;
		slide.createPicture(data).setAnchor(new Rectangle2D.Double(MARGIN + (width - w) / 2, top + (height - h) / 2, w, h));
		return slide;
	}
}
