package com.zaldaza.lib.gui.text;

import java.awt.Dimension;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JTextPane;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.ImageView;

/**
 * HTMLEditorKit that counts the images of a document and reports to a LoadListener each time one of them has finished
 * loading, successfully or not.
 */
public class ImageLoadListeningEditorKit extends HTMLEditorKit
{
	private static final long serialVersionUID = 1L;

	/***************************************************************************
	 * This interface provides a callback from the ImageLoadListeningEditorKit if images are being tracked
	 */
	public interface LoadListener
	{
		public void update(int total, int success, int failed);
	}

	class FJMLFactory extends HTMLEditorKit.HTMLFactory implements ViewFactory
	{
		@Override
		public View create(Element elem)
		{
			View view = null;
			HTML.Tag kind = (HTML.Tag) elem.getAttributes().getAttribute(
							StyleConstants.NameAttribute);
			// Only img elements are counted and watched; every other element gets the stock HTML
			// view and never reaches the listener.
			if (kind == HTML.Tag.IMG)
			{

				ImageView iView = new ImageView(elem);
				System.out.println("Create image view: " + iView.getImage());

				// One ConsumerHandler per image view, so each image reports its completion at most
				// once through its own finished flag.
				view = iView;
				if (iView.getImage() != null)
				{
					iView.getImage().getSource().addConsumer(
									new ConsumerHandler());

					// The total grows as views are created, so a listener can be told a total that is
					// still rising while later images are being laid out.
					imagesToLoad++;
				}

			} else
			{
				view = super.create(elem);
			}
			return view;
		}
	}

	ViewFactory defaultViewFactory;
	LoadListener l;
	/**
	 * Running count of image views with an image created by this kit's factory; it is never reset, so reusing
	 * the kit for a new document keeps adding to it.
	 */
	int imagesToLoad;
	int imagesSuccessful;
	int imagesFailed;

	/**
	 * Creates a new kit that reports image loading to the given listener
	 */
	public ImageLoadListeningEditorKit(LoadListener l)
	{
		super();
		this.l = l;
		imagesToLoad = 0;
	}

	@Override
	public ViewFactory getViewFactory()
	{
		// The factory is created lazily and reused, so every view this kit makes shares the same
		// counters.
		if (defaultViewFactory == null)
		{
			defaultViewFactory = new FJMLFactory();
		}
		return defaultViewFactory;
	}

	/**
	 * A simple test.
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();

		JTextPane pane = new JTextPane();
		frame.add(pane);

		frame.setSize(new Dimension(500, 400));
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		pane.setContentType("text/html");
		pane.setEditorKit(new ImageLoadListeningEditorKit(new LoadListener()
		{
			@Override
			public void update(int total, int success, int failed)
			{
				System.out.println("load total: " + total + ", success: " + success
								+ ", failed: " + failed);
			}
		}));
		pane
						.setText("<html><body><img src='http://www.site.example/home/images/logo.png'/><img src='http://www.site.example/images/banner.jpg'/></body></html>");
	}

	class ConsumerHandler implements ImageConsumer
	{
		boolean finished = false;

		@Override
		public synchronized void imageComplete(int status)
		{
			// Ignores repeat completions such as multi-frame images, so each image is counted
			// once.
			if (finished)
				return;
			// finished everything
			if (status == ImageConsumer.IMAGEERROR
							|| status == ImageConsumer.IMAGEABORTED)
			{
				imagesFailed++;
			} else
			{
				imagesSuccessful++;
			}

			// Called from whatever thread delivers image data, and the listener receives the
			// counts without a lock on the kit.
			l.update(imagesToLoad, imagesSuccessful, imagesFailed);
			finished = true;

		}

		@Override
		public void setColorModel(ColorModel model)
		{
		}

		@Override
		public void setDimensions(int width, int height)
		{
		}

		@Override
		public void setHints(int hintflags)
		{
		}

		@Override
		public void setPixels(int x, int y, int w, int h, ColorModel model,
						byte[] pixels, int off, int scansize)
		{
		}

		@Override
		public void setPixels(int x, int y, int w, int h, ColorModel model,
						int[] pixels, int off, int scansize)
		{
		}

		@Override
		public void setProperties(Hashtable<?, ?> props)
		{
		}
	}
}
