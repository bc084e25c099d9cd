/*
 * A ComboBox whose centered property swaps the button cell. When true, it installs a cell that
 * centers the item text and removes left and right padding. When false, it restores the button
 * cell captured when the property was built. Only the constructor that takes items adds the
 * plot-combo-box style class.
 */
package com.zaldaza.fensaza.application.clusterexplorer.view.plot;

import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;

public class PlotComboBox<T> extends ComboBox<T> {
    protected static final String PLOT_COMBO_BOX = "plot-combo-box";
    protected static final String CENTERED = "centered";
    private final BooleanProperty centered = new SimpleBooleanProperty(this, CENTERED, false) {
        // Captured while fields initialize, before either constructor body runs; setting centered
        // back to false puts this cell back.
        private final ListCell<T> buttonCell = getButtonCell();

        @Override
        protected void invalidated() {
            if (get()) {
                setButtonCell(new ListCell<T>() {
                    @Override
                    public void updateItem(T item, boolean empty) {
                        super.updateItem(item, empty);
                        // Empty or null items clear the text, with no padding change.
                        if (Objects.nonNull(item)) {
                            setText(item.toString());
                            setAlignment(Pos.BASELINE_CENTER);
                            Insets old = getPadding();
                            // Keeps the old top and bottom padding but zeroes left and right, so
                            // the text centers on the full cell width.
                            Insets in = new Insets(old.getTop(), 0, old.getBottom(), 0);
                            setPadding(in);

                        } else {
                            setText(null);
                        }
                    }
                });
            } else {
                setButtonCell(buttonCell);
            }
        }
    };

    /**
     * Unlike the items constructor, this one adds no style class.
     */
    public PlotComboBox() {

    }

    public PlotComboBox(ObservableList<T> items) {
        super(items);
        getStyleClass().add(PLOT_COMBO_BOX);
    }

    public BooleanProperty centeredProperty() {
        return centered;
    }

    public final boolean isCentered() {
        return centeredProperty().get();
    }

    public final void setCentered(boolean value) {
        centeredProperty().set(value);
    }
}
