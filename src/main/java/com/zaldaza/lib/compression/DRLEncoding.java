package com.zaldaza.lib.compression;

import com.zaldaza.lib.util.Pair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * This class implements encoding and decoding of ranges of ints.
 *
 * Given a set of integers like {0,1,2,3,10,11,12} this class should encode that
 * set of ints into a compact array of bytes and decode the set of bytes back into the set of
 * ints that was inputed.
 */
public class DRLEncoding implements Iterable<Integer> {
    /**
     * Holds runs of unselected (skip) and selected ints, starting with a skip run at 0. Each run
     * length is written by encodeDiff, and a zero byte marks the switch to the other state.
     * Example: {0,1,2,3,10,11,12} becomes 0,4,0,6,0,3, meaning an empty skip, 4 selected, 6
     * skipped, then 3 selected.
     */
    byte[] drlEncoding;

    int numSelected;

    public DRLEncoding(Set<Integer> selectedInts) {
        // Create a new DRLEncoding
        numSelected = selectedInts.size();
        // The first writeList pass only measures. Every write is taken modulo the array length, so
        // this 3-byte scratch array never overflows, and the returned index is the byte count
        // needed.
        drlEncoding = new byte[3];

        // resize the array to the minimum needed and populate it with encoded data
        drlEncoding = new byte[writeList(drlEncoding, selectedInts)];
        // The second pass writes the real bytes into the exact-size array. An empty set gives a
        // zero-length array and no writes.
        writeList(drlEncoding, selectedInts);
    }

    @Override
    public String toString() {
        return "DRLEncoding(bytes=" + drlEncoding.length + ", selects " + numSelected + ")";
    }

    /**
     * Accessor method to get the bytes that were created for the int ranges when
     * constructed.
     *
     * @return byte[]
     */
    public byte[] getEncoding() {
        // Returns the internal array itself, so changes made by the caller alter this encoding.
        return drlEncoding;
    }

    /**
     * Accessor method to get the encoded ranges as a base 64 encoded string.
     *
     * @return  byte[]
     */
    public byte[] getEncodingBase64() {
        return Base64.getEncoder().encode(drlEncoding);
    }

    /**
     * Accessor method to get the encoded ranges as an ascii String
     *
     * @return String
     * @throws UnsupportedEncodingException
     */
    public String getEncodingBase64AsString() throws UnsupportedEncodingException {
        // Base64 output uses only ASCII characters, so this conversion loses nothing.
        return new String(getEncodingBase64(), "ASCII");
    }

    /**
     * Accessor method to get the encoded ranges as a String which has
     * the numbers representing the byte values.
     *
     * @return String
     */
    public String getEncodingAsString() {
        StringBuffer sb = new StringBuffer();
        for (byte b : drlEncoding) {
            // Unsigned decimal values are joined with no separator, so the string cannot be split
            // back into bytes. Bytes 1,23 and 12,3 both give "123".
            sb.append(b & 0xff);
        }
        return sb.toString();
    }

    @Override
    public java.util.Iterator<Integer> iterator() {
        // this iterator can decode a set of bytes that represent a possibly contiguous sequence of ints.
        return new Iterator(drlEncoding);
    }

    // small utility class to act as a stand-in for a pointer into an array of bytes.
    private static class Index {
        int value;

        public Index(int value) {
            this.value = value;
        }

        public void increment() {
            this.value += 1;
        }

        public void increment(int dx) {
            this.value += dx;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Reads one run length at i. A multi-byte value is recognised by a marker followed by two zero
     * bytes, so this depends on a one-byte length never being followed by two zeros. On return, i
     * points at the last byte read, not past it.
     */
    static int decodeDiff(byte[] buff, long size, Index i) {
        // decode the integer in the range starting at "i"
        // and store the index of the last byte of the range in "i"
        int val;
        if ((i.value() + 3) < size && buff[i.value() + 1] == 0 && buff[i.value() + 2] == 0) {
            // Marker 3 means three value bytes; any other marker is read as two. Example:
            // 2,0,0,44,1 decodes to (1<<8)+44 = 300.
            if (buff[i.value()] == 3 && ((i.value() + 5) < size)) // decode diff in next 3 bytes
            {
                val = ((buff[i.value() + 5] & 0xff) << 16) + ((buff[i.value() + 4] & 0xff) << 8) + (buff[i.value() + 3] & 0xff);
                i.increment(5);//set the index to the last byte of this range.
            } else //decode next 2 bytes
            {
                val = ((buff[i.value() + 4] & 0xff) << 8) + (buff[i.value() + 3] & 0xff);
                i.increment(4);
            }
        } else // value <= 0xFF
        {
            val = buff[i.value()] & 0xff;
        }
        return val;
    }

    /**
     * Writes diff at i and advances i past it. Values up to 255 take one byte. Larger values take
     * a marker (2 or 3), two zero bytes, then the value low byte first. The modulo on every index
     * lets the sizing pass write into a short array.
     */
    static void encodeDiff(byte[] buff, Index i, int diff) {
        if (diff <= 0xFF) {
            buff[i.value() % buff.length] = (byte) diff;
            i.increment();
        } else if (diff <= 0xFFFF) {
            // two bytes is sufficient to hold this number
            byte b1 = (byte) (diff & 0xFF);
            byte b2 = (byte) (diff >> 8 & 0xFF);
            buff[i.value() % buff.length] = 2;
            i.increment();
            buff[i.value() % buff.length] = 0;
            i.increment();
            buff[i.value() % buff.length] = 0;
            i.increment();
            buff[i.value() % buff.length] = b1;
            i.increment();
            buff[i.value() % buff.length] = b2;
            i.increment();
        } else if (diff <= 0xFFFFFF) {
            // three bytes is sufficient to hold this number
            byte b1 = (byte) (diff & 0xFF);
            byte b2 = (byte) (diff >> 8 & 0xFF);
            byte b3 = (byte) (diff >> 16 & 0xFF);
            buff[i.value() % buff.length] = 3;
            i.increment();
            buff[i.value() % buff.length] = 0;
            i.increment();
            buff[i.value() % buff.length] = 0;
            i.increment();
            buff[i.value() % buff.length] = b1;
            i.increment();
            buff[i.value() % buff.length] = b2;
            i.increment();
            buff[i.value() % buff.length] = b3;
            i.increment();
        } else { // we cannot encode this, it is larger than 0xFFFFFF.
            // Any run, selected or skipped, longer than 16,777,215 ints cannot be encoded and
            // aborts construction.
            throw new RuntimeException("Cannot encode a diff larger than 0xFFFFFF (16,777,215).");
        }
    }

    /**
     * Encodes selectedInts into out and returns the number of bytes used. Values are tested from 0
     * upward, and the loop stops once as many values have matched as the set holds. It costs one
     * contains call per int up to the largest member.
     */
    static int writeList(byte[] out, Set<Integer> selectedInts) {
        boolean firstRange = true; // whether the ranges will begin with a "skip" range.
        boolean inSkip = firstRange; // we'll start the first range in a skip state.
        int selectRange = 0; // length of the current selection range, is incremented for each consecutive selected int.
        int skipRange = 0; // length of the current skip range,  is incremented for each consecutive not selected int.
        int z = 0; // int value we are currently processing for selection.
        int numAllocated = 0; // total number of integers we have encoded.
        Index index = new Index(0); // pointer to the next byte in "out"

        for (z = 0; numAllocated < selectedInts.size(); z++) {
            if (selectedInts.contains(z)) { // the int value is in the set.

                numAllocated++;

                // Leaving a skip run. A gap of exactly one int after a select run is written as
                // nothing: the previous trailing 0 is dropped, so two adjacent select lengths
                // imply one skipped int. Example: {0,1,3} encodes as 0,2,1 instead of 0,2,0,1,0,1.
                // The index > 0 test keeps the look-back off out[-1], since Java's % keeps the
                // sign.
                if (inSkip) {
                    // A skip state with no skipped ints only occurs at z = 0. The leading 0 byte
                    // records an empty first skip.
                    if (skipRange == 0) {
                        // the last range ended with a 0 byte "execute state"
                        // we can add to that 0 byte by putting in here an implicit 0 length select
                        out[index.value() % out.length] = 0; // end skip range
                        index.increment();
                    } else if (skipRange == 1 && index.value() > 0 && out[(index.value() - 1) % out.length] == 0) {
                        // the last skip range diff was 1 and the byte before it was a 0 byte (the last range was empty, a 0 length select)
                        // we can eliminate the previous range specifiers by "subtracting 1" from the index we are writing bytes to.
                        index.increment(-1);
                    } else {
                        encodeDiff(out, index, skipRange);
                        // throw in a zero byte to indicate a change of state from not selected to selected (skip to execute).
                        out[index.value() % out.length] = 0;
                        index.increment();
                    }
                    // we are no longer in a "skip" state
                    inSkip = false;
                    // start collecting the length of this selection range.
                    selectRange = 1;
                    skipRange = 0;
                } else {
                    // the current range is a selected range.
                    // just keep counting the length of this range.
                    selectRange += 1;
                }

            } else { // the int value is NOT in the set.

                if (inSkip) {
                    // we are processing a "skip" range.
                    // just keep counting how many "un-selected" values we encounter.
                    skipRange += 1;
                } else {
                    // Leaving a select run. A single selected int between two gaps is shortened
                    // the same way, leaving two skip lengths side by side. Example: {1,3} encodes
                    // as 1,1,0,1.
                    if (selectRange == 0) {
                        // the last range ended with a 0 byte "execute state"
                        // we can add to that 0 byte by putting in here an implicit 0 length skip
                        out[index.value() % out.length] = 0;
                        index.increment();
                    } else if (selectRange == 1 && index.value() > 1 && out[(index.value() - 1) % out.length] == 0) {
                        // the last execute range diff was 1 and the byte before it was a 0 byte (the last range was empty, a 0 length skip)
                        // we can just overwrite that 0 byte with another 1 byte indicating a selected range of length 1.
                        index.increment(-1);
                    } else {
                        encodeDiff(out, index, selectRange);
                        // throw in a zero byte to indicate a change of state from selected to not selected (execute to skip).
                        out[index.value() % out.length] = 0;
                        index.increment();
                    }
                    // we are now in a "skip" state
                    inSkip = true;
                    // start collecting the length of this skip range.
                    skipRange = 1;
                    selectRange = 0;
                }
            }
        }

        //now finish the range.
        if (inSkip && skipRange > 0) {
            encodeDiff(out, index, skipRange);
        } else if (selectRange > 0) {
            // The loop always ends on a selected int, so the last select run is the one still
            // unwritten. It gets no trailing 0.
            encodeDiff(out, index, selectRange);
        }

        return index.value();
    }

    /**
     * Round-trip check over selection densities from 1% to 100% of 1,000,000 ints. Each random set
     * is encoded and decoded, with a throw on any mismatch. It then prints the mean encoded bytes
     * per selected int over 3 trials.
     */
    public static void main(String[] args) throws UnsupportedEncodingException {
        Random r = new Random();
        Set<Integer> s2;
        DRLEncoding drlEncoding;
        int NUMINTS = 1000000;
        int AVERAGE_OF_N = 3;
        List<Pair<Integer, Float>> ratios = new ArrayList();
        // go from 1% selection to 100% selection in 1% increments.
        for (int p = 1; p <= 100; p++) {
            // average the results of the encode over some number of trials for each %
            float total = 0;
            for (int av = 0; av < AVERAGE_OF_N; av++) {
                Set<Integer> s1 = new HashSet<Integer>();
                // create a series of random integers for each trial field
                for (int i = 0; i < NUMINTS; i++) {
                    if (r.nextInt(100) < p) {
                        s1.add(i);
                    }
                }
                drlEncoding = new DRLEncoding(s1);
                s2 = new HashSet<Integer>();
                // iterate over all of the integers that we can decode from the encoded byte array
                for (java.util.Iterator<Integer> iter = new Iterator(drlEncoding.getEncoding()); iter.hasNext();) {
                    int tmp = iter.next();
                    s2.add(tmp);
                }
                System.out.println("Encoded " + s1.size() + " integers.");
                System.out.println("Encoded size is " + drlEncoding.getEncoding().length + " bytes.");
                System.out.println("Recovered " + s2.size() + " integers.");
                System.out.println("recoveredInts " + (s2.equals(s1) ? "=" : "!=") + " selectedInts");
                // make sure that the encoded and decoded integers are equal.
                if (!s2.equals(s1)) {
                    throw new RuntimeException("Should Be Equal!!!");
                }
                // Dividing by AVERAGE_OF_N on every trial makes total the mean over the trials.
                total += (float) drlEncoding.getEncoding().length / (float) s1.size() / (float) AVERAGE_OF_N;
            }
            ratios.add(new Pair(p, total));
        }

        // tab separated numbers for prettier output.
        System.out.println();
        for (Pair<Integer, Float> p : ratios) {
            System.out.println("" + p.getKey() + "\t" + p.getValue());
        }

    }

    /**
     * Decodes the bytes in ascending order. The constructor already positions on the first value,
     * so next() returns the current value and then advances. hasNext() turns false once
     * innerOffset reaches end.
     */
    public static class Iterator implements java.util.Iterator<Integer> {
        // one position before the start.
        Index pos;

        // location of the next stop.
        int nextStop;

        // the end of the input bytes or the last int in the decoded range.
        int end;

        // the current position in the decoded range of ints.
        int innerOffset;

        // current state of the decoding
        boolean skipping;

        boolean implicitSkip;

        byte[] fDiffList;

        public Iterator(byte[] buff) {
            fDiffList = buff;
            // a really large int as our current "end"
            end = Integer.MAX_VALUE;
            // one byte before the start of the encoded range.
            pos = new Index(-1);
            // start in a skip state.
            innerOffset = -1;
            nextStop = -1;
            skipping = true;
            implicitSkip = false;
            // get ready to return our first int.
            incPos();
            plusplus();
        }

        /**
         * Reads the next run length. A zero byte is consumed and flips skipping before the length
         * is read. A nonzero length while selecting means one skipped int is implied, which
         * implicitSkip adds on the next step. Past the last byte, end is fixed so iteration stops
         * after the final run.
         */
        void incPos() {
            pos.increment();
            if (pos.value() < fDiffList.length) {
                if (fDiffList[pos.value()] == 0) {
                    // zero diffs indicate a change in state (there is a zero in front of each range).
                    pos.increment();
                    // toggle skipping state
                    skipping = !skipping;
                } else {
                    if (skipping) {
                        // skipping ints, just continue on to the next diff that we must read.
                    } else {
                        // we are executing and a non-zero diff was read in of size n
                        // nextStop should be the current offset + n (INCLUSIVE)
                        // but the way our other methods work we need it to be + n - 1
                        implicitSkip = true;
                    }
                }
                // For 0,2,1 the stops come out as 1 and then 3, yielding 0, 1 and 3.
                nextStop = innerOffset + decodeDiff(fDiffList, fDiffList.length, pos) + (skipping ? 1 : (innerOffset < 0 ? 0 : -1)) + (implicitSkip ? 2 : 0);
                end = nextStop + 1;
            } else {
                if (skipping) {
                    // we are hoping to return false in hasNext() when "innerOffset" becomes equal to "end"
                    end = nextStop;
                } else {
                    nextStop = end;
                }
            }
        }

        public void plusplus() {
            if (implicitSkip) {
                innerOffset += 1;
                implicitSkip = false;
            }
            if (skipping) {
                innerOffset = nextStop;
                incPos();
            } else {
                innerOffset += 1;
                if (innerOffset >= nextStop) {
                    incPos();
                }
            }
        }

        @Override
        public Integer next() {
            int curPos = innerOffset;
            plusplus();
            return curPos;
        }

        @Override
        public boolean hasNext() {
            return innerOffset < end;
        }
    }
}
