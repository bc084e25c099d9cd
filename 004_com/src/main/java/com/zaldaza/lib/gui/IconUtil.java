/*
 * Locates, loads and converts the application's icons. Raster images are resolved under an images
 * directory, first through the context class loader and then from the file system, and gif is the
 * default extension for bare names. Vector icons come as ResizableIcon classes: the make methods
 * create one per call, and a debug browser finds them by scanning two icon packages on the class
 * path. iconToImage and constrainSize turn any Icon into a bitmap. The public static fields hold
 * shared icons and a cursor, and loadSecondaryIcons fills in some of them when it is called.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.lib.ResourceUtil;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.file.FileUtil;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.edit_select_all;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.font_x_generic;
import com.zaldaza.lib.gui.icons.FJImageIcon;
import com.zaldaza.lib.gui.icons.SimpleResizableIcon;
import com.zaldaza.lib.gui.icons.bd_icon;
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
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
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

public class IconUtil extends ResourceUtil {

    /**
     * Extension added by getIcon(String), and by getImage when the name has none.
     */
    private static final String EXT = "gif";
    /**
     * image dir
     */
    private static final String IMAGE_DIR = "images";
    /**
     * These shared icons stay null until they are assigned; within this class, only the ones set
     * in loadSecondaryIcons get a value.
     */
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
     * Filled by loadSecondaryIcons with one entry per available country code; loading the same
     * code again replaces its earlier entry.
     */
    public static HashMap<String, ImageIcon> flagIcons = new HashMap<String, ImageIcon>();
    public static ImageIcon rightIcon;
    public static ImageIcon leftIcon;
    public static ImageIcon downIcon;
    public static ImageIcon upIcon;
    public static ImageIcon rightIconX;
    public static ImageIcon leftIconX;
    public static ImageIcon downIconX;
    public static ImageIcon upIconX;
    public static ImageIcon rightIconOff;
    public static ImageIcon leftIconOff;
    public static ImageIcon downIconOff;
    public static ImageIcon upIconOff;
    public static ImageIcon[] rightSet = {rightIcon, rightIconX, rightIconOff};
    public static ImageIcon[] leftSet = {leftIcon, leftIconX, leftIconOff};
    public static ImageIcon collapsedIcon;
    public static ImageIcon expandedIcon;
    public static ImageIcon disclosureOpenIcon;
    public static ImageIcon disclosureClosedIcon;
    public static ImageIcon adjustUpIcon;
    public static ImageIcon adjustDownIcon;
    /**
     * Placeholder built once at class load with top ribbon priority and a 32 by 32 size; every
     * caller shares this one instance.
     */
    public static ResizableIcon dummyIcon = new SimpleResizableIcon(RibbonElementPriority.TOP, 32, 32);
    public static ImageIcon key16Icon;
    public static ImageIcon func16Icon;
    public static ImageIcon sum16Icon;
    public static ImageIcon ninJoIcon;
    public static ImageIcon batchButtonA;
    public static ImageIcon batchButtonB;

    /**
     * A null or empty subdir means the name is looked up directly under the images root. Otherwise
     * subdir and name are joined with the platform separator, which getFullyNamedIcon turns back
     * into a slash for the class path lookup.
     */
    public static ImageIcon getIcon(String subdir, String name) {
        ImageIcon file = null;
        if (subdir == null || subdir.length() == 0)
            return getIcon(name);
        file = getIcon(subdir + File.separator + name);
        return file;
    }

    /**
     * Example: getIcon("etc/adjustup") asks getFullyNamedIcon for "etc/adjustup.gif", which
     * becomes the resource name "images/etc/adjustup.gif".
     */
    public static ImageIcon getIcon(String name) {
        return getFullyNamedIcon(name + '.' + EXT);
    }

    public static Icon getLinkIcon() {
        return FensaZaSmallIcon;
    }

    // Update the button icon by instantiating a new one
    public static void reinstantiateCommandButtonIcon(JCommandButton button) {
        try {
            if (button != null && button.getIcon() != null) {
                // Needs an accessible no-argument constructor on the icon's class. The new icon
                // starts in that constructor's default state, so no state of the old icon is
                // carried over. Any failure, including a class that is not a ResizableIcon, is
                // printed and the button keeps its old icon.
                button.setIcon((ResizableIcon) button.getIcon().getClass().newInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPath(String name) {
        String path = null;
        try {
            // Gives a file URI resolved against the working directory; the result is null only if
            // building it throws.
            path = new File(IMAGE_DIR + File.separator + name).toURI().toString();
        } catch (Exception e) {
            System.err.println("getPath failed");
        }
        return path;
    }

    public static Image getImage(String name) {
        Image image = null;
        try {


            String path = IMAGE_DIR + File.separator + name;
            // The dot check covers the whole path, so a dot in a subdirectory name also stops the
            // extension from being added.
            if (!path.contains(".")) // add the extension if there isn't one
                path += "." + EXT;
            // Toolkit loads the image lazily, so a missing file is not reported at this point.
            image = Toolkit.getDefaultToolkit().getImage(new File(path).toURI().toURL());

        } catch (Exception e) {
            System.err.println("getImage failed");
        }
        return image;
    }

    public static Image resizableIconToImage(ResizableIcon icon, int width,
                                             int height) {
        // Sets the size on the caller's icon itself before painting, so the icon keeps the new
        // dimension afterwards.
        icon.setDimension(new Dimension(width, height));
        return iconToImage(icon);
    }

    public static Image iconToImage(Icon icon) {
        int w = icon.getIconWidth();
        int h = icon.getIconHeight();
        // An icon that reports no width or height, such as an ImageIcon whose image failed to
        // load, gives null instead of an empty image.
        if (w < 1 || h < 1) {
            return null;
        }
        @SuppressWarnings("unused")
        Object localobject = null;
        BufferedImage localBufferedImage = null;
        // A headless environment has no screen device to ask, so a plain BufferedImage is made;
        // otherwise the image matches the default screen's configuration.
        if (GraphicsEnvironment.isHeadless()) {
            localBufferedImage = new BufferedImage(w, h, 3);
        } else {
            GraphicsConfiguration localGraphicsConfiguration = GraphicsEnvironment
                    .getLocalGraphicsEnvironment().getDefaultScreenDevice()
                    .getDefaultConfiguration();
            localBufferedImage = localGraphicsConfiguration
                    .createCompatibleImage(w, h, 3);
        }
        Graphics2D localGraphics2D = localBufferedImage.createGraphics();
        // Painted at the origin with a null component, so the icon's paint code must accept a null
        // component.
        icon.paintIcon(null, localGraphics2D, 0, 0);
        localGraphics2D.dispose();
        return localBufferedImage;
    }

    public static ImageIcon getFullyNamedIcon(String resourcePath) {
        // The path is lowercased, so files must be stored in lower case to be found wherever
        // lookup is case-sensitive, as it is for class path resources.
        String resourcePath2 = resourcePath.toLowerCase().replace("/", File.separator);
        String imageDir = "images";

        String path2 = imageDir + File.separator + resourcePath2;
        ImageIcon icon = null;
        // Class loader names use forward slashes, so separators are turned back into slashes: on
        // Windows images\etc\a.gif becomes images/etc/a.gif.
        String resourceName = path2.replace("\\", "/");
        URL resource = Thread.currentThread().getContextClassLoader().getResource(resourceName);
        icon = resource != null ? new ImageIcon(resource) : null;

        // The file system fallback resolves path2 against the working directory.
        if (icon == null) // try to look in the filesystem
        {
            try {
                icon = new ImageIcon(path2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An errored load is only logged; the icon is still returned, and it reports a width and
        // height of -1.
        if (icon.getImageLoadStatus() == MediaTracker.ERRORED) {
            System.err.println("Failed to load image = " + path2);
        }
        return icon;
    }

    public static ResizableIcon png(String name) {
        // The name is given without an extension. The PNG is converted through iconToImage and the
        // resulting bitmap is wrapped as a ResizableIcon.
        return new FJImageIcon(iconToImage(IconUtil
                .getFullyNamedIcon(FileUtil.concat("png", name + ".png"))));
    }

    @Deprecated
    public static void loadSecondaryIcons() {
        // Each flag is looked up as flags/<code>.png. A missing file still produces a map entry,
        // because the file system fallback returns an icon even when its load fails.
        for (String code : Intl.getInstance().getAvailableCountries()) {
            ImageIcon icon = getFullyNamedIcon("flags" + File.separator + code + ".png");
            flagIcons.put(code, icon);
        }
        adjustUpIcon = getIcon("etc/adjustup");
        adjustDownIcon = getIcon("etc/adjustdown");

        collapsedIcon = getIcon("workspace/collapsed");
        expandedIcon = getIcon("workspace/expanded");
        disclosureOpenIcon = getFullyNamedIcon("workspace/discopen.png");
        disclosureClosedIcon = getFullyNamedIcon("workspace/discclosed.png");
        /*
          * Move freq cursor
          */
        moveFreqCursor = Toolkit.getDefaultToolkit().createCustomCursor(
                getIcon("movefreqcursor").getImage(), new Point(16, 2),
                "move frequency");
    }

    /**
     * Debug browser that lists every resizable icon found on the class path, one numbered row
     * each, in a frame with a preferred size of 500 by 800.
     */
    public static void popIconDialog() {
        JFrame f = new JFrame("All Icon Debug Browser");

        ArrayList<JLabel> list = new ArrayList<JLabel>();
        try {
            // If the scan throws, the trace is printed and the frame opens with no rows.
            list = IconUtil.getAllResizableIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Container c = f.getContentPane();
        c.setLayout(new BoxLayout(c, BoxLayout.PAGE_AXIS));

        // The default content pane becomes the view inside the scroll pane, and the scroll pane
        // then takes its place as the content pane, so the rows added to c scroll.
        JScrollPane scrollpane = new JScrollPane(c);
        f.setPreferredSize(new Dimension(500, 800));
        int i = 1;
        for (JLabel lab : list) {
            c.add(new HBox(new JLabel("" + (i++)), Box.createRigidArea(BoxConstants.COMPONENT_SPACE), lab));
        }
        f.setContentPane(scrollpane);
        f.pack();
        f.setIconImages(ApplicationInfo.getApplication().getCornerIconImages());
        f.setVisible(true);
    }

    /**
     * Scans both packages and creates each class through its no-argument constructor. Only
     * ResizableIcon instances are kept, each sized 72 by 72 and labelled with its toString text.
     */
    public static ArrayList<JLabel> getAllResizableIcons() throws IOException, ClassNotFoundException, IllegalAccessException {

        Dimension dim = new Dimension(72, 72);
        JLabel label;
        ArrayList<JLabel> list = new ArrayList<JLabel>();

        ArrayList<Class> classes = new ArrayList<Class>();


        String packageName = "com.zaldaza.lib.gui.icons";

        List<File> dirs2 = getResourcesForPackage(packageName);

        for (File directory : dirs2) {

            classes.addAll(findClasses(directory, packageName));


        }

        packageName = "com.zaldaza.lib.gui.flamingoTest.svg.transcoded";
        List<File> dirs3 = getResourcesForPackage(packageName);

        for (File directory : dirs3) {

            classes.addAll(findClasses(directory, packageName));


        }

        for (Class class1 : classes) {

            Object inst;
            try {
                // Abstract classes, interfaces and classes without a no-argument constructor throw
                // InstantiationException; their class name is printed and the loop moves on. An
                // IllegalAccessException ends the whole scan.
                inst = class1.newInstance();
                if (inst instanceof ResizableIcon) {
                    label = new JLabel(inst.toString());
                    ResizableIcon rs = ((ResizableIcon) inst);
                    rs.setDimension(dim);
                    label.setIcon(rs);
                    list.add(label);
                }
            } catch (InstantiationException e) {
                System.out.println(class1.getName());
            }
        }


        return list;
    }

    private static List<File> getResourcesForPackage(String packageName) throws IOException {

        // Dots become slashes because class loader resources are slash-separated; each class path
        // entry that contains the package yields one URL.
        Enumeration<URL> resources = Thread.currentThread()
                .getContextClassLoader().getResources(packageName.replace('.', '/'));
        List<File> dirs = new ArrayList<File>();
        while (resources.hasMoreElements()) {
            URL resource = resources.nextElement();

            // Only %20 is decoded from the URL path. A package inside a jar yields a path that is
            // not an existing file, so findClasses returns nothing for it.
            dirs.add(new File(resource.getPath().replace("%20", " ")));
        }
        return dirs;
    }

    private static List<Class> findClasses(File directory, String packageName)
            throws ClassNotFoundException {
        List<Class> classes = new ArrayList<Class>();
        // A directory that does not exist gives an empty list rather than an error.
        if (!directory.exists()) {
            return classes;
        }
        File[] files = directory.listFiles();
        for (File file : files) {

            if (file.isDirectory()) {
                assert !file.getName().contains(".");
                // Subdirectories are walked recursively as subpackages: a directory sub under
                // package p is scanned as p.sub.
                classes.addAll(findClasses(file, packageName + "." + file.getName()));
            } else if (file.getName().endsWith(".class")) {
                // Cuts the six characters of ".class" to get the class name. Nested classes stored
                // in files such as A$1.class are loaded too, and Class.forName also initializes
                // each class.
                classes.add(Class.forName(packageName + '.' + file.getName().substring(0, file.getName().length() - 6)));
            }
        }
        return classes;
    }

    public static ImageIcon constrainSize(Icon baseIcon, int value,
                                          boolean constrainHeight, Component c) {

        // Floats keep the ratio from being truncated before the final cast: a 64 by 32 icon
        // constrained to height 16 becomes 16 / 32 * 64 = 32 pixels wide.
        float w = baseIcon.getIconWidth();
        float h = baseIcon.getIconHeight();
        float newWidth;
        float newHeight;

        if (constrainHeight) {
            newHeight = value;
            newWidth = value / h * w;
        } else {
            newWidth = value;
            newHeight = value / w * h;
        }
        Image image;
        // An ImageIcon already holds an image. Any other icon is first painted at its own size
        // into an ARGB buffer and then scaled.
        if (baseIcon instanceof ImageIcon) {
            image = ((ImageIcon) baseIcon).getImage();
        } else {
            image = new BufferedImage((int) w, (int) h,
                    BufferedImage.TYPE_INT_ARGB);
            baseIcon.paintIcon(c, image.getGraphics(), 0, 0);
        }
        // getScaledInstance returns a lazily scaled image, and the target sizes are truncated to
        // whole pixels.
        Image newImage = image.getScaledInstance((int) newWidth,
                (int) newHeight, Image.SCALE_SMOOTH);

        return new ImageIcon(newImage);
    }

    /**
     * Each make method returns a new instance per call, so resizing one caller's icon leaves other
     * callers' icons alone. Some pairs, such as the two font methods, use the same icon class.
     */
    public ResizableIcon makeSaveIcon() {
        return new ws_doc_save();
    }

    public ResizableIcon makeSaveAsIcon() {
        return new save_as();
    }

    public ResizableIcon makeExportWorkspaceIcon() {
        return new ws_export();
    }

    public ResizableIcon makePrintIcon() {
        return new print();
    }

    public ResizableIcon makeHomeIcon() {
        return new fj_home();
    }

    public ResizableIcon makeDocumentIcon() {
        return new ws_doc_new();
    }

    public ResizableIcon makeOpenIcon() {
        return new ws_doc_open();
    }

    public ResizableIcon makeQuitIcon() {
        return new ws_doc_quit();
    }

    public ResizableIcon makeHelpIcon() {
        return new fj_help();
    }

    public ResizableIcon makeCutIcon() {
        return new edit_cut();
    }

    public ResizableIcon makeCopyIcon() {
        return new edit_copy();
    }

    public ResizableIcon makePasteIcon() {
        return new ws_edit_paste();
    }

    public ResizableIcon makeClearIcon() {
        return new ws_clear();
    }

    public ResizableIcon makeSelectAllIcon() {
        return new edit_select_all();
    }

    public ResizableIcon makeUndoIcon() {
        return new edit_undo();
    }

    public ResizableIcon makeRedoIcon() {
        return new edit_redo();
    }

    public ResizableIcon makeNavRightIcon() {
        return new FJNavRightIcon();
    }

    public ResizableIcon makeNavLeftIcon() {
        return new FJNavLeftIcon();
    }

    public ResizableIcon makeEditFontIcon() {
        return new font_x_generic();
    }

    public ResizableIcon makeFontSizeIcon() {
        return new font_x_generic();
    }

    public ResizableIcon makePrefsIcon() {
        return new ws_settings();
    }

    public ResizableIcon makeOpenFromEnvoyIcon() {
        return new bd_icon();
    }

    public ResizableIcon makeSaveToEnvoyIcon() {
        return new bd_icon();
    }


}
