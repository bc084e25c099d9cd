/*
 * Parses a query result holding a square two-dimensional histogram into a Histogram2D, along with
 * its event count. Callers read both through the getters after doCallback has run.
 */
package com.zaldaza.fensaza.core.histogram;

import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.lib.xml.SElement;

import java.util.List;
import java.util.StringTokenizer;

public class Histogram2DQueryCallback extends AbstractQueryCallback {
    private Histogram2D fHisto2D;
    private int fNumEvents;

    public Histogram2DQueryCallback(Sample sample) {
        super(sample);
    }

    public Histogram2D getHistogram2d() {
        return fHisto2D;
    }
    
    public int getNumEvents(){
    	return fNumEvents;
    }

    @Override
    public void doCallback(SElement result) {
        SElement fcmlQuery = result.getChild("FcmlQuery");
        // A result without an FcmlQuery or Histogram2D child leaves any earlier histogram and
        // count unchanged.
        if (fcmlQuery == null) return;

        SElement histo = fcmlQuery.getChild("Histogram2D");
        if (histo == null) return;

        int len = histo.getInt("length");
        this.fNumEvents=histo.getInt("numEvents");
        // The grid is len by len. Each HistogramRow sets the first index, and its
        // whitespace-separated d tokens fill the second.
        fHisto2D = new Histogram2D(len, len);
        int ypos = 0;
        List<SElement> rows = histo.getChildren("HistogramRow");
        for (SElement row : rows) {
            String vals = row.getString("d");
            int xpos = 0;
            StringTokenizer st = new StringTokenizer(vals);
            while (st.hasMoreTokens()) {
                String token = st.nextToken();
                fHisto2D.set(ypos, xpos, Double.parseDouble(token));
                xpos++;
                // Tokens past len in a row are ignored, so a long row cannot overrun the second
                // dimension.
                if (xpos >= len) break;
            }
            ypos++;
        }
    }
}
