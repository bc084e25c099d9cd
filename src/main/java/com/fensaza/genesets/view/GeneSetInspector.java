/*
 * Shows one gene set in a frame: an HTML summary of its name, description, file dates, gene count,
 * type and attributes above a sortable table of its genes with extra detail columns. The
 * constructor builds everything through init(true) and buildGUI, then listens on the workspace's
 * property-change support until dispose removes the listener. When a change event comes from a
 * ParameterSet with the same name, that set replaces the shown one and init(false) refreshes the
 * index map, details, summary text and gene list inside the existing components. Clicking a column
 * header cycles the rows through ascending, descending and original set order.
 */
package com.fensaza.genesets.view;

import com.davekoelle.AlphanumComparator;
import com.fensaza.genesets.GeneSetCommand;
import com.fensaza.lib.GeneSetUtil;
import com.fensaza.lib.ListItemFactory;
import com.fensaza.lib.MultiColumnListItemInterface;
import com.fensaza.lib.WSParameterSet;
import com.fensaza.lib.WSParameterSetMgr;
import com.fensaza.lib.parameters.BooleanParameterSet;
import com.fensaza.lib.parameters.FileParameterSet;
import com.fensaza.lib.parameters.GateParameterSet;
import com.fensaza.lib.parameters.GenericParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSet;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgr;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextPane;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.util.Pair;
import com.zaldaza.lib.xml.SElement;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.JScrollPane;
import javax.swing.table.JTableHeader;

public class GeneSetInspector extends FJFrame implements PropertyChangeListener {
	private FJTextPane mInfoTxtPane;
	private GenericParameterSelectionPanel<ParameterItem> mGeneSelector;
	private FJButton mHelpBtn, mEditGeneSetBtn, mDoneBtn;
	private ParameterSetInterface mParameterSet;
	private FJAction mHelpAction, mEditGeneSetAction, mDoneAction;
	private Workspace mWorkspace;
	/**
	 * Maps each gene name to its position in the set's parameter list; ParameterItem uses that
	 * position both to find its detail row and to restore the original order. If a name repeats,
	 * the later position wins.
	 */
	private Map<String, Integer> paramToParamsetIndex;
	/**
	 * One row of detail strings per gene, indexed like the parameter list; it starts empty so
	 * getColumns yields only the name until fetchGeneDetails replaces it.
	 */
	private List<List<String>> paramsetDetails = Collections.emptyList();

	public static final String TITLE = "Gene Set Inspector";
	public static final String ANALYTICAL = "ANALYTICAL";
	public static final String ANALYTIC = "ANALYTIC";
	public static final String STATIC = "STATIC";
	public static final String TYPE = "type";
	public static final String URI = "uri";
	public static final String FILE = "file:";
	public static final String CSV = "csv";
	private static int PADDING8 = 8;

	public GeneSetInspector(Workspace workspace, ParameterSetInterface parameterSet){
		mParameterSet = parameterSet;
		mWorkspace = workspace;
		init();
		buildGUI();
		if(mWorkspace != null)
			mWorkspace.getSupport().addPropertyChangeListener(this);
		new GeneSetInspectorController(workspace, this);
	}
	
	@Override 
	public void dispose() {
		if(mWorkspace != null)
			mWorkspace.getSupport().removePropertyChangeListener(this);
		super.dispose();
	}

	private void init() {
		init(true);
	}
	
	/**
	 * fullInit is true only from the constructor; the false path, used on change events, keeps the
	 * existing text pane, selector and buttons and only refreshes their contents, so it relies on
	 * a full init having created mGeneSelector first.
	 */
	private void init(boolean fullInit) {
		List<String> paramNames = mParameterSet.getParameterNames();
		paramToParamsetIndex = new HashMap<String, Integer>(paramNames.size());
		for (int i = 0; i < paramNames.size(); i++) {
			paramToParamsetIndex.put(paramNames.get(i), i);
		}
		
		// Details are rebuilt after the index map and before the table is refilled below, so new
		// ParameterItems index into current rows.
		fetchGeneDetails();
		
		if (fullInit) {
			setPreferredSize(new Dimension(400, 630));
		}
		setTitle(TITLE);
		createActions();

		SElement geneSetElement = mParameterSet.getElement();
		String type = geneSetElement.getAttributeValue(TYPE);

		String attributes = "";
		String modified = "", created = "";
		if (ANALYTICAL.equals(type)) {
			geneSetElement = ((GateParameterSet) mParameterSet).getGateElement();
		}

		String uriAtr = geneSetElement.getAttributeValue(URI);

		// stripping out the FILE prefix so that we can get the actual path
		if (uriAtr != null && uriAtr.startsWith(FILE)) {
			// 5 is the length of the file: prefix, so file:/data/genes.csv becomes
			// /data/genes.csv.
			uriAtr = uriAtr.substring(5);
		}

		File uri = null;
		if (uriAtr != null)
			try {
				// Percent-escapes are decoded first, so %20 in the stored path becomes a space.
				uri = new File(URLDecoder.decode(uriAtr, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		// If the decoded path is not found, the undecoded attribute is tried relative to the
		// workspace plugin folder; uri keeps its earlier value when that fails too.
		if ((uri == null || !uri.exists()) && uriAtr != null) {
			File file = new File(mWorkspace.getPluginFolder(), uriAtr);
			if (file.exists()) {
				uri = file;
			}
		}

		String geneSetType = "";

		SimpleDateFormat format = new SimpleDateFormat();

		if (STATIC.equals(type)) {
			if (uri != null && uri.getPath().endsWith(CSV)) {
			}
		}

		else if (ANALYTICAL.equals(type)) {
			// The summary shows analytical sets as ANALYTIC, and the parent set name falls back to
			// All Genes when the gate has no parent.
			type = ANALYTIC;
			geneSetElement = ((GateParameterSet) mParameterSet).getGateElement();
			String parentPopName = "All Genes";
			if (((GateParameterSet) mParameterSet).getParentParameterSet() != null)
				parentPopName = ((GateParameterSet) mParameterSet).getParentParameterSet().getName();
			attributes = "X Parameter: " + geneSetElement.getAttribute("x") + 
					"<br/>Y Parameter: " + geneSetElement.getAttribute("y") + 
					"<br/>Parent set: " + parentPopName;
		}

		if (uriAtr != null) {
			modified = format.format(uri.lastModified()); 

			// get last created time if it exists
			Path path = Paths.get(uri.getPath());
			try {
				// Creation time comes from file system attributes and stays blank when the path
				// does not exist or reading them throws IOException.
				if (Files.exists(path)) {
					BasicFileAttributes attr = Files.readAttributes(path, 
							BasicFileAttributes.class);
					FileTime fileTime = attr.creationTime();
					created = format.format(fileTime.toMillis()); 
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		
		if (fullInit || mInfoTxtPane == null) {
			mInfoTxtPane = new FJTextPane();
		}
		mInfoTxtPane.setContentType("text/html");
		mInfoTxtPane.setText("<html><table><tr> <td align = \"right\"><b> Name: </b></td><td>  " + 
				mParameterSet.getName() + " </td> </tr><tr> <td align = \"right\"><b> \tDescription: </b></td><td> " 
				+ mParameterSet.getDescription() + "</td></tr> <tr> <td align = \"right\"><b> \tCreated: </b></td><td> " 
				+ created + " </td></tr> <tr> <td align = \"right\"><b> \tModified: </b></td><td> " + modified 
				+ " </td></tr> <tr> <td align = \"right\"><b> \tGene Count: </b></td><td> " + mParameterSet.getParameterNames().size() 
				+ "</td></tr> <tr> <td align = \"right\"><b> \tGene Set Type: </b></td><td> " + type 
				+ "</td></tr> <tr> <td align = \"right\"><b> \tAttributes: </b></td><td> " + attributes + "</td></tr> </table></html>");
		
		if (fullInit) {
			// The first column holds the gene name, followed by the set's extra columns and then
			// one column per relevant observation key; getColumns returns the name followed by the
			// gene's detail row, and the table's columns follow this list.
			List<String> columns = new ArrayList<>();
			columns.add("Parameter");
			columns.addAll(mParameterSet.getExtraColumns());
			
			for (Pair<String, String> cd : mParameterSet.getRelevantObservations()) {
				columns.add(cd.getKey());
			}
			
			mGeneSelector = new GenericParameterSelectionPanel<>(new ParameterSetMgr(), 
					ParameterSelectionPanel.eParameterSelectionMode.JustParameters, true, false, true, true,
					new ListItemFactory<ParameterItem>() {
	
				@Override
				public ParameterItem convert(String key) {
					// Each list key becomes an item carrying its original position from
					// paramToParamsetIndex.
					return new ParameterItem(key, paramToParamsetIndex.get(key));
				}                                                                   

			}, columns.toArray(new String[columns.size()]), true);
			mGeneSelector.addParameterTableMouseListener(new MouseAdapter() {
				public void mousePressed(java.awt.event.MouseEvent me) {
					// Only clicks on the table header sort; col is the column index under the
					// pointer and is used directly as an index into getColumns.
					if (me.getSource() instanceof JTableHeader) {
						final int col = ((JTableHeader) me.getSource()).columnAtPoint(me.getPoint());
						@SuppressWarnings("unchecked")
						List<ParameterItem> sortedItems = new ArrayList<ParameterItem>(mGeneSelector.getAllParameterItems());
						Comparator<ParameterItem> columnComp = new Comparator<ParameterItem>() {
							Comparator<String> innerComparator = new Comparator<String>() {
								Comparator<String> backupComparator = new AlphanumComparator();
								// Matches a leading number with optional sign, fraction and
								// exponent, so -3.2e4abc yields -3.2e4 and abc yields no match.
								Pattern startsWithFloat = Pattern.compile("^[+-]?(\\d+[.]\\d+|\\d+)([eE][+-]?\\d+)?");
								@Override
								public int compare(String o1, String o2) {
									Float n1 = null;
									Matcher m1 = startsWithFloat.matcher(o1);
									if (m1.find()) {
										n1 = Float.valueOf(m1.group());
									}
									Float n2 = null;
									Matcher m2 = startsWithFloat.matcher(o2);
									if (m2.find()) {
										n2 = Float.valueOf(m2.group());
									}
									
									// Cells that start with a number sort before those that do
									// not; numbers compare by value and the rest alphanumerically.
									// For 10, 2.5kg and abc the ascending order is 2.5kg, 10, abc.
									if (n1 != null) {
										if (n2 != null) {
											return Float.compare(n1, n2);
										} else {
											return -1;
										}
									}
									if (n2 != null) {
										return 1;
									}
									
									return backupComparator.compare(o1, o2);
								}
							};

							@Override
							public int compare(ParameterItem o1, ParameterItem o2) {
								String c1 = o1.getColumns()[col];
								String c2 = o2.getColumns()[col];
								return innerComparator.compare(c1, c2);
							}
						};

						//now check if sorted ascending/descending

						boolean wasAscending = true;
						boolean wasDescending = true;

						// Scans adjacent pairs to see whether the current order is already
						// ascending, descending, or neither; equal neighbours satisfy both, so a
						// column of identical values, or a list of zero or one item, counts as
						// ascending and is just reversed.
						for (int i = 0; i < sortedItems.size() - 1; i++) {
							int comp = columnComp.compare(sortedItems.get(i), sortedItems.get(i + 1));
							wasAscending &= comp <= 0;
							wasDescending &= comp >= 0;
						}

						//If it was ascending, make descending
						if (wasAscending) {
							Collections.reverse(sortedItems);
						} 
						//If column is already descending, restore the original gene set order
						else if (wasDescending) {
							Collections.sort(sortedItems, new Comparator<ParameterItem>() {
								@Override
								public int compare(ParameterItem o1, ParameterItem o2) {
									// Original order is the gene's position in the parameter list,
									// recorded when its item was created.
									int diff = Integer.compare(o1.indexInParamset, o2.indexInParamset);
									return diff;
								}
							});
						}
						//otherwise sort in ascending order for the first click
						else {
							Collections.sort(sortedItems, columnComp);
						}
						mGeneSelector.setParameterItems(sortedItems);
					}
				}
			});
		}
		// Runs on both paths, so a refresh after a change event repopulates the table from the new
		// set's names.
		mGeneSelector.setParameterList(mParameterSet.getParameterNames());
		mGeneSelector.invalidate();
		if (fullInit) {
			mHelpBtn = GuiFactory.makeHelpButton(mHelpAction);
			mEditGeneSetBtn = GuiFactory.makeButton(mEditGeneSetAction);
			mDoneBtn = GuiFactory.makeButton(mDoneAction);
			mInfoTxtPane.setPreferredSize(new Dimension(150, 310));
			mInfoTxtPane.setAutoscrolls(true);
		}
	}

	/**
	 * Builds a fresh detail table: a copy of each extra-value row if the set has any, otherwise
	 * one empty row per gene; then appends the fetched details row by row, stopping at the shorter
	 * of the two lists, and queues validate on the event thread.
	 */
	private void fetchGeneDetails() {
		new Thread() {
			@Override
			public void run() {
				// The whole list is reassigned; getColumns reads paramsetDetails at call time, so
				// existing items pick up the new rows without being recreated.
				paramsetDetails = new ArrayList<>();
				if (mParameterSet.getExtraValues().size() > 0) {
					for (List<String> details : mParameterSet.getExtraValues()) {
						paramsetDetails.add(new ArrayList<String>(details));
					}
				} else {
					for (int iParam = 0; iParam < mParameterSet.getParameterNames().size(); iParam++) {
						paramsetDetails.add(new ArrayList<String>());
					}
				}
				
				List<List<String>> fetchedDetails = GeneSetUtil.fetchParamsetDetails(mWorkspace, mParameterSet);
				// add detail to the gene list.
				for (int iParam = 0; iParam < fetchedDetails.size() && iParam < paramsetDetails.size(); iParam++) {
					paramsetDetails.get(iParam).addAll(fetchedDetails.get(iParam));
				}
				SwingUtil.invokeLaterOnEDT(new Runnable() {
					@Override
					public void run() {
						validate();
						
					}
				});
			}
		}.run();
	}

	private void buildGUI() {
		Box box4 = SwingUtil.hbox(mHelpBtn, Box.createHorizontalGlue(), mEditGeneSetBtn,
				Box.createRigidArea(new Dimension(PADDING8 * 2, 1)), mDoneBtn);

		JScrollPane infoTxtPane = new JScrollPane(mInfoTxtPane);
				
		SwingUtil.setAlignmentXLeft(infoTxtPane, mGeneSelector, box4);

		add(SwingUtil.hbox(Box.createRigidArea(new Dimension(PADDING8, 1)), SwingUtil.vbox(
				Box.createRigidArea(new Dimension(1, PADDING8)), infoTxtPane, mGeneSelector,
				box4, Box.createRigidArea(new Dimension(1, PADDING8))), Box.createRigidArea(new Dimension(PADDING8, 1))));

		pack();
	}

	private void createActions() {
		mHelpAction = new FJAction(GeneSetCommand.HELP) {
			@Override
			public void doAction(ActionEvent e) {
				Help.help("http://docs.vendor.example/documentation/gene-sets/");
			}
		};

		mEditGeneSetAction = new FJAction(GeneSetCommand.EDITGENESET) {

			@SuppressWarnings("unchecked")
			@Override
			public void doAction(ActionEvent e) {
				// The editor's manager holds a fresh WSParameterSet first, followed by every
				// parameter set from the workspace.
				WSParameterSetMgr parameterSetMgr = new WSParameterSetMgr(mWorkspace);
				parameterSetMgr.addParameterSet(new WSParameterSet(mWorkspace));
				for (ParameterSetInterface paramSet : mWorkspace.getParameterSetMgr().getParameterSets()) {
					parameterSetMgr.addParameterSet(paramSet);
				}
				// The instanceof checks run in this order, so a set matching more than one type
				// takes the first branch, and a set matching none does nothing.
				if (mParameterSet instanceof GateParameterSet) {
					GateParameterSet gps = (GateParameterSet)mParameterSet;
					SElement gateElement = gps.getGateElement(); 
					
					Sample sample = GeneSetUtil.getSampleForGateParameterSet(gps, mWorkspace);
					// With no sample found for the gate, the action returns without opening
					// anything.
					if (sample == null) {
						return;
					}
					// Opens the workspace node for the gate's sample and path, then points its
					// graph at the gate's parent set and axes; a missing x or y attribute becomes
					// Histogram.
					GateWinController controller = (GateWinController) mWorkspace.getSampleMgr()
							.getNode(sample.getSampleID(), gateElement.getAttribute("path")).open(mWorkspace);
					controller.pivotGraph(true);
					controller.getGraphSpec().setParameterSet(gps.getParentParameterSet());
					String x = gateElement.getAttribute("x");
					String y = gateElement.getAttribute("y");
					if (x == null)
						x = "Histogram";
					if (y == null)
						y = "Histogram";
					controller.getGatePanel().doAxesChanged(x, y);
				} else if (mParameterSet instanceof BooleanParameterSet) {
					new BooleanGeneSetEditor(mWorkspace, (BooleanParameterSet) mParameterSet).setVisible(true);
				} else if (mParameterSet instanceof FileParameterSet || mParameterSet instanceof ParameterSet) {
					new StaticGeneSetEditor(parameterSetMgr, mParameterSet).setVisible(true);
				}
			}
		};

		mDoneAction = new FJAction(GeneSetCommand.DONE) {
			@Override
			public void doAction(ActionEvent e) {
				dispose();
			}
		};
	}

	public void setGeneName(String s) {
		mGeneSelector.setParameterPanelName(s);
	}

	class ParameterItem implements MultiColumnListItemInterface {
		String paramName;
		int indexInParamset;

		public ParameterItem(String paramName, int indexInParamset) {
			this.paramName = paramName;
			this.indexInParamset = indexInParamset;
		}

		@Override
		public String[] getColumns() {
			List<String> result = new ArrayList<>();
			result.add(paramName);

			// A gene whose position lies past the detail table, for example while the table is
			// still empty, shows only its name.
			if (indexInParamset < paramsetDetails.size()) {
				for (String obs : paramsetDetails.get(indexInParamset)) {
					result.add(obs);
				}
			}
			return result.toArray(new String[result.size()]);
		}
		
		@Override
		public String toString() {
			return paramName;
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getSource() != null && event.getSource() instanceof ParameterSet) {
			ParameterSet changedPS = (ParameterSet)event.getSource();
			// Sets are matched by name with a null-safe comparison, so an event from any set
			// sharing this name replaces the shown one; sources that are not a ParameterSet are
			// ignored.
			if (Objects.equals(changedPS.getName(), mParameterSet.getName())) {
				parameterSetChanged(changedPS);
			}
		}
		
	}

	protected void parameterSetChanged(ParameterSet changedPS) {
		mParameterSet = changedPS;
		init(false);
	}
}
