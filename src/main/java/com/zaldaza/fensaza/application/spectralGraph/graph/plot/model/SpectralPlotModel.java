/*
 * Keeps a spectral chart model bound to one population node of a workspace and builds its
 * populations from that node's analysis tree. init assembles a fixed density population for the
 * node itself, one population for each child PopNode that holds an AndNode, and a fixed gate
 * population, in that order. It then rebuilds the per-parameter gate list and listens to the
 * workspace so that node updates under getParentNode can add gates. createNewSpectralSubPopulation
 * moves the gate list's nodes into a new grouping PopNode under an AndNode. It needs init first,
 * since popNode and gate are dereferenced. Only the population path is saved, which lets an
 * unbound model still write its element.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot.model;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Parameter;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopNodePopulation;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Population;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopulationNameDescriptor;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.density.TurboColorMap;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AndNode;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 
 * Model for a spectral gate plot visible in a gating window
 */
public class SpectralPlotModel extends SpectralChartModel<PopNodePopulation> {

	/**
	 * Analysis path of the bound node, read back by setSElement, so getSElement can still write it
	 * while popNode is null.
	 */
	private String fPopulationPath;
	private transient PopNode popNode;
	/**
	 * When non-null, getParentNode returns it instead of popNode, so gate lookups and update
	 * filtering happen beneath the edited sub-population.
	 */
	private transient PopNode editingPopulation;
	private final transient GateList gateList = new GateList();
	private transient GatePopNodePopulation gate;

	/**
	 * Construct with a saved element
	 * 
	 */
	public SpectralPlotModel(SElement elem) {
		super();
		setSElement(elem);

		setPopulationNameDescriptor(PopulationNameDescriptor.NAME);
	}

	/**
	 * Construct as an empty model.
	 */
	public SpectralPlotModel() {
		super();
		setPopulationNameDescriptor(PopulationNameDescriptor.NAME);
	}

	public SpectralPlotModel(SpectralChartModel model) {
		super(model);
		setPopulationNameDescriptor(PopulationNameDescriptor.NAME);
	}

	/**
	 * For example, "CD4" gives "CD4 gates", the name of the grouping node that holds the AndNode.
	 */
	public static String getParentName(String name) {
		return name + " gates";
	}

	public Population createNewSpectralSubPopulation(String name) {

		ParentNode parent = popNode;

		String newParentName = getParentName(name);
		PopNode node = new PopNode(newParentName, null, null, parent.getWorkspace(), parent.getSample());

		AndNode gateNode = gate.getPopNode();
		// This check runs before the new node is attached at the next step, so a failed check
		// leaves the tree unchanged.
		if (gateNode == null || gateNode.getParent() != popNode) {
			throw new IllegalStateException();
		}

		parent.addAnalysisNode(node);

		NodeList nodeList = new NodeList();

		try {
			// The finally block reconnects the gate even when moving a node throws.
			gate.disconnect();

			gateNode.getParent().removeAnalysisNode(gateNode);

			gateList.stream().collect(Collectors.toList()).forEach((a) -> {
				PopNode tmpNode = a.getPopNode();
				tmpNode.getParent().removeAnalysisNode(tmpNode);
				node.addAnalysisNode(tmpNode);
				nodeList.add(tmpNode);
			});
			gateList.clear();
		} finally {
			gate.reconnect();
		}

		// The AndNode combines the moved gate nodes and takes the caller's name, while its parent
		// carries the " gates" suffix.
		AndNode andNode = new AndNode(parent.getWorkspace(), parent.getSample(), nodeList);
		andNode.setName(name);
		node.addAnalysisNode(andNode);
		node.setDirty();

		// Colors of the selectable, non-fixed populations are passed as in use, together with the
		// legend colors from the preferences.
		List<Color> legendPrefColors = (List) getWorkspace().getPrefs().get(FJPrefsFJML.Annotation.legendColors);
		Set<Color> usedColors = new HashSet<>();
		for (Population p : getSelectablePopulations()) {
			usedColors.add(p.getColor());
		}
		Color newColor = ColorUtil.uniqueColor(usedColors, legendPrefColors);

		PopNodeAndPopulation newPopulation = new PopNodeAndPopulation(andNode);
		newPopulation.setColor(newColor);

		// The insert position follows the tree: the new population goes right after the population
		// of the preceding represented sibling.
		int indexOf = findInsertIndex(parent, node);
		addPopulation(indexOf, newPopulation);

		return newPopulation;
	}

	/**
	 * Filters the parent's child PopNodes down to those already shown through a population's edit
	 * node, plus node itself. It returns 0 when node comes first. Otherwise it returns the
	 * previous kept sibling's population index plus one. For example, children [A, X, node] with
	 * populations [density, popA, gate], where X has none, become [A, node]; node sits at 1, A
	 * maps to popA at index 1, and the result is 2.
	 */
	protected int findInsertIndex(ParentNode parent, PopNode node) {

		List<PopNode> findChildren = parent.findChildren(PopNode.class);

		Map<PopNode, PopNodePopulation> currentNodes = new LinkedHashMap<PopNode, PopNodePopulation>();
		for (PopNodePopulation p : getPopulations()) {
			if (p.getEditNode() != null) {
				currentNodes.put(p.getEditNode(), p);
			}
		}

		findChildren.removeIf(a -> !currentNodes.containsKey(a) && a != node);

		int indexOf = findChildren.indexOf(node);
		if (indexOf > 0) {
			PopNode popNode = findChildren.get(indexOf - 1);
			indexOf = getPopulations().indexOf(currentNodes.get(popNode)) + 1;
		}
		return indexOf;
	}

	public boolean removeSpectralSubPopulation(Population pob) {
		return pob.delete();
	}

	/**
	 * Returns the child PopNodes that hold an AndNode, in child order, skipping non-PopNode
	 * children.
	 */
	public List<PopNode> findPreviousSpectralSubPopulations() {
		List<PopNode> nodes = new ArrayList<>();
		NodeList children = popNode.getChildren();

		for (AppNode c : children) {
			if (!(c instanceof PopNode)) {
				continue;
			}

			AndNode findAndNode = findAndNode(c);
			if (findAndNode != null) {
				nodes.add((PopNode) c);
			}
		}
		return nodes;
	}

	public AndNode findAndNode(AppNode c) {
		if (c instanceof PopNode) {
			AndNode findChild = c.findChild(AndNode.class);
			if (findChild != null) {
				return findChild;
			}
		}
		return null;
	}

	/**
	 * Does nothing when already bound to the same node; otherwise it rebuilds with editing
	 * cleared.
	 */
	public void init(PopNode popNode) {
		if (this.popNode == popNode) {
			return;
		}
		if (popNode == null) {
			throw new IllegalArgumentException();
		} else {
			reinit(popNode);
		}
	}

	protected void reinit(PopNode popNode) {
		if (popNode == null) {
			throw new IllegalArgumentException();
		} else {
			init(popNode, null);
		}
	}

	/**
	 * dispose runs before the null check, so a null argument still tears the model down. popNode
	 * must be set before revalidateParameters, which skips gate lookup while it is null.
	 */
	public void init(PopNode popNode, PopNode editingPopulations) {

		dispose();
		if (popNode == null) {
			throw new IllegalArgumentException();
		}

		Workspace workspace = popNode.getWorkspace();
		Sample sample = popNode.getSample();
		init(workspace);

		this.popNode = popNode;
		this.editingPopulation = editingPopulations;

		fPopulationPath = popNode.getAnalysisPathString();

		List<Color> legendPrefColors = (List) workspace.getPrefs().get(FJPrefsFJML.Annotation.legendColors);
		Set<Color> usedColors = new HashSet<>();

		List<PopNodePopulation> populations = new ArrayList<>();

		// Density population of the bound node, painted first (order -1) and fixed, so
		// getSelectablePopulations excludes it.
		PopNodePopulation pob = new PopNodePopulation<PopNode>(popNode);
		pob.setPaintOrder(-1);
		TurboColorMap turboColorMap = new TurboColorMap();
		pob.setColor(turboColorMap.getBandColor());
		pob.setColorMap(turboColorMap);
		pob.setFixed(true);
		populations.add(pob);

		Population inEdition = null;

		List<PopNode> findPreviousSpectralSubPopulations = findPreviousSpectralSubPopulations();
		for (PopNode c : findPreviousSpectralSubPopulations) {
			// Compared before c is replaced by its AndNode on the next line.
			boolean edited = (c == editingPopulation);
			c = findAndNode(c);
			pob = new PopNodeAndPopulation((AndNode) c);
			// Each color is added to usedColors, so later sub-populations avoid the earlier ones.
			Color newColor = ColorUtil.uniqueColor(usedColors, legendPrefColors);
			usedColors.add(newColor);
			pob.setColor(newColor);
			populations.add(pob);

			if (edited) {
				inEdition = pob;
			}
		}

		GatePopNodePopulation gate = new GatePopNodePopulation(workspace, sample, this);
		if (editingPopulation != null) {
			gate.setPopNode(findAndNode(editingPopulation));
			// Gray is used when the edited node was not among the found sub-populations.
			gate.setColor(inEdition != null ? inEdition.getColor() : Color.gray);
		}
		gate.setFixed(true);
		gate.setPaintOrder(1);

		this.gate = gate;
		populations.add(gate);

		populations.forEach((a) -> {
			addPopulation(a);
		});

		// Create missing gates based on selected parameters
		revalidateParameters();

		// Removed again in dispose through popNode's workspace.
		workspace.addPropertyChangeListener(this);

		// Notify listeners that the model must be invalidated
		firePropertyChange("invalidateSpectralGraphModel", false, true);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);

		// Only updates of nodes whose direct parent is getParentNode are handled.
		if (WSPropertyChange.APPNODE_UPDATED.match(evt.getPropertyName()) && ((AppNode) evt.getSource()).getParent() == getParentNode()) {
			AppNode newNode = (AppNode) evt.getSource();

			// Ignore our creations/deletions
			PopulationGate present = gateList.stream().filter((a) -> a.equals(newNode)).findFirst().orElse(null);
			if (present != null) {
				return;
			}

			// For each parameter whose previous node is the updated node, a gate already in the
			// list for that parameter is kept if it holds this node; otherwise it is deleted and a
			// new gate is added.
			for (Parameter element : getParameters()) {
				String param = element.getName();
				PopNode node = PopulationGate.findAnyPreviousNode(getParentNode(), param, newNode.getName());
				if (node != null && node == newNode) {

					PopulationGate find = gateList.find(param);
					if (find != null) {
						if (find.getPopNode() == node) {
							continue;
						} else {
							find.delete();
						}
					}
					gateList.add(new PopulationGate(this, node));
				}
			}
		}
	}

	@Override
	public SElement getSElement() {
		SElement element = new SElement("SpectralPlotModel");

		super.getSElement(element);

		// The live node's current path is preferred over the stored one, so a path changed since
		// init is what gets saved.
		if (popNode != null) {
			SElement pElem = new SElement("Population");
			pElem.setString("name", popNode.getAnalysisPathString());
			element.addContent(pElem);
		} else if (fPopulationPath != null) {
			SElement pElem = new SElement("Population");
			pElem.setString("name", fPopulationPath);
			element.addContent(pElem);
		}

		return element;
	}

	@Override
	public void setSElement(SElement element) {
		// Keep population path for later matching
		for (SElement child : element.getChildren("Population")) {
			// With several Population children, the last one wins.
			fPopulationPath = child.getString("name");
		}

		super.setSElement(element);
	}

	@Override
	public List<PopNodePopulation> getSelectablePopulations() {
		return getPopulations().stream().filter((a) -> !a.isFixed()).collect(Collectors.toList());
	}

	public PopNode getPopNode() {
		return popNode;
	}

	public PopNode getParentNode() {
		return editingPopulation != null ? editingPopulation : popNode;
	}

	public String getPopulationPath() {
		return fPopulationPath;
	}

	public String getTitle() {
		return AbstractGraphWinController.getGateWindowTitle(popNode);
	}

	public GateList getGateList() {
		return gateList;
	}

	/** 
	 * @see com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.SpectralChartModel#revalidateParameters()
	 */
	@Override
	protected void revalidateParameters() {
		super.revalidateParameters();

		if (popNode != null) { // in case of unloaded saved window 
			// Lookup parameter nodes 
			gateList.dispose();
			// Rebuilt from scratch with one gate for each parameter that has a previous node under
			// getParentNode.
			gateList.clear();
			for (Parameter param : getParameters()) {
				String name = param.getName();
				PopNode previousNode = PopulationGate.findAnyPreviousNode(getParentNode(), name, null);
				if (previousNode != null) {
					PopulationGate populationGate = new PopulationGate(this, previousNode);
					gateList.add(populationGate);
				}
			}
		}
	}

	@Override
	public void dispose() {
		// The first population of exactly class GatePopNodePopulation is deleted only while the
		// gate list is empty.
		if (gateList.size() == 0) {
			Optional<PopNodePopulation> findFirst = getPopulations().stream().filter((a) -> a.getClass().equals(GatePopNodePopulation.class)).findFirst();
			if (findFirst.isPresent()) {
				PopNodePopulation population = findFirst.get();
				population.delete();
			}
		}

		gate = null;
		gateList.dispose();
		if (popNode != null) {
			popNode.getWorkspace().removePropertyChangeListener(this);
			popNode = null;
		}
		editingPopulation = null;
		// Super is disposed last, after the listener is removed and the fields are cleared.
		super.dispose();
	}

	public boolean isEditing(PopNodePopulation p) {
		return editingPopulation != null && p.getEditNode() == editingPopulation;
	}

	public void setEditing(PopNodePopulation p) {
		PopNode editingPopulation = p.getEditNode();
		// Toggles editing: picking the population already being edited clears it, and either way
		// the whole model is rebuilt through init.
		init(popNode, (this.editingPopulation == editingPopulation) ? null : editingPopulation);
	}

	@Override
	public Sample getSample() {
		// The bound node's sample takes precedence over the one held by super.
		if (popNode != null) {
			return popNode.getSample();
		}
		return super.getSample();
	}
}
