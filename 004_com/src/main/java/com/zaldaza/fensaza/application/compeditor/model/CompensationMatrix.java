/*
 * Models a compensation (spillover) matrix as an ordered list of channels, where each channel maps
 * detector names to spillover values. A matrix can be built from a row-major array, from a
 * comma-separated $SPILL/$COMP-style keyword string read from a sample, from a list of parameter
 * IDs, or from a saved SElement. It is written back through getElement, and setElement reads that
 * form, so copying, cloning and transfer all go through XML. Each constructor first chains to the
 * editable constructor, which registers the internal listener. The builders then clear and refill
 * the shared channel list and set the status. Name, color, value and SSM/DSSM/CSM changes are
 * reported to listeners through one EventDelegate as CompMatrixEvent types.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.comp.CosineSimilarityMatrix;
import com.zaldaza.fensaza.application.comp.EngineDSSM;
import com.zaldaza.fensaza.application.comp.EngineSSM;
import com.zaldaza.fensaza.application.compeditor.CompBadgeRenderInfo;
import com.zaldaza.fensaza.application.workspace.treetables.AppNodePropertyKey;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.crypto.UUIDUtil;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.dialogs.ReleaseNotesDialog;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.gui.color.Colorable;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.i18n.TextPresentable;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.numeric.MathUtil;
import com.zaldaza.lib.parsing.ParseUtil;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Serves its XML element as transfer data and exposes its color through Colorable. equals and
 * hashCode use only the MatrixID; equals(CompensationMatrix, double) compares the channel
 * contents.
 */
public class CompensationMatrix implements Transferable, Colorable {

  /**
   * Set from the "spectral" attribute in setElement or by fillChannelList. When true, getElement
   * also writes the weights element.
   */
  private boolean spectralOn = false;

  /**
   * Kept exactly as read from the "weights" child. It is written back only while the matrix is
   * spectral.
   */
  private SElement weightsElement = null;

  /**
   * Created by setElement only for type "EventBasedOptimizationProcessing". getElement writes its
   * attributes and lambdas only when the request type has that same value.
   */
  private WeightIOptimizationAttributeModel fOptimizationModel = null;

  /**
   * Event sent to matrix listeners. The source is always the matrix that changed, so getSource can
   * narrow the type safely.
   */
  public static class CompMatrixEvent extends EventObject {
    private static final long serialVersionUID = 3251780843220527826L;

    /**
     * ColorChange comes from setColor and NameChange from setName. ValueChange comes from
     * fireValueChanged, for example through ChannelDataPointer.setSpillover. The three matrix
     * types come from their setters unless the silent flag is set.
     */
    public static enum Type {
      ColorChange, NameChange, ValueChange, SSMChange, DSSMChange, CSMChange
    }

    private Type type;

    public CompMatrixEvent(CompensationMatrix m, Type type) {
      super(m);
      this.type = type;
    }

    @Override
    public CompensationMatrix getSource() {
      return (CompensationMatrix) super.getSource();
    }

    public Type getType() {
      return this.type;
    }
  }

  /**
   * Its lookup becomes the matrix name in setFromRawMatrix whenever at least one detector name is
   * given.
   */
  public final static DictKey ACQ_DEFINED_MATRIX = new DictKey(
      "plat.comp.matrix.acq");
  public final static DictKey EDITED_ACQ_DEFINED_MATRIX = new DictKey(
      "plat.comp.matrix.edited.acq");

  /**
   * Starts as EMPTY. validate sets EMPTY or FINALIZED depending on whether any channels exist, and
   * setElement restores the saved "status" attribute.
   */
  private CompensationStatus fStatus = CompensationStatus.EMPTY;
  /**
   * Default for ChannelDataPointer instances made by findChannel and getChannelData. Pointers that
   * are not editable ignore writes.
   */
  private boolean fEditable = false;

  private EngineSSM fSSM = null;
  private EngineSSM fDSSM = null;
  private CosineSimilarityMatrix fCSM = null;

  /**
   * Each status carries a dictionary key for display and a color, which configureCompBadge uses as
   * the badge background.
   */
  public static enum CompensationStatus implements TextPresentable {
    EMPTY("plat.comp.status.empty", Color.white), DIRTY(
        "plat.comp.status.dirty", ColorUtil.myYellow), CALCULATING(
        "plat.comp.status.calculating", ColorUtil.myYellow), FINALIZED(
        "plat.comp.status.finalized", ColorUtil.lightCyan), ERRONEOUS(
        "plat.comp.status.erroneous", ColorUtil.myRed);

    private DictKey fState;
    private Color fStateColor;

    private CompensationStatus(String key, Color color) {
      fState = new DictKey(key);
      fStateColor = color;
    }

    public DictKey getKey() {
      return fState;
    }

    public Color getColor() {
      return fStateColor;
    }

    /**
     * Matches against the constant names, since toString is not overridden. A null or unknown
     * string, such as a missing "status" attribute, gives ERRONEOUS.
     */
    static CompensationStatus fromString(String s) {
      for (CompensationStatus status : CompensationStatus.values()) {
        if (status.toString().equals(s))
          return status;
      }
      return CompensationStatus.ERRONEOUS;
    }

    @Override
    public String getPresentationString() {
      return fState.lookup();
    }
  }

  public CompensationMatrix() {
    this(false);
  }

  /**
   * Every constructor reaches this one, so each instance registers its internal handler before any
   * name or color event can fire.
   */
  protected CompensationMatrix(boolean editable) {
    this.fEditable = editable;
    this.getEvents().add(new InternalChangeHandler());
  }

  /**
   * setElement may later replace the editable flag with the saved "editable" attribute.
   */
  public CompensationMatrix(SElement element) {
    this(false);
    setElement(element);
  }

  /**
   * Copies by writing the other matrix to XML and reading it back, so the channels and
   * SSM/DSSM/CSM are rebuilt, not shared. A fresh random ID follows, so the copy is never equals()
   * to the source.
   */
  public CompensationMatrix(CompensationMatrix other) {
    this(other.getElement());
    setID(new MatrixID());

  }

  /**
   * The editable flag read from the element is replaced here. Editable copies drop the SSM, DSSM
   * and CSM, and no change event fires for that.
   */
  public CompensationMatrix(CompensationMatrix other, boolean editable) {
    this(other);
    this.fEditable = editable;
    if (fEditable) {
      this.fSSM = null;
      this.fDSSM = null;
      this.fCSM = null;
    }
  }

  /**
   * Each parameter becomes a channel whose only entry is a spillover of 1.0 onto itself, with no
   * off-diagonal keys. The status is set to FINALIZED directly without calling validate, so an
   * empty collection still reads as FINALIZED.
   */
  public CompensationMatrix(Collection<ParameterID> t, String name) {
    this(true);

    setName(name);

    ChannelList channelList = getChannelList();
    for (ParameterID p : t) {
      CompensationChannel channel = new CompensationChannel();
      channel.setParameterName(p.getName());
      channel.setParamCompName(p.getCompName());
      channel.setSpillover(p.getName(), 1.0);
      channelList.add(channel);
    }
    setStatus(CompensationStatus.FINALIZED);
  }

  /**
   * detectorsData is read row-major as detectorsNames.length squared values. For example, 3 names
   * need 9 values, or the channel list stays empty.
   */
  public CompensationMatrix(double[] detectorsData, String[] detectorsNames,
      boolean isSpectral) {
    this(false);
    setFromRawMatrix(detectorsData, detectorsNames, isSpectral, null, null);
  }

  /**
   * Reads the other matrix's XML, including its transforms:id. When that id is present, this
   * matrix takes the same ID afterwards and compares equal to matToCopy.
   */
  public void set(CompensationMatrix matToCopy) {
    setElement(matToCopy.getElement());
  }

  public CompensationStatus getStatus() {
    return fStatus;
  }

  public void setStatus(CompensationStatus state) {
    this.fStatus = state;
  }

  public boolean isFinalized() {
    return fStatus == CompensationStatus.FINALIZED;
  }

  /**
   * An EMPTY matrix also counts as erroneous, so only DIRTY, CALCULATING and FINALIZED give false.
   */
  public boolean isErroneous() {
    return fStatus == CompensationStatus.ERRONEOUS || isEmpty();
  }

  public boolean isEmpty() {
    return fStatus == CompensationStatus.EMPTY;
  }

  public boolean isEditable() {
    return fEditable;
  }

  public EngineSSM getSSM() {
    return fSSM;
  }

  /**
   * Pass silent as true to store the matrix without notifying listeners, for example during batch
   * updates.
   */
  public void setSSM(EngineSSM ssm, boolean silent) {
    this.fSSM = ssm;
    if (!silent)
      fireSSMChanged();
  }

  public void setSSM(EngineSSM ssm) {
    this.fSSM = ssm;
    fireSSMChanged();
  }

  public EngineSSM getDSSM() {
    return fDSSM;
  }

  public void setDSSM(EngineSSM dssm, boolean silent) {
    this.fDSSM = dssm;
    if (!silent)
      fireDSSMChanged();
  }

  public void setDSSM(EngineSSM dssm) {
    this.fDSSM = dssm;
    fireDSSMChanged();
  }

  public CosineSimilarityMatrix getCSM() {
    return fCSM;
  }

  public void setCSM(CosineSimilarityMatrix csm, boolean silent) {
    this.fCSM = csm;
    if (!silent)
      fireCSMChanged();
  }

  public void setCSM(CosineSimilarityMatrix csm) {
    setCSM(csm, false);
  }

  /**
   * Final and shared: getInternalChannelList and getChannelList return this same instance. Callers
   * that mutate it change the matrix directly and fire no event.
   */
  private final ChannelList fChannelList = new ChannelList();

  protected ChannelList getInternalChannelList() {
    return fChannelList;
  }

  public ChannelList getChannelList() {
    return fChannelList;
  }

  /**
   * Identity wrapper around a UUID. equals compares string forms, so two IDs with a null UUID
   * (both "") are equal, and hashCode gives 0 for them.
   */
  public static class MatrixID {
    private final UUID matrixId;

    MatrixID() {
      matrixId = UUID.randomUUID();
    }

    MatrixID(UUID uuid) {
      matrixId = uuid;
    }

    /**
     * Reads the "matrixId" attribute written by getElement. isValid reports whether a UUID
     * resulted.
     */
    public MatrixID(SElement element) {
      matrixId = UUIDUtil.fromString(element.getString("matrixId"));
    }

    public UUID getInternalID() {
      return matrixId;
    }

    @Override
    public boolean equals(Object obj) {
      if (super.equals(obj))
        return true;

      boolean result = false;
      if (obj instanceof MatrixID)
        result = StringUtil.areEqual(((MatrixID) obj).toString(), this
            .toString());

      return result;
    }

    @Override
    public int hashCode() {
      return matrixId == null ? 0 : matrixId.hashCode();
    }

    @Override
    public String toString() {
      return matrixId == null ? "" : matrixId.toString();
    }

    public SElement getElement() {
      SElement element = new SElement("MatrixID");
      element.setString("matrixId", getInternalID().toString());
      return element;
    }

    public boolean isValid() {
      return matrixId != null;
    }

  }

  /**
   * Returns one pointer per channel in list order. The pointers wrap the live channel objects, so
   * writes through editable pointers change this matrix.
   */
  public List<ChannelDataPointer> getChannelData() {
    return getChannelData(this.isEditable());
  }

  protected List<ChannelDataPointer> getChannelData(boolean editable) {
    return extractDetectorsData(editable, getChannelList());
  }

  private List<ChannelDataPointer> extractDetectorsData(boolean editable,
      final ChannelList cl) {
    List<ChannelDataPointer> l = new ArrayList<>(cl.size());
    for (CompensationChannel ch : cl) {
      l.add(new ChannelDataPointer(this, ch, editable));
    }
    return l;
  }

  /**
   * Starts from the channel names. When the first channel's value map has a different number of
   * keys, for example in a spectral matrix with more detectors than channels, any missing keys are
   * appended in map order. For example, channels A,B with first-row keys A,B,C,D give [A,B,C,D].
   * Every name beginning with "Event" is dropped afterwards, channel names included.
   */
  public List<String> getAllDetectorsNameList() {
    List<String> dNameList = new ArrayList<>();
    dNameList.addAll(getChannelNamesList());
    if (!getChannelList().isEmpty()
        && getChannelNamesList().size() != getChannelList().get(0).getValueMap()
            .keySet().size()) {
      for (String key : getChannelList().get(0).getValueMap().keySet()) {
        if (!dNameList.contains(key)) {
          dNameList.add(key);
        }
      }
    }
    dNameList.removeIf(t -> t.startsWith("Event"));
    return dNameList;
  }

  public List<String> getChannelNamesList() {
    return getChannelList().getParameterNames();
  }

  public List<String> getChannelCompNamesList() {
    return getChannelList().getCompParameterNames();
  }

  public boolean hasChannel(String name) {
    return getChannelList().findChannel(name) != null;
  }

  public CompensationChannel findChannelByName(String name) {
    return getChannelList().findChannel(name);
  }

  /**
   * Returns NaN when no channel matches compChName. Otherwise it reads that channel's entry for
   * the given detector.
   */
  public double getSpillover(String compChName, String channel) {

    return getChannelSpillover(channel, getChannelList().findChannel(compChName));
  }

  private double getChannelSpillover(String channel, CompensationChannel cc) {
    if (cc == null)
      return Double.NaN;

    return cc.getSpillover(channel);
  }

  /**
   * Uses the same lookup as getSpillover. toCSV calls it for every cell, including extra detector
   * columns.
   */
  public double getAdditionalSpillover(String compChannel, String channel) {

    return getChannelSpillover(channel, getChannelList().findChannel(compChannel));
  }

  /**
   * Replaces every channel with a name-only channel. The new channels have no comp name and an
   * empty value map.
   */
  protected void initializeChannels(List<String> channels) {
    final ChannelList cl = this.getChannelList();
    cl.clear();
    for (String s : channels) {
      CompensationChannel c = new CompensationChannel();
      c.setParameterName(s);
      cl.add(c);
    }
  }

  public int getWidth() {
    return getChannelList().size();
  }

  /**
   * A null name reads as the empty string through getName.
   */
  private String fName;

  public String getName() {
    return this.fName != null ? this.fName : "";
  }

  /**
   * Fires NameChange only when the name actually differs. Setting the same value again stays
   * quiet.
   */
  public void setName(String name) {
    if (StringUtil.areEqual(fName, name))
      return;

    this.fName = name;
    this.getEvents().dispatch(
        new CompMatrixEvent(this, CompMatrixEvent.Type.NameChange));
  }

  private EventDelegate<CompMatrixEvent> fEventDelegate = new EventDelegate<>();

  public EventDelegate<CompMatrixEvent> getEvents() {
    return fEventDelegate;
  }

  public class InternalChangeHandler implements
      FJEventListener<CompMatrixEvent> {

    @Override
    public void fjEvent(CompMatrixEvent arg0) {
    }
  }

  public void fireValueChanged() {
    getEvents().dispatch(
        new CompMatrixEvent(this, CompMatrixEvent.Type.ValueChange));
  }

  public void fireSSMChanged() {
    getEvents().dispatch(
        new CompMatrixEvent(this, CompMatrixEvent.Type.SSMChange));
  }

  public void fireDSSMChanged() {
    getEvents().dispatch(
        new CompMatrixEvent(this, CompMatrixEvent.Type.DSSMChange));
  }

  public void fireCSMChanged() {
    getEvents().dispatch(
        new CompMatrixEvent(this, CompMatrixEvent.Type.CSMChange));
  }

  public String getPrefix() {
    return fPrefix;
  }

  public String getSuffix() {
    return fSuffix;
  }

  /**
   * Returns false when either channel is unnamed, so two unnamed channels never count as the same,
   * and equals(CompensationMatrix, double) then fails.
   */
  boolean sameNamed(CompensationChannel a, CompensationChannel b) {
    if ((null != a.getParameterName()) && (null != b.getParameterName())) {
      return a.getParameterName().equals(b.getParameterName());
    }
    return false;
  }

  String fVersion;

  /**
   * getPrefix and getSuffix return these fields, while getElement writes the prefix and suffix
   * taken from Compensation.
   */
  String fPrefix = "Comp-";
  String fSuffix = "";
  /**
   * Passed to every channel's getElement when rows are serialized. setScaler changes it.
   */
  double fScaler = 1.0;
  static boolean useExtensions = true;

  /**
   * The name is set before the data is checked, so a rejected array still renames the matrix. Rows
   * are filled only when the first name is non-null and the data length equals the name count
   * squared. validate then sets EMPTY if no channel was added, for example 3 names with 8 values,
   * and FINALIZED otherwise.
   */
  private void setFromRawMatrix(double[] detectorsData,
      String[] detectorsNames, boolean isSpectral, Integer[] faultDetectors,
      String[] faultDetectorNames) throws NumberFormatException {

    ChannelList channelList = getInternalChannelList();
    channelList.clear();

    int chCount = detectorsNames.length;

    String fmtStr = StringDefs.Untitled.lookup();
    if (0 < chCount) {
      fmtStr = ACQ_DEFINED_MATRIX.lookup();
    }
    this.setName(fmtStr);

    if (chCount > 0 && null != detectorsNames[0]) {
      if (detectorsData.length == chCount * chCount) {
        fillChannelList(channelList, detectorsData, detectorsNames, isSpectral,
            faultDetectors, faultDetectorNames);
      }
    }
    validate();
  }

  /**
   * Builds channels from a row-major square array. In the spectral branch, row chNum holds that
   * channel's spillover into each detector column. Fault entries restrict the channels to the
   * listed indices, in list order. For example, names [A,B,C] with faultDetectors [2,0] give
   * channels C then A, each with three values.
   */
  private void fillChannelList(ChannelList channelList, double[] detectorsData,
      String[] detectorsNames, boolean isSpectral, Integer[] faultDetectors,
      String[] faultDetectorsNames) {
    boolean faultEntries = (null != faultDetectors);
    int chCount = detectorsNames.length;
    int detectorsCount = faultEntries ? faultDetectors.length : chCount;

    if (isSpectral) {
      for (int i = 0; i < detectorsCount; ++i) {
        int chNum = faultEntries ? faultDetectors[i] : i;
        if (null == detectorsNames[chNum]
            || (faultEntries && null == faultDetectorsNames[i]))
          continue;

        String compName;
        // A loaded comp name equal to the detector name gets the standard comp naming applied. Any
        // other loaded name is kept as given.
        if (faultEntries) {
          // for fault entries we need to honor loaded compensated parameter names
          compName = faultDetectorsNames[i].equals(detectorsNames[chNum])
              ? Compensation.applyCompNaming(faultDetectorsNames[i])
              : faultDetectorsNames[i];
        } else {
          compName = Compensation.applyCompNaming(detectorsNames[chNum]);
        }
        CompensationChannel channel = new CompensationChannel();
        channelList.add(channel);

        channel.setParameterName(detectorsNames[chNum]);
        channel.setParamCompName(compName);

        for (int chNameNum = 0; chNameNum < chCount; ++chNameNum) {
          if (null == detectorsNames[chNameNum])
            continue;

          Double val = new Double(
              detectorsData[chNameNum + chNum * chCount]);
          channel.getValueMap().put(detectorsNames[chNameNum], val);
        }
      }

      // The spectral flag ends up true only when fault entries were supplied. A plain spectral
      // array leaves it false.
      setSpectral(faultEntries);

    } else {
      // The first pass creates the named channels with default comp names. The second pass fills
      // the values by list index, so row chNum column chNum2 is stored under the name of channel
      // chNum2.
      for (int chNum = 0; chNum < chCount; ++chNum) {
        if (null == detectorsNames[chNum])
          continue;

        CompensationChannel channel = new CompensationChannel();
        channelList.addOrReplace(channel);
        channel.setParameterName(detectorsNames[chNum]);
        if (channel.getParamCompName() == null
            || channel.getParamCompName().isEmpty()) {
          channel.setParamCompName(Compensation.applyCompNaming(channel
              .getParameterName()));
        }
      }

      for (int chNum = 0; chNum < chCount; ++chNum) {
        CompensationChannel channel = channelList.get(chNum);

        if (null == channel || null == channel.getParameterName()) {
          continue;
        }
        for (int chNum2 = 0; chNum2 < chCount; ++chNum2) {
          CompensationChannel pair = channelList.get(chNum2);

          if (null == pair || null == channel.getParameterName()) {
            continue;
          }
          String key = pair.getParameterName();
          double val = detectorsData[chNum * chCount + chNum2];
          channel.getValueMap().put(key, val);
        }
      }
    }
  }

  public String getDate() {
    return " + Date";
  }

  /**
   * Returns an n×n row-major identity matrix, for example n=2 gives [1,0,0,1].
   */
  static double[] makeUnitMatrix(int n) {
    double[] ret = new double[n * n];
    for (int i = 0; i < n; i++) {
      for (int j = 0; j < n; j++) {
        if (i == j)
          ret[j + i * n] = 1.0;
      }
    }
    return ret;
  }

  /**
   * An empty list is not an identity. The check reads, for each channel j, its entry for channel
   * i's name, and compares it exactly with 1.0 on the diagonal and 0.0 elsewhere, with no
   * tolerance.
   */
  public boolean isIdentityMatrix() {
    final ChannelList channelList = getChannelList();
    if (null == channelList)
      return true;

    final int size = channelList.size();
    if (size == 0)
      return false;

    for (int i = 0; i < size; i++) {
      final String current = channelList.get(i).getParameterName();
      for (int j = 0; j < size; j++) {
        CompensationChannel pair = channelList.get(j);

        if (null != pair
            && pair.getSpillover(current) != ((i == j) ? 1.0 : 0.0)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Overwrites only the entries keyed by channel names. Extra detector keys, as in spectral rows,
   * keep their values, and no ValueChange event fires.
   */
  public void makeIdentityMatrix() {
    ChannelList channelList = getChannelList();
    final int size = channelList.size();
    if (size == 0)
      return;

    for (int i = 0; i < size; i++) {
      CompensationChannel channel = channelList.get(i);

      for (int j = 0; j < size; j++) {
        channel.getValueMap().put(channelList.get(j).getParameterName(),
            (i == j) ? 1.0 : 0.0);
      }
    }
  }

  /**
   * A new random ID unless setElement or the copy constructor replaces it.
   */
  private MatrixID fId = new MatrixID();

  public MatrixID getID() {
    return fId;
  }

  /**
   * A null or unparseable string gives a new random ID rather than an invalid one.
   */
  protected void setID(String sId) {
    UUID uuid = UUIDUtil.fromString(sId);
    this.fId = (uuid == null) ? new MatrixID() : new MatrixID(uuid);
  }

  protected void setID(MatrixID id) {
    // A null ID is ignored and the current ID is kept.
    if (id != null)
      this.fId = id;
  }

  /**
   * Recognizes the element name that getElement writes and setElement looks for inside a GatingML
   * root.
   */
  public static boolean isCompMatrixTag(String tag) {
    return "transforms:spilloverMatrix".equals(tag);
  }

  protected void validate() {
    if (getChannelList().isEmpty())
      setStatus(CompensationStatus.EMPTY);
    else
      setStatus(CompensationStatus.FINALIZED);
  }

  /**
   * Goes through the copy constructor, so the clone has a new ID and is not equals() to this
   * matrix.
   */
  @Override
  public CompensationMatrix clone() {
    return new CompensationMatrix(this);
  }

  /**
   * Identity comparison by MatrixID only. Two matrices with the same values but different IDs are
   * not equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (super.equals(obj))
      return true;

    if (obj instanceof CompensationMatrix) {
      return getID().equals(((CompensationMatrix) obj).getID());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return getID().hashCode();
  }

  /**
   * Compares the channels position by position: same count, same non-null parameter names in the
   * same order, and equal channels. The same channels in a different order give false.
   */
  public boolean equals(CompensationMatrix other, double tolerance) {
    if (null == other)
      return false;

    final ChannelList thisChannelList = this.getChannelList();
    final ChannelList otherChannelList = other.getChannelList();
    if (thisChannelList.size() != otherChannelList.size()) {
      return false;
    }
    for (int i = 0; i < thisChannelList.size(); ++i) {
      CompensationChannel thisChannel = thisChannelList.get(i);
      CompensationChannel otherChannel = otherChannelList.get(i);

      if (!sameNamed(thisChannel, otherChannel)) {
        return false;
      }
      if (!thisChannel.equals(otherChannel)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Attribute order matters: the optimization attributes are written first, so any standard
   * attribute with the same name (spectral, name, status, ...) overwrites them. Column order for
   * each row comes from eventDetectors, which holds the channel names plus any extra detector
   * keys. The SSM, DSSM and CSM children are appended last, after the rows, weights and lambdas.
   */
  public SElement getElement() {
    ChannelList channelList = getChannelList();

    SElement matrix = new SElement("transforms:spilloverMatrix");

    if (fOptimizationModel != null
        && fOptimizationModel.getRequestType().equals(
            "EventBasedOptimizationProcessing")) {
      Map<String, String> attributeMap = fOptimizationModel.getAttributeMap();
      for (String name : attributeMap.keySet()) {
        matrix.setString(name, attributeMap.get(name));
      }
    }

    matrix.setBool("spectral", isSpectral());
    matrix.setString("prefix", Compensation.getPrefix(null));
    matrix.setString("name", this.getName());
    matrix.setBool("editable", this.isEditable());
    matrix.setColor("color", this.getColor());
    matrix.setString("version", "FensaZa-" + ApplicationInfo.getVersion());
    matrix.setString("status", this.getStatus().toString());
    if (Compensation.getSuffix(null).length() > 0)
      matrix.setString("suffix", Compensation.getSuffix(null));
    matrix.setString("transforms:id", this.getID().toString());
    if (useExtensions) {
      matrix.setString("prefix", Compensation.getPrefix(null));
      matrix.setString("suffix", Compensation.getSuffix(null));
    }
    List<String> eventDetectors = new ArrayList<>();
    SElement parameters = new SElement("data-type:parameters");
    for (CompensationChannel channel : channelList) {
      addDetectorsForChannel(eventDetectors, parameters,
          channel.getParameterName(), channel.getParamCompName());
    }
    // Extra keys are taken from the first channel's value map in map order and are not filtered,
    // so this column list can include names that getAllDetectorsNameList drops.
    if (!channelList.isEmpty()
        && getChannelNamesList().size() != getAllDetectorsNameList().size()) {
      for (String key : channelList.get(0).getValueMap().keySet()) {
        if (!eventDetectors.contains(key)) {
          eventDetectors.add(key);
        }
      }
    }
    matrix.addContent(parameters);
    addMatrixRows(channelList, matrix, eventDetectors);
    if (weightsElement != null && isSpectral()) {
      matrix.addContent(weightsElement);
    }
    if (fOptimizationModel != null
        && fOptimizationModel.getRequestType().equals(
            "EventBasedOptimizationProcessing")) {
      Map<String, String> lambdasTagMap = fOptimizationModel.getLambdasTagMap();
      if (lambdasTagMap != null) {
        SElement lambdasElement = new SElement("lambdas");
        for (String key : lambdasTagMap.keySet()) {
          SElement lambda = new SElement("lambda");
          lambda.setString("name", key);
          lambda.setString("value", lambdasTagMap.get(key));
          lambdasElement.addContent(lambda);
        }
        matrix.addContent(lambdasElement);
      }
    }

    if (null != this.getSSM())
      matrix.addContent(this.getSSM().getElement());
    if (null != this.getDSSM())
      matrix.addContent(this.getDSSM().getElement());
    if (null != this.getCSM())
      matrix.addContent(this.getCSM().getElement());

    return matrix;
  }

  /**
   * Writes one row element per channel, passing the shared detector column order and the scaler. A
   * channel with no comp name gets the default comp naming stored on the channel itself while it
   * is being serialized.
   */
  private void addMatrixRows(ChannelList channelList, SElement matrix,
      List<String> eventDetectors) {
    // save the current matrix values in the matrix element.
    int w = channelList.size();
    for (int i = 0; i < w; ++i) {
      CompensationChannel channel = channelList.get(i);

      if (channel.getParamCompName() == null
          || channel.getParamCompName().isEmpty()) {
        channel.setParamCompName(Compensation.applyCompNaming(channel
            .getParameterName()));
      }
      if (null != channel) {
        matrix.addContent(channel.getElement(eventDetectors, fScaler));
      }
    }
  }

  /**
   * Adds one parameter element carrying the name and its comp infix, defaulting the infix from the
   * parameter name. It also records the name in eventDetectors, which fixes the column order of
   * the rows.
   */
  private void addDetectorsForChannel(List<String> eventDetectors,
      SElement parameters, String parameterName, String compName) {
    SElement detectorData = new SElement("data-type:parameter");
    detectorData.setString("data-type:name", parameterName);
    if (compName == null || compName.isEmpty()) {
      compName = Compensation.applyCompNaming(parameterName);
    }
    detectorData.setString("userProvidedCompInfix", compName);
    parameters.addContent(detectorData);
    eventDetectors.add(parameterName);
  }

  /**
   * A GatingML root is accepted by descending to its spillover child, and a null or missing
   * element leaves the matrix unchanged. NameChange and ColorChange fire before the channel list
   * is replaced, so listeners still see the old channels at that point. The SSM, DSSM and CSM are
   * reset each time, so values from an earlier state do not survive a reload.
   */
  protected void setElement(SElement element) {
    if (null == element)
      return;
    if (element.getName().equals(GatingML.gatingML)) {
      element = element.getChild("transforms:spilloverMatrix");
    }
    if (null == element)
      return;
    String id = element.getString("transforms:id");
    // prefer the stored name, then the id, then "comp:id"
    String matName = element.getString("name");
    if (StringUtil.isEmpty(matName))
      matName = id;
    if (StringUtil.isEmpty(matName))
      matName = element.getString("comp:id");
    // if no other name exists, use a local default
    if (StringUtil.isEmpty(matName))
      matName = Compensation.COMP_MATRIX.lookup();
    setSpectral(element.getBool("spectral"));
    setWeightsElement(element.getChild("weights"));
    String type = element.getString("type");

    if (!type.isEmpty() && type.equals("EventBasedOptimizationProcessing")) {
      fOptimizationModel = new WeightIOptimizationAttributeModel();
      fOptimizationModel.setRequestType(type);
      fOptimizationModel.setUseLambda(true);
      fOptimizationModel.setUseEngineBaseLambda(element
          .getBool("engineBasedLambda"));
      // The other optimization settings are read only inside this branch. Elements without that
      // type leave the current model untouched.
      fOptimizationModel.setLambda(element.getFloat("lambda"));
      SElement lambdas = element.getChild("lambdas");
      if (lambdas != null) {
        Map<String, Double> lambdaMap = new LinkedHashMap<String, Double>();
        for (SElement lambda : (List<SElement>) (List) lambdas.getChildren()) {
          lambdaMap.put(lambda.getString("name"), lambda.getDouble("value"));
        }
        fOptimizationModel.setVariableLambdas(lambdaMap);
      }
    }

    setName(matName);
    if (!StringUtil.isEmpty(id)) {
      setID(id);
    }

    // read in the color that was saved with the matrix.
    this.setColor(element.getColor("color"));

    String vers = element.getString("version");
    this.setVersion(vers);

    String compStatus = element.getString("status");
    this.setStatus(CompensationStatus.fromString(compStatus));

    // documents lacking "editable" are read as not editable
    this.fEditable = element.getBool("editable", false);

    ChannelList channelList = getInternalChannelList();
    channelList.clear();
    // The rows are parsed by ChannelList from the same element and copied into the shared list, so
    // the list instance stays the same.
    channelList.addAll(new ChannelList(element));

    fSSM = null;
    SElement ssm = element.getChild("SSM");
    if (null != ssm)
      fSSM = new EngineSSM(ssm);
    fDSSM = null;
    SElement dssm = element.getChild("DSSM");
    if (null != dssm)
      fDSSM = new EngineDSSM(dssm);
    fCSM = null;
    SElement csm = element.getChild("CSM");
    if (null != csm)
      fCSM = new CosineSimilarityMatrix(csm);
  }

  /**
   * Light gray until a saved color or setColor replaces it.
   */
  private Color fColor = Color.lightGray;

  public Color getColor() {
    return fColor;
  }

  /**
   * Fires ColorChange only when the color actually differs.
   */
  public void setColor(Color c) {
    if (StringUtil.areEqual(fColor, c))
      return;

    fColor = c;
    this.getEvents().dispatch(
        new CompMatrixEvent(this, CompMatrixEvent.Type.ColorChange));
  }

  /**
   * Splits the element text on single spaces and skips empty and non-numeric tokens. For example,
   * "1 2  x 3" gives [1.0, 2.0, 3.0].
   */
  public static List<Double> readVector(SElement vector) {
    String text = vector.getTextContent();
    String[] vals = text.split(" ");
    List<Double> v = new ArrayList<>();
    for (String val : vals) {
      if (val.length() > 0 && ParseUtil.isNumber(val)) {
        v.add(new Double(val));
      }
    }
    return v;
  }

  /**
   * Red when no channel matches compChannelName. Otherwise the background color is derived from
   * the spillover of that channel into channelName.
   */
  public Color getColor(String channelName, String compChannelName) {
    ChannelDataPointer pointer = findChannel(compChannelName);
    Color color = Color.red;
    if (pointer != null) {
      Double spill = pointer.getSpillover(channelName);
      if (spill != null)
        color = ColorUtil.getCompensationBackgroundColor(spill);
    }
    return color;
  }

  public String getVersion() {
    return fVersion;
  }

  public void setVersion(String version) {
    this.fVersion = version;
  }

  /**
   * A live view of one channel of one matrix. Reads always pass through, writes apply only when
   * the pointer is editable, and then ValueChange fires on the owning matrix. A write through a
   * pointer that is not editable is silently dropped.
   */
  public static class ChannelDataPointer {
    private final CompensationMatrix matrix;
    private final CompensationChannel channel;
    private final boolean editable;

    public ChannelDataPointer(CompensationMatrix matrix,
        CompensationChannel channel, boolean editable) {
      this.matrix = matrix;
      this.channel = channel;
      this.editable = editable;
    }

    public String getParameterName() {
      return channel.getParameterName();
    }

    public String getCompensatedName() {
      return channel.getParamCompName();
    }

    public void setCompensatedName(String name) {
      channel.setParamCompName(name);
    }

    public double getSpillover(String channelName) {
      return channel.getSpillover(channelName);
    }

    public void setSpillover(String channelName, double spillover) {
      if (editable) {
        channel.setSpillover(channelName, spillover);
        matrix.fireValueChanged();
      }
    }

    /**
     * Returns the detector with the largest strictly positive spillover, excluding the channel's
     * own entry, or null if none is above 0. On ties, the first key in map iteration order wins.
     */
    public String getMaxSpill() {
      String ch = null;
      double max = 0.0;
      for (String name : this.channel.getValueMap().keySet()) {
        if (name.equals(getParameterName()))
          continue;

        double d = getSpillover(name);
        if (d > max) {
          ch = name;
          max = d;
        }
      }
      return ch;
    }

    public boolean isEditable() {
      return editable;
    }
  }

  public Color getStatusColor() {
    return this.fStatus.getColor();
  }

  /**
   * Requires every channel name to be a parameter of the sample. An empty matrix is therefore
   * valid for any sample.
   */
  public boolean valid(Sample samp) {

    ChannelList channelList = getChannelList();
    for (CompensationChannel ch : channelList) {
      String channelName = ch.getParameterName();
      if (channelName == null
          || samp.getParameter(channelName) == null) {
        return false;
      }
    }
    return true;
  }

  public ChannelDataPointer findChannel(String name) {
    return findChannel(name, this.isEditable());
  }

  /**
   * Normalizes the name with truncateToColons and matches it against either the parameter name or
   * the comp name. The first matching channel wins, and each call returns a new pointer.
   */
  protected ChannelDataPointer findChannel(String name, boolean editable) {
    String realName = StringUtil.truncateToColons(name);
    ChannelList channelList = getChannelList();

    for (CompensationChannel channel : channelList) {
      if (channel.getParameterName().equals(realName)
          || (channel.getParamCompName() != null && channel
          .getParamCompName().equals(realName))) {
        return new ChannelDataPointer(this, channel, editable);
      }
    }
    return null;
  }

  public void sortChannelList(Sample samp) {
    getInternalChannelList().sort(samp);
  }

  public double[] createRawMatrix() {
    return getChannelList().createRawMatrix();
  }

  public double[] createPartialMatrix(List<String> chans) {
    return getChannelList().createPartialMatrix(chans);
  }

  /**
   * Status plus channel count, for example "FINALIZED: 12".
   */
  @Override
  public String toString() {
    return fStatus.toString() + ": " + getChannelList().size();
  }

  /**
   * Writes a header row of an empty cell followed by every detector, using sample long names where
   * known. It then writes one row per channel: its label followed by its spillover for each
   * detector. The trailing comma of each line is removed. For example, channels A,B without a
   * sample give ",A,B", then "A,..." and "B,...".
   */
  public String toCSV(Sample sample) {
    if (0 == getWidth())
      return "";

    StringBuffer sb = new StringBuffer();
    List<ChannelDataPointer> ch = getChannelData();
    List<String> dects = getAllDetectorsNameList();

    Map<String, ParameterID> paramInfo = lookupParameterInfo(sample);

    sb.append(",");

    for (int i = 0; i < dects.size(); ++i) {
      appendColumnNames(sb, paramInfo, i, dects.get(i));
    }
    sb.delete(sb.length() - 1, sb.length());
    sb.append("\n");

    for (ChannelDataPointer name : ch) {
      String channel = name.getParameterName();
      String output = channel;
      if (paramInfo.containsKey(channel)) {
        output = paramInfo.get(channel).getLongName();
        channel = paramInfo.get(channel).getName();
      }
      sb.append(output);
      sb.append(",");

      for (int i = 0; i < dects.size(); ++i) {
        String nextDet = dects.get(i);
        double sp = getAdditionalSpillover(channel, nextDet);
        sb.append(ParseUtil.engineFormat(sp));
        sb.append(",");
      }
      sb.delete(sb.length() - 1, sb.length());
      sb.append("\n");
    }
    return sb.toString();
  }

  private void appendColumnNames(StringBuffer sb,
      Map<String, ParameterID> paramInfo, int i, String det) {
    String name = det;
    if (paramInfo.containsKey(det)) {
      name = paramInfo.get(det).getLongName();
    }
    sb.append(name);
    sb.append(",");
  }

  /**
   * Maps sample parameter names to their identifiers, but only for names that are also channel
   * names. A null sample gives an empty map, so CSV labels fall back to the raw names.
   */
  public Map<String, ParameterID> lookupParameterInfo(
      Sample currentSample) {
    Map<String, ParameterID> names = new HashMap<>();
    if (null == currentSample)
      return names;
    Set<String> compDetects = new HashSet<>(getChannelNamesList());

    for (GParameter p : currentSample) {
      String fcsName = p.getName();
      if (compDetects.contains(fcsName)) {
        names.put(fcsName, p.getIdentifier());
      }
    }

    return names;
  }

  /**
   * One table row: the channel name, then its spillover for each channel column shown as a
   * percentage with the default-locale formatter. For example, 0.125 shows as 12.5. A cell becomes
   * "n/a" where the row has no entry for that column.
   */
  private String buildHTMLRow(int rowNumber) {
    ChannelList channelList = getChannelList();
    final int w = channelList.size();

    StringBuffer output = new StringBuffer(ROWSTART);
    CompensationChannel r = channelList.get(rowNumber);
    if (null != r) {
      String channelName = r.getParameterName();
      output.append(CELLSTART).append(channelName).append(CELLEND);
      for (int i = 0; i < w; ++i) {
        CompensationChannel c = channelList.get(i);
        if (c == null)
          continue;
        String col = c.getParameterName();
        if (null == col)
          continue;

        String val = "n/a";
        if (r.hasParameterEntry(col)) {
          Double d = r.getSpillover(col) * 100.0;
          val = formatter.format(d.doubleValue());
        }
        output.append(CELLSTART).append(val).append(CELLEND);
      }
    }
    output.append(ROWEND);
    return output.toString();
  }

  private static final String HTMLOPEN =
      "<html><table align=\"right\" border=\"1\" width=50 style='table-layout:fixed' bgcolor=\"0xFFFFEF\" cellspacing=\"4\" "
          + "frame=\"border\"  cellpadding=\"2\" >\n";
  private static final String ROWSTART = "<tr>\n";
  private static final String ROWEND = "</tr>\n";
  private static final String CELLSTART = "<td align=\"right\">";
  private static final String CELLEND = "</td>\n";

  static String HTMLEND = "</table></html>\n";

  /**
   * Number formatter for the default locale, shared by all HTML rows of this matrix.
   */
  NumberFormat formatter = NumberFormat.getNumberInstance();

  /**
   * A square table: a header of channel names, then one row per channel from buildHTMLRow. Extra
   * detector keys are not shown. An empty matrix gives an empty string.
   */
  public String toHTML() {
    if (0 == getWidth())
      return "";

    StringBuffer output = new StringBuffer(HTMLOPEN);

    List<String> rowNames = new ArrayList<>();
    output.append(ROWSTART).append("<td></td>");
    final ChannelList channelList = getChannelList();
    int w = channelList.size();
    for (int i = 0; i < w; ++i) {
      String channel = channelList.get(i).getParameterName();
      rowNames.add(channel);
      output.append(CELLSTART).append(channel).append(CELLEND);
    }
    output.append(ROWEND);

    for (int i = 0; i < w; ++i) {
      output.append(buildHTMLRow(i));
    }
    output.append(HTMLEND);

    return output.toString();
  }

  public static ErrorKey unassignedParametersError = new ErrorKey(
      "Not all parameters assigned");

  public void dump() {
    Debug.println("-----------------\n-----------------\n-----------------\n");
    for (CompensationChannel channel : getChannelList()) {
      Debug.println(channel.getParameterName() + ": "
          + channel.getValueMap().toString());
    }
  }

  /**
   * Returns the XML element whatever flavor is requested.
   */
  @Override
  public Object getTransferData(DataFlavor flavor)
      throws UnsupportedFlavorException, IOException {
    return getElement();
  }

  @Override
  public DataFlavor[] getTransferDataFlavors() {
    return null;
  }

  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return true;
  }

  public void showAsHtml() {
    ReleaseNotesDialog.showAsHtml(toHTML(), null,
        AppNodePropertyKey.CompensationMatrix.getKey());
  }

  /**
   * Writes the channel count, then every channel name followed by a comma, then each channel's
   * spillover string built against the channel name list. One trailing comma is trimmed at the
   * end. For example, two channels A and B start with "2,A,B,".
   */
  public String getSpilloverString() {
    ChannelList channelList = getChannelList();
    StringWriter sw = new StringWriter();
    sw.append(Integer.toString(channelList.size()));
    sw.append(',');
    for (CompensationChannel channel : channelList) {
      sw.append(channel.getParameterName()).append(',');
    }
    List<String> emulated = channelList.getParameterNames();
    for (CompensationChannel channel : channelList) {
      sw.append(channel.getSpilloverString(emulated));
    }
    String ret = sw.toString();
    if (ret.endsWith(",")) {
      ret = ret.substring(0, ret.length() - 1);
    }
    return ret;
  }

  /**
   * The badge background shows the status color and the foreground shows the user color.
   */
  public void configureCompBadge(CompBadgeRenderInfo badgeState) {
    badgeState.setGridVisible(true);
    badgeState.setBackColor(getStatusColor());
    badgeState.setForeColor(getColor());
  }

  public CompensationMatrix(Sample sample, String matrix, boolean isSpectral) {
    this(sample, matrix, isSpectral, null, null);
  }

  /**
   * Parses a comma-separated keyword string split by hand, which keeps empty fields. Every field,
   * numbers included, goes through name normalization. A spectral string must hold count + names +
   * count² values, for example "2,A,B,v11,v12,v21,v22" has 7 fields. A non-spectral string holds
   * count + count² values with no names. On an empty count or a field-count mismatch, the
   * constructor returns with an empty, EMPTY, unnamed matrix. A count that is not an integer
   * throws NumberFormatException.
   */
  public CompensationMatrix(Sample sample, String matrix, boolean isSpectral,
      String faultDetectorsIndexes, String faultDetectorsNames) {
    this(false);

    String inputs = matrix;
    List<String> components = new ArrayList<>();
    for (;;) {
      int ix = inputs.indexOf(',');
      if (ix == -1) {
        components.add(inputs);
        break;
      }
      components.add(inputs.substring(0, ix));
      inputs = inputs.substring(ix + 1);
    }
    int n = components.size();
    for (int i = 0; i < n; i++) {
      String nm = components.get(i);
      components.set(i, GParameter.normalizeName(nm, false, null));
    }

    String count = components.get(0);
    if (null == count || count.length() == 0)
      return;
    int cnt = Integer.parseInt(count);
    if (isSpectral) {
      n = cnt + 1 + (cnt * cnt);
    } else {
      n = 1 + (cnt * cnt);
    }
    if (n != components.size())
      return;

    boolean reverseColMajor = false;
    List<String> names = null;
    // Index of the first value field: 1 when there are no names, and count + 1 after the names.
    int p = 1;

    if (isSpectral) {
      p = cnt + 1;
      names = new ArrayList<>();
      for (int i = 1; i <= cnt; i++) {
        names.add(components.get(i));
      }

      // Certain creator suffixes mean the values are laid out column by column, which the fill
      // loop below reverses.
      String creator = sample.get("$CREATOR");
      if (null == creator)
        creator = sample.get("CREATOR");
      if (null != creator) {
        reverseColMajor = creator.endsWith("3.1") ||
            creator.endsWith("4.0") ||
            creator.endsWith("4.0.1");
      }

      String sys = sample.get("$SYS");
      String cyt = sample.get("$CYT");
      // When the first name is not a sample parameter, the names are treated as parameter numbers
      // and resolved through $PnN keywords. For example, "3" becomes the value of $P3N.
      boolean numericNames = false;
      if ((names.size() > 0) &&
          (null == sample.getParameter(names.get(0)))) {
        numericNames = true;
      }
      // These $SYS prefixes are checked only when the creator has not already chosen the reversed
      // layout. Some prefixes force numeric names and one forces the column-major layout.
      if (!reverseColMajor && (null != sys)) {
        numericNames |= sys.startsWith("Summit V4.2") ||
            sys.startsWith("Summit V4.3") ||
            sys.startsWith("Summit V5.0");
        reverseColMajor = sys.startsWith("Summit V4.0");
      }
      if (numericNames) {
        for (int i = 0; i < names.size(); i++) {
          String nm = names.get(i);
          nm = sample.get("$P" + nm + "N");
          names.set(i, nm);
        }
      }

      // MACSQuant files other than 2.5 written as FCS 3.1 use the reversed layout
      if (new String(sys + cyt).contains("MACSQuant")
          && !new String(sys + cyt).contains("2.5") && sample.getFcsFileVersion() == 3.1f) {
        reverseColMajor = true;
      }
    }
    // Values are stored row-major in v. For the reversed layout, and for every non-spectral
    // string, input is transposed with ix = i + j*cnt. For example, cnt=2 with inputs a,b,c,d
    // stores [a,c,b,d]. A literal "null" field counts as 0, and each value passes through float
    // precision. Any bad field logs and leaves the matrix empty.
    double[] v = new double[cnt * cnt];
    try {
      int off = p;
      for (int i = 0; i < cnt; i++) {
        for (int j = 0; j < cnt; j++) {
          int ix = reverseColMajor || !isSpectral ? i + j * cnt : j + i
              * cnt;
          String comp = components.get(off);
          v[ix] = comp.equals("null") ? 0 : Double.valueOf(comp)
              .floatValue();
          off++;
        }
      }
    } catch (Exception ex) {
      Log.error("bad value found in $COMP/$SPILL keyword");
      return;
    }

    // Fault detector indexes and comp names arrive as comma-separated lists. A non-numeric index
    // throws NumberFormatException.
    if (isSpectral) {
      String nameArr[] = names.toArray(new String[names.size()]);

      String list[] = faultDetectorsIndexes == null ? null
          : faultDetectorsIndexes.split(",");
      Integer[] indexArray = null;
      if (list != null) {
        indexArray = new Integer[list.length];
        for (int i = 0; i < list.length; ++i) {
          indexArray[i] = Integer.valueOf(list[i]);
        }
      }

      String[] compList = faultDetectorsNames == null ? null
          : faultDetectorsNames.split(",");
      // Only when both lists are present, each row is scaled so its largest positive value becomes
      // 1. For example, [2,4,1] becomes [0.5,1,0.25]. Rows without a positive value stay as they
      // are.
      if (faultDetectorsNames != null && faultDetectorsIndexes != null) {
        for (int i = 0; i < cnt; ++i) {
          double rowMax = 0;
          for (int j = 0; j < cnt; ++j) {
            int q = j + i * cnt;
            if (v[q] > rowMax) {
              rowMax = v[q];
            }
          }
          if (rowMax > 0) {
            for (int j = 0; j < cnt; ++j) {
              v[j + i * cnt] = v[j + i * cnt] / rowMax;
            }
          }

        }
      }

      // Goes through the spectral fill. The spectral flag ends up true only when fault indexes
      // were given.
      setFromRawMatrix(v, nameArr, true, indexArray, compList);
      return;
    }

    // keep only channels with off-diagonal spillover and invert the reduced matrix
    boolean[] used = new boolean[cnt];
    // A channel is kept if any off-diagonal value in its row or column is non-zero, as judged by
    // Compensation.areEquivalent. The inner loop stops as soon as the channel is marked.
    for (int i = 0; i < cnt; i++) {
      for (int j = 0; j < cnt && !used[i]; j++) {
        if (i != j) {
          used[i] = (!Compensation.areEquivalent(v[j + i * cnt], 0)) ||
              !Compensation.areEquivalent(v[i + j * cnt], 0);
        }
      }
    }

    int tot = 0;
    for (int i = 0; i < cnt; i++) {
      if (used[i])
        tot++;
    }

    // Fewer than two kept channels leave nothing to compensate, so the matrix stays empty.
    if (tot < 2) {
      return;
    }
    // Packs the kept rows and columns into a tot×tot row-major matrix. For example, with cnt=3 and
    // channel 2 unused, pmat holds the 2×2 block of channels 0 and 1.
    double[] pmat = new double[tot * tot];
    int k = 0;
    int l = 0;
    for (int i = 0; i < cnt; i++) {
      if (used[i]) {
        int m = 0;
        for (int j = 0; j < cnt; j++) {
          if (used[j]) {
            pmat[m + k * tot] = v[j + i * cnt];
            m++;
          }
        }
        k++;
      }
    }
    // The stored values are the inverse of the reduced spillover block, named by the sample
    // parameters selected through used. They are loaded through the spectral fill without fault
    // entries, which leaves isSpectral false.
    double[] inverseMatrix = MathUtil.invert(pmat, tot);
    String[] channels = sample.getParameters(tot, used);
    setFromRawMatrix(inverseMatrix, channels, true, null, null);
  }

  /**
   * Applied to each row when getElement serializes the channels. It is not applied to the
   * in-memory values.
   */
  public void setScaler(double scaleFactor) {
    fScaler = scaleFactor;
  }

  /**
   * removeAll drops every occurrence of each listed element from list1, not just the first.
   */
  public static void subtractList(List<?> list1, List<?> listToRemove) {
    list1.removeAll(listToRemove);
  }

  public boolean isSpectral() {
    return spectralOn;
  }

  public void setSpectral(boolean spectral) {
    this.spectralOn = spectral;
  }

  /**
   * Counts detectors, which can exceed getChannelsCount in spectral matrices with extra detector
   * columns, and excludes names starting with "Event".
   */
  public int getDetectorsCount() {
    return getAllDetectorsNameList().size();
  }

  public int getChannelsCount() {
    return fChannelList.size();
  }

  public SElement getWeightsElement() {
    return weightsElement;
  }

  /**
   * Stored as given. getElement writes it only while the matrix is spectral.
   */
  public void setWeightsElement(SElement matWeightsElem) {
    this.weightsElement = matWeightsElem;

  }

  /**
   * getElement writes this model's attributes and lambdas only when its request type is
   * "EventBasedOptimizationProcessing".
   */
  public void setWeightOptimizationModel(
      WeightIOptimizationAttributeModel model) {
    this.fOptimizationModel = model;
  }

  public WeightIOptimizationAttributeModel getWeightOptimizationModel() {
    return fOptimizationModel;
  }

}
