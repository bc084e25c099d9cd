/*
 * Abstract base for the derived-parameter perspective: it holds the dictionary and error keys
 * shared by its subclasses and the button fields they create, and each adjust turns those buttons
 * on through enableButtons.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;

/**
 * Perspective to control the derived parameter
 */
public abstract class ParameterPerspective extends FJGraphPerspective {
    protected static final DictKey DERIVPARM = new DictKey("plat.derived.name");
    protected static final ErrorKey NONPOS = new ErrorKey("plat.derived.nonpos");
    protected static final ErrorKey DUP_PARM = new ErrorKey("plat.derived.dupparm");
    protected static final ErrorKey BAD_TOKEN = new ErrorKey("plat.derived.badtoken");
    protected static final DictKey SCALE = new DictKey("plat.derived.scale");
    /**
     * Scale names in fixed order, so index 0 is Log, 1 is Linear and 2 is Biex.
     */
    protected static final String[] logLinBiexStrs = {"Log", "Linear", "Biex"};
    protected static final DictKey minString = new DictKey("plat.derived.min");
    protected static final DictKey maxString = new DictKey("plat.derived.max");
    protected static final DictKey minDecadeString = new DictKey("plat.derived.minDecade");
    protected static final DictKey baseChannelString = new DictKey("plat.derived.baseChannel");
    protected static final DictKey maxDecadeString = new DictKey("plat.derived.maxDecade");
    protected static final DictKey logicleTString = new DictKey("plat.derived.logicle.t");

    protected FJButton fOkButton;
    protected FJButton fPreviewButton;
    protected FJButton fApplyButton;
    protected FJButton fSavePrefButton;
    protected FJButton fSaveAsParmButton;
    protected FJButton fResetTransformButton;
    protected FJButton fApplyAllButton;
    protected FJButton applyToGroupButton;

    public ParameterPerspective(AbstractGraphWinController fController, Sample fSample) {
        super(fController);
    }

    @Override
    public void adjust() {
        // Every adjust re-enables the buttons, undoing any earlier enableButtons(false).
        enableButtons(true);
    }

    /**
     * Sets the enabled state of all the buttons.
     */
    protected void enableButtons(boolean enabled) {
        // fApplyButton stands for the whole set: while it is null the buttons are taken as not yet
        // built and nothing is touched, so subclasses must create all seven buttons set below
        // together, or a null one would fail here.
        if (fApplyButton == null) {
            return;
        }
        // applyToGroupButton is not among the buttons set here and keeps its own state.
        fApplyButton.setEnabled(enabled);
        fApplyAllButton.setEnabled(enabled);
        fOkButton.setEnabled(enabled);
        fPreviewButton.setEnabled(enabled);
        fSavePrefButton.setEnabled(enabled);
        fSaveAsParmButton.setEnabled(enabled);
        fResetTransformButton.setEnabled(enabled);
    }
}
