/*
 * Static helpers over arrays, lists, sets and Swing list and table models: membership and type
 * searches, filtering, resizing and splicing arrays by index, tables held as a Vector of row
 * Vectors, numeric conversions, ranges and aggregates, and an iterative scaling of values toward a
 * target sum. The methods keep no state and share no fields. Several build on one another:
 * setLength and createColumns fill with create, the double moveItems removes through removeIndices
 * and reinserts through insert, and several array overloads wrap their input with Arrays.asList
 * before calling the list overload.
 */
package com.zaldaza.lib.collections;

import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.misc.Filter;
import com.zaldaza.lib.numeric.MathUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.table.TableModel;

public final class ArrayUtil
{
    public static boolean intersects(Object[] a, Object[] b)
    {
        // Arrays.asList wraps each array as a list view without copying elements, so the list
        // overload reads the arrays directly.
        return intersects(Arrays.asList(a), Arrays.asList(b));
    }

    public static boolean intersects(List<?> a, List<?> b)
    {
        // Every pair is compared, so cost grows with the product of the sizes, and an empty list
        // on either side gives false at once; a null element in a fails when equals is called on
        // it, while a null in b just never matches.
        for (Object oa : a) {
            for (Object ob : b) {
                if (oa.equals(ob)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean contains(Object[] array, Object object)
    {
        // Null is searched by identity in its own loop because equals cannot be called on a null
        // target; in the other branch equals is called on the search object, so null slots in the
        // array compare unequal.
        if (object == null) {
            for (Object o : array) {
                if (o == null) {
                    return true;
                }
            }
        } else {
            for (Object o : array) {
                if (object.equals(o)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean contains(int[] array, int value)
    {
        for (int i : array) {
            if (i == value) {
                return true;
            }
        }
        return false;
    }

    public static <T> boolean containsAll(Collection<T> collection, Collection<T> items)
    {
        // Relies on collection.contains, so the matching rule and cost come from the collection's
        // type; an empty items gives true.
        for (T item : items) {
            if (!collection.contains(item)) {
                return false;
            }
        }
        return true;
    }

    public static <T> boolean isEmpty(T[] array)
    {
        // A null array counts as empty.
        return array == null || array.length == 0;
    }

    public static <T> boolean isEmpty(Collection<T> collection)
    {
        return collection == null || collection.isEmpty();
    }

    public static <T> T get(T[] list, int i)
    {
        if (list == null) {
            return null;
        }
        // Out-of-range indices, negatives included, give null instead of throwing, so a null
        // result cannot be told apart from a stored null.
        if (i < 0 || i >= list.length) {
            return null;
        }
        return list[i];
    }

    public static <T> T get(List<T> list, int i)
    {
        if (list == null) {
            return null;
        }
        if (i < 0 || i >= list.size()) {
            return null;
        }
        return list.get(i);
    }

    public static <T> boolean areEqual(Collection<T> collection1, Collection<T> collection2)
    {
        // Null and empty are treated alike, so a null collection equals an empty one; otherwise
        // the collection's own equals decides, and a List compared with a Set of the same items
        // gives false.
        if (isEmpty(collection1)) {
            return isEmpty(collection2);
        }
        return collection1.equals(collection2);
    }

    public static <T> T first(Collection<T> collection)
    {
        if (collection == null) {
            return null;
        }
        // First means first in iteration order; a null or empty collection gives null.
        Iterator<T> iterator = collection.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static <T, U> U find(Collection<T> collection, Class<U> targetType) // targetType is a subclass of T
    {
        // Returns the first element, in iteration order, that isInstance accepts, subclasses
        // included; a null element never matches, and the unchecked cast is covered by that test.
        for (T t : collection) {
            if (targetType.isInstance(t)) {
                return (U)t;
            }
        }
        return null;
    }

    public static <T, U> U findLast(List<T> list, Class<U> targetType)
    {
        if (list == null) {
            return null;
        }
        // Walks from the end with list.get per index, so the last matching element is returned.
        for (int i = list.size() - 1; i >= 0; i--) {
            T t = list.get(i);
            if (targetType.isInstance(t)) {
                return (U)t;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T, U> List<U> findAll(Collection<T> collection, Class<U> targetType)
    {
        List<U> result = new ArrayList<U>();
        // Keeps matches in iteration order in a new ArrayList; no match gives an empty list.
        for (T t : collection) {
            if (targetType.isInstance(t)) {
                result.add((U)t);
            }
        }
        return result;
    }

    public static <T> List<T> filter(T[] items, Filter<T> filter)
    {
        return filter(Arrays.asList(items), filter);
    }

    public static <T> List<T> filter(Collection<T> items, Filter<T> filter)
    {
        // The result is a new LinkedList in both branches, so changing it never touches items; a
        // null filter passes every item through.
        List<T> filtered = new LinkedList<T>();
        if (filter == null) {
            filtered.addAll(items);
            return filtered;
        }
        for (T item : items) {
            if (filter.accept(item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Removes items that pass the filter.accept() test.
     */
    public static <T> void remove(Iterable<T> iterable, Filter<T> filter)
    {
        // Removal goes through the iterator so the walk stays valid; an iterator without remove
        // support throws UnsupportedOperationException at the first accepted item.
        Iterator<T> it = iterable.iterator();
        while (it.hasNext()) {
            if (filter.accept(it.next())) {
                it.remove();
            }
        }
    }

    public static <T> void setLength(List<T> list, int len, T defaultValue)
    {
        // Pads with defaultValue or trims from the end until the size is exactly len. Example:
        // size 3, len 5 appends two copies; size 5, len 2 removes indices 4, 3 and 2.
        int currentSize = list.size();

        if (currentSize < len) {
            list.addAll(create(len - currentSize, defaultValue));
        } else if (currentSize > len) {
            int i = currentSize;
            while (i > len) {
                // Removing from the highest index means no remaining element has to shift.
                list.remove(--i);
            }
        }
    }

    public static <T> List<T> removeNulls(T... items)
    {
        // If no element is null, the fixed-size Arrays.asList view is what comes back.
        return removeNulls(Arrays.asList(items));
    }

    public static <T> List<T> removeNulls(List<T> list)
    {
        // check for nulls first...
        int nonNullCount = 0;
        for (T t : list) {
            if (t != null) {
                nonNullCount++;
            }
        }
        // When nothing is null the argument itself is returned, not a copy, so callers must not
        // assume a new list; otherwise a new ArrayList sized to the non-null count is built.
        if (nonNullCount == list.size()) {
            return list;
        }
        List<T> newList = new ArrayList<T>(nonNullCount);
        for (T t : list) {
            if (t != null) {
                newList.add(t);
            }
        }
        return newList;
    }

//------------------------------------------------------------------------
// Matrices stored as vector sets of vectors
//------------------------------------------------------------------------

    public static int getColumnIndex(String columnName, TableModel tableModel)
    {
        if (columnName == null) {
            return -1;
        }
        // Searches from the last column down, so with duplicate names the highest index wins; -1
        // means a null name or no match.
        for (int i = tableModel.getColumnCount() - 1; i >= 0; i--) {
            if (columnName.equals(tableModel.getColumnName(i))) {
                return i;
            }
        }

        return -1;
    }

    public static void createRows(Vector table, int index, int count)
    {
        int size;
        // New rows take the width of the first existing row, and setSize fills them with nulls; an
        // empty table gives zero-width rows. Each row is added at the same index, so all count
        // rows end up together before whatever was at index.
        if (table.size() == 0) {
            size = 0;
        } else {
            size = ((Vector)(table.get(0))).size();
        }
        for (int i = 0; i < count; i++) {
            Vector<Object> newCol = new Vector<Object>(size);
            newCol.setSize(size);
            table.add(index, newCol);
        }
    }

    public static void createColumns(Vector table, int index, int count)
    {
        // Inserts count nulls at position index in every row, shifting later cells right; every
        // element of table must be a Vector or the loop throws ClassCastException.
        for (Vector row : (Vector<Vector>)table) {
            row.addAll(index, create(count, null));
        }
    }

    public static void removeColumn(Vector table, int index)
    {
        for (Vector row : (Vector<Vector>)table) {
            // Vector.remove(int) removes by position, dropping the cell at index from each row.
            row.remove(index);
        }
    }

//------------------------------------------------------------------------
// Typed arrays
//------------------------------------------------------------------------

    public static <T> T[] remove(T[] array, int index)
    {
        return remove(array, index, 1);
    }

    public static <T> T[] remove(T[] array, int index, int count)
    {
        // The new array keeps the runtime component type of the input. Example: length 6, index 2,
        // count 3 gives length 3 holding elements 0, 1 and 5.
        @SuppressWarnings("unchecked")
        T[] newArray = (T[])Array.newInstance(array.getClass().getComponentType(), array.length - count);
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index + count, newArray, index, newArray.length - index);
        return newArray;
    }

    public static <T> T[] insert(T[] array, T[] elements, int index)
    {
        @SuppressWarnings("unchecked")
        T[] newArray = (T[])Array.newInstance(array.getClass().getComponentType(), array.length + elements.length);
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(elements, 0, newArray, index, elements.length);
        System.arraycopy(array, index, newArray, index + elements.length, array.length - index);
        return newArray;
    }

    public static <T> T[] insert(T[] array, int index, int count)
    {
        @SuppressWarnings("unchecked")
        T[] newArray = (T[])Array.newInstance(array.getClass().getComponentType(), array.length + count);
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index, newArray, index + count, array.length - index);
        return newArray;
    }

    public static double[] insert(double[] array, double[] elements, int index)
    {
        double[] newArray = new double[array.length + elements.length];
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(elements, 0, newArray, index, elements.length);
        System.arraycopy(array, index, newArray, index + elements.length, array.length - index);
        return newArray;
    }

    public static <T> List<T> getIndices(List<T> allItems, List<Integer> indices)
    {
        List<T> s = new ArrayList<T>(indices.size());
        // Indices outside the list are skipped; the order and repeats of indices are kept in the
        // result.
        for (int index : indices) {
            if (index >= 0 && index < allItems.size()) {
                s.add(allItems.get(index));
            }
        }
        return s;
    }

    public static double[] remove(double[] array, int index)
    {
        // Example: [1, 2, 3] with index 0 gives [2, 3].
        double[] newArray = new double[array.length - 1];
        System.arraycopy(array, 0, newArray, 0, index);
        System.arraycopy(array, index + 1, newArray, index, newArray.length - index);
        return newArray;
    }

    public static int removeIndices(DefaultListModel items, int[] indices, int selection)
    {
        // Sorts the caller's array in place, then removes from the highest index so lower indices
        // stay valid; selection drops by one per removed index below it. Example: indices {1, 4},
        // selection 3: removing 4 keeps 3, removing 1 gives 2.
        Arrays.sort(indices);
        for (int i = indices.length - 1; i >= 0; i--) {
            int currentIndex = indices[i];
            if (currentIndex < selection) {
                selection--;
            }
            items.remove(currentIndex);
        }
        return selection;
    }

    public static double[] removeIndices(double[] items, List<Integer> indices)
    {
        int toItem = 0;
        // Kept values fill a full-size buffer, which subarray then trims to the kept count.
        // Example: five items with indices [1, 3] keep three values. indices.contains runs per
        // element, so cost is items times indices.
        double[] newArray = new double[items.length];
        for (int fromItem = 0; fromItem < items.length; fromItem++) {
            if (!indices.contains(fromItem)) {
                newArray[toItem++] = items[fromItem];
            }
        }
        return subarray(newArray, 0, toItem);
    }

    public static <T> int removeIndices(List<T> items, List<Integer> indices, int selection)
    {
        // Sorting a copy leaves the caller's list in its order; descending order keeps lower
        // indices valid while removing.
        indices = new ArrayList<Integer>(indices);
        Collections.sort(indices, Collections.reverseOrder());
        for (Integer index : indices) {
            if (index < selection) {
                selection--;
            }
            // The int cast selects List.remove(int), removal by position, rather than
            // remove(Object).
            items.remove((int)index);
        }

        return selection;
    }

    public static double[] moveItems(double[] items, List<Integer> selectedIndices, int insertionPoint)
    {
        // Values are gathered in selectedIndices order and reinserted as one block at
        // insertionPoint, which indexes the array after removal. Example: [a, b, c, d], selected
        // [0], point 2: removal gives [b, c, d], insertion gives [b, c, a, d].
        double[] selectedItems = new double[selectedIndices.size()];
        for (int i = 0; i < selectedItems.length; i++) {
            selectedItems[i] = items[selectedIndices.get(i)];
        }
        items = removeIndices(items, selectedIndices);
        return insert(items, selectedItems, insertionPoint);
    }

    public static <T> void moveItems(List<T> items, List<Integer> selectedIndices, int insertionPoint)
    {
        // As with the array version, insertionPoint indexes the list after the selected items have
        // been taken out.
        List<T> selectedItems = new ArrayList<T>(selectedIndices.size());
        for (Integer index : selectedIndices) {
            selectedItems.add(items.get(index));
        }
        removeIndices(items, selectedIndices, insertionPoint);
        items.addAll(insertionPoint, selectedItems);
    }

    public static double[] subarray(double[] a, int start, int length)
    {
        double[] s = new double[length];
        // System.arraycopy throws IndexOutOfBoundsException if start plus length runs past a.
        System.arraycopy(a, start, s, 0, length);
        return s;
    }

    public static <T> Vector<T> create(int count, T initialVal)
    {
        Vector<T> newVector = new Vector<T>(count);
        // setSize first creates count null slots, since Collections.fill only overwrites existing
        // elements.
        newVector.setSize(count);
        Collections.fill(newVector, initialVal);
        return newVector;
    }

    public static <T> T[] createArray(int count, T initialVal)
    {
        @SuppressWarnings("unchecked")
        T[] newArray = (T[])Array.newInstance(initialVal.getClass(), count);
        Arrays.fill(newArray, initialVal);
        return newArray;
    }

// -----------------------------------------------------------------------
// Converters
// -----------------------------------------------------------------------

    public static int[] toIntArray(List<Integer> list)
    {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            // Unboxing a null element throws NullPointerException.
            array[i] = list.get(i);
        }
        return array;
    }

    public static double[] toDoubleArray(String... values) throws NumberFormatException
    {
        double[] r = new double[values.length];
        for (int i = 0; i < r.length; i++) {
            // The first string Double.parseDouble rejects throws NumberFormatException, and
            // nothing is returned.
            r[i] = Double.parseDouble(values[i]);
        }
        return r;
    }

    public static List<Integer> toList(int... values)
    {
        List<Integer> r = new ArrayList<Integer>(values.length);
        if (values != null) {
            for (int value : values) {
                r.add(value);
            }
        }
        return r;
    }

    public static double[] toDoubleArray(List<? extends Number> values)
    {
        double[] r = new double[values.size()];
        int i = 0;
        for (Number value : values) {
            // Null numbers become NaN instead of failing.
            r[i++] = value == null ? Double.NaN : value.doubleValue();
        }
        return r;
    }

    public static List<Double> toDoubleList(double... values)
    {
        List<Double> r = new ArrayList<Double>(values.length);
        for (double value : values) {
            r.add(value);
        }
        return r;
    }

    public static double[] doubles(int count, double value)
    {
        double[] r = new double[count];
        Arrays.fill(r, value);
        return r;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<? extends T> clazz)
    {

        // The passed array is exactly list.size() long, so List.toArray fills it in place; clazz
        // sets its runtime component type.
        return list.toArray((T[])Array.newInstance(clazz, list.size()));
    }

    public static List<Integer> range(int start, int end)
    {
        return range(start, end, 1);
    }

    public static List<Integer> range(int start, int end, int step)
    {
        // The count is rounded up, so the end is exclusive: start 0, end 10, step 3 gives
        // 0, 3, 6, 9. The sign of step is not matched to the direction, so a negative step
        // walks away from end.
        int n = (Math.abs(start - end) + Math.abs(step) - 1) / Math.abs(step);
        List<Integer> values = new ArrayList<Integer>(n);
        for (int i = 0; i < n; i++) {
            values.add(start + step * i);
        }
        return values;
    }

    public static double[] range(double start, double end, double step, boolean endInclusive)
    {
        // n is the distance over the step, rounded up; with endInclusive one more value is added
        // only if start + step * n equals end exactly. Example: 0 to 1 step 0.25 gives 0, 0.25,
        // 0.5, 0.75, and inclusive adds 1.0.
        int n = (int)Math.ceil(Math.abs(start - end) / Math.abs(step));
        if (endInclusive && start + step * n == end) {
            n++;
        }
        double[] values = new double[n];
        for (int i = 0; i < n; i++) {
            values[i] = start + step * i;
        }
        return values;
    }

    public static double sum(double[] array)
    {
        double sum = 0;
        for (double d : array) {
            sum += d;
        }
        return sum;
    }

    public static int sum(int[] array)
    {
        // Int addition wraps around on overflow without error.
        int sum = 0;
        for (int i : array) {
            sum += i;
        }
        return sum;
    }

    public static double product(double[] array)
    {
        // An empty array gives 1.
        double product = 1;
        for (double d : array) {
            product *= d;
        }
        return product;
    }

    public static int product(int[] array)
    {
        // An empty array gives 1, and int multiplication wraps on overflow.
        int product = 1;
        for (int i : array) {
            product *= i;
        }
        return product;
    }

    public static float min(float[] array)
    {
        // An empty array returns Float.MAX_VALUE; Math.min passes NaN through, so any NaN element
        // makes the result NaN.
        float min = Float.MAX_VALUE;
        for (float i : array) {
            min = Math.min(min, i);
        }
        return min;
    }

    public static float max(float[] array)
    {
        // An empty array returns -Float.MAX_VALUE, not negative infinity; a NaN element makes the
        // result NaN.
        float max = -Float.MAX_VALUE;
        for (float i : array) {
            max = Math.max(max, i);
        }
        return max;
    }

    public static double scaleArrayToSum(double[] a, double[] b, double sum, double[] minimum, double tolerance, int maxReps)
    {
        // Writes a scaled into b, raising each value at or below its minimum to that minimum, and
        // bisects on the scale until the total is within tolerance of sum; the return is the total
        // reached. minimum may be shorter than a, its last entry covering the rest.
        int count = a.length;
        int reps = 0;
        double s = 0;
        double low = 0;
        double high = 1;
        double scale = sum / sum(a);
        // The pre-increment runs at most maxReps - 1 passes; with maxReps of 1 or less, b is not
        // written and 0 is returned.
        while (++reps < maxReps) {
            int ac = 0;
            s = 0;
            for (int i = 0; i < count; ++i) {
                double m;
                if (i >= minimum.length) {
                    m = minimum[minimum.length - 1];
                } else {
                    m = minimum[i];
                }
                double d = a[i] * scale;
                if (d <= m) {
                    ++ac;
                    d = m;
                }
                s += d;
                b[i] = d;

            }
            double error = Math.abs(s - sum);
            // Stops when every value sits at its minimum and the total still exceeds sum, since
            // lowering the scale cannot shrink it further.
            if (error < tolerance || (ac == count && s > sum)) {
                break;
            }
            // Too large a total makes the scale the new upper bound and moves halfway to low, too
            // small makes it the lower bound and moves halfway to high. Example: scale 0.8, low 0,
            // high 1 with too large a total gives high 0.8, scale 0.4.
            if (s > sum) {
                high = scale;
                scale = (scale + low) / 2;
            } else {
                low = scale;
                scale = (scale + high) / 2;
            }
        }
        return s;
    }

    public static double interpolateHistogramValueLin(double position, double[] histogram)
    {
        // The integer part of pos picks the lower bin and its fraction weights the next bin.
        // Example: pos 2.25 gives h[2] + (h[3] - h[2]) * 0.25.
        double pos = MathUtil.pin(position, 0, histogram.length - 1);
        int lowerIndex = (int)pos;
        int upperIndex = (int)(pos + 1);

        double lowerWeight = pos - lowerIndex;

        // A fraction under 0.001 returns the lower bin directly, which also handles pos exactly at
        // the last index, where upperIndex would be past the end.
        if (lowerWeight < .001) {
            return histogram[lowerIndex];
        } else {
            return histogram[lowerIndex] + (histogram[upperIndex] - histogram[lowerIndex]) * lowerWeight;
        }
    }

    public static void add(List<Integer> list, int value)
    {
        // Adds value to each element in place through set; a null element throws on unboxing.
        final int count = list.size();
        for (int i = 0; i < count; i++) {
            int item = list.get(i);
            list.set(i, item + value);
        }
    }

    public static <T> void truncate(List<T> list, int maxLength)
    {
        // Removes from the end so nothing shifts; a list already within maxLength is untouched.
        while (list.size() > maxLength) {
            list.remove(list.size()-1);
        }
    }

    // removes all occurrences of item in list
    public static <T> void removeAll(List<T> list, T item)
    {
        int i;
        // Each pass rescans with lastIndexOf under the list's equals rule, so k matches cost k
        // scans.
        while ((i=list.lastIndexOf(item)) >= 0) {
            list.remove(i);
        }
    }

    // returns a new list with the same content, but modifications to the
    // original list will not affect the copy
    public static <T> List<T> copy(List<T> list)
    {
        return new ArrayList<T>(list);
    }

    public static <T> Set<T> copy(Set<T> set)
    {
        // The copy uses equals and hashCode with no ordering, whatever rule the source set
        // follows.
        return new HashSet<T>(set);
    }

    public static <T> IdentitySet<T> copy(IdentitySet<T> set)
    {
        return new IdentitySet<T>(set);
    }

    public static <T> void copyTo(Collection<T> from, List<T> to)
    {
        // If from and to are the same list, clearing empties the source first, leaving it empty.
        to.clear();
        to.addAll(from);
    }

    public static <T> List<T> toList(Iterator<T> iterator)
    {
        List<T> newList = new LinkedList<T>();
        // Consumes the iterator; afterwards it has no elements left.
        while (iterator.hasNext()) {
            newList.add(iterator.next());
        }
        return newList;
    }

    public static void clamp(double[] values, double minimum, double maximum)
    {
        // A NaN bound switches that side off, and NaN values stay as they are because comparisons
        // with NaN are false; the minimum is tested first.
        for (int i = 0; i < values.length; i++) {
            if (!Double.isNaN(minimum) && values[i] < minimum) {
                values[i] = minimum;
            } else if (!Double.isNaN(maximum) && values[i] > maximum) {
                values[i] = maximum;
            }
        }
    }

    public static <T> HashSet<T> set(T... elements)
    {
        return hashSet(elements);
    }

    public static <T> HashSet<T> hashSet(T... elements)
    {
        // Duplicate elements collapse into one entry.
        HashSet<T> platewellLists = new HashSet<T>(elements.length);
        for (T t : elements) {
            platewellLists.add(t);
        }
        return platewellLists;
    }

    public static <T> int indexOf(T[] list, T searchItem)
    {
        // Returns the first index where StringUtil.areEqual accepts the pair, or -1.
        for (int i = 0; i < list.length; i++) {
            T item = list[i];
            if (StringUtil.areEqual(item, searchItem)) {
                return i;
            }
        }
        return -1;
    }

    public static <T> int indexOf(Collection<T> list, T searchItem)
    {
        int i = 0;
        // The position counts iteration order, which for unordered collections is not stable
        // across types.
        for (T item : list) {
            if (StringUtil.areEqual(item, searchItem)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public static <T> List<Integer> indicesOf(List<T> list, Collection<T> search)
    {
        // A null or empty search returns an empty list.
        int searchCount = search == null ? 0 : search.size();
        List<Integer> indices = new ArrayList<Integer>();
        if (searchCount == 0) {
            return indices;
        }
        int i = 0;
        for (T item : list) {
            if (search.contains(item)) {
                indices.add(i);
                // Stops once it has as many indices as search has elements, so a repeated item can
                // use up that count. Example: list [a, a, b], search {a, b} gives [0, 1].
                if (indices.size() == searchCount) {
                    break;
                }
            }
            i++;
        }
        return indices;
    }

    public static <T> T pickUntaken(Collection<T> fullSet, Collection<T> takenSet)
    {
        // Returns the first element of fullSet, in iteration order, not in takenSet; null when
        // fullSet is null or empty or everything is taken.
        if (isEmpty(fullSet)) {
            return null;
        }
        if (isEmpty(takenSet)) {
            return fullSet.iterator().next();
        }
        for (T t : fullSet) {
            if (!takenSet.contains(t)) {
                return t;
            }
        }
        return null;
    }

    public static <T> T[] concatAll(T[] first, T[]... rest) {
        int totalLength = first.length;
        for (T[] array : rest) {
            if (array != null) {
                totalLength += array.length;
            }
        }
        // Arrays.copyOf keeps first's runtime type and pads to the total length with nulls that
        // the loop overwrites. Null arrays in rest are skipped, but first must not be null.
        // Example: [a] with [b, c] and null gives [a, b, c].
        T[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (T[] array : rest) {
            if (array != null) {
                System.arraycopy(array, 0, result, offset, array.length);
                offset += array.length;
            }
        }
        return result;
    }
}
