package com.zaldaza.lib.gui.animation;

import com.pietjonas.wmfwriter2d.WMF;
import com.pietjonas.wmfwriter2d.WMFGraphics2D;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class MediaExporterUtil {
    public final static DictKey PAGE_TITLE = new DictKey("le.batch.pdf.pagetitle");
    protected final static DictKey FILE_IN_USE = new DictKey("dlog.batch.overwrite");

    public static void write(BufferedImage image, File dest, GraphicsFileType exportType) throws IOException {
        if (exportType == GraphicsFileType.EMF) {
            // For EMF images we use the 2D WMF Writer
            WMF lWMF = new WMF();
            WMFGraphics2D lWMFGraphics = new WMFGraphics2D(lWMF, image.getWidth(), image.getHeight(), Color.BLACK, Color.WHITE);
            lWMFGraphics.drawRenderedImage(image, null);

            lWMFGraphics.dispose();
            FileOutputStream stream = new FileOutputStream(dest);
            // The final argument is the units-per-inch value passed to the placeable WMF header.
            lWMF.writePlaceableWMF(stream, 0, 0, image.getWidth(), image.getHeight(), 25);
            stream.close();
        } else {
            // All non-EMF types go through ImageIO, named by the type's primary extension.
            ImageIO.write(image, exportType.getPrimaryExtension(), dest);
        }
    }

    /**
     * Returns the same object when it is already a BufferedImage, so changes to the result then
     * affect the caller's image.
     */
    public static BufferedImage toBufferedImage(Image image) {
        if (image instanceof BufferedImage) {
            return (BufferedImage) image;
        }

        // This code ensures that all the pixels in the image are loaded
        image = new ImageIcon(image).getImage();

        // Determine if the image has transparent pixels
        boolean hasAlpha = hasAlpha(image);

        // Create a buffered image with a format that's compatible with the
        // screen
        BufferedImage bimage = null;
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        try {
            // Determine the type of transparency of the new buffered images
            int transparency = Transparency.OPAQUE;
            if (hasAlpha) {
                transparency = Transparency.BITMASK;
            }

            // Create the buffered image
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration();
            // Uses a screen-compatible format so drawing the result is fast on this display.
            bimage = gc.createCompatibleImage(
                    image.getWidth(null), image.getHeight(null), transparency);
        } catch (HeadlessException e) {
            // The system does not have a screen
        }

        // Covers headless systems, where no screen configuration is available.
        if (bimage == null) {
            // Create a buffered image using the default color model
            int type = BufferedImage.TYPE_INT_RGB;
            if (hasAlpha) {
                type = BufferedImage.TYPE_INT_ARGB;
            }
            bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
        }

        // Copy image to buffered image
        Graphics g = bimage.createGraphics();

        // Paint the image onto the buffered image
        g.drawImage(image, 0, 0, null);
        g.dispose();

        return bimage;
    }

    public static boolean hasAlpha(Image image) {
        // If buffered image, the color model is readily available
        if (image instanceof BufferedImage) {
            BufferedImage bimage = (BufferedImage) image;
            return bimage.getColorModel().hasAlpha();
        }

        // Use a pixel grabber to retrieve the image's color model;
        // grabbing a single pixel is usually sufficient
        PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
        try {
            // An interrupt is ignored, so the color model may come from an incomplete grab.
            pg.grabPixels();
        } catch (InterruptedException e) {
        }

        // Get the image's color model
        ColorModel cm = pg.getColorModel();
        return cm.hasAlpha();
    }


}
