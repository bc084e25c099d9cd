/*
 * Guesses how a delimited text file is laid out by sampling at most 100 lines: its line and column
 * delimiters, where data starts, which row or column holds identifiers, and whether values are
 * sparse. For some file name extensions most of this comes from the name alone. inferFormatDetails
 * reads the file twice. A character pass counts delimiters per line to pick the delimiters, the
 * most common column count and the first data row; a line pass then handles bracketed metadata
 * sections and feeds each cell to an InferredType per column, whose DataType matchers share
 * mutable state through TypeInferenceDetails. Each tracker's final interpretation is frozen into
 * an InterpretedType, and heuristics over those types, the raw cells of the first 20 columns and
 * the first 20 data rows choose a FileFormat and build the parameter and event type strings. Gene
 * symbol matchers consult Guava Bloom filters loaded from the classpath at class initialization,
 * and main can also write such filter files.
 */
package com.zaldaza.lib.file;

import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.util.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileFormatInference
{
    /**
     * Number of leading columns whose raw cells are kept, and of leading data lines whose fields
     * are kept, for ID and header detection; it also bounds the loops of the check and compute
     * helpers below.
     */
    private static final int POTENTIAL_ID_COLS_ROWS = 20;
    /**
     * Filters are deserialized once, during class initialization; an IOException while opening a
     * resource becomes the RuntimeException thrown by getResourceAsStream, so the class then fails
     * to initialize.
     */
    static IdFilter Human_Filter = new IdFilter(getResourceAsStream("resources/identifiers/Homo_sapiens_symbols.bloom"));
    static IdFilter MGI_Filter = new IdFilter(getResourceAsStream("resources/identifiers/mgi_symbols.bloom"));
    static IdFilter RGD_Filter = new IdFilter(getResourceAsStream("resources/identifiers/rgd_symbols.bloom"));
    static IdFilter SGD_Filter = new IdFilter(getResourceAsStream("resources/identifiers/sgd_symbols.bloom"));
    static IdFilter FLYBASE_Filter = new IdFilter(getResourceAsStream("resources/identifiers/flybase_symbols.bloom"));
    static IdFilter ZFIN_Filter = new IdFilter(getResourceAsStream("resources/identifiers/zfin_symbols.bloom"));
    static IdFilter WORMBASE_Filter = new IdFilter(getResourceAsStream("resources/identifiers/wormbase_symbols.bloom"));

    /**
     * Resolves the name against the current thread's context class loader, so the .bloom files
     * must be on that loader's classpath.
     */
    private static InputStream getResourceAsStream(String n)
    {
        try
        {
            return Thread.currentThread().getContextClassLoader().getResource(n).openStream();
        } catch (IOException e)
        {
            throw new RuntimeException("Failed to load gene symbol bloom filter.", e);
        }
    }

    /**
     * Ranks the recognized subdelimiters: '|'=0, '_'=1, '-'=2, ';'=3, ','=4, '/'=5.
     * SUBDELIMITED.matches lets a lower-ranked character replace the one chosen so far, so
     * insertion order here is the priority order.
     */
    static LinkedHashMap<Character, Integer> subdelimiters = createSubdelimiterMap();

    private static LinkedHashMap<Character, Integer> createSubdelimiterMap()
    {
        LinkedHashMap<Character, Integer> result = new LinkedHashMap<Character, Integer>();
        List<Character> delimiters = Arrays.asList('|', '_', '-', ';', ',', '/');
        for (int i = 0; i < delimiters.size(); i++)
        {
            result.put(delimiters.get(i), i);
        }
        return result;
    }

    /**
     * These wrapper types give each DataType constructor argument its own static type, so a list
     * of member types cannot be passed in the wrong role as mixture, supporters or defeaters.
     */
    private static Mixture mixture(DataType ... types)
    {
        return new Mixture(types);
    }

    private static Alternatives alternatives(DataType ... types)
    {
        return new Alternatives(types);
    }

    private static Exclusions exclusions(DataType ... types)
    {
        return new Exclusions(types);
    }

	
	/**
	 * Frozen result for one column, row or subfield: the DataType set accepted by the
	 * tolerance-checked interpretation of its tracker, plus optional per-part types when the
	 * values are subdelimited. The is and isNot methods look only at this level; the has methods
	 * also search the subTypes tree.
	 */
	public static class InterpretedType {
		Set<DataType> types;
		InferredType rawType;
		InterpretedType [] subTypes;

		public InterpretedType(InferredType rawType) {
			this.rawType = rawType;
			// types is computed once here, while toString reads rawType's range, width, missing
			// and accepted counts directly.
			types = rawType.finalInterpretation();
			// Stays null unless computeSubdelimitedTypes attaches per-part types through
			// setSubTypes.
			subTypes = null;
		}

		public String toString() {
			// A categorical column with a single distinct value prints as that constant in quotes,
			// and the type list is omitted.
			if(types.contains(DataType.CATEGORICAL) && rawType.range.size() == 1) {
				return "\"" + rawType.range.iterator().next() + "\"";
			} else {
				boolean first = true;
				// Types come out in enum declaration order, because interpretation fills a
				// LinkedHashSet while walking DataType.values().
				String s = "";
				for(DataType t : types) {
					if(!first) {
						s += ", ";
					}
					first = false;
					s += t.toString();
					if(t == DataType.SPARSE) {
						// For SPARSE the number in parentheses is how many values matched the zero
						// pattern.
						s += "(" + rawType.dataTypeToAccepted.get(t) + ")";
					}
					// Parts are shown as [part1]d[part2] with d the recorded subdelimiter; for
					// example, a two-part '|' column prints SUBDELIMITED<[...]|[...]>.
					if(t == DataType.SUBDELIMITED && subTypes != null) {

						s += "<[";
						boolean firstSub = true;
						for(InterpretedType it : subTypes) {
							if(!firstSub) {
								s += "]" + Character.toString(rawType.subdelimiter) + "[";
							}
							firstSub = false;
							s += it.toString();
						}
						s += "]>";
					}

					// The category list is printed only when there are no subtypes; range holds at
					// most the 10 values CATEGORICAL accepted, in HashSet order.
					if(t == DataType.CATEGORICAL && subTypes == null) {
						s += "{";
						boolean firstCategory = true;
						for (String category : rawType.range) {
							if(!firstCategory) {
									s += ",";
							}
							firstCategory = false;
							s += category;
						}
						s += "}";
					}

					if(t == DataType.FIXED_WIDTH) {
						s += "(" + rawType.width + ")";
					}
				}
				// The count of empty values is appended last, for example INT, NUMERIC,
				// missing(2).
				if(rawType.missing > 0) {
					s += (s.length() > 0 ? ", " : "") + "missing(" + rawType.missing + ")";
				}
				return s;
			}
		}

		public void setSubTypes(InterpretedType [] subTypes) {
			this.subTypes = subTypes;
		}

		public boolean isType(DataType t) {
			return types.contains(t);
		}
		public boolean isNotType(DataType t) {
			return !types.contains(t);
		}
		public boolean isButNotType(DataType t1, DataType t2) {
			return types.contains(t1) && !types.contains(t2);
		}
		/**
		 * Recursive: true if t is accepted here or anywhere in the subTypes tree.
		 */
		public boolean hasType(DataType t) {
			if(types.contains(t)) {
				return true;
			}
			if(subTypes != null) {
				for(int i = 0; i < subTypes.length; i++) {
					if(subTypes[i].hasType(t)) {
						return true;
					}
				}
			}
			return false;
		}
		/**
		 * All of ts must be present together at a single node, this one or one subtype, not spread
		 * across nodes; NUCLEOTIDE_SEQUENCE on one part and FIXED_WIDTH on another does not count.
		 */
		public boolean hasTypes(DataType ... ts) {
			List<DataType> tList = Arrays.asList(ts);
			if(types.containsAll(tList)) {
				return true;
			}
			if(subTypes != null) {
				for(int i = 0; i < subTypes.length; i++) {
					if(subTypes[i].hasTypes(ts)) {
						return true;
					}
				}
			}
			return false;
		}
		/**
		 * True only when t is absent here and in every subtype tree, the exact opposite of
		 * hasType.
		 */
		public boolean hasNotType(DataType t) {
			if(types.contains(t)) {
				return false;
			}
			if(subTypes != null) {
				for(int i = 0; i < subTypes.length; i++) {
					if(subTypes[i].hasType(t)) {
						return false;
					}
				}
			}
			return true;
		}
		/**
		 * Both conditions are tested at the same node, so t1 here and t2 only in a subtype still
		 * yields true.
		 */
		public boolean hasButNotType(DataType t1, DataType t2) {
			if(types.contains(t1) && !types.contains(t2)) {
				return true;
			}
			if(subTypes != null) {
				for(int i = 0; i < subTypes.length; i++) {
					if(subTypes[i].hasButNotType(t1, t2)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Running state for one column, row or subfield: the per-value DataTypes still in play with
	 * how many values each accepted, plus the inherited counters that the matchers read and
	 * update.
	 */
	public static class InferredType extends TypeInferenceDetails {

		/**
		 * Keys are only per-value types (those with a regex or a mixture). A key is removed once
		 * its mismatches, counted as an absolute number, exceed its tolerance rate, and a removed
		 * type cannot be accepted for this tracker until reset.
		 */
		Map<DataType, Integer> dataTypeToAccepted;

		public InferredType() {
			reset();
		}

		/**
		 * This override also runs from the TypeInferenceDetails constructor by dynamic dispatch,
		 * before this class's constructor body, which is why the map is created lazily. Every call
		 * reseeds each per-value type at 0, so types dropped by refineType come back;
		 * inferFormatDetails relies on this to discard header-like lines.
		 */
		public void reset() {
			if(dataTypeToAccepted == null) {
				dataTypeToAccepted = new HashMap<DataType, Integer>();
			}
			for(DataType t : DataType.values()) {
				if(t.isEvaluatedPerValue()) {
					dataTypeToAccepted.put(t, 0);
				}
			}
			super.reset();
		}

		/**
		 * Feeds one value to every remaining per-value matcher. Matchers see seen and missing as
		 * counts of earlier values only, since both are updated after the loop. Example: INT (rate
		 * 5) accepted 10 of 15 earlier values; a non-integer 16th gives 15 - 10 + 1 = 6 > 5, so
		 * INT is removed. Empty strings are fed too and count as mismatches for every matcher that
		 * rejects empty input.
		 */
		public void refineType(CharSequence s) {
			Iterator<Map.Entry<DataType, Integer>> iter = dataTypeToAccepted.entrySet().iterator();
			while(iter.hasNext()) {
				Map.Entry<DataType, Integer> entry = iter.next();
				DataType key = entry.getKey();
				int val = entry.getValue();
				// The put only replaces the value of an existing key, so the iterator stays valid;
				// matchers such as CATEGORICAL, FIXED_WIDTH, WELL_ID and SUBDELIMITED also write
				// into this object while they test.
				if(key.matches(s, this)) {
					dataTypeToAccepted.put(key, val + 1);
				} else if(seen - val + 1 > key.tolerance().allowed_mismatches()) {
					iter.remove();
				}
			}
			// An empty value still counts toward seen; missing lets the only-missing tolerances
			// excuse it during interpretation.
			if(s.length() == 0) {
				missing++;
			}
			seen++;
		}

		/**
		 * Skips the percentage check; inferFormatDetails uses it while lines are still arriving,
		 * to decide whether a line looks numeric.
		 */
		public Set<DataType> currentInterpretation() {
			return interpretation(false);
		}

		public Set<DataType> finalInterpretation() {
			return interpretation(true);
		}

		/**
		 * Walks DataType.values() in declaration order, so a type's defeaters and supporters,
		 * which are declared before it, are already decided when it is reached.
		 */
		public Set<DataType> interpretation(boolean toleranceChecking) {
			Set<DataType> interp = new LinkedHashSet<DataType>();
			// With nothing seen the set is empty, so a tracker that got no values has no types at
			// all.
			if(seen == 0) {
				return interp;
			}
			outer:
			for (DataType dt : DataType.values()) {
				// Per-value types take part only while still in the map; per-column types (no
				// regex, no mixture) are always considered and treated as having accepted every
				// value seen.
				if(dataTypeToAccepted.containsKey(dt) || dt.isEvaluatedPerColumn()) {
					Integer accepted = dataTypeToAccepted.get(dt);
					if(accepted == null) {
						accepted = seen;
					}
					boolean fail = false;
					// Only-missing tolerances fail if any non-accepted value was non-empty.
					// Example: INT over 7, 12 and an empty cell has seen 3, accepted 2, missing 1,
					// and 1 > 1 is false, so INT survives.
					if(dt.tolerance.only_allow_missing()) {
						fail |= (seen - accepted) > missing;
					} else if(dt.tolerance.rate > 0 && toleranceChecking) {
						if(dt.tolerance.only_allow_missing()) {
							fail |= (seen - accepted) > missing;
						}
						// Percentage rule: mismatches as a share of seen must not exceed the rate.
						// Example: SPARSE (75) over 10 values with 3 zeros has 70% non-matching
						// and passes, while 2 zeros gives 80% and fails.
						fail = (seen - accepted) * (100.0f / seen) > dt.tolerance.rate;
					}
					// A defeater accepted earlier in this walk rules the type out; for example,
					// FLOAT is dropped when INT was accepted, and STRING when NUMERIC was.
					for (DataType defeater : dt.defeaters) {
						if(interp.contains(defeater)) {
							fail = true;
						}
					}
					if(!fail) {
						if(dt.isEvaluatedPerValue()) {
							// A '|' column is reported as both SUBDELIMITED_BAR and SUBDELIMITED,
							// so code that tests only SUBDELIMITED still sees it.
							if(dt == DataType.SUBDELIMITED_BAR) {
								interp.add(DataType.SUBDELIMITED);
							}
							interp.add(dt);
						} else {
							// Aggregate types such as NUMERIC or GENE_SYMBOL are added only when
							// at least one supporter was accepted; for example, NUMERIC appears
							// when INT or FLOAT did.
							if(dt.supporters.size() > 0) {
								for (DataType supporter : dt.supporters) {
									if(interp.contains(supporter)) {
										interp.add(dt);
										continue outer;
									}
								}
								continue outer;
							} else {
								// A per-column type with no supporters, such as STRING, is added
								// unless a defeater blocked it.
								interp.add(dt);
							}
						}
					}
				}
			}
			return interp;
		}

		/**
		 * width is -1 until FIXED_WIDTH sees a non-empty value, and it returns to -1 on the first
		 * length mismatch.
		 */
		public boolean isFixedWidth() {
			return width != -1;
		}

		public boolean isEmpty() {
			return width == 0;
		}

		public int getWidth() {
			return width;
		}

	}

	/**
	 * Mutable state shared by one tracker's matchers: how many values and empty values were seen,
	 * the fixed width, the chosen subdelimiter and part count, up to 10 distinct categories, and
	 * bitmasks of the well plate rows and columns met.
	 */
	public static class TypeInferenceDetails {

		int seen;
		int missing;
		int width;
		char subdelimiter;
		int subcols;
		Set<String> range = new HashSet<String>(10);

		public TypeInferenceDetails() {
			reset();
		}

		public void reset() {
			this.seen = 0;
			this.missing = 0;
			// Sentinels: width -1 means no width is fixed, subdelimiter 0 means none is chosen,
			// and subcols -1 means SUBDELIMITED has not yet examined a value (-2 once the first
			// value had no delimiter).
			this.width = -1;
			this.subdelimiter = 0;
			this.subcols = -1;
			range.clear();
			this.seenWellRows = 0;
			this.seenWellCols = 0;
		}

		/**
		 * Bit i of seenWellRows is set for row letter 'A'+i, and bit j of seenWellCols for well
		 * column j+1.
		 */
		int seenWellRows;
		int seenWellCols;

	}

	/**
	 * rate is read two ways: refineType drops a type once its mismatches, as a count, exceed rate,
	 * and the final interpretation rejects a type whose mismatch share, in percent, exceeds rate.
	 * With onlyMissing, any non-empty value that did not match rejects the type, in both the
	 * current and the final interpretation.
	 */
	public enum Tolerance {
		REQUIRE_PERFECT_MATCHES(0, false),
		ALLOW_VERY_FEW_MISSING(5, true),
		ALLOW_FEW_MISMATCHES(10, false),
		ALLOW_FEW_MISSING(10, true),
		ALLOW_SOME_MISMATCHES(25, false),
		ALLOW_MIXTURES(75, false),
		JUST_COUNT(99, false);
		
		int rate;
		boolean onlyMissing;

		Tolerance(int r, boolean opt) {
			rate = r;
			onlyMissing = opt;
		}

		public boolean only_allow_missing() {
			return onlyMissing;
		}

		public int allowed_mismatches() {
			return rate;
		}
	}

	/**
	 * Types that, if already accepted earlier in the interpretation walk, rule the owning type
	 * out.
	 */
	private static class Exclusions extends ArrayList<DataType> {
		public Exclusions(DataType ... dataTypes) {
			super(Arrays.asList(dataTypes));
		}
	}

	/**
	 * Per-column supporters: the owning type is accepted when any of these was accepted.
	 */
	private static class Alternatives extends ArrayList<DataType> {
		public Alternatives(DataType ... dataTypes) {
			super(Arrays.asList(dataTypes));
		}
	}

	/**
	 * Per-value members: a value matches the owning type if it matches any member.
	 */
	private static class Mixture extends ArrayList<DataType> {
		public Mixture(DataType ... dataTypes) {
			super(Arrays.asList(dataTypes));
		}
	}

	/**
	 * Each constant is either per-value, because it has a regex (possibly empty) or a mixture and
	 * is tested on every cell by matches, or per-column, with neither, and derived during
	 * interpretation from its supporters and defeaters. Declaration order matters, because
	 * constants are decided in this order and defeaters and supporters must already be decided.
	 */
	public static enum DataType {

		INT("[-+]?\\d+", null, null, null, Tolerance.ALLOW_VERY_FEW_MISSING),
		/**
		 * The pattern also matches plain integers, so INT is listed as a defeater and integer
		 * columns are not reported as FLOAT as well.
		 */
		FLOAT("(?i)(([-+]?(\\d+\\.)?\\d+)([e][-+]\\d+)?|INF(INITY)?|NAN([a-zA-Z0-9_]+)?)", null, null, exclusions(INT), Tolerance.ALLOW_VERY_FEW_MISSING),
		NUMERIC(null, null, alternatives(INT, FLOAT), null),
		BOOLEAN_STRING("(?i)(true|false|yes|no)", null, null, null, Tolerance.ALLOW_VERY_FEW_MISSING),

		// Capitalized words such as "Megakaryocyte", "Monocyte", "Microglial"
		CAPITALIZED_WORD("[A-Z][a-z]+", null, null, null, Tolerance.ALLOW_VERY_FEW_MISSING),

		/**
		 * The letter A–P and the number 1–24 may be surrounded by text set off by one of - . _
		 * space , /. Acceptance tightens as the column grows: the first value always matches;
		 * before 8 values, distinct rows plus columns must exceed 2; before 12, there must be more
		 * than one column; after that, more than one row and column. Example: A01 then A02 gives 1
		 * + 2 = 3 > 2, but a repeated A01 gives 2 and is rejected.
		 */
		WELL_ID("(?:.*[-._ ,/])?([A-P])(0[1-9]|[3-9]|1[0-9]?|2[01234]?)(?:[-._ ,/].*)?", null, null, null, Tolerance.ALLOW_VERY_FEW_MISSING) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				if(s.length() == 0) return false;
				Matcher m = regex.matcher(s);
				if(m.matches()) {
					// Bits are recorded before the acceptance test, so even a rejected value
					// widens the masks; row 'A' is bit 0, and column 24 is bit 23.
					details.seenWellRows |= (1 << (m.group(1).charAt(0) - 'A'));
					details.seenWellCols |= (1 << (Integer.valueOf(m.group(2)) - 1));
					if(details.seen == 0) {
						return true;
					} else if(details.seen < 8) {
						return Integer.bitCount(details.seenWellCols) + Integer.bitCount(details.seenWellRows) > 2;
					} else if(details.seen < 12) {
						return Integer.bitCount(details.seenWellCols) > 1;
					} else {
						return Integer.bitCount(details.seenWellCols) > 1 &&
							Integer.bitCount(details.seenWellRows) > 1;
					}
				} else {
					return false;
				}
			}
		},

		ILLUMINA_SAMPLE_NUMBER("S[0-9]{1,3}", null, null, null, Tolerance.ALLOW_VERY_FEW_MISSING),

		NUCLEOTIDE_SEQUENCE("(?i)[ATGC]+", null, null, null, Tolerance.ALLOW_VERY_FEW_MISSING),

		CHROMOSOME("(?i)chr(?:omosome)?[- _]?([0-9][0-9]?|[XYM]|MT|Un)(_[a-z0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISMATCHES),

		ENSEMBL_HUMAN_GENE("ENSG[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		ENSEMBL_OTHER_GENE("(ENS[A-Z]{3}|FB|MGP_[a-zA-Z0-9]+_)G[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		ENSEMBL_GENE(null, null, alternatives(ENSEMBL_HUMAN_GENE, ENSEMBL_OTHER_GENE), null),
		ENSEMBL_HUMAN_RNA("ENST[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		ENSEMBL_OTHER_RNA("(ENS[A-Z]{3}|FB|MGP_[a-zA-Z0-9]+_)T[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		ENSEMBL_RNA(null, null, alternatives(ENSEMBL_HUMAN_RNA, ENSEMBL_OTHER_RNA), null),
		ENSEMBL_HUMAN_PROTEIN("ENSP[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		ENSEMBL_OTHER_PROTEIN("(ENS[A-Z]{3}|FB|MGP_[a-zA-Z0-9]+_)P[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		ENSEMBL_PROTEIN(null, null, alternatives(ENSEMBL_HUMAN_PROTEIN, ENSEMBL_OTHER_PROTEIN), null),
		ENSEMBL_HUMAN_OTHER("ENS(E|FM|GT|P|R)[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		ENSEMBL_OTHER_OTHER("(ENS[A-Z]{3}|FB|MGP_[a-zA-Z0-9]+_)(E|FM|GT|P|R)[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		ENSEMBL_OTHER(null, null, alternatives(ENSEMBL_HUMAN_OTHER, ENSEMBL_OTHER_OTHER), null),
		ENSEMBL(null, null, alternatives(ENSEMBL_GENE, ENSEMBL_RNA, ENSEMBL_OTHER), null),

		REFSEQ_GENE("NC_[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		REFSEQ_OTHER_GENOMIC("(AC|NC|NG|NT|NW|NS|NZ)_[0-9]+([.][0-9]+)?", null, null, exclusions(REFSEQ_GENE), Tolerance.ALLOW_FEW_MISSING),
		REFSEQ_GENOMIC(null, null, alternatives(REFSEQ_GENE, REFSEQ_OTHER_GENOMIC), null),
		REFSEQ_MRNA("(NM|XM)_[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		REFSEQ_OTHER_RNA("(NM|XM|NR|XR)_[0-9]+([.][0-9]+)?", null, null, exclusions(REFSEQ_MRNA), Tolerance.ALLOW_FEW_MISSING),
		REFSEQ_RNA(null, null, alternatives(REFSEQ_MRNA, REFSEQ_OTHER_RNA), null),
		REFSEQ_PROTEIN("(AP|NP|YP|XP|ZP)_[0-9]+([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		REFSEQ(null, null, alternatives(REFSEQ_GENOMIC, REFSEQ_RNA, REFSEQ_PROTEIN), null),

		UCSC("uc[0-9]{3}[a-z]{3}([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		UNIPROT("[OPQ][0-9][A-Z0-9]{3}[0-9]|[A-NR-Z][0-9]([A-Z][A-Z0-9]{2}[0-9]){1,2}", null, null, null, Tolerance.ALLOW_FEW_MISSING),
		GENBANK("([A-Z][0-9]{5}|[A-Z]{2}[0-9]{6}|[A-Z]{3}[0-9]{5}|[A-Z]{4}[0-9]{8,10}|[A-Z]{5}[0-9]{7})([.][0-9]+)?", null, null, null, Tolerance.ALLOW_FEW_MISSING),

		/**
		 * Matches through the Bloom filter or the regex. A Bloom filter can report a value it
		 * never held, so a match means "likely"; the defeaters keep columns already typed as
		 * numbers, wells, sequences, chromosomes or Ensembl IDs from also reading as symbols.
		 */
		HUMAN_GENE_SYMBOL("C[1-9][0-9]*(orf|ORF)[1-9][0-9]*|([A-Z][A-Za-z0-9]{0,7}|LRC_B)-[1-9][0-9]*[A-Z][1-9][0-9]*[.][1-9][0-9]*|AC[0-9]{6}([.][1-9][0-9]*)?",
			null, null, exclusions(NUMERIC, BOOLEAN_STRING, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME, ENSEMBL), Tolerance.ALLOW_SOME_MISMATCHES) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				return s.length() > 0 &&  (FileFormatInference.Human_Filter.filter.mightContain(s) || regex.matcher(s).matches());
			}
		},
		MOUSE_GENE_SYMBOL("[A-Z0-9]+[rR][iI][kK]",
				null, null, exclusions(NUMERIC, BOOLEAN_STRING, CAPITALIZED_WORD, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME), Tolerance.ALLOW_SOME_MISMATCHES) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				return s.length() > 0 && (FileFormatInference.MGI_Filter.filter.mightContain(s) || regex.matcher(s).matches());
			}
		},
		/**
		 * The empty regex is never used by the override; it only makes this a per-value type, so
		 * matching rests on the rat Bloom filter alone.
		 */
		RAT_GENE_SYMBOL("",
				null, null, exclusions(NUMERIC, BOOLEAN_STRING, CAPITALIZED_WORD, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME), Tolerance.ALLOW_SOME_MISMATCHES) {
			// doesn't have values ending in RIK.
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				return s.length() > 0 && FileFormatInference.RGD_Filter.filter.mightContain(s);
			}
		},
		YEAST_GENE_SYMBOL("Y[A-P][LR][0-9]{3}[CW](-[A-Z])?",
				null, null,  exclusions(NUMERIC, BOOLEAN_STRING, CAPITALIZED_WORD, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME), Tolerance.ALLOW_SOME_MISMATCHES) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				return s.length() > 0 && (FileFormatInference.SGD_Filter.filter.mightContain(s) || regex.matcher(s).matches());
			}

		},
		FRUIT_FLY_GENE_SYMBOL("FB(gn|tr)[0-9]{7}",
				null, null, exclusions(NUMERIC, BOOLEAN_STRING, CAPITALIZED_WORD, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME), Tolerance.ALLOW_SOME_MISMATCHES) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				return s.length() > 0 && (FileFormatInference.FLYBASE_Filter.filter.mightContain(s) || regex.matcher(s).matches());
			}
		},
		ZEBRAFISH_GENE_SYMBOL("ZDB-GENE-[0-9]{6}-[0-9]+" +
					"|gb:[a-z]{2}[0-9]{6}" +
					"|im:[0-9]{7}" +
					"|sb:cb1058" +
					"|sc:d[0-9]{3,4}" +
					"|si:(busm1|ch(1073|211|73)|dkeyp?|rp71|zfos)-[0-9]{1,3}[a-z][0-9]{1,2}[.][0-9]{1,2}" +
				    "|si:cabz[0-9]{8}[.][0-9]" +
					"|wu:[a-z]{2}[0-9]{2}[a-z][0-9]{2}" +
					"|zgc:[0-9]{5,6}" +
					"|zmp:[0-9]{10}", null, null, exclusions(NUMERIC, BOOLEAN_STRING, CAPITALIZED_WORD, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME), Tolerance.ALLOW_SOME_MISMATCHES) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				return s.length() > 0 && (FileFormatInference.ZFIN_Filter.filter.mightContain(s) || regex.matcher(s).matches());
			}
		},
		ROUNDWORM_GENE_SYMBOL("21ur-[0-9]{1,5}|WBGene[0-9]{8}",
				null, null, exclusions(NUMERIC, BOOLEAN_STRING, CAPITALIZED_WORD, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME), Tolerance.ALLOW_SOME_MISMATCHES) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				return s.length() > 0 && (FileFormatInference.WORMBASE_Filter.filter.mightContain(s) || regex.matcher(s).matches());
			}
		},
		GENE_SYMBOL(null, null, alternatives(HUMAN_GENE_SYMBOL, MOUSE_GENE_SYMBOL, RAT_GENE_SYMBOL, YEAST_GENE_SYMBOL, FRUIT_FLY_GENE_SYMBOL, ZEBRAFISH_GENE_SYMBOL, ROUNDWORM_GENE_SYMBOL), null),

		/**
		 * A mixture: a value matches if it is a human symbol or a GenBank accession. Listing both
		 * pure types as defeaters means the mix is reported only when neither passed its tolerance
		 * alone.
		 */
		HUMAN_GENE_SYMBOL_GENBANK_MIX(null, mixture(HUMAN_GENE_SYMBOL, GENBANK), null, exclusions(HUMAN_GENE_SYMBOL, GENBANK, NUMERIC, BOOLEAN_STRING, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME, ENSEMBL), Tolerance.ALLOW_SOME_MISMATCHES),
		MOUSE_GENE_SYMBOL_GENBANK_MIX(null, mixture(MOUSE_GENE_SYMBOL, GENBANK), null, exclusions(MOUSE_GENE_SYMBOL, RAT_GENE_SYMBOL, GENBANK, NUMERIC, BOOLEAN_STRING, CAPITALIZED_WORD, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME), Tolerance.ALLOW_SOME_MISMATCHES),
		RAT_GENE_SYMBOL_GENBANK_MIX(null, mixture(RAT_GENE_SYMBOL, GENBANK), null, exclusions(RAT_GENE_SYMBOL, MOUSE_GENE_SYMBOL, GENBANK, NUMERIC, BOOLEAN_STRING, CAPITALIZED_WORD, WELL_ID, ILLUMINA_SAMPLE_NUMBER, NUCLEOTIDE_SEQUENCE, CHROMOSOME), Tolerance.ALLOW_SOME_MISMATCHES),
		GENE_SYMBOL_GENBANK_MIX(null, null, alternatives(HUMAN_GENE_SYMBOL_GENBANK_MIX, MOUSE_GENE_SYMBOL_GENBANK_MIX, RAT_GENE_SYMBOL_GENBANK_MIX), null),

		/**
		 * GENE_ID, RNA_ID, PROTEIN_ID and OMICS_ID are umbrella types for the ID column searches;
		 * GENE_ID also takes GENE_SYMBOL, which is why computeEventTypes tests GENE_SYMBOL first.
		 */
		GENE_ID(null, null, alternatives(ENSEMBL_GENE, REFSEQ_GENOMIC, GENE_SYMBOL, HUMAN_GENE_SYMBOL_GENBANK_MIX, MOUSE_GENE_SYMBOL_GENBANK_MIX, RAT_GENE_SYMBOL_GENBANK_MIX), null),
		RNA_ID(null, null, alternatives(ENSEMBL_RNA, REFSEQ_RNA, UCSC), null),
		PROTEIN_ID(null, null, alternatives(ENSEMBL_PROTEIN, REFSEQ_PROTEIN, UNIPROT), null),
		OMICS_ID(null, null, alternatives(ENSEMBL, REFSEQ, UCSC, UNIPROT, GENBANK, GENE_SYMBOL, GENE_SYMBOL_GENBANK_MIX), null),


		/**
		 * Accepts a value already in range or, while range holds fewer than 10, adds it; the 11th
		 * new distinct value and every later new one are rejected. The empty regex only marks this
		 * as per-value, and range is never trimmed, so an accepted value stays counted.
		 */
		CATEGORICAL("", null, null,
				exclusions(NUMERIC), Tolerance.ALLOW_FEW_MISSING) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				if(s.length() == 0) return false;
				String val = s.toString();
				if(details.range.contains(val)) {
					return true;
				}
				if(details.range.size() == 10) {
					return false;
				}
				details.range.add(val);
				return true;
			}
		},
		/**
		 * The first non-empty value (seen - missing == 0) fixes width. The first value of another
		 * length sets width to -1, and since no length equals -1, every later value is rejected
		 * too; for example, ACGT, TTGA, ACG leaves width -1.
		 */
		FIXED_WIDTH(""			, null, null, exclusions(NUMERIC, BOOLEAN_STRING), Tolerance.ALLOW_FEW_MISSING) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				if(s.length() == 0) return false;
				if(details.seen - details.missing == 0) {
					details.width = s.length();
					return true;
				}
				if(s.length() != details.width) {
					details.width = -1;
					return false;
				}
				return true;
			}
		},
		/**
		 * Needs at least one character before a '|'. Each match records '|' and sets subcols to 1
		 * plus the bars in that value, so the last matching value decides the part count; for
		 * example, ENSG1|TP53 gives 2.
		 */
		SUBDELIMITED_BAR     (".+[|].*"				, null, null, exclusions(NUMERIC, REFSEQ), Tolerance.ALLOW_FEW_MISMATCHES) {
			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				if(s.length() == 0) return false;
				boolean result = regex.matcher(s).matches();
				if(result) {
					details.subdelimiter = '|';
					details.subcols = 1;
					for(int i = 0; i < s.length(); i++) {
						details.subcols += s.charAt(i) == '|' ? 1 : 0;
					}
				}
				return result;
			}
		},
		/**
		 * The regex is not used by the override below; it only makes this a per-value type.
		 */
		SUBDELIMITED     (".+([-_,;/|]).*"		, null, null, exclusions(NUMERIC, REFSEQ), Tolerance.ALLOW_FEW_MISMATCHES) {

			public boolean matches(CharSequence s, TypeInferenceDetails details) {
				if(s.length() == 0) return false;
				// The first non-empty value picks the delimiter. Scanning left to right, each
				// repeat of the current delimiter adds a part, and a higher-priority delimiter
				// restarts the count at 2. Example: a-b_c first sets '-' with 2 parts, then '_'
				// (rank 1 < 2) takes over with 2 parts; ENSG1|TP53_x keeps '|' because '_' ranks
				// lower.
				if(details.subcols == -1) {
					for(int i = 0; i < s.length(); i++) {
						Character c = s.charAt(i);
						if(subdelimiters.containsKey(c)) {
							if(details.subdelimiter == c) {
								details.subcols++;
							} else if(details.subdelimiter == 0 || subdelimiters.get(c) < subdelimiters.get(details.subdelimiter)) {
								details.subdelimiter = c;
								details.subcols = 2;
							}
						}
					}
					if(details.subcols > 0) {
						return true;
					} else {
						// -2 records that the first value had no delimiter, so every later value
						// is rejected by the else branch below.
						details.subcols = -2;
						return false;
					}
				} else {
					if(details.subcols > 0) {
						// Later values must contain at least subcols - 1 copies of the delimiter;
						// the surrounding .* allows extra copies. Example: '|' with 3 parts builds
						// .*(?:[|][^|]*){2}.*, so a|b fails while a|b|c and a|b|c|d pass. The
						// pattern is recompiled for every value.
						String regex = ".*(?:[" + Character.toString(details.subdelimiter) + "][^" + details.subdelimiter + "]*){" + (details.subcols - 1) + "}.*";
						return Pattern.compile(regex).matcher(s).matches();
					} else {
						return false;
					}
				}
			}
		},

		/**
		 * Per-column with no supporters: present for any column not accepted as NUMERIC.
		 */
		STRING(null, null, null, exclusions(NUMERIC)),
		/**
		 * Matches zeros such as 0, 0.0, -0.00 or 0e+5. ALLOW_MIXTURES lets up to 75% of values be
		 * non-zero, and because STRING is a defeater, only numeric columns can be sparse.
		 */
		SPARSE("(?i)[-+]?(0+\\.)?0+([e][-+]\\d+)?", null, null,	exclusions(STRING), Tolerance.ALLOW_MIXTURES);
		;

		Pattern regex;
		List<DataType> mixture;
		List<DataType> supporters;
		List<DataType> defeaters;
		Tolerance tolerance;

		private DataType(String r, Mixture m, Alternatives supporters, Exclusions defeaters) {
			this(r, m, supporters, defeaters, Tolerance.REQUIRE_PERFECT_MATCHES);
		}

		private DataType(String r, Mixture m, Alternatives supporters, Exclusions defeaters, Tolerance t) {
			this(r, m, supporters, defeaters, t, Tolerance.REQUIRE_PERFECT_MATCHES);
		}

		private DataType(String r, Mixture m, Alternatives supporters, Exclusions defeaters, Tolerance t1, Tolerance t2) {
			// A null regex with an empty mixture is what makes a constant per-column; an empty
			// string still compiles and makes it per-value.
			this.regex = r == null ? null : Pattern.compile(r);
			this.mixture = m != null ? m : Collections.<DataType>emptyList();
			this.supporters = supporters != null ? supporters : Collections.<DataType>emptyList();
			this.defeaters = defeaters != null ? defeaters : Collections.<DataType>emptyList();
			this.tolerance = t1;
		}

		public boolean isEvaluatedPerValue() {
			return regex != null || mixture.size() > 0;
		}

		public boolean isEvaluatedPerColumn() {
			return regex == null && mixture.size() == 0;
		}

		/**
		 * Default matcher: regex types need a full match of a non-empty value, and mixtures accept
		 * a value that any member accepts, each member getting the same details object.
		 */
		public boolean matches(CharSequence s, TypeInferenceDetails details) {
			if(regex != null) {
				if(s.length() == 0) return false;
				return regex.matcher(s).matches();
			} else if(mixture.size() > 0) {
				for (DataType dt : mixture) {
					if(dt.matches(s, details)) {
						return true;
					}
				}
				return false;
			}
			// per-column types accept every value
			return true;
		}

		public Tolerance tolerance() {
			return tolerance;
		}
	}

	/**
	 * Wraps a Guava BloomFilter of UTF-8 strings; mightContain may answer true for a value never
	 * added, but not false for one that was.
	 */
	public static class IdFilter {
		BloomFilter<CharSequence> filter;

		/**
		 * Reads a filter written with BloomFilter.writeTo; the funnel must match the one used when
		 * writing. On IOException the trace is printed and filter is left unset.
		 */
		IdFilter(InputStream stream) {
			try {
				filter = BloomFilter.readFrom(stream, Funnels.stringFunnel(Charset.forName("UTF-8")));
			} catch (IOException e) {
                e.printStackTrace();
            }
		}

		/**
		 * Sizes the filter for linesInFile expected insertions and adds every line as read; main
		 * counts the lines first to supply that size.
		 */
		IdFilter(File symbolFile, int linesInFile) {
			filter = BloomFilter.create(Funnels.stringFunnel(Charset.forName("UTF-8")), linesInFile);
			try {
			    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(symbolFile)));
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        filter.put(line);
                    }
                } finally {
                    reader.close();
                }
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * text measures line endings in the byte tallies and, for column delimiters, is the regex
	 * handed to String.split; comma, tab and space have no special regex meaning.
	 */
	public enum Delimiter {
		LF("\n"),
		CRLF("\r\n"),
		CR("\r"),
		COMMA(","),
		TAB("\t"),
        SPACE(" ");

		String text;

		private Delimiter(String t) {
			text = t;
		}

		public String text() {
			return text;
		}
	}

	/**
	 * displayName is both the toString result and the key for fromDisplayString, which returns
	 * null when no constant carries that name.
	 */
	public enum FileFormat {
		UNKNOWN("Unknown"),
		TRIPLET("Triplet"),
		PARAMS_IN_COLS("ParamsInCols"),
		PARAMS_IN_COLS_WITH_CSR("ParamsInColsWithCSR"),
		PARAMS_IN_ROWS("ParamsInRows"),
		GENE_SET("GeneSet"),
		GENE_SET_COLLECTION("GeneSetCollection"),
		DRP_VECTORS("DimensionalityReductionVectors"),
		HDF5("HDF5"),
        GMX("Gene Set Matrix"),
        GMT("Gene Set Matrix Transposed");

		String displayName;
		private FileFormat(String n) {
			displayName = n;
		}
		public String toString() {
			return displayName;
		}

		public static FileFormat fromDisplayString(String s) {
			for(FileFormat f : FileFormat.values()) {
				if(f.displayName.equals(s)) {
					return f;
				}
			}
			return null;
		}
	}

	/**
	 * Result of inferFormatDetails. firstRow is the index of the first data line, matrixWidth is
	 * the column count and matrixHeight an estimated line count. paramTypes and eventTypes hold
	 * one code per position, with 'I' at the identifier position, and the builders below end them
	 * with 'v', or with 'm' when the caller asks for metadata.
	 */
	public static class TabularTextFormatDetails {
	    public FileFormat fileFormat = FileFormat.UNKNOWN;
	    public int firstRow = -1;
	    public int matrixWidth = -1;
	    public int matrixHeight = -1;
	    public String paramTypes;
	    public String eventTypes;
	    public Delimiter lineDelimiter;
	    public Delimiter colDelimiter;
	    public InterpretedType [] colTypes;
	    public InterpretedType [] rowTypes;
	    public Map<String, String> metadata = new HashMap<String, String>();
	    public boolean sparse = false;
	    public boolean headersOffByOne;
	    public String paramNameDelimiter = null; // the subdelimiter in the parameter names column (ex. for ENSEMBL|HGNC it could be '|')
	    public String[] paramNameFields = null; // the individual type of data in the parameter names column (ex. for ENSEMBL|HGNC it would be {ENSEMBL, HGNC})
	    public Pair<String, String> [] csvParserRules = null;
	    
	    public TabularTextFormatDetails() {
	    }

	    public TabularTextFormatDetails(FileFormat fileFormat, int firstRow, int matrixWidth, int matrixHeight, String paramTypes,
				String eventTypes, Delimiter lineDelimiter, Delimiter colDelimiter, Map<String, String> metadata, boolean sparse, boolean headersOffByOne) {
			this.fileFormat = fileFormat;
			this.firstRow = firstRow;
			this.matrixWidth = matrixWidth;
			this.matrixHeight = matrixHeight;
			this.paramTypes = paramTypes;
			this.eventTypes = eventTypes;
			this.lineDelimiter = lineDelimiter;
			this.colDelimiter = colDelimiter;
			this.metadata = metadata;
			this.sparse = sparse;
			this.headersOffByOne = headersOffByOne;
		}

		public String toString() {
            // Header positions start as the index of 'I' in each type string. For PARAMS_IN_COLS
            // they are swapped and the former event position is offset by firstRow; for
            // PARAMS_IN_ROWS only the parameter position is offset.
            int paramHeaderRow = (paramTypes == null) ? -1 : paramTypes.indexOf('I');
            int eventHeaderRow = (eventTypes == null) ? -1 : eventTypes.indexOf('I');
            if(fileFormat == FileFormat.PARAMS_IN_COLS || fileFormat == FileFormat.PARAMS_IN_COLS_WITH_CSR) {
                int temp = paramHeaderRow;
                paramHeaderRow = eventHeaderRow + firstRow;
                eventHeaderRow = temp;
            } else if(fileFormat == FileFormat.PARAMS_IN_ROWS) {
                paramHeaderRow += firstRow;
            }
	    	// Ranges print as (firstRow:~lastRow, 0:lastCol), where ~ marks the row end as an
	    	// estimate; a negative height or width omits that end, and a header position below 0
	    	// prints as _.
	    	return fileFormat + ": at (" + firstRow + (matrixHeight < 0 ? "" : ":~" + (matrixHeight - 1)) + ", " + 0 + (matrixWidth < 0 ? "" : ":" + (matrixWidth - 1)) + "), headers at (" + 
	    			(paramHeaderRow >= 0 ? paramHeaderRow : "_") + "," +
	    			(eventHeaderRow >= 0 ? eventHeaderRow : "_") + ") types (params " + paramTypes + ", events " + eventTypes + ") " + 
	    			(sparse ? "sparse" : "dense") + 
	    			" delimiters " + lineDelimiter + " and " + colDelimiter + " metadata: " + metadata.toString(); 
	    }

        /**
         * Event IDs are reported from an 'I' in paramTypes and parameter IDs from an 'I' in
         * eventTypes; a null type string reports false.
         */
        public boolean hasEventIds() {
            return (paramTypes != null) && (paramTypes.indexOf('I') != -1);
        }

        public boolean hasParamIds() {
            return (eventTypes != null) && (eventTypes.indexOf('I') != -1);
        }
	}

	/**
	 * Uses 'v' rather than 'm' as the default trailing code for both axes.
	 */
	public static TabularTextFormatDetails inferFormatDetails(File f) throws IOException {
		return inferFormatDetails(f, false, false);
	}

	/**
	 * Returns filled details even when the layout is not recognized, in which case fileFormat is
	 * UNKNOWN. Only IOException from opening or reading the file escapes, apart from a non-integer
	 * $firstrow entry.
	 */
	public static TabularTextFormatDetails inferFormatDetails(File f, boolean defaultParamsAreMetadata, boolean defaultEventsAreMetadata) throws IOException {
		TabularTextFormatDetails details = new TabularTextFormatDetails();
		// Name checks come first: HDF5 and .mtx files are described without reading any content.
		if (f.getName().toLowerCase().endsWith(".hdf5") || f.getName().toLowerCase().endsWith(".h5")) {
			details.fileFormat = FileFormat.HDF5;
			details.firstRow = 0;
			details.matrixWidth = 0;
			details.matrixHeight = 0;
			details.paramTypes = null;
			details.eventTypes = null;
			details.lineDelimiter = Delimiter.LF;
			details.colDelimiter = Delimiter.COMMA;
			details.sparse = true;
			details.headersOffByOne = false;
			return details;
		}
		if(f.getName().toLowerCase().endsWith(".mtx")) {
			details.fileFormat = FileFormat.TRIPLET;
			details.firstRow = 3;
			details.matrixWidth = 3;
			// The cast applies to the byte count before the integer division, so a 1,300,000-byte
			// file gives 100,000 rows.
			details.matrixHeight = (int)f.length() / 13; // rough estimate from the file size
			details.paramTypes = "IAv";
			details.eventTypes = "AIv";
			details.lineDelimiter = Delimiter.LF;
			details.colDelimiter = Delimiter.SPACE;
			details.sparse = true;
			details.headersOffByOne = false;
			return details;
		}

	    // figure out line delims, col delims, and whether there are headers.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), Charset.forName("UTF-8")));
		int commas = 0;
		int tabs = 0;
		int lfs = 0;
		int crs = 0;
		int crlfs = 0;
		// Only the first 100 line terminators are examined; the per-line arrays are indexed by
		// linesInspected, which the loop condition keeps below 100.
		int maxLinesInspected = 100;
		int linesInspected = 0;
		int [] commasPerLine = new int[maxLinesInspected];
		int [] tabsPerLine = new int[maxLinesInspected];
		try {
			for(int i = 0; i < maxLinesInspected; i++) {
				commasPerLine[i] = 0;
				tabsPerLine[i] = 0;
			}
			char last = 0;
			int c = 0;
			// A CR ends a line when read, and an LF right after it turns that CR into a CRLF
			// without counting the line again. Example: a\r\nb\r\n gives crs 0, crlfs 2, lfs 0 and
			// two lines.
			while(linesInspected < maxLinesInspected && (c = reader.read()) >= 0) {
				char ch = (char)c;
				if(ch == ',') {
					commas++;
					commasPerLine[linesInspected]++;
				}
				if(ch == '\t') {
					tabs++;
					tabsPerLine[linesInspected]++;
				}
				if(ch == '\r') {
					crs++;
					linesInspected++;
				}
				if(ch == '\n') {
					if(last == '\r') {
						crs--;
						crlfs++;
					} else {
						lfs++;
						linesInspected++;
					}
				}
				last = ch;
			}
		} finally {
			reader.close();
		}
		// Tabs must strictly outnumber commas; a tie, including a file with neither, selects
		// COMMA.
		details.colDelimiter = tabs > commas ? Delimiter.TAB : Delimiter.COMMA;
		int [] delimsPerLine = tabs > commas ? tabsPerLine : commasPerLine;
		// The most common ending wins: 50 CRLF endings and no bare LF or CR give CRLF, and a file
		// with no line ending at all gives LF.
		details.lineDelimiter = (crlfs > lfs ? (crs > crlfs ? Delimiter.CR : Delimiter.CRLF) : (crs > lfs ? Delimiter.CR : Delimiter.LF));
		// Gene set matrix files are recognized only after the first pass, so their delimiter
		// fields are still filled in.
		if(f.getName().toLowerCase().endsWith(".gmx")) {
			details.fileFormat = FileFormat.GMX;
			details.firstRow = 0;
			details.matrixWidth = 1;
			details.matrixHeight = 1;
			details.paramTypes = "IAv";
			details.eventTypes = "m";
			details.sparse = true;
			details.headersOffByOne = false;
			return details;
		}
		if(f.getName().toLowerCase().endsWith(".gmt")) {
			details.fileFormat = FileFormat.GMT;
			details.firstRow = 0;
			details.matrixWidth = 1;
			details.matrixHeight = 1;
			details.paramTypes = "IAv";
			details.eventTypes = "m";
			details.sparse = true;
			details.headersOffByOne = false;
			return details;
		}
		int colsInFile = -1;
		int maxFreq = -1;
		Map<Integer, Integer> freq_count = new HashMap<Integer, Integer>();
		Map<Integer, Integer> count_firstLine = new HashMap<Integer, Integer>();
		for(int i = 0; i < maxLinesInspected && i < linesInspected; i++) {
			int colFreq = delimsPerLine[i] + 1;

			if(colFreq > 0) {
				Integer lineRows = freq_count.get(colFreq);
				if(lineRows == null) {
					lineRows = 1;
				} else {
					lineRows = lineRows + 1;
				}
				if(lineRows == 1) {
					count_firstLine.put(colFreq, i);
				}
				freq_count.put(colFreq, lineRows);
				if(lineRows > maxFreq) {
					colsInFile = colFreq;
					maxFreq = lineRows;
				}
			}
		}
		Integer pl = count_firstLine.get(colsInFile);
		// If the line just before the first line of the common count has exactly one column fewer,
		// it is taken as a short header, data starts there and headersOffByOne is set; for
		// example, a 4-field line over 5-field rows gives firstRow 0.
		if(pl != null && pl != 0) {
			if(delimsPerLine[pl-1] + 1 == colsInFile - 1) {
				pl = --pl;
				details.headersOffByOne = true;
			}
		} 
		details.firstRow = pl == null ? 0 : pl;
		details.matrixWidth = colsInFile;
		// With no line terminator found (an empty file or one unterminated line), colsInFile stays
		// -1 and only the delimiters and firstRow are filled.
		if(details.matrixWidth < 0) {
			return details;
		}

		int rowsRejected = 0;
		int linesRead = 0;
		int totalLineBytes = 0;
		int dataLineBytes = 0;
		// At most 50 columns are typed, matching the split limit of 51 below, whose last part
		// holds the unsplit rest.
		int potentialIdCols = details.matrixWidth > 50 ? 50 : details.matrixWidth;
		InferredType [] columnTypes = new InferredType[potentialIdCols];
		for(int i = 0; i < potentialIdCols; i++) {
			columnTypes[i] = new InferredType();
		}

        // colValues[i] collects every kept data cell of column i for the first 20 columns;
        // rowValues[k] holds the typed fields of the k-th data line for the first 20 data lines.
        List<String>[] colValues = new List[POTENTIAL_ID_COLS_ROWS]; // the values of the first few columns
        for(int i = 0; i < POTENTIAL_ID_COLS_ROWS; i++) {
            colValues[i] = new ArrayList<String>(100);
        }
        List<String>[] rowValues = new List[POTENTIAL_ID_COLS_ROWS]; // the fields of the first few rows of data

		String line;
		reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), Charset.forName("UTF-8")));
		boolean inMetadataSection = false;
		int firstRowOfRejectedRows = -1;
		try {
				// Reads no more lines than the first pass counted, so both passes cover the same
				// lines.
				while((line = reader.readLine()) != null && linesRead < linesInspected) {
					// check for special section headers
					if(linesRead == 0) {
						// Splitting into at most 2 parts leaves everything after the first
						// delimiter in the second part; stripping delimiters before the blank test
						// lets a line such as [metadata],,, count as a single cell.
						String[] firstColumns = line.replaceAll("\"", "").split(details.colDelimiter.text(), 2);

						// remove trailing empty columns
						int lastMetadataColumn = firstColumns.length - 1;
						while (lastMetadataColumn >= 0 && StringUtil.isEmptyOrWhite(firstColumns[lastMetadataColumn].replaceAll(details.colDelimiter.text(), ""))) {
							lastMetadataColumn--;
						}

                        for (int i = 0; i <= lastMetadataColumn; i++) {
                            firstColumns[i] = firstColumns[i].trim();
                        }
                        // A lone bracketed section name on the first line starts a header section;
                        // firstRow is parked at Integer.MAX_VALUE so every following line is read
                        // as metadata until a separator sets the real start.
                        if (lastMetadataColumn == 0) {
							if ("[geneset]".equals(firstColumns[0].toLowerCase())) {
								details.fileFormat = FileFormat.GENE_SET;
								details.firstRow = Integer.MAX_VALUE;
								inMetadataSection = true;
							} else if ("[genesetcollection]".equals(firstColumns[0].toLowerCase())) {
								details.fileFormat = FileFormat.GENE_SET_COLLECTION;
								details.firstRow = Integer.MAX_VALUE;
								inMetadataSection = true;
							} else if ("[metadata]".equals(firstColumns[0].toLowerCase())) {
								inMetadataSection = true;
								details.firstRow = Integer.MAX_VALUE;
							}
						}
					}
					// Key/value lines are split into at most 3 parts; a line is a pair only when
					// exactly the first two cells are non-empty, as in key,value or key,value,,,.
					if (inMetadataSection && linesRead > 0 && linesRead < details.firstRow) {
                        String[] keyValue = line.replaceAll("\"", "").split(details.colDelimiter.text(), 3);
                        int lastMetadataColumn = keyValue.length - 1;
                        while (lastMetadataColumn >= 0 && StringUtil.isEmptyOrWhite(keyValue[lastMetadataColumn].replaceAll(details.colDelimiter.text(), ""))) {
                            lastMetadataColumn--;
                        }
                        for (int i = 0; i <= lastMetadataColumn; i++) {
                            keyValue[i] = keyValue[i].trim();
                        }
                        if (lastMetadataColumn == 1) {
                            details.metadata.put(keyValue[0], keyValue[1]);
                            // A $datatype of drpvectors or derivedobservations switches events to
                            // metadata for the rest of this call.
                            defaultEventsAreMetadata |= checkPrescriptiveField(details, keyValue[0], keyValue[1]);
                        } else if (lastMetadataColumn == 0 && ("[data]".equals(keyValue[0].toLowerCase()) || "[genes]".equals(keyValue[0].toLowerCase()) || "[geneset]".equals(keyValue[0].toLowerCase()))) {
                        	// sections separator
                            inMetadataSection = false;
                            // A lone [data], [genes] or [geneset] marker, or a blank line, ends
                            // the section, and data starts on the next line.
                            details.firstRow = linesRead + 1;
                        } else if (lastMetadataColumn == -1) {	// this is a blank line
                            inMetadataSection = false;
                            details.firstRow = linesRead + 1;
                        }
						// Non-data bytes are tallied with the detected line ending added back,
						// because readLine drops it; the tally feeds the matrixHeight estimate.
						totalLineBytes += line.length() + details.lineDelimiter.text().length();
					} else {
						if(linesRead >= details.firstRow) {
							// Limit 51 keeps at most 50 separate fields plus one holding the rest
							// of the line.
							String[] cols = line.replaceAll("\"", "").split(details.colDelimiter.text(), 51);
							int lastColumn = cols.length - 1;
							while (lastColumn >= 0 && StringUtil.isEmptyOrWhite(cols[lastColumn].replaceAll(details.colDelimiter.text(), ""))) {
								lastColumn--;
							}
							// A blank first data line or a [data] marker moves the data start down
							// one line, and its bytes count as non-data.
							if ((lastColumn < 0 && linesRead == details.firstRow) || (lastColumn == 0 && "[data]".equals(cols[0].toLowerCase()))) {
								details.firstRow = linesRead + 1;
								totalLineBytes += line.length() + details.lineDelimiter.text().length();
							} else {
								if (linesRead == details.firstRow) {
									// Two filled cells on the first data line of a 2-column file
									// cancel the short-header guess.
									if(lastColumn == 1 && colsInFile == 2) {
										details.headersOffByOne = false;
									}
									// If the first data line has more filled cells than the
									// columns being typed, matrixWidth is raised to its length and
									// the trackers are rebuilt empty; for example, width 3 from
									// the first pass and 5 filled cells here give matrixWidth 5.
									if (potentialIdCols <= lastColumn) {
										if (details.matrixWidth <= lastColumn) {
											details.matrixWidth = lastColumn + 1;  // Here we assume that the line with the most columns is the best to use
										}
										potentialIdCols = details.matrixWidth > 50 ? 50 : details.matrixWidth;
										columnTypes = new InferredType[potentialIdCols];
										for (int i = 0; i < potentialIdCols; i++) {
											columnTypes[i] = new InferredType();
										}
									}
								}
								// Cells past the tracked columns are ignored, so refineTypes never
								// indexes past columnTypes.
								List<String> values = Arrays.asList(cols).subList(0, cols.length > potentialIdCols ? potentialIdCols : cols.length);
								columnTypes = refineTypes(values, columnTypes);

								// Counts tracked columns whose current interpretation is NUMERIC
								// over all lines fed so far, not just this one.
								int numericCells = 0;
								for (InferredType t : columnTypes) {
									if (t.currentInterpretation().contains(DataType.NUMERIC)) {
										numericCells++;
									}
								}

								// A line counts as data when at least half the tracked columns
								// read as numeric, or, in a 3-column file, when any does; with 10
								// columns, 5 numeric columns are enough.
								boolean rejectedRow = numericCells >= potentialIdCols/2 || (potentialIdCols == 3 && numericCells >= 1);
								if(rejectedRow) {
									if(firstRowOfRejectedRows < 0) {
										firstRowOfRejectedRows = linesRead;
									}
									rowsRejected++;
								}

                                // Both branches keep the raw cells. They differ only in that a
                                // non-numeric line among the first 20 data lines resets every
                                // tracker, so header-like lines do not shape the column types.
                                if (rejectedRow) {
                                    for (int i = 0; i < POTENTIAL_ID_COLS_ROWS && i < cols.length; i++) {
                                        colValues[i].add(cols[i]);
                                    }
									// Only the first 20 data lines, counted from firstRow, are
									// kept as rows.
									if(linesRead - details.firstRow < POTENTIAL_ID_COLS_ROWS) {
										rowValues[linesRead - details.firstRow] = values;
									}
								} else {
                                    for (int i = 0; i < POTENTIAL_ID_COLS_ROWS && i < cols.length; i++) {
                                        colValues[i].add(cols[i]);
                                    }
                                    if (linesRead - details.firstRow < POTENTIAL_ID_COLS_ROWS) {
                                        rowValues[linesRead - details.firstRow] = values;
                                        for (int i = 0; i < potentialIdCols; i++) {
                                            columnTypes[i].reset();
                                        }
                                    }
                                }
								// Bytes of data lines, used together with the non-data tally to
								// scale the sampled line count to the whole file.
								dataLineBytes += line.length() + details.lineDelimiter.text().length();
							}
						} else {
							// Lines before the data start that are outside a metadata section
							// count as non-data.
							totalLineBytes += line.length() + details.lineDelimiter.text().length();
						}
					}
					linesRead++;

				}
		} finally {
			reader.close();
		}

		// If no line read as numeric, the trackers were reset on each of the first 20 data lines,
		// so types are rebuilt from all kept cells of the first 20 columns.
		if(rowsRejected == 0) {
            columnTypes = computeColumnTypesForNonNumericFile(details, colValues);
        }
		details.colTypes = finalInterpretation(columnTypes);
		// Must follow finalInterpretation, because it reads the frozen types to find which columns
		// to split.
		computeSubdelimitedTypes(details.colTypes, columnTypes, colValues);

		// Triplet guess: 3 columns, a numeric third column, a non-numeric second column and at
		// least one ID signal.
		if(details.fileFormat == FileFormat.UNKNOWN && details.matrixWidth == 3 &&
				// might be a triplet
				details.colTypes[2].isType(DataType.NUMERIC) &&
				!details.colTypes[1].isType(DataType.NUMERIC) &&
				// has omics ID in column 1
				// OR column 0 is a fixed width nucleotide sequence
				// OR column 0 might contain well ids
				// OR row 0 has likely cell headers
				(details.colTypes[1].hasType(DataType.OMICS_ID)
				|| details.colTypes[0].hasTypes(DataType.NUCLEOTIDE_SEQUENCE, DataType.FIXED_WIDTH)
				|| details.colTypes[0].hasTypes(DataType.WELL_ID)
				|| ("CellId".equals(rowValues[0].get(0)) && "Count".equals(rowValues[0].get(2)))
				)
				) {
			// make sure there are not duplicate pairs of column 0 and column 1
			Set<String> pairs = new HashSet<String>();
			for (int j = 0; j < colValues[0].size(); j++) {
				pairs.add(colValues[0].get(j) + "," + colValues[1].get(j));
			}
			// Accepted only if no (column 0, column 1) pair repeats among the kept lines; two
			// lines A1,TP53 rule it out. firstRow is then reset to 0.
			if(pairs.size() == colValues[0].size()) {
				details.fileFormat = FileFormat.TRIPLET;
				details.firstRow = 0;
				details.paramTypes = "AIv";
				details.eventTypes = "IAv";
				details.sparse = true;
			}
		}
		// .st files are read as triplets by header name: Cell_Index gets 'I' in eventTypes, Gene
		// gets 'I' in paramTypes, and DBEC_Adjusted_Molecules, or RSEC_Adjusted_Molecules when the
		// former is absent, gets 'v' in both; every other header gets 'A' in both.
		if(details.fileFormat == FileFormat.UNKNOWN && f.getName().toLowerCase().endsWith(".st")) {
			// The first kept data line supplies the header names.
			List<String> hdrs = rowValues[0];
			int cellIndex = hdrs.indexOf("Cell_Index");
			int geneIndex = hdrs.indexOf("Gene");
			int dbecMols = hdrs.indexOf("DBEC_Adjusted_Molecules");
			int rsecMols = hdrs.indexOf("RSEC_Adjusted_Molecules");
			details.fileFormat = FileFormat.TRIPLET;
			details.matrixWidth = hdrs.size();
			// This path returns early, skipping the general height estimate, and uses its own
			// guess of 60 bytes per line.
			details.matrixHeight = (int)f.length() / 60; // rough estimate from the file size
			details.paramTypes = "";
			details.eventTypes = "";
			for(int i = 0; i < hdrs.size(); i++) {
				if(i == cellIndex) {
					details.paramTypes += "A";
					details.eventTypes += "I";
				} else if(i == geneIndex) {
					details.paramTypes += "I";
					details.eventTypes += "A";
				} else if(i == dbecMols || (dbecMols == -1 && i == rsecMols)) {
					details.paramTypes += "v";
					details.eventTypes += "v";
				} else {
					details.paramTypes += "A";
					details.eventTypes += "A";
				}
			}
			details.sparse = true;
			details.headersOffByOne = false;
            // Computed here because this path returns before the general call at the end.
            Pair<String, String[]> idFields = hasComplexParameterIDs(details);
            if(idFields != null) {
                details.paramNameDelimiter = idFields.getKey();
                details.paramNameFields = idFields.getValue();
            }
			return details;
		}
		if(details.fileFormat == FileFormat.UNKNOWN) {
			// A single-column file whose values read as omics IDs is taken as a gene set list.
			if(details.matrixWidth == 1 && details.colTypes[0].hasType(DataType.OMICS_ID)) {
				details.fileFormat = FileFormat.GENE_SET;
			} else {
	            // Row types are computed only from cells that lie in numeric columns.
	            computeRowTypes(details, rowValues);
	            boolean isCountData = checkIsCountData(details.colTypes);
	            boolean hasOmicsIdColumn = checkHasOmicsIdColumn(details.colTypes, colValues);
	            boolean hasCellIdRow = checkHasCellIdCol(details.rowTypes, rowValues);

	            System.out.println("isCountData:" + isCountData + " hasOmicsIdColumn:" + hasOmicsIdColumn + " hasCellIdRow:" + hasCellIdRow);

	            // An omics ID column or a well- or sequence-like row selects the PARAMS_IN_ROWS
	            // attempt: eventTypes come from the columns, and only if they contain 'I' are
	            // paramTypes built from the rows and refined by header names from the column at
	            // that 'I'.
	            if(hasOmicsIdColumn || hasCellIdRow) {
	                // find the columns and what to do with them
	                details.eventTypes = computeEventTypes(colValues, details.colTypes, defaultEventsAreMetadata);
	                if (details.eventTypes != null && details.eventTypes.indexOf('I') >= 0) {
	                    details.paramTypes = computeParamTypes(rowValues, details.rowTypes, defaultParamsAreMetadata);
	                    details.fileFormat = FileFormat.PARAMS_IN_ROWS;
	                    details.sparse = checkSparse(details.rowTypes);
	                    details.paramTypes = improveParamTypesFromHeaders(details.paramTypes, colValues[details.eventTypes.indexOf('I')]);
	                }
	            } else {
	                // find the rows and what to do with them
	                details.paramTypes = computeParamTypes(colValues, details.colTypes, defaultParamsAreMetadata);
	                if (details.paramTypes != null) {
	                    details.eventTypes = computeEventTypes(rowValues, details.rowTypes, defaultEventsAreMetadata);
	                    if (details.eventTypes != null && details.eventTypes.indexOf('I') >= 0) {
	                        details.fileFormat = FileFormat.PARAMS_IN_COLS;
	                        details.sparse = checkSparse(details.colTypes);
	                        details.paramTypes = improveParamTypesFromHeaders(details.paramTypes, rowValues[details.eventTypes.indexOf('I')]);
	                    }
	                }
	            }
				// Packed CSR check: of the first 20 columns, at least 2*i/3 (integer division, for
				// example 13 of 20) must read as omics IDs; row types are then computed from the
				// ID columns only.
				if(details.fileFormat == FileFormat.UNKNOWN && checkHasOmicsIdColumn(details.colTypes, colValues)) {
					// check for a packed CSR file.
					int potentialIds = 0;
					int i;
					for(i = 0; i < POTENTIAL_ID_COLS_ROWS && i < details.colTypes.length && colValues[i] != null; i++) {
						if(details.colTypes[i].hasType(DataType.OMICS_ID)) {
							potentialIds++;
						}
					}
					if(potentialIds >= 2 * i/3) {
						computeCompressedSparseRowTypes(details, rowValues);
						details.paramTypes = computeCSRParamTypes(colValues, details.colTypes, defaultParamsAreMetadata);
						if (details.paramTypes != null) {
							// A CSR file gets a single event code.
							details.eventTypes = defaultEventsAreMetadata ? "m" : "v";
							details.fileFormat = FileFormat.PARAMS_IN_COLS_WITH_CSR;
							details.sparse = checkSparse(details.colTypes);
						}
					}
				}
			}
		} else if(details.fileFormat == FileFormat.PARAMS_IN_ROWS && (details.paramTypes == null || details.eventTypes == null))  {
            if (details.eventTypes == null) {
                details.eventTypes = computeEventTypes(colValues, details.colTypes, defaultEventsAreMetadata);
            } else {
                details.eventTypes = details.eventTypes.replaceAll("[cCfF]", "v");
                if (defaultEventsAreMetadata) {
                    details.eventTypes = details.eventTypes.replaceAll("v", "m");
                }
            }

            if (details.eventTypes != null && details.eventTypes.indexOf('I') >= 0) {
				if (details.paramTypes == null) {
                    computeRowTypes(details, rowValues);
					details.paramTypes = computeParamTypes(rowValues, details.rowTypes, defaultParamsAreMetadata);
					details.paramTypes = improveParamTypesFromHeaders(details.paramTypes, colValues[details.eventTypes.indexOf('I')]);
				} else if (defaultParamsAreMetadata) {
					details.paramTypes = details.paramTypes.replaceAll("v", "m");
				}
			}
			// Falls back to the column types when no row types were computed.
			details.sparse = checkSparse(details.rowTypes != null ? details.rowTypes : details.colTypes);

		} else if((details.fileFormat == FileFormat.PARAMS_IN_COLS || details.fileFormat == FileFormat.DRP_VECTORS) && (details.paramTypes == null || details.eventTypes == null)) {
			// The same completion for declared PARAMS_IN_COLS or DRP_VECTORS; header-based
			// refinement applies only when paramTypes was inferred here.
			boolean paramsAreUnidentified = details.paramTypes == null;
			if(paramsAreUnidentified) {
				details.paramTypes = computeParamTypes(colValues, details.colTypes, defaultParamsAreMetadata);
			} else if (defaultParamsAreMetadata) {
				details.paramTypes = details.paramTypes.replaceAll("v", "m");
			}
			if (details.paramTypes != null && details.eventTypes == null) {
                    if (details.eventTypes == null) {
                        computeRowTypes(details, rowValues);
                        details.eventTypes = computeEventTypes(rowValues, details.rowTypes, defaultEventsAreMetadata);
                    } else {
                        details.eventTypes = details.eventTypes.replaceAll("[cCfF]", "v");
                        if (defaultEventsAreMetadata) {
                            details.eventTypes = details.eventTypes.replaceAll("v", "m");
                        }
                    }

			}
			details.sparse = checkSparse(details.colTypes);
			if(paramsAreUnidentified && details.paramTypes != null && details.eventTypes != null && details.eventTypes.indexOf('I') >= 0) {
				details.paramTypes = improveParamTypesFromHeaders(details.paramTypes, rowValues[details.eventTypes.indexOf('I')]);
			}

		} else if (details.fileFormat == FileFormat.TRIPLET && (details.paramTypes == null || details.eventTypes == null)) {
			// A declared triplet with a type string missing gets the default triplet codes for
			// both.
			details.paramTypes = "AIv";
			details.eventTypes = "IAv";
			details.sparse = true;

		} else {
			// All other cases, including fully declared files, only normalize the codes already
			// present.
			if(details.eventTypes != null) {
				details.eventTypes = details.eventTypes.replaceAll("[cCfF]", "v");
				if (defaultEventsAreMetadata) {
					details.eventTypes = details.eventTypes.replaceAll("v", "m");
				}
			}
			if(details.paramTypes != null) {
				details.paramTypes = details.paramTypes.replaceAll("[cCfF]", "v");
				if (defaultParamsAreMetadata) {
					details.paramTypes = details.paramTypes.replaceAll("v", "m");
				}
			}
		}
		// Final check: a row or column layout without both type strings or without an 'I' in
		// eventTypes is reported as UNKNOWN, as is a negative firstRow, which a $firstrow entry
		// can set.
		if(((details.fileFormat == FileFormat.PARAMS_IN_COLS || details.fileFormat == FileFormat.PARAMS_IN_ROWS) &&
				(StringUtil.isEmptyOrWhite(details.paramTypes) || StringUtil.isEmptyOrWhite(details.eventTypes) ||  details.eventTypes.indexOf('I') < 0)
				) ||
				details.firstRow < 0) {
			details.fileFormat = FileFormat.UNKNOWN;
		}
		// assumes lines were the same length
		details.matrixHeight = (int)(((float)(f.length() - totalLineBytes) * (float)(linesRead-pl)) / (float)dataLineBytes);

        // Runs last so that it sees the final format and type strings.
        Pair<String, String[]> idFields = hasComplexParameterIDs(details);
        if(idFields != null) {
            details.paramNameDelimiter = idFields.getKey();
            details.paramNameFields = idFields.getValue();
        }
		return details;
	}

	/**
	 * Rewrites paramTypes position by position against the header names: a cell-ID-like header
	 * becomes 'I', and a sample or population ID header becomes 'm'. When the last position is
	 * rewritten, its original code is appended after the new one, and the result stops at the
	 * shorter of paramTypes and headers. Example: Av with headers x, Sample_ID gives Amv.
	 */
	private static String improveParamTypesFromHeaders(String paramTypes, List<String> headers) {
		String newParamTypes = "";
		// Checked once on the input, so several cell-ID headers can each become 'I'.
		boolean hasEventIds = paramTypes.indexOf('I') >= 0;
		for(int i = 0; i < paramTypes.length() && i < headers.size(); i++) {
			char ch = paramTypes.charAt(i);
			if(!hasEventIds && matchesAny(headers.get(i), cellIdPatterns)) {
				newParamTypes += 'I';
				if(i == paramTypes.length() - 1) newParamTypes += ch;
			} else if(matchesAny(headers.get(i), metadataPatterns)) {
				newParamTypes += 'm';
				if(i == paramTypes.length() - 1) newParamTypes += ch;
			} else {
				newParamTypes += ch;
			}
		}
		return newParamTypes;
	}

	/**
	 * The value is lowercased and must match one of the patterns in full.
	 */
	private static boolean matchesAny(String sense, List<String> patterns) {
		for(String pattern : patterns) {
			if(sense.toLowerCase().matches(pattern)) {
				return true;
			}
		}
		return false;
	}

	private static List<String> cellIdPatterns = generalizePatterns(new String [] {"cell id", "cell index"});
	/**
	 * Each space becomes an optional single - . _ space or /, so "cell id" matches cellid,
	 * cell_id, Cell-ID and cell.id after lowercasing.
	 */
	private static List<String> generalizePatterns(String[] headerFragments) {
		List<String> patterns = new ArrayList<String>(headerFragments.length);
		for (int i = 0; i < headerFragments.length; i++) {
			String pattern = headerFragments[i].toLowerCase().replaceAll(" ", "[-._ /]?");
			patterns.add(pattern);
		}
		return patterns;
	}

	private static List<String> metadataPatterns = generalizePatterns(new String [] {"sample id", "population id"});

	/**
	 * Sparse when more than 10% of the entries carry SPARSE at any level, counting the whole array
	 * including nulls; 20 entries need at least 3.
	 */
	private static boolean checkSparse(InterpretedType[] colTypes) {
		int sparseCols = 0;
		for(int i = 0; i < colTypes.length; i++) {
			sparseCols += (colTypes[i] != null) && colTypes[i].hasType(DataType.SPARSE) ? 1 : 0;
		}
		return sparseCols > 0.1f * colTypes.length;
	}

	/**
	 * Scans the types of the first 20 kept rows and stops at the first row with WELL_ID anywhere,
	 * or with NUCLEOTIDE_SEQUENCE together with FIXED_WIDTH at one node.
	 */
	private static boolean checkHasCellIdCol(InterpretedType[] rowTypes, List<String> [] rowValues) {
		boolean hasWellIdCol = false;
		int i = 0;
		for (; !hasWellIdCol && i < POTENTIAL_ID_COLS_ROWS && i < rowTypes.length && rowValues[i] != null; i++) {
			hasWellIdCol |= rowTypes[i].hasType(DataType.WELL_ID) | rowTypes[i].hasTypes(DataType.NUCLEOTIDE_SEQUENCE, DataType.FIXED_WIDTH);
		}
		//TODO: check all the well numbers in the column match the well/cell pattern
		return hasWellIdCol;
	}

	/**
	 * Stops at the first of the first 20 columns that isOmicsIdColumn accepts.
	 */
	private static boolean checkHasOmicsIdColumn(InterpretedType[] colTypes, List<String>[] colValues) {
		boolean hasOmicsIdCol = false;
		int i = 0;
		for(; !hasOmicsIdCol && i < POTENTIAL_ID_COLS_ROWS && i < colTypes.length && colValues[i] != null; i++) {
			hasOmicsIdCol |= isOmicsIdColumn(DataType.OMICS_ID, colTypes[i], colValues[i]);
		}
		return hasOmicsIdCol;
	}

	/**
	 * With fewer than 10 kept values, any match counts. With 10 or more, the ID type must appear
	 * at a node that is not also CATEGORICAL, so a long column of at most 10 distinct values is
	 * not taken as IDs.
	 */
	private static boolean isOmicsIdColumn(DataType id, InterpretedType colType, List<String> colValues) {
		if(colValues != null && colValues.size() < 10) {
				return colType.hasType(id);
		} else {
			return colType.hasButNotType(id, DataType.CATEGORICAL);
		}
	}

	/**
	 * True unless some numeric column is not INT; with no numeric columns at all it is also true.
	 */
	private static boolean checkIsCountData(InterpretedType[] colTypes) {
		boolean allKnownTypesAreInt = true;
		for(int i = colTypes.length-1;  i >= 0; i--) {
			if(colTypes[i].isType(DataType.NUMERIC)) {
				allKnownTypesAreInt &= colTypes[i].isType(DataType.INT);
			}
		}
		return allKnownTypesAreInt;
	}


	/**
	 * For each of the first 20 subdelimited entries, splits every kept value on the recorded
	 * delimiter and refines one tracker per part, skipping values with a different part count. The
	 * delimiter sits inside a character class, so '|' is literal. String.split drops trailing
	 * empty parts, so a|b| with 3 expected parts is skipped.
	 */
	private static void computeSubdelimitedTypes(InterpretedType [] types, InferredType [] inferredTypes, List<String>[] colValues) {
        for(int l = 0; l < POTENTIAL_ID_COLS_ROWS && l < types.length && types[l]!= null && colValues[l] != null; l++) {
			if(types[l].isType(DataType.SUBDELIMITED)) {
				InferredType[] subTypes = new InferredType[inferredTypes[l].subcols];
				for(int m = 0; m < inferredTypes[l].subcols; m++) {
					subTypes[m] = new InferredType();
				}
				for (int r = 0; r < colValues[l].size(); r++) {
					String val = colValues[l].get(r);
					String[] parts = val.split("[" + Character.toString(inferredTypes[l].subdelimiter) + "]");
					if(parts.length == inferredTypes[l].subcols) {
						subTypes = refineTypes(Arrays.asList(parts), subTypes);
					}
				}
				types[l].setSubTypes(finalInterpretation(subTypes));
			}
		}
	}

    /**
     * One tracker per kept row, fed only the cells under numeric columns, so a header row is typed
     * by its labels over the numeric data. Example: gene,s1,s2 over STRING, NUMERIC, NUMERIC
     * columns is typed from s1 and s2. The loop stops at the first missing row, whose slot stays
     * null.
     */
    private static void computeRowTypes(TabularTextFormatDetails details, List<String>[] rowValues) {
        InferredType[] newTypes = new InferredType[POTENTIAL_ID_COLS_ROWS];
        for (int l = 0; l < POTENTIAL_ID_COLS_ROWS && rowValues[l] != null; l++) {
            if (rowValues[l] != null) {
                newTypes[l] = new InferredType();
                for (int c = 0; c < details.colTypes.length && c < rowValues[l].size(); c++) {
                    if(details.colTypes[c] == null || !details.colTypes[c].isType(DataType.NUMERIC)) {
                        continue;
                    }
                    newTypes[l].refineType(rowValues[l].get(c).trim());
                }
            }
        }
        details.rowTypes = finalInterpretation(newTypes);
        computeSubdelimitedTypes(details.rowTypes, newTypes, rowValues);
    }


    /**
     * Same as computeRowTypes, but fed only the cells under omics ID columns, for the CSR layout.
     */
    private static void computeCompressedSparseRowTypes(TabularTextFormatDetails details, List<String>[] rowValues) {
		InferredType[] newTypes = new InferredType[POTENTIAL_ID_COLS_ROWS];
		for (int l = 0; l < POTENTIAL_ID_COLS_ROWS && rowValues[l] != null; l++) {
			if (rowValues[l] != null) {
				newTypes[l] = new InferredType();
				for (int c = 0; c < details.colTypes.length && c < rowValues[l].size(); c++) {
					if(details.colTypes[c] == null || !details.colTypes[c].hasType(DataType.OMICS_ID)) {
						continue;
					}
					newTypes[l].refineType(rowValues[l].get(c).trim());
				}
			}
		}
		details.rowTypes = finalInterpretation(newTypes);
		computeSubdelimitedTypes(details.rowTypes, newTypes, rowValues);
	}

	/**
	 * Builds trackers for all 20 column slots, fed every kept cell after trimming; a slot whose
	 * column never existed gets a tracker with nothing seen, which interprets to no types.
	 */
	private static InferredType [] computeColumnTypesForNonNumericFile(TabularTextFormatDetails details, List<String>[] colValues) {
		InferredType[] columnTypes = new InferredType[POTENTIAL_ID_COLS_ROWS];
		for(int l = 0; l < POTENTIAL_ID_COLS_ROWS && colValues[l] != null; l++) {
			if(colValues[l] != null) {
				columnTypes[l] = new InferredType();
				for (int r = 0; r < colValues[l].size(); r++) {
					columnTypes[l].refineType(colValues[l].get(r).trim());
				}
			}
		}
		return columnTypes;
	}


	/**
	 * Applies one metadata pair; keys and recognized values are compared case-insensitively, and a
	 * true result tells the caller to treat events as metadata.
	 */
	private static boolean checkPrescriptiveField(TabularTextFormatDetails details,
                                                  String key, String value)
    {
        boolean metadata = false;

		if(key == null) {
			return false;
		}
		if("$datatype".equals(key.toLowerCase())) {
			if(value == null) {
				return false;
			}
			if("geneset".equals(value.toLowerCase())) {
				details.fileFormat = FileFormat.GENE_SET;
			} else if("genesetcollection".equals(value.toLowerCase())) {
				details.fileFormat = FileFormat.GENE_SET_COLLECTION;
			} else if("expression".equals(value.toLowerCase())) {

			} else if("drpvectors".equals(value.toLowerCase())) {
				details.fileFormat = FileFormat.DRP_VECTORS;
                metadata = true;
			} else if("derivedobservations".equals(value.toLowerCase())) {
                metadata = true;
            }
		}
		if("$organization".equals(key.toLowerCase())) {
			if(value == null) {
				return false;
			}
			// $organization takes effect only while the format is still UNKNOWN, so a format
			// already set by $datatype or an earlier entry wins.
			if(("paramsincols".equals(value.toLowerCase()) || "paramsincolumns".equals(value.toLowerCase())) && details.fileFormat == FileFormat.UNKNOWN) {
				details.fileFormat = FileFormat.PARAMS_IN_COLS;
			} else if(("paramsincolswithcsr".equals(value.toLowerCase()) || "paramsincolumnswithcsr".equals(value.toLowerCase())) && details.fileFormat == FileFormat.UNKNOWN) {
				details.fileFormat = FileFormat.PARAMS_IN_COLS_WITH_CSR;
			} else if("triplet".equals(value.toLowerCase()) && details.fileFormat == FileFormat.UNKNOWN) {
				details.fileFormat = FileFormat.TRIPLET;
			} else if ("paramsinrows".equals(value.toLowerCase()) && details.fileFormat == FileFormat.UNKNOWN) {
				details.fileFormat = FileFormat.PARAMS_IN_ROWS;
			}
		}
		// Type strings are stored as given; inferFormatDetails later normalizes c, C, f and F
		// codes.
		if("$paramtypes".equals(key.toLowerCase())) {
			details.paramTypes = value;
		}
		if("$eventtypes".equals(key.toLowerCase())) {
			details.eventTypes = value;
		}
		if("$firstrow".equals(key.toLowerCase())) {
			// A non-integer value throws NumberFormatException out of inferFormatDetails.
			details.firstRow = Integer.valueOf(value);
		}

        return metadata;
	}

	private static String computeEventTypes(List<String>[] cols, InterpretedType [] colTypes, boolean defaultEventsAreMetadata)
	{
        // Prefer an omics ID column for the event IDs; otherwise the column with the most unique values.
        int eventIdColumn = -1;
        int geneSymbolColumn = -1;
		int geneIdColumn = -1;
		int rnaIdColumn = -1;
		int proteinIdColumn = -1;
		int uniqueValuesInEventIdColumn = -1;

        // Each column goes into at most one bucket, tested in the order GENE_SYMBOL, GENE_ID,
        // RNA_ID, PROTEIN_ID; a later column in the same bucket replaces an earlier one.
        for(int i = 0; i < POTENTIAL_ID_COLS_ROWS && i < colTypes.length && colTypes[i] != null; i++) {
            if (isOmicsIdColumn(DataType.GENE_SYMBOL, colTypes[i], cols[i])) {
                geneSymbolColumn = i;
			} else if (isOmicsIdColumn(DataType.GENE_ID, colTypes[i], cols[i])) {
				geneIdColumn = i;
			} else if (isOmicsIdColumn(DataType.RNA_ID, colTypes[i], cols[i])) {
				rnaIdColumn = i;
			} else if (isOmicsIdColumn(DataType.PROTEIN_ID, colTypes[i], cols[i])) {
				proteinIdColumn = i;
			}
        }
		// Prefer Gene Symbols to Gene IDs; RNA or Protein IDs win if they have more unique values.
		if (geneSymbolColumn >= 0) {
			eventIdColumn = geneSymbolColumn;
			uniqueValuesInEventIdColumn = new HashSet<String>(cols[geneSymbolColumn]).size();
        } else if (geneIdColumn >= 0) {
			eventIdColumn = geneIdColumn;
			uniqueValuesInEventIdColumn = new HashSet<String>(cols[geneIdColumn]).size();
        }
        // Example: gene symbols in column 0 with 40 distinct values and RNA IDs in column 1 with
        // 55 make column 1 the ID column, and column 0 is coded N.
        if (rnaIdColumn >= 0) {
            int uniqueValuesInRnaIdColumn = new HashSet<String>(cols[rnaIdColumn]).size();
            if (uniqueValuesInRnaIdColumn > uniqueValuesInEventIdColumn) {
                eventIdColumn = rnaIdColumn;
                uniqueValuesInEventIdColumn = uniqueValuesInRnaIdColumn;
            }
        }
        if (proteinIdColumn >= 0) {
            int uniqueValuesInProteinIdColumn = new HashSet<String>(cols[proteinIdColumn]).size();
            if (uniqueValuesInProteinIdColumn > uniqueValuesInEventIdColumn) {
                eventIdColumn = proteinIdColumn;
                uniqueValuesInEventIdColumn = uniqueValuesInProteinIdColumn;
            }
        }
        // Without any ID bucket, the column with the most distinct kept values wins, the first one
        // on ties.
        if(eventIdColumn == -1) {
            for(int i = 0; i < POTENTIAL_ID_COLS_ROWS && i < cols.length && cols[i] != null; i++) {
                int uniqueValuesInColumn = new HashSet<String>(cols[i]).size();
                if (uniqueValuesInColumn > uniqueValuesInEventIdColumn) {
                    eventIdColumn = i;
                    uniqueValuesInEventIdColumn = uniqueValuesInColumn;
                }
            }
        }
		int missingColumns = 0;
		// Skip trailing empty or numeric columns.
		for(missingColumns = colTypes.length - 1;  missingColumns >= 0 && (colTypes[missingColumns] == null || colTypes[missingColumns].rawType.isEmpty() || colTypes[missingColumns].isType(DataType.NUMERIC)); missingColumns--) {
			;
		}

		if(missingColumns == colTypes.length-1) return null;

		String type = "";
		for(int i = 0; i < missingColumns + 1; i++) {
			if(i == eventIdColumn) {
				type += "I";
			} else if(i == geneSymbolColumn) {
				type += "N";
			} else {
				type += "A";
			}
		}
		type += defaultEventsAreMetadata ? 'm' : 'v';
		return type;
	}

	private static String computeParamTypes(List<String>[] rows, InterpretedType[] rowTypes, boolean defaultParamsAreMetadata)
	{
		// The row with the most unique values is taken as the parameter IDs.
		int potentialIdRow = -1;
		int uniqueValuesInPotentialIdRow = -1;
		// The row with the most distinct values becomes the ID row, the first one on ties.
		for(int i = 0; i < POTENTIAL_ID_COLS_ROWS && i < rows.length && rows[i] != null; i++) {
			int uniqueValuesInRow = new HashSet<String>(rows[i]).size();
			if(uniqueValuesInRow > uniqueValuesInPotentialIdRow) {
				potentialIdRow = i;
				uniqueValuesInPotentialIdRow = uniqueValuesInRow;
			}
		}

        boolean sawNumeric = false;
        int lastNonNumericColumn = -1;
        boolean sawNonNumeric = false;

		int missingRows = 0;
		// Scan back from the end past trailing empty and numeric entries.
		for(missingRows = rowTypes.length - 1;  missingRows >= 0 && (rowTypes[missingRows] == null || !sawNumeric || rowTypes[missingRows].isType(DataType.NUMERIC)); missingRows--)
        {
            if(rowTypes[missingRows] != null) {
                if(lastNonNumericColumn == -1) {
                    lastNonNumericColumn = missingRows;
                }
                if (rowTypes[missingRows].isType(DataType.NUMERIC)) {
                    sawNumeric = true;
                } else {
                    sawNonNumeric = true;
                }
            }
		}
		// No numeric entry means there is no value block.
		if(!sawNumeric) return null;

		String type = "";
		int lastCol = missingRows;
		if(sawNonNumeric) {
			lastCol = lastNonNumericColumn;
		}
		// Positions that are neither the ID row, NUMERIC nor STRING add no code, so the string can
		// be shorter than lastCol + 1. Example: STRING, NUMERIC, NUMERIC with row 0 as ID: the
		// scan stops at 0, lastCol 0 gives I, and since 0 < 2 a v is appended, giving Iv.
		for(int i = 0; i <= lastCol; i++) {
			if(i == potentialIdRow) {
				type += "I";
			} else if(rowTypes[i].isType(DataType.NUMERIC)) {
				type += defaultParamsAreMetadata ? 'm' : 'v';
			} else if(rowTypes[i].isType(DataType.STRING)) {
				type += "s";
			}
		}
		if(lastCol < lastNonNumericColumn) {
			type += defaultParamsAreMetadata ? 'm' : 'v';
		}
		return type;
	}

	/**
	 * CSR counterpart of computeParamTypes over columns: the ID column has the most distinct
	 * values, and the trailing block is made of omics ID columns instead of numeric ones.
	 */
	private static String computeCSRParamTypes(List<String>[] cols, InterpretedType[] colTypes, boolean defaultParamsAreMetadata)
	{
		// The column with the most unique values is taken as the parameter IDs.
		int potentialIdColumn = -1;
		int uniqueValuesInPotentialIdColumn = -1;
		for(int i = 0; i < POTENTIAL_ID_COLS_ROWS && i < cols.length && cols[i] != null; i++) {
			int uniqueValuesInColumn = new HashSet<String>(cols[i]).size();
			if(uniqueValuesInColumn > uniqueValuesInPotentialIdColumn) {
				potentialIdColumn = i;
				uniqueValuesInPotentialIdColumn = uniqueValuesInColumn;
			}
		}

		boolean sawOmicsId = false;
		int lastNonOmicsIdColumn = -1;
		boolean sawNonOmicsId = false;

		int missingCols = 0;
		// Scan back from the end past trailing empty and omics ID columns.
		for(missingCols = colTypes.length - 1;
			missingCols >= 0 && (colTypes[missingCols] == null || !sawOmicsId || colTypes[missingCols].hasType(DataType.OMICS_ID));
			missingCols--) {
            if(colTypes[missingCols] != null) {
                if(lastNonOmicsIdColumn == -1) {
                    lastNonOmicsIdColumn = missingCols;
                }
                if (colTypes[missingCols].hasType(DataType.OMICS_ID)) {
                    sawOmicsId = true;
                } else {
                    sawNonOmicsId = true;
                }
            }
		}
		if(!sawOmicsId) return null;

		String type = "";
		int lastCol = missingCols;
        if(sawNonOmicsId) {
            lastCol = lastNonOmicsIdColumn;
        }
		// The first non-ID omics column ends the string with one v or m that covers all the rest.
		for(int i = 0; i <= lastCol; i++) {
			if(i == potentialIdColumn) {
				type += "I";
			} else if(colTypes[i].hasType(DataType.OMICS_ID)) {
				// the remaining columns are vectors
				type += defaultParamsAreMetadata ? 'm' : 'v';
				return type;
			} else {
				type += "A";
			}
		}
		if(lastCol < lastNonOmicsIdColumn) {
			type += defaultParamsAreMetadata ? 'm' : 'v';
		}
		return type;
	}

	/**
	 * Maps trackers to frozen types one to one, keeping nulls in place.
	 */
	private static InterpretedType [] finalInterpretation(InferredType[] columnTypes) {
		InterpretedType [] finalTypes = new InterpretedType[columnTypes.length];
		for(int i = 0; i < columnTypes.length; i++) {
			if(columnTypes[i] == null) {
				finalTypes[i] = null;
			} else {
				finalTypes[i] = new InterpretedType(columnTypes[i]);
			}
		}
		return finalTypes;
	}

	/**
	 * Trims each value and feeds it to the tracker at the same index, so values must not outnumber
	 * trackers; returns the same array, updated in place.
	 */
	private static InferredType [] refineTypes(List<String> values, InferredType[] columnTypes)
	{
		for(int i = 0; i < values.size(); i++) {
			columnTypes[i].refineType(values.get(i).trim());
		}
		return columnTypes;
	}

	/**
	 * With --bloom as the first argument, each further file becomes a Bloom filter file; otherwise
	 * each argument that is a regular file is inferred, and its details, column types, row types
	 * and mock header are printed.
	 */
	public static void main(String [] args) throws IOException {

		if("--bloom".equals(args[0])) {
			for (int i = 1; i < args.length; i++) {
				int n = 0;
				File input = new File(args[i]);
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(input)));
				String line;
				while((line = reader.readLine()) != null) {
					// count lines
					n++;
				}
				reader.close();
				IdFilter f = new IdFilter(input, n);
				// Replaces the last extension, so human.txt becomes human.bloom.
				String outName = args[i].replaceAll("[.][a-zA-Z]+$", ".bloom");
				FileOutputStream out = new FileOutputStream(new File(outName));
				f.filter.writeTo(out);
				out.close();
			}
		} else {
			for (int i = 0; i < args.length; i++) {
				File f = new File(args[i]);
				if (!f.isFile()) {
					continue;
				}
				System.out.println(f.getName());
				TabularTextFormatDetails details = inferFormatDetails(f);

				System.out.println(details);
				System.out.println("colTypes: ");
				if(details.colTypes != null) {
					for(int j = 0; j < details.colTypes.length && j < POTENTIAL_ID_COLS_ROWS; j++) {
						System.out.println("         " + details.colTypes[j]);
					}
				}
				System.out.println("rowTypes: ");
				if(details.rowTypes != null) {
					for(int j = 0; j < details.rowTypes.length && j < POTENTIAL_ID_COLS_ROWS; j++) {
						System.out.println("         " + details.rowTypes[j]);
					}
				}
				System.out.println(mockHeader(details));
				System.out.println();
			}
		}
	}

	/**
	 * numLinesRead carries the estimated matrixHeight, and headersOffByOne is written as 1 or 0.
	 */
	public static String mockHeader(TabularTextFormatDetails details) {
		return "<Header  organization=\"" + details.fileFormat +
			"\"  firstRow=\"" + details.firstRow +
			"\"  paramTypes=\"" + details.paramTypes +
			"\"  eventTypes=\"" + details.eventTypes +
			"\"  lineDelimiter=\"" + details.lineDelimiter +
			"\"  colDelimiter=\"" + details.colDelimiter +
			"\"  numLinesRead=\"" + details.matrixHeight +
			"\"  headersOffByOne=\"" + (details.headersOffByOne ? "1" : "0") + "\" />";
	}

    /**
     * Any exception in the checks below is printed and yields null, so this lookup never stops
     * inference.
     */
    public static Pair<String, String[]> hasComplexParameterIDs(TabularTextFormatDetails details) {
        // Does a parameter id have one or more data types collected under it?
        // (ex. The ID might be 'ENSEMBL|GENENAME')
        // If so, return the delimiting character and the associated data types

        try {
            // Values already set on details are returned as they are.
            if(details.paramNameDelimiter != null && !details.paramNameDelimiter.isEmpty() && details.paramNameFields != null && details.paramNameFields.length > 0) {
                return new Pair<>(details.paramNameDelimiter, details.paramNameFields);
            }
            if(details.fileFormat == null || details.paramTypes == null || details.paramTypes.isEmpty()) {
                return null;
            }
            String delimiter;
            String[] idParts;
            // For PARAMS_IN_COLS, a leading 'I' in paramTypes with a subdelimited row 0 uses row
            // 0's parts; otherwise the row at the 'I' position of eventTypes is examined.
            if(details.fileFormat.equals(FileFormatInference.FileFormat.PARAMS_IN_COLS)) {
                // the row header containing the event IDs might have complex parameter IDs
                // or the parameters are row-header-only vectors
                if(details.rowTypes == null || details.rowTypes.length == 0) {
                    // there are no column headers to check
                    return null;
                } else if(details.paramTypes.substring(0, 1).equals("I") && details.rowTypes[0].isType(FileFormatInference.DataType.SUBDELIMITED)) {
                    // Each part is named by its first accepted type, which is the earliest in enum
                    // order because types is filled in that order.
                    idParts = new String[details.rowTypes[0].subTypes.length];
                    for(int t = 0; t < details.rowTypes[0].subTypes.length; t++) {
                        Set<FileFormatInference.DataType> types = details.rowTypes[0].subTypes[t].types;
                        for(FileFormatInference.DataType type : types) {
                            idParts[t] = type == null ? "" : type.toString();
                            // only the first data type is taken
                            break;
                        }
                    }
                    delimiter = details.rowTypes[0].rawType.subdelimiter + "";
                } else {
                    // The 'I' position from eventTypes is used here as a row index into rowTypes.
                    int eventIdHeaderRow = details.eventTypes.indexOf("I");
                    if(eventIdHeaderRow < 0 || details.rowTypes.length <= eventIdHeaderRow) {
                        // event IDs were not found in metadata row, so params are either row-stuff or missing column headers.
                        return null;
                    }
                    if(details.rowTypes[eventIdHeaderRow].isType(FileFormatInference.DataType.SUBDELIMITED)) {
                        idParts = new String[details.rowTypes[eventIdHeaderRow].subTypes.length];
                        for(int t = 0; t < details.rowTypes[eventIdHeaderRow].subTypes.length; t++) {
                            Set<FileFormatInference.DataType> types = details.rowTypes[eventIdHeaderRow].subTypes[t].types;
                            for(FileFormatInference.DataType type : types) {
                                idParts[t] = type == null ? "" : type.toString();
                                // only the first data type is taken
                                break;
                            }
                        }
                        delimiter = details.rowTypes[eventIdHeaderRow].rawType.subdelimiter + "";
                    } else if(details.rowTypes[eventIdHeaderRow].isType(DataType.STRING) && details.rowTypes[eventIdHeaderRow].rawType.subdelimiter != 0) {
                        // In this case, we don't know very much about the data types, so list the data type as String
                        idParts = new String[]{DataType.STRING.toString()};
                        // SUBDELIMITED.matches sets subdelimiter on the first non-empty value
                        // holding any delimiter, so it can be non-zero even when SUBDELIMITED was
                        // not accepted.
                        delimiter = details.rowTypes[eventIdHeaderRow].rawType.subdelimiter + "";
                    } else {
                        // the event ID column value is just a string without structure.
                        return null;
                    }
                }
            } else if(details.fileFormat.equals(FileFormatInference.FileFormat.TRIPLET)) {
                // parameter IDs might be in the first or second columns
                if(details.colTypes == null || details.colTypes.length == 0) {
                    return null;
                } else {
                    // For triplets, the column at the 'I' of paramTypes is examined under the same
                    // rules.
                    int paramIdColumn = details.paramTypes.indexOf("I");
                    if (paramIdColumn < 0 || details.colTypes.length <= paramIdColumn || details.colTypes[paramIdColumn] == null) {
                        return null;
                    } else if (details.colTypes[paramIdColumn].isType(FileFormatInference.DataType.SUBDELIMITED) && details.colTypes[paramIdColumn].subTypes != null) {
                        idParts = new String[details.colTypes[paramIdColumn].subTypes.length];
                        for (int t = 0; t < details.colTypes[paramIdColumn].subTypes.length; t++) {
                            Set<FileFormatInference.DataType> types = details.colTypes[paramIdColumn].subTypes[t].types;
                            for (FileFormatInference.DataType type : types) {
                                idParts[t] = type == null ? "" : type.toString();
                                // only the first data type is taken
                                break;
                            }
                        }
                        delimiter = details.colTypes[paramIdColumn].rawType.subdelimiter + "";
                    } else if (details.colTypes[paramIdColumn].isType(FileFormatInference.DataType.STRING) && details.colTypes[paramIdColumn].rawType.subdelimiter != 0) {
                        // In this case, we don't know very much about the data types, so list the data type as String
                        idParts = new String[]{DataType.STRING.toString()};
                        delimiter = details.colTypes[paramIdColumn].rawType.subdelimiter + "";
                    } else {
                        // the parameter ID column value is just a string without structure.
                        return null;
                    }
                }
            } else if(details.fileFormat.equals(FileFormatInference.FileFormat.PARAMS_IN_ROWS)) {
                // the column header containing the event IDs might have complex parameter IDs
                // or the parameters are column-header-only vectors

                if(details.colTypes == null || details.colTypes.length == 0) {
                    return null;
                } else {
                    // For PARAMS_IN_ROWS only the plain-string case is reported, as a single
                    // STRING part.
                    int eventIdHeaderCol = details.eventTypes.indexOf("I");
                    if(eventIdHeaderCol < 0 || details.colTypes.length <= eventIdHeaderCol) {
                        return null;
                    } else if (details.colTypes[eventIdHeaderCol].isType(DataType.STRING) && details.colTypes[eventIdHeaderCol].rawType.subdelimiter != 0) {
                        // In this case, we don't know very much about the data types, so list the data type as String
                        idParts = new String[]{DataType.STRING.toString()};
                        delimiter = details.colTypes[eventIdHeaderCol].rawType.subdelimiter + "";
                    } else {
                        // the event ID column value is just a string without structure.
                        return null;
                    }
                }
            } else {
                // Other formats are not checked for compound parameter IDs.
                return null;
            }
            return new Pair<String, String[]>(delimiter, idParts);
        } catch(Exception e) {
            System.out.println("File Format Inference - Exception while detecting sub-delimited parameter IDs:");
            e.printStackTrace();
        }
        return null;
    }
}
