/*
 * Keeps one shared log panel in a frame of its own and appends messages to its text area. pop
 * builds the panel and frame on first use, or re-shows a hidden frame, then brings the frame to
 * the front. disappear only hides the frame. print puts a dashed rule before each message and
 * breaks long leading text into 75-character pieces. The Clear button empties the area, and
 * getInstance returns null until pop has run once.
 */
package com.zaldaza.lib.dialogs.panels;

import com.zaldaza.StringDefs;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.ILog;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.swing.Position;
import com.zaldaza.lib.gui.swing.PositionLayout;
import com.zaldaza.lib.gui.text.FontManager;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Log console for program messages
 *
 */
@Deprecated
public final class LogWindow extends JPanel implements ActionListener, ILog, StringDefs
{
    private static final long serialVersionUID = 1L;
    private JTextArea logArea;
    /**
     * Width in characters at which print breaks a line that has no earlier newline.
     */
    private final int maxLineLength = 75;

    static private LogWindow logWindow;
    static private JFrame jframe;

    private LogWindow()
    {
	initComponents();
    }

    private void initComponents()
    {
	setLayout(new PositionLayout());

	setName("Log");
	// The button's listener is this panel, so a click reaches actionPerformed, which clears the
	// area.
	add(GuiFactory.makeButton(Clear, this), new Position(1, 0, 8, 1.2, 1));

	logArea = new JTextArea();
	logArea.setFont(FontManager.getRelativeFont(0));

	add(new JScrollPane(logArea), new Position(1, 1, 1, 0, 12));

	Dimension grid = PositionLayout.getDefaultGrid();
	setPreferredSize(new Dimension(grid.width * 154, grid.height * 32));
    }

    @Override
    public final void printException(String message, Throwable e)
    {
	println(message);
	println(Debug.exceptionToString(e));
    }

    @Override
    public final void println(String s)
    {
	print(s + "\n");
    }

    public final void print(String s)
    {
	if (s == null) { return; }

	logArea.append("\n\n-------------\n");

	// Max out the line length by adding CR and spaces
	while (s.length() > maxLineLength)
	{
	    // Breaking stops at the first newline found within the first 75 characters, so text after
	    // that newline is appended whole even if its own lines are long.
	    int nlPos = s.indexOf('\n');
	    if (nlPos >= 0 && nlPos < maxLineLength)
	    {
		break;
	    }
	    String part1 = s.substring(0, maxLineLength);
	    logArea.append(part1);
	    logArea.append("\n   ");
	    // For example, 160 characters with no newline are appended as characters 0–74, a newline
	    // and three spaces, then characters 75–149 and another break; the last 10 characters are
	    // appended after the loop.
	    s = s.substring(maxLineLength);
	}

	logArea.append(s);
	// Scrolls to the top-left corner of the area, not to the newest text.
	logArea.scrollRectToVisible(new Rectangle(0, 0, 10, 10));
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
	logArea.setText("");
    }

    public static LogWindow getInstance()
    {
	return logWindow;
    }

    public static ILog pop()
    {
	if (logWindow == null)
	{
	    logWindow = new LogWindow();
	    jframe = WindowManager.frameFactory();
	    WindowManager.setFramePanel(jframe, logWindow, 0, 0);
	    jframe.setIconImages(ApplicationInfo.getApplication().getCornerIconImages());
	}
	else if (!jframe.isVisible())
	{
	    jframe.setVisible(true);
	}

	jframe.toFront();
	logWindow.logArea.repaint();
	logWindow.repaint();
	try
	{
	    // Pauses 5 ms after the repaint requests; any interruption is ignored.
	    Thread.sleep(5);
	}
	catch (Exception ex)
	{
	}
	return logWindow;
    }

    public static void disappear()
    {
	if (jframe != null)
	    jframe.setVisible(false);
    }
}
