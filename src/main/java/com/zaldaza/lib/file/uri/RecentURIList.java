/*
 * Keeps URIs most-recent-first, capped at a capacity. addURI removes any earlier copies of a URI,
 * puts it at the front and trims the tail. The inherited ArrayList add methods neither
 * de-duplicate nor trim. Entries can be turned into FJFileRef objects, and any that fail to
 * convert are left out.
 */
package com.zaldaza.lib.file.uri;

import com.zaldaza.lib.Debug;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.file.FJFileRefFactory;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class RecentURIList extends ArrayList<URI> {

    /**
     * Zero or negative means no limit, because truncate does nothing then.
     */
    private int capacity;

    public RecentURIList(int capacity) {
        this.capacity = capacity;
    }

    public RecentURIList(List<URI> list, int capacity) {
        // LinkedHashSet drops duplicates and keeps the first occurrence of each. Capacity is not
        // applied here, so a longer list stays long until the next addURI.
        super(new LinkedHashSet<URI>(list));
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean add(File f) {
        // Appends at the end through ArrayList.add, with no de-duplication or trimming.
        return add(f.toURI());
    }

    public FJFileRef getFJFileRef(int i) {
        try {
            // An IOException from the factory yields null. An index out of range still throws.
            return FJFileRefFactory.make(get(i));
        } catch (IOException e) {
            Debug.p("Could not create FJFileRef for recent URI: " + e);
        }
        return null;
    }

    protected void truncate() {
        if (capacity > 0)
            ArrayUtil.truncate(this, capacity);

    }

    public void addURI(URI uri) {
        if (uri == null)
            return;
        // Earlier copies of this URI are removed before it goes back in at index 0, so re-adding
        // an existing entry moves it to the front.
        ArrayUtil.removeAll(this, uri);
        add(0, uri);
        truncate();
    }

    /**
     * Convenience method to convert this URI list into a FJFileRef list
     *
     * @return a ArrayList of FJFileRef objects
     */
    public List<FJFileRef> toFJFileRefList() {
        List<FJFileRef> list = new ArrayList<FJFileRef>(size());
        for (int i = 0; i < size(); i++) {
            FJFileRef xref = getFJFileRef(i);
            if (xref != null)
                list.add(xref);
        }
        return list;
    }
}
