package com.zaldaza.lib.data;

import java.util.Comparator;

/**
 * Orders strings the way people read them: runs of digits compare by their numeric value, so
 * "Tube 2" sorts before "Tube 10", and letters compare without regard to case. Objects are
 * compared through their toString; null sorts first.
 */
public class BetterStrComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        if (o1 == null)
            return -1;
        if (o2 == null)
            return 1;
        String s1 = o1.toString();
        String s2 = o2.toString();
        int i1 = 0, i2 = 0;
        int n1 = s1.length(), n2 = s2.length();
        while (i1 < n1 && i2 < n2) {
            char c1 = s1.charAt(i1);
            char c2 = s2.charAt(i2);
            if (Character.isDigit(c1) && Character.isDigit(c2)) {
                int e1 = digitRunEnd(s1, i1);
                int e2 = digitRunEnd(s2, i2);
                int cmp = compareDigits(s1.substring(i1, e1), s2.substring(i2, e2));
                if (cmp != 0)
                    return cmp;
                i1 = e1;
                i2 = e2;
            } else {
                int cmp = Character.compare(Character.toLowerCase(c1), Character.toLowerCase(c2));
                if (cmp != 0)
                    return cmp;
                i1++;
                i2++;
            }
        }
        if (i1 < n1 || i2 < n2)
            return (n1 - i1) - (n2 - i2);
        // Strings equal under these rules ("a1" and "A01") still get a fixed order, so sorted sets
        // keep both.
        return s1.compareTo(s2);
    }

    private static int digitRunEnd(String s, int start) {
        int i = start;
        while (i < s.length() && Character.isDigit(s.charAt(i)))
            i++;
        return i;
    }

    /**
     * Compares two digit runs by value, at any length: leading zeros are skipped, then the longer
     * run is the larger number, else the first differing digit decides.
     */
    private static int compareDigits(String d1, String d2) {
        String a = stripZeros(d1);
        String b = stripZeros(d2);
        if (a.length() != b.length())
            return a.length() - b.length();
        for (int i = 0; i < a.length(); i++) {
            int cmp = Character.digit(a.charAt(i), 10) - Character.digit(b.charAt(i), 10);
            if (cmp != 0)
                return cmp;
        }
        return 0;
    }

    private static String stripZeros(String d) {
        int i = 0;
        while (i < d.length() - 1 && d.charAt(i) == '0')
            i++;
        return d.substring(i);
    }
}
