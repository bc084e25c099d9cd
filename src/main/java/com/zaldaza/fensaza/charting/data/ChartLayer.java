/*
 * Keeps an ordered list of figures drawn over a chart and paints them in list order. Figures can
 * be added at the back or the front, swapped for a new gate list, or given one line color
 * together; setFigs appends and does not replace. paint restores the caller's transform and clip
 * afterwards, so changes made by a figure while drawing do not reach later painting.
 */
package com.zaldaza.fensaza.charting.data;

import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * A layer of 2D Figs painted on a chart. Each layer contains a Fig List. It can be cleared and Figs can be added. The
 * Figs can be given a line color.
 */
public class ChartLayer
{

    private final FigList fFigList = new FigList();

    public Fig getFig(final int index)
    {
        // An index out of range returns null instead of throwing.
        if (fFigList == null || index < 0 || fFigList.size() <= index) {
			return null;
		}

        return fFigList.get(index);
    }

    public int getFigListSize()
    {
        return fFigList == null ? 0 : fFigList.size();
    }

    public void clearFigs()
    {
        if (fFigList != null && fFigList.size() > 0) {
			fFigList.clear();
		}
    }

    public void setLineColor(final Color c)
    {
        for (Fig fig : fFigList) {
			fig.setLineColor(c);
		}
    }

    public void addFig(final Fig fig)
    {
        fFigList.addFig(fig);
    }

    public void addFigFront(final Fig fig)
    {
        fFigList.addFigFront(fig);
    }

    public void addAllFigs(final FigList figs)
    {
        if (figs == null) {
			return;
		}

        for (Fig fig1 : figs) {
			fFigList.addFig(fig1);
		}
    }

    /**
     * Appends to the figures already present; call clearFigs first to replace them.
     */
    public void setFigs(final FigList figs) { addAllFigs(figs); }

    public void setLegendSpec(final LegendSpec spec) { fFigList.setLegendSpec(spec); }

    /**
     * Clears the whole list, so figures that are not gates are dropped as well; a null argument
     * leaves the layer empty.
     */
    public void updateGateFigList(final FigList gateFigs)
    {
        // remove all gate Figs and add in the given list
        fFigList.clear();

        if (gateFigs != null) {
			fFigList.addAll(gateFigs);
		}
    }

    public void paint(final Graphics2D gIn, final FigChartBox figMachine)
    {
        final Shape clip = gIn.getClip();
        final AffineTransform at = gIn.getTransform();
        // Loops over an array copy, so a figure that changes the list while painting does not
        // disturb the loop; null entries are skipped.
        for (Fig fig : fFigList.toArray(new Fig[fFigList.size()])) {
            if (fig != null) {
				fig.doPaint(gIn, figMachine);
			}
        }
        // Restores the state captured before the loop, since a figure's doPaint may leave its own
        // transform or clip set.
        gIn.setTransform(at);
        gIn.setClip(clip);
    }

    @Override
    public String toString()
    {
        return "ChartLayer " + describe(0);
    }

    public String describe(final int indent)
    {
        StringBuilder b = new StringBuilder();
        // Two spaces per level of indent; the padding is repeated after the bracket, so indent 1
        // gives "  ChartLayer=<hash>\t[  fFigList size=n".
        for (int tab = 0; tab < indent; tab++) {
			b.append("  ");
		}

        StringBuilder res = new StringBuilder();
        res.append(b);
        res.append(getClass().getSimpleName()).append("=").append(hashCode());
        res.append("\t[");
        res.append(b).append("fFigList size=").append(fFigList.size());
        return res.toString();
    }

}
