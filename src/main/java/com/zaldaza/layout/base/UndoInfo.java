/*
 * Holds what is needed to undo one layout edit as a Swing undoable edit: a single figure or a
 * figure list, saved figure state and settings as SElement trees, a verb, and a template name
 * fixed at construction. create stamps the creation time and then calls touch, which records the
 * last modification time and bumps a counter that toString reports. Group names of the undo
 * figures are captured by position, so they can be read back or replaced per index.
 */
package com.zaldaza.layout.base;

import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.AbstractUndoableEdit;

public class UndoInfo extends AbstractUndoableEdit {
	private static final long serialVersionUID = 1L;
	private Fig fUndoFig = null;
	private FigList fUndoFigs = null;
	private SElement fUndoFigState = null;
	private SElement fUndoSettings = null;
	private String fUndoVerb = null;
	private final String fUndoTemplateName;
	/**
	 * Millisecond timestamps from System.currentTimeMillis; both stay 0 until create or touch
	 * runs.
	 */
	private long fCreationTime;
	private long fLastModification;
	/**
	 * Counts touch calls, including the one made by create.
	 */
	private int fModCount;
	private List<String> undoFigsGroupNames = null;
	
	public UndoInfo(String templateName) {
		super();
		fUndoTemplateName = templateName;
	}
	public Fig getUndoFig() {
		return fUndoFig;
	}
	public void setUndoFig(Fig fig) {
		fUndoFig = fig;
	}
	public FigList getUndoFigs() {
		return fUndoFigs;
	}
	public void setUndoFigs(FigList figs) {
		fUndoFigs = figs;
	}
	/**
	 * @return a SElement holding the saved state of the figure or figures.
	 */
	public SElement getUndoFigState() {
		return fUndoFigState;
	}
	public void setUndoFigState(SElement state) {
		fUndoFigState = state;
	}
	public SElement getUndoSettings() {
		return fUndoSettings;
	}
	public void setUndoSettings(SElement state) {
		fUndoSettings = state;
	}
	public String getUndoVerb() {
		return fUndoVerb;
	}
	public void setUndoVerb(String verb) {
		fUndoVerb = verb;
	}
	public String getUndoTemplateName() {
		return fUndoTemplateName;
	}

	public void touch() {
		fLastModification = System.currentTimeMillis();
		++fModCount;
	}

	public void create() {
		fCreationTime = System.currentTimeMillis();
		// Going through touch means a freshly created record already has a modification stamp and
		// a count of at least one.
		touch();
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("UndoInfo ").append(fUndoVerb);
		sb.append(" undoFig=").append(fUndoFig);
		sb.append(" undoFigs=").append(fUndoFigs);
		sb.append(" templateName=").append(fUndoTemplateName);
		sb.append(" createdAt=").append(fCreationTime);
		sb.append(" modified=").append(fLastModification);
		sb.append(" modCt=").append(fModCount);
		
		return sb.toString();
	}
	/**
	 * Lazily created list holding the group names of the figures
	 * passed to {@link #setUndoFigsGroupNames(FigList)}.
	 */
	public List<String> getUndoFigsGroupNames() {
		if (undoFigsGroupNames == null) {
			undoFigsGroupNames = new ArrayList<String>();
		}
		return undoFigsGroupNames;
	}
	public void setUndoFigsGroupNames(FigList undoFigs) {
		// A null list keeps any names captured earlier, whereas an empty list clears them.
		if (undoFigs == null) return;
		
		List<String> groupNames = getUndoFigsGroupNames();
		groupNames.clear(); // gracefully clear any previous
		for (Fig fig : undoFigs) {
			AppNode node = fig.getNode();
			// A figure without a node still takes a slot with a null name, so index i keeps
			// matching the i-th figure; three figures where only the second lacks a node give [a,
			// null, c].
			groupNames.add((node == null) ? null : node.getGroupName());
		}
	}
	public String getGroupName(int i) {
		// Reads the field directly, so no list is created; null is returned both for an index out
		// of range and for a stored null name.
		if ((undoFigsGroupNames != null) && 
			(i   >= 0) &&
			(i   <  undoFigsGroupNames.size())
		   ) {
			return undoFigsGroupNames.get(i);
		}
		return null;
	}
	/**
	 * Sets the group name at index i; indexes outside the list are ignored.
	 */
	public void setGroupName(int i, String groupName) {
		if (undoFigsGroupNames == null || i < 0 || i >= undoFigsGroupNames.size()) {
			return;
		}
		// Only replaces an existing entry, so the list never grows here.
		undoFigsGroupNames.set(i, groupName);
	}
}
