/*
 * Shows a borderless, transparent window that plays an image sequence in an ImageSequencePane
 * built from the given frames. play starts the animation at the stored rate and loop setting, so
 * setRepeats must come before it, and closeWhenReady starts the pane's fade-out. When the pane
 * reports an animation event of type 12, the window hides itself. setVisible runs later on the
 * Swing event thread and disposes the window and pane on a change from visible to hidden.
 */
package com.zaldaza.lib.gui.splash;

import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.panels.ImageSequencePane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;

import javax.swing.SwingUtilities;

public class SplashScreen extends FJFrame {
	private Image[] frames;
	private double frameRate;
	private boolean loop;
	private ImageSequencePane pane;

	/**
	 * The fps argument is stored as the frame rate; loop stays false until setRepeats
	 * is called.
	 */
	public SplashScreen(Image[] frames, Dimension dim, double fps) {
		super("FensaZa Startup");
		setUndecorated(true);
		setBackground(ImageSequencePane.TRANSPARENT_FILL);
		this.frames = frames;
		this.frameRate = fps;
		// The frames field is assigned first because makeSplashPane reads it through
		// getFrameArray.
		pane = makeSplashPane();
		pane.setPreferredSize(dim);
		setContentPane(pane);
		pack();
		setBackground(new java.awt.Color(0, 0, 0, 0)); // non-opaque window, as AWTUtilities.setWindowOpaque(this, false) made it
	}

	public Image[] getFrameArray() {
		return frames;
	}

	public ImageSequencePane makeSplashPane() {
		ImageSequencePane result = new ImageSequencePane(getFrameArray());
		result.setBackground(ImageSequencePane.TRANSPARENT_FILL);
		result.getEventDelegate().add(new FJEventListener<ImageSequencePane.AnimationEvent>() {
			public void fjEvent(ImageSequencePane.AnimationEvent event) {
				int type = event.getType();
				if (type == 12) {
					SplashScreen.this.setVisible(false);
                    // splash screen hides itself.
				}
			}
		});
		return result;
	}

	public ImageSequencePane getAnimationPane() {
		return pane;
	}

	public void play() {
		pane.play(frameRate, loop);
	}

	public void closeWhenReady() {
		pane.beginFadeOut(true);
	}

	public void setRepeats(boolean b) {
		loop = b;
	}

	public void setVisible(final boolean b) {
		Runnable call = new Runnable() {
			public void run() {
				// Visibility is read inside the deferred task, so hiding a window that is already
				// hidden disposes nothing.
				boolean flag = SplashScreen.super.isVisible();
				SplashScreen.super.setVisible(b);
				if (!b && flag) {
					// if we transition from visible to not, we can dispose of the splash entirely.
					dispose();
					pane.stop();
					pane.dispose();
					pane = null;
				}
			}
		};
		SwingUtilities.invokeLater(call);
	}
	
	public void setLocationRelativeTo(Component c) {
	    super.setLocationRelativeTo(c);
	    
	    Point p = getLocation();
	    // Lifts the centered window by an eighth of its height, for example 50 pixels for a splash
	    // 400 pixels high.
	    p.y -= getHeight()/8;
	    setLocation(p);
	}

}
