/*
 * Exports figures either as a multi-page PDF or as a raster image. The PDF path pads each group's
 * bounds and measures the header and footer heights. For each figure it then scales the figure to
 * fit between header and footer, moves it to the page's top left below the header, and paints
 * header, figure and footer onto its own page. The image path paints a list of figures onto a
 * white canvas with margins around their bounds.
 */
package com.zaldaza.lib.graphics;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigRect;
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

public class MediaExporter extends MediaExporterUtil {

  /**
   * Returns false only when the file cannot be opened. Every other path returns true, including an
   * early stop when a page fails to open.
   */
  public static boolean exportToSequencedMedia(Fig[] figs, File file,
      Dimension pageDimension, Double resolution, GraphicsFileType type,
      List<PageSection> headerFooter) {

    boolean setProperties = false;
    Graphics2D g2d = null;
    YPDFGraphics2D pdf = null;
    FigRect rect;
    Rectangle rectangle;

    // invisible rectangle that extends each group's bounds to the origin
    for (Fig f : figs) {
      if (f instanceof FigGroup) {
        int vertexX, vertexY, width, height;
        vertexX = (int) f.getLocation().getX();
        vertexY = (int) f.getLocation().getY();
        // The width is measured from the group's own origin, plus 40 units of slack, while the
        // rectangle itself starts at 0,0, so the group's bounds stretch back to the origin.
        width = f.getRight() - vertexX + 40;
        height = f.getBottom() - vertexY;
        rectangle = new Rectangle(0, 0, width, height);
        rect = new FigRect(rectangle, null, Color.green, f.getParentEditor());
        rect.setAlpha(0f);
        rect.setLineWeight(0.0);
        ((FigGroup) f).addFig(rect);
      }
    }

    try {
      int headerHeight = 0;
      int footerHeight = 0;

      PageSectionHtmlPane header = null;
      PageSectionHtmlPane footer = null;
      if (headerFooter != null) {
        for (PageSection ps : headerFooter) {
          // Header and footer panes take their workspace from the first figure's editor, so
          // nothing is built when that slot is null.
          if (figs[0] != null) {
            if ("header".equals(ps.getName())) {
              header = new PageSectionHtmlPane(ps, figs[0].getParentEditor()
                  .getWorkspace());
              header.updateProcessedText();
              // Measures the section's height when it is laid out at the full page width, so it
              // can be reserved above or below the figure.
              headerHeight = header.getVerticalSpan(pageDimension.width);
            } else if ("footer".equals(ps.getName())) {
              footer = new PageSectionHtmlPane(ps, figs[0].getParentEditor()
                  .getWorkspace());
              footer.updateProcessedText();
              footerHeight = footer.getVerticalSpan(pageDimension.width);
            }
          }

        }
      }
      pdf = new YPDFGraphics2D(file, pageDimension);
      g2d = pdf;
      pdf.setMultiPage(true);
      pdf.startExport();
      int pages = 1;
      for (Fig f : figs) {
        double h = 1;
        double w = 1;
        String orientation = pageDimension.getWidth() > pageDimension
            .getHeight() ? "Landscape" : "Portrait";

        if (!setProperties) {
          Properties properties = YPDFGraphics2D.getDefaultProperties();
          properties.setProperty(YPDFGraphics2D.EMBED_FONTS, "true");
          properties.setProperty(YPDFGraphics2D.ORIENTATION, orientation);
          pdf.setProperties(properties);
        }
        // Worked example: a page 600 wide and a figure 700 wide give w = 600 / 740, about 0.81.
        // The extra 20 units of margin in the divisor leave room beyond the check's own padding.
        if (f.getWidth() + 20 > pageDimension.width) {
          w = (double) pageDimension.width
              / ((f.getWidth() + 20) + 20);
        }
        if (f.getHeight() + 40 + footerHeight + headerHeight > pageDimension.getHeight()) {
          h = (double) pageDimension.height
              / ((f.getHeight() + 20) + 40 + footerHeight + headerHeight);
        }
        // Taking the smaller factor keeps the aspect ratio, so the figure fits both ways. When the
        // figure already fits, both factors stay at 1.
        double ratio = w < h ? w : h;
        f.setScale(ratio, ratio);
        // Moves the figure's top left corner to x = 0 and just below the header band.
        f.translate(-f.getX(), -f.getY() + headerHeight);

        try {
          pdf.openPage(pageDimension, PAGE_TITLE.lookup() + " " + pages);
        } catch (IOException err) {
          err.printStackTrace();
          // Stops exporting at once, and the finally block still ends and disposes the document.
          return true;
        }
        if (header != null) {
          header.printSection(g2d, pageDimension.getWidth(), pageDimension
              .getHeight(), pages - 1, pageDimension);
        }

        f.paint(g2d);

        if (footer != null) {
          footer.printSection(g2d, pageDimension.getWidth(), pageDimension
              .getHeight(), pages - 1, pageDimension);
        }
        try {
          pdf.closePage();
        } catch (Throwable t) {
          t.printStackTrace();
        }
        pages++;
      }
    } catch (FileNotFoundException e) {
      SDialogs.notify(new ErrorKey(FILE_IN_USE.lookup()));
      return false;
    } finally {
      if (pdf != null) {
        // Runs on success and on failure, so the document is always finished once it was created.
        pdf.endExport();
        pdf.dispose();
      }
    }
    return true;
  }

  public static BufferedImage render(FigList figs, int headerSize,
      int footerSize) {
    FigList figsToRender = figs;
    Rectangle rectangle = figsToRender.calcBounds();
    int w = rectangle.width + headerSize * 2;
    int h = rectangle.height + footerSize * 2;
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics graphics = img.getGraphics();
    graphics.setColor(Color.white);
    graphics.fillRect(0, 0, img.getWidth(), img.getHeight());
    // Example: bounds at 10,5 sized 100x50 with headerSize 8 and footerSize 4 give a 116x58 image,
    // shifted by -2,-1. The bounds then land at 8,4.
    graphics.translate(-rectangle.x + headerSize, -rectangle.y + footerSize);
    for (Fig f : figsToRender) {
      f.paint(graphics);
    }

    return img;
  }

  public static BufferedImage render(Fig fig, int headerSize, int footerSize) {
    // Wraps the single figure in a list so both overloads share one rendering path.
    return render(new FigList(new Fig[]{fig}), headerSize, footerSize);
  }
}
