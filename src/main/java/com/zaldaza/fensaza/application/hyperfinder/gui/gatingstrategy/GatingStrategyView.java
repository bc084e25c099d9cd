/*
 * Shows each gate of a gating strategy as a bordered panel with a title, its rendered image and
 * its validation recall, purity and F-measure, laid out four per row. updateGatingStrategy builds
 * the panels on the calling thread and then swaps them into the grid on the Swing event thread. It
 * does nothing until setGatingStrategy has supplied a strategy and a renderer.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy;

import com.zaldaza.fensaza.application.hyperfinder.algorithms.FStats;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.GatingStrategy;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.PolygonGateResult;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.panels.FJPanel;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class GatingStrategyView extends FJPanel {
    private GatingStrategyRenderer renderer;
    private GatingStrategy gs;

    public GatingStrategyView() {
        super(new GridBagLayout());
    }

    public void setGatingStrategy(GatingStrategy gs) {
        // A fresh renderer is made for each strategy, and it registers itself as a listener on gs.
        renderer = new GatingStrategyRenderer(gs);
        this.gs = gs;

        updateGatingStrategy();
    }

    /**
     * Modifies the parameter name into something shorter and cleaner that can be shown in the gate titles
     * @param paramName Name to modify.
     * @return Short form of the parameter name
     */
    public String getLabel(String paramName) {
        int limit = 20;
        // Example: "Set :: CD4 (Comp-FITC-A) (x)" keeps "CD4 (Comp-FITC-A) (x)", is cut at ") ("
        // to "CD4 (Comp-FITC-A)", and the regex then leaves "CD4 ". Without " :: " the whole name
        // is used.
        String gateName   = paramName.split(" :: ")[paramName.contains(" :: ") ? 1 : 0];
        if (gateName.contains(") (")) gateName   = gateName.split("\\) \\(")[0] + ")";
        gateName   = gateName.replaceAll("\\(Comp.*A\\)", "");

        // A 25-character name becomes its first 20 characters plus "...".
        if (gateName.length() > limit) {
            gateName = gateName.substring(0, limit) + "...";
        }

        return gateName;
    }

    public synchronized void updateGatingStrategy() {
        if (renderer == null) {
            return;
        }

        // Panels are built on the calling thread, and renderer.getImage may paint any uncached
        // images at this point.
        ArrayList<JPanel> newPanels = new ArrayList<>();

        for (int i = 0; i < gs.size(); i++) {
            Image img = renderer.getImage(i);
            // The value shown as Purity is the precision.
            FStats fStats = gs.getFMeasure_Validation(i);

            String fmString = String.format("Recall=%.4f, Purity=%.4f, Fm=%.4f", fStats.getRecall(), fStats.getPrecision(), fStats.getFMeasure());

            PolygonGateResult polygonGateResult = gs.getGates()[i];
            String gateName1 = getLabel(polygonGateResult.paramName1);
            String gateName2 = getLabel(polygonGateResult.paramName2);
            // Titles number the gates from 1.
            String title = (i + 1) + ": " + gateName1 + " vs " + gateName2;

            JPanel pan = getImagePanel(title, fmString, img);

            newPanels.add(pan);
        }

        // removeAll and the re-adding of panels run together inside one queued task, so the grid
        // is replaced in a single step on the event thread.
        SwingUtilities.invokeLater(() -> {
            int currImgX = 0, currImgY = 0;
            removeAll();

            for (JPanel panel : newPanels) {
                GridBagConstraints gbc = new GridBagConstraints();
                // Example: with six gates the panels fill cells (0,0) to (3,0), then (0,1) and
                // (1,1).
                gbc.gridx = currImgX++;
                gbc.gridy = currImgY;
                gbc.gridwidth = 1;
                gbc.gridheight = 1;
                gbc.insets = new Insets(5, 5, 5, 5);

                // four panels per row
                if (currImgX == 4) {
                    currImgX = 0;
                    currImgY++;
                }

                gbc.anchor = GridBagConstraints.NORTHWEST;
                add(panel, gbc);
            }

            // After the children change, the layout must be recomputed and the panel repainted for
            // the new grid to appear.
            invalidate();
            revalidate();
            repaint();
        });
    }

    private JPanel getImagePanel(String title, String subtitle, Image img) {
        JPanel pan = new JPanel();
        pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));

        JLabel labTit = new JLabel(title);
        labTit.setFont(FontUtil.SansSerif12);
        labTit.setName("Title");

        JLabel lblSubtit = new JLabel(subtitle);
        lblSubtit.setFont(FontUtil.SansSerif10);
        lblSubtit.setName("SubTitle");

        ImageIcon image = new ImageIcon(img);
        JLabel lblImg = new JLabel(image);
        lblImg.setName("Image");

        pan.add(labTit);
        pan.add(lblSubtit);
        pan.add(lblImg);
        pan.setBorder(new LineBorder(Color.GRAY, 1));

        return pan;
    }
}
