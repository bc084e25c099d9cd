/*
 * Statistics parsed from a Statistics element into a read-only list, looked up by stat key, with
 * NaN for a missing one.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.i18n.StatKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CCStatResultSet {
    private List<Statistic> stats;

    @SuppressWarnings("unchecked")
    public CCStatResultSet(SElement stats) {
        List<Statistic> build = new ArrayList<>();
        this.stats = Collections.unmodifiableList(build);
        if (stats == null) return;
        for (SElement kid : (List<SElement>) (List) stats.getChildren()) {
            // Convert old stats to new
            if (kid.getString("name").equals("RMSD")) {
                SElement rmsd = new SElement(kid);
                rmsd.setString("name", "cc.stats.rmsd");
                kid = rmsd;
            }
            build.add(new Statistic(kid));
        }
    }

    public List<Statistic> getList() {
        return stats;
    }

    /**
     * The first matching statistic wins. Test the result with Double.isNaN, since NaN never equals
     * itself.
     */
    public double getValue(StatKey sk) {
        for (Statistic s : stats) {
            if (StringUtil.areEqual(s.getStatKey(), sk)) {
                return s.getValue();
            }
        }
        return Double.NaN;
    }
}
