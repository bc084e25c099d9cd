/*
 * Immutable holder that pairs a name with two int values, param and indexParam; toString returns
 * only the name, so any text rendering shows just that.
 */
package com.zaldaza.fensaza.application.clusterexplorer;

public class MarkerTile {
  private final String name;
  private final int param;
  private final int indexParam;

  public MarkerTile(int param, int indexParam, String name) {
    this.param = param;
    this.indexParam = indexParam;
    this.name = name;
  }

  public int getIndexParam() {
    return indexParam;
  }

  public int getParam() {
    return param;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
