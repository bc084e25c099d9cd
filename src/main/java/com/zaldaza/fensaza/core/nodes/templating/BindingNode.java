package com.zaldaza.fensaza.core.nodes.templating;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

/**
 * A template node whose child analysis tree is copied under every matching node, found by
 * identifier, in other samples.
 */
public class BindingNode extends ParentNode {

	private String bindingTargetName;

	public static final String ELEMENT_NAME = "BindingNode";

	public BindingNode(Workspace ws, String identifier) {
		super(ws);
		bindingTargetName = identifier;
	}

    public BindingNode(Workspace ws, SElement element) {
        // Starts with an empty target. setElement then takes the target from a Target child if one
        // is present.
        this(ws, "");
        setElement(element);
    }


    @Override
	public void setElement(SElement el) {
		super.setElement(el);
		SElement targetEl = el.getChild("Target");
		if (targetEl != null) {
			bindingTargetName = targetEl.getString("name");
		}
	}

	@Override
	public SElement getElement() {
		SElement el = super.getElement();
		SElement targetEl = new SElement("Target");
		targetEl.setString("name", bindingTargetName);
		// Adds a Target child each time this is called, and the element must hold it so setElement
		// can restore the target.
		el.addContent(targetEl);
		return el;
	}

	/**
	 * All nodes that are matching the currently set target node.
	 */
	public List<ParentNode> findBindingLocations(ParentNode ancestor) {
		List<ParentNode> targetNodes = new LinkedList<ParentNode>();
		findBindingLocations(ancestor, targetNodes);
		return targetNodes;
	}

	/**
	 * Searches depth-first through ParentNode children only. A match is still searched, so nested
	 * matches are collected too.
	 */
	protected void findBindingLocations(ParentNode ancestor, Collection<ParentNode> targetNodes) {
		for (AppNode child : (Iterable<AppNode>) ancestor.getChildren()) {
			String identifier = child.getIdentifier();
			if (child instanceof ParentNode) {
				ParentNode parent = (ParentNode) child;
				// A null target matches only a child whose identifier is null.
				if (StringUtil.areEqual(bindingTargetName, identifier)) {
					targetNodes.add(parent);
				}
				findBindingLocations(parent, targetNodes);
			}
		}
	}

	public void setTargetName(String name) {
		bindingTargetName = name;
	}

	public String getTargetName() {
		return bindingTargetName;
	}

	public String getName() {
		return "Binding Node (" + bindingTargetName + ")";
	}

	@Override
	public String findStatNodeValue(ColumnSpec col) {
		return null;
	}

	@Override
	public String getElementName() {
		return ELEMENT_NAME;
	}

	@Override
	public Icon getRowIcon() {
		return WorkspaceIcons.bindingImage;
	}

	@Override
	public boolean isAllowedParentNode(ParentNode parent) {
		// Binding nodes may only be placed under group nodes.
		return parent instanceof GroupNode;
	}

	public AbstractController open(Workspace ws) {
		// Opens the settings dialog for this node's own workspace; the ws argument is not used.
		BindingNodeSettingsDialog dlg = new BindingNodeSettingsDialog(fWorkspace.getWindow(), this);
		dlg.setVisible(true);
		return null;
	}

	// *****************************************************************************
	// Binding node logic:
	// - select target node and group.
	// - To perform binding (generate analysis branches to matching nodes in other samples),
	// clone the binding node's analysis tree in place of the binding node for each sample node in the target group.
	// *****************************************************************************
	/**
	 * Build analysis trees for samples in group where binding will occur.
	 */
	public void bind(List<? extends AppNode> samples) {

		// The number of clones to build for a given sample is determined by the number of matching nodes.

		// Get a list of matching nodes for the target.
		// This allows us to determine which regions within the sample tree our cloned nodes will be placed in.

		Set<Sample> dirtyNodes = new HashSet<Sample>();
		// Each sample receives one copy of every child for each matching node, so two matches give
		// two sets of copies.
		for (AppNode n : samples) {
			if (n instanceof ParentNode) {
				List<ParentNode> sNodes = findBindingLocations((ParentNode) n);
				for (ParentNode bn : sNodes) {
					for (AppNode an : (Iterable<AppNode>) getChildren()) {
						AppNode clone = cloneForBinding(an, bn.getWorkspace());
						bn.graftAnalysisTree(clone);
						// The copy is looked up by identifier after grafting, so only a copy that
						// can be found that way is marked dirty.
						AppNode child = bn.findChild(clone.getIdentifier());
						if (child != null) {
							child.setDirty();
						}
						Sample sample = bn.getSample();
						if (sample != null) {
							dirtyNodes.add(sample);
						}
					}
				}
			}
		}
		// Each sample is marked dirty only once, even if it got several copies.
		for (Sample sample : dirtyNodes) {
			sample.getSampleNode().setSampleDirty();
		}
	}

	public AppNode cloneForBinding(AppNode child, Workspace ws) {
		AppNode clone = NodeFactory.create(child.getElement(), ws);
		// The group link is cleared so the copy belongs to the sample tree and not to the group.
		clone.setGroup(null, true);
		return clone;
	}

}
