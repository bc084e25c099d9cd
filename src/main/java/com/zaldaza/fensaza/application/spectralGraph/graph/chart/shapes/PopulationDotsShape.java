/*
 * Paints one small pseudocolour plot per parameter inside that parameter's column, for a
 * population backed by a PopNode, using the core graph generator. Every draw rebuilds each plot
 * from scratch, because this class does not override revalidate. Populations of other kinds draw
 * nothing. contains always returns false, so these shapes are never hit by the mouse.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Parameter;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopNodePopulation;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.GraphNodeGraphGenerator;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.fjml.types.DisplayType;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.List;

public class PopulationDotsShape extends AbstractPopulationShape<Population> {

    public PopulationDotsShape(com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population population) {
        super(population);
    }

    @Override
    public void draw(SpectralChartModel<?> model, Graphics2D g2d, ViewTransform transform) {
        // Only a PopNodePopulation exposes a PopNode that can be plotted.
        if (!(population instanceof PopNodePopulation))
            return;
        PopNode node = ((PopNodePopulation) population).getPopNode();
        List<Parameter> parameters = model.getParameters();
        for (int i = 0; i < parameters.size(); i++) {
            Transform t = parameters.get(i).getTransform();
            // Builds the column box in channel units from the transform's scale minimum and
            // maximum.
            double min = t.scaleToChannel(t.getMin());
            double max = t.scaleToChannel(t.getMax());
            // ini is the column's lower-left corner and end its upper-right corner, so width is
            // end.x - ini.x and height is ini.y - end.y.
            Point2D ini = transform.channelToView(i, min);
            Point2D end = transform.channelToView(i + 1, max);
            // Labels the X axis "Event #" against the parameter's long name, with the population
            // colour as background.
            GraphSpec spec = new GraphSpec("Event #", parameters.get(i).getLongName(), DisplayType.Pseudocolor);
            spec.setBackColor(population.getColor());
            int width = (int) (end.getX() - ini.getX());
            int height = (int) (ini.getY() - end.getY());
            Dimension frameDimension = new Dimension(
                    width,
                    height
            );
            CoordinateTransformer trans = new CoordinateTransformer(frameDimension);
            GraphNodeGraphGenerator g = new GraphNodeGraphGenerator(node, spec, new Editor(node.getWorkspace()) {
            }, trans);
            g.generateGraph(trans);
            FigList chartFigs = g.getChartFigs();
            if (chartFigs != null) {
                // Scales the generated figures by the frame width and the frame height, each
                // divided by 256.
                chartFigs.setScale(frameDimension.getWidth() / 256, frameDimension.getHeight() / 256, false);
                // Saves the transform, moves the origin to the column's top-left corner, paints,
                // and then restores it, so later parameters and shapes are not offset.
                AffineTransform at = g2d.getTransform();
                g2d.translate((int) ini.getX(), (int) end.getY());
                for (Fig f : chartFigs) {
                    f.doPaint(g2d);
                }
                g2d.setTransform(at);
            }
        }
    }


    @Override
    public boolean contains(Point2D dataPoint) {
        return false;
    }
}
