/*
 * Builds a dialog that edits the heat map spec of a FigHeatMapTable through three tabs: gene sets
 * and genes, populations, and color scheme. The constructor reads the table's spec to preselect
 * each tab. apply writes the tabs back into that same spec object and then asks the table to
 * regenerate its heat map, and okay runs apply before disposing the dialog. The last selected tab
 * index is kept in a static field, so the next dialog opened returns to that tab. The tab panels
 * are built once in the constructor and must exist before adjust or apply runs.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.obberex.image.transition.Transition2D;
import com.obberex.image.transition.vanilla.PushTransition2D;
import com.obberex.swing.TransitionTabbedPane;
import com.fensaza.lib.parameters.HeatMapColorUtil;
import com.fensaza.lib.parameters.ParameterSelectionPanel;
import com.fensaza.lib.parameters.ParameterSetInterface;
import com.fensaza.lib.parameters.ParameterSetMgrInterface;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.dialog.HeatMapPopulationsPanel;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.presentation.FigHeatMapTable;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJRadioButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FigHeatMapTableInfo extends FJDialog
{

	private ParameterSetMgrInterface fParameterSetMgr;

	private TransitionTabbedPane fTabbedPanel;
	private ParameterSelectionPanel jPanelParameters;
	private HeatMapPopulationsPanel jPanelPopulations;
	private FJPanel jPanelColors;
	private FJButtonGroup fColorButtonGroup;
	private FJLabel fSampleLabel;
	private FJLabel fPopLabel;

	private final int HEIGHT = 570;
	/**
	 * Package-visible, and also sets the width of the sample and path labels.
	 */
	static final int WIDTH = 375;

	protected FigHeatMapTable fParentFigHeatMapTable;

	/**
	 * Shared by all instances: apply stores the selected tab and the constructor restores it, so
	 * the stored index must stay below the tab count of three.
	 */
	public static int sCurrentPanelIndex = 0;

	public FigHeatMapTableInfo( JFrame frame, FigHeatMapTable fc, ParameterSetMgrInterface parameterSetMgr )
	{
		super( frame, true );

		fParentFigHeatMapTable = fc;

		fParameterSetMgr = parameterSetMgr;

		setSize( WIDTH, HEIGHT );
		try
		{
			Container pane = getContentPane();
			pane.setLayout( new BorderLayout() );

			setTitle( "Heat Map Configuration" );
			setResizable( false );

			PopNode popNode = fParentFigHeatMapTable.getPopNode();
			// Sample name and analysis path stay empty when the table has no population node or
			// the node has no sample.
			String sampleName = "";
			String fullPath = "";
			if (popNode != null && popNode.getSample() != null)
			{
				sampleName = popNode.getSample().getName();
				fullPath = popNode.getAnalysisPathString();
			}

			JPanel namePanel = new JPanel();
			namePanel.setBorder( BorderFactory.createEmptyBorder( 0, 10, 0, 10 ) );

			fSampleLabel = new FJLabel( sampleName );
			fSampleLabel.setFont( new Font( "SansSerif", Font.PLAIN, 10 ) );
			GuiFactory.setSizes( fSampleLabel, new Dimension( WIDTH, 15 ) );
			fPopLabel = new FJLabel( " " + fullPath );
			fPopLabel.setFont( new Font( "SansSerif", Font.PLAIN, 10 ) );
			GuiFactory.setSizes( fPopLabel, new Dimension( WIDTH, 15 ) );
			namePanel.add( fSampleLabel );
			namePanel.add( fPopLabel );

			pane.add( namePanel, BorderLayout.NORTH );

			fTabbedPanel = buildTabbedPane();
			pane.add( fTabbedPanel, "Center" );

			JPanel buttonRow = makeButtonRow();
			buttonRow.setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10 ) );

			pane.add( buttonRow, BorderLayout.SOUTH );

			// The stored index is applied only when at least one tab was built.
			if (fTabbedPanel.getTabCount() > 0)
				fTabbedPanel.setSelectedIndex( sCurrentPanelIndex );

		}
		catch (Exception e)
		{
			// Any failure while building leaves a partly filled dialog; it is reported by sound
			// and stack trace rather than thrown to the caller.
			SoundUtil.failure();
			e.printStackTrace();
		}

	}

	/**
	 * Creates the tab pane, stores it in fTabbedPanel itself and returns it; the tab order is Gene
	 * Sets, Populations, Colors, and sCurrentPanelIndex depends on that order.
	 */
	private TransitionTabbedPane buildTabbedPane()
	{
		fTabbedPanel = new TransitionTabbedPane()
		{
			private static final long serialVersionUID = 1L;

			protected Transition2D getTransition2D( int idxOld, int idxNew )
			{
				// push direction depends on whether the new tab lies after the old one
				return new PushTransition2D( idxOld < idxNew ? 1 : 2 );
			}
		};
		fTabbedPanel.setTransitionDuration( .2f );
		fTabbedPanel
				.setBorder( BorderFactory.createMatteBorder( 1, 1, 2, 2, new Color( 0xFF, 0xFF, 0xEB ) ) );

		boolean showHierarchy = true;
		boolean showAllInset = true;
		boolean showChecks = false;
		boolean showDescriptions = true;
		jPanelParameters = new ParameterSelectionPanel( fParameterSetMgr,
				ParameterSelectionPanel.eParameterSelectionMode.WithSetsAndParameters, showHierarchy, showAllInset, showChecks,
				showDescriptions );
		jPanelParameters.setParameterSetPanelName( "Gene Sets" );
		jPanelParameters.setParameterPanelName( "Genes" );

		fTabbedPanel.add( jPanelParameters, "Gene Sets" );

		List< ParameterSetInterface > psis = new ArrayList< ParameterSetInterface >();
		// Set names stored in the spec are resolved through the manager; names the manager does
		// not know are dropped rather than preselected.
		for (String setName : fParentFigHeatMapTable.getHeatMapSpec().getParameterSets())
		{
			ParameterSetInterface psi = fParameterSetMgr.getParameterSet( setName );
			if (psi != null)
				psis.add( psi );
		}
		jPanelParameters.setSelectedParameterSets( psis );
		jPanelParameters.setSelectedParameters( fParentFigHeatMapTable.getHeatMapSpec().getParameters() );

		jPanelPopulations = new HeatMapPopulationsPanel( fParentFigHeatMapTable.getWorkspace(), fParentFigHeatMapTable
				.getHeatMapSpec() );
		fTabbedPanel.add( jPanelPopulations, "Populations" );

		jPanelColors = makeColorsPanel();
		fTabbedPanel.add( jPanelColors, "Colors" );
		return fTabbedPanel;
	}

	/**
	 * Builds one radio button with a gradient swatch for each named scheme from HeatMapColorUtil,
	 * all in one button group. It preselects the button whose name equals the spec's current
	 * scheme; if none matches, no button is selected and apply keeps the spec's scheme.
	 */
	private FJPanel makeColorsPanel()
	{
		FJPanel panel = new FJPanel();

		VBox vbox = new VBox();
		fColorButtonGroup = new FJButtonGroup();
		final int STEP_WIDTH = 240;
		final int HEIGHT = 20;
		for (String colorName : HeatMapColorUtil.getInstance().getHeatMapColors())
		{
			FJRadioButton button = new FJRadioButton( new FJAction( colorName, null ) );
			fColorButtonGroup.add( button );
			FJLabel label = new FJLabel();
			BufferedImage bi = new BufferedImage( STEP_WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB );
			Graphics g = bi.getGraphics();
			int xPos = 0;
			List< Color > colors = HeatMapColorUtil.getInstance().getHeatMapColors( colorName );
			// Each color gets an equal-width strip of the 240-pixel swatch, rounded down and at
			// least 1 pixel: 4 colors give 60-pixel strips, and 7 give 34-pixel strips, leaving 2
			// white pixels at the right. An empty list leaves the swatch white.
			int step = Math.max( (int) (((float) STEP_WIDTH) / colors.size()), 1 );
			// Always 20 here, since the local HEIGHT is 20, so the strips fill the full swatch
			// height.
			int stepHeight = Math.max( HEIGHT, 10 );
			g.setColor( Color.white );
			g.fillRect( 0, 0, STEP_WIDTH, HEIGHT );
			for (Color color : colors)
			{
				g.setColor( color );
				g.fillRect( xPos, 0, step, stepHeight );
				xPos += step;
			}
			label.setIcon( new ImageIcon( bi ) );
			vbox.add( new VBox( button, label ) );
			if (colorName.equals( fParentFigHeatMapTable.getHeatMapSpec().getHeatMapColors() ))
			{
				button.setSelected( true );
			}
		}
		
		panel.add( new HBox( Box.createHorizontalGlue(), vbox, Box.createHorizontalGlue() ));
		return panel;
	}

	/**
	 * Help, Apply, OK and Cancel share one listener, which reacts only to the OK and Apply
	 * commands; apply receives closing=false from here, while okay passes true.
	 */
	private JPanel makeButtonRow()
	{
		ActionListener dlgListener = new ActionListener()
		{

			public void actionPerformed( ActionEvent evt )
			{
				if (LECommand.OK.match( evt.getActionCommand() ))
				{
					okay( evt );
				}
				else if (LECommand.APPLY.match( evt.getActionCommand() ))
				{
					apply( evt, false );
				}

			}
		};

		FJAction helpAction = new FJAction( LECommand.HELP, dlgListener );
		FJAction applyAction = new FJAction( LECommand.APPLY, dlgListener );
		FJAction okayAction = new FJAction( LECommand.OK, dlgListener );
		FJAction cancelAction = new FJAction( LECommand.CANCEL, dlgListener );

		return GuiFactory.makeStd4Footer( new FJAction[]
		{ helpAction, applyAction, okayAction, cancelAction } );
	}

	/**
	 * Forwards to each tab panel; the parameter and population panels are used unguarded, so this
	 * relies on the constructor having built them.
	 */
	public void adjust()
	{

		jPanelParameters.adjust();
		jPanelPopulations.adjust();
		if (jPanelColors != null)
			jPanelColors.adjust();

	}

	/**
	 * Copies the selected tab index, the chosen gene sets (by name), the chosen genes and the
	 * color scheme into the spec through init, then sets the extracted populations. The heat map
	 * is regenerated only after that, so it sees all the updated values.
	 */
	protected void apply( ActionEvent evt, boolean closing )
	{
		sCurrentPanelIndex = fTabbedPanel.getSelectedIndex();

		List< String > setNames = new ArrayList< String >();
		for (ParameterSetInterface it : jPanelParameters.getParameterSetSelection())
		{
			setNames.add( it.getName() );
		}
		// With no scheme selected the spec keeps its own scheme; a null action command falls back
		// to the default scheme name.
		String colorName = fColorButtonGroup.getSelection() == null
				? fParentFigHeatMapTable.getHeatMapSpec().getHeatMapColors()
				: fColorButtonGroup.getSelection().getActionCommand();
		if (colorName == null)
			colorName = "Default (blue,green,yellow,red)";
		fParentFigHeatMapTable.getHeatMapSpec().init( setNames, jPanelParameters.getParameterSelection(),
				colorName );

		fParentFigHeatMapTable.getHeatMapSpec().setPopulations( jPanelPopulations.extract() );

		fParentFigHeatMapTable.regenerateHeatMap();

	}

	/**
	 * Applies before disposing, so the heat map is regenerated even though the dialog closes.
	 */
	protected void okay( ActionEvent evt )
	{
		apply( evt, true );
		dispose();
	}

}
