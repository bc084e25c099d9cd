/*
 * Turns a Sample into an in-memory dataset of channel-scaled values for the selected parameters.
 * It also records each column's short and long names. Both constructors end in the
 * initRowsSubsample override. That override resolves each column name to a parameter index by long
 * name and fills the two name arrays before delegating to the superclass. createColumn copies only
 * the events selected by the lookup, and createData wraps the columns in a MemoryDataGetter.
 */
package com.zaldaza.fensaza.application.hyperfinder.util;

import com.zaldaza.fensaza.application.clusterexplorer.SampleDatasetStub;
import com.zaldaza.fensaza.application.clusterexplorer.model.IDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.MemoryDataGetter;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.FullEventList;
import com.zaldaza.fensaza.application.clusterexplorer.model.collections.IBooleanEventList;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;

import java.util.Arrays;
import java.util.List;

public class HyperFinderSampleDatasetStub extends SampleDatasetStub {

    private String[] shortNames;
    private String[] longNames;

    public HyperFinderSampleDatasetStub(Sample s, List<String> selectedParamNames) {
        super(null, s, selectedParamNames);
        initRows(selectedParamNames);
    }

    /**
     * Keeps only the events in lookup, in the lookup's iteration order.
     */
    public HyperFinderSampleDatasetStub(Sample s,IBooleanEventList lookup, List<String> selectedParamNames) {
        super(null, s, selectedParamNames);
        this.initRowsSubsample(lookup);
    }


    public  String[] getLongColumnNames(){
        return this.longNames;
    }

    public  String[] getShortColumnNames(){
        return this.shortNames;
    }
    @Override
    protected  IDataGetter createData(List<ColumnData> rows,IBooleanEventList lookup){
        return new MemoryDataGetter(rows);
    }
    /**
     * A full event list over sample.getTotal() events includes every event.
     */
    private void initRows(List<String> selectedParamNames) {
        // Calls the override below, so this constructor
        // also fills shortNames and longNames.
        this.initRowsSubsample(new FullEventList(sample.getTotal()));
    }

    @Override
    protected void initRowsSubsample(IBooleanEventList lookup){
        // overrides the display names and use instead the more casual names in the sample
        var selectedParamIDX = columnNames.stream().mapToInt(s -> {
           for(int i=0 ; i <sample.getNParms();i++){
               if(sample.getParameter(i).getLongName().equals(s)){
                   return i;
               }
           }
           throw new IllegalArgumentException("This parameter has no matches: " + s);
        }).toArray();

        // Both arrays follow columnNames order, so index k names the same column in each.
        this.shortNames = Arrays.stream(selectedParamIDX)
                .mapToObj(i -> sample.getParameter(i).getName()).toArray(String[]::new);
        this.longNames = Arrays.stream(selectedParamIDX)
                .mapToObj(i -> sample.getParameter(i).getLongName()).toArray(String[]::new);
        super.initRowsSubsample(lookup);
    }

    @Override
    protected ColumnData createColumn(IBooleanEventList lookup,String n, GParameter p) {
        // TODO find out what  "$PnType   : Type of detector (e.g. = temperature, flow rate, etc)." is for

        boolean comp = p.isCompensated() | p.getCompensatedEquivalent() == null;
        if (!comp)
            return null;


        int row = 0;
        double[] parameterData = p.getParameterData(sampleNode, false);
        Transform t = p.getTransform();

        // Rows are packed densely by selected event. For example, a lookup selecting events 3 and
        // 7 yields column[0] from parameterData[3] and column[1] from parameterData[7].
        double[] column = new double[lookup.size()];
        for (int j : lookup) {
            column[row] = t.scaleToChannel(parameterData[j]);
            row++;
        }

        // The transform is kept with the column so channel values can be related back to the
        // scale.
        return new SampleDatasetStub.ColumnChannelData(column, t);
    }
}
