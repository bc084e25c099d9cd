/*
 * DefaultCaret that also runs its own Swing Timer calling a supplied ActionListener at the blink
 * rate. The timer restarts on every caret change and on install, stops on deinstall, and is
 * discarded when the rate is set to zero.
 */
package com.zaldaza.lib.gui.text;

import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;

public class FancyCaret extends DefaultCaret {
	private final static long serialVersionUID= 1L;
	Timer blinker;
	private ActionListener handler;
	
	public FancyCaret(int blinkRate, ActionListener handler) {
		// The handler is stored before setBlinkRate, because that call builds the timer with it.
		this.handler = handler;
		setBlinkRate(blinkRate);
	}
	
	public void setBlinkRate(int rate) {
		super.setBlinkRate(rate);
		if (rate != 0) {
			if (blinker == null)
				blinker = new Timer(rate, handler);
			else 
				blinker.setDelay(rate);
			// Stopping before starting makes a changed delay take effect at once.
			if (blinker.isRunning()) blinker.stop();
			blinker.start();
		} else if (blinker != null) {
			blinker.stop();
			blinker.removeActionListener(handler);
			blinker = null;
		}
	}

	public void install(JTextComponent c) {
		super.install(c);
		if (blinker != null) blinker.restart();
	}

	public void deinstall(JTextComponent c) {
		if (blinker != null) blinker.stop();
		super.deinstall(c);
	}

	protected void fireStateChanged(){
		super.fireStateChanged();
		if (blinker!=null){
			// Restarting on each caret change cancels the pending firing and starts the initial
			// delay over.
			blinker.restart();
		}
	}
	
}
