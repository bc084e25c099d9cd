/*
 * Renders one 400x400 scatter image per gate of a gating strategy and keeps, for each gate, a mask
 * of the events that lie inside all earlier gates. updateStarting rebuilds masks eagerly from the
 * changed gate onward, while getImage paints images lazily and caches them until a later change
 * clears them. Both methods are synchronized, so a change event cannot swap the arrays while an
 * image is being painted.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.BooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.Binner;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.GatingStrategy;
import com.zaldaza.fensaza.application.hyperfinder.algorithms.PolygonGateResult;
import com.zaldaza.fensaza.application.hyperfinder.util.HyperfinderConfig;
import com.zaldaza.fensaza.application.hyperfinder.util.Util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GatingStrategyRenderer implements ChangeListener {
    private BufferedImage[] images;
    /**
     * Entry i marks the rows that pass gates 0..i-1; entry 0 marks every row.
     */
    private IBooleanEventList[] parentGateMasks;
    private final GatingStrategy gs;

    public GatingStrategyRenderer(GatingStrategy gs) {
        this.gs = gs;
        gs.addChangeListener(this);
        images = new BufferedImage[gs.size()];
        parentGateMasks = new IBooleanEventList[gs.size()];
        // Starting at 0 builds every mask from scratch.
        updateStarting(0);
    }

    public int size() {
        return gs.size();
    }

    private synchronized void updateStarting(int idx) {
        // Works on copies resized to the current gate count, because the strategy may have grown
        // or shrunk; entries before idx carry over unchanged.
        BufferedImage[] images = Arrays.copyOf(this.images, gs.size());
        IBooleanEventList[] parentGateMasks = Util.copyOf(this.parentGateMasks, gs.size());

        for (int i = idx; i < images.length; i++) {
            images[i] = null;
            parentGateMasks[i] = null;
        }

        // Example: with idx 2 and four gates, masks 2 and 3 are rebuilt from the kept mask 1, and
        // images 2 and 3 are cleared for repainting.
        for (int i = idx; i < gs.size(); i++) {
            if (i == 0) {
                parentGateMasks[i] = new BooleanEventList(gs.getBinner().getRowCount(), true);
            } else {
                // Each mask is the previous mask narrowed by the previous gate's polygon, so the
                // gates act as a chain.
                parentGateMasks[i] = parentGateMasks[i - 1].and(gs.getPolygonMembershipMask(i - 1));
            }
        }

        // The fields are replaced only after all masks are built, so readers never see a
        // half-built array.
        this.images = images;
        this.parentGateMasks = parentGateMasks;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        GatingStrategyChangeEvent evt = (GatingStrategyChangeEvent)e;
        updateStarting(evt.getFirstGateChanged());
    }

    /**
     * idx must be below size(); a null entry is painted on first request with an empty overlay
     * text.
     */
    public synchronized BufferedImage getImage(int idx) {
        if (images[idx] == null) {
            images[idx] = paintImage(gs.getBinner(), parentGateMasks[idx], "", gs.getGates()[idx]);
        }

        return images[idx];
    }

    private BufferedImage paintImage(Binner binner, IBooleanEventList parentGateMask, String overlayText, PolygonGateResult pgr) {
        HyperfinderConfig config = HyperfinderConfig.getConfig();

        // Binned values are used directly as pixel coordinates; values outside 0..399 fall off the
        // canvas.
        BufferedImage imgBG = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = imgBG.createGraphics();
        g2.fillRect(0, 0, 400, 400);
        g2.setPaint(new Color(0, 0, 0, 50));

        int[][] binnedDS = binner.getBinnedColumns();
        int[][] subset = new int[2][];
        subset[0] = binnedDS[pgr.getColX()];
        subset[1] = binnedDS[pgr.getColY()];

        IBooleanEventList validationSet = binner.getDatapointClassification((byte) 2);
        IBooleanEventList classification = binner.getDatapointClassification((byte) 1);

        // each layer draws at most 10000 dots
        int cnt = 0;
        // Three passes draw the gated rows in translucent black, then the class-1 subset and then
        // the class-2 subset in their configured colours. The cap counts drawn dots, so on large
        // data only the first 10000 matching rows by index appear in each layer.
        for (int i = 0; i < subset[0].length; i++) {
            if (cnt >= 10000) {
                break;
            }

            // A null mask means no parent-gate filtering.
            if (parentGateMask == null || parentGateMask.contains(i)) {
                cnt++;

                int x = subset[0][i];
                int y = subset[1][i];
                g2.drawRect(x, y, 1, 1);
            }
        }

        cnt = 0;
        g2.setPaint(config.TRAINING_SET_DOT_COLOR);
        for (int i = 0; i < subset[0].length; i++) {
            if (cnt >= 10000) {
                break;
            }

            if ((parentGateMask == null || parentGateMask.contains(i)) && classification.contains(i)) {
                cnt++;

                int x = subset[0][i];
                int y = subset[1][i];
                g2.drawRect(x, y, 1, 1);
            }
        }

        cnt = 0;
        g2.setPaint(config.VALIDATION_SET_DOT_COLOR);
        for (int i = 0; i < subset[0].length; i++) {
            if (cnt >= 10000) {
                break;
            }

            if ((parentGateMask == null || parentGateMask.contains(i)) && validationSet.contains(i)) {
                cnt++;

                int x = subset[0][i];
                int y = subset[1][i];
                g2.drawRect(x, y, 1, 1);
            }
        }

        // The dots are copied onto a second image, so the rendering hints below apply only to the
        // centroid and polygon overlays.
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_ARGB);
        g2 = img.createGraphics();
        g2.drawImage(imgBG, 0, 0, null);

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        // draw centroid
        g2.setPaint(Color.BLUE);
        // The centroid box is 5x5 with its top-left corner at the centroid.
        g2.drawRect((int)pgr.getCentroid()[0], (int)pgr.getCentroid()[1], 5, 5);

        // The old polygon is drawn first, so the current polygon sits on top of it.
        if (pgr.getOldPolygon() != null) {
            g2.setPaint(config.OLD_GATE_COLOR);
            g2.setStroke(new BasicStroke(2));
            g2.draw(pgr.getOldPolygon());
        }

        g2.setPaint(config.INITIAL_GATE_COLOR);
        g2.setStroke(new BasicStroke(2));
        g2.draw(pgr.getPolygon());

        // Each vertex gets a 3x3 handle centred on it.
        for (int i = 0; i < pgr.getPolygon().npoints; i++) {
            int x = pgr.getPolygon().xpoints[i];
            int y = pgr.getPolygon().ypoints[i];

            g2.drawRect(x - 1, y - 1, 3, 3);
        }
        g2.dispose();

        // The text is drawn after flipping so that it is not mirrored.
        BufferedImage bi = Util.createFlipped(img);

        g2 = bi.createGraphics();
        g2.setPaint(Color.BLACK);
        g2.drawString(overlayText, 10, 20);
        g2.dispose();

        return bi;
    }

}
