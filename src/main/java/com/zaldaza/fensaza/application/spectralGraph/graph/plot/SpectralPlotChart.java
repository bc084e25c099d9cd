/*
 * Provides an interactive spectral plot where gates over parameter columns can be drawn, moved,
 * resized, snapped and deleted with the mouse and keyboard. A single left press either activates
 * the gate and anchor under the pointer or starts a rubber-band rectangle. Dragging then moves or
 * resizes that gate, or grows the rectangle. On release a SwingWorker's done() snaps the gate to
 * its column or turns the rectangle into a gate. Gate shapes are rebuilt on every paint into
 * gateList, which all hit tests read, so picking follows the last painted state. A drag of a gate
 * is wrapped in one undo edit that is opened on its first move and closed on release.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.plot;

import com.zaldaza.fensaza.application.spectralGraph.graph.chart.SpectralChart;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.ViewTransform;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.MarkerTile;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.Parameter;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.model.PopNodePopulation;
import com.zaldaza.fensaza.application.spectralGraph.graph.chart.shapes.ISpectralChartShape;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.actions.RangeGateEdit;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.model.PopulationGate;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.model.SpectralPlotModel;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.shapes.GateAnchor;
import com.zaldaza.fensaza.application.spectralGraph.graph.plot.shapes.PopulationGateShape;
import com.zaldaza.fensaza.application.workspace.WSUndoManager;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.EditorKeys;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.util.STaskExecutor;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.QuadCurve2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class SpectralPlotChart extends SpectralChart<SpectralPlotModel, PopNodePopulation> {
  /**
   * Pixel threshold: a drag whose x and y offsets are both at most 1 pixel is ignored, so dx=1,
   * dy=0 does nothing while dx=2 starts a move.
   */
  private final static int MIN_DISTANCE = 1;
  /**
   * Dash pattern of 5 on and 3 off, used for the curves linking consecutive gates.
   */
  private static final Stroke dashed = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0, new float[]{5, 3}, 0);
  /**
   * Shapes of the gates as last painted; rebuilt by drawGates and read by findGate and mouseMoved.
   */
  private final List<PopulationGateShape> gateList = new ArrayList<>();
  /**
   * Component-pixel point of the last press, advanced after each handled drag step so gate moves
   * use incremental deltas.
   */
  private final Point2D startPt = new Point2D.Double(0, 0);
  /**
   * Rubber-band rectangle in component pixels; a zero size means no rectangle is being drawn.
   */
  private Rectangle2D dragRect = new Rectangle2D.Double(0, 0, 0, 0);
  private PopulationGate activeGate = null;
  /**
   * Undo edit holding the gate state from before the current drag; non-null only between the first
   * drag step and release.
   */
  private RangeGateEdit activeEdition = null;
  private GateAnchor activeGateAnchor = null;

  public SpectralPlotChart(SpectralPlotModel model) {
    super(model);
    setHighlightSelected(false);
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    super.propertyChange(evt);
    // Gate list changes trigger a refresh; every other property is left to the superclass.
    switch (evt.getPropertyName()) {
      case "gateUpdated":
      case "gateAdded":
      case "gateRemoved":
        refresh();
        break;
    }
  }

  @Override
  protected void removeListeners() {
    model.getGateList().removePropertyChangeListener(this);
    super.removeListeners();
  }

  @Override
  protected void addListeners() {
    super.addListeners();
    model.getGateList().addPropertyChangeListener(this);
    // A Delete key removes the active gate; the arrow keys act only while a gate is active.
    addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        if (SwingUtil.isDeleteKey(e)) {
          if (activeGate != null) {
            deleteGate(activeGate);
            e.consume();
          }
        } else if (activeGate != null) {
          Rectangle2D graphRect = activeGate.getGraphRect(viewTransform);
          int amount = EditorKeys.getAmount(e);
          Range newGraphRect = null;
          switch (e.getKeyCode()) {
            // up/down moves the gate range, left/right moves it to the neighbouring parameter
            case KeyEvent.VK_UP:
            case KeyEvent.VK_KP_UP:
              // Deliberate fall-through: up negates the step and shares the down branch, so up
              // shifts the range toward smaller view y.
              amount = -amount;
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_KP_DOWN:
              newGraphRect = new Range(graphRect.getMinY() + amount, graphRect.getMaxY() + amount);
              activeGate.setGraphRange(newGraphRect, viewTransform);
              break;
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_KP_LEFT:
              // Same fall-through for left: from index 3 with step 1, left gives 2 and right gives
              // 4; an index outside the parameter list is ignored.
              amount = -amount;
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_KP_RIGHT:
              int paramIndex = activeGate.getMarkerTile().getIndexParam();
              List<Parameter> parameters = model.getParameters();
              paramIndex += amount;
              if (paramIndex >= 0 && paramIndex < parameters.size()) {
                activeGate.setMarker(new MarkerTile(parameters.get(paramIndex), paramIndex));
              }
              break;
          }
        }
      }
    });
  }

  @Override
  public void mouseDragged(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      int dx = (int) Math.abs(e.getX() - startPt.getX());
      int dy = (int) Math.abs(e.getY() - startPt.getY());
      if (dx > MIN_DISTANCE || dy > MIN_DISTANCE) {
        if (Objects.nonNull(this.activeGate)) {
          handleDrag(e);
        } else {
          updateDragRect(e);
          repaint();
        }
      }
      e.consume();
    } else {
      super.mouseDragged(e);
    }
  }

  /**
   * The first call of a drag opens a new undo edit that snapshots a clone of the node's gate;
   * mouseReleased fills in the after state.
   */
  private void handleDrag(MouseEvent e) {
    PopulationGate activeGate = this.activeGate;
    if (activeEdition == null) {
      getModel().getPopNode().getWorkspace().getUndoMgr().startNewEdit();
      PopNode node = activeGate.getPopNode();
      activeEdition = new RangeGateEdit((RangeGate) node.getGate().clone(), node.getName(), null, null, node);
    }
    Point2D.Double mousePoint = transformPoint(e.getPoint());
    MarkerTile markerTile = findMarker(e.getPoint());
    // Only a pointer over a marker tile moves the gate; elsewhere nothing changes and startPt is
    // not advanced.
    if (Objects.nonNull(markerTile)) {
      try {
        Range graphRect = null;
        Range newGraphRect = null;
        switch (this.activeGateAnchor) {
          case CENTER:
          case NONE: {
            // A whole-gate move: the pixel delta since the last step is scaled by the inverse
            // transform, so 10 pixels at scale 0.5 shift the range by 5. Only y changes the range,
            // while x picks the marker and so the column.
            Point2D.Double src = new Point2D.Double(e.getX() - startPt.getX(),
                    e.getY() - startPt.getY());
            Point2D.Double dst = new Point2D.Double(0, 0);
            AffineTransform inverse = this.at.createInverse();
            dst.x = src.getX() * inverse.getScaleX();
            dst.y = src.getY() * inverse.getScaleY();
            activeGate.setMarker(markerTile);
            graphRect = activeGate.getGraphRange(viewTransform);
            newGraphRect = new Range(graphRect.getMin() + dst.getY(), graphRect.getMax() + dst.getY());
            break;
          }
          // TOP sets the range minimum to the pointer's y; BOTTOM sets the maximum, leaving the
          // other end in place.
          case TOP:
            graphRect = activeGate.getGraphRange(viewTransform);
            newGraphRect = new Range(mousePoint.getY(), graphRect.getMax());
            break;
          case BOTTOM:
            graphRect = activeGate.getGraphRange(viewTransform);
            newGraphRect = new Range(graphRect.getMin(), mousePoint.getY());
            break;
        }
        if (newGraphRect != null && activeGate.setGraphRange(newGraphRect, viewTransform)) {
          repaint();
        }
        startPt.setLocation(e.getX(), e.getY());
      } catch (NoninvertibleTransformException ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public void mouseMoved(MouseEvent e) {
    // The cursor resets to default, and then each gate whose anchor is under the pointer sets it,
    // so the last matching gate in gateList wins.
    super.mouseMoved(e);
    setCursor(Cursor.getDefaultCursor());
    for (PopulationGateShape gate : this.gateList) {
      GateAnchor anchor = gate.getGateAnchor(transformPoint(e.getPoint()));
      if (anchor != GateAnchor.NONE) {
        setCursor(anchor.getCursor());
      }
    }
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // Only a single left click is handled here; other presses go to the superclass.
    if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1) {
      startPt.setLocation(e.getX(), e.getY());
      PopulationGateShape findGate = findGate(e);
      GateAnchor anchor = GateAnchor.NONE;
      if (findGate != null) {
        Point2D.Double dataPoint = transformPoint(e.getPoint());
        anchor = findGate.getGateAnchor(dataPoint);
      }
      setActiveGate(findGate != null ? findGate.getGate() : null, anchor);
      // With no gate hit, a zero-size rectangle at the press point marks where a rubber band may
      // start; it stays empty until the first drag.
      if (findGate == null) {
        dragRect = new Rectangle(e.getX(), e.getY(), 0, 0);
      }
      e.consume();
      return;
    }
    super.mousePressed(e);
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // Work on release is deferred to a worker's done(): an active gate gets snapped, and a
    // non-empty rubber band becomes a gate.
    if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() <= 1) {
      if (Objects.nonNull(activeGate)) {
        STaskExecutor.getInstance().executeTask(new ActiveGateWorker(e));
      } else if (!dragRect.isEmpty()) {
        updateDragRect(e);
        STaskExecutor.getInstance().executeTask(new ProcessRect(viewTransform, e));
      }
    } else if (SwingUtilities.isRightMouseButton(e)) {
      // A right click cancels any rubber band, then offers deletion on a gate or falls back to the
      // superclass's right-click handling.
      dragRect.setFrame(0, 0, 0, 0);
      PopulationGateShape gate = findGate(e);
      if (Objects.nonNull(gate)) {
        JPopupMenu m = createDeleteGateMenu(gate.getGate());
        m.show(e.getComponent(), e.getX(), e.getY());
      } else {
        handleRightClick(e);
      }
    }
    WSUndoManager undoMgr = getModel().getWorkspace().getUndoMgr();
    // An edit opened during a drag is completed with the node's name and a cloned gate and is
    // registered with the undo manager. It is discarded if no gate is active any more, and it is
    // cleared in both cases.
    if (activeEdition != null) {
      if (activeGate != null) {
        PopNode popNode = activeGate.getPopNode();
        activeEdition.setNameAfter(popNode.getName());
        activeEdition.setRangeAfter((RangeGate) popNode.getGate().clone());
        undoMgr.addEdit(activeEdition);
      }
      activeEdition = null;
    }
  }

  private JPopupMenu createDeleteGateMenu(PopulationGate gate) {
    JPopupMenu deleteMenu = new JPopupMenu();
    JMenuItem deleteItem = new JMenuItem();
    deleteItem.setText("Delete");
    deleteItem.addActionListener(a -> deleteGate(gate));
    deleteMenu.add(deleteItem);
    return deleteMenu;
  }

  /**
   * Removing from the model's gate list is what triggers the gateRemoved refresh; the rubber band
   * is then cleared and no gate stays active.
   */
  public void deleteGate(PopulationGate gate) {
    getModel().getGateList().remove(gate);
    this.dragRect = new Rectangle(0, 0, 0, 0);
    setActiveGate(null, GateAnchor.CENTER);
  }

  /**
   * Hit-testing uses the shapes from the last paint and returns the first one containing the
   * converted point, or null.
   */
  private PopulationGateShape findGate(MouseEvent e) {
    Point2D.Double dataPoint = transformPoint(e.getPoint());
    Optional<PopulationGateShape> result = this.gateList.stream().filter(gate -> gate.contains(dataPoint)).findFirst();
    return result.orElse(null);
  }

  /**
   * Keeps the gate's vertical extent and uses its centre x with the pointer's y to snap it
   * horizontally onto one parameter column.
   */
  private void snapTo(MouseEvent e) {
    Rectangle2D graphRect = activeGate.getGraphRect(viewTransform);
    Point2D center = new Point2D.Double(graphRect.getCenterX(), e.getY());
    Rectangle2D snapTo = snapTo(center, graphRect);
    if (activeGate.setGraphRect(snapTo, viewTransform)) {
      repaint();
    }
  }

  /**
   * The channel x is truncated to a parameter index, so 2.7 gives column 2, spanning from the view
   * x of channel 2 to that of channel 3. An index outside the parameters returns the rectangle
   * unchanged.
   */
  private Rectangle2D snapTo(Point2D viewCenter, Rectangle2D viewRect) {
    Point2D viewToChannel = viewTransform.viewToChannel(viewCenter);
    int paramIndex = (int) viewToChannel.getX();
    if (paramIndex >= 0 && paramIndex < model.getParameters().size()) {
      double x1 = viewTransform.channelToView(new Point2D.Double(paramIndex, 0)).getX();
      double x2 = viewTransform.channelToView(new Point2D.Double(paramIndex + 1, 0)).getX();
      return new Rectangle2D.Double(x1, viewRect.getY(), x2 - x1, viewRect.getHeight());
    }
    return viewRect;
  }

  /**
   * Normalises the rectangle between startPt and the pointer: start (10,20) with the pointer at
   * (4,30) gives (4,20,6,10). The minimum size of 1 keeps a dragged rectangle from becoming empty.
   */
  private void updateDragRect(MouseEvent e) {
    double x = Math.min(e.getX(), startPt.getX());
    double y = Math.min(e.getY(), startPt.getY());
    Rectangle2D oldRect = dragRect.getBounds2D();
    dragRect.setRect(x, y, Math.max(1, Math.abs(e.getX() - startPt.getX())),
            Math.max(1, Math.abs(e.getY() - startPt.getY())));
    // Repainting the union of old and new bounds also erases the previous outline.
    Rectangle2D paintRect = oldRect.createUnion(dragRect);
    repaint(paintRect.getBounds());
  }

  private void drawGates(Graphics2D g2d, ViewTransform transform) {
    // Atomic holders act as mutable counters and references that the forEach lambda can update.
    AtomicInteger index = new AtomicInteger(0);
    AtomicReference<PopulationGate> previousGate = new AtomicReference<>(null);
    AtomicReference<Point2D.Double> lastConnectionPoint = new AtomicReference<>(new Point2D.Double(0, 0));
    // gateList and drawedShapes are refilled in the model's sorted gate order, so hit tests match
    // what was just drawn.
    this.gateList.clear();
    getModel().getGateList().stream().sorted().forEach(gate -> {
      PopulationGateShape populationGateShape = new PopulationGateShape(gate);
      populationGateShape.draw(model, g2d, transform);
      this.gateList.add(populationGateShape);
      drawedShapes.add(0, populationGateShape);

      Rectangle2D graphRect = gate.getGraphRect(transform);
      // Connectors are drawn only with at least two gates, and each one links a gate to the
      // previously drawn gate.
      if (getModel().getGateList().size() > 1) {
        // connect consecutive gates with a dashed curve
        Point2D.Double thisPoint = new Point2D.Double(graphRect.getCenterX(), graphRect.getCenterY());
        if (index.get() > 0 && Objects.nonNull(previousGate.get())) {
          Point2D.Double lastPoint = lastConnectionPoint.get();
          // The control point lies midway in x, with y at a third of the smaller centre y; centres
          // at y 300 and 240 give a control y of 80, bowing the curve upward.
          Point2D.Double p = new Point2D.Double((thisPoint.getX() + lastPoint.getX()) / 2.0, Math.min(thisPoint.getY(), lastPoint.getY()) / 3.0);
          QuadCurve2D.Double curve = new QuadCurve2D.Double(lastPoint.getX(), lastPoint.getY(), p.getX(), p.getY(), thisPoint.getX(), thisPoint.getY());
          g2d.setColor(Color.darkGray);
          g2d.fillOval((int) lastPoint.getX() - 2, (int) lastPoint.getY() - 2, 4, 4);
          g2d.fillOval((int) thisPoint.getX() - 2, (int) thisPoint.getY() - 2, 4, 4);
          // The current stroke is saved and restored so that the dashed style does not leak into
          // later drawing.
          Stroke stroke = g2d.getStroke();
          g2d.setStroke(dashed);
          g2d.draw(curve);
          g2d.setStroke(stroke);
        }
        lastConnectionPoint.set(thisPoint);
        previousGate.set(gate);
      }
      index.getAndIncrement();
    });
  }

  @Override
  protected void drawFinalElements(Graphics2D g2d, ViewTransform transform) {
    // The rubber band is painted only while no gate is active and it is non-empty.
    if (Objects.isNull(activeGate) && !dragRect.isEmpty()) {
      g2d.setStroke(ISpectralChartShape.lineStroke);
      g2d.setColor(Color.black);
      g2d.draw(this.dragRect);
    }
  }

  @Override
  protected void drawElements(Graphics2D g2d, ViewTransform transform) {
    super.drawElements(g2d, transform);
    drawGates(g2d, transform);
  }

  /**
   * The anchor and cursor update even when the gate is unchanged; the old gate is deactivated, the
   * new one activated and a repaint issued only on a change.
   */
  public void setActiveGate(PopulationGate gate, GateAnchor anchor) {
    activeGateAnchor = anchor;
    setCursor(anchor.getCursor());
    if (activeGate == gate) {
      return;
    }
    if (activeGate != null) {
      activeGate.setActivated(false);
    }
    activeGate = gate;
    if (activeGate != null) {
      activeGate.setActivated(true);
    }
    repaint();
  }

  /**
   * Turns the rubber band into a gate. The background step is empty, so all the work runs in
   * done(), which SwingWorker calls on the event dispatch thread.
   */
  class ProcessRect extends SwingWorker<Void, Void> {
    final MouseEvent e;
    final ViewTransform transform;
    List<PopulationGate> newGates = new ArrayList<>();

    public ProcessRect(ViewTransform transform, MouseEvent e) {
      this.e = e;
      this.transform = transform;
    }

    @Override
    protected Void doInBackground() {
      return null;
    }

    private void processRect() {
      try {
        // The marker is looked up at the rectangle's centre x and the release y, so at most one
        // marker and one resulting gate are found.
        MarkerTile markerTileDetected = findMarker(new Point((int) dragRect.getCenterX(), e.getY()));
        List<MarkerTile> markersTile = new ArrayList<>();
        if (markerTileDetected != null) {
          markersTile.add(markerTileDetected);
        }
        for (MarkerTile markerTile : markersTile) {
          if (markersTile.size() > 0) {
            // The rectangle is mapped to graph coordinates through the inverse of at, snapped to
            // its marker column, and its y extent is converted to a channel range for that
            // parameter index.
            Rectangle2D.Double graphRect = (Rectangle2D.Double) at.createInverse().createTransformedShape(dragRect).getBounds2D();
            Rectangle2D centerRectOnMarker = centerRectOnMarker(graphRect);
            Range centerRangeOnMarker = new Range(centerRectOnMarker.getMinY(), centerRectOnMarker.getMaxY());
            Range viewToChannel = this.transform.viewToChannel(markerTile.getIndexParam(), centerRangeOnMarker);
            // An existing gate on the same parameter index takes the new channel range; otherwise
            // a new gate named after the marker is added to the model.
            Optional<PopulationGate> findGate = getModel().getGateList().stream().filter(a -> a.getMarkerTile().getIndexParam() == markerTile.getIndexParam()).findFirst();
            if (findGate.isPresent()) {
              PopulationGate newGate = findGate.get();
              newGate.setChannelRange(viewToChannel);
              newGates.add(newGate);
            } else {
              PopulationGate newGate = new PopulationGate(SpectralPlotChart.this.getModel(), markerTile.getName(), viewToChannel);
              getModel().getGateList().add(newGate);
              newGates.add(newGate);
            }
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }

    private Rectangle2D centerRectOnMarker(Rectangle2D centeredRect) {
      return snapTo(new Point2D.Double(centeredRect.getCenterX(), e.getY()),
              centeredRect);
    }

    @Override
    protected void done() {
      processRect();
      dragRect = new Rectangle2D.Double(0, 0, 0, 0);
      // The new or updated gate becomes active only when exactly one was produced, which is always
      // the case when a marker was found.
      setActiveGate(newGates.size() == 1 ? newGates.get(0) : null, GateAnchor.CENTER);
    }
  }

  class ActiveGateWorker extends SwingWorker<Void, Void> {
    final MouseEvent e;

    ActiveGateWorker(MouseEvent e) {
      this.e = e;
    }

    @Override
    protected Void doInBackground() {
      return null;
    }

    @Override
    protected void done() {
      // Snaps the active gate to its column at the release point, then looks at gates whose marker
      // name contains the name of the marker found there.
      MarkerTile markerTile = findMarker(e.getPoint());
      snapTo(e);
      if (Objects.nonNull(markerTile)) {
        List<PopulationGate> list = getModel().getGateList().stream().filter(gate -> gate.getMarkerTile().getName().contains(markerTile.getName())).collect(Collectors.toList());
        if (list.size() > 1) {
          // two overlapping gates on the same marker: drop one of them
          if (list.get(1).getChannelRect().intersects(list.get(0).getChannelRect())) {
            // When the first two such gates overlap in channel space, one is removed: the first
            // when it is the active gate, otherwise the second.
            int index = activeGate.getId() == list.get(0).getId() ? 0 : 1;
            getModel().getGateList().remove(list.get(index));
          }
        }
      }
      dragRect.setFrame(0, 0, 0, 0);
    }
  }

}
