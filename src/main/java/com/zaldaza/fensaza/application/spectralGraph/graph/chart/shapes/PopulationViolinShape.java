/*
 * Draws one violin per histogram of a population, each in its own column of the chart. revalidate
 * fetches the histograms and parameter names from the model. draw turns each histogram into
 * outlines mirrored about the centre of its column, paints them, and records each polygon with its
 * parameter name in shapes. contains and getTooltipText test points against those recorded
 * polygons, so they find nothing until draw has run at least once after revalidate.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.CancelledProcess;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Histogram;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.DensityScaleConfig;
import com.zaldaza.fensaza.core.Transform;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draw a violin plot.
 */
public class PopulationViolinShape extends AbstractPopulationShape<Population> {

    /**
     * Replaced as a whole by revalidate and read once per draw; the empty array means nothing is
     * drawn before the first revalidate.
     */
    private transient Histogram[] histo = new Histogram[0];

	/**
	 * Maps each polygon drawn last to the name of the parameter it belongs to; cleared and
	 * refilled on every draw.
	 */
	protected Map<Polygon, String> shapes = new HashMap<>();

	/**
	 * Indexed by histogram position, so entry i names the column drawn from histo[i].
	 */
	private List<String> parameterNames = new ArrayList<>();

    public PopulationViolinShape(Population population) {
        super(population);
    }

	/**
	 * Returns false when no polygons were drawn yet, since shapes is then empty.
	 */
	@Override
	public boolean contains(Point2D point) {
		for(Polygon s : shapes.keySet()) {
			if( s.contains(point)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getTooltipText(SpectralChartModel<?> model, Point2D point) {
		// Appends the parameter name of the first polygon found under the point to the base
		// tooltip text.
		for(Polygon s : shapes.keySet()) {
			if( s.contains(point)) {
				return super.getTooltipText(model, point) + ": " + shapes.get(s);
			}
		}
		return super.getTooltipText(model, point);
	}

	@Override
    public void revalidate(SpectralChartModel model, CancelledProcess cancelled) {
        Histogram[] histograms = population.getHistograms(model, cancelled);
        // On cancellation both fields keep their previous values, so the last complete histograms
        // and names stay paired.
        if (cancelled.isCancelled()) {
            return;
        }
        histo = histograms;
		parameterNames.clear();
		parameterNames.addAll(model.getParameterNames());
    }

    @Override
    public void draw(SpectralChartModel<?> model, Graphics2D g2d, ViewTransform transform) {
        // Reads the field once so a concurrent revalidate cannot swap the array during the loop.
        Histogram[] histo = this.histo;
        shapes.clear();
        if (histo == null) {
            return;
        }
        for (int i = 0; i < histo.length; i++) {
            Histogram histogram = histo[i];
            // A zero peak would make the scaling below divide by zero, so such columns and null
            // entries are skipped.
            if (histogram == null || histogram.getPeakValue() <= 0) {
                continue;
            }
			DensityScaleConfig densityScaleConfig = model.getDensityScaleConfig();
			histogram = PopulationHeatMapShape.getHistogram(histogram, densityScaleConfig);

			// The transform comes from the unscaled histogram, while the bin values come from the
			// density-scaled copy.
			Transform t = histo[i].getTransform();
			int nBuckets = histogram.getBins();
			double min = t.scaleToChannel(t.getMin());
			double max = t.scaleToChannel(t.getMax());

			// Column i spans channel x from i to i+1, so ini and end give its left and right pixel
			// edges.
			Point2D ini = transform.channelToView(i, min);
			Point2D end = transform.channelToView(i+1, max);

			// Channel height of one bucket, e.g. min 0, max 1024, 256 buckets gives 4, placing
			// bucket b at channel 4b.
			double ratioY = (max - min) / nBuckets;
			double width = end.getX() - ini.getX();

            List<Point2D> left = new ArrayList<>();
			List<Point2D> right = new ArrayList<>();

			List<Polygon> polygons = new ArrayList<>();

			for( int b=0; b<nBuckets; b++) {
            	double peak = histogram.getValue(b);
				// Half-width in pixels: the peak bucket reaches the column edges, e.g. width 40
				// and half the peak gives 10 px each side of centre.
				double value = (peak / histogram.getPeakValue()) * width / 2;
				double channelValue = min + b*ratioY;
				Point2D initial = transform.channelToView(i, channelValue);

				// The centre of the column is ini.x + width/2; the int cast truncates to whole
				// pixels.
				double leftX = (int) (ini.getX() - value + width/2 );
				double leftY = (int) (initial.getY());

				double rightX = (int) (ini.getX() + value + width/2);
				double rightY = (int) (initial.getY());

				// An empty bucket closes the current polygon
				if( value == 0.0 && left.size() > 0) {
					polygons.add(composePolygon(left, right));
				}

				// After an empty bucket closes a polygon, its zero-width point starts the next one
				// at the centre line.
				left.add(new Point2D.Double(leftX, leftY));
				right.add(new Point2D.Double(rightX, rightY));
			}

			// Closes the last run of buckets, which no empty bucket ended.
			if( left.size() > 0 ) {
				polygons.add(composePolygon(left, right));
			}
			BasicStroke lineStroke = isHighlight() ? ISpectralChartShape.borderlineStrokeHightlight : ISpectralChartShape.borderlineStroke;
			g2d.setStroke(lineStroke);

			for( Polygon pol : polygons ) {
				// Polygons are rebuilt on every draw, so hit testing and tooltips match only
				// what was drawn last. The index i assumes
				// parameterNames holds at least one entry per histogram.
				shapes.put(pol, parameterNames.get(i));
				g2d.setColor(this.population.getColor());
				g2d.fillPolygon(pol);

				g2d.setColor(Color.black);
				g2d.drawPolygon(pol);
			}
        }
    }

    /**
     * Builds a closed outline by walking the left points in bucket order and the right points in
     * reverse. It then clears both lists so the caller can start the next polygon with them.
     */
    protected Polygon composePolygon(List<Point2D> left, List<Point2D> right) {

		Polygon pol = new Polygon();

    	for( Point2D element : left ) {
    		pol.addPoint((int) element.getX(), (int) element.getY());
		}

    	for( int p=right.size()-1; p>=0; p--) {
    		pol.addPoint((int) right.get(p).getX(), (int) right.get(p).getY());
		}

    	left.clear();
    	right.clear();
		return pol;
	}
}
