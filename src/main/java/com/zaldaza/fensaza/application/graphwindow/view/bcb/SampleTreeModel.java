/*
 * Presents workspace nodes to a Swing tree. A String label is the root, its children are the
 * view's sample nodes, and under any PopNode only its PopNode children appear, while other node
 * types are hidden. getChild and getIndexOfChild both count PopNode children only, so their
 * positions agree. No listeners are stored and no change events are fired, and edits through
 * valueForPathChanged are ignored.
 */
package com.zaldaza.fensaza.application.graphwindow.view.bcb;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.fensaza.core.nodes.PopNode;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class SampleTreeModel implements TreeModel {

	/**
	 * The root is the localized all-samples label, held as its own String instance.
	 */
	String root;
	Workspace fWorkspace;
	public SampleTreeModel(Workspace workspace) {
		root = new String(StringDefs.AllSamples.lookup());
		fWorkspace = workspace;
		}

	@Override
	public PopNode getChild(Object parent, int index) {
		// Any String parent is treated as the root.
		if( parent instanceof String){
			return (PopNode) fWorkspace.getView().getSampleNodes().get(index);
		} else if( parent instanceof PopNode) {
			// The filtered list is rebuilt on every call, so index counts PopNode children only.
			NodeList children = new NodeList();
			for (AppNode child : ((PopNode)parent).getChildren() ){
				if( child instanceof PopNode){
					children.add( child );
				}
			}
			return (PopNode)children.get(index);
		}
		return null;

	}


	@Override
	public int getChildCount(Object parent) {

		if( parent instanceof String ) {
			return fWorkspace.getView().getSampleNodes().size();
		} else if( parent instanceof PopNode){
			int i = 0;
			for (AppNode child : ((PopNode)parent).getChildren() ){
				// This count uses isPopNode() rather than an instanceof test.
				if( child.isPopNode() ){
					i++;
				}
			}
			return  i;
		}
		return 0;
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if( parent instanceof String ) {
			return fWorkspace.getView().getSampleNodes().indexOf(child);
		} else if( parent instanceof PopNode && child instanceof PopNode){
			// The index counts PopNode children only, matching getChild.
			int i = 0;
			for (AppNode c : ((PopNode)parent).getChildren() ){
				// Equality is tested before the counter moves, so the child's own PopNode position
				// is returned. Example: for children [P1, X, P2], P2 gives 1.
				if( c.equals(child) ){
					return i;
				}
				if( c instanceof PopNode){
					i++;
				}
			}
		}
		
		// Returns -1 when the child is not found, or when the parent or child is of another type.
		return -1;
	}

	@Override
	public String getRoot() {
		return root;
	}

	@Override
	public boolean isLeaf(Object node) {
		// No node is reported as a leaf, so every node, samples included, is treated as
		// expandable.
		return false;
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

}
