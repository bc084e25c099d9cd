/*
 * Manages a chart's annotation text box. It starts hidden, with the workspace's annotation
 * preference text styled by the stylesheet's annotation traits. setElement restores its text,
 * position and visibility relative to the main chart, and extract saves them relative to a given
 * point. It paints only while the main chart has data.
 */
package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigStyledText;
import com.zaldaza.lib.fjml.types.Annotation;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.gui.text.TextTraits;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/** A floating text item associated with a chart.
        Represents the PopNode level annotation. */
public class FigChartAnnotation extends FigStyledText
{
  /**
   * Token that insertFJML replaces with the workspace's annotation preference text, so "Pop:
   * &lt;Annotation&gt;" becomes "Pop: " followed by that text.
   */
  public static final String BASIC_ANNOTATION_COMMAND = "&lt;Annotation&gt;";

  private final LEChartController fController;

  public FigChartAnnotation(Editor editor, LEChartController controller)
  {
    // Default bounds, before the box is shifted by the controller's origin below.
    super(new Rectangle(0, 340, 20, 20), editor); //x=0, y=340

    setDisplayed(false); // default to Annotation are off.

    FJPrefs prefs = controller.getWorkspace().getPrefs();
    fController = controller;
    setLineColor(Color.gray);
    setLineWeight(0);

    // The text traits come from the global preferences, while the text itself comes from the
    // workspace's preferences.
    TextTraits traits = (TextTraits)FJPrefs.getPrefs().get((BaseDescriptor)FJPrefsFJML.Stylesheet.annotation);
    String text = prefs.getChartAnnotation();

    translate(fController.getOrigin());
    insertFJML(0, text);
    applyTextTraits(traits);

    setAutoMinimumSize(true);
  }

  protected Annotation[] getSupportedAnnotations() {
    return Annotation.__ALL__;
  }

  public LEChartController getController()
  {
    return fController;
  }

  public GraphNode getNode()
  {
    return fController.getNode();
  }

  public PopNode getPopNode()
  {
    return fController.getPopNode();
  }

  public void insertFJML(int pos, String str) {
    if(str != null && str.contains("&lt;Annotation&gt;"))
      str = str.replace("&lt;Annotation&gt;", getWorkspace().getPrefs().getChartAnnotation());

    super.insertFJML(pos, str);
  }

  public boolean isSelectable()
  {
    return true;
  }

  public void clear()
  {
    setDisplayed(false);
  }

  public FigChartAnnotation clone()
  {
    return null;
  }

  public boolean isDependent()
  {
    return true; // can't be selected, even if displayed.
  }

  /**
   * Linked to the chart's alignment status.
   */
  public boolean isAlignable()
  {
    // Alignment is offered only while the main chart itself is not selected.
    return !fController.getMainChart().isSelected();
  }

  /** Hide the Annotation when its escape capability is invoked */
  public void notifyOwner()
  {
    fController.getLEChart().showAnnotation(false, false);
  }

  public String getElementName()
  {
    return "Annotation";
  }
  public SElement getElement()
  {
    return null;
  }

  public void setElement(SElement elem)
  {
    if (elem == null) return;

    String name = elem.getName();
    assert ("Annotation".equals(name));

    super.setElement(elem);

    SElement posElem = elem.getChild("WindowPosition");
    WindowState position = new WindowState(posElem);

    Point loc = fController.getMainChart().getLocation();
    // A location of (0,0) counts as not yet placed, so the saved chart attributes' location is
    // used as the anchor instead.
    if(loc.x == 0 && loc.y == 0) {

      // the main chart has not yet been located
      loc = fController.getChartAttributes().getLoc();
    }

    try{

      // Any exception here is printed and swallowed, so the displayed state below is still
      // applied.
      setPosition(position, loc);
    }
    catch (Exception ex){
      System.out.println("Exception in FigChartAnnotation.setElement " + ex.getMessage());
    }


    boolean displayed = position == null ? false : position.isDisplayed();
    // Visibility goes through the chart's showAnnotation rather than setDisplayed on this fig
    // directly.
    getController().getLEChart().showAnnotation(displayed, false);
  }

  /**
   * Only show the Annotation if the chart has data
   */
  public void paint(Graphics g)
  {
    if (!fController.getMainChart().isEmpty())
      super.paint(g);
  }

  public SElement extract(Point pt)
  {
    // The superclass element is used because this class's getElement returns null.
    SElement sel = super.getElement();

    WindowState windowState = new WindowState(getBounds(), isDisplayed(), "");
    // Storing the position relative to pt lets setElement place it again against the main chart's
    // location.
    windowState.setRelativePosition(pt);
    sel.addContent(windowState.getElement());

    return sel;
  }

  public String toString()
  {
    String flag = isDisplayed() ? "*" : "_";
    return super.toString() + flag;
  }
}
