/*
 * Builds the populations window's menu bar on top of the standard spectral menus. It trims the
 * edit menu to the three copy actions, puts a Similarity Matrix entry followed by a separator at
 * the top of the options menu, and adds a help entry.
 */
package com.zaldaza.fensaza.application.spectralGraph.graph.populations;

import com.zaldaza.fensaza.application.spectralGraph.graph.AbstractSpectralGraphMenuBar;
import com.zaldaza.fensaza.application.spectralGraph.graph.populations.model.SpectralPopulationsModel;
import com.zaldaza.fensaza.dialogs.actions.FJHelpAction;
import com.zaldaza.lib.core.HelpKey;
import com.zaldaza.lib.gui.swing.FJMenuItem;

import javax.swing.Box;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class SpectralPopulationsMenuBar extends AbstractSpectralGraphMenuBar<SpectralPopulationsController, SpectralPopulationsModel> {

    public SpectralPopulationsMenuBar(SpectralPopulationsController view) {
        super(view);
    }

    @Override
    protected void initMenu() {
        super.initMenu();

        // Every item the superclass placed in the edit menu is dropped before the three copy items
        // are added back.
        editMenu.removeAll();
        editMenu.add(copyItem);
        editMenu.add(copyItemWL);
        editMenu.add(copyData);

        final JMenuItem similarityItem = new JMenuItem();
        similarityItem.setText("Similarity Matrix");
        similarityItem.addActionListener((event) -> view.showSimilarityMatrix());
        // Indices 0 and 1 put the entry and its separator ahead of the options inherited from the
        // superclass.
        optionMenu.add(similarityItem, 0);
        optionMenu.add(new JSeparator(), 1);


        helpMenu.add(new FJMenuItem(new FJHelpAction(new HelpKey("spectralPopulations.help.about"), view.getActionManager())));
    }

    /**
     * Without calling super, this fixes the left-to-right menu order, ending with horizontal glue
     * after the help menu.
     */
    protected void createMenu() {
        add(fileMenu);
        add(optionMenu);
        add(editMenu);
        add(displayMenu);
        add(helpMenu);
        add(Box.createHorizontalGlue());

    }
}
