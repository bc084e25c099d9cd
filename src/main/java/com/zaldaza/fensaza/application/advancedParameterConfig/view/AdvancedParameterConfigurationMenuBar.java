/*
 * Builds the one File menu of the configuration window. Each item forwards to the matching method
 * on the window, which in turn calls its panel. initMenu must run before createMenu because
 * createMenu adds the fileMenu that initMenu builds.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.view;

import com.zaldaza.lib.gui.menu.FJMenuBar;
import com.zaldaza.lib.gui.panels.FJMenu;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class AdvancedParameterConfigurationMenuBar extends FJMenuBar {
    /**
     * The window the items call back into. It is also where the panel is taken from for the apply
     * check.
     */
    protected AdvancedParameterConfigurationGUI view;
    protected JMenu fileMenu;
    protected JMenuItem importFile;
    protected JMenuItem exportFile;
    protected JMenuItem loadFromParameters;
    protected JMenuItem applyTo;
    protected JMenuItem applyToPreferences;
    protected JMenuItem resetRules;

    private static final String MENU_FILE = "File";

    public AdvancedParameterConfigurationMenuBar(AdvancedParameterConfigurationGUI view) {
        this.view = view;
        initMenu();
        createMenu();
    }

    public AdvancedParameterConfigurationGUI getView() {
        return view;
    }

    protected void initMenu() {


        importFile = new FJMenuItem("Import");
        importFile.addActionListener(e -> view.importFile());


        exportFile = new FJMenuItem("Export");
        exportFile.addActionListener(e -> view.exportFile());

        loadFromParameters = new FJMenuItem("Load from Parameters");
        loadFromParameters.addActionListener(e -> view.loadFromParameters());


        applyTo = new FJMenuItem("Apply to Workspace");
        // The enabled state is set once, from the panel's target sample list, when the menu is
        // built. view.getPanel() must already return the panel at this point.
        applyTo.setEnabled(view.getPanel().getSamplesApplyTo().size() > 0);
        applyTo.addActionListener(e -> view.applyTo());


        resetRules = new FJMenuItem("Reset Rules");
        resetRules.addActionListener(e -> view.resetRules());


        // The items only appear in the bar once they are added to this menu. The separator sets
        // apply apart from import and export.
        JMenu optionMenu = new FJMenu(MENU_FILE);
        optionMenu.add(importFile);
        optionMenu.add(exportFile);
        optionMenu.add(new JSeparator());
        optionMenu.add(applyTo);


        optionMenu.addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
        fileMenu = optionMenu;
    }

    protected void createMenu() {
        add(fileMenu);
        // The horizontal glue after the menu takes up the rest of the bar's width.
        add(Box.createHorizontalGlue());
    }

}
