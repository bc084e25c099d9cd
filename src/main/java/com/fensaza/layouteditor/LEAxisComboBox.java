/*
 * A button that, when clicked while enabled, opens a popup of check-box items. The items list the
 * sample's population paths, then its derived observations, then a Histogram entry on the Y axis
 * only. Each item is built with this button as its listener, so choosing one reaches doMenuChange.
 * That method passes the item's text to the parent panel as the new X or Y axis.
 */
package com.fensaza.layouteditor;

import com.zaldaza.fensaza.charting.dialogs.GraphSpecPanel;
import com.zaldaza.fensaza.core.DerivedObservation;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.menu.FJCheckBoxMenuItem;
import com.zaldaza.lib.gui.panels.FJPopupMenu;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class LEAxisComboBox extends FJButton implements ActionListener {

    /**
     * True means the X axis: choices go to setXAxis and the popup leaves out Histogram. False
     * sends choices to setYAxis and keeps Histogram.
     */
    private boolean mAxis;
    private GraphSpecPanel mParent;

    public LEAxisComboBox(boolean axis, GraphSpecPanel parent) {
        mAxis = axis;
        mParent = parent;
        createAction();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        doMenuChange(e);

    }

    private void createAction() {

        // Button clicks open the popup through this separate listener, while actionPerformed
        // handles the menu items' events.
        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Point where = new Point();
                where.setLocation(getLocationOnScreen().getX(), getLocationOnScreen().getY());

                // getThis supplies the button itself, because inside this anonymous listener this
                // refers to the listener.
                doPopup(getThis(), e);

            }

        });
    }

    public FJButton getThis() {
        return this;
    }

    protected void doMenuChange(ActionEvent e) {
        e.getSource();

        // Only check-box menu items carry an axis choice, so events from any other source are
        // ignored.
        if (!(e.getSource() instanceof FJCheckBoxMenuItem)) {
            return;
        }

        FJCheckBoxMenuItem mi = (FJCheckBoxMenuItem) e.getSource();

        if (mAxis){
			// The item text is a population path, a derived observation name or "Histogram",
			// passed on unchanged.
			mParent.setXAxis(mi.getText());
        }else {
			mParent.setYAxis(mi.getText());
		}
        
    }
    
    public boolean isXAxis(){
    	return mAxis;
    }

    private void doPopup(Component owner, ActionEvent e) {
        Point where = getThis().getLocation();
        // A disabled button returns here, before any popup is built.
        if (!isEnabled()) {
            return;
        }
        FJPopupMenu popup = buildPopulationPopup(e, mAxis);
        popup.show(owner, where.x, where.y);
    }

    private FJCheckBoxMenuItem makeMenuItem(String name) {
        FJCheckBoxMenuItem item = new FJCheckBoxMenuItem(name, this);
        return item;

    }

    /**
     * Callers pass mAxis as hideHisto, so the X axis gets no Histogram item.
     */
    protected FJPopupMenu buildPopulationPopup(ActionEvent event, boolean hideHisto) {
        FJPopupMenu pm = new FJPopupMenu();
        pm.setLightWeightPopupEnabled(true);
        pm.setInvoker(this);

        List<String> params = new ArrayList<String>();
        // collectAllPopulationPaths fills the given list, which then supplies the first group of
        // items.
        mParent.getChartBox().getController().getSample().getSampleNode().collectAllPopulationPaths(params);

        for (String pop : params) {
            pm.add(makeMenuItem(pop));
        }

        // This separator is added even when the sample has no derived observations.
        pm.addSeparator();

        // add derived params
        for (DerivedObservation dparam : mParent.getChartBox().getController().getSample().getDerivedObservations()) {
            pm.add(makeMenuItem(dparam.getName()));
        }

        if (!hideHisto) {
            pm.addSeparator();

            pm.add(makeMenuItem("Histogram"));
        }

        return pm;
    }
}
