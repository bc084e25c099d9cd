/*
 * Renders one heatmap cell showing how far a population's statistic lies from the same statistic
 * on a control population. On reparse it resolves the control node and the population node for the
 * current iteration, evaluates the statistic on both, and stores the formatted difference as text.
 * When the statistic names a parameter present in the control sample, both values are mapped to
 * channel scale and the normalized difference picks a fill color through getHeatmapColor.
 * notifyEvalPending and reparse both clear that fill, and getEvaluatedText shows "-" while
 * evaluation is pending.
 */
package com.zaldaza.layout.presentation;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.NodeReference;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.LETextFJMLEvaluator;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.numeric.MathUtil;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.HashSet;

/**
 Displays a statistic value for a given population minus the value for the same statistic from a specified control population.
 Used in heatmap tables.
 */
public class FigStatDifference extends FigLightweightText
{
  private NodeReference control;
  private NodeReference pop;
  private Statistic statistic;
  /**
   * Result of the last reparse, read by getEvaluatedText; it stays null when a heatmap color was
   * found and text is hidden while heatmapping.
   */
  private String text;
  private boolean textVisibleIfHeatmapping = true; // preference?

  // full range of acceptable color range
  private static final Range HEATMAP_RANGE = new Range(0, 1);

  public FigStatDifference(Editor editor, NodeReference controlPop, NodeReference pop, Statistic statistic)
  {
    super(new Rectangle(10, 10), editor);
    control = controlPop;
    this.pop = pop;
    this.statistic = statistic;
  }

  public boolean isTextVisibleIfHeatmapping()
  {
    return textVisibleIfHeatmapping;
  }

  public void setTextVisibleIfHeatmapping(boolean textVisibleIfHeatmapping)
  {
    this.textVisibleIfHeatmapping = textVisibleIfHeatmapping;
  }

  @Override
  public void notifyEvalPending()
  {
    super.notifyEvalPending();
    // Drops the previous heatmap color so a stale fill is not shown while the new value is
    // pending.
    setFillColor(null);
  }

  @Override
  protected void reparse()
  {
    // Each reparse starts from no text, no fill and a black font, so early returns leave no
    // leftovers from the previous result.
    text = null;
    setFillColor(null);
    setFontColor(Color.black);

    Color c = null;

    PopNode controlNode = control == null ? null : control.getPopNode();
    Sample sample = pop == null ? null : pop.getSample();
    Iteration iter = getCurrentIteration();
    // With an active iteration, the population's sample is swapped for the iteration's current
    // one, and the node is resolved relative to it; the control node is used as referenced.
    Sample iterSample = iter == null ? sample : iter.getCurrentSample(sample);
    AppNode node = (pop == null) ? null : pop.getNodeRelativeToSample(iterSample);

    if (controlNode == null) {
      // lookup control node here??
      text = "<No control>";
      return;
    }

    // Now we have nodes for the control and the population of interest
    if (node == null || !(node instanceof PopNode)) {
      text = "<No population>";

    } else {
      Sample controlSample = controlNode.getSample();
      if (controlSample == null) {
        text = "<No control sample>";
        return;
      }

      double controlValue = LETextFJMLEvaluator.getStatisticNode(controlNode, statistic).getValue();
      double statValue = LETextFJMLEvaluator.getStatisticNode((PopNode)node, statistic).getValue();

      double diff = statValue - controlValue;

      if (!StringUtil.isEmpty(statistic.getParmName())) {
        GParameter par = controlSample.getParameter(statistic.getParmName());
        if (par != null) {
          Transform t = par.getTransform();

          double val1 = t.scaleToChannel(controlValue);
          double val2 = t.scaleToChannel(statValue);
          double diff2 = val2 - val1;

          // Fraction of the channel range, e.g. channels 200 and 400 over a range of 1024 give
          // 0.195, which getHeatmapColor turns into yellow with alpha 1-(0.805)^2, about 0.35.
          double diffPercent = (diff2 / t.getChannelRange());

          c = getHeatmapColor(diffPercent, -1, 1);
        }
      }

      // Text is omitted only when a color was found and the text-visible preference is off.
      if (c == null || isTextVisibleIfHeatmapping())
        text = getWorkspace().getFormatter().formattedDouble(diff);

      if (c != null)
        setFillColor(c);

      clearCachedBounds();
    }
  }

  @Override
  public String getEvaluatedText()
  {
    if (isEvalPending())
      return "-";

    return StringUtil.notNull(text);
  }

  /** Samples of the control and of the population, if both are set */
  @Override
  public HashSet<Sample> getSampleRefs()
  {
    Sample controlSample = control == null ? null : control.getSample();
    Sample sample = pop == null ? null : pop.getSample();
    if (controlSample != null && sample != null)
      return ArrayUtil.set(controlSample, sample);

    return super.getSampleRefs();
  }

  /**
   * Positive values give yellow and negative give blue; the ratio to max or min is pinned to 0..1
   * and eased as 1-(1-r)^2, so -0.5 with min -1 gives blue at alpha 0.75, and zero gives fully
   * transparent blue.
   */
  public static Color getHeatmapColor(double diffPercent, double min, double max)
  {
    if (diffPercent > 0) {

      // yellow, alpha rising with the (squared) relative increase
      double alpha = 1 - MathUtil.sqr(1 - MathUtil.pin(diffPercent / max, 0, 1));

      return ColorUtil.withAlpha(Color.yellow, (float)alpha);

    } else if (diffPercent < 0) {

      double alpha = 1 - MathUtil.sqr(1 - MathUtil.pin(diffPercent / min, 0, 1));

      return ColorUtil.withAlpha(Color.blue, (float)alpha);

    } else {
      return ColorUtil.withAlpha(Color.blue, 0);
    }
  }
}
