/*
 * Builds table data from the column table's column specs and the current template, then opens a
 * plot for the command. That can be a QC time-series view, a regression scatter plot on a new
 * regression template, a box-and-whisker frame, or a 3D point cloud. Before any plot it refuses
 * columns whose values do not vary.
 */
package com.zaldaza.fensaza.application.teditor.actions;

import com.zaldaza.fensaza.application.graphwindow.qc.QCController;
import com.zaldaza.fensaza.application.graphwindow.qc.ScatterPlotController;
import com.zaldaza.fensaza.application.teditor.TEditor;
import com.zaldaza.fensaza.application.teditor.TableTemplate;
import com.zaldaza.fensaza.application.teditor.generation.FJBoxAndWhiskerFrame;
import com.zaldaza.fensaza.application.teditor.generation.TableData;
import com.zaldaza.fensaza.application.teditor.generation.TableFactory;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.ColumnSpecList;
import com.zaldaza.lib.core.ID;
import com.zaldaza.lib.data.DataQualityException;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.threeD.ColorAxis;
import com.zaldaza.threeD.ThreeDController;
import com.zaldaza.threeD.ThreeDDataModel;

import java.awt.event.ActionEvent;
import java.util.List;

public class TEPlotAction extends TEAction {
	/**
	 * Error key shown when the 3D data model rejects the data, with the exception message as its
	 * argument.
	 */
	public static final ErrorKey PLOT_ERROR = new ErrorKey("te.plot.error");

    private static final long serialVersionUID = 1L;

    public TEPlotAction(TECommand command, TEditor te) {
        super(command, te);
    }

    @Override
    public void doAction(ActionEvent ev) {
        String ac = ev.getActionCommand();
        
        ColumnSpecList pcols = fTEditor.getColumnTable().getColumnSpecs();
        TableTemplate currentTable = fTEditor.getCurTable();
        Workspace workspace = fTEditor.getWorkspace();
        TableFactory factory = new TableFactory();
        // Table data is computed once here and passed to plot, so every plot type except the point
        // cloud works from the same values.
        TableData tableData = factory.getTableData(currentTable, workspace, pcols);
        
        plot(ac, pcols, tableData);
    }
    
    public void plot(String ac, List<ColumnSpec> pcols,
			TableData tableData) {

    	// An empty or null command draws nothing, and no data check runs.
    	if(ac == null || ac.length() == 0)
    		return;

        // a column whose values are all the same cannot be plotted
        for(ColumnSpec cs : pcols){
               double stdDev = cs.getStdDev();
        	   // The threshold is 0.0001, so a column with a standard deviation of 0.00005 stops
        	   // all plotting with a notice, while a negative value such as -1 passes the check.
        	   if(stdDev >= 0 && stdDev < 0.0001){
        		   SDialogs.notify(new DictKey("te.plot.samevalerror").lookup());
        		   return;
        	   }
           }

        Workspace workspace = getWorkspace();
        
        // The time-series plot needs at least one column, and the controller is created for its
        // effect alone.
        if (TECommand.PLOTTIMESERIES.match(ac) && pcols.size() > 0) {
        	new QCController(pcols, fTEditor.getCurTable(), tableData, workspace);
        }
        
        if (TECommand.PLOTREGRESSIONPLOT.match(ac)) {
            // A fresh template with the regression ID holds the chosen columns, so the current
            // table is left unchanged.
            TableTemplate table = new TableTemplate(ID.regression, fTEditor);
            table.addColumnSpecs(pcols);
            new ScatterPlotController(fTEditor, table, workspace, false);
        }
        
        if (TECommand.PLOTBOXWHISKERS.match(ac)) {
            // The current table's name and the iteration element's output file are passed along
            // with the shared data.
            FJBoxAndWhiskerFrame.showWhiskerBoxPlot(tableData, pcols, fTEditor.getCurTable().getName(),  fTEditor.getIterElement().getOutputFile());
        }
        
        if (TECommand.PLOTPOINTCLOUD.match(ac)) {
        	// The point cloud builds its own TableData from the editor and columns rather than
        	// using the data passed in.
        	TableData require3Data = new TableData(fTEditor, pcols);
        	ThreeDDataModel model;
        	try {
        		// Bad data surfaces as DataQualityException, which is reported to the user, and
        		// then nothing is launched.
        		model = new ThreeDDataModel(require3Data);
        	} catch (DataQualityException e) {
        		SDialogs.notify(PLOT_ERROR.withArgs(e.getLocalizedMessage()));
        		return;
        	}
        	// The controller gets its model, action manager and defaults before the size factor
        	// and colour axis are changed, and it is launched last.
        	ThreeDController threeD = new ThreeDController(workspace, ThreeDController.RunningState.RUN_NORMAL);
        	threeD.setModel(model);
        	threeD.setActionManagerFromWorkspace();
        	threeD.initializeDefaults();
            threeD.getSettings().setSizeFactor(0.8f);

        	ColorAxis color = threeD.getColorAxis(0);
        	color.setGrad(ThreeDDataModel.SPECTRUM);
        	// The first colour axis uses the spectrum gradient and is driven by axis index 2.
        	color.setAxis(2);
    		threeD.launch();
        }
    }

}
