/*
 * Builds the body of the downsample dialog and maps its inputs to and from a
 * "gating:DownSampleGate" element. init() creates the type buttons, the subset-name and events
 * controls, the warning and error messages, the advanced-options pane and the footer. It then lays
 * them out and attaches listeners. The listeners re-check the name against sibling populations,
 * clamp the total-events count to the parent's count and update a shared warning line, which
 * resizes the dialog. Getters and getElement() read the current choices, and setElement() pushes a
 * saved element back into the same widgets.
 */
package com.zaldaza.fensaza.application.graphwindow.downsample.view;

import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleController;
import com.zaldaza.fensaza.application.graphwindow.downsample.DownSampleEnums;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.NodeList;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJXTaskPaneContainer;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashSet;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Swing panel whose actions and parent dialog come from the controller; call init() once after
 * construction before using any other method.
 */
public class DownSamplePerspective extends FJPanel {
	/**
	 * Supplies the node being downsampled, the owning dialog and the Swing actions bound to every
	 * button.
	 */
	private DownSampleController mController;

	/**
	 * Holds the collapsible advanced-options pane; the container repacks the controller's dialog
	 * when the pane changes size.
	 */
	FJXTaskPaneContainer mTaskPaneContainer;
	private DownSampleAdvancedOptionsPanel mAdvancedOptionsPanel;
	private FJPanel mFooter;
	private FJPanel mMessage;
	private Box mOptionsPanel;
	private Box mDSTypePanel;
	private FJTextField mSubsetNameTFld;
	private FJLabel mNewSubsetNameLabel;
	private RangedIntegerTextField mPercentEventsNFld;
	private RangedIntegerTextField mTotalEventsNFld;
	/**
	 * Selected one at a time through mEventsRBtnGroup; the selected one decides which number field
	 * is shown and which value getElement() writes.
	 */
	private FJRadioButton mPercentEventsRBtn, mTotalEventsRBtn;
	private FJButtonGroup mEventsRBtnGroup;
	private FJButtonGroup mDeterministicDownSampleSelectionRBtnGroup;
	private FJButtonGroup mRandomDownSampleSelectionRBtnGroup;

	private FJButton mDeterministicTypeBtn, mRandomTypeBtn;
	private FJButton mDownSampleBtn;
	private FJButton mCancelBtn;
	private FJButton mResetBtn;
	private FJButton mHelpBtn;
	private FJTextArea mWarningMsg;
	private FJLabel mErrorMsg;

	private static int PADDING8 = 8;
	/**
	 * PERCENT and TOTAL are the enum-derived strings written as "eventsOption" by getElement() and
	 * compared against it in setElement().
	 */
	private static String PERCENT = DownSampleEnums.EventsOption.PERCENT.getEnumValue();
	private static final String TOTAL = DownSampleEnums.EventsOption.TOTAL.getEnumValue();
	private static String SUBSETNAME = "Subset Name";
	private static String EVENTS = "Events";
	private static String NEWSUBSETNAME = "new subset: ";
	/**
	 * DETERMINISTIC and RANDOM are the enum-derived strings stored in the "type" attribute.
	 */
	private static final String DETERMINISTIC = DownSampleEnums.eDownsampleType.Deterministic.getType();
	private static final String RANDOM = DownSampleEnums.eDownsampleType.Random.getType();
	private static String ADVANCEDOPTIONS = "Advanced Options";
	private static String TOTALEVENTS = "Total Events";
	private static String NAMETAKENERROR = "This name is taken by a sibling population.";
	private static String SUBSETNAMEERROR = "The Subset name must contain at least one character.";
	private static String TOTALEVENTSTOOBIGWARNING = "The count of events will be used when creating the downsample gate.";
	private static String DENSITYALGORITHMWARNING = "Density-dependent downsampling favors events in rare subpopulations.\nThe distribution of events will not reflect the original.";

	public DownSamplePerspective(DownSampleController controller) {
		mController = controller;
	}

	/**
	 * Message widgets are created inside makeSubpanels() before the advanced panel, which receives
	 * them. Listeners are attached only after setDefaults(), so the default text triggers no
	 * checks. The closing name check therefore runs explicitly once to set the error line and the
	 * Downsample button.
	 */
	public void init() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		getController().getDialog().setResizable(false);
		makeSubpanels();
		setDefaults();
		addPanels();
		setListeners();
		checkForNameIssues();
	}

	/**
	 * Wires every widget to validation or warning updates; depends on all subpanels and
	 * mAdvancedOptionsPanel already existing.
	 */
	private void setListeners() {
		mSubsetNameTFld.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				checkSubsetNameField();
			}

			public void insertUpdate(DocumentEvent e) {
				checkSubsetNameField();
			}

			public void removeUpdate(DocumentEvent e) {
				checkSubsetNameField();
			}
		});
		// An empty name is refilled only when the user leaves the field, not while typing, so the
		// field can be cleared and retyped.
		mSubsetNameTFld.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent e) {
			}

			public void focusLost(FocusEvent e) {
				if (mSubsetNameTFld.getDocument().getLength() < 1) {
					// The fallback uses the parent's name, e.g. a parent "Lymphocytes" gives
					// "Lymphocytes_ds"; setDefaults() bases the default on the node's own name
					// instead.
					mSubsetNameTFld.setText(getController().getNode().getParent().getName() + "_" + "ds");
					checkSubsetNameField();
				}
			}
		});
		// Both number fields report out-of-range input through the same red label used for name
		// errors.
		mPercentEventsNFld.setErrorLabel(mErrorMsg);
		mTotalEventsNFld.setErrorLabel(mErrorMsg);
		mTotalEventsNFld.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				checkTotalEventsField();
			}

			public void removeUpdate(DocumentEvent e) {
				checkTotalEventsField();
			}

			public void changedUpdate(DocumentEvent e) {
				checkTotalEventsField();
			}
		});
		mTotalEventsNFld.addFocusListener(new FocusListener() {

			public void focusGained(FocusEvent e) {
			}

			// Clamps to the parent's event count, e.g. a parent with 5000 events and typed 8000
			// resets the field to 5000 and re-runs the warning check, which then clears the
			// warning.
			public void focusLost(FocusEvent e) {
				AppNode parentNode = getController().getNode().getParent();
				if (parentNode != null && mTotalEventsNFld.getInt() > parentNode.getCount()) {
					mTotalEventsNFld.setValue(getController().getNode().getParent().getCount());
					checkTotalEventsField();
				}
			}
		});
		// The boolean passed to checkWarningMessageState is true for the deterministic button and
		// false for the random one; the density warning is shown or cleared from its answer.
		mDeterministicTypeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (mAdvancedOptionsPanel.checkWarningMessageState(true)) {
					setWarningMessage(DENSITYALGORITHMWARNING);
				} else {
					setWarningMessage("");
				}
			}
		});
		mRandomTypeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (mAdvancedOptionsPanel.checkWarningMessageState(false)) {
					setWarningMessage(DENSITYALGORITHMWARNING);
				} else {
					setWarningMessage("");
				}

			}
		});

		// The advanced panel gets the shared error label for its own field checks.
		mAdvancedOptionsPanel.setListeners(mErrorMsg);

		// Each option listener recomputes the Downsample button from the advanced panel's option
		// state. ChangeListeners fire on any button-model change, such as rollover or arming, and
		// not only on selection. setWarningMessage ignores repeats, so the dialog is not repacked
		// each time.
		mAdvancedOptionsPanel.mDOption1.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				if (mAdvancedOptionsPanel.mDOption1.isSelected()) {
					setWarningMessage("");
				}
			}
		});
		mAdvancedOptionsPanel.mDOption2.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				if (mAdvancedOptionsPanel.mDOption2.isSelected()) {
					setWarningMessage("");
				}
			}
		});
		mAdvancedOptionsPanel.mDOption3.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				if (mAdvancedOptionsPanel.mDOption3.isSelected()) {
					setWarningMessage("");
				}
			}
		});
		mAdvancedOptionsPanel.mDOption4.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				if (mAdvancedOptionsPanel.mDOption4.isSelected()) {
					setWarningMessage("");
				}
			}
		});
		// Deterministic option 5 is the one deterministic choice that shows the density warning;
		// options 1 to 4 clear it.
		mAdvancedOptionsPanel.mDOption5.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				if (mAdvancedOptionsPanel.mDOption5.isSelected()) {
					setWarningMessage(DENSITYALGORITHMWARNING);
				}
			}
		});
		mAdvancedOptionsPanel.mROption1.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				if (mAdvancedOptionsPanel.mROption1.isSelected()) {
					setWarningMessage("");
				}
			}
		});
		// Random options 2 and 3 show the density warning, while option 1 clears it.
		mAdvancedOptionsPanel.mROption2.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				if (mAdvancedOptionsPanel.mROption2.isSelected()) {
					setWarningMessage(DENSITYALGORITHMWARNING);
				}
			}
		});
		mAdvancedOptionsPanel.mROption3.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				if (mAdvancedOptionsPanel.mROption3.isSelected()) {
					setWarningMessage(DENSITYALGORITHMWARNING);
				}
			}
		});
		mAdvancedOptionsPanel.mROption4.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
				// Random option 4 asks the advanced panel, passing the current type, and never
				// clears the warning itself.
				if (mAdvancedOptionsPanel.checkWarningMessageState(isDeterministic())) {
					setWarningMessage(DENSITYALGORITHMWARNING);
				}
			}
		});

		mAdvancedOptionsPanel.mParameterChooserBtn.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				mDownSampleBtn.setEnabled(mAdvancedOptionsPanel.checkDownsampleOptionState());
			}
		});
	}

	private void checkSubsetNameField() {
		checkForNameIssues();
	}

	/**
	 * Updates the preview label, then sets the error line and Downsample button. An empty name
	 * gives the empty-name error. Otherwise the name is compared with each sibling under the same
	 * parent. The first match that is not this node or one of its children sets the taken-name
	 * error and stops the loop. Each non-matching sibling clears the error.
	 */
	private void checkForNameIssues() {
		mNewSubsetNameLabel.setText(NEWSUBSETNAME + mSubsetNameTFld.getText());
		if (mSubsetNameTFld.getDocument().getLength() < 1) {
			mErrorMsg.setText(SUBSETNAMEERROR);
			mErrorMsg.setVisible(true);
			mDownSampleBtn.setEnabled(false);
		} else {
			mErrorMsg.setText("");
			mErrorMsg.setVisible(false);
			mDownSampleBtn.setEnabled(true);
		}
		// The sibling scan runs only when no empty-name error was just set, so that error is never
		// overwritten.
		NodeList siblingList = getController().getNode().getParent().getChildren();
		if (mErrorMsg.getText().length() < 1) {
			for (AppNode sibling : siblingList) {
				if (sibling.getName().equals(mSubsetNameTFld.getText())
						&& !sibling.isSameOrChild(getController().getNode())) {
					mErrorMsg.setText(NAMETAKENERROR);
					mErrorMsg.setVisible(true);
					mDownSampleBtn.setEnabled(false);
					break;
				} else {
					mErrorMsg.setText("");
					mErrorMsg.setVisible(false);
					mDownSampleBtn.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Sets only the orange warning, never the error, and leaves the Downsample button's state
	 * unchanged.
	 */
	private void checkTotalEventsField() {
		AppNode parentNode = getController().getNode().getParent();
		if (parentNode != null && mTotalEventsNFld.getInt() > parentNode.getCount()) {
			mWarningMsg.setText(TOTALEVENTSTOOBIGWARNING);
		} else {
			mWarningMsg.setText("");
		}
	}

	/**
	 * setDeterministic() runs first and needs mAdvancedOptionsPanel built. Although the percent
	 * button is selected, the final setTotalEvents() leaves total events chosen and shown.
	 */
	public void setDefaults() {
		setDeterministic();
		mSubsetNameTFld.setText(getController().getNode().getName() + "_" + "ds");
		mNewSubsetNameLabel.setText(NEWSUBSETNAME + mSubsetNameTFld.getText());
		// Percent field defaults to 10, inside its 1 to 100 range.
		mPercentEventsNFld.setValue(10.0);
		// Total events defaults to the parent's full event count, so downsampling starts at the
		// whole parent.
		mTotalEventsNFld.setValue(getController().getNode().getParent().getCount());
		mPercentEventsRBtn.setSelected(true);
		mAdvancedOptionsPanel.setDefaults();
		setTotalEvents();
	}

	/**
	 * The message panel is built before the advanced-options panel because that panel's
	 * constructor takes mWarningMsg and mErrorMsg.
	 */
	protected void makeSubpanels() {
		makeDSTypePanel();
		makeOptionsPanel();
		makeMessagePanel();
		makeAdvancedOptionsPanel();
		makeFooter();
	}

	/**
	 * Left-aligns every block so the vertical box stacks them flush; the advanced panel itself is
	 * shown through mTaskPaneContainer.
	 */
	protected void addPanels() {
		SwingUtil.setAlignmentXLeft(new JComponent[] { mDSTypePanel, mOptionsPanel, mAdvancedOptionsPanel,
				mTaskPaneContainer, mMessage, mFooter });
		SwingUtil.pad(mFooter, PADDING8);
		add(SwingUtil.vbox(mDSTypePanel, mOptionsPanel, mTaskPaneContainer, mMessage, mFooter));
	}

	/**
	 * The two type buttons act as a pair of toggles kept in step by setDeterministic() and
	 * setRandom(); the deterministic one starts selected.
	 */
	private void makeDSTypePanel() {
		mDeterministicTypeBtn = GuiFactory.makeButton(getController().getSelectDeterministicAction());
		mRandomTypeBtn = GuiFactory.makeButton(getController().getSelectRandomAction());

		mDeterministicTypeBtn.setSelected(true);
		mRandomTypeBtn.setSelected(false);

		mDeterministicTypeBtn.setAlignmentY(0);
		mRandomTypeBtn.setAlignmentY(0);

		GuiFactory.setSizesEqualMaxPreferred(new Component[] { mDeterministicTypeBtn, mRandomTypeBtn });

		// Horizontal glue on both sides centers the pair, and the 1x20 rigid area sets the spacing
		// between them and a minimum row height.
		mDSTypePanel = SwingUtil.hbox(Box.createHorizontalGlue(), mDeterministicTypeBtn, Box.createRigidArea
				(new Dimension(1, 20)), mRandomTypeBtn, Box.createHorizontalGlue());

	}

	private void makeOptionsPanel() {
		// make the subset name panel
		mSubsetNameTFld = new FJTextField();
		mSubsetNameTFld.setAlignmentX(LEFT_ALIGNMENT);
		// Fixes the name field at 210 pixels wide while keeping its natural height.
		GuiFactory.setSizes(mSubsetNameTFld, new Dimension(210, mSubsetNameTFld.getPreferredSize().height));
		mNewSubsetNameLabel = new FJLabel(NEWSUBSETNAME + mSubsetNameTFld.getText());
		mNewSubsetNameLabel.setAlignmentX(LEFT_ALIGNMENT);
		Box nameFldPanel = SwingUtil.vbox(mSubsetNameTFld, mNewSubsetNameLabel, Box.createVerticalGlue());
		nameFldPanel.setBorder(new TitledBorder(SUBSETNAME));
		nameFldPanel.setAlignmentY(0);

		// make the event option panel

		mPercentEventsNFld = new RangedIntegerTextField(1, 100);
		mPercentEventsNFld.setAlignmentX(LEFT_ALIGNMENT);
		mPercentEventsNFld.setToolTipText(mPercentEventsNFld.getText());
		// Total events accepts 1 up to Integer.MAX_VALUE; the upper limit against the parent is
		// enforced only by the focus listener.
		mTotalEventsNFld = new RangedIntegerTextField(1, Integer.MAX_VALUE);
		mTotalEventsNFld.setAlignmentX(LEFT_ALIGNMENT);
		mTotalEventsNFld.setToolTipText(mTotalEventsNFld.getText());
		GuiFactory.setSizes(mTotalEventsNFld, new Dimension(90, mTotalEventsNFld.getPreferredSize().height));
		GuiFactory.setSizes(mPercentEventsNFld, new Dimension(90, mPercentEventsNFld.getPreferredSize().height));
		mPercentEventsRBtn = new FJRadioButton(mController.getSelectPercentEventsAction());
		mPercentEventsRBtn.setText("Percent of subset");
		mPercentEventsRBtn.setToolTipText(mPercentEventsRBtn.getText());
		mTotalEventsRBtn = new FJRadioButton(mController.getSelectTotalEventsAction());
		mTotalEventsRBtn.setText(TOTALEVENTS);
		mTotalEventsRBtn.setToolTipText(mTotalEventsRBtn.getText());
		mEventsRBtnGroup = new FJButtonGroup(new JRadioButton[] { mPercentEventsRBtn, mTotalEventsRBtn });

		Box leftEventsSelect = SwingUtil.vbox(mPercentEventsNFld, mTotalEventsNFld, Box.createVerticalGlue());
		Box rightEventsSelect = SwingUtil.vbox(mPercentEventsRBtn, mTotalEventsRBtn, Box.createVerticalGlue());
		leftEventsSelect.setAlignmentY(0);
		rightEventsSelect.setAlignmentY(0);
		Box eventsOptionPanel = SwingUtil.hbox(leftEventsSelect, rightEventsSelect);
		eventsOptionPanel.setBorder(new TitledBorder(EVENTS));
		eventsOptionPanel.setAlignmentY(0);

		mOptionsPanel = SwingUtil.hbox(nameFldPanel, eventsOptionPanel);
		mOptionsPanel.setBorder(new EmptyBorder(0, PADDING8, 0, PADDING8));
		// Gives the name and events boxes the larger of their two preferred sizes so the row looks
		// balanced.
		GuiFactory.setSizesEqualMaxPreferred(new Component[] { nameFldPanel, eventsOptionPanel });

	}

	/**
	 * Overriding getWindowToRepack lets expanding or collapsing the advanced pane resize the
	 * dialog, which init() made non-resizable by the user.
	 */
	private void makeAdvancedOptionsPanel() {

		mTaskPaneContainer = new FJXTaskPaneContainer() {
			@Override
			protected Window getWindowToRepack() {
				return getController().getDialog();
			}
		};

		// add the advanced options pane
		mAdvancedOptionsPanel = new DownSampleAdvancedOptionsPanel(ADVANCEDOPTIONS, mController, mWarningMsg,
				mErrorMsg);
		mTaskPaneContainer.addFJXTaskPane(mAdvancedOptionsPanel, new DictKey(ADVANCEDOPTIONS));

		mAdvancedOptionsPanel.init();

	}

	/**
	 * The warning is a non-editable text area so the two-line density message can wrap on its
	 * newline; it copies the label's font and background to look like a label.
	 */
	private void makeMessagePanel() {
		mWarningMsg = new FJTextArea("");
		mWarningMsg.setForeground(Color.orange);
		mErrorMsg = new FJLabel("");
		mErrorMsg.setForeground(Color.red);
		mWarningMsg.setFont(mErrorMsg.getFont());
		mWarningMsg.setBackground(mErrorMsg.getBackground());
		mWarningMsg.setEditable(false);
		SwingUtil.setAlignmentXLeft(new JComponent[] {mWarningMsg , mErrorMsg });
		mMessage = new FJPanel();
		mMessage.add(SwingUtil.vbox(mWarningMsg, mErrorMsg));
		mMessage.setBorder(new EmptyBorder(0, PADDING8, 0, PADDING8));
	}

	/**
	 * Help and Reset sit at the left edge, Cancel and Downsample at the right, with equal sizes
	 * for the three text buttons.
	 */
	private void makeFooter() {
		mFooter = new FJPanel();
		mFooter.setLayout(new BorderLayout());
		mDownSampleBtn = GuiFactory.makeButton(mController.getDownsampleAction());
		mCancelBtn = GuiFactory.makeButton(mController.getCancelAction());
		mResetBtn = GuiFactory.makeButton(mController.getResetAction());
		mHelpBtn = GuiFactory.makeHelpButton(mController.getHelpAction());
		GuiFactory.setSizesEqualMaxPreferred(new Component[] { mDownSampleBtn, mCancelBtn, mResetBtn });
		mFooter.add(SwingUtil.hbox(mHelpBtn, Box.createRigidArea(new Dimension(PADDING8, 1)), mResetBtn), BorderLayout.WEST);
		mFooter.add(
				SwingUtil.hbox(mCancelBtn, Box.createRigidArea(new Dimension(PADDING8, 1)), mDownSampleBtn),
				BorderLayout.EAST);
	}

	public boolean isDeterministic() {
		return mDeterministicTypeBtn.isSelected();
	}

	/**
	 * Keeps both toggles and the advanced panel's type-specific choices in step; setRandom()
	 * mirrors this.
	 */
	public void setDeterministic() {
		mDeterministicTypeBtn.setSelected(true);
		mRandomTypeBtn.setSelected(false);
		mAdvancedOptionsPanel.setDeterministic();
	}

	public void setRandom() {
		mDeterministicTypeBtn.setSelected(false);
		mRandomTypeBtn.setSelected(true);
		mAdvancedOptionsPanel.setRandom();
	}

	/**
	 * Only the field for the chosen mode is visible; setTotalEvents() is the reverse.
	 */
	public void setPercentEvents() {
		mPercentEventsNFld.setVisible(true);
		mTotalEventsNFld.setVisible(false);
		mPercentEventsRBtn.setSelected(true);
		mTotalEventsRBtn.setSelected(false);
	}

	public void setTotalEvents() {
		mPercentEventsNFld.setVisible(false);
		mTotalEventsNFld.setVisible(true);
		mPercentEventsRBtn.setSelected(false);
		mTotalEventsRBtn.setSelected(true);
	}

	/**
	 * The gate element records the name, type, events mode and value, selection option, parameters
	 * option, parameter names and distance. setElement() reads back the same attribute names.
	 */
	public SElement getElement() {
		SElement element = new SElement("gating:DownSampleGate");
		element.setString("name", getName());
		element.setString("type", isDeterministic() ? DETERMINISTIC : RANDOM);
		element.setString("eventsOption", mPercentEventsRBtn.isSelected() ? PERCENT : TOTAL);
		// One attribute holds either count, e.g. percent mode with 25 stores 25, and total mode
		// with 3000 stores 3000.
		element.setInt("eventsOptionValue", mPercentEventsRBtn.isSelected() ? getPercentEvents() : getTotalEvents());
		element.setString("downsampleSelectionOption", getDSSelectionOption());
		element.setString("parametersOption", getParametersOption());
		SElement elementParameters = new SElement("Parameters");
		// Each chosen parameter becomes a "Parameter" child with a "name" attribute under a single
		// "Parameters" element.
		for (String curVal : mAdvancedOptionsPanel.getParameters()) {
			SElement elementParameter = new SElement("Parameter");
			elementParameter.setAttribute("name", curVal);
			elementParameters.addContent(elementParameter);
		}
		element.addContent(elementParameters);
		element.setDouble("distance", getDistance());
		return element;
	}

	/**
	 * Assumes every attribute getElement() writes is present, including the "Parameters" child.
	 */
	public void setElement(SElement element) {
		mSubsetNameTFld.setText(element.getString("name"));
		// The type is applied first so the advanced panel is in the matching mode before its
		// selection is restored.
		if (element.getString("type").equals(DETERMINISTIC)) {
			setDeterministic();
		} else {
			setRandom();
		}
		if (element.getString("eventsOption").equals(PERCENT)) {
			setPercentEvents();
			double totalEventsInSubset = getController().getNode().getParent().getCount();
			int eventsOptionValue = element.getInt("eventsOptionValue");
			mPercentEventsNFld.setInt(eventsOptionValue);
		} else {
			setTotalEvents();
			// The total count is restored as text rather than as an int, so the saved string is
			// shown unchanged.
			mTotalEventsNFld.setText(element.getString("eventsOptionValue"));
		}
		if (element.getString("type").equals(DETERMINISTIC)) {
			mAdvancedOptionsPanel.setDeterministicDSSelection(element.getInt("downsampleSelectionOption"));
		} else {
			mAdvancedOptionsPanel.setRandomDSSelection(element.getInt("downsampleSelectionOption"));
		}
		mAdvancedOptionsPanel.setParametersSelection(element.getInt("parametersOption"));
		List<SElement> paramChildren = element.getChild("Parameters").getChildren();
		// Collected into a set, so a parameter name listed twice is restored once.
		HashSet<String> paramList = new HashSet<String>();
		for (SElement curVal : paramChildren) {
			paramList.add(curVal.getString("name"));
		}
		mAdvancedOptionsPanel.setParameters(paramList);
		mAdvancedOptionsPanel.setDistance(element.getDouble("distance"));
	}

	/**
	 * Repacks the dialog only when the text really changes, so it can grow or shrink around the
	 * new message.
	 */
	private void setWarningMessage(String message) {
		if (!mWarningMsg.getText().equals(message)) {
			mWarningMsg.setText(message);
			mController.getDialog().pack();
		}
	}

	/**
	 * getPercentage() returns the same field value.
	 */
	public int getPercentEvents() {
		return mPercentEventsNFld.getInt();
	}

	public int getPercentage() {
		return mPercentEventsNFld.getInt();
	}

	public DownSampleController getController() {
		return mController;
	}

	public String getName() {
		return mSubsetNameTFld.getText();
	}

	public int getTotalEvents() {
		return mTotalEventsNFld.getInt();
	}

	public double getDistance() {
		return mAdvancedOptionsPanel.getDistance();
	}

	/**
	 * The advanced panel's parameters choice as a decimal string, read back with getInt in
	 * setElement().
	 */
	public String getParametersOption() {
		return Integer.toString(mAdvancedOptionsPanel.getParametersSelection());
	}

	/**
	 * Returns the selection index of whichever type is active, as a decimal string for the
	 * "downsampleSelectionOption" attribute.
	 */
	public String getDSSelectionOption() {
		String result;
		String selection = "";
		if (isDeterministic()) {
			result = Integer.toString(mAdvancedOptionsPanel.getDeterministicDSSelection());
		} else {
			result = Integer.toString(mAdvancedOptionsPanel.getRandomDSSelection());
		}
		return result;
	}
}
