/*
 * Wraps a Cluster in JavaFX properties so that it can be shown and bound as one row in a view. The
 * constructor copies the cluster's index, derives id as index + 1, and chooses the label text and
 * parent name from the cluster's usePopName setting. The params, ratio and fmeasure lists start
 * empty and are filled by callers through the list getters; the indexed getters read them by
 * position. The Cluster is kept for later access through getCluster.
 */
package com.zaldaza.fensaza.application.clusterexplorer.model;

import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ClusterItem {
    private final ListProperty<Double> params = new SimpleListProperty<>();
    private final ListProperty<Double> ratio = new SimpleListProperty<>();
    private final ListProperty<Double> fmeasure = new SimpleListProperty<>();

    // cluster index
    private final IntegerProperty index = new SimpleIntegerProperty();

    // cluster id: with index 0 being set to 1 or row_index
    private final IntegerProperty id = new SimpleIntegerProperty();
    /**
     * Starts as the cluster index and is set again only through setValue.
     */
    private final DoubleProperty value = new SimpleDoubleProperty();
    private final DoubleProperty raw = new SimpleDoubleProperty();

    private final BooleanProperty useLabel = new SimpleBooleanProperty();

    private final BooleanProperty highLighted = new SimpleBooleanProperty();

    private final StringProperty label = new SimpleStringProperty();
    private final StringProperty parent = new SimpleStringProperty();

    private final SimpleObjectProperty<Cluster> cluster = new SimpleObjectProperty<>();

    private final BooleanProperty available = new SimpleBooleanProperty();

    /**
     * The label is the population name when usePopName is set, otherwise the cluster's numeric or
     * "Pop" label. The parent name is filled only when usePopName is set and a parent exists, and
     * is null otherwise.
     */
    public ClusterItem(Cluster cluster) {
        this.cluster.set(cluster);
        ratio.set(FXCollections.observableArrayList());
        params.set(FXCollections.observableArrayList());
        fmeasure.set(FXCollections.observableArrayList());
        index.set(cluster.getIndex());
        available.set(true);
        highLighted.set(false);
        setValue(cluster.getIndex());
        // Example: a cluster with index 0 gets id 1.
        setId(1 + cluster.getIndex());
        setUseLabel(cluster.isUsePopName());
        label.set(cluster.isUsePopName() ? cluster.getPopName() : cluster.getLabel());
        parent.set(cluster.isUsePopName() && Objects.nonNull(cluster.getParentName())
            ? cluster.getParentName()
            : null);
    }

    public boolean isHighLighted() {
        return highLighted.get();
    }

    public IntegerProperty indexProperty() {
        return index;
    }

    public IntegerProperty idProperty() {
        return id;
    }

    public DoubleProperty valueProperty() {
        return value;
    }

    public DoubleProperty rawProperty() {
        return raw;
    }

    public StringProperty labelProperty() {
        return label;
    }

    public StringProperty parentProperty() {
        return parent;
    }

    public BooleanProperty useLabelProperty() {
        return useLabel;
    }

    /**
     * A scoreIndex of 0 or less returns the cluster index instead of a list entry, so slot 0 of
     * params is never read here. Example: getValue(0) gives the index, and getValue(2) gives
     * params[2].
     */
    public final double getValue(int scoreIndex) {
        if (scoreIndex > 0) {
            return params.get().get(scoreIndex);
        } else {
            return index.get();
        }
    }

    /**
     * The list starts empty, so any index throws IndexOutOfBoundsException until callers have
     * filled it; the same applies to getFMeasure and getParam.
     */
    public final double getRatio(int scoreIndex) {
        return ratio.get().get(scoreIndex);
    }

    public final double getFMeasure(int scoreIndex) {
        return fmeasure.get().get(scoreIndex);
    }

    public final double getParam(int paramIndex) {
        return params.get().get(paramIndex);
    }

    public final void setValue(double value) {
        valueProperty().set(value);
    }

    public final double getRaw() {
        return rawProperty().get();
    }

    public final void setRaw(double value) {
        rawProperty().set(value);
    }

    public final int getIndex() {
        return indexProperty().get();
    }

    public final int getId() {
        return idProperty().get();
    }

    public final void setId(int value) {
        idProperty().set(value);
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

    public final String getParent() {
        return parentProperty().get();
    }

    public final void setUseLabel(boolean value) {
        useLabelProperty().set(value);
    }

    public final boolean getUseLabel() {
        return useLabelProperty().get();
    }

    public ObservableList<Double> getParams() {
        return params.get();
    }

    public ListProperty<Double> paramsProperty() {
        return params;
    }

    public ObservableList<Double> getRatio() {
        return ratio.get();
    }

    public ListProperty<Double> ratioProperty() {
        return ratio;
    }

    public ObservableList<Double> getFmeasure() {
        return fmeasure.get();
    }

    public ListProperty<Double> fmeasureProperty() {
        return fmeasure;
    }

    public boolean isAvailable() {
        return available.get();
    }

    /**
     * Starts true in the constructor; callers toggle it to include or exclude the row.
     */
    public void setAvailable(boolean visible) {
        this.available.set(visible);
    }
}
