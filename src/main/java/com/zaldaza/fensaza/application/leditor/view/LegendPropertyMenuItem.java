/*
 * Check-box menu item whose icon is a small preview of one legend property. getRendererLabel picks
 * a figure by the property's type: a line for line weights and line styles, or a rectangle for
 * gradient styles and fills. It colours the figure with the first legend spec's colour, paints it
 * into an image, and puts that image on a label. getRendererImage then paints the label into a
 * second image that becomes the item's icon. Both methods read the fields, so the constructor must
 * assign them before it builds the icon.
 */
package com.zaldaza.fensaza.application.leditor.view;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.layout.editor.actions.legend.FigLegendAction;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.actions.ActionCommand;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;

/**
 * This class draws menu items for legend properties such as line weights,
 * line styles, gradient styles and fills.
 */

public class LegendPropertyMenuItem<T extends ActionCommand> extends
        JCheckBoxMenuItem {
    private static final long serialVersionUID = 1L;
    /**
     * Preview size for lines and gradients; fill swatches use 26 by 26 instead.
     */
    private final Dimension SIZE = new Dimension(100, 20);
    private T fLineProp;
    private LEditor fLEditor;
    private FigLegendAction fAction;

    public LegendPropertyMenuItem(FigLegendAction action, T property,
                                  LEditor leditor) {
        super(action);
        fLEditor = leditor;
        fLineProp = property;
        fAction = action;
        // This must follow the field assignments above, because getRendererLabel reads fAction,
        // fLineProp and fLEditor.
        setIcon(new ImageIcon(getRendererImage()));
        setToolTipText(null);
    }

    private Image getRendererImage() {
        JLabel obj = getRendererLabel();

        // The image takes the label's size as set in getRendererLabel: 100 by 20, or 26 by 26 for
        // a fill. Only the painted pixels reach the icon.
        BufferedImage img = new BufferedImage(obj.getWidth(), obj.getHeight(),
                BufferedImage.TYPE_4BYTE_ABGR);
        Graphics g = img.getGraphics();
        obj.paint(g);

        g.dispose();
        return img;
    }

    private JLabel getRendererLabel() {
        JLabel label = new JLabel();
        label.setSize(SIZE);
        // Black is used when the action has no legend specs.
        Color fillcolor = Color.black;

        List<LegendSpec> specs = fAction.getLegendSpecs();
        if (!ArrayUtil.isEmpty(specs)) {
            LegendSpec spec = specs.get(0);
            fillcolor = spec.getColor();
        }

        int w = (int) SIZE.getWidth();
        // A horizontal line across the full preview width at y 0.
        Fig fig = new FigLine(0, 0, w, 0, fLEditor.getEditor());

        // NOLINE and NOGRADIENT are kept out of their branches. Unless they match a later type,
        // they reach the final else and give an empty label.
        if (fLineProp instanceof LineWeight
                && fLineProp != LineWeight.NOLINE) {
            fig.setLineWeight((LineWeight) fLineProp);
        } else if (fLineProp instanceof StrokeFactory.LineStyle) {
            fig.setLineStyle((StrokeFactory.LineStyle) fLineProp);
        } else if (fLineProp instanceof GradientStyle
                && fLineProp != GradientStyle.NOGRADIENT) {
            // A gradient replaces the line with a rectangle filling the whole preview. Its outline
            // is turned off so that only the gradient fill shows.
            fig = new FigRect(0, 0, w, (int) (SIZE.getHeight()), fLEditor
                    .getEditor());
            fig.setColors(fillcolor, fillcolor);
            fig.setLineWeight(LineWeight.NOLINE);
            fig.setGradientColor(fillcolor);
            fig.setGradientStyle((GradientStyle) fLineProp);
        } else if (fLineProp instanceof ChartFill) {
            // A fill is shown as a 26 by 26 swatch, and the label is resized to match so
            // getRendererImage draws the swatch at that size.
            label.setSize(new Dimension(26, 26));
            fig = new FigRect(0, 0, 26, 26, fLEditor.getEditor());
            FigRect f = (FigRect) fig;
            f.setTint((ChartFill) fLineProp);
            f.setFilled(true);

        } else {
            // Any other property gives a label with no text and no icon. It returns early, so
            // getRendererImage paints a blank 100 by 20 image.
            label.setText(null);
            label.setIcon(null);
            return label;
        }
        // Applied to every figure that reaches this point. For gradients it repeats the earlier
        // call.
        fig.setColors(fillcolor, fillcolor);
        int imgHeight = fig.getBounds().height;
        int imgWidth = fig.getBounds().width;

        BufferedImage img = null;
        // A line's image is made taller by the thickness looked up for its weight, so a heavy
        // stroke is not clipped by the figure's bounds.
        if (fig instanceof FigLine) {
            int lineheight = 0;
            lineheight = LineWeight.lookUpLineWeight(fig.getLineWeight());
            img = new BufferedImage(imgWidth, imgHeight + lineheight,
                    BufferedImage.TYPE_INT_ARGB);
        } else {
            img = new BufferedImage(imgWidth, imgHeight,
                    BufferedImage.TYPE_INT_ARGB);
        }
        Graphics2D g2d = img.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        fig.doPaint(g2d);

        g2d.dispose();

        // Empty text so that only the figure icon shows in the label.
        label.setText("");
        label.setIcon(new ImageIcon(img));
        label.setToolTipText(fLineProp.toString());
        return label;
    }

}
