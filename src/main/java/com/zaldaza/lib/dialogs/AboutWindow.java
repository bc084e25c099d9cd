/*
 * Builds a frame that shows an optional animated splash image on the left, an HTML text pane in
 * the centre and, at the bottom, a collapsed license section above a close button. The constructor
 * builds the components, fills the text from the subclass's versionStrComposer, centres the window
 * on its parent and packs it. A window listener stops the splash animation when the window closes.
 * The static authorizationChanged refreshes the text of every About window that is still
 * displayable. Subclasses supply the version text and can call the helpers for system properties
 * and clipboard copying.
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
 * Base class for the application's About window.
 */
public abstract class AboutWindow extends FJFrame {
    private static final long serialVersionUID = 1L;

    /**
     * The splash image is scaled to WIDTH minus padding on both sides: 260 - 2 * 10 = 240.
     */
    private static final int WIDTH = 260;
    private static final int PAD_WIDTH = 10;

    public static final DictKey License = new DictKey("dlog.license.title");

    private ImageSequencePane splashPane;
    private FJCommandButton closeButton;
    private final JTextPane fTextPane = new JTextPane();

    /**
     * Construct and initialize THIS window.
     */
    public AboutWindow(JFrame parent) {
        // initComponents must run first because it switches fTextPane to HTML; text set before
        // that change would not be rendered as HTML.
        initComponents();
        updateText();
        WindowManager.centerOnFrame(this, parent);
        this.pack();
        this.pack(); // packed twice on purpose
        // Both the closing and the closed events dispose the splash pane. splashPane stays null
        // when no splash frames were loaded, hence the null checks.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent ev) {
                if (splashPane != null)
                    splashPane.dispose();
            }

            public void windowClosing(WindowEvent ev) {
                if (splashPane != null)
                    splashPane.dispose();
            }
        });
    }

    public void updateText() {
        fTextPane.setText(versionStrComposer());
    }

    /**
     * Refreshes the text of every open About window once the authorization has changed.
     */
    public static void authorizationChanged() {
        // Window.getWindows lists all of the application's windows, so every About window is
        // reached, but only displayable ones are refreshed. The work is queued on the event thread
        // because it touches Swing text panes.
        SwingUtil.invokeOnEDT(new Runnable() {
            public void run() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof AboutWindow && w.isDisplayable())
                        ((AboutWindow) w).updateText();
                }
            }
        }, false);
    }

    private void initComponents() {

        FJPanel contentPane = new FJPanel(new BorderLayout());
        setContentPane(contentPane);

        // create image pane
        Image[] frames = ApplicationInfo.getApplication().loadSplashScreenFrames(false);
        // Without frames no image pane is built, and splashPane keeps its null value.
        if (!ArrayUtil.isEmpty(frames)) {
            Dimension fullSize = MediaImporter.getInstance().getSizeOfFirst(frames);
            Dimension autoSize;
            // An unknown first-frame size gives the pane a 0 x 0 size.
            if (fullSize == null)
                autoSize = new Dimension(0, 0);
            else
                autoSize = GeometryUtil.scaleToWidth(fullSize, WIDTH - 2 * PAD_WIDTH);

            splashPane = new ImageSequencePane(frames);
            splashPane.setRenderBackground(true);
            SwingUtil.setSizes(autoSize, splashPane);
            splashPane.play(20, true);
        }

        // create close button on bottom
        makeCloseButton();
        // create bottom layer of boxes
        Box buttonLayer = SwingUtil.hbox(Box.createHorizontalGlue(),
                closeButton);

        // HTML content type lets versionStrComposer return markup. The non-opaque pane inside a
        // transparent scroll pane lets the panel background show through.
        fTextPane.setContentType("text/html");
        fTextPane.setEditable(false);
        fTextPane.setOpaque(false);

        JScrollPane scroll = GuiFactory.makeTransparentScrollPane(fTextPane);
        FJPanel centerPanel = new FJPanel(new BorderLayout());
        centerPanel.add(scroll, BorderLayout.CENTER);

        Box imageLayer = SwingUtil.vbox(Box.createVerticalGlue(), splashPane, Box.createVerticalGlue());

        FJXTaskPaneContainer licenseC = getLicenseTaskPaneContainer(contentPane);
        SwingUtil.pad(licenseC, 6.0, 0.0);

        Box bottomLayer = SwingUtil.vbox(licenseC, buttonLayer);

        // add all the components to the contentPane
        contentPane.add(centerPanel, BorderLayout.CENTER);
        contentPane.add(imageLayer, BorderLayout.WEST);
        contentPane.add(bottomLayer, BorderLayout.SOUTH);

        contentPane.setBorder(Borders.blankMedium);
    }

    private void makeCloseButton() {
        closeButton = makeCommandButton(new AboutWindowAction(FJCommand.CLOSE, this), CommandButtonDisplayState.MEDIUM, null);
    }

    private FJXTaskPaneContainer getLicenseTaskPaneContainer(FJPanel pane){
        // The anonymous subclass returns this About window as the window to repack, tying the
        // license section's layout to the enclosing frame.
        FJXTaskPaneContainer container = new FJXTaskPaneContainer(pane.getBackground()) {

            @Override
            protected Window getWindowToRepack() {
                return AboutWindow.this;
            }
        };
        container.setBorder(null);
        FJXTaskPane taskPane = new FJXTaskPane(IconUtil.dummyIcon, true);
        JScrollPane licenseScroll = new JScrollPane(new LicenseAgreementEditorPane());
        licenseScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        SwingUtil.setSizes(new Dimension(new Dimension(450, 150)), licenseScroll);
        taskPane.add(licenseScroll);
        container.addFJXTaskPane(taskPane, License);
        // The license starts collapsed, so its 450 x 150 scroll area only shows once the user
        // expands it.
        taskPane.setCollapsed(true);
        return container;
    }

    /**
     * Shortcut for a medium button with no icon; makeCloseButton passes the same values to the
     * three-argument form directly.
     */
    private FJCommandButton makeCommandButton(AboutWindowAction action) {
        return makeCommandButton(action, CommandButtonDisplayState.MEDIUM, null);
    }

    private FJCommandButton makeCommandButton(AboutWindowAction action,
                                              CommandButtonDisplayState display,
                                              ResizableIcon icon) {
        // never show the accelerator text in the about dialog
        action.setAccelerator(null);

        FJCommandButton button = new FJCommandButton(action, display);
        button.setIcon(icon);
        button.setFlat(false);
        return button;
    }

    /**
     * Define the version text to be displayed in the About Dialog.
     */
    abstract public String versionStrComposer();

    /**
     * Starts the buffer with an html tag so the dialog renders the property dump as HTML, then
     * hands it to ReleaseNotesDialog for display.
     */
    public void showSystemProperties() {
        StringBuffer sb = new StringBuffer("<html>");
        sb.append(SysdumpUtil.getSystemProperties(true) + "<br>");
        ReleaseNotesDialog.showSystemProperties(sb);
    }

    /**
     * The click sound gives audible feedback that the text reached the clipboard.
     */
    public void copyButtonActionPerformed(String dataToCopy) {
        ClipboardUtil.copyText(dataToCopy);
        SoundUtil.click();
    }
}
