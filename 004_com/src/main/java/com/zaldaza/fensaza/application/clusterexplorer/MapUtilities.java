/*
 * Builds display descriptors for the data parameters. Each ParameterAxis pairs a parameter index
 * with its transform, its full name and a short marker name, and getItemList keeps one per
 * parameter in an observable list.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.core.Transform;

import java.util.Objects;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class MapUtilities {
  protected final DisplayEngine displayEngine;
  private ObservableList<ParameterAxis> itemList;

  public MapUtilities(DisplayEngine displayEngine) {
    this.displayEngine = displayEngine;
  }

  /**
   * Built on the first call and reused afterwards, so later changes to the parameter names are not
   * reflected.
   */
  public ObservableList<ParameterAxis> getItemList() {
    if (Objects.isNull(itemList)) {
      ObservableList<ParameterAxis> parameterAxisObservableList = FXCollections.observableArrayList();
      for (int param = 0; param < displayEngine.getParameterNames().size(); param++) {
        parameterAxisObservableList.add(getParameterAxis(param));
      }
      itemList = parameterAxisObservableList;
    }
    return itemList;
  }

  public ParameterAxis getParameterAxis(int p) {
    String name = displayEngine.getParameterName(p);
    // Takes the text after the first '::' ('FL1-A :: CD3' gives 'CD3'), or the whole trimmed name
    // when there is no '::'.
    String shortMarker = name.contains("::") ? name.split("::")[1].trim() : name.split("::")[0].trim();
    if (shortMarker.length() > 32) shortMarker = Utilities.shorten(shortMarker);
    return new ParameterAxis(p, displayEngine.getParameterTransform(p), name, shortMarker);
  }

  public static class ParameterAxis {
    private final int param;
    private final String shortName;
    private final String longName;
    private final Transform transform;

    public ParameterAxis(int param, Transform transform, String longName, String shortName) {
      this.param = param;
      this.transform = transform;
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
      // Equal to another axis or to an Integer with the same parameter index, so comparing an axis
      // with a bare index works.
      if (obj instanceof ParameterAxis)
        return this.param == ((ParameterAxis) obj).param;
      if (obj instanceof Integer)
        return this.param == (Integer) obj;
      return super.equals(obj);
    }

    @Override
    public String toString() {
      // The short name is what list controls display.
      return shortName;
    }

  }
}
