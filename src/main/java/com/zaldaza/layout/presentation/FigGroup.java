/*
 * Treats a set of child figs as one fig. Children are held in fFigList, painted under the group's
 * own translation and scale, and forwarded every style, sample, parameter, binding and
 * node-replacement change. The group's size comes from the union of the children's bounds plus
 * padding, computed by calcBounds. addFigFast only appends, so any bulk add must be followed by
 * calcBounds. A resize is the call sequence startResize, doResize, completeResize, which share
 * fPreviousSize and wasShadowing. ungroup pushes the group's scale and offset into each child and
 * hands the children back to the editor.
 */
package com.zaldaza.layout.presentation;

import com.fensaza.lib.parameters.ParameterSetInterface;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.FigChartGrid;
import com.zaldaza.fensaza.charting.legend.LegendSpec;
import com.zaldaza.fensaza.core.Iteration;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.fjml.types.enumerations.LineWeight;
import com.zaldaza.lib.graphics.StrokeFactory;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Contains a group of Figs.
 */
public class FigGroup extends FigEditable implements FigContainer {

	/**
	 * Turned off for the length of a resize and restored from wasShadowing afterwards.
	 */
	private boolean shadowing = true;
	/**
	 * Selects how calcBounds sizes the group: shift the children to the group origin, or keep
	 * their origin and use their scaled far edge.
	 */
	private boolean fitToContents = false;
	/**
	 * Extra pixels added on every side by calcBounds, so the total width and height each grow by
	 * twice this value.
	 */
	private int padding = 0;
	private boolean wasShadowing = false;

	protected FigList fFigList;
	/**
	 * Size at the last resize step that was applied; doResize divides by it, so startResize must
	 * set it before the first drag event.
	 */
	protected Dimension fPreviousSize;

	public FigGroup(Editor editor) {
		super(editor);
		init();
	}

	private void init() {
		fFigList = new FigList();
	}

	public FigGroup(Editor parent, FigList figs, boolean reduceToShape, boolean fitToContents) {
		this(parent, figs, reduceToShape, fitToContents, 0);
	}

	/**
	 * Each non-null fig is deselected and added, and its dependents go in right after it. Then
	 * every member, dependents included, is adjusted to its main chart before bounds are computed
	 * once for the whole set.
	 */
	public FigGroup(Editor parent, FigList figs, boolean reduceToShape, boolean fitToContents, int padding) {
		super(parent);
		init();
		this.fitToContents = fitToContents;
		this.padding = padding;
		for (Fig fig : figs) {
			if (fig != null) {
				fig.select(false);
				addFigFast(fig);

				FigList dependents = fig.getDependents();
				if (dependents != null) {
					for (Fig dependent : dependents)
						addFigFast(dependent);
				}
			}

		}

		for (Fig fig : fFigList) {
			fig.adjustToMainChart();
        }
		calcBounds();
		setAlpha(1f);

	}

	/**
	 * Builds the group from a stored element.
	 */

	public FigGroup(SElement el, Editor parent, boolean fitToContents, boolean reduceToShape) {
		super(parent);
		init();
		setElement(el);
		List<SElement> kids = (List<SElement>) (List) el.getChildren();
        for (SElement kid : kids) {
            // Each child element is wrapped in a new SElement for the factory; children the
            // factory cannot turn into a fig come back null and are skipped.
            Fig fig = FigFactory.makeFig(new SElement(kid), getParentEditor());
            if (fig == null)
                continue;
            addFigFast(fig);
            if (fig instanceof FigChartBox) {
                //Add all visible siblings to the list also
                FigList figList = ((FigChartBox) fig).getController().getVisSibFigs();
                for (Fig vis : figList) {
                    addFigFast(vis);
                }
            }
        }
	}

	/**
	 * @return the set of all samples in this group
	 */
	@Override
	public HashSet<Sample> getSampleRefs() {
		// A set is used, so a sample referenced by several children appears once.
		HashSet<Sample> samples = new HashSet<Sample>();

		for (Fig fig : getFigs()) {
			samples.addAll(fig.getSampleRefs());
		}

		return samples;
	}

	public FigGroup(Layout layout, Editor parent) {
		super(parent);
		init();
		// The layout's figs are cloned before adding, so the group does not take ownership of the
		// layout's own instances.
		FigList figs = layout.getFigList().cloneFigs();
		addAll(figs);
	}

	@Override
	public boolean isGroup() {
		return true;
	}

	@Override
	public final boolean isReshapable() {
		return false;
	}

	@Override
	public final boolean isResizable() {
		return true;
	}

	@Override
	public final boolean isRotatable() {
		return false;
	}

	@Override
	public boolean isUngroupable() {
		return true;
	}

	@Override
	public void startResize(Point anchor) {
		// The current shadowing value is saved so completeResize can restore it after shadowing
		// has been off during the drag.
		wasShadowing = shadowing;
		shadowing = false;
		setOriginalSize(getSize());
		super.startResize(anchor);
	}

	@Override
	public void doResize(MouseEvent me) {
		super.doResize(me);
		Point location = me.getPoint();
		Point anchor = fParentEditor.getAnchor();
		// Scaling is incremental against the last applied size; drags closer than 5 pixels to the
		// anchor on either axis are ignored. Example: previous size 100x50 and the pointer 150 by
		// 50 from the anchor gives sx 1.5 and sy 1.0, and the next step then scales relative to
		// 150x50.
		int dx = Math.abs(location.x - anchor.x);
		int dy = Math.abs(location.y - anchor.y);
		if (dx < 5 || dy < 5)
			return;
		double sx = (double) dx / fPreviousSize.width;
		double sy = (double) dy / fPreviousSize.height;

		multiplyScale(sx, sy);

		fPreviousSize = new Dimension(dx, dy);
		setBounds(location, anchor);
	}

	@Override
	public void completeResize(MouseEvent me) {
		shadowing = wasShadowing;
		super.completeResize(me);
	}

	@Override
	public String getElementName() {
		return "FigList";
	}

	@Override
	public SElement getElement() {
		// Child elements are appended after the group's own content; null figs, and figs whose
		// element is null, are left out.
		SElement el = super.getElement();
        for (Fig fig : getFigs()) {
            if (fig != null && fig.getElement() != null)
                el.addContent(fig.getElement());
        }
		return el;
	}

	@Override
	public void setElement(SElement el) {
		super.setElement(el);
		setElementSelf(el);
	}

	private void setElementSelf(SElement el) {
	}

	/**
	 * Appends without recomputing bounds; callers adding several figs call calcBounds once at the
	 * end, as addAll does.
	 */
	public final void addFigFast(Fig fig) {
		fFigList.addFig(fig);
	}

	public final void addFig(Fig fig) {
		addFigFast(fig);
		calcBounds();
	}

	/**
	 * Indexes size-1, so the style getters below only call it after checking that the list is not
	 * empty.
	 */
	public Fig lastFig() {
		int size = getFigs().size();
		return fFigList.get(size - 1);
	}

	public final void addAll(FigList figs) {
		for (Fig f : figs)
			addFigFast(f);
		calcBounds();
	}

	@Override
	public void setLegendSpec(LegendSpec spec) {
		fFigList.setLegendSpec(spec);
	}

	@Override
	public void clear() {
		fFigList.clear();
		calcBounds();
	}

	@Override
	public boolean getFilled() {
		// The last child stands in for the whole group when reporting fill, line color and line
		// weight.
		return getFigs().size() == 0 ? super.getFilled() : lastFig().getFilled();
	}

	@Override
	public Color getLineColor() {
		if (getFigs() == null)
			return Color.black;

		return getFigs().size() == 0 ? super.getLineColor() : lastFig().getLineColor();
	}

	@Override
	public LineWeight getLineWeight() {
		if (getFigs() == null)
			return LineWeight.NORMAL;

		return getFigs().size() == 0 ? super.getLineWeight() : lastFig().getLineWeight();
	}

	@Override
	public FigList getChildren(boolean selectedNonChildren) {
		// Returns the live member list, not a copy, unless selectedNonChildren is set, in which
		// case it returns a fresh empty list.
		return selectedNonChildren ? new FigList() : getFigs();
	}

	final public FigList getFigs() {
		return fFigList;
	}

	final public Fig[] getFigsArray() {
		FigList figs = getFigs();
		return figs.toArray(new Fig[figs.size()]);
	}

	@Override
	public int getVisibleChartCount() {
		// A displayed chart grid with r parameters counts r(r+1)/2 charts, for example 4
		// parameters give 10. A grid that is not displayed adds nothing. Every other fig,
		// including nested groups, reports its own count.
		int n = 0;
		for (Fig fig : getFigsArray()) {
			int r = 1;
			if (fig instanceof FigChartGrid) {
				FigChartGrid fcg = (FigChartGrid) fig;
				if (fcg.isDisplayed()) {
					r = fcg.getParameterList().size();
					n += r * (r + 1) / 2;
				}
			} else
				n += fig.getVisibleChartCount();
		}
		return n;
	}

	@Override
	public void ungroup() {
		// Each child takes on the group's scale; only figs that are not dependents are also moved
		// by the group's location. Each child is added to the editor and evaluated in the
		// background with no latch, and the group is removed last.
		Editor layout = getParentEditor();

		for (Fig fig : fFigList) {
			fig.multiplyScale(getXScale(), getYScale());
			if (!fig.isDependent())
				fig.translate(getX(), getY());
			layout.addFig(fig);
			fig.evalInBackground(null);
		}

		layout.removeFig(this);
	}

	public void setOriginalSize(Dimension dim) {
		fPreviousSize = dim;
	}

	@Override
	public void doPaint(Graphics2D g) {
		// The transform is saved and restored so the group's translation and scale do not leak
		// into figs painted after it.
		AffineTransform saveXform = g.getTransform();
		prepareGraphics(g);
		paintFigs(g);
		g.setTransform(saveXform);
	}

	protected void prepareGraphics(Graphics2D g) {
		translateGraphics(g);
		g.scale(getXScale(), getYScale());
	}

	protected void paintFigs(Graphics2D g) {
        for (Fig fig : getFigsArray()) {
            if (fig.isDisplayed())
                fig.paint(g);
        }
	}

	public void calcBounds(boolean fitToContents) {
		this.fitToContents = fitToContents;
		calcBounds();
	}

	public void calcBounds() {

		// The union rectangle of the children. Fit mode, for example: a rectangle at (20,30) sized
		// 100x40 with padding 5 shifts the children by (-15,-25), moves the group by (15,25) and
		// sizes it 110x50. Otherwise the origin stays and the size is the scaled far edge, for
		// example maxX 200 at scale 0.5 gives width 100.
		Rectangle rect = getFigs().calcBounds();

		if (fitToContents) {
			normalize(rect.getLocation());
			setSize(rect.width + padding * 2, rect.height + padding * 2);
		} else
			setSize(((int) (getXScale() * rect.getMaxX())) + padding * 2, ((int) (getYScale() * rect.getMaxY()))
					+ padding * 2);
	}

	/**
	 * Figs listed as dependents of a chart box are not translated here; only the other members are
	 * shifted.
	 */
	private void normalize(Point offset) {
		Point thisLocation = getLocation();
		int x = offset.x - padding;
		int y = offset.y - padding;

		if (x != 0 || y != 0) {
			FigList dependencySet = new FigList();
			for (Fig fig : getFigs()) {
				if (fig.isChartBox()) {
					FigList deps = fig.getDependents();
					if (deps != null) {
						dependencySet.addAll(deps);
					}
				}
			}

            for (Fig fig : getFigs()) {
                if (!dependencySet.contains(fig)) {
                    fig.translate(-x, -y);
                }
            }

			thisLocation = PointUtil.offset(thisLocation, x, y);
		}

		setLocation(thisLocation);
	}

	@Override
	public Dimension getPreferredSize() {
		// Divides by the scale to give the unscaled size of the contents.
		return new Dimension((int) (getWidth() / getXScale()), (int) (getHeight() / getYScale()));
	}

	@Override
	public void setParentEditor(Editor parent) {
		super.setParentEditor(parent);
		// The null check covers calls that arrive before init has created the list.
		if (fFigList != null) {
			fFigList.setParentEditor(parent);
		}
	}

	@Override
	public Fig clone() {
		FigGroup other = (FigGroup) super.clone();
		// The child list is cloned fig by fig so the copy does not share children with this group.
		other.fFigList = fFigList.cloneFigs();
		other.fitToContents = fitToContents;
		other.fPreviousSize = fPreviousSize == null ? null : (Dimension) fPreviousSize.clone();
		other.shadowing = shadowing;
		other.wasShadowing = wasShadowing;
		return other;
	}

	@Override
    public void evalInternal(CountDownLatch parent) {
        // A child latch exists only when a parent latch was passed. Every member counts it down
        // once: cancelled members and dependents of other members are counted down here, while the
        // rest receive it through eval. The method then waits for the child latch and signals the
        // parent; with a null parent nothing waits.
        CountDownLatch latch = (parent == null) ? null : new CountDownLatch(getFigs().size());

        FigList dependents = new FigList();
        for (Fig fig : getFigsArray()) {
            if (fig.hasDependents()) {
                List<Fig> deps = fig.getDependents();
                if (deps != null && deps.size() > 0) {
                    dependents.addAll(deps);
                }
            }
        }

        for (Fig fig : getFigsArray()) {
            if (SApplication.isCancelled()) {
                if (latch != null)
                    latch.countDown();
            } else {
                if (!dependents.contains(fig)) {
                    fig.eval(latch);
                } else {
                    if (latch != null)
                        latch.countDown();
                }
            }
        }
        try {
            if (latch != null)
                latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (parent != null)
            parent.countDown();

    }

	@Override
	public void sampleChanged(Sample sample) {
		for (Fig fig : getFigsArray())
			fig.sampleChanged(sample);
	}

	@Override
	public void parameterSetChanged(ParameterSetInterface stats) {
		for (Fig fig : getFigsArray())
			fig.parameterSetChanged(stats);
	}

	@Override
	public void childReplaced(PopNode oldPopNode, PopNode newNode) {
		super.childReplaced(oldPopNode, newNode);
		//propagate to all figs in group
		for (Fig fig : getFigs()) {
			fig.childReplaced(oldPopNode, newNode);
		}
	}

	@Override
	public void setLineWeight(LineWeight lineWeight) {
		for (Fig fig : getFigs())
			fig.setLineWeight(lineWeight);
	}

	@Override
	public void setLineStyle(StrokeFactory.LineStyle ls) {
		for (Fig fig : getFigs())
			fig.setLineStyle(ls);
	}

	//Propagate the set color to all figs in group
	@Override
	public void setLineColor(Color c) {
		for (Fig fig : getFigs())
			fig.setLineColor(c);
	}


	@Override
	public void bind(Iteration iter, boolean setDescriptor) {
		super.bind(iter, setDescriptor);
		for (Fig fig : getFigs())
            fig.bind(iter, setDescriptor);
	}
	/**
	 * Counts down once for the group itself and once for each child.
	 */
	public void countdown(CountDownLatch latch) {
		latch.countDown();
        for (Fig fi : fFigList) latch.countDown();
	}

	/**
	 * Members without a controller are searched recursively when they are groups, so nested groups
	 * pass the flag down too.
	 */
	public void setSpawnThread(boolean b) {
        for (Fig fi : fFigList) {
            if (fi.getController()!=null)
                fi.getController().setSpawnThread(b);
            else if(fi.isGroup())
                ((FigGroup)fi).setSpawnThread(b);
        }
	}

	@Override
	public String describe(int indent) {
		// Ignores indent and lists the member count followed by the list.
		return "<" + fFigList.size() + ">" + fFigList;
	}

	@Override
	public String toString() {
		return "<" + fFigList.size() + ">" + super.toString();
	}
}
