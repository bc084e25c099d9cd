/*
 * Slice picks elements from a list by start, exclusive end and step, with negative bounds counted
 * from the end of the list. size and getStartIndex resolve the bounds against a given length, and
 * get walks from the start index in steps. For example, length 10, start 2, end 8 and step 3 give
 * a span of 6 and a size of 2, which selects indices 2 and 5.
 */
package com.zaldaza.lib.collections;

import com.zaldaza.lib.numeric.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class Slice {

    private final Integer start;
    private final Integer end;
    private final Integer step;

    public Slice(Integer start) {
        this(start, null, null);
    }

    public Slice(Integer start, Integer end) {
        this(start, end, null);
    }

    public Slice(Integer start, Integer end, Integer step) {
        this.start = start;
        this.end = end;
        // A null or zero step becomes 1.
        this.step = (step != null && step != 0) ? step : 1;
    }

    public int size(int length) {
        int size = MathUtil.ceil(1.0 * (getEndIndex(length) - getStartIndex(length)) / step);
        // An empty or reversed range yields 0, so get returns an empty list instead of failing.
        return size > 0 ? size : 0;
    }

    public int getStartIndex(int length) {
        if (this.start == null) {
            // With a negative step, a null start begins at the last element and a null end is -1.
            // For length 6 and step -2, the span of -6 gives a size of 3, which selects indices 5,
            // 3 and 1.
            return (step > 0) ? 0 : length - 1;
        } else {
            return this.start >= 0 ? this.start : length + this.start;
        }
    }

    public int getEndIndex(int length) {
        if (this.end == null) {
            return (step > 0) ? length : -1;
        } else {
            // An explicit non-negative end is capped at length, as a null end with a
            // positive step gives length.
            return this.end >= 0 ? Math.min(this.end, length) : length + this.end;
        }
    }

    public <T> List<T> get(List<T> from) {
        int length = from.size();
        List<T> result = new ArrayList<T>();
        int size = size(length);
        int startIndex = getStartIndex(length);

        for (int i = 0; i < size; i++) {
            result.add(from.get(startIndex + i * step));
        }
        return result;
    }
}
