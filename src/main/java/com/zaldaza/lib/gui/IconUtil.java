/*
 * Loads GIF and PNG images from an "images" folder, looking them up on the context class loader
 * first and then on the file system, and converts Swing icons and Flamingo ResizableIcons into
 * raster images or rescaled ImageIcons. The public static icon fields and the cursor are shared
 * across the program, and loadSecondaryIcons fills some of them. A debug path scans two icon
 * packages on the class path, creates an instance of each class it finds, and shows every
 * ResizableIcon in a scrolling frame. The instance make*Icon methods return a new icon object on
 * each call.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.ResourceUtil;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.edit_select_all;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.font_x_generic;
import com.zaldaza.lib.gui.icons.FJImageIcon;
import com.zaldaza.lib.gui.icons.SimpleResizableIcon;
import com.zaldaza.lib.gui.icons.edit_copy;
import com.zaldaza.lib.gui.icons.edit_cut;
import com.zaldaza.lib.gui.icons.edit_redo;
import com.zaldaza.lib.gui.icons.edit_undo;
import com.zaldaza.lib.gui.icons.fj_help;
import com.zaldaza.lib.gui.icons.fj_home;
import com.zaldaza.lib.gui.icons.print;
import com.zaldaza.lib.gui.icons.save_as;
import com.zaldaza.lib.gui.icons.ws_clear;
import com.zaldaza.lib.gui.icons.ws_doc_new;
import com.zaldaza.lib.gui.icons.ws_doc_open;
import com.zaldaza.lib.gui.icons.ws_doc_quit;
import com.zaldaza.lib.gui.icons.ws_doc_save;
import com.zaldaza.lib.gui.icons.ws_edit_paste;
import com.zaldaza.lib.gui.icons.ws_export;
import com.zaldaza.lib.gui.icons.ws_settings;
import com.zaldaza.lib.i18n.Intl;
import com.zaldaza.lib.ribbon.view.FJNavLeftIcon;
import com.zaldaza.lib.ribbon.view.FJNavRightIcon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

public class IconUtil extends ResourceUtil
{
	/**
	 * Extension that getIcon always appends, and that getImage appends when the name has no dot.
	 */
	private static final String EXT = "gif";
	private static final String IMAGE_DIR = "images";

	public static ImageIcon firstIcon;
	public static ImageIcon lastIcon;
	public static ImageIcon firstIconX;
	public static ImageIcon lastIconX;
	public static ImageIcon firstIconOff;
	public static ImageIcon lastIconOff;

	public static ImageIcon FensaZaSmallIcon;
	public static ImageIcon chrome_intro;

	public static ImageIcon GraphWinBkgrnd;
	public static ImageIcon raindanceWatermark;
	public static ImageIcon raindance_intro;

	public static Cursor moveFreqCursor;

	/**
	 * Flag icons keyed by the country strings from Intl; loadSecondaryIcons adds one entry per
	 * country.
	 */
	public static HashMap<String, ImageIcon> flagIcons = new HashMap<>();

	public static ImageIcon rightIcon;
	public static ImageIcon leftIcon;
	public static ImageIcon downIcon;
	public static ImageIcon upIcon;

	//versions for flashing / attention to be called (they may need selected state)
	public static ImageIcon rightIconX;
	public static ImageIcon leftIconX;
	public static ImageIcon downIconX;
	public static ImageIcon upIconX;

	//versions for disabled components
	public static ImageIcon rightIconOff;
	public static ImageIcon leftIconOff;
	public static ImageIcon downIconOff;
	public static ImageIcon upIconOff;

	public static ImageIcon[] rightSet = {rightIcon, rightIconX, rightIconOff};
	public static ImageIcon[] leftSet = {leftIcon, leftIconX, leftIconOff};

	/**
	 * plus and minus style icons
	 */

	public static ImageIcon collapsedIcon;
	public static ImageIcon expandedIcon;

	// disclosure open and closed icons
	public static ImageIcon disclosureOpenIcon;
	public static ImageIcon disclosureClosedIcon;

	public static ImageIcon adjustUpIcon;
	public static ImageIcon adjustDownIcon;

	/**
	 * Shared 32x32 placeholder; being a single object, any resize by one user is seen by every
	 * user.
	 */
	public static ResizableIcon dummyIcon = new SimpleResizableIcon(RibbonElementPriority.TOP, 32, 32);

	public static ImageIcon key16Icon;
	public static ImageIcon func16Icon;
	public static ImageIcon sum16Icon;
	public static ImageIcon ninJoIcon;

	public static ImageIcon batchButtonA;
	public static ImageIcon batchButtonB;

	/**
	 * return the name of the icon given the folder and filename
	 * it will look for file = something.extension
	 *
	 * @param folder   - the name of the folder the icon is in
	 * @param iconname - the name of the icon
	 * @return - the icon
	 */
	public static ImageIcon getIcon(String folder, String iconname)
	{
		// A null or empty folder falls back to the one-argument form, so the path never starts
		// with a separator; for example ("etc", "adjustup") becomes "etc" + separator +
		// "adjustup.gif".
		if (folder == null || folder.length() == 0)
			return getIcon(iconname); // if not specified just assume top directory of the images folder
		return getFullyNamedIcon(folder + File.separator + iconname + '.' + EXT);
	}

	/**
	 * get the icon with just the icon name assuming it is in the top directory of the IMAGE_DIR folder
	 *
	 * @param name - the name of the icon
	 * @return - the icon
	 */
	public static ImageIcon getIcon(String name)
	{
		// The extension is always added, so a name that already ends in ".png" becomes
		// "x.png.gif"; use getFullyNamedIcon for non-GIF files.
		return getFullyNamedIcon(name + '.' + EXT);
	}

	public static Icon getLinkIcon()
	{
		return FensaZaSmallIcon;
	}

	/**
	 * Swaps the button's icon for a new instance of the same class, built with its no-argument
	 * constructor. A null button or a missing icon is a no-op, and any reflective failure is
	 * printed while the old icon stays in place.
	 */
	public static void reinstantiateCommandButtonIcon(JCommandButton button)
	{
		try
		{
			if (button == null || button.getIcon() == null)
				return;

			ResizableIcon icon = button.getIcon();

			Class<? extends ResizableIcon> clazz = icon.getClass();

			button.setIcon(clazz.newInstance());

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static String getPath(String filename)
	{
		String path = null;
		try
		{
			// Builds a relative "file:" URL string that resolves against the working directory;
			// unlike getImage, no extension is added.
			path = "file:" + IMAGE_DIR + File.separator + filename;
		}
		catch (Exception ex)
		{
			System.err.println("getPath failed");
		}
		return path;
	}

	/**
	 * get image for the specified filename
	 *
	 * @param filename -  the name of the file
	 * @return - the image or null on error
	 */
	public static Image getImage(String filename)
	{
		Image img = null;
		try
		{
			String path = "file:" + IMAGE_DIR + File.separator + filename;

			// Only a dot in the filename can stop the default, since the prefix has none; "logo"
			// becomes "file:images/logo.gif", while "logo.png" is left as is.
			if (!path.contains("."))
				path += "." + EXT;

			// A malformed URL is caught below and the method returns null.
			img = Toolkit.getDefaultToolkit().getImage(new URL(path));
		}
		catch (Exception ex)
		{
			System.err.println("getImage failed");
		}

		return img;
	}

	/**
	 * @param icon - the icon to convert
	 * @param w    - the desired width
	 * @param h    - the desired height
	 * @return - the converted image
	 */
	public static Image resizableIconToImage(ResizableIcon icon, int w, int h)
	{
		// Resizes the caller's icon in place, so it keeps the new dimension after this returns.
		icon.setDimension(new Dimension(w, h));
		return iconToImage(icon);  // Returns a BufferedImage.
	}

	//-------------------------------------------------------------------------------
	public static Image iconToImage(Icon icon)
	{
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		// An icon with no size (for example one whose image failed to load) yields null instead of
		// a zero-sized buffer, which BufferedImage would reject.
		if (w < 1 || h < 1)
			return null;
		BufferedImage image = null;
		// Headless environments have no screen device, so a plain premultiplied ARGB buffer is
		// used; otherwise the image matches the default screen's format with full alpha.
		if (GraphicsEnvironment.isHeadless()) image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB_PRE);
		else
			image = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().createCompatibleImage(w, h,
				Transparency.TRANSLUCENT);
		Graphics2D g = image.createGraphics();
		// Paints at the origin with no component, then disposes the graphics to release its
		// resources.
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		return image;
	}

	//-------------------------------------------------------------------------------
	public static ImageIcon getFullyNamedIcon(String iconname)
	{
		// Normalize case and path separators
		iconname = iconname.toLowerCase().replace("/", File.separator);

		ImageIcon ic = null;
		// Because the name is lowercased first, "Flags/DE.PNG" becomes "images/flags/de.png" (with
		// the platform separator).
		String path = IMAGE_DIR + File.separator + iconname;
		String resPath = null;

		// Class-loader resource names always use '/', so a Windows separator introduced above must
		// be turned back before the lookup.
		resPath = path.replace("\\", "/");
		URL url = Thread.currentThread().getContextClassLoader().getResource(resPath);
		if (url != null) ic = new ImageIcon(url);
		// File-system fallback relative to the working directory; ImageIcon does not throw for a
		// missing file but records an error status, which is checked below.
		if (ic == null)
		{
			try
			{
				ic = new ImageIcon(path);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// A load failure is only logged; the caller still receives the ImageIcon object.
		if (ic.getImageLoadStatus() == MediaTracker.ERRORED)
		{
			System.err.println("Failed to load image = " + path);
		}
		return ic;
	}

	public static ResizableIcon png(String filename)
	{
		// Loads "png/<filename>.png" under the images folder, paints it into a raster image, and
		// wraps that as a ResizableIcon.
		return new FJImageIcon(iconToImage(getFullyNamedIcon(FileUtil.concat("png", filename + ".png"))));
	}

	/**
	 * Load icons that may not be needed in the splash screens or other important areas
	 */
	@Deprecated
	public static void loadSecondaryIcons()
	{
		// One flag per available country, read from "flags/<country>.png".
		for (String str : Intl.getInstance().getAvailableCountries())
		{
			flagIcons.put(str, getFullyNamedIcon("flags" + File.separator + str + ".png"));
		}

		adjustUpIcon = getIcon("etc/adjustup");
		adjustDownIcon = getIcon("etc/adjustdown");

		collapsedIcon = getIcon("workspace/collapsed");
		expandedIcon = getIcon("workspace/expanded");

		disclosureOpenIcon = getFullyNamedIcon("workspace/discopen.png");
		disclosureClosedIcon = getFullyNamedIcon("workspace/discclosed.png");

		// The point (16, 2) is the hotspot: the pixel of the cursor image that marks the pointer
		// position.
		moveFreqCursor = Toolkit.getDefaultToolkit().createCustomCursor(getIcon("movefreqcursor").getImage(), new Point(16, 2), "move frequency");
	}

	public static void popIconDialog()
	{
		JFrame debugFrame = new JFrame("All Icon Debug Browser");

		ArrayList<JLabel> components = new ArrayList<>();
		try
		{
			// If the class scan fails, the error is printed and the frame still opens with an
			// empty list.
			components = getAllResizableIcons();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		Container content = debugFrame.getContentPane();
		content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
		// The original content panel is wrapped in a scroll pane, which then becomes the content
		// pane, so the long icon list scrolls inside the 500x800 frame.
		JScrollPane scrollPane = new JScrollPane(content);
		debugFrame.setPreferredSize(new Dimension(500, 800));

		int i = 1;
		for (JLabel l : components)
		{
			// Each row shows a running number starting at 1, a spacer and the icon label.
			content.add(new HBox(new JLabel(i++ + ""), Box.createRigidArea(BoxConstants.COMPONENT_SPACE), l));
		}

		debugFrame.setContentPane(scrollPane);
		debugFrame.pack();

		debugFrame.setIconImages(ApplicationInfo.getApplication().getCornerIconImages());

		debugFrame.setVisible(true);
	}

	/**
	 * Collects every class in the two icon packages and their subpackages, instantiates each
	 * through its no-argument constructor, and keeps those that are ResizableIcons, sized to 72x72
	 * and labeled with their toString. Classes that cannot be instantiated, such as interfaces or
	 * abstract classes, have their names printed and are skipped; an IllegalAccessException ends
	 * the whole scan.
	 */
	public static ArrayList<JLabel> getAllResizableIcons() throws IOException, ClassNotFoundException, IllegalAccessException
	{
		Dimension dim = new Dimension(72, 72);
		ArrayList<JLabel> components = new ArrayList<>();

		ArrayList<Class> allClasses = new ArrayList<>();
		String pkg = "com.zaldaza.lib.gui.icons";
		for (File directory : getResourcesForPackage(pkg))
		{
			allClasses.addAll(findClasses(directory, pkg));
		}
		pkg = "com.zaldaza.lib.gui.flamingoTest.svg.transcoded";
		for (File directory : getResourcesForPackage(pkg))
		{
			allClasses.addAll(findClasses(directory, pkg));
		}

		for (Class c : allClasses)
		{
			try
			{
				Object resizable = c.newInstance();
				if (resizable instanceof ResizableIcon)
				{
					JLabel icon = new JLabel(resizable.toString());
					ResizableIcon ric = (ResizableIcon) resizable;
					ric.setDimension(dim);
					icon.setIcon(ric);
					components.add(icon);
				}
			}
			catch (InstantiationException insEx)
			{
				System.out.println(c.getName());
			}
		}
		return components;
	}

	/**
	 * Turns each class-path URL for the package into a File, decoding only "%20". A package inside
	 * a jar gives a path that does not exist as a directory, so findClasses returns nothing for
	 * it.
	 */
	private static List<File> getResourcesForPackage(String packageName) throws IOException
	{
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		String path = packageName.replace('.', '/');

		Enumeration<URL> resources = classLoader.getResources(path);
		List<File> dirs = new ArrayList<File>();

		while (resources.hasMoreElements())
		{
			URL resource = resources.nextElement();
			dirs.add(new File(resource.getPath().replace("%20", " ")));
		}
		return dirs;
	}

	/**
	 * Walks the directory recursively, extending the package name with each subdirectory's name.
	 */
	private static List<Class> findClasses(File directory, String packageName) throws ClassNotFoundException
	{
		List<Class> classes = new ArrayList<>();
		if (!directory.exists())
		{
			return classes;
		}

		for (File file : directory.listFiles())
		{
			if (file.isDirectory())
			{
				assert !file.getName().contains(".");
				classes.addAll(findClasses(file, packageName + "." + file.getName()));
			}
			else if (file.getName().endsWith(".class"))
			{
				// Dropping the six characters of ".class" turns "edit_copy.class" into
				// "edit_copy"; Class.forName also initializes the class it loads.
				classes.add(Class.forName(packageName + '.' + file.getName().substring(0, file.getName().length() - 6)));
			}
		}
		return classes;
	}

	// Scale an icon so its height (isHeight) or width equals max, keeping the aspect ratio
	public static ImageIcon constrainSize(Icon icon, int max, boolean isHeight, Component comp)
	{
		// Floats avoid integer division. For a 32x16 icon with max 8 and isHeight true, resizeW =
		// 8 / 16 * 32 = 16, giving 16x8.
		float width = icon.getIconWidth();
		float height = icon.getIconHeight();
		float resizeW = max;
		float resizeH = max;
		if (isHeight)
			resizeW = resizeH / height * width;
		else
			resizeH = resizeW / width * height;
		Image img;
		// An ImageIcon's own image is reused; any other icon is first painted into an ARGB buffer
		// of its own size.
		if (icon instanceof ImageIcon) img = ((ImageIcon) icon).getImage();
		else
		{
			img = new BufferedImage((int) width, (int) height, BufferedImage.TYPE_INT_ARGB);
			icon.paintIcon(comp, img.getGraphics(), 0, 0);
		}
		// The casts truncate fractional sizes, and the scaled image is produced lazily by AWT.
		img = img.getScaledInstance((int) resizeW, (int) resizeH, java.awt.Image.SCALE_SMOOTH);
		return new ImageIcon(img);
	}

	//----------------------vvv--New-Icon-Getters--vvv----------------------

	public ResizableIcon makeSaveIcon()
	{
		// Each getter returns a new object, so callers can resize their copy without affecting
		// others.
		return new ws_doc_save();
	}

	public ResizableIcon makeSaveAsIcon()
	{
		return new save_as();
	}

	public ResizableIcon makeExportWorkspaceIcon()
	{
		return new ws_export();
	}

	public ResizableIcon makePrintIcon()
	{
		return new print();
	}

	public ResizableIcon makeHomeIcon()
	{
		return new fj_home();
	}

	public ResizableIcon makeDocumentIcon()
	{
		return new ws_doc_new();
	}

	public ResizableIcon makeOpenIcon()
	{
		return new ws_doc_open();
	}

	public ResizableIcon makeQuitIcon()
	{
		return new ws_doc_quit();
	}

	public ResizableIcon makeHelpIcon()
	{
		return new fj_help();
	}

	//Icon for the edit Cut action
	public ResizableIcon makeCutIcon()
	{
		return new edit_cut();
	}

	//Icon for the edit Copy action
	public ResizableIcon makeCopyIcon()
	{
		return new edit_copy();
	}

	//Icon for the edit Paste action
	public ResizableIcon makePasteIcon()
	{
		return new ws_edit_paste();
	}

	//Icon for the Clear action
	public ResizableIcon makeClearIcon()
	{
		return new ws_clear();
	}

	//Icon for the Select All action
	public ResizableIcon makeSelectAllIcon()
	{
		return new edit_select_all();
	}

	//Icon for the edit Undo action
	public ResizableIcon makeUndoIcon()
	{
		return new edit_undo();
	}

	//Icon for the edit Redo action
	public ResizableIcon makeRedoIcon()
	{
		return new edit_redo();
	}

	//Icon for navigating forward
	public ResizableIcon makeNavRightIcon()
	{
		return new FJNavRightIcon();
	}

	//Icon for navigating backward
	public ResizableIcon makeNavLeftIcon()
	{
		return new FJNavLeftIcon();
	}

	public ResizableIcon makeEditFontIcon()
	{
		return new font_x_generic();
	}

	public ResizableIcon makeFontSizeIcon()
	{
		// Returns the same icon class as makeEditFontIcon.
		return new font_x_generic();
	}

	public ResizableIcon makePrefsIcon()
	{
		return new ws_settings();
	}

	//----------------------^^^--New-Icon-Getters--^^^----------------------
}
