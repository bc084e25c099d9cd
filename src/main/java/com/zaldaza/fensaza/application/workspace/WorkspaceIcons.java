/*
 * A static store of workspace icons plus a population-drag cursor. loadWorkspaceIcons fills its
 * share of the fields from icon resources. Those fields stay null until it has run, so it must be
 * called before any code reads them.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.icons.gw_magnetic_gate;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

public class WorkspaceIcons {
	public static ImageIcon PopImage;
	public static ImageIcon BooleanGateImage;
	public static ImageIcon OrNodeImage;
	public static ImageIcon AndNodeImage;
	public static ImageIcon NotNodeImage;
	public static ImageIcon IdentityNodeImage;
	public static ImageIcon MagImage;
	public static ImageIcon  bindingImage;
	public static ImageIcon PlateEditorAddButton;
	public static ImageIcon kineticsIcon;
	public static ImageIcon cellcycleIcon;
	public static ImageIcon cellcycle2DIcon;
	public static ImageIcon derivedParamIcon;
	public static ImageIcon tableOn;
	public static ImageIcon tableOff;
	public static ImageIcon tableX;
	public static ImageIcon proliferationIcon;
	public static ImageIcon popCompIcon;
	public static ImageIcon threeDIcon;
	public static ImageIcon statIcon;
	public static ImageIcon groupIcon;
	public static ImageIcon sampleIcon;


	public static ImageIcon compgroupIcon;
	public static ImageIcon compIcon;
	public static ImageIcon PercentPopImage;
	
	public static ImageIcon ControlPopImage;
	
	public static ImageIcon SmallDrag;
	public static ImageIcon PopDrag;
	public static ImageIcon downsampleImage;
	public static ImageIcon cellontologyImage;
	public static ImageIcon sneImage;
	public static ImageIcon mstImage;
	public static ImageIcon geneCollectionIcon;
	public static ImageIcon staticGeneSetIcon;
	public static ImageIcon analyticGeneSetIcon;
	
	public static ImageIcon UnionNodeImage;
	public static ImageIcon IntersectionNodeImage;
	public static ImageIcon ComplementNodeImage;
	public static Cursor popCursor;

	/**
	 * getFullyNamedIcon is given a file name with its extension, while getIcon is given a bare
	 * name.
	 */
	public static void loadWorkspaceIcons() {
		PopDrag = IconUtil.getFullyNamedIcon ("workspace/populations.png");
		// Reads PopDrag, so it must stay after that assignment. The hotspot is 6,6 pixels from the
		// image's top-left. The toolkit may scale the image to its preferred cursor size.
		popCursor = Toolkit.getDefaultToolkit().createCustomCursor(WorkspaceIcons.PopDrag.getImage(), new Point(6, 6), "population");

		derivedParamIcon = IconUtil.getIcon("workspace/derived_parameter_platform");
		// A separate icon loaded from the same file as PopDrag.
		PopImage = IconUtil.getFullyNamedIcon ("workspace/populations.png");
		// Rasterizes a resizable vector icon into a 14 by 14 pixel image.
		MagImage =  new ImageIcon (IconUtil.resizableIconToImage(new gw_magnetic_gate(),14, 14));
		IdentityNodeImage = IconUtil.getIcon("workspace/identitynode");
		OrNodeImage = IconUtil.getFullyNamedIcon ("workspace/boolean_or_node.png");
		AndNodeImage = IconUtil.getFullyNamedIcon ("workspace/boolean_and_node.png");
		NotNodeImage = IconUtil.getFullyNamedIcon ("workspace/boolean_not_node.png");
		UnionNodeImage = IconUtil.getFullyNamedIcon ("workspace/gene_set_union.png");
		IntersectionNodeImage = IconUtil.getFullyNamedIcon ("workspace/gene_set_intersection.png");
		ComplementNodeImage = IconUtil.getFullyNamedIcon ("workspace/gene_set_complement.png");
		PercentPopImage = IconUtil.getIcon("workspace/percentpop");
		statIcon = IconUtil.getIcon("workspace/staticon");
		kineticsIcon = IconUtil.getIcon("workspace/kineticsicon");
		groupIcon = IconUtil.getFullyNamedIcon ("workspace/all_samples.png");
		popCompIcon = IconUtil.getIcon("workspace/popcomp");
		
		// Discovery icons come from their own subfolder under workspace.
		downsampleImage = IconUtil.getFullyNamedIcon("workspace/discovery/downsample_icon.png");
		mstImage = IconUtil.getIcon("workspace/discovery/mst");
		
		// Gene collection and gene set icons are loaded by full file name.
		geneCollectionIcon = IconUtil.getFullyNamedIcon("workspace/gene_collection.png");
		staticGeneSetIcon = IconUtil.getFullyNamedIcon("workspace/static_gene_set.png");
		analyticGeneSetIcon = IconUtil.getFullyNamedIcon("workspace/analytic_gene_set.png");
	}
}
