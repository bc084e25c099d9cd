package com.zaldaza.fensaza.api.workspace;

import com.zaldaza.fensaza.api.priv.NodeAPIFactory;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A hierarchical node that appears in the workspace window.
 */
@ScriptType(name = "BaseNode", docroot = "fj.apidocs.nodes.appnode")
public class AppNodeAPI extends BaseAPI {
	/** A string to represent matching nodes at any depth below, with any name. */
	public static final String RECURSIVE_SEARCH_PATTERN = "**";

	/** A string to represent matching a single node level with any name. */
	public static final String MATCH_ALL_PATTERN = "*";



	private AppNode node;
	private WorkspaceAPI ws;
	/**
	 * Snapshot of where the node sat at construction; isMoved compares the node's current
	 * reference against it, so it must be taken once here and never refreshed.
	 */
	private NodeReference originalLocation;


	/**
	 * Construct a node based on the application analysis node.
	 * 
	 * @param node
	 *            the underlying analysis node
	 */
	public AppNodeAPI(AppNode node) {
		this.node = node;
		// A new WorkspaceAPI wrapper is made per node, so two nodes of one workspace return
		// distinct wrapper objects from getWorkspace.
		this.ws = new WorkspaceAPI(node.getWorkspace());
		originalLocation = new NodeReference(node);
	}

	/**
	 * Get a name for the type of this node.
	 * 
	 * @return {@inheritDoc}
	 */
	public String getTypeName() {
		return "Node";
	}

	/**
	 * Get the human readable name for the node.
	 * 
	 * @return node's name.
	 */
	@ScriptMethod
	public String getName() {
		return node.getName();
	}

	/**
	 * Internal identifier of the underlying node object.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public String getIdentifier() {
		return node.getIdentifier();
	}

	/**
	 * Internal representation.
	 * 
	 * @return the underlying analysis node
	 */
	public AppNode _getNode() {
		return node;
	}

	/**
	 * Parent workspace of this node
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public WorkspaceAPI getWorkspace() {
		return ws;
	}

	/**
	 * Indicates if the node has been moved from its original location (parent or
	 * position).
	 * 
	 * @return {@inheritDoc}
	 */
	protected boolean isMoved() {
		// A fresh reference is built from the node's current state each call, so any change of
		// parent or position since construction reports true.
		return !new NodeReference(node).equals(originalLocation);
	}

	/**
	 * The sample node that this node is located under. May be 'null' if the node
	 * isn't part of a sample.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public SampleAPI getSample() {
		Sample sample = _getNode().getSample();
		if (sample == null)
			return null;

		return new SampleAPI(sample);
	}

	/**
	 * The parent of this node, or 'null' if it has none.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public AppNodeAPI getParent() {
		ParentNode parent = _getNode().getParent();
		// The cast assumes the factory wraps every ParentNode in an AppNodeAPI subclass; a root
		// node with no parent yields null.
		return parent == null ? null : NodeAPIFactory.getInstance().api(parent);
	}

	/**
	 * The analysis path of this node within its sample.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public String getPath() {
		return _getNode().getAnalysisPathString();
	}

	/**
	 * The full presentable path of this node.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public String getFullPath() {
		return _getNode().getPresentablePathString(true);
	}

	@ScriptMethod
	public List<AppNodeAPI> getChildren() {
		return listFromNodes(node.getChildren());
	}


	/**
	 * Find all nodes beneath this node that match the path string.
	 * 
	 * @param path
	 * @return the matching nodes
	 */
	public List<AppNodeAPI> findAll(String path) {
		// The string is split into path elements by AppNode.stringToPath, so the element-based
		// search below sees the same syntax for both overloads.
		return findAll(AppNode.stringToPath(path));
	}


	/**
	 * Find all nodes beneath this node that match the path elements.
	 * 
	 * @param path
	 * @return the matching nodes
	 */
	public List<AppNodeAPI> findAll(List<String> path) {
		return findAll(node, path);
	}


	/**
	 * Find all nodes beneath the search node that match the path elements.
	 * 
	 * @param searchNode
	 * @param path
	 * @return the matching nodes
	 */
	protected List<AppNodeAPI> findAll(AppNode searchNode, List<String> path) {
		NodeAPIFactory f = NodeAPIFactory.getInstance();
		List<AppNodeAPI> found = new ArrayList<AppNodeAPI>();
		// An empty path matches the search node itself, so findAll of an empty list returns a
		// one-element list holding this node.
		int depth = path.size();
		if (depth == 0) {
			found.add(f.api(searchNode));
			return found;
		}

		// Null marks the last path element: children matching it are results rather than roots for
		// further search. For a path of a, b, c the next level searches b, c.
		List<String> childSearchPath = depth == 1 ? null : path.subList(1, depth); // sublist range is non-inclusive
																					// at
																					// high end

		String currentSearchName = path.get(0);
		boolean matchAll = MATCH_ALL_PATTERN.equals(currentSearchName);

		// Set of nodes to search under this pattern.
		Collection<? extends AppNode> searchChildren;
		if (RECURSIVE_SEARCH_PATTERN.equals(currentSearchName)) {
			// Match any depth.
			matchAll = true;
			// A linked set drops nodes reached twice while keeping collection order, so each
			// descendant is tested once per "**" level.
			Set<AppNode> collected = new LinkedHashSet<AppNode>();
			searchNode.collectChildren(collected);
			searchChildren = new ArrayList<AppNode>(collected);
		}
		else {
			searchChildren = searchNode.getChildren();
		}

		for (AppNode child : searchChildren) {
			String childID = child.getIdentifier();
			// Names are matched against the node identifier, not the display name, and only
			// exactly; "*" and "**" skip the test.
			if (!matchAll && !currentSearchName.equals(childID)) {
				continue;
			}

			if (childSearchPath == null) {
				// This node matched.
				found.add(f.api(child));
			}
			else {
				// Recurse in to find more that match this subtree.
				found.addAll(findAll(child, childSearchPath));
			}
		}
		return found;
	}

	/**
	 * Wrap a list of nodes in API objects.
	 * 
	 * @param nodes
	 * @return the API objects
	 */
	protected List<AppNodeAPI> listFromNodes(List<? extends AppNode> nodes) {
		NodeAPIFactory f = NodeAPIFactory.getInstance();
		int cnt = nodes.size();
		// Sized to the input so no regrowth occurs; one API object per node, in the same order.
		List<AppNodeAPI> apis = new ArrayList<AppNodeAPI>(cnt);
		for (AppNode node : nodes) {
			apis.add(f.api(node));
		}
		return apis;
	}



	/**
	 * Set the annotation for this node from a string.
	 * 
	 * @param anno
	 *            {@inheritDoc}
	 */
	@ScriptMethod
	public void setAnnotation(String anno) {
		_getNode().setAnnotation(anno);
	}

	/**
	 * Fetch the annotation as a plain text string.
	 * 
	 * @return {@inheritDoc}
	 */
	@ScriptMethod
	public String getAnnotation() {
		return _getNode().getAnnotation();
	}
}
