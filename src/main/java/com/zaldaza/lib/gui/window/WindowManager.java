package com.zaldaza.lib.gui.window;

import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.mvc.AbstractController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Finding the window of a component, placing windows on the screens, and the frames of plain
 * panels. Windows open "over the shoulder" of the window they come from: offset down and right,
 * and always on a screen.
 */
public class WindowManager {

	/**
	 * How far a new window is placed down and right of the window it comes from.
	 */
	public static final int SHOULDER_OFFSET = 30;

	/**
	 * Used for the screen size when there is no screen (headless runs).
	 */
	private static final Rectangle HEADLESS_DISPLAY = new Rectangle(0, 0, 1280, 1024);

	private static JFrame sFrame;

	private WindowManager() {
	}

	/**
	 * The application's hidden frame: the owner of last resort for dialogs and the source of font
	 * metrics before any window shows. Closing it ends the program.
	 */
	public static synchronized JFrame getFrame() {
		if (sFrame == null) {
			sFrame = new JFrame();
			sFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			sFrame.addWindowListener(new LocalWindowAdapter());
		}
		return sFrame;
	}

	/**
	 * The frame holding the component (the component itself when it is one), else the
	 * application's frame; never null.
	 */
	public static Frame getFrame(Component c) {
		Component w = c instanceof Frame ? c : (c == null ? null : SwingUtilities.getAncestorOfClass(Frame.class, c));
		if (w == null && c != null) {
			Window win = getWindow(c);
			while (win != null && !(win instanceof Frame))
				win = win.getOwner();
			w = win;
		}
		return w instanceof Frame ? (Frame) w : getFrame();
	}

	/**
	 * The window holding the component (the component itself when it is one), or null.
	 */
	public static Window getWindow(Component c) {
		if (c == null)
			return null;
		if (c instanceof Window)
			return (Window) c;
		return SwingUtilities.getWindowAncestor(c);
	}

	/**
	 * The window holding the component, else the active window, else the application's frame;
	 * never null, so it always serves as the owner of a dialog.
	 */
	public static Window findWindow(Component c) {
		Window w = getWindow(c);
		if (w == null)
			w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		return w != null ? w : getFrame();
	}

	/**
	 * The JFrame holding the component (the component itself when it is one), or null.
	 */
	public static JFrame findJFrame(Component c) {
		if (c == null)
			return null;
		if (c instanceof JFrame)
			return (JFrame) c;
		Window w = SwingUtilities.getWindowAncestor(c);
		while (w != null && !(w instanceof JFrame))
			w = w.getOwner();
		return (JFrame) w;
	}

	/**
	 * The component itself or its nearest enclosing container of the class, or null.
	 */
	public static <T> T findParent(Component c, Class<T> cls) {
		for (Component p = c; p != null; p = p.getParent()) {
			if (cls.isInstance(p))
				return cls.cast(p);
		}
		return null;
	}

	/**
	 * Identifies the window of the component, e.g. to tie an undo edit to it; 0 with no window.
	 */
	public static int getWindowHash(Component c) {
		Window w = getWindow(c);
		return w == null ? 0 : System.identityHashCode(w);
	}

	/**
	 * Brings the frame forward, restoring it if iconified.
	 *
	 * @return false when there is no frame to show
	 */
	public static boolean show(JFrame frame) {
		if (frame == null)
			return false;
		if ((frame.getExtendedState() & Frame.ICONIFIED) != 0)
			frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
		frame.setVisible(true);
		frame.toFront();
		return true;
	}

	/**
	 * Brings the controller's window forward; false when it has none.
	 */
	public static boolean show(AbstractController controller) {
		return controller != null && show(controller.getJFrame());
	}

	/**
	 * A frame whose close is handled by its content: an IFramePanel content pane gets exitAction,
	 * other frames are hidden.
	 */
	public static JFrame frameFactory() {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new LocalWindowAdapter());
		FJFrame.initializeIconFor(frame);
		return frame;
	}

	/**
	 * Makes the panel the content of the frame, sized width x height, or to its preferred size
	 * when either is 0. An IFramePanel content is told each time the frame is activated.
	 */
	public static void setFramePanel(final JFrame frame, final Component panel, int width, int height) {
		Container content;
		if (panel instanceof Container) {
			content = (Container) panel;
		} else {
			content = new JPanel(new java.awt.BorderLayout());
			content.add(panel);
		}
		frame.setContentPane(content);
		if (panel instanceof IFramePanel) {
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowActivated(WindowEvent e) {
					((IFramePanel) panel).activatePanel(frame);
				}
			});
		}
		if (width > 0 && height > 0)
			frame.setSize(width, height);
		else
			frame.pack();
	}

	/**
	 * The part of the main screen that windows may use (without task bars and menu bars).
	 */
	public static Rectangle getDisplayBounds() {
		if (GraphicsEnvironment.isHeadless())
			return new Rectangle(HEADLESS_DISPLAY);
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
	}

	/**
	 * The part of the screen that windows may use, in desktop coordinates.
	 */
	public static Rectangle getDeviceBounds(GraphicsDevice device) {
		Rectangle r = new Rectangle(device.getDefaultConfiguration().getBounds());
		Insets in = Toolkit.getDefaultToolkit().getScreenInsets(device.getDefaultConfiguration());
		r.x += in.left;
		r.y += in.top;
		r.width -= in.left + in.right;
		r.height -= in.top + in.bottom;
		return r;
	}

	/**
	 * Whether the point lies on any screen.
	 */
	public static boolean isPointOnScreen(Point p) {
		if (GraphicsEnvironment.isHeadless())
			return HEADLESS_DISPLAY.contains(p);
		for (GraphicsDevice d : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			if (d.getDefaultConfiguration().getBounds().contains(p))
				return true;
		}
		return false;
	}

	/**
	 * The usable bounds of the screen that shares most with the rectangle (the main screen when
	 * none does).
	 */
	private static Rectangle screenFor(Rectangle r) {
		if (GraphicsEnvironment.isHeadless())
			return new Rectangle(HEADLESS_DISPLAY);
		Rectangle best = null;
		long bestArea = -1;
		for (GraphicsDevice d : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			Rectangle s = getDeviceBounds(d);
			Rectangle i = s.intersection(r);
			long area = i.isEmpty() ? 0 : (long) i.width * i.height;
			if (area > bestArea) {
				best = s;
				bestArea = area;
			}
		}
		return bestArea > 0 ? best : getDisplayBounds();
	}

	/**
	 * The rectangle moved (and if need be shrunk) so that it lies wholly on one screen.
	 */
	public static Rectangle getBoundsInsideScreen(Rectangle r) {
		Rectangle s = screenFor(r);
		Rectangle b = new Rectangle(r);
		b.width = Math.min(b.width, s.width);
		b.height = Math.min(b.height, s.height);
		b.x = Math.max(s.x, Math.min(b.x, s.x + s.width - b.width));
		b.y = Math.max(s.y, Math.min(b.y, s.y + s.height - b.height));
		return b;
	}

	/**
	 * Where a window opened from the given one goes: SHOULDER_OFFSET down and right of its window,
	 * kept on the screen; with no window showing, near the top left of the main screen.
	 */
	public static Point getShoulderLocation(Component c) {
		Window w = getWindow(c);
		Point p;
		if (w != null && w.isShowing()) {
			p = w.getLocationOnScreen();
			p.translate(SHOULDER_OFFSET, SHOULDER_OFFSET);
		} else {
			Rectangle d = getDisplayBounds();
			p = new Point(d.x + 2 * SHOULDER_OFFSET, d.y + 2 * SHOULDER_OFFSET);
		}
		Rectangle s = screenFor(new Rectangle(p.x, p.y, 1, 1));
		// a place too far right or down for a window starts again at the screen's top left
		if (p.x > s.x + s.width * 3 / 4)
			p.x = s.x + SHOULDER_OFFSET;
		if (p.y > s.y + s.height * 3 / 4)
			p.y = s.y + SHOULDER_OFFSET;
		return p;
	}

	/**
	 * Centres the window on the screen it is on.
	 */
	public static void centerWindow(Window w) {
		Rectangle s = screenFor(w.getBounds());
		w.setLocation(s.x + (s.width - w.getWidth()) / 2, s.y + (s.height - w.getHeight()) / 2);
	}

	/**
	 * Centres the window over the other one (over the screen when there is none), kept on the
	 * screen.
	 */
	public static void centerOnFrame(Window w, Component frame) {
		Window owner = getWindow(frame);
		if (owner == null || !owner.isShowing()) {
			centerWindow(w);
			return;
		}
		Rectangle o = owner.getBounds();
		Rectangle r = new Rectangle(o.x + (o.width - w.getWidth()) / 2, o.y + (o.height - w.getHeight()) / 2,
				w.getWidth(), w.getHeight());
		w.setLocation(getBoundsInsideScreen(r).getLocation());
	}
}
