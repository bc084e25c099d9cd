/*
 * Renders combo box entries for line weights, line styles and gradient styles as preview icons. It
 * paints a sample fig into an image and puts that image on the default renderer's label. Any other
 * value, including NOLINE and NOGRADIENT, is shown as translated text. Tooltips use a ".tooltip"
 * dictionary key when a translation exists and fall back to the value's own key.
 */
package com.zaldaza.fensaza.application.leditor.view;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigLine;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.i18n.Intl;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class FigPropertyComboRenderer implements ListCellRenderer {

    public FigPropertyComboRenderer(LEditor e) {
        fLEditor = e;
    }

    public JLabel getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        // Starting from the default combo renderer keeps its selection colours and font; the text
        // and icon are then replaced below.
        JLabel r = (JLabel) fDefaultRenderer.getListCellRendererComponent(list, value, index, selected, hasFocus);


        // Each preview is 100 by 20 pixels, and the default sample is a horizontal line across the
        // full width at y 0.
        Dimension d = new Dimension(100, 20);
        int labelWidth = (int) d.getWidth();
        Fig ex = new FigLine(0, 0, labelWidth, 0, fLEditor.getEditor());


        String s = ((Enum) value).toString() + ".tooltip";
        String r3 = Intl.lookup(s);
        // A lookup result equal to the key itself is treated here as having no tooltip entry.
        if (!s.equals(r3)) {
            r.setToolTipText(r3);
        } else {
            r.setToolTipText(Intl.lookup(value.toString()));
        }

        if ((value instanceof LineWeight) && value != LineWeight.NOLINE) {
            LineWeight w = (LineWeight) value;

            ex.setLineWeight(w);
        } else if (value instanceof StrokeFactory.LineStyle) {
            StrokeFactory.LineStyle style = (StrokeFactory.LineStyle) value;
            ex.setLineStyle(style);
        } else if (value instanceof GradientStyle && value != GradientStyle.NOGRADIENT) {
            // special case: selectedItem not in list
            if (index == -1) {
                // narrower icon
                labelWidth *= 0.75;
            }

            GradientStyle style = (GradientStyle) value;
            // Gradients replace the line sample with an unstroked rectangle of full height, filled
            // from black to white in the chosen style.
            ex = new FigRect(0, 0, labelWidth, (int) d.getHeight(), fLEditor.getEditor());
            ex.setLineWeight(LineWeight.NOLINE);
            ex.setFillColor(Color.black);
            ex.setGradientColor(Color.white);
            ex.setGradientStyle(style);
        } else {
            r.setText(Intl.lookup(value.toString()));
            r.setIcon(null);
            return r;
        }

        int h = ex.getBounds().height;
        int w = ex.getBounds().width;
        int lh = 0;
        // For line samples, the looked-up stroke weight is added to the image height, so the
        // stroke is not cut off.
        if (ex instanceof FigLine) {
            lh = LineWeight.lookUpLineWeight(((FigLine) ex).getLineWeight());
        }
        BufferedImage bm = new BufferedImage(w, h + lh, BufferedImage.TYPE_INT_ARGB);

        Graphics2D g = bm.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


        ex.doPaint(g);


        // The graphics context is disposed once the sample is painted; the finished image then
        // becomes the label's only content.
        g.dispose();
        // re configure label
        r.setText("");
        ImageIcon icon = new ImageIcon(bm);
        r.setIcon(icon);


        return r;

    }

    /**
     * Taken from a fresh JComboBox so each cell starts from the platform's standard combo look.
     */
    private ListCellRenderer fDefaultRenderer = new JComboBox().getRenderer();

    private LEditor fLEditor;
}
