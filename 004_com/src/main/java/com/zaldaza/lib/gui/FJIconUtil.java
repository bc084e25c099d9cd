/*
 * Supplies the application's icons: node icons chosen by node type, the window corner logo at four
 * sizes, quit and document icons, and table and background images. Several choices switch to
 * raindance variants when FJPrefs.isRaindance() is true. Images are kept in static fields, some
 * inherited, so loadIcons and getCornerIconImages fill shared state that other code reads
 * afterwards.
 */
package com.zaldaza.lib.gui;

import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.icons.dove;
import com.zaldaza.lib.gui.icons.raindance_icon_rd;
import com.zaldaza.lib.gui.icons.ws_doc_new;
import com.zaldaza.lib.gui.icons.ws_doc_new_rd;
import com.zaldaza.lib.gui.icons.ws_doc_quit;
import com.zaldaza.lib.gui.icons.ws_doc_quit_rd;

import java.awt.Dimension;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

public class FJIconUtil extends IconUtil {

    protected static Icon tubeIcon;
    protected static Icon popIcon;
    public static ImageIcon FensaZa32Icon; // 32x32 Icon
    public static ImageIcon FensaZa64Icon; // 64x64 Icon
    public static ImageIcon FensaZa128Icon; // 128x128 Icon

    static {
        // Runs once when the class is first used, so the sample and population icons exist before
        // getIconForNode reads them.
        tubeIcon = getFullyNamedIcon("workspace/sampleicon.gif");
        popIcon = getFullyNamedIcon("workspace/population.gif");
    }

    public static Icon getIconForNode(GraphNode node) {
        // Sample nodes get the tube icon. Population nodes and every other node type get the
        // population icon.
        if (node instanceof SampleNode) {
            return tubeIcon;
        } else if (node instanceof PopNode) {
            return popIcon;
        } else {
            dove dove = new dove();
            dove.setDimension(BoxConstants.SPACE24);
            return popIcon;
        }
    }

    /**
     * Puts the button in the small state, sets its maximum and preferred size to 20 by 20 pixels
     * and its icon to 9 by 9. The button must already have an icon.
     */
    public static void shrinkCommandButtonTo16px(JCommandButton button){
        button.setDisplayState(CommandButtonDisplayState.SMALL);
        button.setMaximumSize(new Dimension(20,20));
        button.setPreferredSize(new Dimension(20,20));
        button.getIcon().setDimension(new Dimension(9,9));
    }

    public static void loadIcons() {
        boolean showBackgroundGray = FJPrefs.getPrefs().getWorkspaceBackgroundImage();
        key16Icon = getIcon("table/key16x16");
        func16Icon = getIcon("table/func16x16");
        sum16Icon = getIcon("table/sum16x16");
        // The grey background image is loaded only when the preference asks for it.
        if (showBackgroundGray) {
            GraphWinBkgrnd = getIcon("etc/graphwinbkgd");
        }

        // This runs after the preference check, so in raindance mode its watermark replaces any
        // background loaded above, and the intro image is set as well.
        if (FJPrefs.isRaindance()) {
            chrome_intro = getIcon("etc/raindance");
            GraphWinBkgrnd = getFullyNamedIcon("etc/raindancewatermark.png");
        }
    }

    /**
     * @return a List<Image> with the 4 following sizes
     * (16x16, 32x32, 64x64, 128x128) to set as JFrame icon
     */
    public static List<Image> getCornerIconImages() {

        List<Image> images = new ArrayList<>();

        // Load + Convert corner jframe logo to readable ImageIcons
        if (FensaZaSmallIcon == null)
            FensaZaSmallIcon = new ImageIcon(resizableIconToImage(FJIconUtil.makeCircleLogo(), 16, 16));

        // Each size is built once from the circle logo and cached in a static field that later
        // calls reuse. The returned list is always ordered 16, 32, 64, 128 pixels.
        if (FensaZa32Icon == null)
            FensaZa32Icon = new ImageIcon(resizableIconToImage(FJIconUtil.makeCircleLogo(), 32, 32));

        if (FensaZa64Icon == null)
            FensaZa64Icon = new ImageIcon(resizableIconToImage(FJIconUtil.makeCircleLogo(), 64, 64));

        if (FensaZa128Icon == null)
            FensaZa128Icon = new ImageIcon(resizableIconToImage(FJIconUtil.makeCircleLogo(), 128, 128));

        // Add Icon Images to an ArrayList and return it
        images.add(FensaZaSmallIcon.getImage());
        images.add(FensaZa32Icon.getImage());
        images.add(FensaZa64Icon.getImage());
        images.add(FensaZa128Icon.getImage());

        return images;
    }


    /**
     * Picks the raindance logo or the fj_icon PNG. A new icon is made per call, once for each size
     * slot getCornerIconImages fills.
     */
    public static ResizableIcon makeCircleLogo() {
        return FJPrefs.isRaindance() ? new raindance_icon_rd() : png("fj_icon");
    }

    /**
     * When started, loads the workspace icons on this thread rather than the caller's.
     */
    public static class LoadingThread extends Thread {
        @Override
        public void run() {
            WorkspaceIcons.loadWorkspaceIcons();
        }
    }

    /**
     * Both overrides return a new icon on every call, in the raindance variant when that
     * preference is set.
     */
    @Override
    public ResizableIcon makeQuitIcon() {
        return FJPrefs.isRaindance() ? new ws_doc_quit_rd() : new ws_doc_quit();
    }

    @Override
    public ResizableIcon makeDocumentIcon() {
        return FJPrefs.isRaindance() ? new ws_doc_new_rd() : new ws_doc_new();
    }

}
