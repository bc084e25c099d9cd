/*
 * Supplies images of a 3D plot to layout figures. makeFig creates a 256 by 256 figure at the
 * origin with an initial image from the controller. Later calls to getNewImage from the figure
 * render through the same makeImage path for the requested bounds.
 */
package com.zaldaza.threeD;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigImageUpdating;
import com.zaldaza.layout.presentation.ImageUpdateCallback;

import java.awt.Image;
import java.awt.Rectangle;

/**
 * Creates layout figures showing the image of a 3D plot.
 *
 */
public class ThreeDFigFactory implements ImageUpdateCallback
{
    private ThreeDController controller;
	ThreeDFigFactory(ThreeDController con)
    {
        controller = con;
    }

	public Image getNewImage(Rectangle bounds)
	{
		return makeImage(bounds);
	}

	private Rectangle getDefaultDims()
	{ 
		return new Rectangle(256, 256); 
	}

	private Image makeImage(Rectangle bounds)
	{
        Image result = controller.getImage(bounds);
        // A null image from the controller is only logged and is still returned to the caller.
        if(result==null)
        {
            System.out.println("Image was null");
        }

		return result; 
	}

	public FigImageUpdating makeFig(Editor ed)
	{
		Rectangle dims = getDefaultDims();
		Image im = makeImage(dims);
		FigImageUpdating fig = new FigImageUpdating(0, 0, dims.width, dims.height, null, im, ed);
		return fig;
	}
}
