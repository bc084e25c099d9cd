/*
 * Makes the generic parameter selection panel work with plain strings by wrapping each string in a
 * StringListItem. The convenience constructors all chain to the six-argument one and fill in the
 * flags they don't take. The shorter ones also create a fresh, empty ParameterSetMgr. main builds
 * a small manager with two collections and three sets, shows the panel in a frame and prints
 * selection events.
 */
package com.fensaza.lib.parameters;

import com.fensaza.lib.ListItemFactory;
import com.fensaza.lib.StringListItem;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A panel for allowing a user to select one or more parameters. There can be many modes for parameter selection modes:
 * <ul>
 * <li><b>JustParameters</b>: Just shows parameters, doesn't show any parameter sets or collections
 * <li><b>JustParameterSets</b>
 * <li><b>WithSetsAndParameters</b>
 * </ul>
 *
 */
public class ParameterSelectionPanel extends GenericParameterSelectionPanel<StringListItem> {
	/**
	 * Each mode has a fixed int code (0, 1, 2) so a stored int can be mapped back with Find.
	 */
	public static enum eParameterSelectionMode {
		JustParameters(0), JustParameterSets(1), WithSetsAndParameters(2);

		private final int Mode;

		eParameterSelectionMode(int mode) {
			Mode = mode;
		}

		/**
		 * Compares against each constant's code in turn. Find(2) gives WithSetsAndParameters, and
		 * any other code, such as 3, gives null.
		 */
		public static eParameterSelectionMode Find(int mode) {
			eParameterSelectionMode RetVal = null;

			if (mode == JustParameters.Mode) {
				RetVal = JustParameters;
			} else if (mode == JustParameterSets.Mode) {
				RetVal = JustParameterSets;
			} else if (mode == WithSetsAndParameters.Mode) {
				RetVal = WithSetsAndParameters;
			}

			return RetVal;
		}

		public int getMode() {
			return Mode;
		}
	}

	public ParameterSelectionPanel(ParameterSetMgrInterface parameterSetMgr, eParameterSelectionMode mode, boolean showCollections,
			boolean showOperations, boolean showSearches, boolean inScrollPanes) {
		// The factory turns each string into a StringListItem. The panel is passed a one-entry
		// string array.
		super(parameterSetMgr, mode, showCollections, showOperations, showSearches, inScrollPanes, new ListItemFactory<StringListItem>() {
			public StringListItem convert(String object) {
				return new StringListItem(object);
			}
		}, new String[] {"Parameters"});
	}

	public ParameterSelectionPanel(ParameterSetMgrInterface parameterSetMgr, eParameterSelectionMode mode, boolean showCollections,
			boolean showOperations) {
		// Search fields and scroll panes are switched on.
		this(parameterSetMgr, mode, showCollections, showOperations, true, true);
	}

	public ParameterSelectionPanel(ParameterSetMgrInterface parameterSetMgr, eParameterSelectionMode mode) {
		// Collections, searches and scroll panes are shown; operations are hidden.
		this(parameterSetMgr, mode, true, false, true, true);
	}

	public ParameterSelectionPanel(eParameterSelectionMode mode, boolean showCollections, boolean showOperations, boolean showSearches, boolean inScrollPanes) {
		// The panel gets its own empty manager, so no sets are listed unless they are added to it
		// later.
		this(new ParameterSetMgr(), mode, showCollections, showOperations, showSearches, inScrollPanes);
	}

	public ParameterSelectionPanel(eParameterSelectionMode mode) {
		this(new ParameterSetMgr(), mode, true, false, true, true);
	}

	public static void main(String[] args) {
		ParameterSetMgr pmgr = new ParameterSetMgr();
		pmgr.addParameterSetCollection(new ParameterSetCollection("SetCollection1"));
		pmgr.addParameterSetCollection(new ParameterSetCollection("SetCollection2"));

		List<String> genes = new ArrayList<>();
		genes.add("gene one");
		genes.add("gene two");

		List<String> genesB = new ArrayList<>();
		genesB.add("gene one");
		genesB.add("gene four");

		List<String> genesC = new ArrayList<>();
		genesC.add("gene three");

		ParameterSet set = new ParameterSet("Set1", genes);
		ParameterSet setB = new ParameterSet("Set2", genesB);
		ParameterSet setC = new ParameterSet("All", genesC);

		// merge appends to setC's own list genesC. Starting from [gene three], merging Set1 gives
		// [gene three, gene one, gene two]. Merging Set2 then adds only gene four, because gene
		// one is already present.
		setC.merge(set);
		setC.merge(setB);

		// Set2 stores genesB itself, so these two names appear in Set2. "All" was merged earlier
		// and does not get them.
		genesB.add("gene five");
		genesB.add("Really long name for a gene to test horizontal scrolling!!!!!!");

		pmgr.addParameterSet(set);
		pmgr.addParameterSet(setB);
		pmgr.addParameterSet(setC);

		List<ParameterSetInterface> list = new ArrayList<>();
		// Only SetCollection2 receives sets (Set1 and All); SetCollection1 stays empty.
		pmgr.getParameterSetCollection("SetCollection2").addParameterSet(set);
		pmgr.getParameterSetCollection("SetCollection2").addParameterSet(setC);
		list.add(new ParameterSet("geneset one", genesB));

		// The flags show collections, hide operations, hide searches and use scroll panes.
		final ParameterSelectionPanel pane = new ParameterSelectionPanel(pmgr, eParameterSelectionMode.WithSetsAndParameters, true, false, false, true);

		final JFrame frame = new JFrame();
		frame.getContentPane().add(SwingUtil.vbox(pane));
		frame.pack();
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		pane.addParameterSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				System.out.println("Adjusting: " + event.getValueIsAdjusting());
			}
		});

		// Prints the chosen collection's name each time the collection choice fires.
		pane.addCollectionSelectionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				System.out.println(pane.getParameterSetCollectionSelection());
			}
		});

		pane.addOperationSelectionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				System.out.println(pane.getParameterSetOperationSelection());
			}
		});

	}
}
