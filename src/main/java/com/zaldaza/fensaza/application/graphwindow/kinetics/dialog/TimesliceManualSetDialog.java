/*
 * Modal dialog for editing one timeslice's name and its integer start and end times, opened for a
 * FigTimeslice. The constructor builds the layout, then install copies the timeslice's current
 * name and times into the fields. The okay action calls extract. It applies a non-blank name, and
 * a start/end pair only when start is before end. After any change it refreshes the kinetics GUI
 * and fires an update on the graph controller's node. pop places the dialog offset from a given
 * point and shows it.
 */
package com.zaldaza.fensaza.application.graphwindow.kinetics.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.kinetics.KineticsController;
import com.zaldaza.fensaza.core.Timeslice;
import com.zaldaza.layout.presentation.FigTimeslice;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.text.FJTextField;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class TimesliceManualSetDialog extends FJDialog
	{
	private static final DictKey NAME = new DictKey( "plat.kin.manualtimeslice.timeslicename" );
	private static final DictKey START = new DictKey( "plat.kin.manualtimeslice.starttime" );
	private static final DictKey END = new DictKey( "plat.kin.manualtimeslice.endtime" );
	private static final DictKey CANCEL = new DictKey( "plat.kin.manualtimeslice.cancel" );
	private static final DictKey OKAY = new DictKey( "plat.kin.manualtimeslice.okay" );

	private RangedIntegerTextField startText;
	private RangedIntegerTextField endText;
	private FJTextField nameText;

	private FigTimeslice fig;

	public TimesliceManualSetDialog( FigTimeslice fig, Window parent )
		{
		super( parent );
		setModal( true );
		this.fig = fig;
		// The title is taken once from the current name and is not changed by a later rename in
		// this dialog.
		setTitle( fig.getTimeslice().getName() );
		init();
		setResizable( false );
		install();
		pack();
		}

	private void init()
		{
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout( new BoxLayout( contentPane, BoxLayout.PAGE_AXIS ) );
		contentPane.setBorder( Borders.blank15 );

		// Timeslice name stuff
		FJLabel label = new FJLabel( NAME );

		nameText = new FJTextField();
		nameText.setColumns( 25 );

		HBox nameBox = new HBox( true, true, new Component[]{ label, nameText } );

		// Now the time stuff
		FJLabel feedback = new FJLabel();

		startText = new RangedIntegerTextField();
		endText = new RangedIntegerTextField();

		startText.setColumns( 9 );
		endText.setColumns( 9 );
		
		// Both time fields report validation problems to the single feedback label shown in the
		// error row.
		startText.setErrorLabel( feedback );
		endText.setErrorLabel( feedback );

		FJLabel startLabel = new FJLabel( START );
		FJLabel endLabel = new FJLabel( END );

		HBox timeBox = new HBox( true, true, new Component[]{ startLabel, startText,
			Box.createRigidArea( new Dimension( 20, 1 ) ), endLabel, endText } );

		// The rigid area reserves 16 pixels of height, so the error row keeps its height while the
		// label is empty.
		HBox errorBox = new HBox( false, true, new Component[]{ feedback, Box.createRigidArea( new Dimension( 1, 16 ))});
		
		FJButton okayButton = new FJButton( new FJAction( OKAY, null )
			{
			public void doAction( ActionEvent e )
				{
				TimesliceManualSetDialog.this.extract();
				}
			} );
		okayButton.setToolTipText( null );

		FJButton cancelButton = new FJButton( new FJAction( CANCEL, null ) );

		FJButton ok[] = new FJButton[]{ cancelButton, okayButton };
		
		cancelButton.setToolTipText( null );

		DialogFooter footer = new DialogFooter( null, ok, true, ok[0], false );

		contentPane.add( nameBox );
		contentPane.add( Box.createRigidArea( new Dimension( 16, 16 ) ) );
		contentPane.add( timeBox );
		contentPane.add( errorBox );
		contentPane.add( Box.createRigidArea( new Dimension( 16, 16 ) ) );
		contentPane.add( new HBox( new Component[]{ footer } ));
		}

	private void install()
		{
		Timeslice timeslice = fig.getTimeslice();
		startText.setValue( timeslice.getStartTime() );
		endText.setValue( timeslice.getEndTime() );
		nameText.setText( timeslice.getName() );
		}

	private void extract()
		{
		// The name and the times are applied independently. For example, start 10 and end 5 leave
		// the times unchanged while a non-blank name is still set. start equal to end is also
		// rejected.
		boolean changed = false;
		Timeslice timeslice = fig.getTimeslice();
		int start = startText.getInt();
		int end = endText.getInt();

		String timeName = nameText.getText();
		if (!StringUtil.isEmptyOrWhite(timeName)){
			timeslice.setName( nameText.getText() );
			changed = true;
		}
		if (start < end){
			timeslice.setStartTime( start );
			timeslice.setEndTime( end );
			changed = true;
		}
			
		if( changed )
			{
			// Update the GUI
			AbstractGraphController controller = fig.getParentGraphController();

			// updateGui is called only for a KineticsController, but fireUpdate on the node runs
			// for any graph controller.
			if( controller instanceof KineticsController )
				((KineticsController)controller).updateGui();

			controller.getNode().fireUpdate();
			}
		}

	public void pop( Point where )
		{
		// Shift it a tad
		where.translate( 10, 20 );
		setLocation( where );
		// Because the dialog is modal, this call blocks until the dialog is closed.
		setVisible( true );
		}
	}
