package com.zaldaza.fensaza.application.clusterexplorer.model;

/**
 * The Class MemoryDataGetter accesses data within memory.
 */
public class MemoryDataGetter implements IDataGetter {
    /**
     * The data.
     */
    final double data[][];

    /**
     * The correspondence array maps a row index to the index within the data.
     */
    final int[] correspondence;

    /**
     * Instantiates a new MemoryDataGetter.
     *
     * @param data          the input data
     * @param correspondence the correspondence array mapping rows to data indexes.
     */
    public MemoryDataGetter(double data[][], int[] correspondence) {
        this.data = data;
        this.correspondence = correspondence;
        // Row count comes from the first parameter's length, so every parameter is expected to
        // have that length; no parameters means zero rows.
        rows = this.data.length > 0 ? this.data[0].length : 0;
        params = data.length;
    }

    /**
     * @see IDataGetter#getValue(int, int)
     */
    public double getValue(int param, int row) {
        // The row goes through correspondence before indexing the data, so correspondence needs an
        // entry for every row asked for.
        return data[param][correspondence[row]];
    }

    /**
     * @see IDataGetter#param(int)
     */
    public double[] param(int i) {
        // Returns the stored array itself in data order, with no copy and no correspondence
        // mapping, unlike the default param.
        return data[i];
    }

    final int rows;
    final int params;

    /**
     * @see IDataGetter#rows()
     */
    public int rows() {
        return rows;
    }

    /**
     * @see IDataGetter#params()
     */
    public int params() {
        return params;
    }

}
