/*
 * Row of controls for a graph's Y axis: a combo of scaling types and a max field that matters
 * under manual scaling. Both controls report changes to the listener passed in, using the YRANGE
 * command; the combo does this through its action listener, and the field through
 * YAxisFocusSelector on Enter or focus loss. install fills the controls from an XML element or a
 * GraphSpec, extract writes the scaling key back to an element (plus the max under manual
 * scaling), and adjust enables the controls for the display type. The nested YScaleType maps each
 * scaling mode to its stored key and its localized label.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.actions.GWCommand;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.numberfields.RangedIntegerTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboBox;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.xml.FCMLable;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Box;
import javax.swing.BoxLayout;

public class YAxisPanel extends FJPanel implements StringDefs
{

	private static final long serialVersionUID = 1L;

	/**
	 * Choices offered when only auto and manual scaling apply.
	 */
	private static final YScaleType[] Y_AUTO_TYPES2 =
	{ YScaleType.AUTO, YScaleType.MANUAL, };

	private static final YScaleType[] Y_AUTO_TYPES3 =
	{ YScaleType.AUTO, YScaleType.MANUAL, YScaleType.MODAL, YScaleType.UNITAREA };

	public static final YScaleType[] Y_SCALE_TYPES_PREFS =
	{ YScaleType.AUTO, YScaleType.MODAL, YScaleType.UNITAREA };

	/**
	 * Returns the two-item list when autoManualOnly is true, otherwise the four-item list that
	 * adds modal and unit-area scaling.
	 */
	public static Enum< ? >[] getYAutoTypes( boolean autoManualOnly )
	{
		if (autoManualOnly)
			return Y_AUTO_TYPES2;
		return Y_AUTO_TYPES3;
	}

	private final FJLabel fYAxisScaleLabel;
	private final FJLabel fYAxisMaxLabel;

	private static final DictKey MAX = new DictKey( "prefs.kinetics.max" );

	private final RangedIntegerTextField jTextYMax;

	private final FJComboBox fCbYAutoType;

	public YAxisPanel( ActionListener listener, Color color )
	{
		setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );

		// the gate window only offers auto and manual scaling
		boolean autoManualOnly = listener instanceof GateWinController;

		fCbYAutoType = new FJComboBox( getYAutoTypes( autoManualOnly ), null, BoxConstants.COMBO140 );
		fCbYAutoType.setActionCommand( GWCommand.YRANGE.getActionCommand() );
		if (listener != null)
			fCbYAutoType.addActionListener( listener );

		fYAxisScaleLabel = new FJLabel( GraphSpec.YAxis );
		fYAxisScaleLabel.setForeground( color );

		Dimension hSep = new Dimension( 2, 4 );
		Dimension hSep5 = BoxConstants.SPACE5;

		// This adds the combo to the panel, but adding it to the HBox below moves it there, since
		// a Swing component has only one parent.
		add( fCbYAutoType, null );
		add( Box.createRigidArea( hSep ) );

		fYAxisMaxLabel = new FJLabel( MAX );
		fYAxisMaxLabel.setForeground( color );

		// Accepts 0 up to Integer.MAX_VALUE, and holds 1000 until install or setManualYAxis sets
		// another value.
		jTextYMax = new RangedIntegerTextField( 0, Integer.MAX_VALUE, BoxConstants.COMBO100 );
		jTextYMax.setInt( 1000 );
		jTextYMax.setVisible( true );
		// One selector serves both focus and Enter, so leaving the field reports the max just as
		// pressing Enter does.
		YAxisFocusSelector selector = new YAxisFocusSelector( jTextYMax, listener );
		jTextYMax.addFocusListener( selector );
		jTextYMax.addActionListener( selector );

		add( new HBox( false,
				true,
				Box.createRigidArea( hSep5 ),
				fYAxisScaleLabel,
				fCbYAutoType,
				Box.createRigidArea( hSep5 ),
				fYAxisMaxLabel,
				jTextYMax ) );

		add( Box.createHorizontalGlue() );
	}

	/**
	 * Reports edits of the max to the outer listener as a YRANGE event whose source is the field,
	 * the same command the combo sends, so the listener can handle both in one place.
	 */
	class YAxisFocusSelector implements FocusListener, ActionListener
	{

		private final RangedIntegerTextField fFld;
		private final ActionListener fListener;

		YAxisFocusSelector( RangedIntegerTextField fld, ActionListener listener )
		{
			fFld = fld;
			fListener = listener;
		}

		private void maxSet()
		{
			if (fListener != null)
				fListener.actionPerformed( new ActionEvent( fFld, 0, GWCommand.YRANGE.getActionCommand() ) );
		}

		public void focusGained( FocusEvent evt )
		{
			if (fFld != null)
				fFld.selectAll();
		}

		public void focusLost( FocusEvent evt )
		{
			// user is leaving edit of this value so do what normally is done
			// when "enter" is presssed
			maxSet();
		}

		public void actionPerformed( ActionEvent e )
		{
			// just set value
			maxSet();
		}

	}

	void install( SElement source )
	{
		if (source == null)
			return;
		// Only a positive max replaces the field value; zero or a negative value keeps the current
		// one.
		int max = source.getInt( "max" );
		if (max > 0)
			jTextYMax.setInt( max );

		String yAutoS = source.getString( "auto" );
		// A missing or unknown auto string falls back to AUTO.
		YScaleType auto = YScaleType.fromString( yAutoS );
		fCbYAutoType.setSelectedItem( auto );
	}

	public void setYAuto( String form )
	{
		fCbYAutoType.setSelectedItem( form );
	}

	/**
	 * Switches to manual scaling with a max of 250.
	 */
	public void setManualYAxis()
	{
		fCbYAutoType.setSelectedItem( YScaleType.MANUAL );
		jTextYMax.setText( "250" );
	}

	public void install( GraphSpec gs )
	{
		if ((gs == null) || (jTextYMax == null) || (fCbYAutoType == null))
			return;
		// The spec's max is truncated to an int, so 512.7 shows as 512.
		jTextYMax.setText( "" + (int) gs.getYMax() );

		fCbYAutoType.setSelectedItem( gs.getYAxis().getAutoScaling() );
	}

	public String getYMaxStr()
	{
		return jTextYMax.getText();
	}

	public void setYMaxStr( String max )
	{
		jTextYMax.setText( max );
	}

	public YScaleType getYAuto()
	{
		return (YScaleType) fCbYAutoType.getSelectedItem();
	}

	/**
	 * Writes the scaling key every time, but the max only under manual scaling, so a max already
	 * on the element stays there for other modes. For MANUAL with 250 typed, it sets auto="manual"
	 * and max="250". A null element is returned as is.
	 */
	public SElement extract( SElement graphElement )
	{
		if (graphElement != null)
		{
			YScaleType form = getYAuto();

			graphElement.setAttribute( "auto", form.getKey() );

			if (YScaleType.MANUAL.equals( form ))
				graphElement.setAttribute( "max", getYMaxStr() );
		}

		return graphElement;
	}

	/**
	 * The Y controls apply only to histograms, and the max field and its label also need manual
	 * scaling. The combo is disabled for a square-root Y axis, so for a histogram with MANUAL
	 * scaling and square-root Y, the field stays editable while the combo is locked.
	 */
	public void adjust( DisplayType displayType, boolean isSquareRootY, GraphSpec fGraphSpec )
	{

		boolean yAxisEnable = displayType.isHistogram();
		boolean manualEnable = yAxisEnable;
		manualEnable &= YScaleType.MANUAL == fCbYAutoType.getSelectedItem();

		jTextYMax.setEnabled( yAxisEnable && manualEnable );
		fYAxisScaleLabel.setEnabled( yAxisEnable );
		fYAxisMaxLabel.setEnabled( yAxisEnable && manualEnable );
		fCbYAutoType.setEnabled( yAxisEnable && !isSquareRootY );
	}

	/**
	 * Each constant pairs a key stored in XML with a dictionary key for display; toString returns
	 * the localized text, which is what the combo shows.
	 */
	public enum YScaleType implements TextPresentable, FCMLable
	{
		AUTO( "auto", "yaxis.scaling.auto" ),
		MANUAL( "manual", "yaxis.scaling.manual" ),
		MODAL( "modal", "yaxis.scaling.modal" ),
		UNITAREA( "unitarea", "yaxis.scaling.unitarea" );

		private String fKey;
		private DictKey fPresentationKey;

		YScaleType( String key, String presentable )
		{
			fKey = key;
			fPresentationKey = new DictKey( presentable );
		}

		/**
		 * Exact, case-sensitive comparison with the stored key; a null string never matches.
		 */
		public boolean match( String versionString )
		{
			return fKey.equals( versionString );
		}

		public String getKey()
		{
			return fKey;
		}

		public String toString()
		{
			return getPresentationString();
		}

		/**
		 * Returns the constant whose key equals the string, else AUTO; for example, "modal" gives
		 * MODAL and "Modal" gives AUTO.
		 */
		public static YScaleType fromString( String axisString )
		{
			YScaleType[] values = YScaleType.values();
			for (YScaleType value : values)
			{
				if (value.match( axisString ))
					return value;
			}
			return AUTO;
		}

		public String toFCML()
		{
			return getKey();
		}

		public String getPresentationString()
		{
			return fPresentationKey.lookup();
		}

	}
}
