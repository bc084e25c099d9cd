/*
 * Ties one range gate on a single parameter to a PopNode under the plot's parent node. It converts
 * the gate's bounds between scale values, channel values through the parameter's Transform, and
 * view coordinates through a ViewTransform. The node is either passed in or found or created by
 * createPopNode. While it has a node, the gate listens to that node's workspace: removal of the
 * node deletes the gate and fires DELETED, and an update of the node fires UPDATED, which GateList
 * relays. Range changes go straight into the RangeGate and restart a 200 ms one-shot timer, which
 * later calls gateModified(false) in a background task.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot.model;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.MarkerTile;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.mvc.AbstractModel;
import com.zaldaza.lib.util.STaskExecutor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.swing.Timer;

public class PopulationGate extends AbstractModel implements Comparable<PopulationGate>, PropertyChangeListener {
	public static final String DELETED = "PopulationGateDeleted";
	public static final String UPDATED = "PopulationGateUpdated";

	private PopNode node;
	private final UUID id;

	private boolean activated = false;
	private final SpectralPlotModel model;

	/**
	 * Because every change restarts the timer, a burst of range edits less than 200 ms apart leads
	 * to a single gateModified call after the last one. The node is copied to a local because it
	 * may be cleared in the meantime.
	 */
	private Timer updateTimer = new Timer(200, new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			STaskExecutor.getInstance().executeTask(() -> {
				PopNode current = node;
				if (current != null) {
					current.gateModified(false);
				}
			});
		}
	});

	public UUID getId() {
		return id;
	}

	/**
	 * This will search the passed parent for any existing pop nodes with a valid
	 * range gate on the param passed. if they exist, they will be reused.
	 */
	public static PopNode findAnyPreviousNode(AppNode parent, String param, String name) {
		// A child with the proposed name is tried first. If it gates this parameter but has a NaN
		// bound, the search stops with null; a named child that does not match falls through to
		// the scan below.
		if (!StringUtil.isEmptyOrWhite(name)) {
			AppNode child = parent.findChild(name);
			if (child instanceof PopNode && child.getGate() instanceof RangeGate) {
				if (child.getGate().getPrimaryParameterName().equals(param)) {
					RangeGate rangeGate = (RangeGate) child.getGate();
					if (Double.isNaN(rangeGate.getMax()) || Double.isNaN(rangeGate.getMin())) {
						return null;
					}
					return (PopNode) child;
				}
			}
		}

		// The scan returns the first PopNode child that has a range gate on this parameter and two
		// non-NaN bounds.
		List<PopNode> children = parent.findChildren(PopNode.class);
		for (PopNode child : children) {
			if (child.getGate() instanceof RangeGate) {
				if (child.getGate().getPrimaryParameterName().equals(param)) {
					RangeGate rangeGate = (RangeGate) child.getGate();
					if (Double.isNaN(rangeGate.getMax()) || Double.isNaN(rangeGate.getMin())) {
						continue;
					}
					return child;
				}
			}
		}
		return null;
	}

	public PopulationGate(SpectralPlotModel model, PopNode node) {
		this.id = UUID.randomUUID();
		this.model = model;
		this.updateTimer.setRepeats(false);
		setPopNode(node);
	}

	/**
	 * The channel range is converted to scale values for the parameter; when an existing node is
	 * reused, that node keeps its own range and this one is not applied.
	 */
	public PopulationGate(SpectralPlotModel model, String paramName, Range channelRange) {
		this.id = UUID.randomUUID();
		this.model = model;
		this.updateTimer.setRepeats(false);
		setPopNode(createPopNode(paramName, getScaleRange(paramName, channelRange)));
	}

	/**
	 * Moves the workspace listener from the old node's parent workspace to the new one. Passing
	 * the current node returns early, so the listener is not added twice, and a node without a
	 * parent population gets no listener.
	 */
	public synchronized void setPopNode(PopNode node) {
		if (this.node == node)
			return;
		if (this.node != null) {
			PopNode parentNode = this.node.getParentPop();
			if (parentNode != null) {
				parentNode.getWorkspace().removePropertyChangeListener(this);
			}
		}
		this.node = node;
		if (this.node != null) {
			PopNode parentNode = this.node.getParentPop();
			if (parentNode != null) {
				parentNode.getWorkspace().addPropertyChangeListener(this);
			}
		}
	}

	public MarkerTile getMarkerTile() {
		return model.getMarkerTile(getParam());
	}

	private String getParam() {
		if (node != null) {
			return node.getGate().getPrimaryParameterName();
		}
		return null;
	}

	protected String getNewGateName(MarkerTile marker) {
		String name = "Gate " + marker.getParameter().getShortName();
		return name;
	}

	public PopNode getPopNode() {
		return node;
	}

	private PopNode createPopNode(String param, Range initialGate) {
		String name = getNewGateName(model.getMarkerTile(param));

		ParentNode parent = model.getParentNode();

		PopNode popNode = findAnyPreviousNode(parent, param, name);
		if (popNode == null) {
			Workspace wks = parent.getWorkspace();
			Sample sample = parent.getSample();
			// A new node gets a histogram GraphSpec on the parameter and a RangeGate holding the
			// initial range, and is marked dirty before it is attached; a refused attach throws.
			popNode = new PopNode(name, null, new GraphSpec(param, null, DisplayType.Histogram), wks, sample);

			RangeGate rangeGate = new RangeGate(popNode, param);
			popNode.setGate(rangeGate);
			doSetRange(popNode, initialGate);
			popNode.setDirty();

			if (!parent.addAnalysisNode(popNode)) {
				throw new IllegalStateException();
			}
		}
		return popNode;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (WSPropertyChange.APPNODE_CHILD_REMOVED.match(evt.getPropertyName())) {
			if (evt.getOldValue() == node) {
				delete();
			}
		}
		if (WSPropertyChange.APPNODE_UPDATED.match(evt.getPropertyName())) {
			if (evt.getSource() == node) {
				firePropertyChange(UPDATED, null, node);
			}
		}
	}

	public void delete() {
		deletePopNode();

		firePropertyChange(DELETED, false, true);
	}

	private synchronized void deletePopNode() {
		// The workspace listener is dropped before the node is removed, so a child-removed event
		// for this node cannot lead back into delete.
		PopNode node = this.node;
		if (node != null) {
			PopNode parentNode = node.getParentPop();
			if (parentNode != null) {
				parentNode.getWorkspace().removePropertyChangeListener(this);
				parentNode.removeAnalysisNode(node);
			}
		}
		setPopNode(null);
	}

	public void dispose() {
		setPopNode(null);
	}

	public Range getChannelRange() {
		return getChannelRange(getScaleRange());
	}

	public Rectangle2D getChannelRect() {
		Range range = getChannelRange();
		// The rectangle sits at the marker's index on x, is one unit wide and spans the channel
		// range on y; for example, index 3 with channel range 10 to 40 gives x 3, y 10, width 1,
		// height 30.
		return new Rectangle2D.Double(getMarkerTile().getIndexParam(), range.getMin(), 1, range.getMax() - range.getMin());
	}

	public boolean setChannelRange(Range r) {
		if (Objects.equals(getChannelRange(), r)) {
			return false;

		}
		return setScaleRange(getScaleRange(r));
	}

	public Range getScaleRange() {
		if (node != null)
			return ((RangeGate) node.getGate()).getRange();
		// With no node there is no gate to read, so this method, and every channel or graph getter
		// built on it, throws IllegalStateException.
		throw new IllegalStateException();
	}

	public boolean setScaleRange(Range r) {
		// The equality test runs before the bounds check, so an inverted range equal to the
		// current one returns false instead of throwing.
		if (Objects.equals(getScaleRange(), r)) {
			return false;
		}
		if (r.getMax() < r.getMin()) {
			throw new IllegalArgumentException();
		}

		PopNode node = this.node;
		if (node != null && doSetRange(node, r)) {
			updateTimer.restart();
			return true;
		}
		return false;

	}

	private Range getChannelRange(Range scaleRange) {
		if (scaleRange == null) {
			return null;
		}
		Transform x = getMarkerTile().getParameter().getTransform();

		double max = x.scaleToChannel(scaleRange.getMax());
		double min = x.scaleToChannel(scaleRange.getMin());

		return new Range(min, max);
	}

	private Range getScaleRange(Range r) {
		if (r == null) {
			return null;
		}
		Transform x = getMarkerTile().getParameter().getTransform();
		double max = x.channelToScale(r.getMax());
		double min = x.channelToScale(r.getMin());
		return new Range(min, max);
	}

	/**
	 * Used before a node exists, so the tile is looked up by the given parameter rather than
	 * through getMarkerTile.
	 */
	private Range getScaleRange(String param, Range r) {
		if (r == null) {
			return null;
		}
		Transform x = model.getMarkerTile(param).getParameter().getTransform();
		double max = x.channelToScale(r.getMax());
		double min = x.channelToScale(r.getMin());
		return new Range(min, max);
	}

	private boolean doSetRange(PopNode node, Range r) {
		if (node == null || r == null) {
			return false;
		}
		if (r.getMax() < r.getMin()) {
			throw new IllegalArgumentException();
		}

		RangeGate rangeGate = (RangeGate) node.getGate();
		// Bounds are compared exactly with ==, so any difference, however small, counts as a
		// change and is written.
		if (rangeGate.getMax() == r.getMax() && rangeGate.getMin() == r.getMin()) {
			return false;
		}

		rangeGate.set(r);

		return true;
	}

	public Rectangle2D getGraphRect(ViewTransform t) {
		Range r = getChannelRange();
		return t.channelToView(
				new Rectangle2D.Double(getMarkerTile().getIndexParam(), r.getMin(), 1, r.getMax() - r.getMin()));
	}

	public Range getGraphRange(ViewTransform t) {
		return t.channelToView(getMarkerTile().getIndexParam(), getChannelRange());
	}

	public boolean setGraphRect(Rectangle2D r, ViewTransform t) {
		// Only the rectangle's vertical extent is used; its x position and width are ignored.
		Range channel = t.viewToChannel(getMarkerTile().getIndexParam(), new Range(r.getMinY(), r.getMaxY()));
		return setChannelRange(channel);
	}

	public boolean setGraphRange(Range r, ViewTransform t) {
		Range channel = t.viewToChannel(getMarkerTile().getIndexParam(), r);
		return setChannelRange(channel);
	}

	public void setActivated(boolean b) {
		activated = b;
	}

	public boolean isActivated() {
		return this.activated;
	}

	public synchronized void setMarker(MarkerTile markerTile) {
		if (Objects.equals(getMarkerTile(), markerTile))
			return;

		PopNode node = this.node;
		if (node != null) {

			// Renaming and the parameter change happen only when the node has a parent. The
			// primary parameter becomes the tile's name, so later getMarkerTile calls resolve to
			// the new tile, and UPDATED fires either way, even without a node.
			ParentNode parent = node != null ? node.getParent() : null;
			if (parent != null) {
				node.setName(getNewGateName(markerTile));
				((RangeGate) node.getGate()).setPrimaryParameterName(markerTile.getName());
			}
		}

		firePropertyChange(UPDATED, null, node);
	}

	public String getMarkerName() {
		if (node == null)
			return null;
		return getMarkerTile().getParameter().getShortName();
	}

	@Override
	public int compareTo(PopulationGate gate) {
		// Null channel ranges sort after non-null ones. For example, with centers 50 and 20,
		// Double.compare(20, 50) is -1, so the gate centered at 50 sorts first.
		Range channelRange = getChannelRange();
		Range channelRange2 = gate.getChannelRange();
		if (channelRange == null && channelRange2 == null) {
			return 0;
		}
		if (channelRange == null) {
			return 1;
		}
		if (channelRange2 == null) {
			return -1;
		}
		// higher centers sort first
		return Double.compare(channelRange2.getCenter(), channelRange.getCenter());
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PopNode) {
			return node == obj;
		}
		return super.equals(obj);
	}

}
