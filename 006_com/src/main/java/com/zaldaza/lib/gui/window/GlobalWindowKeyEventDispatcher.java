package com.zaldaza.lib.gui.window;

import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.prefs.HomeEnv;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Class that handles the global key events that seem to be piling up. The application needs to handle global events at
 * times because the menu bar on the mac switches windows. Also, having a single object handle the global events keeps
 * the application from generating rogue key events.
 */
public abstract class GlobalWindowKeyEventDispatcher implements KeyEventDispatcher, ActionListener
{
	/**
	 * Modifier masks are compared with getModifiersEx for exact equality, so extra held modifiers
	 * stop a match.
	 */
	public static final int CTRL_SHIFT_MASK = SwingUtil.CTRL_MASK | KeyEvent.SHIFT_DOWN_MASK;
	public static final int CTRL_ALT_MASK = SwingUtil.CTRL_MASK | KeyEvent.ALT_DOWN_MASK;

	private int keyCode;
	private int modifiers;
	private boolean keyPreviouslyReleased = false;
	/**
	 * The timer delivers the buffered event through actionPerformed; the constructor delay is
	 * replaced with 100 ms before each start.
	 */
	private Timer timer = new Timer(1000, this);
	private KeyEvent event = null;

	public GlobalWindowKeyEventDispatcher( int keyCode )
	{
		this( keyCode, SwingUtil.CTRL_MASK );
	}

	public GlobalWindowKeyEventDispatcher( int keyCode, int modifiers )
	{
		this.keyCode = keyCode;
		this.modifiers = modifiers;
	}

	/**
	 * Whether or not to propagate further into the generated KeyEvent handling. Default: {@code false}
	 */
	protected boolean shouldPropagate()
	{
		return false;
	}

	@Override
	public boolean dispatchKeyEvent( KeyEvent e )
	{
		Component comp = e.getComponent();
		// Events from components outside any window give a null window and are passed through
		// untouched.
		Window wind = (Window) ((comp instanceof Window) ? comp : SwingUtilities.getWindowAncestor( comp ));

		boolean pressed = false;
		if ( wind != null && wind.equals( KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow() ) )
		{
			if ( e.getKeyCode() == keyCode )
			{
				if ( e.getModifiersEx() == modifiers )
				{
					if ( HomeEnv.isLinux() )
					{
						// Linux keeps spitting out events, no matter what you do.
						// So, there is special handling for it. Everything is ignored
						// except for the released event.
						// In Linux the following sequence is always generated:
						// Initial key press
						// A number of press events based on how long the key is held down.
						// A number of generated release events followed by an immediate press
						// event with a matching when value.
						// Final release event
						if ( KeyEvent.KEY_PRESSED == e.getID() )
						{
							// No release is pending, so make sure the timer is not running
							if ( event == null )
							{
								timer.stop();
								event = null;
							}
							// If the two events match, the pending release was a fake one, just
							// stop the timer and null the event. This will prevent
							// the false "released" to activate something.
							else if ( e.getWhen() == event.getWhen() )
							{
								timer.stop();
								event = null;
							}
						} else if ( KeyEvent.KEY_RELEASED == e.getID() )
						{
							// Release events are buffered. The timer activates the action
							// unless a matching press shows the release was a fake one.
							event = e;
							timer.setDelay( 100 );
							timer.start();
						}
						pressed = false;
					} else if ( HomeEnv.isMac() )
					{
						// Due to some shortcoming in keyEvents on the Mac, the sequence actually starts with a released
						// event. So it has to be buffered
						if ( KeyEvent.KEY_RELEASED == e.getID() )
						{
							// A second release in a row is treated as the real one and acts at
							// once, cancelling the buffered one.
							if ( keyPreviouslyReleased )
							{
								keyPreviouslyReleased = false;
								timer.stop();
								event = null;
								pressed = !doAction( wind, comp );
							} else
							{
								keyPreviouslyReleased = true;
								// Stash the event and hope a second released comes along.
								event = e;
								timer.setDelay( 100 );
								timer.start();
								// Returning true consumes the first release so it goes no further
								// while the kit waits.
								pressed = true;
							}
						} else
						{
							// Any event other than a release resets the pair tracking, so the next
							// release is again treated as the first one.
							keyPreviouslyReleased = false;
							timer.stop();
							event = null;
						}
					} else
					{
						// Other platforms act on the released event.
						if ( KeyEvent.KEY_RELEASED == e.getID() )
						{
							// The event is consumed only when doAction returns false, and it
							// propagates when doAction returns true.
							pressed = !doAction( wind, comp );
						}
					}
				}
			}
		}
		// Linux events are never consumed here; their action runs later from the timer.
		return pressed;
	}

	protected abstract boolean doAction( Window wind, Component comp );

	public final int getKeyCode()
	{
		return keyCode;
	}

	public final int getModifiers()
	{
		return modifiers;
	}

	@Override
	public final void actionPerformed( ActionEvent e )
	{
		// This is only called if the timer fires off. Therefore, the event that was last
		// received is the one to pass along.
		timer.stop();
		// Depends on event holding the buffered release; the dispatch paths set it before starting
		// the timer and only null it after stopping the timer.
		Component comp = event.getComponent();
		Window wind = (Window) ((comp instanceof Window) ? comp : SwingUtilities.getWindowAncestor( comp ));
		doAction( wind, comp );
	}
}
