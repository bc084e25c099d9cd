package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.core.Transform;

import java.util.Objects;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Builds the parameter wrappers used to pick and label axes.
 */
public class MapUtilities {

    protected final DisplayEngine displayEngine;
    private ObservableList<ParameterAxis> itemList;

    public MapUtilities(DisplayEngine displayEngine) {
        this.displayEngine = displayEngine;
    }

    /**
     * @return a list of all the parameters associating with the number, short name, (long name)
     */
    public ObservableList<ParameterAxis> getItemList() {
        // Built once on first call. Later changes to the parameter names are not reflected.
        if (Objects.isNull(itemList)) {
            ObservableList<ParameterAxis> itemList = FXCollections.observableArrayList();
            for (int i = 0; i < displayEngine.getParameterNames().size(); i++) {
                itemList.add(getParameterAxis(i));
            }
            this.itemList = itemList;
        }
        return itemList;
    }

    /**
     * @param index The channel index
     * @return The wrapper class for a channel which corresponding transform and channel name for a specific index
     */
    public ParameterAxis getParameterAxis(int index) {
        String longName = displayEngine.getParameterName(index);
        String shortName;
        // "A :: B" gives "B". Only the second part is kept, so "A::B::C" also gives "B". Names
        // without "::" are just trimmed.
        shortName = (longName.contains("::")) ? longName.split("::")[1].trim() : longName.split("::")[0].trim();
        // Shorten names longer than 32 characters
        if (shortName.length() > 32) {
            shortName = Utilities.shorten(shortName);
        }
        return new ParameterAxis(index, displayEngine.getParameterTransform(index),
                longName, shortName);
    }


    /**
     * An object wrapping a parameter including associated transform and name. For displaying the ParameterAxis object {@link #shortName} is used.
     */
    public static class ParameterAxis {
        private final int param;
        private final String shortName;
        private final String longName;
        private final Transform transform;

        public ParameterAxis(int index, Transform t, String longName, String shortName) {
            this.param = index;
            this.transform = t;
            this.longName = longName;
            this.shortName = shortName;
        }

        public Transform getTransform() {
            return transform;
        }

        public String getShortName() {
            return shortName;
        }

        public String getLongName() {
            return longName;
        }

        public int getParam() {
            return param;
        }


        @Override
        public boolean equals(Object obj) {
            // Equality is by parameter index only. An Integer with the same value also compares
            // equal from this side.
            if (obj instanceof ParameterAxis) return param == ((ParameterAxis) obj).param;
            else if (obj instanceof Integer) return param == (int) obj;
            else return super.equals(obj);
        }

        @Override
        public String toString() {
            // Display controls show the short name.
            return shortName;
        }
    }
}
