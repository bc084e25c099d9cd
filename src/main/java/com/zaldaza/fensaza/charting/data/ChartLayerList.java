/*
 * Keeps an ordered list of chart layers plus one gate layer kept apart from the list, and paints
 * them onto a Graphics2D either overlaid in one frame or shifted apart. paint clips to the chart
 * frame and draws the layers in list or reverse order. For WMF output it puts the gate layer under
 * the layers, and for any other Graphics2D over them. Both paintOffset variants save the
 * transform, step it between layers and restore it at the end. unitAreas rescales single-polygon
 * histogram layers by one shared factor, and setLegendSpecs pairs legend specs with layers by
 * index.
 */
package com.zaldaza.fensaza.charting.data;

import com.pietjonas.wmfwriter2d.WMFGraphics2D;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigPoly;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of chart layers plus a separate gate layer that is painted on top
 * (or first, when writing WMF output).
 */
public class ChartLayerList
 {
	/**
	 * Index i here matches legend spec i in setLegendSpecs and decides paint order.
	 */
	private final ArrayList<ChartLayer> fLayers = new ArrayList<ChartLayer>();

	/**
	 * Set by both constructors and never part of fLayers, so it is not counted by getSize or
	 * toString.
	 */
	private final ChartLayer fGateLayer;

	/**
	 * Set by setLegendSpecs only when exactly one spec-layer pair is given.
	 */
	private LegendSpec firstLayer;

	public ChartLayerList()
	 {
		fGateLayer = new ChartLayer();
	}

	public ChartLayerList(int layerCount)
	 {
		for (int i = 0; i < layerCount; i++)
		 {
			addLayer(new ChartLayer());
		}

		fGateLayer = new ChartLayer();
	}

	public ArrayList<ChartLayer> getLayers()
	 {
		return fLayers;
	}

	/**
	 * Out-of-range indexes give null, unlike setLayer, whose ArrayList.set throws for them.
	 */
	public ChartLayer getLayer(int i)
	 {
		if (i < 0 || i >= fLayers.size())
			return null;
		return fLayers.get(i);
	}

	public void setLayer(ChartLayer obj, int index)
	 {
		fLayers.set(index, obj);
	}

	public ChartLayer getGateLayer()
	 {
		return fGateLayer;
	}

	private int getSize()
	 {
		return fLayers.size();
	}

	/**
	 * Growing appends fresh empty layers, so existing layers keep their indexes; e.g. size 2 to 5
	 * adds three. Shrinking hands the list to ArrayUtil.truncate, and an equal size changes
	 * nothing.
	 */
	public void setSize(int size)
	 {
		int curSize = getSize();

		if (curSize < size)
		 { // add extra layers
			int delta = size - curSize;
			for (int i = 0; i < delta; i++)
			 {
				addLayer(new ChartLayer());
			}
		}
		else if (curSize > size)
		 { // truncate
			ArrayUtil.truncate(fLayers, size);
		}
	}

	public void addLayer(ChartLayer layer)
	 {
		fLayers.add(layer);
	}

	public void removeLayer(int index)
	 {
		if (index >= 0 && index < fLayers.size())
			fLayers.remove(index);
	}

	/**
	 * Empties the figures of every layer and of the gate layer but keeps the layers themselves, so
	 * the count is unchanged.
	 */
	public void clear()
	 {
		for (ChartLayer layer : fLayers)
			layer.clearFigs();
		fGateLayer.clearFigs();
	}

	/**
	 * A histogram layer here has exactly two figures, the second a group holding one polygon. The
	 * largest y-sum of those polygons becomes the factor that normalizes every one of them; e.g.
	 * sums 40 and 100 give 100 for both, and sums at or below 1 leave the factor at 1.
	 */
	public int unitAreas()
	 {
		// With no histogram layer maxSum stays 1, which is then returned; nothing here reads
		// minSum afterwards.
		int minSum = Integer.MAX_VALUE;
		int maxSum = 1;
		for (ChartLayer layer : fLayers)
		 {
			if (layer.getFigListSize() == 2 && layer.getFig(1).isGroup())
			 {
				FigGroup group = (FigGroup) layer.getFig(1);
				if (group.getFigs().size() == 1 && group.getFigs().get(0).isFigPoly())
				 {
					FigPoly poly = (FigPoly) group.getFigs().get(0);
					int polySum = poly.getSumPointY();
					if (polySum > maxSum)
					 {
						maxSum = polySum; // max auto scale factor is the largest sum of y's
					}
					if (polySum < minSum)
					 {
						minSum = polySum; // min auto scale factor is the smallest sum of y's
					}
				}
			}
		}
		for (ChartLayer layer : fLayers)
		 {
			if (layer.getFigListSize() == 2 && layer.getFig(1).isGroup())
			 {
				FigGroup group = (FigGroup) layer.getFig(1);
				if (group.getFigs().size() == 1 && group.getFigs().get(0).isFigPoly())
				 {
					FigPoly poly = (FigPoly) group.getFigs().get(0);
					// All histograms are normalized by the largest sum, so the scan must finish
					// over every layer before any poly is changed.
					poly.normalizeForHistogram(maxSum);
				}
			}
		}

		return maxSum; // the normalization factor applied to each histogram
	}

	public void setLegendSpecs(List<LegendSpec> legendSpecs)
	 {
		int legendCount = legendSpecs.size();
		int layerCount = fLayers.size();
		assert(legendCount == layerCount);
		int maxCount = Math.min(legendCount, layerCount);
		if (maxCount == 1)
			firstLayer = legendSpecs.get(0);
		for (int i = 0; i < maxCount; i++)
		 {
			ChartLayer layer = fLayers.get(i);
			LegendSpec spec = legendSpecs.get(i);
			if (layer != null)
				layer.setLegendSpec(spec);
		}
	}

	public void paint(Graphics2D g, boolean topDown, FigChartBox chartBox)
	 {
		ChartLayer[] layers = fLayers.toArray(new ChartLayer[fLayers.size()]);
		Rectangle orgClip = g.getClipBounds();
		if (chartBox != null)
		 {
			// Clip to the frame area from the origin, one pixel wider and taller than the frame,
			// intersected with any clip the caller had.
			Rectangle clip = new Rectangle(chartBox.getFrameWidth() + 1, chartBox.getFrameHeight() + 1);
			if (orgClip != null)
				g.setClip(clip.intersection(orgClip));
			else
				g.setClip(clip);
		}

		// For WMF the gate layer is drawn first, underneath the layers; otherwise it is drawn
		// last, on top.
		final boolean bliteToWMF = g instanceof WMFGraphics2D;
		if (bliteToWMF)
			fGateLayer.paint(g, chartBox);

		// Only the top-down path passes the chart box to each layer; the other path paints with
		// null.
		if (topDown)
		 {
			// Note: iterate from last to first for correct gate layering
			for (int i = layers.length - 1; i >= 0; i--)
			 {
				ChartLayer layer = layers[i];
				layer.paint(g, chartBox);
			}
		}
		else
		 {
			for (ChartLayer layer : layers)
			 {
				layer.paint(g, null);
			}
		}

		if (!bliteToWMF)
			fGateLayer.paint(g, chartBox);

		// Restores the caller's clip; a null orgClip clears the clip again.
		g.setClip(orgClip);
	}

	private static int GRAPH_SIZE = 256; // get this from the same place the view gets it

	/**
	 * Stacks layers in bands of the 256-unit graph height. Bottom-up with 4 layers gives band 64,
	 * y scale 0.25 and shift 192, so layers 3, 2, 1, 0 land at 192, 128, 64, 0. Top-down with 3
	 * layers gives band 64, scale 0.5, a start at -62 + 192 = 130, then 128 up, so layers 0, 1, 2
	 * land at 2, 66, 130. One layer or none keeps the transform.
	 */
	public void paintOffset(Graphics2D g, boolean topDown)
	 {
		AffineTransform transformOriginal = g.getTransform();

		int layersToDraw = fLayers.size();
		int layerHeight = 0;
		double ys = 1.0;
		if (layersToDraw > 1)
		 {
			if (topDown)
			 {
				layerHeight = GRAPH_SIZE / (layersToDraw + 1);
				ys = 2.0 / (layersToDraw + 1);
				g.translate(0, -((layersToDraw + 1) / 2) - layerHeight + 4);
			}
			else
			 {
				layerHeight = GRAPH_SIZE / layersToDraw;
				ys = 1.0 / layersToDraw;
			}
			g.translate(0, GRAPH_SIZE - layerHeight);
			g.scale(1.0, ys);
		}
		if (topDown)
		 {
			g.translate(0, (fLayers.size() - 1) * -layerHeight / ys);
			for (int i = 0; i < fLayers.size(); i++)
			 {
				ChartLayer layer = fLayers.get(i);
				layer.paint(g, null);
				g.translate(0, (layerHeight / ys));
			}
		}
		else
		 {
			for (int i = fLayers.size() - 1; i >= 0; i--)
			 {
				ChartLayer layer = fLayers.get(i);
				layer.paint(g, null);
				g.translate(0, (-layerHeight / ys));
			}
		}
		g.setTransform(transformOriginal);
	}

	/**
	 * Fans the layers out along a diagonal. The last layer sits at (xOffset, -yOffset) and each
	 * earlier one steps back by an equal share, so layer 0 lands on the original origin; e.g. 3
	 * layers with offsets 20 and 10 step by 10 and 5, putting layers 2, 1, 0 at (20,-10), (10,-5),
	 * (0,0).
	 */
	public void paintOffset(Graphics2D g, int xOffset, int yOffset)
	 {
		AffineTransform transformOriginal = g.getTransform();

		int layersToDraw = fLayers.size();

		Rectangle orgClip = g.getClipBounds();

		if (yOffset != 0)
		 {
			if (orgClip != null)
			 {
				int oldYOrigin = orgClip.y;
				oldYOrigin = Math.min(oldYOrigin, yOffset);
				orgClip.y -= oldYOrigin;
				orgClip.height = orgClip.height + oldYOrigin;
			}
		}

		double xOr = 0;
		double yOr = 0;
		// A single layer needs no step, and skipping the division avoids dividing by zero.
		if (layersToDraw - 1 > 0)
		 {
			xOr = (double) xOffset / (layersToDraw - 1);
			yOr = (double) yOffset / (layersToDraw - 1);
		}
		double ys = 1;

		g.scale(1.0, ys);
		g.translate(xOffset, -yOffset);

		for (int i = fLayers.size() - 1; i >= 0; i--)
		 {
			ChartLayer layer = fLayers.get(i);
			layer.paint(g, null);
			g.translate(-xOr, yOr / ys);
		}
		g.setTransform(transformOriginal);
	}

	@Override
	public String toString()
	 {
		// The gated or ungated label, followed by the number of layers in fLayers.
		String suffix = fGateLayer == null ? StringDefs.UNGATED.lookup() : new DictKey("string.gated").lookup() + " ";
		return suffix + getSize();
	}
}
