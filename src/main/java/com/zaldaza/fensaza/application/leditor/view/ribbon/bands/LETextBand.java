/*
 * Provides the ribbon band that edits text style in the layout editor and mirrors the style of the
 * text under the caret. The constructor registers the band for selection changes and builds three
 * strips: font and size, character styles with special characters and colour, then indent and
 * alignment. On a selection change, setToFig picks a StyledTextComponent and setTarget attaches
 * the band as its listener, enables the controls and asks the target to fire a style update. That
 * update arrives in fjEvent, which copies the target's style into the controls.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEAction;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.text.EditStateListener;
import com.zaldaza.lib.gui.text.FontCommand;
import com.zaldaza.lib.gui.text.StyledTextCommand;
import com.zaldaza.lib.gui.text.StyledTextComponent;
import com.zaldaza.lib.gui.text.TextInputHandler;
import com.zaldaza.lib.ribbon.view.FJColorSelectorCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.ComboBoxEditor;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.text.StyleConstants;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.CommandToggleButtonGroup;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

/**
 * Ribbon Band for text elements on the FensaZaLayoutEditor
 */
public class LETextBand extends LERibbonBand implements FJEventListener<StyledTextComponent.StyleChangeEvent>, EditStateListener, FigSelectionListener
{
    private static final long serialVersionUID = 1L;

    /**
     * Lower and upper bounds handed to the size combo's ranged editor; every preset size from 8 to
     * 144 lies inside them.
     */
    public static final int MIN_FONT_SIZE = 4;
    public static final int MAX_FONT_SIZE = 768;

    FJColorSelectorCommandButton colorBtn;
    FJComboPopup<String> fontCombo;
    FJComboBox sizeCombo;
    FJCommandToggleButton boldBtn;
    FJCommandToggleButton italicBtn;
    FJCommandToggleButton underlineBtn;
    FJCommandToggleButton strikethruBtn;
    FJCommandToggleButton justLeftBtn;
    FJCommandToggleButton justCenterBtn;
    FJCommandToggleButton justRightBtn;
    FJCommandToggleButton justFillBtn;
    FJCommandButton indentMoreBtn;
    FJCommandButton indentLessBtn;
    FJCommandButton specialCharPopup;
    CommandToggleButtonGroup alignGroup;

    /**
     * The text component the controls currently act on, null when nothing suitable is selected.
     * Only setTarget and clearTarget change it, and they keep the listener registrations in step
     * with it.
     */
    StyledTextComponent target;

    /**
     * Family reported to the font combo as its current value; it starts as the family of
     * FontUtil.Arial14 and is replaced by every style change event.
     */
    String currentFont = FontUtil.Arial14.getFamily();

    /**
     * Editor for the editable size combo: a ranged integer field that hands the combo an Integer
     * and accepts only Integer items.
     */
    private class FontComboEditor extends RangedIntegerTextField implements ComboBoxEditor
    {
        final LETextBand band;

        /**
         * Constructor
         */
        public FontComboEditor(LETextBand textBand)
        {
            super(MIN_FONT_SIZE, MAX_FONT_SIZE);
            band = textBand;
        }

        public Component getEditorComponent()
        {
            return this;
        }

        public Object getItem()
        {
            return getInt();
        }

        public void setItem(Object anObject)
        {
            // A non-Integer item fails this cast; once the value is shown, transferFocus moves
            // keyboard focus to the next component.
            setInt((Integer) anObject);
            transferFocus();
        }
    }

    /**
     * Constructor
     */
    public LETextBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor layoutEditor)
    {
        super(band, task, workspace, layoutEditor);

        // monitor focused figs - if they change, update band
        layoutEditor.addSelectionBandListener(this);

        addComboStrip();
        addStyleStrip();
        addAlignStrip();
    }

    /**
     * addComboStrip        Adds controls for font and size.
     */
    private void addComboStrip()
    {
        LEActionManager lam = fLEditor.getActionManager();
        // fonts
        fontCombo = new FJComboPopup<String>(new FJAction(FJCommand.EDITFONT), BoxConstants.COMBO120);

        // The callback supplies the font list, renders each entry, applies a chosen family to the
        // target and reports the current family.
        fontCombo.setCallback(fontCombo.new FJComboButtonCallback()
        {
            public List<String> getChoices()
            {
                // Builds a fresh list on each call from FontUtil.getFontFamilies, so the menu
                // reflects whatever that method returns when the popup opens.
                List<String> la = new ArrayList<String>();
                for (String f : FontUtil.getFontFamilies())
                {
                    la.add(f);
                }
                return la;
            }

            @Override
            public JCheckBoxMenuItem modifyChoiceSpecificMenuItem(JCheckBoxMenuItem menuItem, String model)
            {
                // Draws each menu entry in its own family while keeping the item's style and size,
                // and shows the font name as the tooltip.
                Font font = menuItem.getFont();
                Font newfont = new Font(model, font.getStyle(), font.getSize());
                menuItem.setToolTipText(newfont.getName());
                menuItem.setFont(newfont);
                return menuItem;
            }

            public void updateModel(String choice)
            {
                // With no target the choice is dropped; otherwise the family name is applied
                // through a StyledTextCommand.
                if (getTarget() != null)
                {
                    getTarget().applyTextCommand(new StyledTextCommand(choice));
                }
            }

            public String getCurrentValue()
            {
                return currentFont;
            }
        });

        // Preset sizes offered in the drop-down; other values can be typed through the editor set
        // below. With eleven presets, a maximum row count of 12 shows them all without scrolling.
        final Integer[] sizes = {8, 10, 12, 14, 18, 24, 36, 48, 72, 96, 144};
        sizeCombo = new FJComboBox(sizes);
        sizeCombo.setMaximumRowCount(12);
        // Preselects 12 before any target supplies a real size.
        sizeCombo.setSelectedItemQuietly(Integer.valueOf(12), false); // default select

        GuiFactory.setSizes(sizeCombo, BoxConstants.COMBO60);
        sizeCombo.setAction(lam.get(FontCommand.SIZE));
        sizeCombo.setFocusable(true);
        // Being editable with a FontComboEditor, typed values go through the integer field built
        // on MIN_FONT_SIZE and MAX_FONT_SIZE.
        sizeCombo.setEditable(true);
        sizeCombo.setEditor(new FontComboEditor(this));

        // Stays disabled until setTarget enables all controls.
        sizeCombo.setEnabled(false);

        Box comboStrip = Box.createHorizontalBox();
        comboStrip.add(fontCombo);
        comboStrip.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        comboStrip.add(sizeCombo);

        addRibbonComponent(new JRibbonComponent(comboStrip));
    }

    /**
     * addStyleStrip    Adds controls for bold,italic,underline, strike, special chars, and color
     */
    private void addStyleStrip()
    {
        LEActionManager lam = fLEditor.getActionManager();
        Box styleStrip = Box.createHorizontalBox();

        // All style buttons share the SMALL display state and fillToRows false, and the horizontal
        // box lays them out side by side.
        CommandButtonDisplayState btnState = CommandButtonDisplayState.SMALL;
        boolean fillToRows = false;

        boldBtn = new FJCommandToggleButton(lam.get(FontCommand.BOLD), btnState, fillToRows);
        styleStrip.add(boldBtn);

        italicBtn = new FJCommandToggleButton(lam.get(FontCommand.ITALIC), btnState, fillToRows);
        styleStrip.add(italicBtn);

        underlineBtn = new FJCommandToggleButton(lam.get(FontCommand.UNDERLINE), btnState, fillToRows);
        styleStrip.add(underlineBtn);

        strikethruBtn = new FJCommandToggleButton(lam.get(FontCommand.STRIKETHRU), btnState, fillToRows);
        styleStrip.add(strikethruBtn);

        // The special-character popup starts disabled and is enabled only while a TextInputHandler
        // target is editing text, as driven by editStateChanged and setTarget.
        specialCharPopup = makeFJPopupButton(new LEAction(LECommand.SPECIALCHAR, fLEditor), this);
        specialCharPopup.setPopupCallback(new SpecialCharacterPopupCallback(this.fLEditor));
        specialCharPopup.setEnabled(false);
        specialCharPopup.setDisplayState(btnState);
        specialCharPopup.setFlat(false);
        styleStrip.add(specialCharPopup);

        // The colour selector starts black and disabled; fjEvent later replaces the colour with
        // the target's foreground.
        final Color startColor = Color.black;
        colorBtn = makeFJColorSelectorCommandButton(lam.get(FontCommand.COLOR), this, startColor, fillToRows);
        colorBtn.setEnabled(false);
        styleStrip.add(colorBtn);

        addRibbonComponent(new JRibbonComponent(styleStrip));
    }

    /**
     * addAlignStrip    Adds controls for indentation and justification
     */
    private void addAlignStrip()
    {
        LEActionManager lam = fLEditor.getActionManager();
        // The four justify buttons join this group so that selecting one deselects the others; the
        // indent buttons are plain command buttons outside it.
        alignGroup = new CommandToggleButtonGroup();
        Box alignStrip = Box.createHorizontalBox();

        CommandButtonDisplayState btnState = CommandButtonDisplayState.SMALL;
        boolean fillToRows = false;

        indentMoreBtn = new FJCommandButton(lam.get(FontCommand.INDENTMORE), btnState, fillToRows);
        alignStrip.add(indentMoreBtn);

        indentLessBtn = new FJCommandButton(lam.get(FontCommand.INDENTLESS), btnState, fillToRows);
        alignStrip.add(indentLessBtn);

        justLeftBtn = new FJCommandToggleButton(lam.get(FontCommand.JUSTIFYLEFT), btnState, fillToRows, alignGroup);
        alignStrip.add(justLeftBtn);

        justCenterBtn = new FJCommandToggleButton(lam.get(FontCommand.JUSTIFYCENTER), btnState, fillToRows, alignGroup);
        alignStrip.add(justCenterBtn);

        justRightBtn = new FJCommandToggleButton(lam.get(FontCommand.JUSTIFYRIGHT), btnState, fillToRows, alignGroup);
        alignStrip.add(justRightBtn);

        justFillBtn = new FJCommandToggleButton(lam.get(FontCommand.JUSTIFYFILL), btnState, fillToRows, alignGroup);
        alignStrip.add(justFillBtn);

        addRibbonComponent(new JRibbonComponent(alignStrip));
    }

    public void fjEvent(StyledTextComponent.StyleChangeEvent e)
    {

        // Each control is set from the character attributes through StyleConstants, which returns
        // its defaults for an absent attribute; the font size is boxed to Integer to match the
        // combo's items.
        sizeCombo.setSelectedItemQuietly(StyleConstants.getFontSize(e.getCharAttrs()), true);
        colorBtn.setColor(StyleConstants.getForeground(e.getCharAttrs()));
        boldBtn.getActionModel().setSelected(StyleConstants.isBold(e.getCharAttrs()));
        italicBtn.getActionModel().setSelected(StyleConstants.isItalic(e.getCharAttrs()));
        underlineBtn.getActionModel().setSelected(StyleConstants.isUnderline(e.getCharAttrs()));
        strikethruBtn.getActionModel().setSelected(StyleConstants.isStrikeThrough(e.getCharAttrs()));
        currentFont = StyleConstants.getFontFamily(e.getCharAttrs());

        // Without paragraph attributes the alignment buttons keep their previous state.
        if (e.getParaAttrs() == null) return;

        // Only the four StyleConstants alignments map to a button; any other value leaves the
        // group selection unchanged.
        int alignment = StyleConstants.getAlignment(e.getParaAttrs());
        if (alignment == StyleConstants.ALIGN_LEFT)
        {
            alignGroup.setSelected(justLeftBtn, true);
        } else if (alignment == StyleConstants.ALIGN_CENTER)
        {
            alignGroup.setSelected(justCenterBtn, true);
        } else if (alignment == StyleConstants.ALIGN_RIGHT)
        {
            alignGroup.setSelected(justRightBtn, true);
        } else if (alignment == StyleConstants.ALIGN_JUSTIFIED)
        {
            alignGroup.setSelected(justFillBtn, true);
        }

    }

    public void editStateChanged(Object source, boolean editing)
    {
        // Called by a TextInputHandler target as editing starts or stops, so special characters
        // can be inserted only during text editing.
        specialCharPopup.setEnabled(editing);
    }

    /**
     * Switches every control of the band at once; setTarget relies on it to enable them and
     * clearTarget to disable them.
     */
    public void setComponentsEnabled(boolean enabled)
    {
        fontCombo.setEnabled(enabled);
        sizeCombo.setEnabled(enabled);
        boldBtn.setEnabled(enabled);
        italicBtn.setEnabled(enabled);
        underlineBtn.setEnabled(enabled);
        strikethruBtn.setEnabled(enabled);
        specialCharPopup.setEnabled(enabled);
        colorBtn.setEnabled(enabled);
        indentLessBtn.setEnabled(enabled);
        indentMoreBtn.setEnabled(enabled);
        justLeftBtn.setEnabled(enabled);
        justCenterBtn.setEnabled(enabled);
        justRightBtn.setEnabled(enabled);
        justFillBtn.setEnabled(enabled);
    }

    @Override
    public void setToFig(Fig fig)
    {
        // Example: a selected text fig becomes the target directly. A fig that is not text makes
        // the band search the parent editor's focused figs and take the first StyledTextComponent
        // found. A null fig, or no text among the focused figs, clears the target and disables the
        // controls.
        StyledTextComponent stc = null;
        if (fig instanceof StyledTextComponent)
        {
            stc = (StyledTextComponent) fig;
        } else if (fig != null)
        {
            List<StyledTextComponent> figs = fig.getParentEditor().getFocusedFigs().findFigsOfType(StyledTextComponent.class);
            if (!figs.isEmpty())
            {
                stc = figs.get(0);
            }
        }
        if (stc != null)
        {
            setTarget(stc);
        } else
        {
            clearTarget(true);
        }
    }

    /**
     * Grab the current target ...
     */
    public StyledTextComponent getTarget()
    {
        return target;
    }

    public void clearTarget(boolean disableActions)
    {
        // Does nothing when there is no target, so in that case the controls are not disabled even
        // when disableActions is true.
        if (target != null)
        {
            target.removeTextStyleListener(this);
            if (target instanceof TextInputHandler)
            {
                ((TextInputHandler) target).removeEditStateListener(this);
            }
            target = null;
            // setTarget passes false here because it re-enables the controls right after attaching
            // the new target.
            if (disableActions)
            {
                setComponentsEnabled(false);
            }
        }
    }

    public void setTarget(StyledTextComponent figTarget)
    {
        if (figTarget != null)
        {
            // Selecting the same target again skips re-registration and only fires a fresh style
            // update.
            if (figTarget != target)
            {
                // clear out the old listener
                clearTarget(false);

                target = figTarget;
                target.addTextStyleListener(this);
                // This also enables the special-character popup, so for a TextInputHandler target
                // the next lines narrow it to the current edit state; a target that is not a
                // TextInputHandler leaves it enabled.
                setComponentsEnabled(true);

                if (target instanceof TextInputHandler)
                {
                    ((TextInputHandler) target).addEditStateListener(this);
                    specialCharPopup.setEnabled(((TextInputHandler) target).isEditingText());
                }
            }
            // update
            target.fireTextStyleUpdate();
        }
    }
}
