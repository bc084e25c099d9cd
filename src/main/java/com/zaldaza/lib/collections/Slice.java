/*
 * Stores an optional start, end and step and resolves them against a list length. Negative start
 * or end count back from the length, and missing ones default to the edge in the step's direction.
 * get collects the elements at startIndex + i * step for size(length) steps into a new list.
 */
package com.zaldaza.lib.collections;

import com.zaldaza.lib.numeric.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class Slice
{
    private final Integer start;
    private final Integer end;
    private final Integer step;

    public Slice(Integer start)
    {
        this(start, null, null);
    }

    public Slice(Integer start, Integer end)
    {
        this(start, end, null);
    }

    public Slice(Integer start, Integer end, Integer step)
    {
        // Null or zero step becomes 1, so step is never zero and size never divides by it.
        if (step == null || step == 0) {
            step = 1;
        }
        this.start = start;
        this.end = end;
        this.step = step;
    }

    public int size(int length)
    {
        int n = MathUtil.ceil(1.0 * (getEndIndex(length) - getStartIndex(length)) / step);
        // A start at or past the end in the step's direction gives a negative count, clamped to 0.
        return n > 0 ? n : 0;
    }

    public int getStartIndex(int length)
    {
        if (start == null) {
            // With a negative step and no start, the walk begins at the last element.
            return step > 0 ? 0 : length - 1;
        }
        // A negative start counts back from the length: -2 on length 5 gives 3.
        return start >= 0 ? start : length + start;
    }

    public int getEndIndex(int length)
    {
        if (end == null) {
            // With a negative step and no end, the end is -1 so the walk can reach index 0.
            return step > 0 ? length : -1;
        }
        // A non-negative end is capped at length, so with an explicit end of 10 on
        // a list of 5, 0..4 are reachable.
        return end >= 0 ? Math.min(end, length) : length + end;
    }

    public <T> List<T> get(List<T> list)
    {
        int length = list.size();
        List<T> result = new ArrayList<>();
        int size = size(length);
        int startIndex = getStartIndex(length);
        for (int i = 0; i < size; i++) {
            result.add(list.get(startIndex + i * step));
        }
        return result;
    }
}
