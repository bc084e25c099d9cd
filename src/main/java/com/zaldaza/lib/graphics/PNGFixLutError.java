package com.zaldaza.lib.graphics;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Reads a movie frame image for the GIF writer. A frame stored with a colour lookup table
 * (palette) or an image type the writer cannot take apart is redrawn as plain RGB, so every
 * frame reaches the writer in the same form and gets its palette from the writer.
 */
public class PNGFixLutError
{
    private PNGFixLutError()
    {
    }

    /**
     * @throws IOException when the file cannot be read or holds no image ImageIO can decode
     */
    public static BufferedImage read(File file) throws IOException
    {
        BufferedImage image = ImageIO.read(file);
        if (image == null)
            throw new IOException("No readable image in " + file);
        if (!(image.getColorModel() instanceof IndexColorModel) && image.getType() != BufferedImage.TYPE_CUSTOM)
            return image;

        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        try
        {
            g.drawImage(image, 0, 0, null);
        }
        finally
        {
            g.dispose();
        }
        return rgb;
    }
}
