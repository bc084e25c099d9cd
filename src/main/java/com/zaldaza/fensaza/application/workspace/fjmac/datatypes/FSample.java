/*
 * Holds one sample's metadata and per-parameter scaling read from the binary workspace. The
 * constructor reads sample info in stream order, tries to resolve an embedded alias blob to an
 * existing file path, and then reads one ParameterInfo per parameter. getParmInfo lets gate code
 * look up scaling by parameter name, and getFileReference chooses which stored path represents the
 * sample.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.data.StringUtil;

import java.io.File;
import java.io.IOException;

public class FSample {
  private final SampleInfo fInfo;        // Misc sample info
  private final ParameterInfo[] parameters;

  /**
   * Both sides are normalized the same way before comparing, so names differing only in what
   * normalizeName strips still match; the first match is returned, or null if none.
   */
  public ParameterInfo getParmInfo(String parmRef) {
    String lookFor = GParameter.normalizeName(parmRef, true, null);
    for (ParameterInfo info : parameters) {
      String s = GParameter.normalizeName(info.fShortName, true, null);
      if (lookFor.equals(s)) {
        return info;
      }
    }
    return null;
  }

  /**
   * Scaling data used by FPolygonGate.scaleToFrame: log equal to 1 selects the logarithmic mapping
   * using lo, range and nDecades, otherwise gain is used.
   */
  public class ParameterInfo {
    //Mac specific info
    int bits;
    int range;
    int log;
    float lo;
    float hi;
    float nDecades;
    float gain;
    String fShortName;
    String fLongName;

    //Cross platform info
    String fDisplayName;

    /**
     * Picks the first non-empty of the short, display and long names.
     */
    public String toString() {
      return StringUtil.getFirstNotEmpty(new String[]{fShortName, fDisplayName, fLongName});
    }
  }

  private class SampleInfo {
    long totalCells;
    short nParms;
    SampleIDT sampleID;
    String dataURL;
    String title;
    String sampleNumStr;
    byte fileLocator;
    int calcID;
    String sampleFileName;

    String fileNameFromAlias;
  }

  public SampleIDT getSampleIDT() {
    return fInfo.sampleID;
  }

  public String getSampleTitle() {
    return fInfo.title;
  }

  public int getCompMatrixIndex() {
    return fInfo.calcID;
  }

  public String getSampleFileName() {
    return fInfo.sampleFileName;
  }

  /**
   * The first argument replaces the sample file name, not dataURL, so getFileReference still
   * prefers a dataURL read from the file.
   */
  public void setSampleFileNames(String dataURL, String fileRef) {
    fInfo.sampleFileName = dataURL;
    fInfo.fileNameFromAlias = fileRef;
  }

  public void setSampleFileName(String s) {
    fInfo.sampleFileName = s;
  }

  public String getSampleFileNameFromAlias() {
    return fInfo.fileNameFromAlias;
  }

  public String getFileReference() {
    // Prefer the data URL, then the file name from the alias, then the sample file name.
    return StringUtil.getFirstNotEmpty(new String[]{fInfo.dataURL, fInfo.fileNameFromAlias, fInfo.sampleFileName});
  }

  public FSample(BinReader br, MacWorkspace inWS) throws IOException {
    br.start("FSample(br,mw)");
    // Skips one byte before the sample info.
    br.addOffset(1);
    fInfo = new SampleInfo();
    fInfo.totalCells = br.readInt("fInfo.totalCells");
    fInfo.nParms = br.readShort("fInfo.nParms");
    fInfo.title = br.readPString("fInfo.title");
    fInfo.sampleNumStr = br.readPString("fInfo.sampleNumStr");
    fInfo.sampleID = new SampleIDT(br);
    fInfo.dataURL = br.readPString("fInfo.dataURL");
    br.readInt("fkc");
    br.readInt("ftc");
    br.readInt("fec");
    fInfo.fileLocator = br.readByte("fInfo.fileLocator");
    fInfo.calcID = br.readInt("fInfo.calcID");
    // Constructed only to consume the derived parameter data from the stream.
    new DerivedParameterArray(br);
    int len = br.readInt();
    if (len < 0) {
      throw new IOException("Corrupt workspace; invalid alias length: " + len);
    }
    byte[] aliasData = br.readByteArr(len);
    String s = attemptToResolveMacAlias(aliasData);
    // Only a path that names an existing file is kept; otherwise the alias name stays unset.
    if (!StringUtil.isEmpty(s) && new File(s).isFile())
      fInfo.fileNameFromAlias = s;
    parameters = new ParameterInfo[fInfo.nParms];
    for (short p = 0; p < fInfo.nParms; ++p) {
      ParameterInfo pi = new ParameterInfo();
      pi.bits = br.readInt("parmInfo[" + p + "].bits");
      pi.range = br.readInt("parmInfo[" + p + "].range");
      pi.log = br.readInt("parmInfo[" + p + "].log");
      pi.lo = br.readFloat("parmInfo[" + p + "].lo");
      pi.hi = br.readFloat("parmInfo[" + p + "].hi");
      pi.nDecades = br.readFloat("parmInfo[" + p + "].nDecades");
      // Files at version 100 or lower store no gain, so it is derived; for example range 1024 and
      // hi 262144 give a gain of 0.00390625.
      if (br.getFileVersion() > 100) {
        pi.gain = br.readFloat("parmInfo[" + p + "].gain");
      } else {
        pi.gain = pi.range / pi.hi;
      }
      pi.fShortName = GParameter.normalizeName(br.readSString("parmInfo[" + p + "].fShortName"),false, null);
      pi.fLongName = GParameter.normalizeName(br.readSString("parmInfo[" + p + "].fLongName"),false, null);
      br.readInt("parmInfo[" + p + "].calTabIdx");
      parameters[p] = pi;
    }
    br.endLocation();
  }

  /**
   * Searches the alias bytes for a path ending at the last '/': it walks back past control
   * characters before that slash, then back to the preceding NUL. For example, with the NUL at
   * index 10 and end at 20, it returns "/" plus characters 12 through 20. Gaps under 6 characters
   * give null, and a blob with no '/' makes charAt throw, which is caught and also gives null.
   */
  public static String attemptToResolveMacAlias(byte[] mad) {
    if (mad == null || mad.length == 0)
      return null;
    String s;
    try {
      s = new String(mad, "UTF-8");
      int start = s.lastIndexOf("/");
      int end = start - 1;
      while (true) {
        char c = s.charAt(end);
        if (!Character.isISOControl(c))
          break;
        end--;
      }
      start = s.lastIndexOf(0, end);
      if ((end - start) < 6)
        return null;
      return "/" + s.substring(start + 2, end + 1);
    } catch (Exception e) {
      Debug.p("Could not read mac alias: " + e);
      return null;
    }
  }
}
