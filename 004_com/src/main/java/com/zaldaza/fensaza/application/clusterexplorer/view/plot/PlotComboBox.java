/*
 * A ComboBox that can center its shown value. A boolean property swaps the button cell between a
 * custom centered cell and the cell that was present when the property was created. Only the list
 * constructor adds the plot-combo-box style class.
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

        // This is captured during field setup, before either constructor body runs. Turning
        // centering off restores this cell.
        private final ListCell<T> buttonCell = getButtonCell();

        @Override
        protected void invalidated() {
            if (get()) {
                setButtonCell(new ListCell<T>() {
                    @Override
                    public void updateItem(T item, boolean empty) {
                        super.updateItem(item, empty);
                        // For null items, including empty cells, the cell stays as
                        // super.updateItem left it.
                        if (Objects.nonNull(item)) {
                            setText(item.toString());
                            setAlignment(Pos.BASELINE_CENTER);

                            Insets padding = getPadding();
                            // Top and bottom padding are kept, but left and right padding are set
                            // to zero so the centered text is not shifted sideways.
                            setPadding(new Insets(padding.getTop(), 0, padding.getBottom(), 0));
                        }
                    }
                });
            } else {
                setButtonCell(buttonCell);
            }
        }
    };

    /**
     * Unlike the list constructor, this one adds no style class.
     */
    public PlotComboBox() {
    }

    public PlotComboBox(ObservableList<T> list) {
        super(list);
        getStyleClass().add(PLOT_COMBO_BOX);
    }

    public BooleanProperty centeredProperty() {
        return centered;
    }

    public final boolean isCentered() {
        return centeredProperty().get();
    }

    public final void setCentered(boolean centered) {
        centeredProperty().set(centered);
    }
}
