/*
 * Lays out the cell-cycle perspective as a navigation bar above an animated tabbed pane of
 * univariate, bivariate and multivariate EM views. addPanels always builds the univariate view and
 * builds the other two only when the controller reports multitab. The perspective listens to the
 * tab pane, so each tab switch stores the selected index in the node and calls becomeCurrent on
 * the newly shown view. getIndex is the one source for which view is active: it reports 0 before
 * the tab pane exists and clamps a negative selection to 0. The toolbar, graph, header, footer and
 * option panel hooks build nothing.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.view;

import com.obberex.image.transition.Transition2D;
import com.obberex.image.transition.vanilla.PushTransition2D;
import com.obberex.swing.TransitionTabbedPane;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCBivariateView;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCController;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCMultivariateView;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCTopPanel;
import com.zaldaza.fensaza.application.graphwindow.cellcycle.CCUnivariateView;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * The perspective for the cell cycle platform.<br>
 */
public class CCPerspective extends FJGraphPerspective implements ChangeListener {

	/**
	 * Looked up when the tabs are added in addPanels to give the tab titles.
	 */
	static DictKey UNIVARIATE = new DictKey("Univariate");
	static DictKey MULTIVARIATE = new DictKey("Multivariate EM");
	static DictKey BIVARIATE = new DictKey("Bivariate");

    /**
	 * The JPanel that displays the tabs of the Routine.
	 */
	private TransitionTabbedPane tabbedPane;

	/**
	 * The Univariate View
	 */
    private CCUnivariateView fUnivariate;
	/**
	 * The Bivariate panel
	 */
	private CCBivariateView fBivariatePanel;
	/**
	 * The multivariate panel
	 */
	private CCMultivariateView fMultivariateView;

    /**
     * @param gfc - The parent controller
     */
    public CCPerspective( CCController gfc ) {
		// The controller lands in the inherited fController, which the getters cast back to
		// CCController.
		super( gfc );
	}

	CCController getCCController() {
		return (CCController) fController;
	}

    /**
     * Do nothing.
     */
    public void makeGraph() {
    }

    /**
     * No toolbar.
     */
    public void makeToolbar() {
		// A null toolbar means the perspective shows none.
		fToolbar = null;
	}

    /**
     * The graph header is currently empty.
     */
    public void makeHeader() {
	}

    /**
     * The graph footer is currently empty.
     */
    public void makeFooter() {
	}

    /**
     * The optionPanel is currently empty.
     */
    public void makeOptionPanel() {
    }

	/**
	 * Update the active panel.
	 */
	public void stateChanged( ChangeEvent e ) {
		// The index is stored in the node before becomeCurrent, so the newly current view already
		// sees the updated index.
		getCCController().getCCNode().setPanelIndex(getIndex());
		CCTopPanel panel = getCurrentPanel();
		panel.becomeCurrent();
    }

	/**
	 * Null entries are skipped because the bivariate and multivariate views exist only in multitab
	 * mode.
	 */
	public void finalizePerspective() {
		for( CCTopPanel p : getTopPanels() ) {
			if(p!=null) p.finalizeView();
		}
	}

	public void install() {
		// Only the univariate tab recomputes its Y maximum on install.
		if (getIndex() == 0) {
			fUnivariate.getUnivarPanel().setYMax();
		}
	}

	@Override
	public CCController getController() {
		return (CCController) fController;
	}

	@Override
	protected void addPanels() {
		makeUnivarView();
		// Decides both which views are built and which tabs are added below.
		boolean fullController = getCCController().isMultitab();
		if( fullController ) {
			makeBivarView();
			makeMultivarView();
		}
		tabbedPane = new TransitionTabbedPane() {
			private static final long serialVersionUID = 1L;

			@Override
			protected Transition2D getTransition2D( int oldSelectedIndex, int currentSelectedIndex ) {
				// The push direction depends only on whether the move goes to a lower tab: moving
				// from tab 2 to tab 0 gives 1, moving from 0 to 1 gives 2.
				return new PushTransition2D( ( oldSelectedIndex > currentSelectedIndex ) ? 1 : 2 );
			}

		};
		tabbedPane.setTransitionDuration( .2f );

		// Registered before any tab is added, so selection changes caused by adding tabs also
		// reach stateChanged.
		tabbedPane.addChangeListener( this );
		tabbedPane.add( fUnivariate, UNIVARIATE.lookup() );
		if( fullController ) {
			tabbedPane.add( fBivariatePanel, BIVARIATE.lookup() );
			if( fMultivariateView != null ) {
				tabbedPane.add( fMultivariateView, MULTIVARIATE.lookup() );
			}
		}

		// lay vertical
		add( fNavBar );
		// Adding the nav bar first places it above the tabs.
		add( tabbedPane );
		// Run once after both children are in place.
		adjust();
	}
	
    public CCTopPanel[] getTopPanels() {
    	// Always three slots in tab order 0, 1, 2, with null for views that were not built.
    	return new CCTopPanel[]{fUnivariate, fBivariatePanel, fMultivariateView};
    }

    public CCTopPanel getTopPanel( int ndx ) {
		// Any index other than 1 or 2, including a negative one, falls back to the univariate
		// view.
		if( ndx == 2 )return fMultivariateView;
		if( ndx == 1 )return fBivariatePanel;
		return fUnivariate;
	}
 
    public CCUnivariateView getUnivariateView() {
    	return fUnivariate;
    }

	private CCUnivariateView makeUnivarView(){
		fUnivariate = new CCUnivariateView(getCCController());
		return fUnivariate;
	}

    public CCBivariateView getBivariateView(){
    	return fBivariatePanel;
    }
    
	private CCBivariateView makeBivarView(){
		fBivariatePanel = new CCBivariateView(this, getCCController());
		return fBivariatePanel;
	}

	public CCMultivariateView getMultivariateView(){
		return fMultivariateView;
	}
	private CCMultivariateView makeMultivarView() {
		fMultivariateView = new CCMultivariateView(this, getCCController());
		return fMultivariateView;
	}
	
	// A narrow bar with a notice and the previous and next buttons
	@Override
	public void makeNavBar(){
		// The previous and next buttons are bound to the controller's sibling-navigation actions.
		FJAction prev = getController().getMoveToSiblingPreviousAction();
		FJAction next = getController().getMoveToSiblingNextAction();
		FJCommandButton btn = new FJCommandButton(prev, CommandButtonDisplayState.SMALL);
		FJCommandButton btn1 = new FJCommandButton(next, CommandButtonDisplayState.SMALL);
		fNavBar = new FJPanel();
		FJLabel warning = new FJLabel( "The Cell Cycle platform is under renovation.  Contact us for the latest revision.", FontUtil.dlogBI11 );
		// The glue pushes the two buttons to the right edge, leaving the notice on the left.
		fNavBar.add( new HBox( warning, Box.createHorizontalGlue(), btn, btn1 ), Box.createRigidArea( BoxConstants.SPACE10 ) );
	}
	
	// return the GraphEnclosure residing in the active GraphPanel
	public GraphEnclosure getGraphEnclosure() {
		return getCurrentGraphPanel().getGraphEnclosure();
	}

	// return the AbstractGraphPanel in the active rep.
	public AbstractGraphContainer getCurrentGraphPanel() {
		// Returns null when there is no current panel, instead of failing on it.
		return (getCurrentPanel() == null) ? null : getCurrentPanel().getGraphPanel();
	}


	/**
	 * @return the active rep
	 */
	public CCTopPanel getCurrentPanel() {
		if(getIndex()<0){
			return fUnivariate;
		} else {
			// With a single tab the index stays 0, so only the univariate slot is reached; in
			// multitab mode each index maps to a built view.
			return (new CCTopPanel[] { fUnivariate, fBivariatePanel, fMultivariateView })[getIndex()];
		}
	}
	/**
	 * These three tests all read getIndex, so each reports false for its own view only when
	 * another tab is selected.
	 */
	public boolean is1D() {
		return getIndex()==0;
	}
	public boolean isBivar() {
		return getIndex()==1;
	}
	public boolean isEM() {
		return getIndex()==2;
	}

	public void setCurrentPanel(int ndx) {
		// Selecting a different tab fires stateChanged, which updates the node and the current
		// view.
		tabbedPane.setSelectedIndex(ndx);
	}

	public int getIndex() {
		// With no selection the pane reports -1, which becomes 0, so callers always get a valid
		// tab index.
		return tabbedPane==null? 0 : Math.max(0,tabbedPane.getSelectedIndex());
	}

}
