/*
 * Modal dialog that collects a name prefix, a count and a duration for splitting a total time,
 * ttime, into several timeslices. The count and duration fields are kept in step. Editing the
 * count sets duration to ttime / count, shown rounded down. Editing the duration sets the count to
 * the ceiling of ttime / duration. Key-release and focus-loss events both validate the fields,
 * enable OK only when both are valid, and recompute the other field. ok hands the prefix and the
 * last computed count and duration to the controller, then closes.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinActionManager;
import com.zaldaza.fensaza.application.graphwindow.kinetics.actions.KinCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.numberfields.IntlFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class MultiTimesliceDlog extends FJDialog implements KeyListener, FocusListener
{
    private static final long serialVersionUID = 1L;
    private static final int DEFAULT_NUM_RANGES = 5;
    public static final DictKey MultRanges = new DictKey("plat.kin.multitimeslice.title");
    private static final DictKey MultRangesInfo = new DictKey("plat.kin.multitimeslice.dialogInfolabel");
    private static final DictKey Prefix = new DictKey("plat.kin.multitimeslice.prefixlabel");
    private static final DictKey numberRanges = new DictKey("plat.kin.multitimeslice.rangelabel");
    private static final DictKey durationRanges = new DictKey("plat.kin.multitimeslice.durationlabel");
    private FJButton jBtnCancel;
    private FJButton jBtnOK;
    private FJButton jBtnHelp;
    private RangedIntegerTextField fNumberToCreate;
    private RangedDoubleTextField fDuration;
    private FJTextField fPrefix;
    private KineticsController fController;
    /**
     * Total time to be divided; it also bounds both number fields.
     */
    private double ttime;
    /**
     * numRanges and duration hold the values ok will use. duration keeps its fraction even when
     * the field shows a rounded-down number.
     */
    private int numRanges = DEFAULT_NUM_RANGES;
    private double duration;


    public MultiTimesliceDlog( Frame frame, KineticsController controller, double totalTime )
    {
        super ( frame, MultRanges, true );
        this.fController = controller;
        this.ttime = totalTime;
        init();
        // Must follow init so both fields exist. It derives the starting duration from the default
        // count of 5: for example, ttime 100 gives 20, and ttime 12 gives 2.4, shown as 2.
        updateDuration();
        setModal( true );
        setResizable( false );
        pack();
    }

    private void init()
    {
        // Create GUI components
        KinActionManager am = fController.getActionManager();
        jBtnCancel = new FJButton( am.get( KinCommand.MULTICANCEL ) );
        jBtnOK = new FJButton( am.get( KinCommand.MULTIOK ) );
        jBtnHelp = new FJButton( am.getMultiHelp() );
         // On macOS the help button takes the platform's round help style, which needs no text.
         if( HomeEnv.isMac() ) {
            jBtnHelp.putClientProperty("JButton.buttonType", "help");
            jBtnHelp.setText( "" );
        }
        JComponent [] leftButtons = new JComponent [] { jBtnHelp };
        JComponent [] rightButtons = new JComponent [] { jBtnOK, jBtnCancel };

        DialogFooter footer = new DialogFooter(leftButtons, rightButtons, true, jBtnOK, true);

        JTextArea multiRangesLabel = GuiFactory.makeLabelMultiLine( MultRangesInfo );
        multiRangesLabel.setSize( new Dimension( 200, 20000 ) );

        // prefix names
        FJLabel jLabelPrefix = new FJLabel( Prefix );
        Dimension prefixSize = new Dimension( 100, 20 );

        fPrefix = new FJTextField( KineticsController.DEFAULT_SLICE_PREFIX );
        GuiFactory.setSizes( fPrefix, prefixSize );

        // Create the duration to a ranged double text field
        Dimension numberSize = new Dimension( 50, 20 );
        IntlFormatter formatter = new IntlFormatter( 2 );
        // A duration must lie between 1 and the total time. Validation messages go to the footer's
        // error label, which the count field also uses.
        fDuration = new RangedDoubleTextField( 1, ttime, formatter );
        fDuration.addKeyListener( this );
        fDuration.addFocusListener( this );
        fDuration.setErrorLabel( footer.getErrorLabel() );

        GuiFactory.setSizes( fDuration, numberSize );

        // number of time ranges
        FJLabel jLabelNumberRanges = new FJLabel( numberRanges );
        // The count can be at most the whole part of ttime: a total of 12.7 allows up to 12
        // ranges.
        fNumberToCreate = new RangedIntegerTextField( 1, (int)Math.floor( ttime ) );
        fNumberToCreate.addKeyListener( this );
        fNumberToCreate.addFocusListener( this );
        fNumberToCreate.setText( Integer.toString( numRanges ) );

        fNumberToCreate.setErrorLabel( footer.getErrorLabel() );
        GuiFactory.setSizes( fNumberToCreate, numberSize );

        // duration
        FJLabel jLabelDuration = new FJLabel( durationRanges );
        JPanel jContentPanel = (JPanel)getContentPane();
        jContentPanel.setLayout( new BoxLayout( jContentPanel, BoxLayout.PAGE_AXIS ) );
        jContentPanel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        Box infoBox = Box.createHorizontalBox();
        infoBox.add(Box.createHorizontalGlue());
        infoBox.add( multiRangesLabel );
        infoBox.add(Box.createHorizontalGlue());
        jContentPanel.add( infoBox );
        jContentPanel.add( Box.createVerticalStrut( 20 ) );
        jContentPanel.add( new HBox( true, false, new Component[]{ jLabelPrefix, Box.createHorizontalGlue(), fPrefix } ) );
        jContentPanel.add( new HBox( true, false, new Component[]{ jLabelNumberRanges, Box.createHorizontalGlue(), fNumberToCreate } ) );
        jContentPanel.add( new HBox( true, false, new Component[]{ jLabelDuration, Box.createHorizontalGlue(), fDuration } ) );
        jContentPanel.add( footer );
    }

    private void updateRange()
    {
        // The field still shows the rounded-down duration set by updateDuration, so keep the count.
        if( fDuration.getDouble() == Math.floor( duration ) ) return;
        duration = fDuration.getDouble();
        // Rounding up makes the ranges cover all of ttime: ttime 12 with duration 5 gives 3
        // ranges.
        numRanges = (int)Math.ceil( ( ttime ) / duration );
        fNumberToCreate.setInt( numRanges );
    }

    private void updateDuration()
    {
        // Callers reach this only after adjust has confirmed a valid count, which is at least 1,
        // so the division below has a non-zero divisor.
        numRanges = fNumberToCreate.getInt();
        duration = ( ttime ) / numRanges;
        // Only the integer part is displayed; the exact quotient stays in duration for ok.
        fDuration.setValue( (int)Math.floor( duration ) );
    }

    public boolean adjust()
    {
        // Both fields must hold valid input. The result drives the OK button's enabled state and
        // gates any recomputation.
        if( !fNumberToCreate.isEditValid() ) return( false );
        if( !fDuration.isEditValid() ) return( false );
        return( true );
    }

    public void ok()
    {
        // Uses numRanges and duration as the listeners last computed them, not values reread from
        // the fields.
        String prefix = fPrefix.getText();
        fController.createMultipleTimeslices( prefix, numRanges, duration );
        dispose();
    }

    public void keyPressed( KeyEvent keyEvent )
    {
        // Nothing
    }

    public void keyReleased( KeyEvent keyEvent )
    {
        // Runs after every key release. Invalid input disables OK and leaves numRanges and
        // duration at their last valid values.
        boolean editValid = adjust();
        jBtnOK.setEnabled( editValid );

        if( !editValid ) return;

        // Only the field that was edited drives the recalculation of the other one.
        if( keyEvent.getSource().equals( fNumberToCreate ) )
        {
            updateDuration();
        }
        if( keyEvent.getSource().equals( fDuration ) )
        {
            updateRange();
        }
    }

    public void keyTyped( KeyEvent keyEvent )
    {
        // Nothing
    }

    public void focusGained( FocusEvent focusEvent )
    {
        // Nothing
    }

    public void focusLost( FocusEvent focusEvent )
    {
        // Repeats the key-release logic so that edits finished by leaving a field also update the
        // other field and OK.
        boolean editValid = adjust();
        jBtnOK.setEnabled( editValid );

        if( !editValid ) return;

        if( focusEvent.getSource().equals( fNumberToCreate ) )
            updateDuration();

        if( focusEvent.getSource().equals( fDuration ) )
            updateRange();
    }
}
