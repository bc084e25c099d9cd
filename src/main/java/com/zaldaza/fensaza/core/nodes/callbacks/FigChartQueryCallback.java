/*
 * Passes engine responses to a graph generator and keeps the figures it returns; on error it also
 * hands the engine's error message to the generator's controller.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.charting.FJGraphGenerator;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.xml.SElement;

/**
 * Sends the received SElement to the FJGraphGenerator for creation of Figs.
 *
 */
public class FigChartQueryCallback extends AbstractQueryCallback {

    private FJGraphGenerator fGenerator;
    private FigList figs;

    public FigChartQueryCallback(FJGraphGenerator gen) {
        super(gen.getSample());
        fGenerator = gen;
    }

    /**
     * Builds the figs from the engine response.
     */
    public void doCallback(SElement response) {
        // Each response replaces the previously stored figures.
        figs = fGenerator.doCallback(response);
    }

    public FigList getFigs() {
        return figs;
    }

    @Override
    protected boolean checkForError(SElement elem) {
        boolean error = super.checkForError(elem);
        // Error id 402 is still reported as an error but sets no message; every other id sets the
        // controller's error message.
        if (error) {
            SElement e = elem.findAnyChildWithName("Error");
            int errId = e == null ? 0 : e.getInt("id");
            if (errId != 402) {
                fGenerator.getController().setErrMsg(new EngineErrorMgr().getErrorMessage(e));
            }
        }
        return error;
    }

}
