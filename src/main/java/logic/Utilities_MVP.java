package logic;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigFactory;
import com.zaldaza.layout.presentation.FigImage;

import java.awt.Desktop;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Helpers of the plugin: run names, showing a result folder, and putting result images on a
 * layout of the workspace.
 */
public class Utilities_MVP {

    private static final String SALT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Space around and between the figures placed on a layout, in layout pixels. */
    private static final int MARGIN = 20;
    /** Height kept for the label above the images. */
    private static final int LABEL_SPACE = 40;

    /**
     * A random string of the given length of capital letters and digits, to tell runs and their
     * folders apart.
     */
    public static String getSaltString(int length) {
        StringBuilder salt = new StringBuilder(length);
        while (salt.length() < length) {
            salt.append(SALT_CHARS.charAt(RANDOM.nextInt(SALT_CHARS.length())));
        }
        return salt.toString();
    }

    /**
     * Shows the folder in the system's file browser.
     *
     * @throws IOException when the folder is missing or the system offers no file browser
     */
    public static void openFolder(File folder) throws IOException {
        if (folder == null || !folder.isDirectory()) {
            throw new IOException("No folder " + folder);
        }
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            throw new IOException("Cannot show folder " + folder.getAbsolutePath() + " on this system");
        }
        Desktop.getDesktop().open(folder);
    }

    /**
     * Places the images, then the legends, on a layout of the sample's workspace under the label,
     * perRow figures to a row. Files that are missing or empty are left out. The layout editor is
     * changed on the event thread, after this returns.
     *
     * @param newLayout  whether the figures go on a new layout named after the label (otherwise on
     *                   the current layout, or a new one when there is none)
     * @param showEditor whether the layout editor window is brought up
     * @throws MalformedURLException when a file has no URL form
     */
    public static void addLabeledImagetoLE(List<File> legends, List<File> images, Sample sample, String label,
            int perRow, boolean newLayout, boolean showEditor) throws MalformedURLException {
        // The URLs are taken now: the callers clear their lists once this returns.
        final List<URL> urls = new ArrayList<>();
        for (File f : images) {
            if (f.length() > 0) {
                urls.add(f.toURI().toURL());
            }
        }
        for (File f : legends) {
            if (f.length() > 0) {
                urls.add(f.toURI().toURL());
            }
        }
        final Workspace workspace = sample.getWorkspace();
        final int columns = Math.max(1, perRow);
        SwingUtilities.invokeLater(() -> {
            LEditor le = workspace.getLayoutEditor();
            if (showEditor && !le.getExplorerFrame().isShowing()) {
                le.show();
            }
            if (newLayout || le.getCurLayout() == null) {
                le.doNewTemplate();
                le.getCurLayout().setName(label);
                le.changeDisplayedTemplate();
            }
            LayoutEditor editor = le.getEditor();

            Fig title = FigFactory.makeFigSimpleFjmlText(editor, label, false);
            title.setLocation(MARGIN, MARGIN);
            editor.addFig(title, false);

            int x = MARGIN;
            int y = MARGIN + LABEL_SPACE;
            int rowHeight = 0;
            int column = 0;
            for (URL url : urls) {
                FigImage fig = FigFactory.makeFigImage(new Point(x, y), url, editor);
                if (fig == null) {
                    continue;
                }
                editor.addFig(fig, false);
                rowHeight = Math.max(rowHeight, fig.getHeight());
                if (++column == columns) {
                    column = 0;
                    x = MARGIN;
                    y += rowHeight + MARGIN;
                    rowHeight = 0;
                } else {
                    x += fig.getWidth() + MARGIN;
                }
            }
            editor.updateDrawingSize();
        });
    }
}
