/*
 * Applies a fill, line or gradient color from a color selector button to the editor's focused
 * figures. doAction picks the color by event ID: ID 1 takes the button's roll color and sets it on
 * all figures at once, while any other ID takes the button's color and fades each figure toward it
 * over 500 ms with Trident timelines. On the animated path, one LEColorEdit per figure is
 * collected in a CompoundEdit for the layout's undo manager. Undoing or redoing an edit calls
 * setColor again with the stored color, without animation.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.ribbon.view.FJColorSelectorCommandButton;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.trident.Timeline;
import org.pushingpixels.trident.callback.TimelineCallback;
import org.pushingpixels.trident.swing.SwingRepaintTimeline;

public class LEColorAction extends LEAction
{
	private static final long serialVersionUID = 1L;

	public LEColorAction(LECommand action, LEditor fLED) {
		super(action, fLED);
		setPriority(RibbonElementPriority.LOW);
	}

	/**
	 * With apply false, each figure gets a looping repaint timeline and a property timeline that
	 * moves the chosen color property to the new color through its setter. The callback stops the
	 * repaint loop once the timeline reaches DONE, and refreshes the ribbon bands and the editor
	 * on every state change.
	 */
	private void setColor(FigList focusedFigs, String cmd, Color color, boolean apply)
	{
		if (!apply) {
			for (final Fig curFig: focusedFigs) {
				final Timeline repaint = new SwingRepaintTimeline(fLEditor.getEditor().getAwtComponent());
				repaint.playLoop(Timeline.RepeatBehavior.LOOP);

				Timeline animation = new Timeline(curFig);
				// These are separate ifs, but the three command strings differ, so at most one
				// property is animated.
				if (LECommand.COLORFILL.match(cmd)) 
					animation.addPropertyToInterpolate("fillColor", curFig.getFillColor(), color);
				if (LECommand.COLORLINE.match(cmd))
					animation.addPropertyToInterpolate("lineColor", curFig.getLineColor(), color);
				if (LECommand.COLORGRAD.match(cmd))
					animation.addPropertyToInterpolate("gradientColor", curFig.getGradientColor(), color);
				
				animation.setDuration(500);

				animation.addCallback(new TimelineCallback( ) {
					@Override public void onTimelinePulse(float durationFraction, float timelineFraction) { }
					
					@Override
					public void onTimelineStateChanged( Timeline.TimelineState oldState, Timeline.TimelineState newState, float durationFraction, float timelineFraction ) {
						if( Timeline.TimelineState.DONE == newState ) {
							repaint.cancel();
						}
						fLEditor.updateRibbonBands();
						fLEditor.getEditor().repaint();// repaint the figure to see the change.
					}
				});
				animation.replay();					
			}
		}
		else {
			if (LECommand.COLORFILL.match(cmd)) {
				focusedFigs.setFillColor(color);
			}
			if (LECommand.COLORLINE.match(cmd)) {
				focusedFigs.setLineColor(color);
			}
			if (LECommand.COLORGRAD.match(cmd)) {
				focusedFigs.setGradientColor(color);
			}
		}
		// Runs on both paths, so the editor repaints at least once even when no figure is focused.
		fLEditor.getEditor().repaint();// repaint the figure to see the change.
	}

	public void doAction(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// Events from any other source are ignored, because both colors are read from the button
		// itself.
		if (! (e.getSource() instanceof FJColorSelectorCommandButton)) {
			return;
		}
		
		FJColorSelectorCommandButton origSource = (FJColorSelectorCommandButton) e.getSource();
		final boolean applyColor = e.getID() == 1;
		final Color color = applyColor ? 
				origSource.getRollColor() : 
				origSource.getColor();
		FigList focusedFigs = fLEditor.getEditor().getFocusedFigs();
				
		final CompoundEdit colorEdit = new CompoundEdit();
		for (Fig curFig:focusedFigs) {
			// Stays null when the command matches none of the three color commands.
			Color prevColor = null;
			if (LECommand.COLORFILL.match(cmd)) {
				prevColor = curFig.getFillColor();
			} else if (LECommand.COLORLINE.match(cmd)) {
				prevColor = curFig.getLineColor();
			} else if (LECommand.COLORGRAD.match(cmd)) {
				prevColor = curFig.getGradientColor();
			}
			if (!applyColor) {
				// rollover previews are not recorded for undo
				LEColorEdit colorEditor = new LEColorEdit(curFig.getID(), cmd, prevColor, color);
				colorEdit.addEdit(colorEditor);
			}
		}
		// end must come before the edit reaches the undo manager, because CompoundEdit refuses
		// undo while it is still in progress. An empty edit is still added when nothing was
		// recorded.
		colorEdit.end();
		
		setColor(focusedFigs, cmd, color, applyColor);
		fLEditor.getCurLayout().getUndoMgr().addAndCloseEdit(colorEdit);
	}
	
	/**
	 * Stores the figure's ID rather than the Fig, and looks the figure up again on each undo or
	 * redo.
	 */
	private class LEColorEdit extends AbstractUndoableEdit {
		private static final long serialVersionUID = 1L;
		private Color fNew;
		private String fID, fCmd;
		private Color fPrev;

		public LEColorEdit(String id, String cmd, Color prev, Color newColor) {
			super();
			fID = id;
			fCmd = cmd;
			fPrev = prev;
			fNew = newColor;
		}
		@Override
		public void undo() throws CannotUndoException
		{
			// super.undo throws CannotUndoException when the edit cannot be undone, so the color
			// is left unchanged in that case. apply is true below, so the old color is set at once
			// without animation.
			super.undo();
			setColor(new FigList(new Fig[]{fLEditor.getEditor().getFigLayer().getFigByID(fID)}), fCmd, fPrev, true);
		}
		@Override
		public void redo() throws CannotRedoException
		{
			super.redo();
			setColor(new FigList(new Fig[]{fLEditor.getEditor().getFigLayer().getFigByID(fID)}), fCmd, fNew, true);
		}
		
	}
	
}
