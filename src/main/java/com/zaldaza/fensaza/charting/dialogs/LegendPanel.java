/*
 * Settings panel for a chart legend that reuses StatTableSettingsPanel and adds a show-legend
 * check box to its header. extract wraps the base panel's result in a LegendModel and records the
 * check box state. install goes the other way, either from a LegendModel or from the Legend child
 * of an XML element.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.fensaza.application.leditor.dialog.StatTableSettingsPanel;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.charting.legend.LegendModel;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import javax.swing.Box;
import javax.swing.JComponent;

public class LegendPanel extends StatTableSettingsPanel
{
	private static final long serialVersionUID = 1L;

	private static final DictKey ShowLegend = new DictKey( "le.legend.panel.showlegend" );

	/**
	 * Created in makeHeader, so install and extract both rely on the header having been built.
	 */
	FJCheckBox uiShowLegend;

	FigChartBox fParent;

	public LegendPanel( FigChartBox parent )
	{
		super( parent.getParentEditor().getWorkspace(), false );

		fParent = parent;

		// The chart's legend acts as the handler for creating presets.
		setPresetCreationHandler( parent.getLEChart().getLegend() );

	}

	@Override
	protected JComponent makeHeader()
	{
		uiShowLegend = GuiFactory.makeCheckBox( ShowLegend );

		return SwingUtil.hbox( Box.createHorizontalGlue(), uiShowLegend );
	}

	/**
	 * Builds the model from the current controls and lets the model write itself under parent for
	 * the given controller.
	 */
	public void extract( LEChartController controller, SElement parent )
	{
		LegendModel model = extract();
		model.extract( controller, parent );
	}

	@Override
	public LegendModel extract()
	{
		LegendModel model = new LegendModel( super.extract() );

		model.setVisible( uiShowLegend.isSelected() );

		return model;
	}

	public void install( SElement parent )
	{

		SElement legendElement = parent.getChild( "Legend" );
		install( new LegendModel( legendElement, fParent.getController() ) );

	}

	public void install( LegendModel model )
	{
		super.install( model );
		uiShowLegend.setSelected( model.isVisible() );
	}

}
