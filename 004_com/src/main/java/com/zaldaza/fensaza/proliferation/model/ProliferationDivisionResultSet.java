/*
 * Turns each child of a results element into one ProliferationDivision and exposes them as a
 * read-only list.
 */
package com.zaldaza.fensaza.proliferation.model;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProliferationDivisionResultSet {
    private final List<ProliferationDivision> divisions;

    public ProliferationDivisionResultSet(SElement element) {
        List<ProliferationDivision> temp;
        temp = new ArrayList<ProliferationDivision>();
        // The read-only view wraps temp, so divisions added to temp below appear in it, and
        // callers cannot add or remove through getList.
        divisions = Collections.unmodifiableList(temp);

        // A null element leaves the list empty.
        if (element == null) {
            return;
        }

        for (SElement child : (List<SElement>) (List) element.getChildren()) {
            ProliferationDivision division = ProliferationDivision.create(child);

            if (division != null) {
                temp.add(division);
            }
        }
    }

    /**
     * Obtain the list of results.
     */
    public List<ProliferationDivision> getList() {
        return divisions;
    }
}
