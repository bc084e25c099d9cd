/*
 * Builds Index Sort gating on sample nodes: doAction queues one Swing event-thread task per
 * selected sample, which asks before overwriting existing gating and then calls RunIndexSort.
 * RunIndexSort finds plate rows and columns, either from Row and Column statistics returned to a
 * query callback or from sample keywords, caps them at 32 and 48, builds a Gating-ML tree with
 * createGatingML, applies it through GatingMLUtil and invalidates the workspace.
 */
package com.zaldaza.fensaza.application.workspace.actions;

import com.zaldaza.fensaza.application.engine.StatisticRequest;
import com.zaldaza.fensaza.application.flowdx.GatingMLUtil;
import com.zaldaza.fensaza.application.indexsort.IndexSort;
import com.zaldaza.fensaza.application.indexsort.IndexSortCommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.WSAction;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class IndexSortAction extends WSAction {
	private static final long serialVersionUID = 7010365389356238188L;
	
	/**
	 * Sample keyword names that RunIndexSort reads for plate size when it is not driven by a
	 * query.
	 */
	final static public String STEPPER_MEDIA_ROWS    = "STEPPER_MEDIA_ROWS";
	final static public String STEPPER_MEDIA_COLUMNS = "STEPPER_MEDIA_COLUMNS";

	public IndexSortAction(ActionCommand pCommand, Workspace pWorkspace) {
		super(pCommand, pWorkspace);
	}

	@Override
	public void doAction(ActionEvent e) {
		// Only a Workspace offers the sample tree table used below; other workspaces are ignored.
		if(!(getWorkspace() instanceof Workspace))
			return;
		
		final Workspace workspace = (Workspace)getWorkspace();
		
		if (IndexSortCommand.INDEX_SORT.match(e.getActionCommand()))
		{
			List<PopNode> samples = workspace.getSampleTreeTable().getSelectedNodes().findAll(PopNode.class);
			if (samples.isEmpty()) {
				return;
			}
			
			// Non-sample populations in the selection are skipped, and each sample gets its own
			// queued task, so a prompt appears only for samples that already have gates.
			for (final PopNode node : samples) {
				if (node.isSampleNode() == false)
					continue;
					
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						boolean runIndexSort = true;
						if (ContainsIndexSortAlready(node)) {
							int choice = JOptionPane.showConfirmDialog(workspace.getFrame(), 
									"Index Sort driven gating appears to exist already; do you want to proceed?\n"+
									"If you click yes, gates with the same names as what the Index Sort is\u00a0creating will be overwritten.\n"+
									"This action cannot be undone, proceed?", "Overwrite existing gates?", JOptionPane.YES_NO_OPTION);
							// Any answer other than YES, including closing the dialog, cancels.
							if (JOptionPane.YES_OPTION != choice) {
								runIndexSort = false;
							}
						}
						if (runIndexSort) {
							RunIndexSort(workspace, node, false);
						}
					}
				});
			}
		}
	}

	/**
	 * A direct child named exactly "A" counts as earlier Index Sort gating; compareTo makes the
	 * check case-sensitive.
	 */
	public static boolean ContainsIndexSortAlready(PopNode pNode) {
		for (AppNode n : (Iterable<AppNode>) pNode.getChildren()) {
			if (n.getName().compareTo("A") == 0) {
				return true;
			}
		}
		return false;
	}
	
	public static void RunIndexSort(Workspace workspace, PopNode node, boolean fromQuery) {
		// Get the Rows and Columns (max) from selected samples
		List<String> statNames = new ArrayList<>();
		statNames.add("Column");
		statNames.add("Row");
		// The 100th percentile is the maximum of each parameter on this node.
		List queries = StatisticRequest.getPercentileStatisticsQueryElements(statNames, 100.0);
		StatisticRequest statquery = new StatisticRequest(node, queries);
		// Held in an array so the anonymous callback can write to it.
		final int[] dims = {-1,-1}; // rows, columns
		if (fromQuery) {
			AbstractQueryCallback callback = new AbstractQueryCallback(node.getSample()) {
				@Override
				public void doCallback(SElement result) {
					for (SElement fcmlElement : result.getChildren("FcmlQuery")) {
						for (SElement popnodeElement : fcmlElement.getChildren()) {
							String nameVal = popnodeElement.getString("name");
							// Only Percentile results are used, and their ids pass through
							// truncateToColons before they are compared with the parameter names.
							if ("Percentile".equals(nameVal)) {
								String paramName = popnodeElement.getString("id");
								paramName = StringUtil.truncateToColons(paramName);
								if (paramName.equals("Row")) {
									// The value is truncated to an int and capped, so a maximum
									// Row of 40.0 gives 32 and 12.0 gives 12.
									dims[0] = Integer.min((int)popnodeElement.getDouble("value"), 32);
								} else if (paramName.equals("Column")) {
									dims[1] = Integer.min((int)popnodeElement.getDouble("value"), 48);
								}
							}
						}
					}
				}
			};
			if (statquery != null) {
				Query query = new Query(statquery, callback);
				query.executeQuery();
			}
		} else {
			// These defaults stay when a keyword is missing or not an integer, because parse
			// failures are swallowed.
			int row = 32;
			int col = 48;
			try {
				row = Integer.parseInt(node.getSample().getKey(STEPPER_MEDIA_ROWS));
			} catch (Exception e) {
			}
			try {
				col = Integer.parseInt(node.getSample().getKey(STEPPER_MEDIA_COLUMNS));
			} catch (Exception e) {
			}
			// Keyword values get the same caps, so a keyword of 96 columns gives 48.
			dims[0] = Integer.min(row, 32);
			dims[1] = Integer.min(col, 48);
		}
				
		// If rows is -1 or less than one, no gates are built; if only columns is, just the row
		// gates are made.
		SElement gatingML = createGatingML(dims[0], dims[1]);
		if (gatingML != null) {
			GatingMLUtil util = new GatingMLUtil(node);
			util.doGatingML(gatingML);
		}
		workspace.inval();
	}
		
	/**
	 * Makes one gate per row on Row and, under each, one gate per column on Column, named by
	 * IndexSort.getGateName with column 0 for the row gate.
	 */
	private static SElement createGatingML(int rows, int columns) {
		SElement gatingML = new SElement("gating:Gating-ML");
		// Half-width of each window around an integer index: row 3 spans 2.875 to 3.125, so
		// neighbouring windows never overlap.
		double range = 0.125;
		for (int r = 0; r < rows; r++) {
			SElement rect = new SElement("gating:RectangleGate");
			rect.setString("gating:id", IndexSort.getGateName(r + 1, 0));
			gatingML.addContent(rect);

			SElement dim1Element = new SElement("gating:dimension");
			double start = (r + 1) - range;
			double end = (r + 1) + range;
			dim1Element.setDouble("gating:min", start);
			dim1Element.setDouble("gating:max", end);
			rect.addContent(dim1Element);

			SElement param1Element = new SElement("data-type:fcs-dimension");
			param1Element.setString("data-type:name", "Row");
			dim1Element.addContent(param1Element);

			// Each column gate names its row gate as parent_id, and the row gate is added to the
			// document before its children.
			for (int c = 0; c < columns; c++) {
				rect = new SElement("gating:RectangleGate");
				rect.setString("gating:id", IndexSort.getGateName(r + 1, c + 1));
				rect.setString("gating:parent_id", IndexSort.getGateName(r + 1, 0));

				SElement dim2Element = new SElement("gating:dimension");
				double start2 = (c + 1) - range;
				double end2 = (c + 1) + range;
				dim2Element.setDouble("gating:min", start2);
				dim2Element.setDouble("gating:max", end2);
				rect.addContent(dim2Element);

				SElement param2Element = new SElement("data-type:fcs-dimension");
				param2Element.setString("data-type:name", "Column");
				dim2Element.addContent(param2Element);

				gatingML.addContent(rect);
			}
		}
		return gatingML;
	}
}
