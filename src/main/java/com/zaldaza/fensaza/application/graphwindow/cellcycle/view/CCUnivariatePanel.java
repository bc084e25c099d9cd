package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.zaldaza.fensaza.application.graphwindow.GraphEditor;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CC1DModel;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCAxisComboBox;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCCompoundModel;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCHistogram;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCNode;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.UnivariateCCModel;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCActionManager;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.actions.CCCommand;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.FensaZaGraph;
import com.zaldaza.fensaza.charting.dialogs.YAxisPanel;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;

public class CCUnivariatePanel extends AbstractGraphContainer {
	private static final long serialVersionUID = 1L;

	/**
	 * Both check boxes are created in initComponents and are null before it runs; adjustButtons
	 * checks for that.
	 */
	FJCheckBox constrainCVs;
    FJCheckBox constrainRatio;

	public CCUnivariatePanel( CCController fc ) {
		super(fc, fc.getGraphEditor(0));
	}

	// no y axis combo box for the univariate histogram
	@Override
	public void makeYAxisComboBox() {
	}

	@Override
	public void initComponents( GraphSpec spec ) {
		super.initComponents( spec );

		FJAction cvAction = new FJAction(CCCommand.CONSTRAINCV, fController);
		FJAction ratioAction = new FJAction(CCCommand.CONSTRAINRATIO, fController);

		constrainCVs = new FJCheckBox(cvAction);
		constrainRatio = new FJCheckBox(ratioAction);

		// just pack the xAxis and the controller check boxes together:
		add( new HBox(false,true, Box.createHorizontalGlue(), getXAxisCombo(), Box.createRigidArea( BoxConstants.SPACE8 )
				, constrainCVs, constrainRatio ));
		// force the xParm to be the selected parm
		getXAxisCombo().setSelectedItem( new ParameterID(spec.getXAxisName()));
		getXAxisCombo().repaint();
		getXAxisCombo().setEnabled( true );
	}

	/**
	 * Called when the axis choice changes.
	 *
	 * @param axisName      the axis name
	 * @param axisTransform the new axis choice, a ParameterID
	 * @param forXAxis      true if the xAxis was the one whose action triggered the event, else yAxis.
	 */
	@Override
	public void doAxisChanged( String axisName, Object axisTransform, boolean forXAxis ) {
		Sample current = getPopNode().getSample();
		if( current == null )return;

		GParameter currentXAxisName = getController().getGraphSpec().getParm( current, forXAxis );
		if( currentXAxisName != null ) {
			// When the chosen parameter equals the current one, nothing is reset.
			if( currentXAxisName.getIdentifier().equals( axisTransform ) ) {
				return;// no change in the axis choice.
			}
		}

		// now we set the new value into the sample so that modifiers are up to date
        // the choice is a ParameterID!
		current.setDNAMarker( (ParameterID) axisTransform );
        getCCController().resetHistogram();
	   super.doAxisChanged( axisName, axisTransform, forXAxis );
	   graphResized();
	}

	/**
	* Set the graph maximum to the peak of the smoothed histogram, ignoring the outer buckets.
	*/
	public void setYMax(){
		if(!getCCController().is1D()) return;
		if(getGraphEnclosure() == null) return;
		CCCompoundModel ccsm = getCCController().getModel();
		if(ccsm == null) return;	
		UnivariateCCModel cc1 = ccsm.getUnivariate();
		if(cc1 == null) return;
				
		CCHistogram hist = cc1.getCCHistogram();
			
		if(hist == null) return;
		if(!hist.isSmoothed())
			hist.smooth();
		// Skips 40 buckets at each end, so edge pile-ups do not set the maximum; with 256 buckets
		// the peak is taken from 40 to 216.
		int lft = 40;
		int rt = hist.getNBuckets()-lft;
		double max = hist.peakMaxInRange(lft,rt);
		getGraphEnclosure().setMax((int) Math.round( max ));
	}
	public CCNode getCCNode() {
		return getCCController().getCCNode();
	}

	public CCController getCCController() {
		return (CCController) getController();
	}

    @Override
    public boolean canPrepareUndo( String xml ) {
		return false;
	}

    @Override
    public boolean constrainTranslate() {
		return false;
	}
	public Tool getDefaultTool() {
		return Tool.RANGE;
	}

	public void graphResized() {
		if( getCCController().getIndex() != 0 )return;
		// An empty previous size makes the superclass treat the graph as resized.
		fPrevDim = new Dimension();	//force fensaza update
		super.graphResized();
		inval();
	}

	@Override
	public void makeXAxisComboBox() {
		String axisName = getCCController().getGraphSpec(0) == null ? null : getCCController().getGraphSpec(0).getXAxisName();
		xAxisCB = new CCAxisComboBox(this);
		xAxisCB.setSelectedItem( new ParameterID( axisName) );
		FJPanel ap = new FJPanel();
		ap.setOpaque( false );
		ap.setLayout( new BoxLayout( ap, BoxLayout.X_AXIS ) );
		ap.add( Box.createHorizontalGlue() );
		ap.add( xAxisCB );
		ap.add( Box.createHorizontalGlue() );
		// Disabled here; initComponents enables it after the initial selection is made.
		xAxisCB.setEnabled( false );
	}

	// Setup the FigGraph. Then reset the values to the CCC overrides.
	public void setupGraphSpec() {
		super.setupGraphSpec();
		//on activation make sure it has a sane axis choice
		CCController fc = getCCController();
		Histogram hist = fc.getHistogram();
		GraphSpec fg = fc.getGraphSpec(0);
		Sample sample = fc.getSample();
		if( fg == null || sample == null ) {
			return;
		}

		fg.setType( DisplayType.Histogram );
		fg.setSmoothing( 13 );

		// When the sample lacks the stored x parameter, the first cell-cycle-named parameter is
		// used; if there is none, the name is left as it is.
		if( sample.getParameter( fg.getXAxisName() ) == null ) {
			List candidates = fc.getSample().getParametersWithCellCycleNames();
			GParameter param = (candidates.size() > 0) ? (GParameter) candidates.get( 0 ) : null;

			if( param != null ) {
				fg.setXAxisName( param.getName() );
				fg.setXLabel( param.getStain() );
			}
		}

		fg.setYAxisName( null );
		fg.setYLabel( null );

		fg.getYAxis().setTransform( null );

		// Without a histogram the vertical range defaults to 0 to 100.
		Range ran = (hist == null) ? new Range( 0.0, 100.0 ) : hist.getVerticalRange();
		fg.getYAxis().setRange( ran );
		fg.getYAxis().setAutoScaling( YAxisPanel.YScaleType.AUTO );
	}

	//****************************************************************************
	//* We override the scaleFigGraph method to scale the background figs
	//* to the graph size and the histogram peak.
	//****************************************************************************
	@Override
	public void scaleFigGraph( boolean offsetXandY ) {

		FensaZaGraph fGraph = getFensaZaGraph();
		if( fGraph == null ) {
			return;
		} //No canvas yet

		// An offset of -2 trims two pixels from each dimension when offsetting is off.
		int offset = offsetXandY ? 0 : -2;

		Dimension dim = fGraph.getSize();
		double scaleX = ( offset + dim.width ) / getHorizontalGraphScaleLogical();
		// setYMax runs first so that the peak used for the y scale is current.
		setYMax();
		if( getGraphEnclosure() == null ) {
			return;
		}
		double peak = getGraphEnclosure().getMax();
		double scaleY = ( offset + dim.height ) / peak;

		for( Fig fig : getController().getBackgroundFigs() ) {
			fig.setScale( scaleX, scaleY, false );
		}
	}

	/**
	 * Rebuild the foreground figs from the fig factory.
	 */
	public void makeForegroundFigList() {
		CCController ivcr = getCCController();
		GraphEditor fGS = ivcr.getGraphEditor(0);
		CoordinateTransformer fGC = ivcr.getCoordinateTransformer(0);

		fGS.getFigLayer().clear( );
		if( fGC == null )return;
		if( fGC.getFrameDimension() == null )return;
		// The figs are cleared first, so an unsized frame leaves the layer empty.
		if( fGC.getFrameDimension().width == 0 || fGC.getFrameDimension().height == 0 )return;

		fGS.addFigs( getCCNode().getFigFactory().makeFigs( fGC, fGS ), false );
	}

    /**
     * Adjust the actions and fill the constraint check boxes from the model.
     */
    public void adjustButtons() {
		CCController ctlr = getCCController();
		if( ctlr == null || !ctlr.is1D()) {
			return;
		}
		CCNode ccn = ctlr.getCCNode();
		CCActionManager acm = ctlr.getActionManager();
		if( acm != null )acm.adjust( ccn );
		CC1DModel uvn = ctlr.getUnivariateModel();
		// Assumes the univariate model is not null whenever the controller is in 1D mode.
		boolean constrainCV = uvn.getConstrainCV();
        boolean constrainRatio = uvn.getConstrainRatio();

        //Fill this state from the model into checkboxes
        if (constrainCVs != null)
            constrainCVs.setSelected(constrainCV);
        if (this.constrainRatio != null)
            this.constrainRatio.setSelected(constrainRatio);
	}
}
