package com.zaldaza.layout.editor.layers;

import com.zaldaza.fensaza.fjml.types.Alignment;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.Guide;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Comparator;

/**
 * A representation of a LayerDiagram with some additional behavior that allows
 * for the alignment of figs.
 */
public class AlignableLayerDiagram extends AbstractLayerDiagram {
	/**
	 * A large bound used as the starting value when determining things like
	 * the leftmost or rightmost figs in a list of figs.
	 */
	private static int kLARGENUM = 1000000;

	/**
	 * Creates an {@link AlignableLayerDiagram}.
	 * 
	 * @param editor
	 *            {@link Editor} that the layer should be part of.
	 */
	public AlignableLayerDiagram(Editor editor) {
		super(editor);
	}
	
	/**
	 * Handles an {@link KeyEvent}.
	 * 
	 * @param e
	 *            The raw event to be handled.
	 */
	public void processAlignKey(KeyEvent e) {
		int keyCode = e.getKeyCode();
		// Each key code selects one alignment; G aligns to the grid.
		if (keyCode == KeyEvent.VK_L)
			align(Alignment.ALIGN_H_LEFT);
		else if (keyCode == KeyEvent.VK_T)
			align(Alignment.ALIGN_V_TOP);
		else if (keyCode == KeyEvent.VK_R)
			align(Alignment.ALIGN_H_RIGHT);
		else if (keyCode == KeyEvent.VK_B)
			align(Alignment.ALIGN_V_BOTTOM);
		else if (keyCode == KeyEvent.VK_M)
			align(Alignment.ALIGN_V_CENTER);
		else if (keyCode == KeyEvent.VK_C)
			align(Alignment.ALIGN_H_CENTER);
		else if (keyCode == KeyEvent.VK_G)
			align(Alignment.ALIGN_TO_GRID);
		else if (keyCode == KeyEvent.VK_K)
			align(Alignment.ALIGN_V_SPACING);
		else if (keyCode == KeyEvent.VK_J)
			align(Alignment.ALIGN_H_SPACING);
	}

	/**
	 * Aligns the selection based on the specified
	 * {@link Alignment}.
	 * 
	 * @param alignment
	 *            the specified {@link Alignment}.
	 */
	public final void align(Alignment alignment) {
		if (alignment == null)
			return;
		
		// The selection is copied so that removing dependent figs leaves the editor's own
		// selection unchanged.
		FigList list = new FigList(getSelection());
		
		// We allow dependent figs to be selected, but we don't bother aligning
		// them.
		for (int i=list.size()-1; i>=0; i--)
			if (list.get(i).isDependent())
				list.remove(i);
		
		align(list, alignment);
		fEditor.repaint();
	}
	
	/**
	 * Aligns a {@link FigList} based on the specified {@link Alignment}.
	 * 
	 * @param fl
	 *            the specified {@link FigList}.
	 * @param alignment
	 *            the specified {@link Alignment}.
	 */
	public final void align(FigList fl, Alignment alignment) {
		// An empty list, or an editor that does not support alignment, leaves every fig where it
		// is.
		if (fl.isEmpty() || !getEditor().supportsAlign())
			return;
		
		switch (alignment) {
		case ALIGN_H_LEFT:
			setX(fl);
			break;
		case ALIGN_V_TOP:
			setY(fl);
			break;
		case ALIGN_H_RIGHT:
			setRight(fl);
			break;
		case ALIGN_V_BOTTOM:
			setBottom(fl);
			break;
		case ALIGN_H_CENTER:
			setHCenter(fl);
			break;
		case ALIGN_V_CENTER:
			setVCenter(fl);
			break;
		case ALIGN_TO_GRID:
			alignToGrid(fl);
			break;
		case ALIGN_H_SPACING:
			setSpacing(fl, SpacingAxis.HORIZONTAL);
			break;
		case ALIGN_V_SPACING:
			setSpacing(fl, SpacingAxis.VERTICAL);
		}
	}

	/**
	 * Moves the X coordinates of the figs in the list.
	 * @param fl the figs to move.
	 */
	public final void setX(FigList fl) {
		// If no fig is alignable, minX stays at kLARGENUM, but the second loop then moves nothing.
		int minX = kLARGENUM; // See comment on kLARGENUM.
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			minX =  Math.min(minX, f.getX());
		}
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			// Each fig shifts left or right by its distance from the smallest X, so its Y is
			// unchanged.
			f.translate(minX - f.getX(),0, true);
		}
	}


	/**
	 * Moves the Y coordinates of the figs in the list.
	 * @param fl the figs to move.
	 */
	public final void setY(FigList fl) {
		int minY = kLARGENUM; // See comment on kLARGENUM.
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			int y = f.getY();
			minY = minY < y ? minY : y;
		}
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			f.translate(0, minY - f.getY(), true);
		}
	}
	
	/**
	 * Moves the right coordinates of the figs in the list.
	 * @param fl the figs to move.
	 */
	public final void setRight(FigList fl) {
		// The starting value is negated because this scan takes a maximum rather than a minimum.
		int maxRt = -kLARGENUM; // See comment on kLARGENUM.
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			int rt = f.getX() + f.getWidth();
			maxRt =  maxRt > rt ? maxRt : rt;
		}
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			// Moves the fig so its right edge lands on maxRt. For a fig at x 10, width 20, with
			// maxRt 50, the shift is 50 - 20 - 10 = 20.
			f.translate(
							maxRt - f.getWidth() - f.getX(), 0, true);
		}
	}
	
	/**
	 * Moves the bottom coordinates of the figs in the list.
	 * @param fl the figs to move.
	 */
	public final void setBottom(FigList fl) {
		int maxBtm = -kLARGENUM; // See comment on kLARGENUM.
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			int btm = f.getY() + f.getHeight();
			maxBtm =  maxBtm > btm ? maxBtm : btm;
		}
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			f.translate(0, maxBtm - f.getHeight() -f.getY(), true);
		}
	}
	
	/**
	 * Moves the horizontal center coordinates of the figs in the list.
	 * @param fl the figs to move.
	 */
	public final void setHCenter(FigList fl) {
		int s = 0;
		int ctrSum = 0;
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			// Integer division rounds half-widths down, so a fig 11 wide has its center at x + 5.
			int ctr = f.getX() + f.getWidth() / 2;
			ctrSum += ctr;
			s++;
		}
		// The sum covers only alignable non-null figs and is divided by their count. With centers
		// 100 and 200 plus one null entry, avgCtr is 300 / 2 = 150.
		if (s == 0) return;
		int avgCtr = ctrSum / s;
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			f.translate(
							avgCtr - (f.getWidth() / 2) - f.getX(), 0, true);
		}
	}
	
	/**
	 * Moves the vertical center coordinates of the figs in the list.
	 * @param fl the figs to move.
	 */
	public final void setVCenter(FigList fl) {
		int s = 0;
		int ctrSum = 0;
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			int ctr = f.getY() + f.getHeight() / 2;
			ctrSum += ctr;
			s++;
		}
		// Same as the horizontal case: the divisor counts only alignable non-null entries.
		if (s == 0) return;
		int avgCtr = ctrSum / s;
		for (int i=0; i<fl.size(); i++) {
			Fig f = fl.get(i);
			if (f == null || !f.isAlignable()) continue;
			f.translate(0, avgCtr - (f.getHeight() / 2) - f.getY(), true);
		}
	}
	
	/**
	 * Moves the figs in the list to the closest grid line.
	 * @param fl the figs to move.
	 */
	public final void alignToGrid(FigList fl) {
		Guide g = getEditor().getEdCon().getGuide();
		// Unlike the edge alignments, this does not check isAlignable, so any non-null fig is
		// snapped.
		for (Fig f : fl) {
			if (f == null) continue;
			Point lt = f.getLocation();
			Point snapPt = g.snapPt(lt);
			f.translate(snapPt.x - lt.x, snapPt.y - lt.y, true);
		}
	}

	/**
	 * Represents two spacing axes.
	 */
	public enum SpacingAxis {
		HORIZONTAL, VERTICAL
	}

	/**
	 * Adjust the spacing of the figs in one direction so that the space between
	 * them is as equal as possible.
	 * @param fl the figs whose spacing is being adjusted.
	 * @param axis the axis in which the spacing is being adjusted.
	 */
	public final void setSpacing(FigList fl, final SpacingAxis axis) {
		// At least two figs are needed, because the endpoints stay fixed and the divisor is size -
		// 1.
		if (fl.size() < 2) return;
		
		// This sorts the caller's list in place, so the order of the FigList passed in changes.
		Collections.sort(fl, new Comparator<Fig>() {
			@Override
			public int compare(Fig o1, Fig o2) {
				if (axis == SpacingAxis.HORIZONTAL) return o1.getX() - o2.getX();
				else if (axis == SpacingAxis.VERTICAL) return o1.getY() - o2.getY();
				else return 0;
			}
		});
		
		Fig f1 = fl.get(0);
		Fig f2 = fl.get(fl.size() - 1);
		Point p1 = f1.center();
		Point p2 = f2.center();
		int distance = 0;
		if (axis == SpacingAxis.HORIZONTAL) distance = p2.x - p1.x;
		if (axis == SpacingAxis.VERTICAL) distance = p2.y - p1.y;
		// The end-to-end distance is measured between the centers of the first and last figs. For
		// example, centers at 0 and 90 with 4 figs give a step of 90 / 3 = 30.
		int distEach = distance / (fl.size() - 1);
		// A negative step can only come from centers ordered differently from the left or top
		// edges used for sorting; it is clamped to zero.
		if (distEach < 0) distEach = 0;
		
		Fig prev = fl.get(0);
		Fig cur = null;
		Point center = null;
		// The first and last figs stay put. Each inner fig is placed one step past the left or top
		// edge of the fig before it, so it is not placed by its center.
		for (int i=1; i<fl.size() - 1; i++) {
			cur = fl.get(i);
			if (axis == SpacingAxis.HORIZONTAL) move(cur, prev.getX() + distEach, cur.getY());
			if (axis == SpacingAxis.VERTICAL) move(cur, cur.getX(), prev.getY() + distEach);
			prev = cur;
		}
	}
	
	/**
	 * Moves a fig to the specified coordinates.
	 * @param f the fig to move.
	 * @param newX new X coordinate.
	 * @param newY new Y coordinate.
	 */
	public void move(Fig f, int newX, int newY) {
		Point lt = f.getLocation();
		f.translate(newX - lt.x, newY - lt.y, true);
	}
}
