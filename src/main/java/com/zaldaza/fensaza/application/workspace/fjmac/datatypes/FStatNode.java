/*
 * Reads a statistic node's type, parameter and four strings after the shared analysis-node fields,
 * and turns it into a Statistic XML element. When the inherited name has the form "(param) stat",
 * the element's id, name, percent and value are rebuilt from that name and from the prefix text.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FStatNode extends FAnalysisNode {
    int fStatType;
    int fStatParm;
    String fChannelName;
    String fPrefix;
    String fStat;
    String fStainName;

    public FStatNode(BinReader br, FAnalysisNode node, MacWorkspace workspace) throws IOException {
        super(br, node, workspace);
        fStatType = br.readInt("fStatType");
        fStatParm = br.readInt("fStatParm");
        fStainName = br.readSString("fStainName");
        fChannelName = br.readSString("fChannelName");
        fStat = br.readSString("fStat");
        fPrefix = br.readSString("fPrefix");
    }

    public SElement getXML() {
        SElement e = super.getXML();
        e.setName("Statistic");
        final String name = e.getAttributeValue("name");
        e.setBool("expanded", false);
        if (fChannelName.length() > 0)
            e.setString("id", fChannelName);
        if (fStatParm != 0) {
            e.setInt("percent", fStatParm);
        }
        // Stays 0 unless the pattern below finds digits in fPrefix.
        int _percent = 0;
        // The percentile number leads its ordinal suffix, e.g. "5th %ile" or "25th %ile".
        Matcher m = Pattern.compile("(\\d+)\\D*%ile").matcher(fPrefix);
        if (m.find()) {
            String sPercent = m.group(1);
            _percent = ParseUtil.getInteger(sPercent);
        }
        // For "(FL1-A) Mean" the id becomes "FL1-A" and the name "Mean". The percent is
        // overwritten here by the prefix value, even when that is 0, which replaces any value set
        // from fStatParm.
        if (name.startsWith("(")) {
            final String stat = readStat(name);
            final String id = name.substring(1,
                    name.indexOf(")"));
            e.setInt("percent", _percent);
            e.setString("name", stat);
            e.setString("id", id); //Note: updates display name as well
            e.setString("value", fStat);
        }

        return e;
    }

    /**
     * Order matters because readStat returns the first hit, so "Geom. Mean", "Robust CV" and
     * "Robust SD" come before "Mean", "CV" and "SD".
     */
    String[] statNames = new String[]{
            "Median Abs Dev (%)",
            "Geom. Mean",
            "Mean",
            "Robust CV",
            "CV",
            "StdDev",
            "Percentile",
            "%ile",
            "Mode",
            "Count",
            "Frequency",
            "Robust SD",
            "SD",
            "Median"
    };

    /**
     * Matches in either direction, either name containing an entry or an entry containing name,
     * and falls back to "Median" when nothing matches.
     */
    private String readStat(String name) {
        for (String stat : statNames) {
            if (name.contains(stat))
                return stat;
            if (stat.contains(name))
                return stat;
        }
        return "Median";
    }
}
