/*
 * Draws one cluster of a cluster-node graph as a group of two figures: a filled circle sized by
 * the cluster's count relative to the node's largest cluster count, and a borderless text label
 * with the cluster's name. The constructor reads the editor and zoom factor from the controller,
 * computes a base size, then adds the circle and then the label. Circle colors come from the
 * node's statistic map through the controller. Every circle built here raises the node's shared
 * max-diameter value when larger, so that value is a running maximum over all vertices of the
 * node.
 */
package com.zaldaza.fensaza.application.graphwindow.ClusterNode.layout;

import com.zaldaza.fensaza.application.graphwindow.ClusterNode.ClusterNodeController;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.core.nodes.StatisticNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigCircle;
import com.zaldaza.layout.presentation.FigGroup;
import com.zaldaza.layout.presentation.FigTextBox;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;

import java.awt.Color;
import java.awt.Rectangle;

public class FigVertex extends FigGroup {

  private Editor gEditor;

  private ClusterNodeController controller;
  private PopNode popNode;

  private int fMaxClusterCount = Integer.MIN_VALUE;
  private int fMinClusterCount = Integer.MAX_VALUE;
  private int fMaxDiameter = Integer.MIN_VALUE;
  private int standardRadius;
  /**
   * Before zoom, a cluster as large as the node's largest gets radius 20; after zoom no circle is
   * smaller than 5.
   */
  private int maxRadius = 20;
  private int minRadius = 5;

  /**
   * x and y are not changed in this class, so both figures are built at (0, 0).
   */
  private int x = 0;
  private int y = 0;
  private int textWidth = 50;
  private int textHeight = 30;

  private double zoomFactor;

  private FigCircle figCircle;
  private FigTextBox figText;
  private String baseNodeName = "Cluster";


  public FigVertex(PopNode theNode, ClusterNodeController controller) {
    super(controller.getGraphEditor());

    this.controller = controller;
    this.popNode = theNode;

    gEditor = this.controller.getGraphEditor();
    zoomFactor = this.controller.getNode().getZoomFactor();

    // Example: count 50 and max count 100 give 0.5 * 20 = 10. A max count of 0 makes the double
    // division Infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
    standardRadius = (int) ((double) popNode.getCount() / this.controller.getNode()
        .getMaxClusterCount() * maxRadius);
    createFigCircle();
    createFigTextBox();

  }

  public void createFigCircle() {

    // Example: base 10 at zoom 1.5 gives 15; at zoom 0.2 it gives 2, which the minimum below
    // raises to 5, so the zero-to-one step is then superseded by max(1, 5).
    int radius = (int) (standardRadius * zoomFactor);
    if (radius == 0) {
      radius = 1;
    }
    radius = Math.max(radius, minRadius);

    // Keeps the node's max diameter as the largest radius seen across its vertices.
    if (controller.getNode().getMaxDiameter() < radius) {
      controller.getNode().setMaxDiameter(radius);
    }

    // Width and height both equal radius, so radius is the side of the circle's bounding box.
    Rectangle r = new Rectangle((int) (x * zoomFactor), (int) (y * zoomFactor), radius, radius);

    figCircle = new FigCircle(r, gEditor);
    // Must follow the assignment above, since setFigColor writes to figCircle.
    setFigColor();
    addFig(figCircle);
  }

  public void createFigTextBox() {
    String name = popNode.getName();


    // strip the base name prefix from the displayed label
    if (name.startsWith(baseNodeName)) {
      // Example: "Cluster12" is shown as "12"; a name exactly "Cluster" becomes empty.
      name = name.substring(baseNodeName.length());
    }

    // The label box is a fixed 50 by 30; only its origin is scaled by zoom.
    Rectangle r = new Rectangle((int) (x * zoomFactor), (int) (y * zoomFactor), textWidth,
        textHeight);
    figText = new FigTextBox(r, gEditor);

    // No padding, border line or fill, so only the text is visible.
    figText.setPadding(0, 0);
    figText.setText(name);
    figText.setLineWeight(LineWeight.NOLINE);
    figText.setFillColor(null);
    figText.setFilled(false);

    addFig(figText);
  }

  public void setFigColor() {

    // Refreshes the map first so the lookup reflects current statistics.
    controller.getNode().updateStatMap();

    if ((controller.getNode() != null) && (controller.getNode().getStatMap() != null)) {
      StatisticNode stat = controller.getNode().getStatMap().get(popNode);

      // With no statistic for this cluster the circle keeps whatever fill it already has.
      if (stat == null)
        return;

      double statValue = stat.getValue();
      Color color = controller.getStatColor(statValue);

      figCircle.setFillColor(color);

    } else {
      figCircle.setFillColor(Color.black);
    }
  }

  public int getMaxDiameter() {
    return controller.getNode().getMaxDiameter();
  }

  public FigTextBox getFigTextbox() {
    return figText;
  }

  public FigCircle getFigCircle() {
    return figCircle;
  }

  /**
   * Recomputes the size from the current counts, but clamps zero to 1 before zooming rather than
   * after. Example: count 1, max 100 gives 0, then 1, then 1 at zoom 1.5, then 5. It only replaces
   * the figCircle field; it does not color the circle or add it to the group.
   */
  public void setFigCircleSize() {
    int radius = (int) ((double) popNode.getCount() / controller.getNode().getMaxClusterCount()
        * maxRadius);
    if (radius == 0) {
      radius = 1;
    }
    radius = (int) (radius * zoomFactor);
    radius = Math.max(radius, minRadius);

    if (controller.getNode().getMaxDiameter() < radius) {
      controller.getNode().setMaxDiameter(radius);
    }

    Rectangle r = new Rectangle((int) (x * zoomFactor), (int) (y * zoomFactor), radius, radius);

    figCircle = new FigCircle(r, gEditor);
  }
}
