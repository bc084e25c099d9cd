/*
 * Lets the user set the current plate's dimensions in a plate editor, either as one of three
 * presets (12×8, 24×16, 48×32) or as a custom column and row count. The constructor preselects a
 * radio button from the given ncol and nrow and fills the custom fields only when that size is
 * custom. Any action other than OK or Cancel calls adjust, which enables the custom fields only
 * while the custom button is selected. OK works out the chosen size, writes it to the editor's
 * current plate, refreshes the template and closes; Cancel only closes.
 */
package com.zaldaza.fensaza.dialogs;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJEditorPane;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;

public class PlateDimensionDialog extends FJDialog implements
        ActionListener, StringDefs {

    private static final long serialVersionUID = 1L;

    private static final DictKey PlateSize = new DictKey("plat.plate.size.dialog");
    private static final DictKey SELECT = new DictKey("plat.plate.size.intro");
    private final static DictKey NumColumns = new DictKey("plat.plate.create.table.numcolumns");
    private final static DictKey NumRows = new DictKey("plat.plate.create.table.numnrows");

    private final FJButton cancelButton;
    private final FJButton okButton;

    /**
     * Custom size entry, limited to 1–48 columns and 1–32 rows and enabled only for the custom
     * choice.
     */
    RangedIntegerTextField columns;
    RangedIntegerTextField rows;

    FJLabel labelNCols;
    FJLabel labelNRows;

    FJEditorPane instructionArea = new FJEditorPane("text/html", SELECT.lookup());

    DlogParent fParent;
    Workspace fWorkspace;

    FJRadioButton butn96;
    FJRadioButton butn384;
    FJRadioButton butn1536;
    FJRadioButton butnCustom;

    PlateEditor plateEd;

    /**
     * ncol and nrow choose the preselected size. For a custom size they are also copied into the
     * custom fields.
     */
    public PlateDimensionDialog(PlateEditor plateEd, Workspace ws, int ncol, int nrow) {
        super(plateEd.getRibbonFrame(), PlateSize, true);
        this.plateEd = plateEd;
        fWorkspace = ws;
        FJPanel areaP = new FJPanel();
        areaP.add(Box.createRigidArea(BoxConstants.SPACE10));
        instructionArea.setFont(FontUtil.Serif14);
        instructionArea.setEditable(false);
        instructionArea.setOpaque(false);
        areaP.add(instructionArea);
        PEAction a96 = plateEd.getActionManager().getSize96();
        PEAction a384 = plateEd.getActionManager().getSize384();
        PEAction a1536 = plateEd.getActionManager().getSize1536();
        PEAction aCustom = plateEd.getActionManager().getSizeCustom();

        // anything other than a standard 3:2 plate of 12, 24 or 48 columns is custom
        boolean isCustom = (ncol != 12 && ncol != 24 && ncol != 48)
                || (nrow / 2 != ncol / 3);
        
        // The check uses integer division, so for ncol 12 the rows pass when nrow/2 is 4: nrow 8
        // or 9 counts as the 96 preset, while nrow 10 gives 5, not 4, and is custom.
        butn96 = new FJRadioButton(a96);
        // A preset is selected only when the size is not custom and its column count matches, so
        // exactly one of the four buttons starts selected.
        butn96.setSelected(!isCustom && ncol == 12);
        butn96.addActionListener(this);
        butn384 = new FJRadioButton(a384);
        butn384.setSelected(!isCustom && ncol == 24);
        butn384.addActionListener(this);
        butn1536 = new FJRadioButton(a1536);
        butn1536.setSelected(!isCustom && ncol == 48);
        butn1536.addActionListener(this);
        
        
        butnCustom = new FJRadioButton(aCustom);
        butnCustom.setSelected(isCustom);
        butnCustom.addActionListener(this);

        // Tooltips the actions would supply are cleared on all four buttons.
        butn96.setToolTipText(null);
        butn384.setToolTipText(null);
        butn1536.setToolTipText(null);
        butnCustom.setToolTipText(null);

        // The group makes the four size choices mutually exclusive.
        ButtonGroup group = new ButtonGroup();
        group.add(butn96);
        group.add(butn384);
        group.add(butn1536);
        group.add(butnCustom);

        VBox vb = new VBox(true, false, new HBox(butn96), new HBox(butn384),
                new HBox(butn1536), new HBox(butnCustom));
        areaP.add(vb);

        labelNCols = new FJLabel(NumColumns, false);
        labelNRows = new FJLabel(NumRows, false);

        // The upper limits equal the largest preset, 48 columns by 32 rows.
        columns = new RangedIntegerTextField(1, 48);
        rows = new RangedIntegerTextField(1, 32);
        // For a preset size the fields are not filled from ncol and nrow.
        if (isCustom) {
            columns.setInt(ncol);
            rows.setInt(nrow);
        }
        // Selecting all on focus lets a typed number replace the old one.
        rows.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                rows.selectAll();
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        });
        columns.addFocusListener(new FocusListener() {

            @Override
            public void focusGained(FocusEvent e) {
                columns.selectAll();
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        });
        HBox hb = new HBox(false, false, Box.createHorizontalGlue(),
                Box.createRigidArea(BoxConstants.LINE80), labelNCols, columns,
                Box.createRigidArea(BoxConstants.LINE20), labelNRows, rows,
                Box.createRigidArea(BoxConstants.LINE50));
        areaP.add(hb);

        areaP.add(Box.createVerticalGlue());

        okButton = GuiFactory.makeButton(OK, this);

        cancelButton = GuiFactory.makeButton(Cancel, this);
        FJButton[] buttons = new FJButton[]{okButton, cancelButton};

        areaP.add(Box.createVerticalGlue());
        DialogFooter footer = new DialogFooter(null, buttons, true, okButton, false);

        areaP.add(footer);

        Container container = new HBox(false, false,
                Box.createRigidArea(BoxConstants.SPACE30), areaP);
        setContentPane(container);

        // The fixed 420×240 size set after pack replaces the packed size.
        pack();
        setSize(420, 240);

        setResizable(false);
        // Sets the custom fields' enabled state to match the initial selection.
        adjust();
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == cancelButton) {
            dispose();
        } else if (src == okButton) {
            // Starts from the 12×8 size; the checks below override it, and because the group
            // allows one selection, at most one of them applies. Choosing 384, for example, gives
            // 24 columns by 16 rows.
            int col = 12;
            int row = 8;

            if (butn384.isSelected()) {
                col = 24;
                row = 16;
            }
            if (butn1536.isSelected()) {
                col = 48;
                row = 32;
            }
            if (butnCustom.isSelected()) {
                // Custom values come straight from the two fields.
                col = columns.getInt();
                row = rows.getInt();
            }

            plateEd.getCurPlate().setPlateSize(col, row);

            plateEd.refreshTemplate();
            dispose();
        }
        else {
			// size buttons doing their thing
			adjust();
        }
    }

    /**
     * Runs from the constructor and from every action other than OK or Cancel, so the custom
     * fields can be edited only while custom is selected.
     */
    private void adjust() {
        boolean cust = butnCustom.isSelected();
        rows.setEnabled(cust);
        columns.setEnabled(cust);
    }
}
