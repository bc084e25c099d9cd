/*
 * Shows a splash window with an image above a line giving the app name and version. The window
 * closes on a mouse press, or after pause milliseconds, ten times that in raindance. A background
 * thread sleeps for that time and then closes the window on the event dispatch thread.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class StartupWindow extends JWindow {

    private static final long serialVersionUID = 1L;
    Dimension SPLASHDIM = new Dimension(360, 360);

    public StartupWindow(String imageURL, String splashVersion, final int pause) {

        // The window is owned by a new, otherwise unused frame.
        super(new FJFrame());

        ImageIcon pic = IconUtil.getIcon(imageURL);
        // If the image cannot be loaded, the constructor returns early, so the window is never
        // shown and no close timer starts.
        if (pic == null)
            return;

        JLabel label = new FJLabel(pic);
        JLabel version = new JLabel("            " + FJApplicationInfo.getAppName() + " v. " + splashVersion);
        label.setPreferredSize(new Dimension(pic.getIconWidth(), pic.getIconHeight()));
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(version, BorderLayout.SOUTH);

        /* centered horizontally, upper third of the screen */
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension labelSize = label.getPreferredSize();
        labelSize.height += 30; /* extra room for the version label */
        getContentPane().setSize(labelSize);
        // Centres horizontally and puts the middle at one third of the screen height. For example,
        // a 1920x1080 screen and a 300x270 image give a 300x300 size, so the location is (960-150,
        // 360-150) = (810, 210).
        setLocation(screenSize.width / 2 - (labelSize.width / 2), screenSize.height / 3 - (labelSize.height / 2));

        pack();

        addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {

                setVisible(false);
                dispose();
            }
        });

        // longer splash time in raindance
        final int pauseMillis = pause * (FJPrefs.isRaindance() ? 10 : 1);

        final Runnable closerRunner = new Runnable() {

            public void run() {

                setVisible(false);
                dispose();
            }
        };

        Runnable waitRunner = new Runnable() {

            public void run() {

                try {
                    Thread.sleep(pauseMillis);
                    // The close is posted to the event dispatch thread because Swing components
                    // must be changed there.
                    SwingUtil.invokeLaterOnEDT(closerRunner);
                } catch (Exception e) {
                }
            }
        };

        setVisible(true);

        // Started after setVisible so the sleep cannot close the window before it is shown.
        Thread splashThread = new Thread(waitRunner, "SplashThread");
        splashThread.start();
    }
}
