package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.crypto.Base64Coder;
import com.zaldaza.lib.file.ExtensionFileFilter;
import com.zaldaza.lib.file.uri.UriUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.UrlUtil;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.xml.SElement;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

public class FigImage
		extends FigEditable implements ImageObserver {

	// ----------------------------------------------------------------------
	public static final DictKey IMAGE_FILES = new DictKey("fj.files.imagefiles");

	@Override
	public String getElementName(){
		return "Image";
	}
	
	// ----------------------------------------------------------------------
	public FigImage(int x, int y, int width, int height, URL url, Image img, Editor tx) {
		this(new Rectangle(x, y, width, height), url, img, tx);
	}

	public FigImage(Rectangle r, URL url, Image img, Editor tx) {
		super(r, tx);
		setURL(url);
		fImage = img;
	}

	public FigImage(SElement dtigElement, Editor tx) {
		super(dtigElement, tx);

		// set up the url; if it is not a valid absolute url, resolve it
		// relative to the workspace document's folder

		URL url = null;
		String urlAttr = dtigElement.getAttributeValue("url");
		boolean surl = false;

		if (urlAttr != null) {
			try {
				url = new URL(urlAttr);
				surl = true;
			} catch (MalformedURLException mue) {
				surl = false;
			}
		}
		
		//try to load the image with a relative location url
		if (!surl) {
			try {
				File f = new File(getWorkspace().getDoc().getFileURI());
				File dir = f.getParentFile();
				f = new File(dir.getAbsolutePath() + File.separator + urlAttr);

				// some workspace documents have urls with spaces in them already
				// such as C:\Documents and Settings\ (so over-ride with decode)
				if (!f.exists())
					f = new File(dir.getAbsolutePath() + File.separator + UriUtil.decode(urlAttr));

				if (f.exists()) {
					// have to adjust for platform, Win needs / after file:
					if (System.getProperty("os.name").toLowerCase().contains("win"))
						url = new URL("file:/" + f.getAbsolutePath());
					else
						url = new URL("file:" + f.getAbsolutePath());
				}

				// This counts as success only when a candidate file exists; otherwise the user is
				// asked below.
				surl = url != null;
			} catch (MalformedURLException mfue) {
				surl = false;
			}
		}

		if (!surl) {
			// no usable url, let the user pick the image file
			url = FigImage.askForImage();
		}
		else if (urlAttr.startsWith("file:")) {
			String uriPart = UriUtil.decode(urlAttr.substring("file:".length(), urlAttr.length()));
			File f = new File(getWorkspace().getPluginFolder(), uriPart);
			if(f.exists()) {
				try {
					url = f.toURI().toURL();  // resolve attached images from the plugin folder
				} catch(MalformedURLException mfue) {
					mfue.printStackTrace();
				}
			}
		}

		setURL(url);

		SElement binary = dtigElement.getChild("Binary");

		// Embedded image data, when present and readable, replaces any image loaded from the url.
		Image img = null;
		// read embedded image data if present
		if (binary != null)
			img = getImage(binary);
		if (img != null)
			fImage = img;
	}

	// ----------------------------------------------------------------------
	public Image getImage(SElement binary) {

		// the data length is read from binaryDataSize
		if (binary.confirmAttribute("dt:dt", "binary.base64")) {
			String val = binary.getText().toString();
			char value[] = val.toCharArray();
			// binaryDataSize must be at most the text length minus one, since the first character
			// is skipped. A larger value throws an index exception that is not caught here.
			int size = binary.getInt("binaryDataSize");

			char b[] = new char[size];

			// the encoded data starts at index 1 of the text
			for (int i = 1; i < (size + 1); i++) {
				b[i - 1] = value[i];
			}

			byte bval[] = Base64Coder.decode(b);
			ByteArrayInputStream bis = new ByteArrayInputStream(bval);
			try {
				// Only ImageIcon, its accessible inner class and int arrays may be resolved. Any
				// other class in the stream throws InvalidClassException, which is caught below
				// and gives null.
				ObjectInputStream ois = new ObjectInputStream(bis) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!name.equals(ImageIcon.class.getName())
								&& !name.equals(ImageIcon.class.getName() + "$AccessibleImageIcon")
								&& !name.equals(int[].class.getName()))
							throw new InvalidClassException(name, "unexpected class in image data");
						return super.resolveClass(desc);
					}
				};
				ImageIcon ii = (ImageIcon) ois.readObject();
				Image image = ii.getImage();
				return image;
			} catch (IOException ioe) {
				ioe.printStackTrace();
			} catch (ClassNotFoundException cee) {
				cee.printStackTrace();
			} catch (IllegalArgumentException iae) {
				iae.printStackTrace();
			}

		}
		return null;
	}

	/**
	 * Writes the image as a serialized ImageIcon, base64 encoded. binaryDataSize is the encoded
	 * character count, which getImage reads back. On any failure the element holds error text
	 * instead of data.
	 */
	protected SElement getImageElement() {
		SElement binary = new SElement("Binary");
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {

			ObjectOutputStream bos2 = new ObjectOutputStream(bos);
			ImageIcon ii = new ImageIcon(fImage);
			bos2.writeObject(ii);
			bos2.flush();
			bos2.close();
			bos.close();

			char[] svg = Base64Coder.encode(bos.toByteArray());

			binary.setAttribute("dt:dt", "binary.base64");
			// hard-coded type declaration
			binary.setAttribute("type", fImage.getClass().toString());
			binary.setInt("width", fImage.getWidth(null));
			binary.setInt("height", fImage.getHeight(null));

			binary.setInt("binaryDataSize", svg.length);

			binary.setText(new String(svg));
		} catch (Exception e) {
			// store the error text in place of the data
			binary.setText("Error: " + e.toString());
		}

		return binary;
	}

	public final URL getURL() {
		return _url;
	}

	public final void setURL(URL url) {
		_url = url;
	}

	@Override
	public SElement getElement() {
		// the image binary data is never written, only the url

		boolean hack = false;

		SElement element = super.getElement();
		// A null url is written as the text "null".
		element.setAttribute("url", "" + _url);

		if (hack) {
			element.addContent(getImageElement());
		}

		return element;
	}

	// ----------------------------------------------------------------------
	@Override
	public final boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		return (infoflags & (ERROR | ALLBITS | FRAMEBITS)) == 0;
	}

	/**
	 * Returns null if the dialog is cancelled or anything fails.
	 */
	public static URL askForImage() {
		URL ret = null;
		try {
			JFileChooser chooser = new JFileChooser();
			String[] ext = new String[] {".jpg", ".gif", ".tif", ".png"};
			chooser.setFileFilter(new ExtensionFileFilter(ext, IMAGE_FILES, true));
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			chooser.setMultiSelectionEnabled(false);
			String userFolder = HomeEnv.getInstance().getUserDocumentsFolder();
			File udf = new File(userFolder);
			if (udf.exists()) {
				//make sure the dir exists
				chooser.setCurrentDirectory(udf);
			}

			File chosen = null;

			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {

				chosen = chooser.getSelectedFile();
				if (chosen == null) {
					chosen = chooser.getSelectedFile();
				}
			}

			if (chosen != null) {
				//now convert the chosen file to a url
				ret = chosen.toURI().toURL();
			}
		} catch (Exception ex) {
			// signal the failure with a sound
			SoundUtil.playSound("clunk");
		}

		return ret;
	}

	@Override
	public void doPaint(Graphics2D g2) {
		// The image is loaded from the url lazily on first paint. This blocks until pending images
		// finish loading, so the draw below has pixels.
		if (fImage == null && _url != null) {
			fImage = UrlUtil.getImage(_url, getParentEditor().getAwtComponentDeep());
			UrlUtil.waitForImages();
		}
		if (fImage != null) {
			g2.drawImage(fImage, getX(), getY(), getWidth(), getHeight(), this);
		} else {
			g2.setColor(getFillColor());
			g2.fillRect(getX(), getY(), getWidth(), getHeight());
		}
	}

	protected transient Image fImage;
	protected URL _url;
}
