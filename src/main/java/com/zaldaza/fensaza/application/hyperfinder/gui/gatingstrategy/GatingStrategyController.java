/*
 * Connects one gating strategy to a view; setUI must run before setCurrentGatingStrategy, which
 * hands the strategy to the view and redraws the view whenever the strategy reports a change.
 */
package com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy;

import com.zaldaza.fensaza.application.hyperfinder.algorithms.GatingStrategy;

import javax.swing.SwingUtilities;

public class GatingStrategyController {

    private GatingStrategyView view;

    private GatingStrategy gatingStrategy;

    public GatingStrategyView getView() {
        return view;
    }

    public void setUI(GatingStrategyView view) {
        this.view = view;
    }

    public GatingStrategy getGatingStrategy() {
        return gatingStrategy;
    }

    public void setCurrentGatingStrategy(GatingStrategy gs) {
        gatingStrategy = gs;
        view.setGatingStrategy(gs);
        view.updateGatingStrategy();

        // The redraw is queued with invokeLater so it runs on the Swing event thread whatever
        // thread reports the change; each call to this method adds another listener.
        gs.addChangeListener(e -> SwingUtilities.invokeLater(() -> view.updateGatingStrategy()));
    }

}
