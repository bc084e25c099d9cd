/*
 * Holds one row of string cell values per sample and converts those rows into point, float and
 * time-point arrays. Each converter walks the HashMap's keys, so output order follows hash order
 * rather than insertion order.
 */
package com.zaldaza.fensaza.application.teditor.generation;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.TimePoint;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.parsing.ParseUtil;

import java.util.HashMap;

public class SampleDataMap extends HashMap<Sample, String[]> {
    public SampleDataMap() {
        super();
    }

    public ScalePoint[] make2DArray(int x, int y) {
        int nKeys = keySet().size();
        int i = 0;
        ScalePoint[] result = new ScalePoint[nKeys];
        String[] value;
        double xVal, yVal;
        for (Sample s : keySet()) {
            value = get(s);
            // Columns x and y of each row become the point's coordinates.
            xVal = ParseUtil.getDouble(value[x]);
            yVal = ParseUtil.getDouble(value[y]);
            result[i++] = new ScalePoint(xVal, yVal);
        }
        return result;
    }

    public float[][] makeDataArray() {
        int nKeys = keySet().size();
        int i = 0;
        float[][] result = new float[nKeys][];
        if (nKeys == 0)
            return result;

        for (Sample s : keySet()) {
            String[] value = get(s);
            //skip the first column.
            float[] values = new float[value.length - 1];
            for (int j = 0; j < values.length; j++) {
                values[j] = (float) ParseUtil.getDouble(value[j + 1], Double.NaN);
            }
            result[i++] = values;
        }
        return result;
    }

    public TimePoint[] makeTimePoints(int col, TableData model) {
        int nKeys = keySet().size();
        int i = 0;
        TimePoint[] result = new TimePoint[nKeys];
        for (Sample s : keySet()) {
            String[] value = get(s);
            double v = ParseUtil.getDouble(value[col]);
            // Each point pairs the sample's time with column col parsed as a double.
            result[i++] = new TimePoint(s.getTime(), v);
        }
        return result;
    }

}
