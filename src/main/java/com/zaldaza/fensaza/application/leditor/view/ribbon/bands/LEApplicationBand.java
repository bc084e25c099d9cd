/*
 * Builds a band of three labelled combo boxes, for presentation, internet and animation targets.
 * Each has an icon and a fixed list of application names, and each is added in turn after the base
 * band is set up.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.applications_graphics;
import com.zaldaza.lib.gui.icons.applications_internet;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.applications_multimedia;

import javax.swing.JComboBox;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

/**
 * View applications that this graph can be used within.
 *
 */
public class LEApplicationBand extends LERibbonBand
{

    private static final long serialVersionUID = 1L;

    public LEApplicationBand(LERibbonCommand.Band bandCmd, LERibbonCommand.Task taskCmd, SWorkspace workspace, final LEditor fLEditor)
    {
        super(bandCmd, taskCmd, workspace, fLEditor);

        JRibbonComponent ribbonAt2 = new JRibbonComponent(new applications_graphics(), "Presentation", new JComboBox(new Object[]{"PowerPoint","Keynote","OpenOffice"}));
        // Key tips AG, AI and AM give each component its own keyboard shortcut within the ribbon's
        // key-tip sequence.
        ribbonAt2.setKeyTip("AG");
        addRibbonComponent(ribbonAt2);

        JRibbonComponent ribbonAt3 = new JRibbonComponent(new applications_internet(), "Internet", new JComboBox(new Object[]{"Firefox","Opera","Safari","Chrome"}));
        ribbonAt3.setKeyTip("AI");
        // The Internet entry is added but disabled, so it shows without accepting changes.
        ribbonAt3.setEnabled(false);
        addRibbonComponent(ribbonAt3);

        JRibbonComponent ribbonAt4 = new JRibbonComponent(new applications_multimedia(), "Animations", new JComboBox(new Object[]{"Quicktime","GIF","SVG"}));
        ribbonAt4.setKeyTip("AM");
        addRibbonComponent(ribbonAt4);

    }
}
