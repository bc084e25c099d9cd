/*
 * Shows a window for checking localized text and number formatting, with a language chooser, a
 * shared output area, a Numbers tab with ranged entry fields and formatted samples, and a Buttons
 * tab. Its buttons, menu items and language chooser all act through actions from one
 * IntlTestWinActionManager built before any widget. Choosing a language goes through changeLocale,
 * which sets the Intl locale, empties the content pane and reruns initComponents, so every widget
 * field is rebuilt with newly looked-up text. Closing the window puts back the locale held in
 * defaultLocale.
 */
package com.zaldaza.fensaza.core.intltest.dialog;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.intltest.dialog.actions.ITWActions;
import com.zaldaza.fensaza.core.intltest.dialog.actions.IntlTestWinActionManager;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.menu.AntiAliasedMenuItem;
import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.Intl;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Comparator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

public final class IntlTestWin extends FJFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Set once, when the window is constructed, in milliseconds since the epoch; read through
	 * getStartTime.
	 */
	private final long startTime = System.currentTimeMillis();

	private static final DictKey NUMBERS = new DictKey("itwNumbers.tab");
	private static final DictKey BUTTONS = new DictKey("itwButtons.tab");
	private static final DictKey EnterDecimal = new DictKey("itwRanged1.label");
	private static final DictKey EnterInteger = new DictKey("itwRanged2.label");
	private static final DictKey OUTPUT = new DictKey("itwOutput.label");
	private static final DictKey LANGUAGE = new DictKey("itwLanguage.label");
	private static final DictKey UNFORMATTED = new DictKey("itwUnformatted.label");
	private static final DictKey FORMATTED = new DictKey("itwFormatted.label");
	private static final DictKey SUMMARY = new DictKey("itwSummary.textArea");
	private static final DictKey TITLE = new DictKey("itwTitle");
	private static final DictKey FILE = new DictKey("itwFile.menuText");
	private static final DictKey EDIT = new DictKey("itwEdit.menuText");
	private static final DictKey OTHER = new DictKey("itwOther.menuText");

	private String userName;
	private String userEmail;

	private JTabbedPane tab;

	private FJMenuBar menuBar;
	private FJMenu fileMenu;
	private FJMenu editMenu;
	private FJMenu miscMenu;

	private FJComboBox localeCB;
	private JPanel content;
	private JPanel[] tabs;

	private JLabel error;
	private FJButton copyButton;
	private FJButton pasteButton;
	private FJButton clearButton;
	private FJButton saveButton;

	private JTextArea output;

	private int selectedTab;
	private IntlTestWinTestForm testForm;

	/**
	 * Static, so it holds the Intl locale from when this class was first loaded, not from when
	 * each window opened; windowClosing restores this value.
	 */
	private static final Locale defaultLocale = Intl.getInstance().getCurrentLocale();
	/**
	 * Order matters: positions in this array are the indices used by the language combo box and
	 * passed to changeLocale.
	 */
	private Locale[] locales = { new Locale("en", "US"), new Locale("de", "DE"), new Locale("fr", "FR"),
			new Locale("zh", "CN") };

	private IntlTestWinActionManager itwActionManager;

	public IntlTestWin(Workspace ws, Dialog dlg, String name, String email) {
		super();
		// The calling dialog is disposed before anything else is built.
		dlg.dispose();
		this.userName = name;
		this.userEmail = email;

		// Actions must exist before initComponents, which looks them up to build buttons, menu
		// items and the combo box.
		itwActionManager = new IntlTestWinActionManager(ws, this);
		itwActionManager.createActions();

		setResizable(true);

		selectedTab = 0;
		initComponents();

		Comparator<Locale> localeCompare = new Comparator<Locale>() {
			public int compare(Locale l0, Locale l1) {
				return l0.toString().compareTo(l1.toString());
			}
		};

		// locales is not sorted, so search it linearly
		int defLocaleInd = -1;
		// Matches on toString, so a default of en_US gives index 0; a default not in the array,
		// such as ja_JP, leaves -1.
		for (int i = 0; i < locales.length; i++) {
			if (localeCompare.compare(locales[i], Locale.getDefault()) == 0) {
				defLocaleInd = i;
				break;
			}
		}
		// With -1 this returns at once, and the window keeps the locale Intl already had.
		changeLocale(defLocaleInd);

		pack();

		// Only windowClosing is overridden; it sets Intl's global locale back but does nothing
		// else to the window.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Intl.getInstance().setLocale(defaultLocale);
			}
		});
		setLocationRelativeTo(dlg);
		setVisible(true);
	}

	/**
	 * Runs from the constructor and again on every locale change after content.removeAll, so all
	 * widgets and the menu bar are recreated each time.
	 */
	private void initComponents() {

		FJAction[] actions = itwActionManager.getActions(ID.NULL);
		if (actions != null) {
			for (int i = 0; i < actions.length; i++) {
				// Reloads each action's properties, so labels follow the current locale on every
				// rebuild.
				actions[i].loadActionProps(actions[i].getActionCmd());
			}
		}

		error = new JLabel();

		content = (JPanel) getContentPane();
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));

		setTitle(TITLE.lookup() + "--" + Intl.getInstance().getCurrentLocale().getDisplayName());

		// A read-only wrapping JTextArea takes its colours and font from a throwaway JLabel, so
		// the summary looks like a label but wraps.
		JTextArea label = new JTextArea(SUMMARY.lookup());

		JLabel temp = new JLabel();
		label.setEditable(false);
		label.setLineWrap(true);
		label.setWrapStyleWord(true);
		label.setBackground(temp.getBackground());
		label.setForeground(temp.getForeground());
		label.setFont(temp.getFont());

		Box labelBox = Box.createHorizontalBox();
		labelBox.add(label);
		labelBox.add(Box.createHorizontalGlue());
		labelBox.setBorder(new CompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		content.add(labelBox);
		content.add(Box.createVerticalStrut(10));

		tab = new JTabbedPane();
		makeTabs(tab);
		content.add(tab);
		// selectedTab is 0 on first build; on a rebuild changeLocale has stored the old pane's
		// selected index, so the same tab stays open.
		tab.setSelectedComponent(tabs[selectedTab]);

		initMainPane(content);
		initNumberPane(tabs[0]);
		initButtonPane(tabs[1]);

		initMenuBar();
	}

	private void initMenuBar() {
		fileMenu = GuiFactory.makeMenu(FILE);
		AntiAliasedMenuItem saveItem = new AntiAliasedMenuItem(itwActionManager.get(ITWActions.SAVE));
		// Clears the tooltip the menu item takes from the save action.
		saveItem.setToolTipText(null);
		fileMenu.add(saveItem);

		editMenu = GuiFactory.makeMenu(EDIT);
		AntiAliasedMenuItem copyItem = new AntiAliasedMenuItem(itwActionManager.get(ITWActions.COPY));
		editMenu.add(copyItem);

		AntiAliasedMenuItem pasteItem = new AntiAliasedMenuItem(itwActionManager.get(ITWActions.PASTE));
		editMenu.add(pasteItem);

		miscMenu = GuiFactory.makeMenu(OTHER);
		AntiAliasedMenuItem clearItem = new AntiAliasedMenuItem(itwActionManager.get(ITWActions.CLEAR));
		miscMenu.add(clearItem);

		menuBar = new FJMenuBar();
		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(miscMenu);
		GuiFactory.addFlagToMenuBar(menuBar);
		setJMenuBar(menuBar);
	}

	private void initNumberPane(JPanel numberPanel) {
		Box b1 = Box.createHorizontalBox();
		JLabel tLabel1 = new JLabel(EnterDecimal.lookup() + " -1000 -- 1000");
		FJNumberFormatter f = ApplicationInfo.getApplication().getFormatter();
		// Both ranged fields accept -1000 to 1000 and report bad input through the one shared
		// error label, which initMainPane places below the output area.
		RangedDoubleTextField f1 = new RangedDoubleTextField(-1000, 1000, f);
		GuiFactory.setSizes(f1, new Dimension(100, 20));
		f1.setErrorLabel(error);
		f1.setValue(24.56);

		b1.add(tLabel1);
		b1.add(Box.createHorizontalStrut(10));
		b1.add(Box.createHorizontalGlue());
		b1.add(f1);
		numberPanel.add(b1);

		Box b2 = Box.createHorizontalBox();
		JLabel tLabel2 = new JLabel(EnterInteger.lookup() + " -1000 -- 1000");
		RangedIntegerTextField f2 = new RangedIntegerTextField(-1000, 1000);
		GuiFactory.setSizes(f2, new Dimension(100, 20));
		f2.setErrorLabel(error);
		f2.setText(245 + "");

		b2.add(tLabel2);
		b2.add(Box.createHorizontalStrut(10));
		b2.add(Box.createHorizontalGlue());
		b2.add(f2);
		numberPanel.add(b2);

		numberPanel.add(Box.createVerticalStrut(20));

		// Two stacked columns set side by side: raw literals on the left and the same values
		// passed through the application formatter on the right.
		JPanel unF = new JPanel();
		JPanel f3 = new JPanel();
		unF.setLayout(new BoxLayout(unF, BoxLayout.PAGE_AXIS));
		f3.setLayout(new BoxLayout(f3, BoxLayout.PAGE_AXIS));
		unF.add(new FJLabel(UNFORMATTED));
		unF.add(new JLabel("35.5323"));
		unF.add(new JLabel("3.553E-7"));
		unF.add(new JLabel("-5.9"));

		f3.add(new FJLabel(FORMATTED));
		f3.add(new JLabel(f.formattedDouble(35.5323)));
		f3.add(new JLabel(f.formattedDouble(3.553E-7)));
		f3.add(new JLabel(f.formattedDouble(-5.90)));

		Box formatBox = Box.createHorizontalBox();
		formatBox.add(unF);
		formatBox.add(Box.createRigidArea(new Dimension(30, 0)));
		formatBox.add(f3);
		formatBox.add(Box.createHorizontalGlue());

		numberPanel.add(formatBox);
	}

	private void initButtonPane(JPanel buttonPanel) {
		copyButton = new FJButton(itwActionManager.get(ITWActions.COPY));
		GuiFactory.setSizes(copyButton, new Dimension(150, 20));
		buttonPanel.add(copyButton);

		pasteButton = new FJButton(itwActionManager.get(ITWActions.PASTE));
		GuiFactory.setSizes(pasteButton, new Dimension(150, 20));
		buttonPanel.add(pasteButton);

		saveButton = new FJButton(itwActionManager.get(ITWActions.SAVE));
		GuiFactory.setSizes(saveButton, new Dimension(150, 20));
		buttonPanel.add(saveButton);
	}

	private void initMainPane(JPanel mainPanel) {

		// Entry i is built from locales[i], so the combo index equals the locale index
		// changeLocale expects.
		String[] lanStrings = new String[locales.length];
		for (int i = 0; i < locales.length; i++) {
			lanStrings[i] = locales[i].getDisplayLanguage() + ", " + locales[i].getDisplayCountry();
		}
		localeCB = new FJComboBox(lanStrings);
		localeCB.setAction(itwActionManager.get(ITWActions.CHANGELOCAL));
		// Set after setAction, since setting an action on a Swing combo box sets its tooltip from
		// the action.
		localeCB.setToolTipText("Select language");

		FJLabel languageLabel = new FJLabel(LANGUAGE);
		GuiFactory.setSizes(localeCB, new Dimension(200, 20));
		Box languageBox = Box.createHorizontalBox();
		languageBox.add(languageLabel);
		languageBox.add(Box.createRigidArea(new Dimension(10, 10)));
		languageBox.add(localeCB);
		languageBox.add(Box.createHorizontalGlue());
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainPanel.add(languageBox);

		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		FJLabel outLabel = new FJLabel(OUTPUT);
		Box outLabelBox = Box.createHorizontalBox();
		outLabelBox.add(outLabel);
		outLabelBox.add(Box.createHorizontalGlue());

		output = new JTextArea();
		output.setLineWrap(true);
		output.setWrapStyleWord(true);
		output.setText("");
		output.setActionMap(null); // keeps cut, copy and paste from screwing this up
		output.setRows(5);
		JScrollPane outputPane = new JScrollPane(output);

		mainPanel.add(outLabelBox);
		mainPanel.add(outputPane);

		Box btnBox = Box.createHorizontalBox();
		btnBox.add(Box.createHorizontalGlue());
		clearButton = new FJButton(itwActionManager.get(ITWActions.CLEAR));
		btnBox.add(clearButton);
		mainPanel.add(btnBox);

		Box b3 = Box.createHorizontalBox();
		b3.add(Box.createRigidArea(new Dimension(1, 20)));
		b3.add(error);
		b3.add(Box.createHorizontalGlue());
		mainPanel.add(b3);
	}

	private void makeTabs(JTabbedPane t) {
		// Three slots are allocated; makeTabs fills slots 0 and 1, for the Numbers and Buttons
		// tabs.
		tabs = new JPanel[3];
		tabs[0] = makeTextPanel();
		t.addTab(NUMBERS.lookup(), tabs[0]);
		tabs[1] = makeTextPanel();
		t.addTab(BUTTONS.lookup(), tabs[1]);
	}

	private JPanel makeTextPanel() {
		// The false argument turns off Swing double buffering for this panel.
		JPanel p = new JPanel(false);
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		return p;
	}

	public IntlTestWinTestForm getTestForm() {
		return testForm;

	}

	public IntlTestWinActionManager getActionManager() {
		return itwActionManager;
	}

	public String getUserEmail() {
		return this.userEmail;
	}

	public String getUserName() {
		return this.userName;
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * @param locInd
	 *            index of Intl locale
	 */
	public void changeLocale(int locInd) {
		// A negative index, as when the default locale was not found, leaves everything unchanged.
		if (locInd < 0) {
			return;
		}
		// Indices are bounded by the locales array; a larger one throws
		// ArrayIndexOutOfBoundsException.
		Locale newLocal = locales[locInd];
		Intl.getInstance().setLocale(newLocal);
		content.removeAll();
		// Read from the old tab pane before initComponents replaces it, so the rebuilt pane can
		// select the same tab.
		selectedTab = tab.getSelectedIndex();
		initComponents();

		// The action is removed while the selection is set, because setSelectedIndex fires the
		// combo's action event and would otherwise call changeLocale again.
		localeCB.setAction(null);
		localeCB.setSelectedIndex(locInd);
		localeCB.setAction(itwActionManager.get(ITWActions.CHANGELOCAL));
		// Re-applied because setAction has just reset the tooltip from the action.
		localeCB.setToolTipText("Select language");
		pack();
		repaint();
		content.requestFocusInWindow();
	}

	public void outputText(String text) {
		// Always prepends a line separator, so the first message after a clear shows up as an
		// empty line followed by the text.
		String t = output.getText();
		output.setText(t + System.getProperty("line.separator") + text);
	}

	public void clearOutput() {
		output.setText("");
	}

	public void showTestForm() {
		// The first call only constructs the form; later calls make the existing form visible
		// again.
		if (testForm == null) {
			testForm = new IntlTestWinTestForm(this, itwActionManager);
		} else {
			testForm.setVisible(true);
		}
	}

}
