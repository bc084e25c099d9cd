package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceConverter;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/** 
 * Utility custom naming routines
 *
 */
public class Compensation
{
	/** A name that precedes comp parameters */
	private static final String PREFIX = "Comp-";
	/** A name that follows comp parameters */
	private static final String SUFFIX = "";

	private static final ErrorKey CANNOT_OPEN = new ErrorKey("compensation.cannotopen", new Object[0]);
	public static final DictKey DEFAULTNAME = new DictKey("compensation.matrix.name");
	public static final DictKey UNST = new DictKey("plat.comp.unstained.frag");
	public static final DictKey COMP_MATRIX = new DictKey("plat.compensation");

	/** Prefix for any Beckman Coulter coefficient */
	public static final String BECKMAN_COULTER_COMP_MATRIX_PREFIX = "$DFC";

	public static final String COMP_KEYWORD_FCS3 = "$SPILLOVER";
	public static final String[] COMP_KEYWORD_NAMES =
			new String[] { "$SPILLOVER", "$COMP", "COMP", "$SPILL", "SPILL" };
	/** Reading in FCS3 files, the $SPILL tag may be present*/
	public static final String[] SPILL_KEYWORD_KEYS = { "$SPILL", "SPILL", "$SPILLOVER" };

	public static final String DIVASPECTRAL_IDX_KEYWORD = "DIVASPECTRAL IDX";
	public static final String DIVASPECTRAL_PROBES_KEYWORD = "DIVASPECTRAL PROBES";
	public static final String DIVASPECTRAL_APPLY_KEYWORD = "DIVASPECTRAL APPLY";

	public static final String BDSPECTRAL_IDX_KEYWORD = "BDSPECTRAL IDX";
	public static final String BDSPECTRAL_PROBES_KEYWORD = "BDSPECTRAL PROBES";
	public static final String BDSPECTRAL_APPLY_KEYWORD = "BDSPECTRAL APPLY";

	/**
	 * ZaldaZa lookup for custom naming prefix strings
	 */
	public static String getPrefix(Workspace ws)
	{
		return PREFIX;
	}

	public static String getPrefix()
	{
		// This class uses zaldaza naming, ignore workspace
		return "Comp-";
	}

	/**
	 * ZaldaZa lookup for custom naming suffix strings
	 */
	public static String getSuffix(Workspace ws)
	{
		return SUFFIX;
	}

	/**
	 * Identifies custom comp parameters from other fluorescent parameters
	 */
	public static boolean hasCompNaming(String name)
	{
		if (StringUtil.isEmpty(name))
			return false;
		return name.startsWith(getPrefix());
	}

	/**
	 * Strips any added custom naming
	 * @param name The original parameter name
	 * @param ws If null, this uses zaldaza names only
	 */
	public static String stripCompNaming(String name, Workspace ws)
	{
		String normal = normalizeCompNaming(name, ws);
		// The workspace-aware prefix and suffix are stripped at most once each, after
		// angle-bracket or escaped-bracket wrapping has been resolved by normalizeCompNaming.
		return StringUtil.rtrim(StringUtil.ltrim(normal, getPrefix(ws), 1), getSuffix(ws), 1);
	}

	/** Get parameter that is corresponding to given name. name is CompName or Original Name
	 */
	public static GParameter getCorrespondingParameter(Workspace ws, String name)
	{
		GParameter ret = null;

		if (ws == null)
			return null;

		// The first sample holding a parameter of this name wins; later samples are not consulted.
		for (Sample sample : ws.getSampleMgr().getSamples())
		{
			ret = sample.getParameter(name);
			if (ret != null)
				break;
		}
		return ret;
	}

	/*
	 * Converts to old-fashioned names (Without the comp naming "<>" applied)
	 * <Comp-CD5-S PE-A> --> CD5-S PE-A
	 * CD5-S SSC-HLog --> CD5-S SSC-HLog 
	 * 
	 */
	public static String normalizeCompNaming(String name, Workspace ws)
	{
		if (StringUtil.isEmpty(name))
			return name;

		int pefx = 0;
		int sfx = 0;

		// A name wrapped in literal angle brackets loses one character at each end; the
		// XML-escaped form "&lt;...&gt;" loses four at each end.
		if (name.startsWith("<") && name.endsWith(">"))
		{
			pefx = 1;
			sfx = 1;
		}
		else if (name.startsWith("&lt;") && name.endsWith("&gt;"))
		{
			pefx = 4;
			sfx = 4;
		}

		if (pefx == 0 && sfx == 0)
			return name;

		// The lookup uses the wrapped name, so a parameter registered under that exact name can
		// supply its own comp name instead of the "Comp-" default.
		GParameter cp = getCorrespondingParameter(ws, name);

		String strip = name.substring(pefx, name.length() - sfx);
		// Just check for custom naming
		String applied = Compensation.applyCompNaming(strip);
		// A non-empty comp name on a matching parameter takes precedence over the computed one;
		// e.g. "<CD5-S PE-A>" becomes "Comp-CD5-S PE-A" only when no such parameter exists.
		if (cp != null && cp.getCompName() != null && !cp.getCompName().isEmpty())
			return cp.getCompName();
		return applied;
	}

	/**
	 * Adds the naming to the original parameter name
	 */
	public static String applyCompNaming(String paramName)
	{
		// This function uses zaldaza naming, ignore workspace
		String name = getPrefix(null) + paramName + getSuffix(null);
		return name;
	}

	/**
	 * Get spillover matrix from file name. File can be in ZaldaZa XML format
	 * or Beckman Coulter comp matrix format.
	 */
	public static CompensationMatrix getCompensationMatrixFromFile(File f, Workspace ws, Sample samp)
	{
		if (f == null)
		{
			return null;
		}
		// First try parsing an XML file
		SElement cml = new XMLUtil().fileToElement(f);
		// A file that parses as XML is taken as a matrix element; only when XML parsing yields
		// nothing is the file read as plain text.
		CompensationMatrix mat = (cml == null) ? null : new CompensationMatrix(cml);
		if (cml == null)
		{
			// Read file into string
			StringBuffer comp = new StringBuffer();
			BufferedReader br = null;
			FileReader fr = null;
			try
			{
				fr = new FileReader(f);
				br = new BufferedReader(fr);

				String line = br.readLine();
				while (line != null)
				{
					comp.append(line).append('\n');
					line = br.readLine();
				}
			}
			catch (Exception e)
			{
				// Any read failure notifies the user and returns null before a text parse is
				// attempted.
				SDialogs.clearLastPrompt();
				SDialogs.notify(CANNOT_OPEN + f.toString());
				return null;
			}
			finally
			{
				if (br != null)
				{
					try
					{
						br.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
				if (fr != null)
				{
					try
					{
						fr.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
			Debug.p(comp.toString());
			// Parse the comp matrix from the file
			mat = new WorkspaceConverter(ws).compMatrixFromString(comp.toString());
		}
		// Sorting needs a sample; with a null sample the channel order is left as parsed.
		if (mat != null && samp != null)
		{
			// sort the channel list to put it in the same order as
			// sample's comp matrix for consistency.
			mat.sortChannelList(samp);
		}
		return mat;
	}

	/**
	 * Tolerance below which two matrix values are considered equal.
	 */
	public static double MATRIX_COMPARISON_THRESHOLD = 0.001;

	public static boolean areEquivalent(double a, double b)
	{
		// The tolerance is absolute, not relative: 1.0 and 1.0009 are equivalent, 1.0 and 1.001
		// are not.
		return Math.abs(a - b) < MATRIX_COMPARISON_THRESHOLD;
	}

	public static CompensationMatrix createBeckmanCoulterCompMatrix(Sample sample)
	{
		try
		{
			// Get keywords that start with $DFC
			List<GParameter> fluors = sample.getFluorescentParameters();
			SortedMap<String, TreeMap<String, String>> dfc = new TreeMap<String, TreeMap<String, String>>(new Comparator<String>()
			{
				@Override
				public int compare(String a, String b)
				{
					return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
				}
			});
			for (String key : sample.getKeys())
			{
				if (key.startsWith(BECKMAN_COULTER_COMP_MATRIX_PREFIX))
				{
					String value = sample.get(key);
					// Keys are expected as "$DFC<row>TO<col>", e.g. "$DFC2TO3" gives row "2" and
					// column "3"; a key without "TO" throws and the method returns null.
					String k = key.substring(BECKMAN_COULTER_COMP_MATRIX_PREFIX.length(), key.length());
					int ii = k.indexOf("TO");

					String row = k.substring(0, ii);
					String col = k.substring(ii + "TO".length(), k.length());
					TreeMap<String, String> line = dfc.get(row);
					if (line == null)
					{
						line = new TreeMap<String, String>();
						dfc.put(row, line);
					}
					line.put(col, value);
				}
			}
			// The matrix size is the number of distinct rows found, not the number of fluorescent
			// parameters; fewer than two rows yields no matrix.
			int fluorCount = dfc.size();
			if (fluorCount <= 1)
				return null;

			String[] names = new String[fluorCount];
			double[] coefficients = new double[fluorCount * fluorCount];
			// Initialize Diagonals to 1.0
			for (int i = 0; i < fluorCount; i++)
			{
				coefficients[i * fluorCount + i] = 1.0;
			}
			int rowcount = 0;
			// Row keys sort numerically, so "2" comes before "10"; names are filled in that order
			// while coefficients are indexed by the numeric row.
			for (String rowKey : dfc.keySet())
			{
				int row = Integer.parseInt(rowKey);
				// Rows are 1-based indexes into the fluorescent parameters; a row beyond that list
				// is skipped and its name slot stays null.
				if (row > fluors.size())
				{
					continue;
				}
				names[rowcount++] = fluors.get(row - 1).getName();
				// comp value is as a percentage, but used as a scale by multiplying.
				TreeMap<String, String> line = dfc.get(rowKey);
				for (String colKey : line.keySet())
				{
					int col = Integer.parseInt(colKey);
					float compval = Float.parseFloat(line.get(colKey));
					// Turn the percentage into a scale
					compval /= 100.0f;
					// Set coefficient 
					int idx = (row - 1) * fluorCount + col - 1;
					// Indexes past the end of the array are skipped.
					if (idx >= coefficients.length)
					{
						continue;
					}
					coefficients[idx] = compval;
				}
			}
			return new CompensationMatrix(coefficients, names, true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
