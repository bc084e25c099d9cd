/*
 * Extends the cluster row with three lists of doubles (params, ratio, fmeasure) and a raw value,
 * for comparison views. The lists start empty and are filled by callers through the list getters;
 * the indexed getters throw IndexOutOfBoundsException until the requested position exists.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.compare;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class CompareClusterItem extends AbstractClusterItem {
    private final ListProperty<Double> params = new SimpleListProperty<Double>();
    private final ListProperty<Double> ratio = new SimpleListProperty<Double>();
    private final ListProperty<Double> fmeasure = new SimpleListProperty<Double>();
    private final DoubleProperty raw = new SimpleDoubleProperty();

    public CompareClusterItem(Cluster cluster) {
        super(cluster);
        // A SimpleListProperty starts with a null list, so each is given an empty observable list
        // here before any getter runs.
        ratio.set(FXCollections.observableArrayList());
        params.set(FXCollections.observableArrayList());
        fmeasure.set(FXCollections.observableArrayList());
    }

    public DoubleProperty rawProperty() {
        return raw;
    }

    public final double getValue(final int index) {
        // Index 0 returns the cluster index rather than params[0]; getValue(2) returns params[2],
        // while 0 or any negative index returns getIndex().
        return index > 0 ? params.get().get(index) : getIndex();
    }

    public final double getRatio(final int index) {
        return ratio.get().get(index);
    }

    public final double getFMeasure(final int index) {
        return fmeasure.get().get(index);
    }

    public final double getParam(final int index) {
        return params.get().get(index);
    }

    /**
     * Writes the inherited value property, which getValue(int) does not read.
     */
    public final void setValue(double value) {
        valueProperty().set(value);
    }

    public final double getRaw() {
        return rawProperty().get();
    }

    public final void setRaw(double value) {
        rawProperty().set(value);
    }

    public ObservableList<Double> getParams() {
        return paramsProperty().get();
    }

    public ListProperty<Double> paramsProperty() {
        return params;
    }

    public ObservableList<Double> getRatio() {
        return ratioProperty().get();
    }

    public ListProperty<Double> ratioProperty() {
        return ratio;
    }

    public ObservableList<Double> getFmeasure() {
        return fmeasureProperty().get();
    }

    public ListProperty<Double> fmeasureProperty() {
        return fmeasure;
    }
}
