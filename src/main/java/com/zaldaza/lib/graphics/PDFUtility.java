package com.zaldaza.lib.graphics;

import com.zaldaza.lib.Debug;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Turns the first page of a PDF into a PNG.
 */
public class PDFUtility {
    /** Resolution of the PNG in dots per inch. */
    private static final int PNG_DPI = 150;

    /**
     * Writes outputFolder/&lt;pdf name&gt;.png, e.g. tree_CD4.pdf gives tree_CD4.png. Returns
     * whether the PNG was written; a failure is only logged.
     */
    public static boolean convertToPNG(File pdf, File outputFolder) {
        if (pdf == null || !pdf.isFile()) {
            return false;
        }
        String base = pdf.getName().replaceFirst("(?i)\\.pdf$", "");
        File png = new File(outputFolder, base + ".png");
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            BufferedImage page = new PDFRenderer(doc).renderImageWithDPI(0, PNG_DPI);
            return ImageIO.write(page, "png", png);
        } catch (IOException e) {
            Debug.p("Could not convert " + pdf + " to PNG: " + e);
            return false;
        }
    }
}
