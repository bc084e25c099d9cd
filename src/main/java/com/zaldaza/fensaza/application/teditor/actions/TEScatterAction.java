/*
 * Runs the save and transpose commands for one scatter plot. Saving asks the user for an image
 * file starting from the last export directory, then remembers the chosen directory. It renders
 * the plot page's parent component onto a light-grey RGB image, writes the image with ImageIO, and
 * passes the file to the download manager. Scatter-plot controller buttons are hidden while the
 * image is made and shown again afterwards.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.qc.ScatterPlotController;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.fensaza.scatterplot.ScatterPlot;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FileChooserRequest;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.gui.actions.FJAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Action to perform 2D plot specific actions such as save and transpose
 */
public class TEScatterAction extends FJAction {
    private static final long serialVersionUID = 1L;
    /**
     * The plot that both commands act on, fixed when the action is built.
     */
    private ScatterPlot fPlot;

    public TEScatterAction(TECommand c, ScatterPlot s) {
        super(c);
        fPlot = s;
    }

    @Override
    public void doAction(ActionEvent e) {
        String ac = e.getActionCommand();

        // A command matching neither constant, including null, does nothing.
        if (TECommand.SCATTER_SAVE.match(ac))
            doSave();
        else if (TECommand.SCATTER_TRANSPOSE.match(ac))
            doTranspose();
    }

    private void doTranspose() {
        fPlot.transpose();
    }

    private void doSave() {
        try {
            // The controller's buttons are hidden first so that they do not appear in the captured
            // image.
            if (fPlot.getController() instanceof ScatterPlotController)
                ((ScatterPlotController) fPlot.getController()).hideButtons();
            SWorkspace workspace = fPlot.getController().getWorkspace();
            Window parent = SwingUtilities.getWindowAncestor(fPlot.getPage());
            JFrame frame = null;
            // Stays null when the page is not inside a JFrame, and the file request is then made
            // with a null parent.
            if (parent instanceof JFrame)
                frame = (JFrame) parent;

            FJFileRef recentDirectory = FJPrefs.getPrefs().getRecentDirectory(PrefsFJML.lastExportDirectory);
            FileChooserRequest fcr = FileChooserRequest.save(frame, StringDefs.SaveGraphicDlogTitle, "outputname.png", recentDirectory, GraphicsFileType.IMAGE_FILES, GraphicsFileType.getImageIOSupportedExts());
            FJFileRef outputFile = workspace.askUserFindFile(fcr);
            // Cancelling returns here, but the finally block still shows the buttons again.
            if (outputFile == null)
                return;
            else {
                FJPrefs.getPrefs().saveRecentDirectory(PrefsFJML.lastExportDirectory, outputFile);
            }

            // Create an image object whose size matches the window size
            Component window = fPlot.getPage().getParent();
            // The image takes the size of the page's parent component, so a 600 by 400 window
            // gives a 600 by 400 picture.
            int w = window.getWidth();
            int h = window.getHeight();

            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);

            // Use the image object to obtain a graphic context
            Graphics g = image.getGraphics();
            // The grey fill gives a background wherever painting leaves pixels untouched.
            g.setColor(Color.LIGHT_GRAY);
            g.fillRect(0, 0, w, h);
            window.paint(g);

            // Write the image object to file
            String fileName = outputFile.getName();
            fileName = fileName.substring(fileName.lastIndexOf(File.separatorChar) + 1, fileName.length()).toLowerCase();
            // The file's extension is used as the ImageIO format name.
            ImageIO.write(image, outputFile.getExt(), outputFile.getLocalFile());
            // The file is handed to the download manager after it has been written locally.
            DownloadManager.getInstance().upload(false, outputFile);
        } catch (IOException e) {
            // Write errors are only printed, and the user gets no message.
            e.printStackTrace();
        } finally {
            // Runs on success, cancel and failure, so the buttons always come back.
            if (fPlot.getController() instanceof ScatterPlotController) {
                ((ScatterPlotController) fPlot.getController()).showButtons();
                // The frame is validated so that the buttons shown again are laid out.
                if (fPlot != null && fPlot.getController() != null && fPlot.getController().getJFrame() != null)
                    fPlot.getController().getJFrame().validate();
            }
        }
    }
}
