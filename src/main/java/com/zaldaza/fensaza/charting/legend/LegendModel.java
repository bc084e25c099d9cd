/*
 * Table model for a chart legend, with one row per chart layer and a color or shape swatch column
 * placed ahead of the base table model's columns. When a chart controller is set, the node list,
 * row count, control flags, additions, moves and removals are routed to the controller's layer
 * model; without one, these calls fall back to the base table model. extract writes the legend
 * back into an XML root. It reorders the existing DataLayer elements to follow the legend rows,
 * refreshes their control flag, and builds elements for new layers with a color not yet in use. It
 * then stores the header, visibility and column settings under a Legend element.
 */
package com.zaldaza.fensaza.charting.legend;

import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.PopModelList;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigDotStyle;
import com.zaldaza.layout.presentation.FigRect;
import com.zaldaza.layout.presentation.FigSingleFigWrapper;
import com.zaldaza.layout.presentation.models.StatTableModel;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.ChartFill;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LegendModel extends StatTableModel
{

	/**
	 * Sample name, population name and count; getDefaultColumns builds fresh instances of these
	 * same three rather than returning this fixed-size list.
	 */
	public static List<TextPresentable> DEFAULT_COLS = Arrays.asList((TextPresentable) Annotation.SAMPLENAME, Annotation.POPNAME, Statistic.COUNT);


	List<LegendSpec> rowStyles;


	/**
	 * Whether the legend window is shown; read from and written to the displayed flag of
	 * WindowPosition.
	 */
	boolean visible = false;

	/**
	 * Chart controller; while null, every node-related override below defers to the base table
	 * model.
	 */
	LEChartController cc = null;



	public LegendModel()
	{
		super();
	}

	public LegendModel(LEChartController cc)
	{
		this.cc = cc;
	}

	public LegendModel(StatTableModel src)
	{
		super(src);
	}

	/**
	 * A null element keeps the defaults; otherwise the element must contain a WindowPosition
	 * child, because its flag is read without a null check.
	 */
	public LegendModel(SElement element, LEChartController cc)
	{
		this.cc = cc;
		if (element == null)
			return;

		setShowHeader(element.getBool("showHeader", true));
		SElement wp = element.getChild("WindowPosition");
		setVisible(wp.getBool("displayed"));

		SElement colElement = element.getChild("Columns");
		setColumnDefsElement(colElement);
	}


	public void extract(LEChartController cc, SElement root)
	{
		if (root == null)
			return;
		// set layer element values in the order of the legend nodes
		SElement lw = root.getChild("PopModelList");
		if (lw != null)
		{
			// reuse existing layer elements, updating their control flag
			List<SElement> layers = lw.getChildren("DataLayer");
			// Indexed by legend row, so the rewritten DataLayer list follows legend order: a layer
			// for row 2 lands in slot 2 whatever its position in the XML.
			SElement[] updLayers = new SElement[getNodeCount()];
			// Colors of kept layers, gathered so that layers created below can be checked against
			// them.
			Set<Color> colors = new HashSet<Color>();
			List<Color> legendColors = cc.getWorkspace().getPrefs().get(FJPrefsFJML.Annotation.legendColors);

			// Maps each row's node to its row index; empty rows contribute a null key, and if two
			// rows hold equal references the later row's index wins.
			Map<NodeReference, Integer> refs = new HashMap<NodeReference, Integer>();
			for (int i = 0; i < getNodeCount(); i++)
			{
				NodeReference ref = getNode(i);
				refs.put(ref, i);
			}

			for (SElement layerElem : layers)
			{
				// A layer element whose node no longer appears in the legend gets no slot, so the
				// removal below drops it.
				NodeReference ref = new NodeReference(cc.getWorkspace(), layerElem);
				if (refs.containsKey(ref))
				{
					updLayers[refs.get(ref)] = layerElem;

					SElement dispElem = layerElem.getChild("LegendSpec");
					boolean control = false;
					// The layer is marked as a control when its node equals any node in the
					// current control set.
					for (NodeReference r: getControls())
					{
						if (r.equals(ref))
						{
							control = true;
							break;
						}
					}
					dispElem.setBool("control", control);

					colors.add(dispElem.getColor("color"));
				}
			}

			// add new pops
			for (NodeReference nr : refs.keySet())
			{
				int rowInt = refs.get(nr);
				if (updLayers[rowInt] == null)
				{
					AppNode pcn = nr == null ? null : nr.getNode();
					if (pcn == null || !pcn.isGraphNode())
						continue;
					GraphNode pop = (GraphNode) pcn;
					PopModel lm = new PopModel(cc, pop);
					Color color = ColorUtil.uniqueColor(colors, legendColors);
					// Recording the chosen color makes it count as used for the later new layers
					// in this loop.
					colors.add(color);
					lm.getLegendSpec().setColor(color);
					updLayers[rowInt] = lm.getElement();
				}
			}
			// All DataLayer children are replaced by the slots in row order.
			lw.removeAllChildren("DataLayer");
			lw.addContent(Arrays.asList(updLayers));
		}

		// header and position update
		SElement legendElement = root.getChildOrCreate("Legend");
		legendElement.setBool("showHeader", isShowHeader());
		SElement position = legendElement.getChildOrCreate("WindowPosition");
		position.setBool("displayed", isVisible());
		legendElement.addOrReplace(getColumnDefsElement());
	}

	public void setChartController(LEChartController cc)
	{
		this.cc = cc;
	}

	public void setVisible(Boolean bool)
	{
		visible = bool;
	}

	public boolean isVisible()
	{
		return visible;
	}



	public boolean isColorColumnVisible()
	{
		// Always true, so the model always has the extra swatch column.
		return true;
	}

	@Override
	public boolean isContentIterationEnabled()
	{
		return true;
	}

	@Override
	public List<TextPresentable> getDefaultColumns()
	{
		return Arrays.asList(new Annotation(Annotation.SAMPLENAME), new Annotation(Annotation.POPNAME), new Statistic(Statistic.COUNT));
	}

	@Override
	public List<NodeReference> getNodes()
	{
		if (cc == null)
			return super.getNodes();

		// Each layer prefers its original node and falls back to its current node; a layer with
		// neither yields a null entry, which keeps the list aligned with the rows.
		PopModelList popModelList = cc.getModel();
		int size = popModelList.depth();
		List<NodeReference> nodes = new ArrayList<>(size);
		List<PopModel> popModels = popModelList.getPopModels();
		for (PopModel popModel : popModels)
		{
			GraphNode gn = popModel.getOriginalNode();
			if (gn == null)
				gn = popModel.getCurrentNode();
			NodeReference ref = gn == null ? null : new NodeReference(gn);
			nodes.add(ref);
		}
		return nodes;
	}

	@Override
	public NodeReference getNode(int row)
	{
		if (cc == null)
			return super.getNode(row);

		// Uses the layer's node rather than the original node that getNodes prefers; an empty
		// layer maps to null.
		PopModel pop = cc.getModel(row);
		if (pop.isEmpty())
			return null;
		GraphNode gn = pop.getNode();
		NodeReference ref = gn == null ? null : new NodeReference(gn);
		return ref;
	}

	@Override
	public int getNodeCount()
	{
		if (cc == null)
			return super.getNodeCount();

		// The row count is the depth of the controller's layer model.
		return cc.getModel().depth();
	}

	@Override
	public int getColumnCount()
	{
		// Adds one column for the swatch, e.g. three base columns give four.
		if (isColorColumnVisible())
			return super.getColumnCount() + 1;
		else
			return super.getColumnCount();
	}

	@Override
	public boolean isControl(NodeReference popNodeRef)
	{
		if (cc == null)
			return super.isControl(popNodeRef);

		PopModel pm = cc.getModel().getPopModel(popNodeRef, true);
		// A node with no matching layer counts as not a control.
		return pm != null && pm.isControl();
	}

	// Returns the nodes of the chart's layers that are marked as controls.
	@Override
	public Set<NodeReference> getControls()
	{
		if (cc == null)
			return super.getControls();

		Set<NodeReference> controls = new HashSet<>();
		List<PopModel> popModels = cc.getModel().getPopModels();
		for (PopModel pm : popModels)
		{
			GraphNode node = pm.getNode();
			if (pm.isControl())
				controls.add(new NodeReference(node));
		}
		return controls;
	}

	@Override
	public void addPopNode(NodeReference ref)
	{
		if (cc == null)
			super.addPopNode(ref);
		else
		{
			AppNode node = ref.getNode();
			// With a controller, nodes that are not graph nodes are ignored; ref must be non-null.
			if (node.isGraphNode())
				cc.getModel().addNode((GraphNode) node);
		}
	}

	@Override
	public void movePopNodes(List<Integer> sel, int top)
	{
		if (cc == null)
			super.movePopNodes(sel, top);
		else
		{
			// After reordering, the chart is told that its layers changed.
			cc.getModel().reorder(sel, top);
			cc.getLEChart().layerChanged();
		}
	}

	@Override
	public void removePopNode(int row)
	{
		if (cc == null)
			super.removePopNode(row);
		else
			cc.removeLayer(row);
	}

	@Override
	public void setControl(NodeReference nodeRef, boolean control)
	{
		if (cc == null)
			super.setControl(nodeRef, control);
		else
		{
			PopModel pm = cc.getModel().getPopModel(nodeRef);
			// A node with no matching layer is ignored.
			if (pm != null)
				pm.setControl(control);
		}
	}

	@Override
	public Fig getCellFig(int row, int col, Editor editor)
	{
		// Without a controller there is no layer and the color column stays empty.
		LegendSpec layer = cc == null ? null : (cc.getModel(row)).getLegendSpec();
		// The decrement maps table column 0 to the swatch (-1) and shifts the rest down by one, so
		// table column 3 reaches the base model as 2; it happens only when the swatch column is
		// visible.
		Fig fig = null;
		// columns: (-1) color, 0 sample, 1 pop, 2 graph stat, 3+ population stats
		if (isColorColumnVisible() && (--col == -1))
		{
			if (cc == null)
				return null;
			// A one-dimensional chart shows a 30 by 30 square with a heavy outline in the layer
			// color, tinted by the layer fill when there is one; other charts show the layer's dot
			// shape in its color.
			if (cc.is1D())
			{
				Fig rect = new FigRect(0, 0, 30, 30, editor);
				rect.setLineColor(layer.getColor());
				ChartFill cf = layer.getChartFill();
				if (cf != null)
				{
					Color tint = cf.asTint(layer.getColor());
					rect.setFillColor(tint);
				}
				rect.setLineWeight(LineWeight.HEAVY);
				fig = new FigSingleFigWrapper(editor, rect, 12);
			} else
			{
				Fig shape = new FigDotStyle(new Rectangle(0, 0, 18, 18), editor, layer.getColor(), layer.getDotShape(), 24);
				fig = new FigSingleFigWrapper(editor, shape, 0);
			}
			return fig;
		}

		// col has already been shifted down by one here.
		fig = super.getCellFig(row, col, editor);
		return fig;
	}

	@Override
	public Fig getHeaderCellFig(int col, Editor editor)
	{
		if (isColorColumnVisible() && (--col == -1))
		{
			// The swatch column has no header figure.
			return null;
		}
		return super.getHeaderCellFig(col, editor);
	}

	@Override
	public TextTraits getContentTextTraits()
	{
		if (cc == null)
			return super.getContentTextTraits();

		// With a controller, text styling comes from the legend entry of the graph environment's
		// stylesheet.
		return cc.getGraphEnvironment().getTextTraits(FJPrefsFJML.Stylesheet.legend);
	}
}
