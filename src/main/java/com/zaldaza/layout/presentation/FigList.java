/*
 * Holds an ordered group of Fig objects and applies each operation to the whole group. Most
 * setters forward to every element, while moving, layout, hit-testing and bounds code treat
 * dependent figures differently from their parents. The list also serializes itself with a "z"
 * index per child, serves as a clipboard Transferable, and splits its content into printer tiles.
 * applyDiffs compares two graph elements and pushes the differing settings onto each chart box,
 * recording undo edits. The isCancelled flag is checked only by the progress-driven eval.
 */
package com.zaldaza.layout.presentation;

import com.obberex.awt.Paintable;
import com.obberex.print.PrintLayout;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.edits.LESetGraphSpecEdit;
import com.zaldaza.fensaza.application.workspace.NodeTransfer;
import com.zaldaza.fensaza.charting.FigChartAdjunctHistogram;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.charting.LEChart;
import com.zaldaza.fensaza.charting.legend.FigLegend;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.AxisSpec;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.PopModel;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.fjml.types.GradientStyle;
import com.zaldaza.fensaza.prefs.MismatchPolicy;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.fjml.types.DisplayType;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.graphics.GraphicsFileType;
import com.zaldaza.lib.graphics.ImageExporter;
import com.zaldaza.lib.graphics.ImageUtil;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.gui.ProgressListener;
import com.zaldaza.lib.gui.undo.FJUndoManager;
import com.zaldaza.lib.print.AbstractPaintableTile;
import com.zaldaza.lib.print.PaintableTileManager;
import com.zaldaza.lib.print.PrinterPaintableFactory;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.SElementDiffer;
import com.zaldaza.lib.xml.WindowState;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The addFig family drops nulls, but the inherited add, addAll and set do not filter, and most
 * loops here call methods on elements without a null check.
 */
public class FigList extends ArrayList<Fig> implements Transferable, PrinterPaintableFactory {

  private static final long serialVersionUID = 1L;

  /**
   * getTransferData answers only the list flavor and the string flavor, compared by reference, so
   * any other flavor advertised here still gets UnsupportedFlavorException.
   */
  DataFlavor[] flavorArray=NodeTransfer.kFigListFlavorArray;
  /**
   * Read only by eval(ProgressListener), and only when a listener is passed.
   */
  private boolean isCancelled=false;

  /**
   * Debug switch: when true, getElement prints each figure's serialization time to standard
   * output.
   */
  static boolean timeMakeFigListElement=false;

  /**
   * A call with no arguments arrives here with an empty array rather than null, so this() in the
   * other constructors gives capacity 0; only an explicit null array gets 10.
   */
  public FigList(Fig... figs) {
    super(figs==null ? 10 : figs.length);
    if (figs!=null) for (Fig fig : figs) addFig(fig);
  }

  public FigList(int i) {
    super(i);
  }

  /**
   * Shares the same Fig instances without cloning; nulls are skipped, and with parentsOnly
   * dependents are skipped as well.
   */
  public FigList(FigList figList, boolean parentsOnly) {
    this();
    if (figList!=null)
      for (Fig fig : figList)
        if (fig!=null && (!parentsOnly || !fig.isDependent()))
          addFig(fig);
  }

  /**
   * Keeps the collection's iteration order, which getUnique relies on when passing a
   * LinkedHashSet.
   */
  public FigList(Collection<Fig> figs) {
    this();
    if (figs!=null)
      for (Fig fig : figs)
        if (fig!=null)
          addFig(fig);
  }

  /**
   * Returns a FigList of cloned figures from cloneFigs, not ArrayList's shallow copy.
   */
  public Object clone() {
    return cloneFigs();
  }

  /**
   * Every element, dependents included, is cloned from a snapshot copy; a null clone is dropped,
   * and each clone is followed by whatever its own getDependents returns.
   */
  public FigList cloneFigs() {
    FigList cloneList=new FigList();
    FigList figs=new FigList(this);
    for (Fig fig : figs) {
      Fig clone=fig.clone();
      if (clone!=null)
        cloneList.addWithDependents(clone);
    }
    return cloneList;
  }

  /**
   * A null figure is ignored silently.
   */
  public void addFig(Fig fig) {
    if (fig!=null)
      super.add(fig);
  }

  /**
   * pos follows ArrayList rules: 0..size(), otherwise IndexOutOfBoundsException.
   */
  public void addFig(int pos, Fig fig) {
    if (fig!=null)
      super.add(pos, fig);
  }

  public void setParentEditor(Editor editor) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.setParentEditor(editor);
    }
  }

  /**
   * Dependent figures receive no offset; only independent ones are translated.
   */
  public void translate(int dx, int dy) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      if (fig.isDependent()) continue;
      fig.translate(dx, dy);
    }
  }

  /**
   * Multiplies each figure's current scale, dependents included, while setScale assigns absolute
   * factors.
   */
  public void scale(double scaleX, double scaleY) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.multiplyScale(scaleX, scaleY);
    }
  }

  public void setFillColor(Color color) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.setFillColor(color);
    }
  }

  public void setLineColor(Color color) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.setLineColor(color);
    }
  }

  public void setGradientColor(Color color) {
    for (int i=0; i < size(); i++) {
      get(i).setGradientColor(color);
    }
  }

  public void setScale(double scaleX, double scaleY, boolean maintainAspect) {
    for (int i=0; i < size(); i++)
      get(i).setScale(scaleX, scaleY, maintainAspect);
  }

  public void setAlpha(float alpha) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.setAlpha(alpha);
    }
  }

  public void setShadow(double shadow) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.setShadow(shadow);
    }
  }

  /**
   * Every figure goes to the same point, so several figures end up stacked at (x, y).
   */
  public void setLocation(int x, int y) {
    for (Fig fig : this) {
      fig.setLocation(x, y);
    }
  }

  public void setRotation(double theta) {
    for (int i=0; i < size(); i++)
      get(i).setRotation(theta);
  }

  /**
   * An int argument selects this overload instead of the double one above.
   */
  public void setRotation(int theta) {
    for (int i=0; i < size(); i++) {
      get(i).setRotation(theta);
    }
  }

  public void setFontFamily(String family) {
    for (int i=0; i < size(); i++)
      get(i).setFontFamily(family);
  }

  public void setFontSize(int size) {
    for (int i=0; i < size(); i++)
      get(i).setFontSize(size);
  }

  /** Lay each figure below or beside the previous one, starting at a given loc. */
  public void distribute(Point where, int pad, boolean horizontally, boolean centerFirst) {
    // Example: where=(100,100), pad 10, horizontal, no centering. A figure with bounds.x 5 and
    // extended width 50 moves by 95, so its bounds start at x 100, and the next one starts at
    // 100+50+10=160.
    int x=where.x, y=where.y;

    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      // Dependents are neither moved nor given a slot.
      if (fig.isDependent()) continue;

      Rectangle bounds=fig.getBounds();
      Rectangle bigBounds=fig.getExtendedBounds();
      // Only element 0 can be centered, and only when it is not dependent. The max keeps the
      // extended bounds from going negative. Example: where.x 10 and width 40 give loX -10; if the
      // extended bounds reach 6 further left, x becomes max(6,-10)=6.
      if (i==0 && centerFirst) {
        int loX, loY;
        loX=x - bounds.width / 2;
        x=Math.max(bounds.x - bigBounds.x, loX);
        loY=y - bounds.height / 2;
        y=Math.max(bounds.y - bigBounds.y, loY);
      }
      // The plain bounds are aligned to the cursor, but the cursor then advances by the extended
      // size, so extensions do not overlap.
      fig.translate(x - bounds.x, y - bounds.y);
      if (horizontally)
        x+=bigBounds.width + pad;
      else
        y+=bigBounds.height + pad;
    }
  }

  /**
   * Figures without a controller are skipped. Each main chart gets the command and is then
   * re-evaluated in the background with no latch.
   */
  public void passGraphCommand(String s) {
    for (int i=0; i < size(); i++) {
      if (get(i).getController()==null) continue;
      FigLightweightChartBox fig=get(i).getController().getMainChart();
      fig.passCommand(s);
      fig.evalInBackground(null);
    }
  }

  /**
   * Returns the first FigChartBox that is not an adjunct histogram, or null if none exists.
   */
  public FigChartBox firstChartBox() {
    for (int i=0; i < size(); i++)
      if (get(i) instanceof FigChartBox && !(get(i) instanceof FigChartAdjunctHistogram))
        return (FigChartBox) get(i);
    return null;
  }

  /** Evaluates each figure in the background, passing the latch on to each one. */
  public void evalInBackground(CountDownLatch latch) {
    // The same latch goes to every figure; how many counts each one consumes is up to Fig.
    for (int i=0; i < size(); i++)
      get(i).evalInBackground(latch);
  }

  public void eval(CountDownLatch latch) {
    for (int i=0; i < size(); i++)
      get(i).eval(latch);
  }

  public boolean isCancelled() {
    return isCancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.isCancelled=cancelled;
  }

  /**
   * numToEval is a double so i/numToEval divides in floating point. Four figures report 0, 25, 50
   * and 75, and 100 is never reported from here.
   */
  public void eval(ProgressListener progress) {
    double numToEval=size();

    for (int i=0; i < numToEval; i++) {
      if (progress!=null) {
        // Cancellation is only checked when a listener is given, so a null listener evaluates
        // every figure regardless of isCancelled.
        if (progress.isCancelled() || isCancelled) return;
        progress.progressUpdate((int) (i / numToEval * 100));
      }
      get(i).eval(null);
    }
  }

  /**
   * Index 0 is the lowest z value in getElement, so the figure is placed at the back.
   */
  public void addFigFront(Fig fig) {
    if (fig!=null)
      super.add(0, fig);
  }

  public void addAllWithDependents(Collection<? extends Fig> figs) {
    for (Fig fig : figs) {
      addWithDependents(fig);
    }
  }

  /**
   * The parent goes first, then its direct dependents in their list order. Dependents of
   * dependents are not followed, and null dependents are dropped by addFig.
   */
  public void addWithDependents(Fig fig) {
    if (fig!=null) {
      addFig(fig);

      FigList list=fig.getDependents();
      if (list!=null) {
        for (Fig subFig : list)
          addFig(subFig);
      }

    }
  }

  /**
   * Keeps list order and shares instances, skipping every dependent figure.
   */
  public FigList getParentFigs() {
    FigList fl=new FigList();
    for (Fig fig1 : this) {
      if (!fig1.isDependent())
        fl.add(fig1);
    }
    return fl;
  }

  /**
   * Figures without a gate are left untouched.
   */
  public void setEraseUnderAnnotation(boolean erase) {
    for (Fig fig : this) {
      Gate g=fig.getGate();
      if (g!=null)
        g.setEraseUnderAnnotation(erase);
    }
  }

  /** @return a list with no duplicates */
  public FigList getUnique() {
    LinkedHashSet<Fig> figMap=new LinkedHashSet<>();
    figMap.addAll(this);
    return new FigList(figMap);
  }

  /** Return the element representation. Z order increases with index. */
  public SElement getElement() {
    // Later children are drawn on top, so a child's "z" is its list index.
    SElement e=new SElement("FigList");

    long time=0;
    if (timeMakeFigListElement)
      System.out.println("LayerDiagram.makeFigListElement");

    for (int i=0; i < size(); i++) {
      Fig fig=get(i);

      if (timeMakeFigListElement)
        time=System.currentTimeMillis();

      SElement child=fig.getElement();

      if (timeMakeFigListElement)
        System.out.println(fig.getElementName() + ".getElement() took .ms " + (System.currentTimeMillis() - time));

      // A figure with no element keeps its index, so z values can have gaps: if figure 1 returns
      // null, the children carry z 0 and 2.
      if (child!=null) {
        child.setAttribute("z", Integer.toString(i));
        e.addContent(child);
      }
    }
    return e;
  }

  /**
   * Measured from the origin to the far corner, so content at (50,50) sized 100x100 yields
   * 150x150.
   */
  public Dimension calcSize() {
    Rectangle r=calcBounds();
    return new Dimension((int) r.getMaxX(), (int) r.getMaxY());
  }

  /**
   * Hidden figures are ignored. If none is displayed the result is the empty rectangle at (0,0).
   */
  public Rectangle calcBounds() {
    Rectangle bounds=new Rectangle(0, 0, 0, 0);
    for (Fig fig : this) {
      if (!fig.isDisplayed()) continue;
      Rectangle figBounds=fig.getExtendedBounds();
      // While the running box is still empty, the next extended bounds replace it instead of being
      // unioned with the origin.
      if (bounds.isEmpty())
        bounds=figBounds;
      else
        bounds=bounds.union(figBounds);
    }
    return bounds;
  }


  /** Return the contents of the local clipboard if it is a FigList. */
  public static FigList getClipboardFigs() {
    // Returns null when the clipboard is empty or lacks the flavor, or when any step throws. A
    // List that is not a FigList fails the cast, and that is caught and logged too.
    FigList clip=null;
    Transferable mShared=Editor.getLocalClipboardContents();
    if (mShared!=null) {
      try {
        // Built on each call; the DataFlavor constructor's ClassNotFoundException is covered by
        // the catch below.
        DataFlavor FigListFlavor=new DataFlavor("application/x-java-jvm-local-objectref;class=java.util.List");
        if (mShared.isDataFlavorSupported(FigListFlavor)) {
          Object contents=mShared.getTransferData(FigListFlavor);
          clip=(FigList) contents;
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    return clip;
  }

  /** Return clones of the clipboard's parent figures with their dependents, bound to the given editor. */
  public static FigList getClipboardFigsForEditor(Editor editor) {
    // Only parent figures are cloned, each followed by its clone's dependents, so the copies are
    // separate from the clipboard's own instances.
    FigList clip=getClipboardFigs();
    FigList figs=new FigList();
    if (clip!=null && clip.size() > 0) {
      for (Fig fig : clip) {
        if (fig.isDependent()) continue;
        figs.addWithDependents(fig.clone());
      }

      // Stays null for editors that are not LayoutEditor, so those figures are bound to a null
      // iteration.
      Iteration iteration=null;
      if (editor instanceof LayoutEditor) {
        LayoutEditor ledit=(LayoutEditor) editor;
        Layout layout=ledit.getLayout();
        iteration=layout.getIteration();
        // getSampleRefs builds a new set, so adding the layout's samples leaves the clipboard
        // figures unchanged.
        HashSet<Sample> figSamplerefs=clip.getSampleRefs();
        figSamplerefs.addAll(layout.getFigList().getSampleRefs());
        Iterator<Sample> itSFS=figSamplerefs.iterator();
        // Clipboard and layout together referencing more than one distinct sample switches
        // iteration off. Exactly one consults the mismatch policy, and none leaves iteration as
        // is.
        if (figSamplerefs.size() > 1) {
          iteration.turnIterationOff();
        } else if (figSamplerefs.size()==1) {
          MismatchPolicy mmPolicy=layout.checkForMismatch(itSFS.next().getSampleNode());
          // Early return: the clones come back without a parent editor, binding or evaluation.
          if (mmPolicy==null)
            return figs;
          if (MismatchPolicy.OFF.match(mmPolicy))
            iteration.turnIterationOff();
        }
      }
      // Each clone gets the editor before bind and evaluates in the background afterwards.
      for (Fig newFig : figs) {
        newFig.setParentEditor(editor);
        newFig.bind(iteration, true);
        newFig.evalInBackground(null);
      }
    }
    return figs;
  }

  /**
   * Both indexes must be valid; the exchange uses set, so the size does not change.
   */
  public void swap(int index, int index2) {
    Fig temp=get(index);
    set(index, get(index2));
    set(index2, temp);
  }

  /**
   * Null entries are skipped here, unlike most other setters.
   */
  public void setLegendSpec(LegendSpec spec) {
    for (int i=0; i < size(); i++) {
      Fig mFig=get(i);
      if (mFig!=null) {
        mFig.setLegendSpec(spec);
      }
    }
  }

  /**
   * Example for two figures: "<2> [", each figure's text on its own line, then "]".
   */
  public String toString() {
    return "<" + String. valueOf(size()) + "> " + toMultilineString();
  }

  public String toMultilineString() {
    StringBuffer buf=new StringBuffer();
    buf.append("[\n");
    for (Fig f : this) {
      buf.append(f.toString() + "\n");
    }
    buf.append("]");
    return buf.toString();
  }

  /**
   * The settings written onto the charts below are taken from oldfig's values. Each chart's spec
   * is first copied so an undo edit can carry the before and after state.
   */
  public void applyDiffs(SElement oldfig, SElement fig) {

    Map<FigLightweightChartBox, GraphSpec> graphSpecMap=new HashMap<>();

    // Raw list from the differ. The same diff goes to every chart box, and a chart adjusts its
    // attributes through resetAttribute.
    List diffs=new SElementDiffer(oldfig, fig).diffAttributeValues();
    List<FigLightweightChartBox> figchartboxs=findFigsOfType(FigLightweightChartBox.class);
    for (FigLightweightChartBox figlc : figchartboxs) {
      figlc.resetAttribute(diffs);
      // Copied before any later step changes the live spec; the copy is read back when the undo
      // edits are built.
      GraphSpec currentSpec=new GraphSpec(figlc.getGraphSpec(), figlc.getController().getSample());
      graphSpecMap.put(figlc, currentSpec);
    }
    // Test for differences in Graph's

    GraphSpec oldGraphSpec=new GraphSpec(oldfig.getChild("Graph"));
    GraphSpec newGraphSpec=new GraphSpec(fig.getChild("Graph"));

    // Differences between the two graph specs are applied to every chart's live spec.
    List diffList=oldGraphSpec.diff(newGraphSpec);

    for (FigLightweightChartBox figLC : figchartboxs) {
      GraphSpec spec=figLC.getGraphSpec();
      spec.resetAttributes(diffList);
    }
    AxisSpec newXAxis=newGraphSpec.getXAxis();
    AxisSpec oldXAxis=oldGraphSpec.getXAxis();
    // For X, only charts whose current axis differs from oldfig's axis are overwritten.
    boolean xAxisChanged=!newXAxis.equals(oldXAxis);
    if (xAxisChanged) {
      for (FigLightweightChartBox figlc : figchartboxs) {
        AxisSpec axisSpec=figlc.getGraphSpec().getXAxis();
        if (!axisSpec.equals(oldXAxis)) {
          figlc.getGraphSpec().setXAxis(oldXAxis);
        }
      }
    }
    AxisSpec newYAxis=newGraphSpec.getYAxis();
    AxisSpec oldYAxis=oldGraphSpec.getYAxis();
    boolean yAxisChanged=!newYAxis.equals(oldYAxis);
    // For Y, every chart gets oldfig's axis once the two axes differ, whatever its current value.
    if (yAxisChanged) {
      for (FigLightweightChartBox figlc : figchartboxs) {
        figlc.getGraphSpec().setYAxis(oldYAxis);
      }
    }

    SElement oldlegend=oldfig.getChild("Legend");
    SElement newlegend=fig.getChild("Legend");

    SElementDiffer legendDiff=new SElementDiffer(oldlegend, newlegend);
    // Only legends that are currently displayed take oldfig's legend element.
    if (!legendDiff.equals()) {
      for (FigLightweightChartBox figlc : figchartboxs) {
        LEChart cc=figlc.getLEChart();
        if (cc!=null) {
          FigLegend legend=cc.getLegend();
          if (legend.isDisplayed())
            legend.setElement(oldlegend);
        }
      }
    }

    // Ancestry
    SElement old=oldfig.getChild("Ancestry");
    SElement mod=fig.getChild("Ancestry");

    SElementDiffer rowDiff=new SElementDiffer(old, mod);
    // Any difference in the Ancestry children resets every chart row to oldfig's element.
    if (!rowDiff.equals()) {
      for (FigLightweightChartBox figlc : figchartboxs) {
        LEChart cc=figlc.getLEChart();
        if (cc!=null) {
          cc.getChartRow().setElement(old);
        }
      }
    }

    Color oldfore=oldGraphSpec.getForeColor();
    Color newfore=newGraphSpec.getForeColor();
    // Only the base population's legend color changes; charts whose model has no base population
    // are skipped.
    if (!oldfore.equals(newfore)) {
      for (FigLightweightChartBox figlc : figchartboxs) {
        PopModel popModel=figlc.getController().getModel().getBasePopModel();
        if (popModel!=null) {
          LegendSpec lspec=popModel.getLegendSpec();
          lspec.setColor(oldfore);
        }
      }
    }

    // Now -- possibly -- need to change dotsizes
    int oldDotSize=!oldGraphSpec.getDrawLargeDots() ? 1 : oldGraphSpec.getLargeDotSize();
    int newDotSize=!newGraphSpec.getDrawLargeDots() ? 1 : newGraphSpec.getLargeDotSize();
    if (oldDotSize!=newDotSize) {
      for (FigLightweightChartBox figlc : figchartboxs) {
        for (PopModel popModel : figlc.getController().getModel().getPopModels()) {
          LegendSpec lspec=popModel.getLegendSpec();
          lspec.setDotSize(oldDotSize, null);
        }
      }
    }
    DisplayType type=oldGraphSpec.getType();
    // The background is only considered for types other than Density and Zebra, and only when
    // exactly one chart box is present.
    if (type!=DisplayType.Density &&
        type!=DisplayType.Zebra &&
        figchartboxs.size()==1) {
      Color oldBack=oldGraphSpec.getBackColor();
      Color newBack=newGraphSpec.getBackColor();
      if (!oldfore.equals(newBack)) {
        FigLightweightChartBox figcb=figchartboxs.get(0); // only one figchartbox
        PopModel popModel=figcb.getController().getModel().getBasePopModel();
        if (popModel!=null)
          figcb.setFillColor(oldBack);
      }
    }
    // Each TextTraits child of the environment diff is reset on every chart's environment.
    List<SElement> textTraitList=(List<SElement>) (List) oldGraphSpec.getEnvironment()
        .diffTextTraits(newGraphSpec.getEnvironment()).getChildren("TextTraits");
    for (SElement elt : textTraitList) {
      for (FigLightweightChartBox figLC : figchartboxs)
        figLC.getGraphSpec().getEnvironment().resetTextTraits(elt);
    }

    // reset window show flags
    setShowFlags(oldfig, fig);

    // Record undoable edits and force recalc of each chart
    FJUndoManager fjum=null;
    for (FigLightweightChartBox figlc : figchartboxs) {
      GraphSpec oldSpec=graphSpecMap.get(figlc);
      GraphSpec newSpec=new GraphSpec(figlc.getGraphSpec(), figlc.getController().getSample());

      fjum=figlc.getParentEditor().getUndoMgr();
      fjum.addEdit(new LESetGraphSpecEdit(oldSpec, newSpec, figlc, figlc.getParentLayout()));
      figlc.evalInternal(null);
    }
    // Only the manager of the last chart gets endCurrentEdit; with no chart boxes nothing is
    // recorded or closed.
    if (fjum!=null)
      fjum.endCurrentEdit();

  }


  /**
   * title must be one of the four group names, or window stays null and nothing happens. A missing
   * child while reading oldfig throws NullPointerException, which is caught and treated as no
   * change.
   */
  private void checkAndShow(SElement oldfig, SElement newfig, String title) {
    SElement window=null;
    if (displayedDifferently(oldfig, newfig, title)) {
      try {
        if ("Annotation".equals(title))
          window=oldfig.getChild("Annotation").getChild("WindowPosition");
        else if ("Legend".equals(title))
          window=oldfig.getChild("Legend").getChild("WindowPosition");
        else if ("Ancestry".equals(title))
          window=oldfig.getChild("Ancestry").getChild("WindowPosition");
        else if ("Multigraph".equals(title))
          window=oldfig.getChild("Multigraph").getChild("WindowPosition");
      } catch (NullPointerException ex) {
        window=null;
      }
    }
    if (window!=null) {
        // oldfig's displayed state is applied to every FigChartBox's chart.
        boolean showit=new WindowState(window).isDisplayed();
        for (int i=0; i < size(); i++) {
            if (get(i) instanceof FigChartBox) {
                FigChartBox fcb=(FigChartBox) get(i);
                LEChart cc=fcb.getLEChart();
                if ("Annotation".equals(title))
                    cc.showAnnotation(showit);
                else if ("Legend".equals(title))
                    cc.showLegend(showit);
                else if ("Ancestry".equals(title))
                    cc.showAncestry(showit);
                else if ("Multigraph".equals(title))
                    cc.showMultigraph("", showit);
            }
      }
    }
  }

  /**
   * The four window groups are handled in turn, then the adjunct-histogram flag, which is set to
   * oldfig's value when the two elements disagree.
   */
  private void setShowFlags(SElement oldfig, SElement newfig) {
    checkAndShow(oldfig,newfig,"Annotation");
    checkAndShow(oldfig,newfig,"Legend");
    checkAndShow(oldfig,newfig,"Ancestry");
    checkAndShow(oldfig,newfig,"Multigraph");

    boolean showAdjunct=oldfig.getBool("showAdjunctHistograms");

    boolean reset=showAdjunct!=newfig.getBool("showAdjunctHistograms");
    if (reset) {
      for (int i=0; i < size(); i++) {
        if (get(i) instanceof FigChartBox) {
          FigChartBox fcb=(FigChartBox) get(i);
          LEChart cc=fcb.getLEChart();
          cc.showAdjunctHistograms(showAdjunct);
        }
      }
    }
  }

  /**
   * Gives false whenever either element, its group child or its WindowPosition is missing.
   * Otherwise it compares the two "displayed" flags.
   */
  private static boolean displayedDifferently(SElement el1, SElement el2, String group) {
    boolean different=false;
    SElement window1, window2;
    if (el1==null || el2==null) return different;

    window1=el1.getChild(group);
    window2=el2.getChild(group);

    if (window1==null || window2==null) return different;
    window1=window1.getChild("WindowPosition");
    window2=window2.getChild("WindowPosition");

    if (window1==null || window2==null) return different;
    boolean arg1=window1.getBool("displayed");
    boolean arg2=window2.getBool("displayed");
    different=arg1!=arg2;
    return different;
  }



  /**
   * Feeds applyDiffs the chart boxes it adjusts, and numberOfFigsOfType counts the same result.
   */
  public final <T> List<T> findFigsOfType(Class<T> type) {
    List<T> list=ArrayUtil.findAll(this, type);
    return list;
  }

  public int numberOfFigsOfType(Class<?> figType) {
    return findFigsOfType(figType).size();
  }

  /**
   * Percent is computed as i*100.0/total. Cancelling logs and returns, leaving earlier figures
   * bound and later ones untouched.
   */
  public void bind(Iteration iteration, ProgressListener progress) {
    int total=size();
    for (int i=0; i < total; i++) {
      if (progress!=null) {
        if (progress.isCancelled()) {
          Debug.p("FigList.bind() cancelled");
          return;
        }
        progress.progressUpdate((int) (i * 100.0 / total));
      }
      Fig fig=get(i);
      // Binds with false, whereas the clipboard paste path binds with true.
      fig.bind(iteration, false);
    }
  }

  public void setLineStyle(StrokeFactory.LineStyle lineStyle) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.setLineStyle(lineStyle);
    }
  }

  public void setLineWeight(LineWeight weight) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.setLineWeight(weight);
    }
  }

  /**
   * A new set on each call, merging every figure's samples; repeats collapse by Sample equality.
   */
  public HashSet<Sample> getSampleRefs() {
    HashSet<Sample> refs=new HashSet<>();
    for (int i=0; i < size(); i++) {
      Fig f=get(i);
      refs.addAll(f.getSampleRefs());
    }
    return refs;
  }

  public void setGradient(GradientStyle grad) {
    for (int i=0; i < size(); i++) {
      get(i).setGradientStyle(grad);
    }
  }

  public void lock(String currentUser, boolean lock) {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.lock(currentUser, lock);
    }
  }

  /**
   * describe's return value is dropped here; describe() below collects it.
   */
  public void dump() {
    for (int i=0; i < size(); i++) {
      Fig fig=get(i);
      fig.describe(0);
    }
  }

  public Object getTransferData(DataFlavor dataFlavor)
      throws UnsupportedFlavorException, IOException {
    // Reference comparison: the list flavor returns a FigElementList built from this list.
    if (dataFlavor==NodeTransfer.kFigListFlavor) {
      return new FigElementList(this);
    }
    if (dataFlavor==DataFlavor.stringFlavor) {
      StringBuilder sb=new StringBuilder();
      for (int i=0; i < size(); i++) {
        // Example for two figures: "<a>,<b>", where a and b are the figures' toString values.
        if (i > 0) sb.append(',');
        sb.append("<" + get(i)).append('>');
      }
      return sb.toString();
    }
    throw new UnsupportedFlavorException(dataFlavor);
  }

  public DataFlavor[] getTransferDataFlavors() {
    return flavorArray;
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return ArrayUtil.contains(flavorArray, flavor);
  }

  /**
   * Direct children come first, then each container's subtree is appended after them. Example:
   * children [A, B] with A holding a1 give [A, B, a1]. byref passes through unchanged.
   */
  public static FigList collectAllSubFigs(FigContainer container,boolean byref) {
    FigList all=new FigList();
    FigList kids=container.getChildren(byref);
    all.addAll(kids);
    for (Fig fig : kids) {
      if (fig instanceof FigContainer) {
        FigList deepList=collectAllSubFigs((FigContainer)fig,byref);
        all.addAll(deepList);
      }
    }
    return all;
  }

  public String describe() {
    StringBuffer buf=new StringBuffer();
      for (int i=0;i<size();i++) {
          Fig fig=get(i);
          buf.append(fig.describe(1)).append("\n");
      }

      return buf.toString();
  }

  /**
   * An empty list yields a box of side 2*pad around the origin, e.g. pad 20 gives (-20,-20,40,40).
   */
  public Rectangle enclosingRect(int pad, boolean includeDependents) {
    int x1=0, y1=0;
    int x2=0, y2=0;
    Rectangle bounds=new Rectangle(x1, y1, x2 - x1, y2 - y1);

    if (!isEmpty()) {
      // Element 0 seeds the box without the dependent, selection and display filters applied to
      // the rest.
      Rectangle rect0=get(0).getExtendedBounds();

      x1=rect0.x + 0;
      y1=rect0.y;
      x2=rect0.x + rect0.width;
      y2=rect0.y + rect0.height;
      for (int f=1; f < size(); f++) {
        Fig fig=get(f);
        if (fig==null) continue;
        if (!includeDependents && fig.isDependent()) continue;
        if (fig instanceof FigSelection) continue;
        if (!fig.isDisplayed()) continue;
        Rectangle rect=fig.getExtendedBounds();

        if (rect.x < x1) x1=rect.x;
        if (rect.y < y1) y1=rect.y;
        if (rect.x + rect.width > x2) x2=rect.x + rect.width;
        if (rect.y + rect.height > y2) y2=rect.y + rect.height;
      }
    }
    bounds=new Rectangle(x1 - pad, y1 - pad,
        (x2 - x1) + 2 * pad,
        (y2 - y1) + 2 * pad
    );
    return bounds;
  }

  public Fig hitFig(Point mp, boolean selectableOnly) {
    Fig hitFig=null;
    // Scanning from the end finds the topmost figure first, since higher indexes paint later.
    for (int f=size() - 1; f >= 0; f--) {
      Fig fig=get(f);
      Fig hit=fig.hitFig(mp);

      // A disabled hit, or a non-editable one when selectableOnly is set, is passed over, and
      // lower figures are still tried.
      if (hit==null || !hit.isEnabled() || ((selectableOnly && !hit.isEditable())))
        continue;

      hitFig=hit;
      break;
    }
    return hitFig;
  }

  @Override
  public Paintable[] getPaintables(PrintLayout printLayout) {
    Rectangle itemBounds=enclosingRect(0, true);
    Point pageOffset=new Point();
    double scaling;
    // Fit mode scales the content to one page with a 2% margin and shifts its top-left to the page
    // origin through pageOffset.
    if (printLayout.getScalingMode()==PrintLayout.ScalingMode.SCALE_TO_SINGLE_PAGE) {
      scaling=GeometryUtil.getScalingToFit(itemBounds.getSize(), printLayout.getUserImageableSize()) * 0.98;
      pageOffset.setLocation(itemBounds.getLocation());
    } else {
      scaling=printLayout.getContentScaling();
      // Otherwise the content scaling is inverted, e.g. 2.0 becomes 0.5, and the bounds are scaled
      // to match. Values of 1, or not above 0.0001, are used unchanged, and pageOffset stays
      // (0,0).
      if (scaling!=1 && scaling > 0.0001) {
        scaling=1 / scaling;
        itemBounds.x=(int) (itemBounds.x * scaling);
        itemBounds.y=(int) (itemBounds.y * scaling);
        itemBounds.width=(int) (itemBounds.width * scaling);
        itemBounds.height=(int) (itemBounds.height * scaling);
      }
    }
    List tileList=PaintableTileManager.getPageRectangles(itemBounds, printLayout.getUserImageableSize());

    Paintable[] paintables=new Paintable[tileList.size()];
    for (int i=0; i < tileList.size(); i++) {
      Rectangle rect=(Rectangle) tileList.get(i);
      // One tile per page rectangle, all painting this same list.
      paintables[i]=new FigListPrinterTile(FigList.this, rect, printLayout, scaling, pageOffset);
    }
    return paintables;
  }

  /**
   * Paints the part of the list that falls on one page rectangle.
   */
  public class FigListPrinterTile extends AbstractPaintableTile {
    private FigList figs;
    /** This offset should be scaled. */
    private Point contentOffset;

    public FigListPrinterTile(FigList figs2, Rectangle pageRectangle, PrintLayout printLayout, double scaling, Point contentOffset) {
      super(pageRectangle, printLayout, scaling);
      figs=figs2;
      this.contentOffset=contentOffset;
    }

    @Override
    public void paint(Graphics2D g, boolean printing) {
      AffineTransform oldTransform=g.getTransform();
      Point offset=getOffset();
      double scaling=getScaling();
      double tx=-offset.x - contentOffset.x * scaling;
      double ty=-offset.y - contentOffset.y * scaling;
      Rectangle clip=getScaledPageBounds();
      g.translate(tx, ty);
      if (scaling!=1) g.scale(scaling, scaling);

      for (Fig fig : figs) {
        // Figures whose bounds miss the scaled page bounds are skipped.
        if (clip.intersects(fig.getBounds())) {
          fig.paint(g, printing);
        }
      }

      // The caller's transform is restored, so the next tile starts from the same state.
      g.setTransform(oldTransform);
    }
  } // end class FigListPrinterTile

  /**
   * Rasterizes everything, dependents included, with a 20-unit margin, and stores the encoded PNG
   * text as the content of an "Image" element.
   */
  public SElement toXMLasPNG(String fileName) {
    Rectangle bounds=enclosingRect(20, true);
    String s=ImageUtil.encodeToString(ImageExporter.createRasterImage(this, GraphicsFileType.PNG, bounds), "PNG");
    SElement child=new SElement("Image");
    child.addContent(s.toCharArray(), 0, s.length());
    return child;
  }

  /**
   * If a matching gaussian is found in this list, return it. If not, return null.
   */
  public Fig findMatchingGaussian(Fig gauss) {
    // Matching uses GaussianTriple.equals and returns the first in list order, so gauss itself can
    // be returned if it is in the list.
    if (!(gauss instanceof FigGaussian)) return null;
    GaussianTriple triple=((FigGaussian) gauss).getGaussian();
    for (Fig fig : this) {
      if (!(fig instanceof FigGaussian)) continue;
      FigGaussian otherGaussFig=(FigGaussian) fig;
      if (triple.equals(otherGaussFig.getGaussian())) return fig;
    }
    return null;
  }
}
