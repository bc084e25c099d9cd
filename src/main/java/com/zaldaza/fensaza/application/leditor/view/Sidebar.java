/*
 * Builds the editor's side panel: a tab of layout templates, an "Info" tab of property controls
 * for the focused Fig, and extra tabs for text and plate figs. setToFig is the selection callback;
 * it loads the fig's colors, combos and slider values into the controls while the settingToFig
 * flag keeps the slider listener quiet, then swaps the extra tabs that follow the first two.
 * Slider moves go through stateChanged, which applies the value to the focused figs at once
 * through doSliderAdjust. When a drag ends, stateChanged records one undo step whose LESliderEdit
 * entries hold the value from before the drag, taken from fRestSliderValues. FontPanel mirrors a
 * styled-text target's attributes into its controls and sends font-family picks back to that
 * target.
 */
package com.zaldaza.fensaza.application.leditor.view;

import com.zaldaza.fensaza.application.leditor.FigPresetList;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.dialog.PlateDisplaySettingsPanel;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.FigSelectionListener;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.SpecialCharacterPopupCallback;
import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigPlateDisplay;
import com.zaldaza.layout.presentation.FigStyledText;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJList;
import com.zaldaza.lib.gui.FJRibbonUtil;
import com.zaldaza.lib.gui.FJTabbedPane;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.EditStateListener;
import com.zaldaza.lib.gui.text.FontCommand;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.StyledTextComponent;
import com.zaldaza.lib.gui.text.TextInputHandler;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.view.FJColorSelectorCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicSliderUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;

/**
 * Listens to its own three sliders through stateChanged and to editor selection changes through
 * setToFig.
 */
public class Sidebar extends FJPanel implements ChangeListener, FigSelectionListener {

    /**
     * Declares no members of its own; it only joins FJPanel with FigSelectionListener, so
     * updateExtraTabPanes can cast any tab from index 2 onward to this type and call setToFig on
     * it.
     */
    public abstract static class TabPanel extends FJPanel implements FigSelectionListener {
    }

    private static final long serialVersionUID = 1L;
    private FJColorSelectorCommandButton fillColorButton;
    private FJColorSelectorCommandButton lineColorButton;
    private FJColorSelectorCommandButton gradColorButton;
    private FJComboBox weightCB;
    private FJComboBox styleCB;
    private FJComboBox gradCB;
    /**
     * In this class it is used only to size the three sliders, through the copy made in the
     * constructor.
     */
    private final Dimension CB_DIM = new Dimension(128, 26);

    private LEditor fLEditor;
    private FJTabbedPane tabPane;
    private JSlider fOpacity;
    private JSlider fShadow;
    private JSlider fRotation;
    private FigPresetList fPresetsTable;
    /**
     * Holds one reusable panel per DictKey, filled once by initAvailableTabPanels; the keys must
     * match those returned by getTabPanelKeysForFig, or the panel is never shown.
     */
    private Map<DictKey, TabPanel> fAvailableTabPanels = new HashMap<>();
    /**
     * Maps a slider's name to its value at rest, meaning the value last loaded from a fig or
     * reached at the end of a drag; stateChanged reads it as the "previous" value for undo.
     */
    private final Map<String, Integer> fRestSliderValues = new HashMap<>();

    /**
     * The combos and sliders start disabled here and stay so until setToFig receives a non-null
     * fig.
     */
    public Sidebar(final LEditor ed) {
        fLEditor = ed;
        LEActionManager am = ed.getActionManager();

        weightCB = new FJComboBox(LineWeight.lineWeights, am.get(LECommand.LINEWEIGHT), null);
        weightCB.setEnabled(false);
        styleCB = new FJComboBox(StrokeFactory.LineStyle.values(), am.get(LECommand.LINESTROKE), null);
        styleCB.setEnabled(false);
        gradCB = new FJComboBox(GradientStyle.values(), am.get(LECommand.GRADIENTTYPE), null);
        gradCB.setEnabled(false);
        // Each combo gets its own renderer instance rather than sharing one.
        weightCB.setRenderer(new FigPropertyComboRenderer(ed));
        styleCB.setRenderer(new FigPropertyComboRenderer(ed));
        gradCB.setRenderer(new FigPropertyComboRenderer(ed));
        FJPrefs prefs = ed.getWorkspace().getPrefs();
        // The color buttons take their defaults from the workspace preferences; setToFig restores
        // these defaults whenever the selection is empty.
        fillColorButton =
                makeFJColorSelectorCommandButton(am.get(LECommand.COLORFILL), prefs.getFillColor(), true);
        lineColorButton =
                makeFJColorSelectorCommandButton(am.get(LECommand.COLORLINE), prefs.getLineColor(), true);
        gradColorButton =
                makeFJColorSelectorCommandButton(am.get(LECommand.COLORGRAD), prefs.getGradientColor(),
                        true);

        SwingUtil.setMinimumWidth(20, weightCB, styleCB, gradCB, gradColorButton, lineColorButton);
        SwingUtil.setPreferredWidth(30, gradCB);

        Dimension sliderDimension = new Dimension(CB_DIM.width, CB_DIM.height);
        // The slider names "1", "2" and "3" are the keys that doSliderAdjust dispatches on and
        // that fRestSliderValues stores under, so a rename has to be made in all places. Opacity
        // runs 0 to 100 as a percentage of alpha and starts at 100; shadow runs 0 to 100 and
        // starts at 0. This Sidebar is passed in, and its stateChanged handles events from JSlider
        // sources.
        fOpacity = GuiFactory.makeSlider("1", 0, 100, 100, this);
        // Major ticks every 50 and minor every 25 mark 0, 25, 50, 75 and 100.
        setSliderTicks(fOpacity, 50, 25);
        fShadow = GuiFactory.makeSlider("2", 0, 100, 0, this);
        setSliderTicks(fShadow, 50, 25);
        // Rotation is in whole degrees, -180 to 180, with ticks every 45 and labels-worthy majors
        // at -180, -90, 0, 90 and 180.
        fRotation = GuiFactory.makeSlider("3", -180, 180, 0, this);
        setSliderTicks(fRotation, 90, 45);
        SwingUtil.setSizes(sliderDimension, fOpacity, fShadow, fRotation);

        FJPanel top = new FJPanel();
        top.add(SwingUtil.hbox(weightCB, styleCB));
        top.add(Box.createRigidArea(BoxConstants.SPACE10));
        top.add(SwingUtil.hbox(lineColorButton, fillColorButton));
        top.add(Box.createRigidArea(BoxConstants.SPACE10));
        top.add(SwingUtil.hbox(gradColorButton, gradCB));
        top.add(Box.createRigidArea(BoxConstants.SPACE10));
        VBox juice =
                new VBox(new HBox(true, true, true, new FJLabel((new DictKey("le.properties.opacity"))
                        .lookup())), fOpacity, new HBox(true, true, true, new FJLabel("Shadow")),
                        fShadow, new HBox(true, true, true, new FJLabel("Rotation")), fRotation);
        top.add(juice);

        top.add(Box.createVerticalStrut(10));
        top.add(Box.createVerticalGlue());
        FJPanel bottom = new FJPanel(new BorderLayout());
        FJLabel tableTitle = new FJLabel(new DictKey("le.properties.figpresets"));
        // The preset list comes from the editor rather than being built here; setToFig passes the
        // focused fig to it on every selection.
        fPresetsTable = fLEditor.getFigPresetsList();
        JScrollPane tableSP = new JScrollPane(fPresetsTable);

        Box box = Box.createHorizontalBox();
        // Adds one small button under the preset list for each preset action.
        for (FJAction action : fLEditor.getActionManager().getFigPresetActions()) {
            FJCommandButton btn = new FJCommandButton(action, CommandButtonDisplayState.SMALL);
            box.add(btn);
        }

        bottom.add(tableTitle, BorderLayout.NORTH);
        bottom.add(tableSP, BorderLayout.CENTER);
        bottom.add(box, BorderLayout.SOUTH);
        // The divider is set to top's preferred height, measured only after all of top's children
        // have been added, so the property controls show in full.
        JSplitPane props = GuiFactory.makeVerticalSplitPane(top, bottom, top.getPreferredSize().height);

        // Tab 0 is the template list and tab 1 is "Info". updateExtraTabPanes depends on exactly
        // these two fixed tabs and treats every tab from index 2 onward as a TabPanel.
        JScrollPane templs = new JScrollPane(ed.makeTemplateList());
        tabPane = new FJTabbedPane();
        tabPane.add(new DictKey("le.ribbon.band.layouts").lookup(), templs);
        tabPane.add("Info", props);
        // Opens on the Info tab.
        tabPane.setSelectedIndex(1);

        add(tabPane);
        initAvailableTabPanels();
        // Registered last, after every control and tab panel exists, because setToFig touches all
        // of them.
        ed.addSelectionBandListener(this);
    }

    // Called once during construction, this creates TabPanels (these are generalized JPanels)
    // for each type of Fig.

    public void initAvailableTabPanels() {
        // Only two fig kinds get an extra tab: styled text gets a FontPanel and plate displays get
        // a PlatePanel.
        fAvailableTabPanels.put(FigStyledText.TEXT, new FontPanel());
        fAvailableTabPanels.put(FigPlateDisplay.PLATE, new PlatePanel());
    }

    public class PlatePanel extends TabPanel {
        private PlateDisplaySettingsPanel settingsPanel;

        public PlatePanel() {
            setLayout(new BorderLayout());
            settingsPanel = new PlateDisplaySettingsPanel();
            add(settingsPanel, BorderLayout.CENTER);
        }

        @Override
        public void setToFig(final Fig f) {
            if (f instanceof FigPlateDisplay) {
                FigPlateDisplay fpd = (FigPlateDisplay) f;
                settingsPanel.setTargetModel(fpd.getModel());
            }
        }
    }

    /**
     * Text-formatting tab. fjEvent copies the target's style into the controls, editStateChanged
     * gates the special-character popup, and valueChanged pushes a font-family pick back to the
     * target. The other buttons and the size combo act through the editor's FontCommand actions.
     */
    class FontPanel extends TabPanel implements FJEventListener<StyledTextComponent.StyleChangeEvent>,
            EditStateListener, ListSelectionListener {
        StyledTextComponent target;
        /**
         * True only while fjEvent runs, so the list selections it makes are not sent back to the
         * target as commands.
         */
        private boolean updatingFromTarget = false;
        private FJColorSelectorCommandButton colorBtn;
        private FJComboBox sizeCombo;
        private FJList fontList;
        private FJCommandToggleButton boldBtn;
        private FJCommandToggleButton italicBtn;
        private FJCommandToggleButton underlineBtn;
        private FJCommandToggleButton strikethruBtn;
        private FJCommandToggleButton justLeftBtn;
        private FJCommandToggleButton justCenterBtn;
        private FJCommandToggleButton justRightBtn;
        private FJCommandToggleButton justFillBtn;
        private FJCommandButton indentMoreBtn;
        private FJCommandButton indentLessBtn;
        private FJCommandButton specialCharPopup;
        private CommandToggleButtonGroup alignGroup;

        /**
         * Stacks the strips top to bottom: alignment, style, size and color, then the font list.
         */
        FontPanel() {
            add(Box.createRigidArea(BoxConstants.SPACE5));
            addAlignStrip();
            add(Box.createRigidArea(BoxConstants.SPACE5));
            addStyleStrip();
            add(Box.createRigidArea(BoxConstants.SPACE5));
            addSizeAndColorStrip();
            add(Box.createRigidArea(BoxConstants.SPACE16));

            // The font families are read once, when the panel is built.
            Iterator i = FontUtil.getFontFamilies().iterator();
            DefaultListModel listModel = new DefaultListModel<>();
            fontList = new FJList(listModel);
            while (i.hasNext()) {
                listModel.addElement(i.next());
            }
            JScrollPane jsp = new JScrollPane(fontList, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                    JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            add(jsp);
            // Stays disabled until setTarget enables the panel's controls.
            fontList.setEnabled(false);
            fontList.getSelectionModel().addListSelectionListener(this);

            // Render the names in their respective fonts.
            fontList.setCellRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(final JList list, final Object value,
                                                              final int index, final boolean isSelected, final boolean cellHasFocus) {
                    Component c =
                            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    if (!(c instanceof JLabel)) {
                        return c;
                    }
                    JLabel l = (JLabel) c;

                    final Font oldFont = l.getFont();
                    // Shows each family name in its own face, 3 points larger than the list's
                    // font, so a 12-point list font previews at 15.
                    final Font newFont = new Font((String) value, oldFont.getStyle(), oldFont.getSize() + 3);
                    l.setFont(newFont);
                    l.setToolTipText(newFont.getName());
                    return l;
                }
            });
        }

        /**
         * String.valueOf turns an empty selection into the text "null" rather than a null
         * reference.
         */
        public String getSelectedFont() {
            return String.valueOf(fontList.getSelectedValue());
        }

        private void addSizeAndColorStrip() {
            LEActionManager am = fLEditor.getActionManager();
            // These are the offered sizes; the combo is editable, so other sizes can be typed. A
            // row count of 12 covers all 11 entries, so the list opens without scrolling.
            sizeCombo =
                    new FJComboBox(new Integer[] { 8, 10, 12, 14, 18, 24, 36, 48, 72, 96, 144 });
            sizeCombo.setMaximumRowCount(12);
            sizeCombo.setSelectedItemQuietly(12, false);
            GuiFactory.setSizes(sizeCombo, BoxConstants.COMBO60);
            sizeCombo.setAction(am.get(FontCommand.SIZE));
            sizeCombo.setFocusable(true);
            sizeCombo.setEditable(true);
            sizeCombo.setEnabled(false);
            Box subBox = Box.createHorizontalBox();
            subBox.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
            subBox.add(sizeCombo);
            colorBtn =
                    makeFJColorSelectorCommandButton(am.get(FontCommand.COLOR), Color.black, false);
            colorBtn.setEnabled(false);
            subBox.add(colorBtn);
            add(subBox);
        }

        private void addStyleStrip() {
            LEActionManager am = fLEditor.getActionManager();
            Box subBox = Box.createHorizontalBox();
            boldBtn = new FJCommandToggleButton(am.get(FontCommand.BOLD), CommandButtonDisplayState.SMALL, false);
            subBox.add(boldBtn);
            italicBtn = new FJCommandToggleButton(am.get(FontCommand.ITALIC), CommandButtonDisplayState.SMALL,
                    false);
            subBox.add(italicBtn);
            underlineBtn = new FJCommandToggleButton(am.get(FontCommand.UNDERLINE),
                    CommandButtonDisplayState.SMALL, false);
            subBox.add(underlineBtn);
            strikethruBtn =
                    new FJCommandToggleButton(am.get(FontCommand.STRIKETHRU), CommandButtonDisplayState.SMALL,
                            false);
            subBox.add(strikethruBtn);
            // The popup-only button gets its menu from SpecialCharacterPopupCallback. It ends this
            // method disabled; editStateChanged and setTarget enable it only while the target is
            // editing text.
            LEAction editPopup = new LEAction(LECommand.SPECIALCHAR, fLEditor);
            specialCharPopup = new FJCommandButton(editPopup);
            specialCharPopup.setCommandButtonKind(JCommandButton.CommandButtonKind.POPUP_ONLY);
            FJRibbonUtil.fixCommandButtonTooltip(specialCharPopup);
            specialCharPopup.setPopupCallback(new SpecialCharacterPopupCallback(fLEditor));
            specialCharPopup.setEnabled(true);
            specialCharPopup.setDisplayState(CommandButtonDisplayState.SMALL);
            specialCharPopup.setFlat(false);
            subBox.add(specialCharPopup);
            specialCharPopup.setEnabled(false);
            add(subBox);
        }

        private void addAlignStrip() {
            LEActionManager am = fLEditor.getActionManager();
            // The four justify toggles share alignGroup, which fjEvent uses to select one of them;
            // the indent buttons are plain commands outside the group.
            alignGroup = new CommandToggleButtonGroup();
            Box subBox = Box.createHorizontalBox();
            indentMoreBtn = new FJCommandButton(am.get(FontCommand.INDENTMORE), CommandButtonDisplayState.SMALL,
                    false);
            subBox.add(indentMoreBtn);
            indentLessBtn = new FJCommandButton(am.get(FontCommand.INDENTLESS), CommandButtonDisplayState.SMALL,
                    false);
            subBox.add(indentLessBtn);
            justLeftBtn =
                    new FJCommandToggleButton(am.get(FontCommand.JUSTIFYLEFT), CommandButtonDisplayState.SMALL,
                            false, alignGroup);
            subBox.add(justLeftBtn);
            justCenterBtn =
                    new FJCommandToggleButton(am.get(FontCommand.JUSTIFYCENTER), CommandButtonDisplayState.SMALL,
                            false, alignGroup);
            subBox.add(justCenterBtn);
            justRightBtn =
                    new FJCommandToggleButton(am.get(FontCommand.JUSTIFYRIGHT), CommandButtonDisplayState.SMALL,
                            false, alignGroup);
            subBox.add(justRightBtn);
            justFillBtn =
                    new FJCommandToggleButton(am.get(FontCommand.JUSTIFYFILL), CommandButtonDisplayState.SMALL,
                            false, alignGroup);
            subBox.add(justFillBtn);
            add(subBox);
        }

        @Override
        public void fjEvent(final StyledTextComponent.StyleChangeEvent e) {
            updatingFromTarget = true;
            try {
                AttributeSet charAttrs = e.getCharAttrs();
                AttributeSet paraAttrs = e.getParaAttrs();
                String name = StyleConstants.getFontFamily(charAttrs);
                // Also scrolls the list to the family; the resulting selection event is dropped by
                // valueChanged because of the flag.
                fontList.setSelectedValue(name, true);

                sizeCombo.setSelectedItemQuietly(StyleConstants.getFontSize(charAttrs), true);
                colorBtn.setColor(StyleConstants.getForeground(charAttrs));
                boldBtn.getActionModel().setSelected(StyleConstants.isBold(charAttrs));
                italicBtn.getActionModel().setSelected(StyleConstants.isItalic(charAttrs));
                underlineBtn.getActionModel().setSelected(StyleConstants.isUnderline(charAttrs));
                strikethruBtn.getActionModel().setSelected(StyleConstants.isStrikeThrough(charAttrs));
                // The character controls have already been updated at this point, and the
                // alignment toggles keep their previous state.
                if (paraAttrs == null) {
                    return; // no way to continue
                }
                // These are the StyleConstants values: 0 is ALIGN_LEFT, 1 ALIGN_CENTER, 2
                // ALIGN_RIGHT and 3 ALIGN_JUSTIFIED. Any other value leaves the group unchanged.
                int alignment = StyleConstants.getAlignment(paraAttrs);
                if (alignment == 0) {
                    alignGroup.setSelected(justLeftBtn, true);
                } else if (alignment == 1) {
                    alignGroup.setSelected(justCenterBtn, true);
                } else if (alignment == 2) {
                    alignGroup.setSelected(justRightBtn, true);
                } else if (alignment == 3) {
                    alignGroup.setSelected(justFillBtn, true);
                }
            } finally {
                updatingFromTarget = false;
            }
        }

        @Override
        public void editStateChanged(final Object source, final boolean editing) {
            specialCharPopup.setEnabled(editing);
        }

        /**
         * Switches every control together, the special-character popup included, so setTarget sets
         * that button again afterwards.
         */
        public void setComponentsEnabled(final boolean enabled) {
            SwingUtil.enable(enabled, fontList, sizeCombo, boldBtn, italicBtn, underlineBtn, strikethruBtn,
                    colorBtn, specialCharPopup, indentLessBtn, indentMoreBtn, justLeftBtn,
                    justCenterBtn, justRightBtn, justFillBtn);
        }

        @Override
        public void setToFig(final Fig f) {
            StyledTextComponent t = null;
            if (f instanceof StyledTextComponent) {
                t = (StyledTextComponent) f;
            } else {
                if (f != null) {
                    FigList focusedFigs = f.getParentEditor().getFocusedFigs();
                    t = ArrayUtil.find(focusedFigs, StyledTextComponent.class);
                }
            }
            if (t != null) {
                setTarget(t);
            } else {
                clearTarget(true);
            }
        }

        public StyledTextComponent getTarget() {
            return target;
        }

        /**
         * Detaches both listeners before dropping the target. It does nothing when there is no
         * target, even with disable true. setTarget passes false because it enables the controls
         * again right away.
         */
        public void clearTarget(final boolean disable) {
            if (target != null) {
                target.removeTextStyleListener(this);
                if (target instanceof TextInputHandler) {
                    TextInputHandler tih = (TextInputHandler) target;
                    tih.removeEditStateListener(this);
                }
                target = null;
                if (disable) {
                    setComponentsEnabled(false);
                }
            }
        }

        public void setTarget(final StyledTextComponent t) {
            // Ignoring the current target keeps the listeners from being added twice.
            if ((t == null) || (t == target)) {
                return;
            }
            clearTarget(false);
            target = t;
            target.addTextStyleListener(this);
            setComponentsEnabled(true);
            if (target instanceof TextInputHandler) {
                TextInputHandler tih = (TextInputHandler) target;
                tih.addEditStateListener(this);
                // Sets the popup to the target's present edit state, overriding the blanket enable
                // above. A target that is not a TextInputHandler keeps the popup enabled.
                specialCharPopup.setEnabled(tih.isEditingText());
            }
            // Requests a style update from the target now that this panel listens to it.
            target.fireTextStyleUpdate();
        }

        @Override
        public void valueChanged(final ListSelectionEvent e) {
            // Skips the change when there is no target, when fjEvent made it, or while the
            // selection is still adjusting, so only the final family is applied.
            if ((target == null) || updatingFromTarget || e.getValueIsAdjusting()) {
                return;
            }
            String font = getSelectedFont();
            target.applyTextCommand(new StyledTextCommand(font));
        }
    }

    /**
     * Shrinks the thumb height by 5 pixels but not below 12: a 20-pixel thumb becomes 15, and a
     * 15-pixel one becomes 12.
     */
    class FudgeSliderUI extends BasicSliderUI {
        public FudgeSliderUI(final JSlider b) {
            super(b);
        }

        @Override
        public Dimension getThumbSize() {
            Dimension size = super.getThumbSize();
            return new Dimension(size.width, Math.max(12, size.height - 5));
        }
    }

    /**
     * The custom UI is installed later on the event thread through invokeLater, not during
     * construction.
     */
    private void setSliderTicks(final JSlider slider, final int mj, final int mn) {
        slider.setMinorTickSpacing(mn);
        slider.setMajorTickSpacing(mj);
        slider.setPaintTicks(true);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                slider.setUI(new FudgeSliderUI(slider));
            }
        });
    }

    @Override
    public void stateChanged(final ChangeEvent e) {
        if (settingToFig) {
            return;
        }

        if (e.getSource() instanceof JSlider) {
            JSlider slider = (JSlider) e.getSource();

            // The focused figs are read fresh on every event, not cached per drag.
            FigList focusedFigs = fLEditor.getEditor().getFocusedFigs();
            int sliderValue = slider.getValue();
            String sliderName = slider.getName();

            // The first change after arming stores the slider's value from before the drag. That
            // value becomes the "previous" value in every LESliderEdit built when the drag ends. For
            // example, dragging opacity from 100 to 40 records 100 to 40, not 41 to 40. Undo and
            // redo call doSliderAdjust directly, so they leave this capture alone.
            if (fFirstDrag) {
                Integer rest = fRestSliderValues.get(sliderName);
                fPrevSliderValue = (rest != null) ? rest : sliderValue;
                fFirstDrag = false;
            }
            // do stuff immediately so drag operations work
            doSliderAdjust(focusedFigs, sliderName, sliderValue);

            // While the thumb is still moving, only the live adjustment above happens. A release,
            // or a programmatic change that is not adjusting, falls through to record undo.
            if (slider.getValueIsAdjusting()) {
                return;
            }
            // Re-arms the capture for the next drag and stores the final value as the new rest
            // value.
            fFirstDrag = true;
            fRestSliderValues.put(sliderName, sliderValue);
            // Builds one edit per focused fig inside a single CompoundEdit, so one undo reverts
            // the whole drag. Each edit carries the same previous value, and an empty selection
            // still adds an empty compound edit.
            CompoundEdit edit = new CompoundEdit();
            for (Fig f : focusedFigs) {
                edit.addEdit(new LESliderEdit(f.getID(), sliderName, fPrevSliderValue, sliderValue));
            }
            edit.end();
            fLEditor.getCurLayout().getUndoMgr().addAndCloseEdit(edit);
        }
    }

    /**
     * fFirstDrag arms the capture of the pre-drag value; fPrevSliderValue holds that value until
     * the drag's edits are built.
     */
    boolean fFirstDrag = true;
    int fPrevSliderValue = 0;

    /**
     * Dispatches on the slider name. Opacity 40 becomes alpha 0.4f, shadow 40 becomes 0.40, and
     * rotation passes its degree value unchanged. An unknown name returns without repainting. The
     * same path serves live drags, undo and redo.
     */
    private void doSliderAdjust(final FigList focusedFigs, final String sliderName, final int sliderValue) {
        // With nothing focused there is nothing to adjust or repaint.
        if ((focusedFigs != null) && (focusedFigs.size() > 0)) {
            if ("1".equals(sliderName)) {
                float f = sliderValue / 100f;
                focusedFigs.setAlpha(f);
            } else if ("2".equals(sliderName)) {
                double d = sliderValue / 100.;
                focusedFigs.setShadow(d);
            } else if ("3".equals(sliderName)) {
                focusedFigs.setRotation(sliderValue);
            } else {
                return;
            }
            fLEditor.getEditor().repaint();
        }
    }

    /**
     * Guards stateChanged while setToFig sets slider values; see the check at the top of
     * stateChanged.
     */
    boolean settingToFig = false;

    @Override
    public void setToFig(final Fig f) {
        settingToFig = true;
        boolean usable = f != null;
        fillColorButton.setEnabled(usable);
        lineColorButton.setEnabled(usable);
        gradColorButton.setEnabled(usable);
        weightCB.setEnabled(usable);
        styleCB.setEnabled(usable);
        gradCB.setEnabled(usable);
        fOpacity.setEnabled(usable);
        fShadow.setEnabled(usable);
        fRotation.setEnabled(usable);

        fPresetsTable.setFocusFig(f);

        if (usable) {
            // The casts truncate: alpha 0.555 gives 55, and a rotation of 0.5 radians, about 28.6
            // degrees, gives 28.
            fOpacity.setValue((int) (f.getAlpha() * 100));
            fShadow.setValue(f.getShadow().getDistance());
            fRotation.setValue((int) Math.toDegrees(f.getRotation()));
            // Stores the loaded values as the rest values, so the next drag's undo returns to this
            // fig's state rather than to an older one.
            fRestSliderValues.put(fOpacity.getName(), fOpacity.getValue());
            fRestSliderValues.put(fShadow.getName(), fShadow.getValue());
            fRestSliderValues.put(fRotation.getName(), fRotation.getValue());
            if (f.isFilled()) {
                fillColorButton.setColor(f.getFillColor());
            } else {
                // An unfilled fig shows the no-fill marker color instead of its stored fill color.
                fillColorButton.setColor(ColorUtil.kColorOfNoFill);
            }

            lineColorButton.setColor(f.getLineColor());
            gradColorButton.setColor(f.getGradientColor());
            // The quiet setters update the combos without firing their actions back at the fig.
            weightCB.setSelectedItemQuietly(f.getLineWeight(), false);
            styleCB.setSelectedItemQuietly(f.getLineStyle(), false);
            gradCB.setSelectedItemQuietly(f.getGradient(), false);
            repaint();
        } else {
            // With nothing selected, each button goes back to its workspace-preference default.
            fillColorButton.setColor(fillColorButton.getDefaultColor());
            lineColorButton.setColor(lineColorButton.getDefaultColor());
            gradColorButton.setColor(gradColorButton.getDefaultColor());
        }

        updateExtraTabPanes(f);
        settingToFig = false;
    }

    /**
     * Matches the key against each tab component's name. Extra tabs are named key.toString() in
     * updateExtraTabPanes. A null key, or no match, leaves the selection unchanged.
     */
    public void selectTab(DictKey key) {
        if (key == null) {
            return;
        }
        for (int ii = 0; ii < tabPane.getTabCount(); ii++) {
            Component c = getTabPanel(ii);
            if (key.match(c.getName())) {
                tabPane.setSelectedComponent(c);
                break;
            }
        }
    }

    /**
     * An extra tab that is selected is first switched back to Info, so removing it cannot leave an
     * invalid selection. Each removed panel gets setToFig(null), which makes a FontPanel drop its
     * target and disable its controls. Panels for the new fig are then appended from index 2. For
     * example, a text fig yields the key TEXT, and the FontPanel returns at index 2 bound to that
     * fig. A key without a panel is skipped.
     */
    public void updateExtraTabPanes(Fig f) {
        // remove any extra tab panes currently in place
        if (tabPane.getSelectedIndex() > 1) {
            tabPane.setSelectedIndex(1);
        }
        while (tabPane.getTabCount() > 2) {
            TabPanel tp = (TabPanel) getTabPanel(2);
            tp.setToFig(null);
            tabPane.remove(2);
        }
        // find the right ones to add to take their place
        List<DictKey> tabKeys = getTabPanelKeysForFig(f);
        for (DictKey key : tabKeys) {
            TabPanel tp = getTabPanelForKey(key);
            if (tp == null) {
                continue;
            }
            tp.setName(key.toString());
            tabPane.add(key.toString(), tp);
            tp.setToFig(f);
        }
    }

    /**
     * Index 0 is templates, 1 is Info, and 2 onward are the extra TabPanels.
     */
    public Component getTabPanel(int i) {
        return tabPane.getComponentAt(i);
    }

    public TabPanel getTabPanelForKey(final DictKey key) {
        return fAvailableTabPanels.get(key);
    }

    /**
     * Moves the action's key tip to the popup half of the button and copies its rich tooltip there
     * too, so both the keyboard tip and the tooltip lead to the color popup. colorFilled is passed
     * straight to the button.
     */
    protected final FJColorSelectorCommandButton makeFJColorSelectorCommandButton(final FJAction action,
                                                                                  final Color defaultColor, final boolean colorFilled) {
        FJColorSelectorCommandButton btn = new FJColorSelectorCommandButton(action, defaultColor, colorFilled);
        String keyTip = btn.getActionKeyTip();
        if (keyTip != null) {
            btn.setActionKeyTip(null);
            btn.setPopupKeyTip(keyTip);
        }
        RichTooltip rt = btn.getRichTooltip();
        if (rt != null) {
            btn.setPopupRichTooltip(rt);
        }
        return btn;
    }

    /**
     * The two checks are independent, so a fig of both kinds yields both keys, and a null fig
     * yields an empty list.
     */
    public List<DictKey> getTabPanelKeysForFig(Fig f) {
        List<DictKey> list = new ArrayList<>();
        if (f instanceof StyledTextComponent) {
            list.add(FigStyledText.TEXT);
        }
        if (f instanceof FigPlateDisplay) {
            list.add(FigPlateDisplay.PLATE);
        }
        return list;
    }

    /**
     * Stores the fig's ID instead of a reference and looks the fig up again on each undo or redo.
     * super.undo and super.redo run first, so an edit in the wrong state throws before any fig
     * changes.
     */
    private class LESliderEdit extends AbstractUndoableEdit {

        private static final long serialVersionUID = 1L;

        private String fName;
        private String fID;
        private int fPrevValue;
        private int fNewValue;

        public LESliderEdit(final String id, final String name, final int prevValue, final int newValue) {
            fID = id;
            fName = name;
            fPrevValue = prevValue;
            fNewValue = newValue;
        }

        @Override
        public void undo() throws CannotUndoException {
            super.undo();
            // Reapplies the pre-drag value to this one fig through the same path a live drag uses.
            FigList fl = new FigList(new Fig[] { fLEditor.getEditor().getFigLayer().getFigByID(fID) });
            doSliderAdjust(fl, fName, fPrevValue);
        }

        @Override
        public void redo() throws CannotRedoException {
            super.redo();
            FigList fl = new FigList(new Fig[] { fLEditor.getEditor().getFigLayer().getFigByID(fID) });
            // Reapplies the value reached at the end of the drag.
            doSliderAdjust(fl, fName, fNewValue);
        }

    }

}
