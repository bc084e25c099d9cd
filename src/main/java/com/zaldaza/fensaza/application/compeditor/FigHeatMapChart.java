/*
 * Paints a square heat map of a parameter-by-parameter matrix, with rotated column labels above
 * it, row labels to its left and a vertical color legend to its right. doPaint recomputes the
 * whole layout on each call and stores the grid's bounds in component coordinates, so
 * getRowColumnFrom can turn a mouse point into a cell index. A caller stores that index with
 * setRowColumnSelected, and the next paint enlarges and bolds the matching labels and outlines the
 * cell. Cell and legend colors both come from the replaceable color picker. Nothing past the super
 * paint is drawn until both an engine and a legend Transform are present.
 */
package com.zaldaza.fensaza.application.compeditor;

import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.charting.AxisPainter;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.color.ColorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FigHeatMapChart extends Fig {

	private EngineSSM matrix = new EngineSSM();
	private AxisPainter legend;
	private IColorPicker colorPicker;
	/**
	 * Grid rectangle in the component's own coordinates, with the chart offset already added; it
	 * is null before the first paint and after any paint that stops early.
	 */
	private Rectangle2D.Double gridBounds;
	/**
	 * The x field is the column index and y is the row index; null means no cell is selected.
	 */
	private Point rowColumnSelected;
	/**
	 * Label overrides keyed by parameter index; they take priority over the engine's parameter
	 * names.
	 */
	private Map<Integer, String> customLabels = new HashMap<Integer, String>();
	
	public FigHeatMapChart(Editor inEditor) {
		super(inEditor);
		legend = new AxisPainter(null, AxisPainter.Orientation.EAST);
		colorPicker = v -> ColorUtil.getCompensationBackgroundColor(v);;
	}

	/**
	 * Replaces the engine and the legend transform and drops every custom label, so
	 * setParameterLabel calls must come after init.
	 */
	public void init(Transform t, EngineSSM engine) {
		matrix = engine;
		legend.setTransform(t);
		customLabels.clear();
	}

	public EngineSSM getMatrix() {
		return matrix;
	}

	/**
	 * Splits the last painted grid evenly by the parameter count; for example a 200-pixel-wide
	 * grid with 4 parameters has 50-pixel cells, so a point 120 pixels into the grid gives column
	 * 2, and a point on the right or bottom edge falls outside the rectangle.
	 */
	public Point getRowColumnFrom(Point chartPoint) {
		if (matrix==null || gridBounds==null) return null;
		if (gridBounds.contains(chartPoint)) {
			List<String> parametersList = matrix.getParametersList();
			int parameters = parametersList.size();
			double cellW = gridBounds.width/(double)parameters;
			double cellH = gridBounds.height/(double)parameters;
			double pointIntoGridX = chartPoint.getX()-gridBounds.getX();
			double pointIntoGridY = chartPoint.getY()-gridBounds.getY();
			return new Point((int)(pointIntoGridX/cellW), (int)(pointIntoGridY/cellH));
		}
		return null;
	}

	public void setRowColumnSelected(Point rowColumn) {
		rowColumnSelected = rowColumn;
	}

	public void setTransform(Transform t) {
		legend.setTransform(t);
	}

	public final Color getColor(double v) {
		return colorPicker.getColor(v);
	}

	public void setColorPicker(IColorPicker colorGetter) {
		this.colorPicker = colorGetter;
	}

	public IColorPicker getColorPicker() {
		return colorPicker;
	}

	/**
	 * Falls back to the i-th name in the engine's parameter list when index i has no override.
	 */
	public String getParameterLabel(ParameterID param, int i) {
		if (customLabels.containsKey(i))
			return customLabels.get(i);
		else {
			List<String> parameters = matrix.getParametersList();
			return parameters.get(i);
		}
	}

	public void setParameterLabel(int p, String text) {
		customLabels.put(p, text);
	}

	@Override
	public void doPaint(Graphics2D g) {
		super.doPaint(g);

		Transform colorTransform = legend.getTransform();
		// Cleared first so that a paint which stops early also turns off hover mapping.
		gridBounds = null;
		if (matrix==null || colorTransform==null) return;

		// get the chart area
		Dimension size = getSize();
		// One fifth of the width is kept for the legend, and the chart is the largest centered
		// square that fits; for example 500x300 gives a legend space of 100, chartW 390 and chartH
		// 290, so both become 290, at x 105 and y 5.
		int legendSpace = getSize().width/5;
		int borderSize = 5;
		double chartW = size.getWidth()-legendSpace-2*borderSize;
		double chartH = size.getHeight()-2*borderSize;
		chartW = Math.min(chartW, chartH);
		chartH = chartW;
		double chartX = (size.width-chartW)/2;
		double chartY = (size.height-chartH)/2;
		g.translate(chartX, chartY);
		// Captured after the centering translation, so each later setTransform(original) returns
		// to the chart's corner.
		AffineTransform original = g.getTransform();

		// draw the labels
		ParameterID[] parameters = matrix.getParameters();
		Font font = g.getFont();
		Font selectedFont = font.deriveFont(font.getSize()*1.5f).deriveFont(Font.BOLD);
		Rectangle max = new Rectangle();
		// Finds the widest and tallest label in the base font to size the label bands.
		for (int i = 0; i < parameters.length; i++) {
			FontMetrics m = g.getFontMetrics();
			Rectangle stringBounds = m.getStringBounds(getParameterLabel(parameters[i], i), g).getBounds();
			max.setBounds(0, 0, Math.max(max.width, stringBounds.width), Math.max(max.height, stringBounds.height));
		}

		double textX = 0;
		double textY = 0;
		double textWidth = Math.min(max.width, chartW/4.0);
		// The top band is the widest label's height after a 45-degree turn, for example 80 pixels
		// times sin 45 gives about 56.6; both bands are capped at a quarter of the chart.
		double textHeight = Math.min(Math.sin(Math.toRadians(45.))*max.width, chartH/4.0);
		double gridX = textX + textWidth;
		double gridY = textY + textHeight;
		double gridW = chartW-textWidth;
		double gridH = chartH-textHeight;
		double gridCellW = gridW/parameters.length;
		double gridCellH = gridH/parameters.length;

		// The chart offset is added here because mouse points arrive in component coordinates
		// while drawing uses the translated graphics.
		gridBounds = new Rectangle2D.Double(chartX+gridX, chartY+gridY, gridW, gridH);

		g.setTransform(original);
		g.translate(textX+textWidth, textY);
		for (int i = 0; i < parameters.length; i++) {
			String text = getParameterLabel(parameters[i], i);
			// Each column label is drawn at -45 degrees over the middle of its column, in the
			// larger bold font when it is the selected column.
			g.setFont(rowColumnSelected!=null && rowColumnSelected.getX()==i ? selectedFont : font);
			StringUtil.drawRotatedString(g, text, -45., (int)(gridCellW*(i+0.5)), textHeight);
		}

		g.setTransform(original);
		g.translate(textX, gridY);
		for (int i = 0; i < parameters.length; i++) {
			String text = getParameterLabel(parameters[i], i);
			g.setFont(rowColumnSelected!=null && rowColumnSelected.getY()==i ? selectedFont : font);
			FontMetrics m = g.getFontMetrics();
			Rectangle stringBounds = m.getStringBounds(text, g).getBounds();
			// Right-aligns each row label against the grid and centers it vertically on its row.
			g.drawString(text, (int)(textWidth-stringBounds.width), (int)(gridCellH*(i+0.5))+stringBounds.height/2);;
			g.setFont(font);
		}

		// draw the matrix
		g.setTransform(original);
		g.translate(gridX, gridY);
		g.setColor(Color.white);
		// The white base shows through where no cell covers the grid.
		g.fillRect(0, 0, (int) gridW, (int) gridH);
		for (int i = 0; i < parameters.length; i++) {
			for (int j = 0; j < parameters.length; j++) {
				// Index i runs across the columns and j down the rows, and each cell holds the
				// engine's value for that pair of names.
				Color color = getColor(matrix.get(parameters[i].getName(), parameters[j].getName()));
				g.setColor(color);
				// Rounding both the position and the size up makes neighboring cells overlap by up
				// to a pixel instead of leaving fractional gaps.
				int cellX = (int) Math.ceil(i*gridCellW);
				int cellY = (int) Math.ceil(j*gridCellH);
				int cellW = (int) Math.ceil(gridCellW);
				int cellH = (int) Math.ceil(gridCellH);
				g.fillRect(cellX, cellY, cellW, cellH);
			}
		}

		// The outline is drawn after all the fills so that no neighboring cell paints over it.
		if (rowColumnSelected!=null) {
			for (int i = 0; i < parameters.length; i++) {
				for (int j = 0; j < parameters.length; j++) {
					if (rowColumnSelected!=null && rowColumnSelected.getX()==i && rowColumnSelected.getY()==j) {
						g.setColor(Color.black);
						int cellX = (int) Math.ceil(i*gridCellW);
						int cellY = (int) Math.ceil(j*gridCellH);
						int cellW = (int) Math.ceil(gridCellW);
						int cellH = (int) Math.ceil(gridCellH);
						g.drawRect(cellX, cellY, cellW, cellH);
					}
				}
			}
		}
		
		// draw the color legend
		int legendX = (int) (gridX + gridW + borderSize*2);
		// The legend lines up with the top of the grid, 10 pixels to its right, and is at most 30
		// pixels wide.
		int legendY = (int) (textY + textHeight);
		int legendHeight = (int) gridH;
		int legendWidth = Math.min(30, legendSpace);
		g.setTransform(original);
		g.translate(legendX, legendY);
		legend.paint(g, legendWidth, legendHeight, legendHeight);
		// Each pixel row up from the bottom maps through channelToScale to a value and is colored
		// by the same picker as the cells; the strips are 2 pixels tall and overlap.
		for (int i = 0; i < legendHeight; i++) {
			Color c = getColor(colorTransform.channelToScale(i, legendHeight));
			g.setColor(c);
			g.fillRect(0, legendHeight-i, legendWidth, 2);
		}
	}
	
	public interface IColorPicker {
		public Color getColor(double d);
	}

	@Override
	public String getElementName() {
		return null;
	}
	
}
