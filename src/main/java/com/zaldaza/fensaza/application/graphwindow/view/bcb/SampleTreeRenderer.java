/*
 * Draws each tree cell as a new FJLabel with the name of a SampleNode or PopNode and the icon of a
 * GraphNode. Selection, focus and expansion are ignored, so selected rows look like any other row.
 */
package com.zaldaza.fensaza.application.graphwindow.view.bcb;

import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.gui.panels.FJLabel;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class SampleTreeRenderer implements TreeCellRenderer{



	public Component getTreeCellRendererComponent(
			JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus
			) {

		FJLabel label = new FJLabel();
		
		// A null value gets an empty label.
		if( value == null) return label;
		
		if( value instanceof SampleNode ){
			label.setText(((SampleNode)value).getName());
		} else if( value instanceof PopNode ){
			label.setText(((PopNode)value).getName()); 
		}
		if( value instanceof GraphNode ){
			label.setIcon(FJIconUtil.getIconForNode((GraphNode) value));
		}

		return label;
	}

}
