package com.zaldaza.fensaza.application.clusterexplorer;

import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.application.clusterexplorer.view.Config;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;

import java.util.List;

import javax.swing.ProgressMonitor;

/**
 * Builds dataset columns from a sample, keeping only the events in the lookup list and rounding
 * cluster columns.
 */
public class ClusterExplorerSampleDatasetStub extends SampleDatasetStub {

    private final List<String> clusterColumnNames;

    /**
     * @param s              the sample
     * @param columnNames    the compensated columns selected
     * @param clusterColumnNames List of Cluster columns to be added to each file
     * @param lookup         index of events selected
     */
    public ClusterExplorerSampleDatasetStub(ProgressMonitor monitor, Sample s, List<String> columnNames, List<String> clusterColumnNames, IBooleanEventList lookup) {
        super(monitor, s, columnNames);
        this.clusterColumnNames = clusterColumnNames;
        // Runs after clusterColumnNames is set because createColumn reads it while building rows.
        initRowsSubsample(lookup); // extend superclass logic
    }

    /**
     * we have to add a subsampling step to the inherited prototype for creating columns: 'lookup' contains an index of
     * selected events, acted upon here ...
     * <p>
     * Cluster column values are rounded; columns matching Config.multiplierColumns are divided by 100 first.
     */

    @Override
    protected ColumnData createColumn(IBooleanEventList lookup, String colName, GParameter par) {
        // Add additional subsampling steps etc, to column creation
        if (par.isDerived() && clusterColumnNames.contains(colName)) {
            double[] parameterData = par.getParameterData(sampleNode, false);

            int row = 0;

            // Columns whose name starts with a Config.multiplierColumns prefix are divided by 100,
            // e.g. 1234 becomes 12.
            double scalefactor = 1.0 /
                    (Config.multiplierColumns.stream().anyMatch(s -> colName.startsWith(s)) ? 100 : 1);
            double[] column = new double[lookup.size()];

            for (Integer element : lookup) {
                // Rounding keeps cluster columns whole numbers; lookup values are event indices
                // into the full parameter data.
                column[row] = Math.round(scalefactor * (parameterData[element]));
                row++;
            }
            return new ColumnChannelData(column, par.getTransform());
        }
        // default
        return super.createColumn(lookup, colName, par);
    }
}
