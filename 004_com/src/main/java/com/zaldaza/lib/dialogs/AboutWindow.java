/*
 * Builds an About frame with three regions: a center HTML text pane filled from the subclass's
 * versionStrComposer, an optional looping splash animation on the left, and a collapsible license
 * pane above a close button at the bottom. The constructor builds the components first, then sets
 * the text, then centers the window on the parent and packs it. Each button is built from an
 * AboutWindowAction command that is given this window. A window listener disposes the splash
 * animation when the window closes, so playback does not outlive the frame.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.data.ClipboardUtil;
import com.zaldaza.lib.data.SysdumpUtil;
import com.zaldaza.lib.graphics.GeometryUtil;
import com.zaldaza.lib.graphics.MediaImporter;
import com.zaldaza.lib.gui.Borders;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.FJXTaskPaneContainer;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.SoundUtil;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.panels.ImageSequencePane;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.LicenseAgreementEditorPane;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The standard FensaZa 'About' window.
 */
public abstract class AboutWindow extends FJFrame {
    private static final long serialVersionUID = 1L;

    private static final int WIDTH = 260;
    private static final int PAD_WIDTH = 10;

    /**
     * Dictionary key passed with the license task pane when it is added to its container, used as
     * the pane's title.
     */
    public static final DictKey License = new DictKey("dlog.license.title");

    private FJCommandButton releaseNotesButton;
    private FJCommandButton closeButton;

    /**
     * Holds the version text. It is created with the instance, so updateText can run any time
     * after initComponents has set the HTML content type.
     */
    private final JTextPane fTextPane = new JTextPane();

    /**
     * Stays null when the application supplies no splash frames, which is why both close callbacks
     * check it before disposing.
     */
    private ImageSequencePane splashPane;

    /**
     * 'About' window constructor.
     *
     * @param parentFrame of this window.
     */
    public AboutWindow(JFrame parentFrame) {
        super();

        // Components must exist before updateText, because initComponents sets the text pane's
        // HTML content type. versionStrComposer is abstract and runs here, inside the superclass
        // constructor, so a subclass implementation sees its own fields still uninitialized.
        initComponents();
        updateText();

        // note position
        WindowManager.centerOnFrame(this, parentFrame);

        pack();
        pack();

        // stop the splash animation
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(WindowEvent e) {
                // splashPane is only created when splash frames were loaded, so it is skipped when
                // there are no frames; both closing and closed dispose it, so dispose must
                // tolerate a second call.
                if (splashPane != null) {
                    splashPane.dispose();
                }
            }

            @Override
            public void windowClosing(WindowEvent e) {
                if (splashPane != null) {
                    splashPane.dispose();
                }
            }
        });
    }

    /**
     * Update the text in the about window
     */
    public void updateText() {
        // The composed string is rendered as HTML. Calling this again after version details change
        // refreshes what the window shows.
        fTextPane.setText(versionStrComposer());
    }

    private void initComponents() {
        FJPanel panel = new FJPanel(new BorderLayout());
        setContentPane(panel);

        // left: splash screen
        Image[] splashFrames = ApplicationInfo.getApplication().loadSplashScreenFrames(false);

        // Splash frames are optional. When the array is empty, no splash pane is created and
        // nothing is animated.
        if (!ArrayUtil.isEmpty(splashFrames)) {
            Dimension size = MediaImporter.getInstance().getSizeOfFirst(splashFrames);
            // If the first frame's size can't be read, the pane gets a zero size. Otherwise the
            // size is scaled to a width of 240.
            if (size == null) {
                size = new Dimension(0, 0);
            } else {
                size = GeometryUtil.scaleToWidth(size, 240);
            }

            splashPane = new ImageSequencePane(splashFrames);
            splashPane.setRenderBackground(true);
            SwingUtil.setSizes(size, splashPane);
            // Playback starts during construction and runs until the window listener disposes the
            // pane.
            splashPane.play(20.0, true);
        }

        // top center: text section
        // center: web buttons
        makeWebButton();
        makeCloseButton();

        // Horizontal glue placed before the button pushes it to the right end of its row, whatever
        // the variable name suggests.
        Component vertPlaceholder = Box.createHorizontalGlue();
        Box web = SwingUtil.hbox(vertPlaceholder, releaseNotesButton);
        SwingUtil.pad(web, 0.0, 0.0, 30.0, 0.0);

        // bottom center: close button
        vertPlaceholder = Box.createHorizontalGlue();
        Box close = SwingUtil.hbox(vertPlaceholder, closeButton);

        // The HTML content type must be set before updateText runs, so the composed version string
        // is rendered as markup instead of appearing as literal tags.
        fTextPane.setContentType("text/html");
        fTextPane.setEditable(false);
        fTextPane.setOpaque(false);

        JScrollPane scroll = GuiFactory.makeTransparentScrollPane(fTextPane);

        FJPanel center = new FJPanel(new BorderLayout());
        center.add(scroll, BorderLayout.CENTER);

        Box left = SwingUtil.vbox(Box.createVerticalGlue(), splashPane, Box.createVerticalGlue());

        FJXTaskPaneContainer licenseContainer = getLicenseTaskPaneContainer(panel);
        SwingUtil.pad(licenseContainer, 6.0, 0.0);
        // The license pane sits above the close button in the bottom section of the border layout.
        Box bottom = SwingUtil.vbox(licenseContainer, close);

        // add section boxes
        panel.add(center, BorderLayout.CENTER);
        panel.add(left, BorderLayout.WEST);
        panel.add(bottom, BorderLayout.SOUTH);

        panel.setBorder(Borders.blankMedium);
    }

    private void makeWebButton() {
        releaseNotesButton = makeCommandButton(new AboutWindowAction(FJCommand.NOTES, this));
    }

    private void makeCloseButton() {
        closeButton = makeCommandButton(new AboutWindowAction(FJCommand.CLOSE, this), CommandButtonDisplayState.MEDIUM, null);
    }

    private FJXTaskPaneContainer getLicenseTaskPaneContainer(FJPanel panel) {
        // The anonymous subclass supplies this About window as the window to repack when the task
        // pane container needs it.
        FJXTaskPaneContainer licenseContainer = new FJXTaskPaneContainer(panel.getBackground()) {
            @Override
            protected Window getWindowToRepack() {
                return AboutWindow.this;
            }
        };
        licenseContainer.setBorder(null);
        FJXTaskPane licensePane = new FJXTaskPane(IconUtil.dummyIcon, true);
        JScrollPane scrollPane = new JScrollPane(new LicenseAgreementEditorPane());
        // Only vertical scrolling is allowed, and the viewport size is fixed at 450 by 150.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        SwingUtil.setSizes(new Dimension(new Dimension(450, 150)), scrollPane);
        licensePane.add(scrollPane);
        licenseContainer.addFJXTaskPane(licensePane, License);
        // The pane is collapsed only after it is added, so the license starts hidden and the
        // constructor's pack sizes the window without the license text.
        licensePane.setCollapsed(true);
        return licenseContainer;
    }

    /**
     * Convenience overload that uses the medium display state and no icon, the same settings the
     * close button passes explicitly.
     */
    private FJCommandButton makeCommandButton(AboutWindowAction aboutCommand) {
        return makeCommandButton(aboutCommand, CommandButtonDisplayState.MEDIUM, null);
    }

    private FJCommandButton makeCommandButton(AboutWindowAction aboutCommand, CommandButtonDisplayState tight, ResizableIcon buttonIcon) {
        // The action's accelerator is cleared before the button is built from it, and the button
        // is drawn raised rather than flat.
        aboutCommand.setAccelerator(null);
        FJCommandButton button = new FJCommandButton(aboutCommand, tight);
        button.setIcon(buttonIcon);
        button.setFlat(false);
        return button;
    }

    /**
     * Returns the HTML shown in the text pane. It is called by updateText, including once during
     * construction.
     */
    public abstract String versionStrComposer();

    /**
     * Show the JVM system properties.
     */
    public void showSystemProperties() {
        // Starts the buffer with an html tag, appends the property dump with a trailing line
        // break, and hands the buffer to ReleaseNotesDialog to display.
        StringBuffer systemProperties = new StringBuffer("<html>");
        systemProperties.append(SysdumpUtil.getSystemProperties(true) + "<br>");
        ReleaseNotesDialog.showSystemProperties(systemProperties);
    }

    /**
     * Copy the given text to the clipboard.
     *
     * @param llasTxt is the text to copy.
     */
    public void copyButtonActionPerformed(String llasTxt) {
        // After the copy, a click sound is played as audible feedback.
        ClipboardUtil.copyText(llasTxt);
        SoundUtil.click();
    }

}
