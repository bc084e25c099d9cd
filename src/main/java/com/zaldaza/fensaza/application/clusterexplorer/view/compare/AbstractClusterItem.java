/*
 * Wraps a Cluster as JavaFX properties (index, value, label, parent label) for views to read or
 * bind to; subclasses add further columns. The properties are filled once in the constructor and
 * are not bound to the cluster, so later changes to the cluster are not reflected unless written
 * through the setters. toString reads the label straight from the cluster, so it can differ from
 * getLabel after setLabel.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.compare;

import com.zaldaza.fensaza.application.clusterexplorer.model.Cluster;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public abstract class AbstractClusterItem {
    private final IntegerProperty index = new SimpleIntegerProperty();
    private final DoubleProperty value = new SimpleDoubleProperty();
    private final StringProperty label = new SimpleStringProperty();
    private final StringProperty parentLabel = new SimpleStringProperty();
    private final SimpleObjectProperty<Cluster> cluster = new SimpleObjectProperty<>();

    /**
     * The cluster must be non-null; it is dereferenced at once.
     */
    public AbstractClusterItem(Cluster cluster) {
        this.cluster.set(cluster);
        index.set(cluster.getIndex());
        // Value starts as the cluster index; subclasses may overwrite it through valueProperty.
        value.set(cluster.getIndex());
        label.set(cluster.getLabel());
        parentLabel.set(cluster.getParentName());
    }

    public IntegerProperty indexProperty() {
        return index;
    }

    public DoubleProperty valueProperty() {
        return value;
    }

    public StringProperty labelProperty() {
        return label;
    }

    public StringProperty parentLabelProperty() {
        return parentLabel;
    }

    public final int getIndex() {
        return indexProperty().get();
    }

    public final Cluster getCluster() {
        return cluster.get();
    }

    public final void setLabel(String text) {
        labelProperty().set(text);
    }

    public final String getLabel() {
        return labelProperty().get();
    }

    public final String getParentLabel() {
        return parentLabelProperty().get();
    }

    @Override
    public final String toString() {
        return cluster.get().getLabel();
    }

}
