/*
 * Modal dialog for choosing the iteration keyword and the discriminator keyword of the explorer's
 * current template. The constructor lays out two single-selection keyword lists side by side, plus
 * an intro line, a help button and an OK/Cancel footer. install fills both lists from the
 * workspace's keyword manager. On OK, extract writes the selections into the template's iteration,
 * tells the explorer the template changed, and the dialog closes.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.application.workspace.manager.FJRibbonFrame;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.SIteration;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class KeywordIterationDialog extends FJDialog implements ActionListener {
	private static final DictKey IterateBy = new DictKey("le.iteration.controlbox.iterateby");
	private static final DictKey Discriminator = new DictKey("le.iteration.discrim");
	private static final DictKey KeywordIterIntro = new DictKey("le.iteration.keyword.intro");

	private static final long serialVersionUID = 1L;
	private FJList iteratorKeywords;
	private FJList discriminatorKeywords;
	private FJLabel intro;
	private Workspace fWorkspace;
	private IterativeExplorer<?> fExplorer;
	/**
	 * Width in pixels of each keyword column; the intro line spans two columns, 400, which matches
	 * the dialog width used for centering.
	 */
	int COLWIDTH = 200;

	public KeywordIterationDialog(IterativeExplorer<?> explorer) {
		FJPanel all = new FJPanel();
		fExplorer = explorer;
		setResizable(false);
		// The workspace cast is kept for the help action and for filling the keyword lists.
		fWorkspace = (Workspace) explorer.getWorkspace();
		iteratorKeywords = new FJList(new DefaultListModel());
		// Single selection means extract and getSelectedKeywords see at most one keyword per list.
		iteratorKeywords.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		discriminatorKeywords = new FJList(new DefaultListModel());
		discriminatorKeywords.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane iter = new JScrollPane(iteratorKeywords);
		iter.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		JScrollPane disc = new JScrollPane(discriminatorKeywords);

		FJTextArea iterText = new FJTextArea("The iterator keyword increments across the tiles of a batch.");
		FJTextArea discText = new FJTextArea("The discriminator keyword always matches that of the original sample.");
		intro = new FJLabel(KeywordIterIntro);
		intro.setFont(FontUtil.dlog12);
		intro.setPreferredSize(new Dimension(2 * COLWIDTH, 30));

		iterText.setLineWrap(true);
		iterText.setWrapStyleWord(true);
		iterText.setFont(FontUtil.dlog10);
		iterText.setPreferredSize(new Dimension(COLWIDTH, 30));

		discText.setLineWrap(true);
		discText.setWrapStyleWord(true);
		discText.setFont(FontUtil.dlog10);
		discText.setPreferredSize(new Dimension(COLWIDTH, 30));

		iterText.setOpaque(false);
		discText.setOpaque(false);

		VBox iterBox = new VBox(iter, new HBox(Box.createRigidArea(BoxConstants.SPACE10), iterText));
		VBox discBox = new VBox(disc, discText);

		disc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		Dimension dim = new Dimension(COLWIDTH, 270);
		iteratorKeywords.setOpaque(false);
		discriminatorKeywords.setOpaque(false);
		iter.setOpaque(false);
		disc.setOpaque(false);
		iter.setPreferredSize(dim);
		disc.setPreferredSize(dim);
		Borders.spiffyBorder(iter, IterateBy.lookup());
		Borders.spiffyBorder(disc, Discriminator.lookup());

		// Table editors get the help key "key.table.iteration" and the tabular-reports path; other
		// explorers get "key.iteration" and the graphical-reports path.
		boolean te = fExplorer.isTableEditor();
		String key = "key." + (te ? "table." : "") + "iteration";
		String path = te ? "tabular-reports/te-iteration/" : "graphical-reports/le-iteration/";
		FJHelpAction help = new FJHelpAction(key, path, fWorkspace);

		FJButton ok = new FJButton(StringDefs.OK);
		ok.addActionListener(this);
		FJButton cancel = new FJButton(StringDefs.Cancel);
		cancel.addActionListener(this);
		FJButton helpbutton = new FJButton(help);
		FJButton[] helpb = new FJButton[1];
		helpb[0] = helpbutton;
		FJButton[] okc = new FJButton[2];
		okc[0] = ok;
		okc[1] = cancel;
		DialogFooter footer = new DialogFooter(helpb, okc, true, ok, false);
		footer.setMaximumSize(new Dimension(10000, 30));
		HBox both = new HBox(iterBox, discBox);
		VBox foo = new VBox(both, Box.createVerticalGlue(), Box.createRigidArea(BoxConstants.SPACE16), footer);
		FJRibbonFrame frame = explorer.getExplorerFrame();
		Point pt = frame.getLocation();
		int dlogWidth = 400;
		// Centers a 400-pixel-wide dialog over the explorer frame and sets it 140 pixels below the
		// frame's top. For example, a frame at x=100 that is 1000 wide gives x = 100 + (1000 -
		// 400) / 2 = 400.
		setLocation(pt.x + ((frame.getWidth() - dlogWidth) / 2), pt.y + 140);
		SDialogs.setSheet(explorer.getExplorerFrame(), this);
		all.add(Box.createRigidArea(BoxConstants.SPACE16));
		all.add(new HBox(Box.createRigidArea(BoxConstants.SPACE16), intro));
		all.add(Box.createRigidArea(BoxConstants.SPACE16));
		all.add(new HBox(foo));
		add(all);
		setSize(dlogWidth, 370);
		setModal(true);
		this.pack();
	}

	public void populateKeywordLists() {
		DefaultListModel iter = (DefaultListModel) iteratorKeywords.getModel();
		DefaultListModel disc = (DefaultListModel) discriminatorKeywords.getModel();
		// With no workspace, both lists stay empty.
		if (fWorkspace == null)
			return;
		fWorkspace.getKeywordMgr().populateIterationKeywordModels(iter, disc);
	}

	/**
	 * Returns iterator selections first and then discriminator selections, each turned into a
	 * string, so the list holds zero to two entries.
	 */
	public List<String> getSelectedKeywords() {
		Object[] iter = iteratorKeywords.getSelectedValues();
		Object[] disc = discriminatorKeywords.getSelectedValues();
		List<String> list = new ArrayList<String>(iter.length + disc.length);
		for (Object o : iter) {
			list.add("" + o);
		}
		for (Object o : disc) {
			list.add("" + o);
		}
		return list;
	}

	/**
	 * The spec is ignored; installing only refills both keyword lists from the workspace.
	 */
	public void install(ColumnSpec spec) {
		populateKeywordLists();
	}

	public void extract() {
		Object iterSelect = iteratorKeywords.getSelectedValue();
		String iterKey = (iterSelect == null) ? null : "" + iterSelect;
		Object select = discriminatorKeywords.getSelectedValue();
		String discKey = (select == null) ? null : "" + select;
		// A template without an iteration gets no changes, but the explorer is still adjusted.
		SIteration iter = fExplorer.getCurTemplate().getIteration();
		if (iter != null) {
			// An empty iterator selection keeps the existing iteration keyword, while an empty
			// discriminator selection clears the discriminator to null.
			if (!StringUtil.isEmpty(iterKey))
				iter.setIterationKeyword(iterKey);
			iter.setDiscriminator((StringUtil.isEmpty(discKey)) ? null : discKey);
		}
		fExplorer.adjust();
	}

	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		// OK writes the selections and fires a template change before closing; Cancel closes
		// without touching the template.
		if ("OK".equals(action)) {
			extract();
			fExplorer.fireTemplateChanged();
			dispose();
		}
		if ("Cancel".equals(action)) {
			dispose();
		}
	}
}
