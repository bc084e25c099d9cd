/*
 * Builds and runs the modal export dialog. User choices flow into an ExportModel through small
 * action subclasses and text-field listeners. adjust() then reads the model back to set the
 * selection, enabling and visibility of every control, and finally asks the nested advanced panel
 * to do the same. The constructor must call initialize() before adjust(), because adjust
 * dereferences the controls that initialize creates. The nested AdvancedOptionPanel handles file
 * naming, group concatenation and additional parameters, and shares the dialog's error label and
 * separator field. Both start buttons hand a clone of the model to an ExportThread2, and a static
 * flag shared by all instances remembers whether the advanced pane starts expanded.
 */
package com.zaldaza.fensaza.dialogs.export;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.dialogs.export.ExportModel.EventCountParameter;
import com.zaldaza.fensaza.dialogs.export.ExportModel.ExportFormat;
import com.zaldaza.fensaza.dialogs.export.ExportModel.ExportMode;
import com.zaldaza.fensaza.dialogs.export.ExportModel.ExportParameters;
import com.zaldaza.fensaza.dialogs.export.ExportModel.FileNamingBodyParameter;
import com.zaldaza.fensaza.dialogs.export.ExportModel.GroupConcatenationParameter;
import com.zaldaza.fensaza.dialogs.export.ExportModel.HeaderParameter;
import com.zaldaza.fensaza.dialogs.export.ExportModel.IExportModelFilter;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.FJXTaskPaneContainer;
import com.zaldaza.lib.gui.FontUtil.FontStyle;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.WorkspaceOwner;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.icons.prefs;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.FJFileNameDocumentFilter;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.gui.text.UpdateModelDocumentListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;
import com.zaldaza.lib.ribbon.view.FJFolderChooserAction;
import com.zaldaza.lib.ribbon.view.FJFolderChooserButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.AbstractDocument;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton.CommandButtonKind;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

/**
 * Modal dialog bound to one workspace; its model is the single place where choices live, and the
 * controls mirror it after every adjust().
 */
public class ExportDialog2 extends FJDialog implements WorkspaceOwner {
	/**
	 * Static, so it is shared by every dialog instance. The advanced pane's collapse listener
	 * writes it and initialize reads it, so a dialog built later in the same JVM starts with the
	 * pane expanded or collapsed as it was last left.
	 */
	private static boolean showAdvanced = false;
	/**
	 * Maximum width handed to the model when it builds the file-name preview text for the output
	 * section.
	 */
	private static final int FILENAME_PREVIEW_MAX_WIDTH = 350;
	private static final DictKey DIALOG_TITLE = new DictKey("export.dialog.title");
	private static final FormatKey FILE_OUTPUT_COUNT = new FormatKey("export.dialog.outputcount");
	private static final DictKey FORMAT_PROMPT = new DictKey("export.dialog.formatprompt");
	private static final DictKey DESTINATION_PROMPT = new DictKey("export.dialog.destinationprompt");
	static final DictKey DESTINATION = new DictKey("export.dialog.destination");
	static final DictKey CHOOSE_FILE = new DictKey("export.dialog.choosedestinationfile");
	private static final DictKey FILE_NAME_PROMPT = new DictKey("export.dialog.filenameprompt");
	private static final DictKey FILE_NAMING_PREFIX_PROMPT = new DictKey("export.filenaming.prefixprompt");
	private static final DictKey FILE_NAMING_SEPARATOR_PROMPT = new DictKey("export.filenaming.separatorprompt");
	private static final DictKey FILE_NAMING_SUFFIX_PROMPT = new DictKey("export.filenaming.suffixprompt");
	private static final DictKey FILE_NAMING_BODY_PROMPT = new DictKey("export.filenaming.bodyprompt");
	private static final DictKey FILE_NAMING_PATTERN_EXPORT = new DictKey("export.filenaming.patternexport");
	static final FormatKey FILE_NAMING_PATTERN_CONCATENATE = new FormatKey("export.filenaming.patternconcatenate");
	private static final DictKey OUTPUT_TITLE = new DictKey("export.output.title");
	private static final DictKey INCLUDE_EVENTS_TITLE = new DictKey("export.includeevents.title");
	private static final DictKey PARAMETERS_TITLE = new DictKey("export.parameters.title");
	public static final DictKey FILE_NAMING_TITLE = new DictKey("export.filenaming.title");
	public static final DictKey GROUP_CONCATENATION_NEQUALS = new DictKey("export.groupconcatenate.nequals");
	public static final DictKey GROUP_CONCATENATION_TITLE = new DictKey("export.groupconcatenate.title");
	public static final DictKey GROUP_CONCATENATION_KEYWORD_NO_SELECTION = new DictKey("export.groupconcatenate.keyword.noselection");
	public static final DictKey GROUP_CONCATENATION_CHOOSE_KEYWORD = new DictKey("export.groupconcatenate.keyword.choose");
	public static final DictKey ADDITIONAL_PARAMETERS_TITLE = new DictKey("export.additionalparameters.title");
	/**
	 * Reentrancy guard for adjust(). While it is true, a nested adjust() call made by a control
	 * being updated returns at once instead of rewriting the controls again.
	 */
	private boolean adjustingFromModel = false;
	private Workspace workspace;
	private JToggleButton toggleExport;
	private JToggleButton toggleConcatentate;
	private ButtonGroup controlGroup;
	private ButtonGroup includeButtonGroup;
	private FJLabel fileNameExampleDisplay;
	private FJLabel statusText;
	private FJLabel errorText;
	/**
	 * Package-private so helper classes can reach it. The reset action replaces this field, and
	 * the action closures read ExportDialog2.this.model at the moment they run, so they act on the
	 * replacement.
	 */
	ExportModel model;
	private RangedIntegerTextField events;
	private FJRadioButton includeAll;
	private FJRadioButton includeNoMoreThan;
	private FJCommandButton customSetDialogButton;
	private Box csvOptions;
	private FJRadioButton headerStain;
	private FJRadioButton headerParameter;
	private FJRadioButton headerBoth;
	private FJCheckBox includeHeader;
	private FJCheckBox includeAllKeywords;
	private ButtonGroup headerOptions;
	private FJRadioButton allUncomp;
	private FJRadioButton allComp;
	private FJRadioButton customSet;
	private ButtonGroup parametersButtonGroup;
	private DialogFooter footer;
	private FJComboPopup<ExportModel.ExportFormat> formatChooser;
	private AdvancedOptionPanel advancedOptionPanel;
	/**
	 * Public, but created and assigned by the nested AdvancedOptionPanel rather than by the dialog
	 * itself.
	 */
	public FJTextField separatorTextField;
	private FJCommandButton startExport;
	private FJCommandButton startConcatenate;
	private static final int BORDER_PADDING = 8;

	/**
	 * Builds the model from the workspace and node model before any control exists, because the
	 * builder methods read it, for example the node-model size and the destination.
	 */
	private ExportDialog2(Workspace ws, ExportNodeModel nodeModel) {
		super(ws.getFrame(), true);
		this.workspace = ws;
		this.model = new ExportModel(ws, nodeModel);

		boolean filterCompensatedOnly = false;

		if (filterCompensatedOnly) {
			this.model.setFilter(new ExportModelCompensatedOnlyFilter(nodeModel));
		}

		// The title is the node model's presentation prefix, then a space, then the dialog title
		// key in its string form.
		setTitle(nodeModel.getPresentationPrefix().lookup() + " " + DIALOG_TITLE);
		setLocationRelativeTo(getParent());

		// Order matters: initialize creates every control that adjust dereferences, and pack runs
		// last so the window size reflects the visibility adjust has chosen.
		initialize();
		setResizable(false);
		adjust();
		pack();
	}

	/**
	 * Entry point. A null node model returns without building anything; otherwise a fresh dialog
	 * with its own model is created for each call and shown.
	 */
	public static void showExportDialog(Workspace ws, ExportNodeModel nodeModel) {
		if (nodeModel == null) {
			return;
		}

		ExportDialog2 dialogInstance = new ExportDialog2(ws, nodeModel);
		dialogInstance.setVisible(true);
	}

	@Override
	public Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Instance accessor over the static flag, so every dialog reports the same value.
	 */
	public boolean isShowAdvanced() {
		return showAdvanced;
	}

	public static void setShowAdvanced(boolean showAdvanced) {
		ExportDialog2.showAdvanced = showAdvanced;
	}

	/**
	 * Pushes model state into the dialog's controls. The order is: mode toggles and start buttons,
	 * format-dependent CSV options, header options, event count, parameter set, the status line,
	 * and finally the advanced panel. The finally block clears the guard even if a step throws, so
	 * later calls are not blocked.
	 */
	public void adjust() {
		if (adjustingFromModel) {
			return;
		}

		adjustingFromModel = true;

		try {
			ExportModel.ExportMode mode = model.getExportMode();

			// Only EXPORT and CONCATENATE select a toggle; any other mode value leaves the toggle
			// group as it was.
			if (mode == ExportMode.EXPORT) {
				controlGroup.setSelected(toggleExport.getModel(), true);
			} else if (mode == ExportMode.CONCATENATE) {
				controlGroup.setSelected(toggleConcatentate.getModel(), true);
			}

			// Exactly one start button is shown when the mode is EXPORT or CONCATENATE, so the
			// footer always offers the action that matches the mode.
			startExport.setVisible(mode == ExportMode.EXPORT);
			startConcatenate.setVisible(mode == ExportMode.CONCATENATE);

			// Concatenation is allowed unless grouping is by equal keyword values with no keyword
			// chosen. For example, CONCATENATE_ALL gives true, while
			// CONCATENATE_EQUAL_KEYWORD_VALUES with an empty keyword gives false.
			boolean enableConcatenate = model.getGroupConcatenationParameter() != GroupConcatenationParameter.CONCATENATE_EQUAL_KEYWORD_VALUES || !StringUtil.isEmpty(model.getConcatenateEqualKeyword());

			startConcatenate.setEnabled(enableConcatenate);
			formatChooser.repaint();
			ExportFormat exportFormat = model.getExportFormat();
			// The header and keyword options appear only for the two CSV formats; for any other
			// format the whole box is hidden.
			csvOptions.setVisible(exportFormat == ExportFormat.CSV_CHANNEL || exportFormat == ExportFormat.CSV_SCALE);
			includeHeader.setSelected(model.isIncludeHeader());
			includeAllKeywords.setSelected(model.isIncludeAllKeywords());
			// The three header-content radios are enabled only while the include-header checkbox
			// is on, though their selection is still synced below.
			boolean isIncludeHeader = model.isIncludeHeader();
			headerStain.setEnabled(isIncludeHeader);
			headerParameter.setEnabled(isIncludeHeader);
			headerBoth.setEnabled(isIncludeHeader);
			HeaderParameter headerParameterValue = model.getHeaderParameter();

			if (headerParameterValue == HeaderParameter.STAIN) {
				headerOptions.setSelected(headerStain.getModel(), true);
			} else if (headerParameterValue == HeaderParameter.PARAMETER) {
				headerOptions.setSelected(headerParameter.getModel(), true);
			} else if (headerParameterValue == HeaderParameter.BOTH) {
				headerOptions.setSelected(headerBoth.getModel(), true);
			}

			EventCountParameter eventCountParameter = model.getEventCountParameter();

			if (eventCountParameter == EventCountParameter.ALL) {
				includeButtonGroup.setSelected(includeAll.getModel(), true);
			} else if (eventCountParameter == EventCountParameter.NO_MORE_THAN) {
				includeButtonGroup.setSelected(includeNoMoreThan.getModel(), true);
			}

			// The field always shows the model's count, but it is editable only for NO_MORE_THAN.
			// Under ALL the value is kept but greyed out.
			events.setInt(model.getNumIncludedEvents());
			events.setEnabled(model.getEventCountParameter() == EventCountParameter.NO_MORE_THAN);
			ExportParameters exportParametersValue = model.getExportParameters();

			if (exportParametersValue == ExportParameters.ALL_UNCOMPENSATED) {
				parametersButtonGroup.setSelected(allUncomp.getModel(), true);
			} else if (exportParametersValue == ExportParameters.ALL_COMPENSATED) {
				parametersButtonGroup.setSelected(allComp.getModel(), true);
			} else if (exportParametersValue == ExportParameters.CUSTOM) {
				parametersButtonGroup.setSelected(customSet.getModel(), true);
			}

			// The model's filter decides per parameter set whether its radio can be chosen. The
			// radio selected above may still be one the filter disables.
			IExportModelFilter filter = model.getFilter();
			allUncomp.setEnabled(filter.accept(ExportParameters.ALL_UNCOMPENSATED));
			allComp.setEnabled(filter.accept(ExportParameters.ALL_COMPENSATED));
			customSet.setEnabled(filter.accept(ExportParameters.CUSTOM));
			// The custom-parameter chooser button is enabled only when the CUSTOM set is selected
			// in the model.
			customSetDialogButton.setEnabled(model.getExportParameters() == ExportParameters.CUSTOM);
			// Status text comes before the nested panel, and both run inside the guard, so any
			// nested adjust() triggered by them is suppressed.
			adjustStatusText();
			advancedOptionPanel.adjust();
		} finally {
			adjustingFromModel = false;
		}
	}

	/**
	 * Refreshes the file-name preview from the model and gates both start buttons on it. Both
	 * buttons are enabled only when the preview text is longer than four characters; for example,
	 * a 4-character preview disables both.
	 */
	public void adjustFileNamePreview() {
		fileNameExampleDisplay.setText(model.getFileNamePreviewText(fileNameExampleDisplay, FILENAME_PREVIEW_MAX_WIDTH));
		boolean validPreview = model.getFileNamePreviewText(fileNameExampleDisplay, FILENAME_PREVIEW_MAX_WIDTH).length() > 4;
		startExport.setEnabled(validPreview);
		// Concatenation by equal keyword values also needs a non-empty keyword, as in adjust.
		startConcatenate.setEnabled(validPreview && (model.getGroupConcatenationParameter() != GroupConcatenationParameter.CONCATENATE_EQUAL_KEYWORD_VALUES || !StringUtil.isEmpty(model.getConcatenateEqualKeyword())));
	}

	/**
	 * Shows how many files will be written. The count is the model's output file count, replaced
	 * by 0 when concatenating by equal keyword values without a keyword.
	 */
	public void adjustStatusText() {
		// Determine if export can be performed
		boolean validOutput = model.getExportMode() == ExportMode.EXPORT || model.getGroupConcatenationParameter() != GroupConcatenationParameter.CONCATENATE_EQUAL_KEYWORD_VALUES || !StringUtil.isEmpty(model.getConcatenateEqualKeyword());
		// For example, in CONCATENATE mode with CONCATENATE_EQUAL_KEYWORD_VALUES and an empty
		// keyword, validOutput is false and the status formats 0. In EXPORT mode the model's count
		// is always shown.
		statusText.setText(FILE_OUTPUT_COUNT.format(Integer.valueOf(validOutput ? model.getOutputFileCount() : 0)));
	}

	/**
	 * Creates every control and stacks the sections vertically. From top to bottom: mode toggles,
	 * output, events and parameters side by side, the advanced task pane, status, then the footer.
	 * errorText must exist before the events and advanced sections are built, because both attach
	 * it as their fields' error label.
	 */
	private void initialize() {
		JPanel content = (JPanel) getContentPane();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		FJLabel modelLabel = new FJLabel(model.getNodeModel().getPresentationPrefix().lookup());
		this.controlGroup = new ButtonGroup();
		// Each mode toggle's action sets the model mode. The overridden doAction then repacks the
		// window, since a mode change shows or hides several sections.
		toggleExport = new JToggleButton(new ExportAction2(ExportCommand2.EXPORT, this) {
			public void doAction(ActionEvent e) {
				super.doAction(e);
				ExportDialog2.this.pack();
			}

			public void doExportAction() {
				ExportDialog2.this.model.setExportMode(ExportMode.EXPORT);
			}
		});
		toggleConcatentate = new JToggleButton(new ExportAction2(ExportCommand2.CONCATENATE, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setExportMode(ExportMode.CONCATENATE);
			}

			public void doAction(ActionEvent e) {
				super.doAction(e);
				ExportDialog2.this.pack();
			}
		});
		controlGroup.add(toggleExport);
		controlGroup.add(toggleConcatentate);
		// Gives both mode toggles the larger of their preferred sizes so they line up as a pair.
		GuiFactory.setSizesEqualMaxPreferred(new Component[] { toggleConcatentate, toggleExport });
		statusText = new FJLabel();
		statusText.setFontStyle(FontStyle.BOLDITALIC.getStyle());
		errorText = new FJLabel();
		// Glue on both ends centres the node label and the two toggles in the row.
		Box toggleModeBox = SwingUtil.hbox(new Component[] { Box.createHorizontalGlue(), modelLabel, Box.createRigidArea(BoxConstants.SPACE10), toggleExport, toggleConcatentate, Box.createHorizontalGlue() });
		// The 16-pixel-tall rigid areas keep the error and status rows at a fixed height even when
		// their labels are empty.
		Box errorBox = SwingUtil.hbox(new Component[] { errorText, Box.createRigidArea(new Dimension(1, 16)) });
		Box statusBox = SwingUtil.hbox(new Component[] { statusText, Box.createRigidArea(new Dimension(1, 16)) });
		Box errorStatusTextBox = SwingUtil.vbox(new Component[] { statusBox, errorBox, Box.createHorizontalGlue() });
		errorStatusTextBox.setBorder(new CompoundBorder(new EmptyBorder(0, BORDER_PADDING, 0, BORDER_PADDING), new TitledBorder("Status")));
		Box eventsAndParametersBox = SwingUtil.hbox(new Component[] { makeIncludeEventsBox(), makeParametersBox() });
		Box outputBox = makeOutputBox();
		// Built after errorText and before the footer; its N-files field attaches errorText as its
		// error label.
		advancedOptionPanel = new AdvancedOptionPanel(model);

		// The anonymous container names this dialog as the window to repack, so expanding or
		// collapsing the advanced pane resizes the dialog.
		FJXTaskPaneContainer taskPaneContainer = new FJXTaskPaneContainer() {
			protected Window getWindowToRepack() {
				return ExportDialog2.this;
			}
		};
		Box footerBox = makeDialogFooter();
		SwingUtil.setAlignmentXLeft(new JComponent[] { toggleModeBox, errorBox, statusBox, errorStatusTextBox, eventsAndParametersBox, outputBox, advancedOptionPanel, taskPaneContainer, footerBox });
		content.add(toggleModeBox);
		content.add(outputBox);
		content.add(eventsAndParametersBox);
		// The pane starts collapsed when showAdvanced is false. setCollapsed repeats that state on
		// the panel itself.
		taskPaneContainer.addFJXTaskPane(advancedOptionPanel, new DictKey("Advanced Options"), !isShowAdvanced());
		advancedOptionPanel.setCollapsed(!isShowAdvanced());
		content.add(taskPaneContainer);
		content.add(errorStatusTextBox);
		content.add(footerBox);
	}

	/**
	 * Builds the footer. On the left are the help button and a settings popup with reset, save and
	 * clear. On the right are the export, concatenate and cancel buttons, which get equal sizes.
	 */
	private Box makeDialogFooter() {
		FJCommandMenuButton resetSettingsButton = new FJCommandMenuButton(new ExportAction2(ExportCommand2.SETTINGS_RESET, this) {
			public void doAction(ActionEvent e) {
				super.doAction(e);
				ExportDialog2.this.pack();
			}

			public void doExportAction() {
				// Reset discards the current model and builds a fresh one for the same node model.
				// The overridden doAction repacks afterwards.
				ExportDialog2.this.model = new ExportModel(ExportDialog2.this.workspace, ExportDialog2.this.model.getNodeModel());
			}
		});
		FJCommandMenuButton saveModel = new FJCommandMenuButton(new ExportAction2(ExportCommand2.SETTINGS_SAVE, this) {
			public void doExportAction() {
				// Saves a clone of the current model into the workspace document's export
				// requests, then shows a success notice.
				ExportDialog2.this.workspace.getDoc().addExportRequest(ExportDialog2.this.model.clone());
				SDialogs.notifyNewTwo(new DictKey("export.settings.save.success"));
			}
		});
		FJCommandMenuButton clearModels = new FJCommandMenuButton(new ExportAction2(ExportCommand2.SETTINGS_CLEAR_SAVED, this) {
			public void doExportAction() {
				// Removes every saved export request from the workspace document.
				ExportDialog2.this.workspace.getDoc().getExportRequests().clear();
			}
		});
		FJCommandButton actionMenuButton = GuiFactory.makeIconButton(new FJAction(ExportCommand2.SETTINGS_MENU));
		actionMenuButton.setCommandButtonKind(CommandButtonKind.POPUP_ONLY);
		// The popup is rebuilt on each opening, so the enabled states below are re-evaluated
		// against the current model and document every time.
		actionMenuButton.setPopupCallback(new PopupPanelCallback() {
			public JPopupPanel getPopupPanel(JCommandButton commandButton) {
				FJCommandPopupMenu popupPanel = new FJCommandPopupMenu();
				popupPanel.addMenuButton(resetSettingsButton);
				popupPanel.addMenuSeparator();
				// Saving is offered only when the node model is an ExportNodesGroupModel.
				saveModel.setEnabled(ExportDialog2.this.model.getNodeModel() instanceof ExportNodesGroupModel);
				popupPanel.addMenuButton(saveModel);
				popupPanel.addMenuButton(clearModels);
				// Clearing is offered only when at least one export request is saved.
				clearModels.setEnabled(ExportDialog2.this.workspace.getDoc().getExportRequests().size() > 0);
				return popupPanel;
			}
		});
		FJCommandButton helpButton = GuiFactory.makeIconButton(new ExportAction2(ExportCommand2.HELP, this) {
			public void doExportAction() {
				Help.help("workspaces-and-samples/samples-and-file-types/ws-export/");
			}
		});
		// Both start buttons do the same thing: they pass a clone of the model and this dialog to
		// a new ExportThread2. The model's mode decides whether that run exports or concatenates.
		startExport = GuiFactory.makeCommandButton(new FJAction(ExportCommand2.DO_EXPORT) {
			public void doAction(ActionEvent e) {
				new ExportThread2(ExportDialog2.this.model.clone(), ExportDialog2.this).start();
			}
		});
		startConcatenate = GuiFactory.makeCommandButton(new FJAction(ExportCommand2.DO_CONCATENATE) {
			public void doAction(ActionEvent e) {
				new ExportThread2(ExportDialog2.this.model.clone(), ExportDialog2.this).start();
			}
		});
		FJCommandButton cancelButton = GuiFactory.makeCommandButton(new FJAction(ExportCommand2.CANCEL) {
			public void doAction(ActionEvent e) {
				ExportDialog2.this.dispose();
			}
		});
		// Only one of the two start buttons is visible at a time (see adjust), so the footer shows
		// one start action next to cancel.
		JComponent[] dismissButtons = new FJCommandButton[] { startExport, startConcatenate, cancelButton };
		JComponent[] leftControls = new FJCommandButton[] { helpButton, actionMenuButton };
		GuiFactory.setSizesEqualMaxPreferred(new Component[] { startExport, startConcatenate, cancelButton });
		footer = new DialogFooter(leftControls, dismissButtons, false, null, false);
		Box footerBox = SwingUtil.vbox(new Component[] { footer });
		// Pads the footer box by 8 pixels.
		SwingUtil.pad(footerBox, new double[] { 8.0D });
		return footerBox;
	}

	/**
	 * Builds the output section: the format chooser with the CSV options beside it, the
	 * destination folder button, and the file-name preview label, inside a titled border padded by
	 * BORDER_PADDING on the left and right.
	 */
	private Box makeOutputBox() {
		FJLabel formatLabel = new FJLabel(FORMAT_PROMPT);
		this.formatChooser = new FJComboPopup(new FJAction(ExportCommand2.FORMAT_CHOOSER), BoxConstants.COMBO130);
		// csvOptions is built here so it can sit in the format row; adjust() later shows it only
		// for CSV formats.
		this.csvOptions = makeCSVOptionsBox();
		FJComboPopup formatChooser = this.formatChooser;
		FJComboPopup formatChooserNonNull = this.formatChooser;
		Objects.requireNonNull(formatChooserNonNull);
		// The format callback gets both the dialog and the chooser, so a format pick can update
		// the model and the chooser together.
		formatChooser.setCallback(new ExportDialog2FormatChooserCallback(this, formatChooserNonNull));
		FJLabel destinationLabel = new FJLabel(DESTINATION_PROMPT);
		// The destination action starts from the last-export-directory preference.
		FJFolderChooserAction destinationChooserAction = new ExportDialog2DestinationChooserAction(this, ExportCommand2.DESTINATION, null, PrefsFJML.lastExportDirectory);
		// The button initially shows the model's current destination as a local file.
		FJFolderChooserButton folderChooserButton = new FJFolderChooserButton(destinationChooserAction, null, this.model.getDestination().getLocalFile());
		folderChooserButton.setFlat(false);
		// Long folder paths are truncated to 60 characters on the button.
		folderChooserButton.setTruncateLength(60);
		folderChooserButton.setDisplayState(CommandButtonDisplayState.MEDIUM);
		FJLabel fileNameExamplePrompt = new FJLabel(FILE_NAME_PROMPT);
		this.fileNameExampleDisplay = new FJLabel();
		this.fileNameExampleDisplay.setFontStyle(FontStyle.BOLDITALIC.getStyle());
		// The 13-pixel rigid spacers above and below the format row pad it vertically beside the
		// two-row CSV options box.
		Box innerFormatBox = SwingUtil.vbox(new Component[] { Box.createRigidArea(new Dimension(1, 13)), SwingUtil.hbox(new Component[] { formatLabel, formatChooser }), Box.createRigidArea(new Dimension(1, 13))
		});
		Box formatBox = SwingUtil.hbox(new Component[] { innerFormatBox, csvOptions, Box.createHorizontalGlue() });
		Box destinationBox = SwingUtil.hbox(new Component[] { destinationLabel, folderChooserButton, Box.createHorizontalGlue() });
		Box fileNameBox = SwingUtil.hbox(new Component[] { fileNameExamplePrompt, Box.createRigidArea(BoxConstants.HALF_SPACE), fileNameExampleDisplay, Box.createHorizontalGlue() });
		Box outputBox = SwingUtil.vbox(new Component[] { formatBox, destinationBox, fileNameBox });
		outputBox.setBorder(new CompoundBorder(new EmptyBorder(0, BORDER_PADDING, 0, BORDER_PADDING), new TitledBorder(OUTPUT_TITLE.lookup())));
		return outputBox;
	}

	/**
	 * Builds the CSV-only options: an include-header checkbox with three mutually exclusive
	 * header-content radios, and an include-all-keywords checkbox.
	 */
	private Box makeCSVOptionsBox() {
		includeHeader = new FJCheckBox(new ExportAction2(ExportCommand2.HEADER_INCLUDE, this) {
			public void doExportAction() {
				// The checkbox action flips the model's flag rather than reading the checkbox. The
				// model stays the source of truth, and adjust() resyncs the checkbox from it.
				ExportDialog2.this.model.setIncludeHeader(!ExportDialog2.this.model.isIncludeHeader());
			}
		});
		includeAllKeywords = new FJCheckBox(new ExportAction2(ExportCommand2.KEYWORDS_INCLUDE_ALL, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setIncludeAllKeywords(!ExportDialog2.this.model.isIncludeAllKeywords());
			}
		});
		// Grouping makes the stain, parameter and both radios mutually exclusive.
		headerOptions = new ButtonGroup();
		headerStain = new FJRadioButton(new ExportAction2(ExportCommand2.HEADER_STAIN, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setHeaderParameter(HeaderParameter.STAIN);
			}
		});
		headerParameter = new FJRadioButton(new ExportAction2(ExportCommand2.HEADER_PARAMETER, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setHeaderParameter(HeaderParameter.PARAMETER);
			}
		});
		headerBoth = new FJRadioButton(new ExportAction2(ExportCommand2.HEADER_BOTH, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setHeaderParameter(HeaderParameter.BOTH);
			}
		});
		headerOptions.add(headerStain);
		headerOptions.add(headerParameter);
		headerOptions.add(headerBoth);
		Box headerBox = SwingUtil.hbox(new Component[] { includeHeader, headerStain, headerParameter, headerBoth, Box.createHorizontalGlue() });
		Box keywordsBox = SwingUtil.hbox(new Component[] { includeAllKeywords, Box.createHorizontalGlue() });
		Box csvOptionsBox = SwingUtil.vbox(new Component[] { headerBox, keywordsBox });
		return csvOptionsBox;
	}

	/**
	 * Builds the event-count section: an include-all radio, a no-more-than radio with its numeric
	 * field, and a button that resets the count to the minimum.
	 */
	private Box makeIncludeEventsBox() {
		includeButtonGroup = new ButtonGroup();
		includeAll = new FJRadioButton(new ExportAction2(ExportCommand2.EVENTS_INCLUDE_ALL, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setEventCountParameter(EventCountParameter.ALL);
			}
		});
		includeNoMoreThan = new FJRadioButton(new ExportAction2(ExportCommand2.EVENTS_INCLUDE_NO_MORE_THAN, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setEventCountParameter(EventCountParameter.NO_MORE_THAN);
			}
		});
		includeButtonGroup.add(includeAll);
		includeButtonGroup.add(includeNoMoreThan);
		// Preselects include-all so the group has a selection before the first adjust() replaces
		// it from the model.
		this.includeButtonGroup.setSelected(includeAll.getModel(), true);
		// The field's range is 1 up to the value returned by the model's resetIncludedEventsToMin;
		// the same call supplies the initial value below.
		events = new RangedIntegerTextField(1, model.resetIncludedEventsToMin());

		new UpdateModelDocumentListener(events) {
			protected void updateModel() {
				// The typed count is written to the model only when it passes the field's range
				// check. Out-of-range or unparsable text leaves the model's last valid count in
				// place.
				if (ExportDialog2.this.events.getRangedDoubleVerifier().checkField(ExportDialog2.this.events)) {
					ExportDialog2.this.model.setNumIncludedEvents(ExportDialog2.this.events.getInt());
				}
			}
		};
		events.setInt(model.resetIncludedEventsToMin());
		// Validation messages from this field appear in the status section's error label.
		events.setErrorLabel(errorText);
		// Fixes the field at 100 pixels wide while keeping its natural height.
		GuiFactory.setSizes(events, new Dimension(100, events.getPreferredSize().height));
		FJCommandButton resetToMin = GuiFactory.makeCommandButton(new ExportAction2(ExportCommand2.RESET_TO_MINIMUM_EVENTS, this) {
			public void doExportAction() {
				// Resets the model's event count; adjust() then copies the new value into the
				// field.
				ExportDialog2.this.model.resetIncludedEventsToMin();
			}
		});
		Box includeNoMoreThanBox = SwingUtil.hbox(new Component[] { includeNoMoreThan, events });
		Box includeEventsBox = SwingUtil.vbox(new Component[] { includeAll, includeNoMoreThanBox, resetToMin });
		Box includeEventsProxyContainer = SwingUtil.hbox(new Component[] { includeEventsBox, Box.createHorizontalGlue() });
		includeEventsProxyContainer.setBorder(new CompoundBorder(new EmptyBorder(0, BORDER_PADDING, 0, 0), new TitledBorder(INCLUDE_EVENTS_TITLE.lookup())));
		includeAll.setAlignmentX(0.0F);
		includeNoMoreThanBox.setAlignmentX(0.0F);
		resetToMin.setAlignmentX(0.0F);
		return includeEventsProxyContainer;
	}

	/**
	 * Builds the parameter-set section: uncompensated, compensated, or a custom set edited through
	 * a chooser dialog.
	 */
	private Box makeParametersBox() {
		this.parametersButtonGroup = new ButtonGroup();
		allUncomp = new FJRadioButton(new ExportAction2(ExportCommand2.PARAMETERS_ALLUNCOMP, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setExportParameters(ExportParameters.ALL_UNCOMPENSATED);
			}
		});
		allComp = new FJRadioButton(new ExportAction2(ExportCommand2.PARAMETERS_ALL_COMP, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setExportParameters(ExportParameters.ALL_COMPENSATED);
			}
		});
		customSet = new FJRadioButton(new ExportAction2(ExportCommand2.PARAMETERS_CUSTOM, this) {
			public void doExportAction() {
				ExportDialog2.this.model.setExportParameters(ExportParameters.CUSTOM);
			}
		});
		parametersButtonGroup.add(allUncomp);
		parametersButtonGroup.add(allComp);
		parametersButtonGroup.add(customSet);
		customSetDialogButton = GuiFactory.makeCommandButton(new FJAction(ExportCommand2.PARAMETERS_CUSTOM_CHOOSER) {
			public void doAction(ActionEvent e) {
				// Opens the custom parameter chooser on this dialog's current model, with this
				// dialog as its owner.
				ExportParameterChooserDialog.showParameterChooserDialog(ExportDialog2.this.model, ExportDialog2.this);
			}
		});
		Box customSetBox = SwingUtil.hbox(new Component[] { customSet, customSetDialogButton });
		Box parametersBox = SwingUtil.vbox(new Component[] { allUncomp, allComp, customSetBox });
		Box parametersBoxProxyContainer = SwingUtil.hbox(new Component[] { parametersBox, Box.createHorizontalGlue() });
		// Only the right side is padded, mirroring the events box, which pads only its left side,
		// so the two sit flush side by side.
		parametersBoxProxyContainer.setBorder(new CompoundBorder(new EmptyBorder(0, 0, 0, BORDER_PADDING), new TitledBorder(PARAMETERS_TITLE.lookup())));
		allUncomp.setAlignmentX(0.0F);
		allComp.setAlignmentX(0.0F);
		customSetBox.setAlignmentX(0.0F);
		return parametersBoxProxyContainer;
	}

	/**
	 * Inner task pane holding the file-naming, group-concatenation and additional-parameters
	 * sections. It reads and writes the enclosing dialog's model and uses the dialog's errorText
	 * and separatorTextField.
	 */
	class AdvancedOptionPanel extends FJXTaskPane {
		private static final int ADDITIONAL_PARAMETERS_MAX_WIDTH = 150;
		private static final int PATTERN_PREVIEW_MAX_WIDTH = 250;
		/**
		 * Name of the property whose change events mark the pane being collapsed or expanded.
		 */
		private static final String PROPERTY_COLLASPED = "collapsed";
		/** The export dialog this panel belongs to; its closures reach the model through it. */
		final ExportDialog2 dialog = ExportDialog2.this;
		private FJLabel fcsLabel;
		private FJTextField prefixTextField;
		private FJTextField suffixTextField;
		private FJLabel additionalParametersLabel;
		private ButtonGroup bodyButtonGroup;
		private FJRadioButton defaultBody;
		private FJRadioButton customBody;
		private FJCommandButton editBodyButton;
		private FJLabel patternPreview;
		private FJCheckBox spreadDistribution;
		private FJCommandButton clearAdditionalParametersButton;
		private FJCommandButton chooseAdditionalParametersButton;
		private FJRadioButton concatenateEveryNButton;
		private FJRadioButton concatenateAll;
		private FJRadioButton concatenateEqualButton;
		private FJButtonGroup groupConcatButtonGroup;
		private FJComboPopup<String> keywordPopup;
		/**
		 * Package-private so the every-N field listener class can read it.
		 */
		RangedIntegerTextField nFilesField;
		private Box groupConcatenationBox;
		private Box additionalParametersBox;
		private Box bodyBox;
		private Box patternPreviewBox;
		private FJLabel patternLabelExport;
		private Box separatorBox;
		FJLabel patternLabelConcatenate;

		/**
		 * Builds the controls, then mirrors the collapsed state into the dialog's static flag, so
		 * the next dialog opens the same way.
		 */
		public AdvancedOptionPanel(ExportModel model) {
			super(new prefs());
			initialize();
			addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					if (PROPERTY_COLLASPED.equals(evt.getPropertyName())) {
						// The new value is the collapsed state, so it is inverted: collapsed true
						// stores showAdvanced false.
						ExportDialog2.setShowAdvanced(!Boolean.parseBoolean(evt.getNewValue().toString()));
					}
				}
			});
		}

		/**
		 * File naming goes on the left; grouping stacked above additional parameters goes on the
		 * right, laid out along the line axis.
		 */
		private void initialize() {
			setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));
			add(makeFileNamingBox());
			groupConcatenationBox = makeGroupConcatenationBox();
			additionalParametersBox = makeAdditionalParametersBox();
			add(SwingUtil.vbox(new Component[] { groupConcatenationBox, additionalParametersBox }));
		}

		/**
		 * Mirrors the model into the advanced controls, including which sections are visible for
		 * the current mode. It runs last inside the dialog's adjust(), and also on its own after
		 * the additional-parameters dialog closes.
		 */
		public void adjust() {
			super.adjust();
			// UPDATE FCS LABEL
			fcsLabel.setText(model.getExportFormat().getPrimaryExtension());
			// UPDATE PREFIX BOX
			prefixTextField.setText(model.getFilePrefix());
			// The separator field is the dialog's public field, but this panel fills it like its
			// own prefix and suffix fields.
			suffixTextField.setText(model.getFileSuffix());
			separatorTextField.setText(model.getSeparator());
			// UPDATE BODY BOX
			FileNamingBodyParameter fileNamingBodyParameter = model.getFileNamingBodyParameter();

			// The edit button below is enabled only for a CUSTOM body, since only a custom body
			// pattern can be edited.
			if (fileNamingBodyParameter == FileNamingBodyParameter.DEFAULT) {
				bodyButtonGroup.setSelected(defaultBody.getModel(), true);
			} else if (fileNamingBodyParameter == FileNamingBodyParameter.CUSTOM) {
				bodyButtonGroup.setSelected(customBody.getModel(), true);
			}

			editBodyButton.setEnabled(fileNamingBodyParameter == FileNamingBodyParameter.CUSTOM);
			// The pattern and additional-parameter previews are fitted by the model to 250 and 150
			// pixels respectively.
			patternPreview.setText(model.getPatternPreviewText(patternPreview, PATTERN_PREVIEW_MAX_WIDTH));
			additionalParametersLabel.setText(model.getAdditionalParametersPreview(additionalParametersLabel, ADDITIONAL_PARAMETERS_MAX_WIDTH));
			// Clear is shown and spread distribution is enabled only when at least one additional
			// parameter is chosen. Spread keeps its selected state even while disabled.
			boolean hasAdditionalParameters = model.getAdditionalParameters().size() > 0;
			clearAdditionalParametersButton.setVisible(hasAdditionalParameters);
			spreadDistribution.setSelected(model.isSpreadDistribution());
			spreadDistribution.setEnabled(hasAdditionalParameters);
			GroupConcatenationParameter groupConcatParameter = model.getGroupConcatenationParameter();

			// Any other grouping value leaves the three concatenation radios as they were.
			if (groupConcatParameter == GroupConcatenationParameter.CONCATENATE_ALL) {
				groupConcatButtonGroup.setSelected(concatenateAll.getModel(), true);
			} else if (groupConcatParameter == GroupConcatenationParameter.CONCATENATE_EVERY_N) {
				groupConcatButtonGroup.setSelected(concatenateEveryNButton.getModel(), true);
			} else if (groupConcatParameter == GroupConcatenationParameter.CONCATENATE_EQUAL_KEYWORD_VALUES) {
				groupConcatButtonGroup.setSelected(concatenateEqualButton.getModel(), true);
			}

			// The N field always shows the model's value, but it can be edited only under
			// CONCATENATE_EVERY_N. The keyword popup likewise applies only to equal-keyword
			// grouping.
			nFilesField.setInt(model.getConcatenateEveryNValue());
			nFilesField.setEnabled(model.getGroupConcatenationParameter() == GroupConcatenationParameter.CONCATENATE_EVERY_N);
			keywordPopup.setEnabled(model.getGroupConcatenationParameter() == GroupConcatenationParameter.CONCATENATE_EQUAL_KEYWORD_VALUES);
			ExportMode exportMode = model.getExportMode();
			// The two mode sets are disjoint. CONCATENATE shows grouping, additional parameters,
			// the separator and the concatenation pattern label; EXPORT shows the body choice, the
			// pattern preview and the export pattern label.
			SwingUtil.setVisible(exportMode == ExportMode.CONCATENATE, new Component[] { groupConcatenationBox, additionalParametersBox, separatorBox, patternLabelConcatenate });
			SwingUtil.setVisible(exportMode == ExportMode.EXPORT, new Component[] { bodyBox, patternPreviewBox, patternLabelExport });
			// Additional parameters can be chosen only for the FCS3 format.
			chooseAdditionalParametersButton.setEnabled(model.getExportFormat() == ExportFormat.FCS3);
		}

		/**
		 * Builds the naming section. Every prefix, separator and suffix edit writes to the model
		 * and immediately refreshes the dialog's file-name preview, which in turn gates the start
		 * buttons.
		 */
		private Box makeFileNamingBox() {
			FJLabel prefixLabel = new FJLabel(FILE_NAMING_PREFIX_PROMPT);
			prefixTextField = new FJTextField();
			((AbstractDocument) prefixTextField.getDocument()).setDocumentFilter(new FJFileNameDocumentFilter(prefixTextField));

			// Writes each prefix edit to the model, then refreshes the preview so the start
			// buttons follow the new name.
			new UpdateModelDocumentListener(prefixTextField) {
				protected void updateModel() {
					ExportDialog2.this.model.setFilePrefix(AdvancedOptionPanel.this.prefixTextField.getText());
					ExportDialog2.this.adjustFileNamePreview();
				}
			};
			GuiFactory.setSizes(prefixTextField, new Dimension(180, prefixTextField.getPreferredSize().height));
			prefixTextField.setBackground(Color.white);
			FJLabel bodyLabel = new FJLabel(FILE_NAMING_BODY_PROMPT);
			this.bodyButtonGroup = new ButtonGroup();
			defaultBody = new FJRadioButton(new ExportAction2(ExportCommand2.FILE_NAMING_BODY_DEFAULT, ExportDialog2.this) {
				public void doExportAction() {
					ExportDialog2.this.model.setFileNamingBodyParameter(FileNamingBodyParameter.DEFAULT);
				}
			});
			customBody = new FJRadioButton(new ExportAction2(ExportCommand2.FILE_NAMING_BODY_CUSTOM, ExportDialog2.this) {
				public void doExportAction() {
					ExportDialog2.this.model.setFileNamingBodyParameter(FileNamingBodyParameter.CUSTOM);
				}
			});
			bodyButtonGroup.add(defaultBody);
			bodyButtonGroup.add(customBody);
			// After the custom naming dialog returns, the whole dialog is adjusted, not just this
			// panel, because the body pattern also changes the output preview.
			editBodyButton = GuiFactory.makeCommandButton(new FJAction(ExportCommand2.FILE_NAMING_BODY_EDIT) {
				public void doAction(ActionEvent e) {
					ExportCustomNamingDialog.showCustomNamingDialog(ExportDialog2.this.model, ExportDialog2.this);
					ExportDialog2.this.adjust();
				}
			});
			FJLabel separatorLabel = new FJLabel(FILE_NAMING_SEPARATOR_PROMPT);
			separatorTextField = new FJTextField();
			((AbstractDocument) separatorTextField.getDocument()).setDocumentFilter(new FJFileNameDocumentFilter(separatorTextField, 1));

			new UpdateModelDocumentListener(separatorTextField) {
				protected void updateModel() {
					ExportDialog2.this.model.setSeparator(ExportDialog2.this.separatorTextField.getText());
					ExportDialog2.this.adjustFileNamePreview();
				}
			};
			// The separator field's width is fixed at 26 pixels, and its height is the font's
			// maximum advance.
			GuiFactory.setSizes(separatorTextField,
					new Dimension(26, separatorTextField.getFontMetrics(separatorTextField.getFont()).getMaxAdvance()));
			// Created without text here; other code outside this method supplies it.
			patternLabelConcatenate = new FJLabel();
			patternLabelExport = new FJLabel(FILE_NAMING_PATTERN_EXPORT);
			patternPreview = new FJLabel();
			patternPreview.setFontStyle(FontStyle.BOLDITALIC.getStyle());
			FJLabel suffixLabel = new FJLabel(FILE_NAMING_SUFFIX_PROMPT);
			suffixTextField = new FJTextField();
			((AbstractDocument) suffixTextField.getDocument()).setDocumentFilter(new FJFileNameDocumentFilter(suffixTextField));

			new UpdateModelDocumentListener(suffixTextField) {
				protected void updateModel() {
					ExportDialog2.this.model.setFileSuffix(AdvancedOptionPanel.this.suffixTextField.getText());
					ExportDialog2.this.adjustFileNamePreview();
				}
			};
			GuiFactory.setSizes(suffixTextField, new Dimension(180, suffixTextField.getPreferredSize().height));
			// Grey bold-italic label after the suffix field; adjust() fills it with the current
			// format's primary extension.
			fcsLabel = new FJLabel();
			fcsLabel.setFontStyle(FontStyle.BOLDITALIC.getStyle());
			fcsLabel.setForeground(Color.gray);
			Box prefixBox = SwingUtil.hbox(new Component[] { prefixLabel, prefixTextField });
			bodyBox = SwingUtil.hbox(new Component[] { bodyLabel, defaultBody, customBody, editBodyButton });
			patternPreviewBox = SwingUtil.hbox(new Component[] { Box.createRigidArea(BoxConstants.HALF_SPACE), patternPreview });
			separatorBox = SwingUtil.vbox(new Component[] { Box.createRigidArea(BoxConstants.HALF_SPACE), SwingUtil.hbox(new Component[] { separatorLabel, Box.createRigidArea(BoxConstants.HALF_SPACE), separatorTextField }), Box.createRigidArea(BoxConstants.HALF_SPACE)
			});

			Box patternLabelConcatenateBox = SwingUtil.hbox(new Component[] { patternLabelConcatenate, Box.createRigidArea(BoxConstants.HALF_SPACE) });
			Box suffixBox = SwingUtil.hbox(new Component[] { suffixLabel, suffixTextField, fcsLabel });
			SwingUtil.setAlignmentXLeft(new JComponent[] { prefixBox, bodyBox, patternPreviewBox, patternLabelExport, patternLabelConcatenate, separatorBox, suffixBox, patternLabelConcatenateBox });
			// Vertical glue at both ends centres the naming rows. The export and concatenation
			// pattern rows are both present, and adjust() hides whichever does not match the mode.
			Box fileNamingBox = SwingUtil.vbox(new Component[] { Box.createVerticalGlue(), prefixBox, bodyBox, Box.createRigidArea(BoxConstants.SPACE16), patternLabelExport, patternLabelConcatenateBox, patternPreviewBox, separatorBox, Box.createRigidArea(BoxConstants.SPACE16), suffixBox, Box.createVerticalGlue()
			});
			fileNamingBox.setBorder(new TitledBorder(FILE_NAMING_TITLE.lookup()));
			return fileNamingBox;
		}

		/**
		 * Builds the grouping section: concatenate all, every N files, or by equal keyword values
		 * with a keyword picker. Each radio's action class receives this panel and the dialog.
		 */
		private Box makeGroupConcatenationBox() {
			concatenateAll = new FJRadioButton(new ExportDialog2ConcatenateAllAction(this, ExportCommand2.CONCATENATE_ALL, ExportDialog2.this));
			concatenateEveryNButton = new FJRadioButton(new ExportDialog2ConcatenateEveryNAction(this, ExportCommand2.CONCATENATE_EVERY_N, ExportDialog2.this));
			concatenateEqualButton = new FJRadioButton(new ExportDialog2ConcatenateEqualKeywordAction(this, ExportCommand2.CONCATENATE_EQUAL, ExportDialog2.this));
			// The group makes the three concatenation radios mutually exclusive.
			groupConcatButtonGroup = new FJButtonGroup(new JRadioButton[] { concatenateAll, concatenateEveryNButton, concatenateEqualButton });
			FJLabel nEqualsLabel = new FJLabel(GROUP_CONCATENATION_NEQUALS);
			// N ranges from 1 to the number of items in the node model; for example, 12 items
			// allow N from 1 to 12.
			nFilesField = new RangedIntegerTextField(1, model.getNodeModel().size());

			// Attaches to nFilesField as a listener class, so the object needs no local reference.
			new ExportDialog2ConcatenateEveryNFieldListener(this, nFilesField);
			// Shares the dialog's error label with the event-count field.
			nFilesField.setErrorLabel(errorText);
			GuiFactory.setSizes(nFilesField, new Dimension(50, nFilesField.getPreferredSize().height));
			FJLabel chooseKeywordLabel = new FJLabel(GROUP_CONCATENATION_CHOOSE_KEYWORD);
			keywordPopup = new FJComboPopup(new FJAction(ExportCommand2.CONCATENATE_KEYWORD_CHOOSER), BoxConstants.COMBO150);
			// Shows the no-selection label until a keyword is chosen. With no keyword,
			// equal-keyword concatenation stays disabled in adjust().
			keywordPopup.setNoSelectionItem(GROUP_CONCATENATION_KEYWORD_NO_SELECTION, false);
			FJComboPopup keywordPopup = this.keywordPopup;
			FJComboPopup keywordPopupNonNull = this.keywordPopup;
			Objects.requireNonNull(keywordPopupNonNull);
			// The keyword callback gets this panel and the popup so a pick can update the model
			// and the popup.
			keywordPopup.setCallback(new ExportDialog2ConcatenateKeywordCallback(this, keywordPopupNonNull));
			Box concatAllBox = SwingUtil.hbox(new Component[] { concatenateAll });
			Box concatEveryNBox = SwingUtil.hbox(new Component[] { concatenateEveryNButton, nEqualsLabel, nFilesField });
			Box chooseKeywordBox = SwingUtil.hbox(new Component[] { chooseKeywordLabel, Box.createRigidArea(BoxConstants.HALF_SPACE), keywordPopup });
			Box groupConcatenationBox = SwingUtil.vbox(new Component[] { concatAllBox, concatEveryNBox, concatenateEqualButton, chooseKeywordBox });
			Box groupConcatentationProxyContainer = SwingUtil.hbox(new Component[] { groupConcatenationBox, Box.createHorizontalGlue() });
			groupConcatentationProxyContainer.setBorder(new TitledBorder(GROUP_CONCATENATION_TITLE.lookup()));
			SwingUtil.setAlignmentXLeft(new JComponent[] { concatAllBox, concatEveryNBox, chooseKeywordBox });
			return groupConcatentationProxyContainer;
		}

		/**
		 * Builds the additional-parameters section: chooser and clear buttons beside a
		 * width-limited preview label, plus a spread-distribution checkbox.
		 */
		private Box makeAdditionalParametersBox() {
			chooseAdditionalParametersButton = GuiFactory.makeCommandButton(new FJAction(ExportCommand2.ADDITIONAL_PARAMETER_CHOOSER) {
				public void doAction(ActionEvent e) {
					ExportAdditionalParametersDialog.showAdditionalParameterDialog(ExportDialog2.this.model, ExportDialog2.this);
					// Only this panel is adjusted after the chooser closes, since the additional
					// parameters affect only its own preview, clear button and checkbox states.
					AdvancedOptionPanel.this.adjust();
				}
			});
			spreadDistribution = new FJCheckBox(new ExportAction2(ExportCommand2.SPREAD_DISTRIBUTION, ExportDialog2.this) {
				public void doExportAction() {
					// Unlike the CSV checkboxes, this action copies the checkbox's own selected
					// state into the model.
					ExportDialog2.this.model.setSpreadDistribution(AdvancedOptionPanel.this.spreadDistribution.isSelected());
				}
			});
			clearAdditionalParametersButton = GuiFactory.makeIconButton(new ExportAction2(ExportCommand2.CLEAR_ADDITIONAL_PARAMETERS, ExportDialog2.this) {
				public void doExportAction() {
					ExportDialog2.this.model.clearAdditionalParameters();
				}
			});
			additionalParametersLabel = new FJLabel();
			// Fixes the preview label at the same 150-pixel width the model uses to fit the
			// preview text, 26 pixels high.
			GuiFactory.setSizes(additionalParametersLabel, new Dimension(ADDITIONAL_PARAMETERS_MAX_WIDTH, 26));
			Box line1 = SwingUtil.hbox(new Component[] { chooseAdditionalParametersButton, Box.createRigidArea(BoxConstants.HALF_SPACE), clearAdditionalParametersButton, Box.createRigidArea(BoxConstants.HALF_SPACE), additionalParametersLabel });
			Box line2 = SwingUtil.hbox(new Component[] { spreadDistribution });
			Box additionalParametersBox = SwingUtil.hbox(new Component[] { SwingUtil.vbox(new Component[] { line1, line2 }), Box.createHorizontalGlue() });
			additionalParametersBox.setBorder(new TitledBorder(ADDITIONAL_PARAMETERS_TITLE.lookup()));
			SwingUtil.setAlignmentXLeft(new JComponent[] { line1, line2 });
			return additionalParametersBox;
		}
	}
}
