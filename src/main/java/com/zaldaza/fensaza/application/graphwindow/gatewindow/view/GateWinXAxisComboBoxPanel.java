/*
 * Builds a row of x-axis controls inside a vertical box: an optional pivot toggle, the
 * mouse-position readout, the gate panel's x-axis combo boxes and a transform popup button. The
 * gate panel supplies the controller, graph spec, mouse tracker and combos. adjust is then called
 * with a sample and text to refresh the transform button and to enable pivot only for samples that
 * have population nodes.
 */
package com.zaldaza.fensaza.application.graphwindow.gatewindow.view;

import com.zaldaza.fensaza.application.graphwindow.actions.GWActionManager;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformChangeAction;
import com.zaldaza.fensaza.application.graphwindow.actions.TransformCommand;
import com.zaldaza.lib.gui.MouseTracker;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.ribbon.view.FJCommandToggleButton;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class GateWinXAxisComboBoxPanel extends Box
{
  private static final long serialVersionUID = 1L;

  private TransformButton xAxisTransformButton;

  private GatePanel gatePanel;
  /**
   * Created with the panel, so getNegPosLabel returns a label even though only
   * makeMouseTrackerPanel places it into a layout.
   */
  private JLabel negPosLabel = new JLabel();
  private FJCommandToggleButton fPivotGraphButton;

  /**
   * PAGE_AXIS stacks children vertically; only the combo row is added.
   */
  public GateWinXAxisComboBoxPanel(GatePanel gatePanel)
  {
    super(BoxLayout.PAGE_AXIS);
    this.gatePanel = gatePanel;
    add(makeComboPanel());
  }

  /**
   * mouse tracker followed by the negative/positive label
   */
  private Box makeMouseTrackerPanel()
  {
    // Layout: tracker, a 10-unit gap, the label in the controller's statistics font, then a
    // 20-unit gap, twice the spacing.
    Box box = new Box(BoxLayout.LINE_AXIS);
    int space = 10;
    box.add(makeMouseTracker());
    negPosLabel.setFont(FontManager.getFont(gatePanel.getController().getStatFontElement()));
    negPosLabel.setOpaque(false);
    box.add(Box.createRigidArea(new Dimension(space, 0)));
    box.add(negPosLabel);
    box.add(Box.createRigidArea(new Dimension(2 * space, 0)));
    return box;
  }

  private Box makeMouseTracker()
  {
    // The tracker is sized 80 by 25 and set in a 10-point monospaced font, so each digit has the
    // same width as the position changes. The trailing glue keeps the tracker at the left of its
    // box.
    Dimension d = new Dimension(80, 25);
    MouseTracker mouseTracker = gatePanel.makeMouseTracker(d);
    mouseTracker.setFont(new Font("Monospaced", Font.PLAIN, 10));
    Box b = new Box(BoxLayout.LINE_AXIS);
    b.add(mouseTracker);
    b.add(Box.createHorizontalGlue());
    return b;
  }

  /**
   * Row from left to right: 2-unit strut, pivot toggle when available, glue, mouse tracker, x-axis
   * combos, 10-unit strut, transform button, glue, 10-unit strut. The two glues share the spare
   * width, which centers tracker, combos and transform button.
   */
  private Box makeComboPanel()
  {
    Box box = new Box(BoxLayout.LINE_AXIS);
    int space = 10;
    box.add(Box.createHorizontalStrut(2));
    final GWActionManager am = gatePanel.getController().getActionManager();
    FJAction gwAction = am.getPivotGraphAction();
    if (gwAction != null)
    {
      // The pivot toggle is only created when the action exists; a one-pixel strut follows it.
      fPivotGraphButton = new FJCommandToggleButton(gwAction, CommandButtonDisplayState.SMALL, true);
      fPivotGraphButton.setFlat(false);
      fPivotGraphButton.getActionModel().setSelected(gatePanel.getGraphSpec().isPivot());
      box.add(fPivotGraphButton);
      box.add(Box.createHorizontalStrut(1));
    }
    box.add(Box.createHorizontalGlue());
    box.add(makeMouseTracker());
    box.add(gatePanel.getXAxisCombos());
    box.add(Box.createHorizontalStrut(space));

    // transform popup button
    final TransformChangeAction changeAction = new TransformChangeAction(TransformCommand.POPUP, gatePanel.getController(), true);
    // Built on a POPUP transform command for the panel's controller; getTransformButton exposes it
    // and adjust forwards sample updates to it.
    xAxisTransformButton = new TransformButton(changeAction);
    box.add(xAxisTransformButton);
    box.add(Box.createHorizontalGlue());

    // trailing blank space
    box.add(Box.createHorizontalStrut(space));
    return box;
  }

  public TransformButton getTransformButton()
  {
    return xAxisTransformButton;
  }

  public JLabel getNegPosLabel()
  {
    return negPosLabel;
  }

  /**
   * Forwards the sample and text to the transform button when one exists, then recomputes whether
   * pivot is allowed for the gate panel's current sample.
   */
  public void adjust(Object sample, String txt)
  {
    if (xAxisTransformButton != null)
    {
      xAxisTransformButton.adjust(sample, txt);
    }
    // Pivot is only enabled when the sample has at least one population node. The button is
    // absent if the pivot action was missing when the panel was built.
    if (fPivotGraphButton != null)
    {
      fPivotGraphButton.setEnabled(!gatePanel.getSample().getSampleNode().collectPopNodes().isEmpty());
    }
  }
}
