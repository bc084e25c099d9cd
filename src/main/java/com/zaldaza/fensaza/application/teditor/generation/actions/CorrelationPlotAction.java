/*
 * Opens a scatter plot, or a line plot, of two table columns: the clicked column supplies x and
 * the column named by the action command supplies y. Both columns must be found and neither may be
 * near-constant, or the user is notified and nothing is drawn. Rows are collected into a point
 * array, skipping any row where either value is the NA string or not numeric. A controller is
 * built first and passed to the plot, then linked back with setPlot, before the frame with header,
 * plot page and footer is shown and the plot is registered with the table's controller.
 */
package com.zaldaza.fensaza.application.teditor.generation.actions;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.graphwindow.qc.QCFooter;
import com.zaldaza.fensaza.application.graphwindow.qc.QCHeaderPanel;
import com.zaldaza.fensaza.application.graphwindow.qc.ScatterPlotController;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.view.CalculatedTable;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.scatterplot.ScatterPlot;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.gui.FJFrame;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.VBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.parsing.ParseUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class CorrelationPlotAction extends FJAction {
    private static final long serialVersionUID = 1L;

    private CalculatedTable fTable;
    /**
     * Fixed at construction and passed unchanged to both the controller and the plot.
     */
    private boolean fLinePlot = false;

    public CorrelationPlotAction(String cmd, CalculatedTable ct, boolean linePlot) {
        super(cmd, ct.getActionManager());
        fTable = ct;
        fLinePlot = linePlot;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zaldaza.lib.gui.actions.FJAction#doAction(java.awt.event.ActionEvent)
     */
    @Override
    public void doAction(ActionEvent ae) {
        // The command string is the y column's identifier, resolved through findColSpec below.
        String cmd = ae.getActionCommand();
        boolean linePlot = fLinePlot;
        ScatterPlot plot;
        ScatterPlotController plotC;
        QCHeaderPanel hp;
        QCFooter foot;
        FJFrame frame;
        int chCol = fTable.getClickedColumn();
        Workspace ws = fTable.getController().getWorkspace();

        TableData td = (TableData) fTable.getModel();
        // Maps the view column to its data column; a negative result means nothing is plotted.
        int chColData = td.getDataColumn(chCol);
        ColumnSpec yspec = td.findColSpec(cmd);

        // The y spec's position in the spec list doubles as its data column index when reading
        // values.
        int yIdx = td.getColSpecs().indexOf(yspec);

        if ((chColData >= 0) && (yspec != null)) {
            TableData data = td;
            ColumnSpec xspec = data.getColSpecs().get(chColData);
            // A standard deviation under 0.0001 counts as a constant column with no usable range.
            if (yspec.getStdDev() < 0.0001) {
                SDialogs.notify(ScatterPlotController.noYrange);
                return;
            }
            if (xspec.getStdDev() < 0.0001) {
                SDialogs.notify(ScatterPlotController.noXrange);
                return;
            }
            // otherwise build the plot
            ScalePoint[] points = new ScalePoint[fTable.getRowCount()];
            // Only the first total entries of points are filled; later slots stay null, so total
            // goes to ScatterPlot alongside the array.
            int total = 0;
            String naStr = Prefs.getNAString();
            for (int i = 0; i < data.getLength(); i++) {
                String sx = data.getValueAt(i, chColData);
                String sy = data.getValueAt(i, yIdx);
                // For example, x "3.5" with y equal to the NA string skips the row, as does a
                // non-numeric x.
                if (!(naStr.equals(sx))) {
                    if (!(naStr.equals(sy))) {
                        if (ParseUtil.isNumber(sx) && ParseUtil.isNumber(sy)) {
                            points[total++] = new ScalePoint(ParseUtil.getDouble(sx), ParseUtil.getDouble(sy));
                        }
                    }
                }

            }
            String xNameS = xspec.getIdentifier();
            String yNameS = yspec.getIdentifier();
            // create controller
            plotC = new ScatterPlotController(ws, data, linePlot);
            // create plot
            plot = new ScatterPlot(plotC, xNameS, yNameS, points, total, linePlot);
            plotC.setPlot(plot);

            frame = new FJFrame();
            frame.setResizable(false);
            plot.inval();
            hp = new QCHeaderPanel(plotC, plot);
            foot = new QCFooter(null);
            GuiFactory.setSizes(plot.getPage(), ScatterPlotController.plotSize);
            frame.setContentPane(new VBox(false, false, new Component[]{hp, plot.getPage(), foot}));
            frame.pack();
            frame.setVisible(true);
            // Registers the plot with the table's controller once its frame is visible.
            fTable.getController().addScatterPlot(plot);

        }
    }

}
