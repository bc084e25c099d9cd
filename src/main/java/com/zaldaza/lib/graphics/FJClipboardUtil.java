/*
 * Copies figures to the clipboards. copy widens the selection to each figure plus its dependents
 * and removes duplicates. It rasterizes that set into an image on the system clipboard, and puts a
 * clone of the original list on the editor's local clipboard. All methods lock on the class, so
 * copies run one at a time.
 */
package com.zaldaza.lib.graphics;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.layers.LocalSelection;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.data.ClipboardObserver;
import com.zaldaza.lib.data.ClipboardUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.panels.ImageSelection;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;

import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class FJClipboardUtil extends ClipboardUtil {

    public static final ErrorKey COPYERROR = new ErrorKey("There was an error adding the image to the system clipboard.");

    public static synchronized boolean addImageToClipboard(FigList figs, boolean transparent) {

        return addImageToClipboard(figs, transparent, null);
    }

    public static synchronized boolean addImageToClipboard(FigList figs, boolean transparent, final ClipboardObserver observer) {

        // PNG keeps the transparency that JPG cannot store.
        GraphicsFileType type = transparent ? GraphicsFileType.PNG
                : GraphicsFileType.JPG;

        try {
            Rectangle2D rect = figs.calcBounds();
            // The image covers the figures' combined bounds, rounded out to whole pixels by
            // getBounds.
            BufferedImage image = ImageExporter.createRasterImage(figs, type, rect.getBounds());

            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new ImageSelection(image), observer);
            return true;
        } catch (Exception e) {
            Log.error(e);
            SDialogs.notify(COPYERROR);
        }

        return false;
    }

    public static synchronized void copy(FigList figs) {

        // The copyTransparent preference chooses PNG over JPG.
        boolean copyAsPng = ((Boolean) FJPrefs.getPrefs().get((BaseDescriptor) FJPrefsFJML.Formats.copyTransparent));

        copy(figs, copyAsPng);
    }

    public static synchronized void copy(FigList figs, boolean copyAsPng) {

        /* add each fig with its dependents, not just the ones that have been selected */

        FigList allFigs = new FigList();
        for (Fig fig : figs)
            allFigs.addWithDependents(fig);

        FigList uniqueFigs = allFigs.getUnique();

        addImageToClipboard(uniqueFigs, copyAsPng);
        // The local clipboard gets a clone of the figures as passed, without the dependents added
        // to the image.
        Editor.setLocalClipboardContents(new LocalSelection(figs.clone()));
    }


}
