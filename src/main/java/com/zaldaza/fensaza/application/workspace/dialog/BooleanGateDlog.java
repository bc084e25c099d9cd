/*
 * Builds a modal dialog for entering a boolean formula over the sample's population nodes. The
 * dialog has an instruction label, a formula-editing panel and a footer with Help, OK and Cancel
 * buttons. The constructor builds the interface in init, attaches the dialog as a sheet of the
 * frame and shows it. Because the dialog is modal, setVisible blocks until OK or Cancel disposes
 * it. OK reads the formula, repaints the layout editor, prints the formula through Debug and then
 * signals optionsChanged. The nested evaluator accepts only commands of type "Param".
 */
package com.zaldaza.fensaza.application.workspace.dialog;

import com.obberex.swing.DialogFooter;
import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.teditor.dialog.FormulaEditingPanel;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.dialog.actions.BooleanGateDlogAction;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.FJCommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.AbstractFJMLEvaluator;
import com.zaldaza.lib.fjml.FJMLParser;
import com.zaldaza.lib.fjml.FJMLTokenizer;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;
import com.zaldaza.lib.net.Help;
import com.zaldaza.lib.xml.SElement;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class BooleanGateDlog extends JDialog implements StringDefs {
    private static final long serialVersionUID = 1L;
    private static final DictKey TITLE = new DictKey("boolean.gate.title");
    private static final DictKey INSTRUCTIONS = new DictKey("boolean.gate.instructions");

    private final Workspace fWorkspace;
    /**
     * This is taken once from the node passed to the constructor, and the reference list in init
     * reads its tree later.
     */
    private final Sample fSample;

    private final FJButton jHelpButton = new FJButton(new BooleanGateDlogAction(FJCommand.HELP, this));
    private final FJButton jBtnCancel = new FJButton(new BooleanGateDlogAction(FJCommand.CANCEL, this));
    private final FJButton jBtnOK = new FJButton(new BooleanGateDlogAction(FJCommand.OK, this));
    /**
     * These keys are passed to FormulaEditingPanel as its list of operations.
     */
    public final DictKey[] operations = new DictKey[]{
            new DictKey("plat.bool.and"),
            new DictKey("plat.bool.or"),
            new DictKey("plat.bool.not")
    };


    /**
     * The six entries alternate between an operation key and a space-padded word, two entries for
     * each of the three operations. The array is handed to setFunctionStrs together with the
     * operators key.
     */
    DictKey[] logicalStrs = new DictKey[]{
            new DictKey("plat.bool.and"),
            new DictKey(" and "),
            new DictKey("plat.bool.or"),
            new DictKey(" or "),
            new DictKey("plat.bool.not"),
            new DictKey(" not ")
    };
    private FormulaEditingPanel formula_panel;


    protected SElement ioElem;

    /**
     * Any exception from init, from the sheet setup or from display is printed and swallowed, so
     * the constructor always returns normally, even if the dialog never appeared.
     */
    public BooleanGateDlog(Workspace fWorkspace, PopNode node, JFrame frame) {
        super(frame, TITLE.lookup(), true);
        this.fWorkspace = fWorkspace;
        this.fSample = node.getSample();

        try {
            init();

            SDialogs.setSheet(frame, this);
            pack();
            // Because the dialog is modal, this call does not return until a button action
            // disposes the dialog.
            setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void init() throws Exception {
        Container contentPane = getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(new FJLabel(INSTRUCTIONS), BorderLayout.NORTH);
        formula_panel = new FormulaEditingPanel(null, new BooleanGateFJMLEvaluator(), operations, false);
        formula_panel.setBounds(5, 30, 475, 300);
        formula_panel.setErrorMessage("!!!DOES NOT WORK YET!!!");
        DictKey resOperators = new DictKey("formulas.boolean.operators");
        formula_panel.setFunctionStrs(logicalStrs, resOperators);
        // The Ref is evaluated on each get, so every lookup walks the sample's node tree again and
        // reflects the populations present at that moment.
        formula_panel.setReferenceList(new Ref<List<TitledFJMLCommand>>() {
            public List<TitledFJMLCommand> get() {
                List<PopNode> poplist = new ArrayList<>();
                fSample.getSampleNode().collectPopNodesRecursive(poplist);
                return makePopReferences(poplist);
            }
        });

        FJButton[] left = new FJButton[]{jHelpButton};
        FJButton[] right = new FJButton[]{jBtnOK, jBtnCancel};

        contentPane.add(formula_panel, BorderLayout.CENTER);
        add(new DialogFooter(left, right, true, jBtnOK, true),
                BorderLayout.SOUTH);
    }

    /**
     * extract runs before the formula is read, and dispose runs before optionsChanged, so the
     * layout editor is notified after the dialog is closed.
     */
    public void okayActionPerformed() {
        extract();
        String formula = formula_panel.getFormula();
        Editor GCView = (Editor) fWorkspace.getLayoutEditor().getEditor();
        GCView.repaint();
        dispose();
        Debug.println(formula);

        fWorkspace.getLayoutEditor().optionsChanged();
    }

    public void cancelActionPerformed() {
        dispose();
    }

    public void helpActionPerformed() {
        Help.help("ws.boolean.html");
    }

    /**
     * The element is not read; install only calls adjust.
     */
    public void install(SElement elem) {
        adjust();
    }

    protected void adjust() {

    }

    public void extract() {

    }

    public List<TitledFJMLCommand> makePopReferences(List<PopNode> popnodelist) {
        List<TitledFJMLCommand> list = new ArrayList<>();
        return list;
    }


    class BooleanGateFJMLEvaluator extends AbstractFJMLEvaluator {

        public BooleanGateFJMLEvaluator() {
        }

        /**
         * A "Param" command yields null. Every other command type throws IllegalCommandException,
         * so the panel's parser rejects it.
         */
        public String evaluate(FJMLTokenizer.FJMLCommand cmd, FJMLParser.MetaData metaData, boolean allowSideEffects)
                throws FJMLParser.IllegalCommandException {
            if ("Param".equals(cmd.getType())) {
                return null;
            }

            throw new FJMLParser.IllegalCommandException(cmd);
        }


    }
}
