/*
 * Runs one full gate search and reports progress and status as it goes. First, columns flagged by
 * the trimmer are dropped once the user confirms a dialog. Then a GatingStrategy is built by the
 * chosen initialization, gate boundaries may be optimized globally, and the gates are restored if
 * the training F-measure drops. Finally each gate is scored for removal and the status and
 * validation F-measure are set. A cancel, from the progress controller or the trim dialog, ends
 * with status CANCELLED and null. Other exceptions also set CANCELLED and are rethrown.
 */
package com.zaldaza.fensaza.application.hyperfinder.algorithms;

import com.obberex.swing.QDialog;
import com.zaldaza.fensaza.application.hyperfinder.classifiers.hyperbox.HyperboxOptimizationAlgorithm;
import com.zaldaza.fensaza.application.hyperfinder.classifiers.polytope.PolytopeTraining;
import com.zaldaza.fensaza.application.hyperfinder.gui.gatingstrategy.GatingStrategyController;
import com.zaldaza.fensaza.application.hyperfinder.gui.options.OptionsModel;
import com.zaldaza.fensaza.application.hyperfinder.gui.progress.ProgressController;
import com.zaldaza.lib.dialogs.FJTextArea;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HyperFinderAlgorithm {

    private ProgressController progress;
    private GatingStrategyController controller;
    private Binner binner;
    private OptionsModel.Initialization init;
    private int maxNumGates;
    private boolean doGateBoundaryOptimization;

    public HyperFinderAlgorithm(ProgressController progress, GatingStrategyController gatingStrategyController, Binner binner, OptionsModel.Initialization init, boolean doGateBoundaryOptimization, int maxNumGates) {
        this.progress = progress;
        this.controller = gatingStrategyController;
        this.binner = binner;
        this.maxNumGates = maxNumGates;
        this.doGateBoundaryOptimization = doGateBoundaryOptimization;
        this.init = init;
    }

    public GatingStrategy invoke() throws Throwable {
        try {
            progress.checkCancelled();
            System.out.println("HyperFinderAlgorithm::invokeAlgorithm , instance:" + this);

            SequentialGateBuilder sgb = new SequentialGateBuilder();
            GateBoundaryOptimization gbo = new GateBoundaryOptimization();
            GatingStrategy gatingStrategy = null;

            // An empty anonymous class gets the interface's default trimming check.
            IParameterTrimmer trimmer = new IParameterTrimmer() {};

            progress.setIndeterminate(true);

            System.out.println("HyperFinderAlgorithm::invoke starting on " + Thread.currentThread().getName());

            System.out.println("Starting Check Parameters");
            // The field is replaced by the trimmed binner, so gate building and every later step
            // see only the kept columns.
            this.binner = trimBinner(binner, trimmer.checkParametersToTrim(binner, progress), (Frame) WindowManager.getWindow(progress.getView()));
            progress.setStatusText("Building gates...");

            PolygonGateResult[] pgr = null;
            switch (init) {
                case HYPERBOX:
                    gatingStrategy = new HyperboxOptimizationAlgorithm().findGates(binner, progress, controller, maxNumGates);
                    break;
                case POLYGON:
                    pgr = sgb.prebuildGates(binner, progress, 32);
                    gatingStrategy = sgb.selectGatesByGreedyImprovement(pgr, binner, progress, controller, maxNumGates);
                    break;
                case POLYTOPE:
                    pgr = PolytopeTraining.prebuildGates(binner, progress);
                    gatingStrategy = sgb.selectGatesByGreedyImprovement(pgr, binner, progress, controller, maxNumGates);
                    break;
                default:
                    throw new IllegalArgumentException("Unrecognized initialization type: " + init);
            }
            progress.checkCancelled();

            // A missing or empty strategy is treated as a cancelled run.
            if (gatingStrategy == null || gatingStrategy.getGates().length == 0) {
                progress.setStatus(ProgressController.Status.CANCELLED);
                return null;
            }

            // global gate boundary optimization
            FStats oldFMeas = gatingStrategy.getFMeasure_Training();
            FStats newFMeas = oldFMeas;
            if (doGateBoundaryOptimization) {
                progress.setStatusText("Global optimization of polygon boundaries...");
                // Gates are copied before optimization so they can be put back if the result is
                // worse.
                PolygonGateResult[] backup = Arrays.stream(gatingStrategy.getGates()).map(g -> g.copy()).toArray(size -> new PolygonGateResult[size]);
                System.out.println("F-measure before optimization: " + oldFMeas.getFMeasure());
                newFMeas = gbo.optimizeGates(binner, true, progress, controller);
                System.out.println("F-measure returned from the function: " + newFMeas.getFMeasure());
                // The F-measure is read again from the strategy itself, and that value, not the
                // returned one, decides whether to revert.
                newFMeas = gatingStrategy.getFMeasure_Training();
                System.out.println("F-measure after optimization: " + newFMeas.getFMeasure());
                // if the optimization was not successful then go back to unoptimized gates
                if (newFMeas.getFMeasure() < oldFMeas.getFMeasure()) {
                    for (int i = 0; i < backup.length; i++) {
                        gatingStrategy.replaceGate(i, backup[i]);
                    }
                    progress.setFMeasure(gatingStrategy.getFMeasure_Validation());
                }
            }

            // check for redundant gates (as determined by optimized f-measure)
            progress.setStatusText("Removing Redundant Gates");
            PolygonGateResult[] pgrCopy = new PolygonGateResult[gatingStrategy.getGates().length];
            for (int i = 0; i < gatingStrategy.getGates().length; i++) {
                pgrCopy[i] = gatingStrategy.getGates()[i].copy();
            }
            boolean gsWasUpdated = false;
            for (int i = 0; i < gatingStrategy.getGates().length; i++) {
                // f measure when gate i removed
                FStats optimizedFMinus = gatingStrategy.tryRemoveGate(i);
                // Removal counts as harmless within a 0.01 margin: with a current F-measure of
                // 0.90, a value of 0.895 without the gate passes, since it is above 0.89.
                if (optimizedFMinus.getFMeasure() > newFMeas.getFMeasure() - 0.01) {
                    gatingStrategy.getFMeasure_Training();
                }
            }
            if (gsWasUpdated) {
                gbo.optimizeGates(binner, false, progress, controller);
            }

            // Clean up
            Arrays.stream(gatingStrategy.getGates())
                    .forEach(g -> g.setOldPolygon(null));

            // A pending cancel discards the result, while a pending stop keeps it with status
            // STOPPED.
            switch (progress.getStatus()) {
                case CANCELLING:
                    progress.setStatus(ProgressController.Status.CANCELLED);
                    return null;
                case STOPPING:
                    progress.setStatus(ProgressController.Status.STOPPED);
                    break;
                default:
                    progress.setStatus(ProgressController.Status.DONE);
                    break;
            }
            progress.setFMeasure(gatingStrategy.getFMeasure_Validation());
            return gatingStrategy;
        } catch (HyperFinderCancelException ex) {
            progress.setStatus(ProgressController.Status.CANCELLED);
            return null;
        } catch (HyperFinderException ex) {
            progress.setStatus(ProgressController.Status.CANCELLED);
            throw ex;
        } catch (Throwable ex) {
            ex.printStackTrace();
            progress.setStatus(ProgressController.Status.CANCELLED);
            throw ex;
        }
    }

    /**
     * An empty list returns the binner unchanged with no dialog; otherwise anything but OK in the
     * dialog throws HyperFinderCancelException.
     */
    public static Binner trimBinner(Binner binner, List<Integer> parametersToTrim, Frame frame) throws HyperFinderCancelException {
        if (parametersToTrim.size() > 0) {

            String[] columnNames = binner.getColumnNames();
            String title = "We need to remove " + parametersToTrim.size() + " parameters from " + columnNames.length + " with no variance in target population:";
            StringBuilder strUsed = new StringBuilder();
            StringBuilder strRemoved = new StringBuilder();
            for (int p = 0; p < columnNames.length; p++) {
                if (parametersToTrim.contains(p)) {
                    strRemoved.append(columnNames[p] + "\n");
                } else {
                    strUsed.append(columnNames[p] + "\n");
                }
            }
            FJTextArea textAreaRemoved = new FJTextArea();
            textAreaRemoved.setFont(FontUtil.dlog10);
            textAreaRemoved.setOpaque(false);
            textAreaRemoved.setEditable(false);
            textAreaRemoved.setText(strRemoved.toString());
            // The removed list is at most 200 pixels tall, including 40 of margin, and the used
            // list gets what remains of 400; a text height of 100 gives 140 and 260.
            int min = Math.min(textAreaRemoved.getPreferredSize().height + 40, 200);
            int space = 200 - min;
            JScrollPane jScrollPaneRemoved = new JScrollPane(textAreaRemoved);
            jScrollPaneRemoved.setBorder(BorderFactory.createTitledBorder("Parameters to remove (" + parametersToTrim.size() + ")"));
            jScrollPaneRemoved.setPreferredSize(new Dimension(textAreaRemoved.getPreferredSize().width, min));
            FJTextArea textAreaUsed = new FJTextArea();
            textAreaUsed.setFont(FontUtil.dlog10);
            textAreaUsed.setOpaque(false);
            textAreaUsed.setEditable(false);
            textAreaUsed.setText(strUsed.toString());
            JScrollPane jScrollPaneUsed = new JScrollPane(textAreaUsed);
            jScrollPaneUsed.setBorder(BorderFactory.createTitledBorder("Parameters to use (" + (columnNames.length - parametersToTrim.size()) + ")"));
            jScrollPaneUsed.setPreferredSize(new Dimension(jScrollPaneUsed.getPreferredSize().width, 200 + space));

            JPanel panel = new JPanel(new BorderLayout());
            panel.add(jScrollPaneRemoved, BorderLayout.NORTH);
            panel.add(jScrollPaneUsed, BorderLayout.SOUTH);

            int returnValue = QDialog.showDialog(frame, new DictKey("dlog.type.notification").lookup(), QDialog.QUESTION_MESSAGE, null, title, panel, null, null, QDialog.OK_OPTION, QDialog.OK_OPTION, null, null);
            if (returnValue != QDialog.OK_OPTION) {
                throw new HyperFinderCancelException();
            }
            binner = binner.removeColumns(parametersToTrim);
        }
        return binner;
    }

}
