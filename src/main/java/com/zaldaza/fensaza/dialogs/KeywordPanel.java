/*
 * Edits one keyword criterion as a single horizontal row: an optional connector chooser (built
 * only when the row is nested), a keyword chooser, a test-function chooser, a value field and a
 * choose button. installCriterion copies a KeywordCriterion into the widgets, and extractCriteria
 * reads them back into a new one. Actions from the combos, the value field and the value popup all
 * reach actionPerformed, which ends by calling touch and then adjust on the owning GroupDlog.
 * autoValueActionPerformed asks that dialog for the distinct values of the chosen keyword and
 * offers them in a popup menu whose items write into the value field.
 */
package com.zaldaza.fensaza.dialogs;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.actions.WSCommand;
import com.zaldaza.fensaza.application.workspace.manager.WSKeywordMgr;
import com.zaldaza.fensaza.core.enumerations.CriteriaTest;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.fensaza.dialogs.actions.KeywordPanelAction;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.FJPopupMenu;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJMenuItem;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;

public final class KeywordPanel extends FJPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null for a non-nested row, so every use checks it first.
	 */
	private FJComboBox connectorCB;
	private final FunctionComboBox functionCB;
	private final KeywordComboBox keywordCB;
	private final FJButton autoValue;
	private final FJTextField keywordValueTF;
	private final GroupDlog groupDP;

	/**
	 * Nested rows use the 10-point font and top-level rows the 12-point one for their combos and
	 * value field; the connector and choose button always use 10-point.
	 */
	static Font myFont10 = FontUtil.SansSerif10;
	static Font myFont12 = FontUtil.SansSerif12;

	public KeywordPanel(boolean isNested, GroupDlog groupdp) {
		groupDP = groupdp;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		if (isNested) {
			connectorCB = new FJComboBox(KeywordCriterion.getConnectorArray());
			connectorCB.setFont(myFont10);
			add(connectorCB);
		}

		keywordCB = new KeywordComboBox(isNested);
		add(keywordCB);
		keywordCB.setUseIcons(false);

		functionCB = new FunctionComboBox(isNested);
		functionCB.setToolTipText(new DictKey("ws.group.dlog.connectorfield.tooltip").lookup());
		functionCB.setFont(isNested ? myFont10 : myFont12);
		add(functionCB);

		add(keywordValueTF = new FJTextField());
		keywordValueTF.setFont(isNested ? myFont10 : myFont12);
		keywordValueTF.setToolTipText(new DictKey("ws.group.dlog.valuefield.tooltip").lookup());

		autoValue = new FJButton(new KeywordPanelAction(FJCommand.CHOOSE, this));
		autoValue.setEnabled(true);
		autoValue.setToolTipText(new DictKey("ws.group.dlog.choosebutton.tooltip").lookup());
		// The button gets a fixed 90×26 size, matching the 26-pixel height the whole row is held
		// to below.
		GuiFactory.setSizes(autoValue, new Dimension(90, 26));
		autoValue.setFont(myFont10);
		add(autoValue);

		// Listeners are attached only after every widget exists; connectorCB gets one only when it
		// was built.
		addAllListeners();

		keywordValueTF.setMinimumSize(BoxConstants.COMBO100);
		keywordValueTF.setPreferredSize(BoxConstants.COMBO100);
		this.setMinimumSize(new Dimension(200,26));
		// Equal minimum and maximum heights of 26 keep the row one line tall while letting it
		// widen from 200 to 2000 pixels.
		this.setMaximumSize(new Dimension(2000,26));
		setOpaque(false);
	}

	private void addAllListeners() {
		functionCB.addActionListener(this);
		if (connectorCB != null) {
			connectorCB.addActionListener(this);
		}
		keywordValueTF.addActionListener(this);
		keywordCB.addActionListener(this);

		// Selecting all text on focus lets a typed value replace the old one rather than append to
		// it.
		keywordValueTF.addFocusListener(new FocusListener() {
		
			@Override
			public void focusGained(FocusEvent e) {
				keywordValueTF.selectAll();
			}
		
			@Override
			public void focusLost(FocusEvent e) {
			}
		});

	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		String cmd = e.getActionCommand();
		// Keyword combo events skip the text copy, but like every other event they still mark the
		// dialog touched and re-adjust it.
		if (src != keywordCB) {
			// A source with the keywordPopup command copies its visible text into the value field;
			// any other menu item copies its action command instead.
			if ("keywordPopup".equals(cmd)) {
				String keywordval = ((FJMenuItem) e.getSource()).getText();
				keywordValueTF.setText(keywordval);
			} else if (src instanceof FJMenuItem) {
				keywordValueTF.setText(cmd);
			}
		}
		groupDP.touch();
		groupDP.adjust();
	}

	/**
	 * Fetches the current keyword's distinct values from the group dialog and keeps them in
	 * fKeywords before building one menu item per value. The popup position is the button's
	 * location plus this panel's location, shifted right 100 and down 130, relative to groupDP; a
	 * button at (300, 2) in a panel at (10, 40) opens the menu at (410, 172).
	 */
	public final void autoValueActionPerformed() {
		String targetKeyword = keywordCB.getValue();
		fKeywords = groupDP.findUniqueValues(targetKeyword);
		Point loc = PointUtil.addPts(autoValue.getLocation(), this.getLocation());
		loc.y += 130;
		loc.x += 100;
		FJPopupMenu dlogmenu = new FJPopupMenu();
		JMenuItem item;
		for (Object obj : fKeywords) {
			// Each item reports back to this panel's actionPerformed; its label and component name
			// are both the value's string form.
			item = makeItem("ws.group.dlog.choose", this, obj.toString());
			item.setText(obj.toString());
			dlogmenu.add(item);
		}
		dlogmenu.show(groupDP, loc.x, loc.y);
		groupDP.touch();
		groupDP.adjust();
	}

	private FJMenuItem makeItem(String key, ActionListener action, String name) {
		FJMenuItem item = new FJMenuItem(key);
		item.addActionListener(action);
		item.setEnabled(true);
		item.setName(name);
		return item;
	}

	/**
	 * Holds the values last offered by the choose popup; null until that popup has been built.
	 */
	private Object[] fKeywords = null;

	/**
	 * An empty keyword yields a criterion whose keyword is null and whose other fields are left as
	 * the KeywordCriterion constructor sets them.
	 */
	public final KeywordCriterion extractCriteria() {
		KeywordCriterion crit = new KeywordCriterion();
		// if keyword is empty, we're done
		if (StringUtil.isEmpty(keywordCB.getValue())) {
			crit.setKeyword(null);
		} else { // keyword quasi-criterion
			if (connectorCB != null) {
				int index = connectorCB.getSelectedIndex();
				// Only indices 0 to 2 are mapped into logicConnectors; with no selection (-1) the
				// connector keeps its default.
				if (index >= 0 && index < 3) {
					crit.setConnector(KeywordCriterion.logicConnectors[index]);
				}
			}
			// The value is trimmed, so surrounding spaces never reach the criterion; the function
			// is stored as the selected item's text.
			String val = keywordValueTF.getText().trim();
			crit.setKeyword(keywordCB.getValue());
			crit.setFunction(functionCB.getSelectedItem().toString());
			crit.setValue(val);
		}
		return crit;
	}

	/**
	 * Resets keyword, function (to its first entry) and value; the connector choice is left as it
	 * is.
	 */
	public final void clear() {
		keywordCB.setValue("");
		functionCB.setSelectedIndex(0);
		keywordValueTF.setText("");
	}

	/**
	 * A null or inactive criterion clears the row; an active one is copied into each widget, with
	 * connector and function chosen by matching item, and the row is made visible.
	 */
	public final void installCriterion(KeywordCriterion crit) {
		if (crit == null || !crit.isActive()) {
			clear();
		} else {
			if (crit.isActive()) {
				if (connectorCB != null) {
					connectorCB.setSelectedItem(crit.getConnector());
				}
				keywordCB.setValue(crit.getKeyword());
				functionCB.setSelectedItem(crit.getFunction());
				keywordValueTF.setText(crit.getValue());
				setVisible(true);
			}
		}
	}

	public KeywordComboBox getKeywordCB() {
		return keywordCB;
	}

	public FunctionComboBox getFunctionCB() {
		return functionCB;
	}

	class FunctionComboBox extends FJComboBox {
		FunctionComboBox(boolean isNested) {
			super(CriteriaTest.functionNames);
			setFont(isNested ? KeywordPanel.myFont10 : KeywordPanel.myFont12);
			setMaximumRowCount(15);
		}
	}

	/**
	 * Keyword chooser whose selected keyword is kept in the value field, written by the callback's
	 * updateModel and read back through getCurrentValue.
	 */
	class KeywordComboBox extends FJComboPopup<String> {

		KeywordComboBox(boolean isNested) {
			super(new FJAction(WSCommand.GROUP_DLOG_KEYWORD), BoxConstants.COMBO250);
			getAction().setResizableIcon(null);
			setFont(isNested ? KeywordPanel.myFont10 : KeywordPanel.myFont12);
			setUseIcons(false);
			setCallback(new FJComboButtonCallback(WSKeywordMgr.ANYKEY.lookup()) {

				// Each picked keyword is also cached in the workspace keyword manager, so groupDP
				// must already hold a workspace by then.
				@Override
				public void updateModel(String keyword) {
					value = keyword;
					Workspace ws = groupDP.getWorkspace();
					ws.getKeywordMgr().cacheKeyword(value);
				}

				@Override
				public String getCurrentValue() {
					return value;
				}

				@Override
				public String getUserDisplayString(String val) {
					// the value is a keyword
					return val;
				}

				// Choices come from the keyword manager, narrowed to the channels the sample
				// manager reports; the set is copied into a list because getKeywordValues takes a
				// list.
				@Override
				public List<String> getChoices() {
					Workspace ws = groupDP.getWorkspace();
					HashSet<String> chanSet = ws.getSampleMgr().getChannelList();
					ArrayList<String> chanList = new ArrayList<String>(chanSet);
					return ws.getKeywordMgr().getKeywordValues(false, true, chanList);
				}
			});
		}

		String value;
		FJAction action;
	}
}
