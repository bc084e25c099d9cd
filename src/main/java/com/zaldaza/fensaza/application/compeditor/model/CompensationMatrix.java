/*
 * Models a compensation (spillover) matrix as an ordered list of named channels, where each
 * channel maps other channel names to spillover values, together with a status, name, color,
 * identifier and optional weight-optimization data. A matrix is built from parameter IDs, from a
 * flat row-major array, from a saved XML element, or from FCS $SPILL/$COMP keyword text, and every
 * path ends in the one channel list kept in fChannelList. getElement and setElement write and read
 * the "transforms:spilloverMatrix" element, and cloning and set() copy a matrix through that round
 * trip. Name, color, SSM, DSSM and cell edits made through ChannelDataPointer are announced as
 * CompMatrixEvents on the event delegate. Equality follows the MatrixID, and the matrix can also
 * be written out as HTML, CSV or a spillover keyword string.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.StringDefs;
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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Compensation matrix object.
 */
public class CompensationMatrix implements Transferable, Colorable {
	public static final DictKey ACQ_DEFINED_MATRIX = new DictKey("plat.comp.matrix.acq");
	public static final DictKey EDITED_ACQ_DEFINED_MATRIX = new DictKey("plat.comp.matrix.edited.acq");
	/**
	 * Starts as EMPTY; validate() moves it to EMPTY or FINALIZED, and setElement reads it back
	 * through CompensationStatus.fromString.
	 */
	private CompensationStatus fStatus = CompensationStatus.EMPTY;	//whether matrix is valid or in flux
	/**
	 * Copied into every ChannelDataPointer created by getChannelData and findChannel, and those
	 * pointers drop setSpillover calls when it is false.
	 */
	private boolean fEditable = false;	//whether matrix can be edited
	/**
	 * The same list instance lives for the whole life of the matrix; setElement and
	 * setFromRawMatrix clear and refill it, so a list obtained earlier from getChannelList sees
	 * the new contents.
	 */
	private final ChannelList fChannelList = new ChannelList();
	/**
	 * Starts as a random UUID; setElement and the copy constructor replace it through setID.
	 */
	private MatrixID fId = new MatrixID();
	private String fName;
	private EventDelegate<CompMatrixEvent> fEventDelegate = new EventDelegate<CompMatrixEvent>();
	private EngineSSM fSSM = null;
	/**
	 * Declared as EngineSSM, while setElement stores an EngineDSSM here.
	 */
	private EngineSSM fDSSM = null;
	/**
	 * getElement adds a new SElement built from this one; setElement overwrites it on each load,
	 * with null when the element has no "weights" child.
	 */
	private SElement weightsElement = null;
	private WeightIOptimizationAttributeModel fOptimizationModel = null;
	String fPrefix = "Comp-";
	String fSuffix = "";
	String fVersion;
	/**
	 * Passed to each channel's getElement when the matrix is serialized.
	 */
	double fScaler = 1.0;

	/**
	 * When true, getElement writes the prefix a second time and writes the suffix even when it is
	 * empty.
	 */
	static boolean useExtensions = true;
	private Color fColor = Color.lightGray;

	/**
	 * The HTML fragments below are joined by toHTML and buildHTMLRow into a right-aligned table
	 * with one header row and one row per channel.
	 */
	private static final String HTMLOPEN ="<html><table align=\"right\" border=\"1\" " +
		"width=50 style='table-layout:fixed' bgcolor=\"0xFFFFEF\" " +
		"cellspacing=\"4\" frame=\"border\"  cellpadding=\"2\" >\n";
	private static final String ROWSTART ="<tr>\n";
	private static final String ROWEND ="</tr>\n";
	private static final String CELLSTART="<td align=\"right\">";
	private static final String CELLEND="</td>\n";
	static String HTMLEND = "</table></html>\n";
	/**
	 * Number format of the default locale, used by buildHTMLRow to print spillover percentages.
	 */
	NumberFormat formatter = NumberFormat.getNumberInstance();

	public CompensationMatrix() {
		this(false);
	}
	/**
	 * Every constructor passes through here, so every matrix starts with one listener registered
	 * on its event delegate.
	 */
	protected CompensationMatrix(boolean editable) {
		fEditable = editable;
		getEvents().add(new InternalChangeHandler());
	}
	public class InternalChangeHandler implements FJEventListener<CompMatrixEvent> {
		@Override
		public void fjEvent(CompMatrixEvent event) {
			// no internal action on matrix changes
		}
	}
	
	/**
	 * Builds the matrix entirely from the element; a null element leaves it empty with a fresh
	 * random ID.
	 */
	public CompensationMatrix(SElement element) {
		this(false);
		setElement(element);
	}

	/**
	 * For cloning, so give it a new identifier.
	 */
	public CompensationMatrix(CompensationMatrix src) {
		// The source is copied through its XML element, so channels, name, color, status, SSM and
		// DSSM are rebuilt rather than shared; the new ID keeps the copy from being equal to the
		// source.
		this(src.getElement());
		setID(new MatrixID());
	}


	/**
	 * For cloning, so controllable by editable-ness of the parent.
	 */
	public CompensationMatrix(CompensationMatrix src, boolean editable) {
		// Runs the copy constructor first, then overrides the editable flag that the source's
		// element carried.
		this(src);
		fEditable = editable;
	}

	/**
	 * Each parameter becomes a channel whose only entry is a spillover of 1.0 onto itself, so
	 * three parameters give a 3-channel identity; the status is FINALIZED even for an empty
	 * collection.
	 */
	public CompensationMatrix(Collection<ParameterID> params, String name) {
		this(true);
		setName(name);
		ChannelList list = getChannelList();
		for(ParameterID dim : params) {
			CompensationChannel ch = new CompensationChannel();
			ch.setParameterName(dim.getName());
			ch.setSpillover(dim.getName(), 1.0);
			list.add(ch);
		}
		setStatus(CompensationStatus.FINALIZED);
	}

	public CompensationMatrix(double[] aryMatrix, String[] allChannels, boolean setChannelNames) {
		this(false);
		setFromRawMatrix(aryMatrix, allChannels, setChannelNames);
	}

	/**
	 * The copy includes rhs's non-empty transforms:id, so afterwards this matrix equals rhs under
	 * equals(Object).
	 */
	public void set(CompensationMatrix rhs) {
		this.setElement(rhs.getElement());
	}

	public CompensationStatus getStatus() {
		return fStatus;
	}
	public void setStatus(CompensationStatus status) {
		fStatus = status;
	}
	public boolean isFinalized() {
		return fStatus == CompensationStatus.FINALIZED;
	}
	/**
	 * An EMPTY matrix counts as erroneous as well as an ERRONEOUS one.
	 */
	public boolean isErroneous() {
		return (fStatus == CompensationStatus.ERRONEOUS) ||
				(fStatus == CompensationStatus.EMPTY);
	}
	public boolean isEmpty() {
		return fStatus == CompensationStatus.EMPTY;
	}
	public boolean isEditable() {
		return fEditable;
	}
	protected ChannelList getInternalChannelList() {
		return fChannelList;
	}
	public ChannelList getChannelList() {
		return fChannelList;
	}
	public EngineSSM getSSM() {
		return fSSM;
	}
	/**
	 * Fires SSMChange on every call, even when the same engine is set again.
	 */
	public void setSSM(EngineSSM ssm) {
		this.fSSM = ssm;
		fireSSMChanged();
	}
	public EngineSSM getDSSM() {
		return fDSSM;
	}
	public void setDSSM(EngineSSM dssm) {
		this.fDSSM = dssm;
		fireDSSMChanged();
	}
	public void setWeightsElement(SElement matWeightsElem) {
		this.weightsElement = matWeightsElem;
	}
	public void setWeightOptimizationModel(WeightIOptimizationAttributeModel model) {
		this.fOptimizationModel = model;
	}
	public List<ChannelDataPointer> getChannelData() {
		return getChannelData(isEditable());
	}
	/**
	 * Each pointer wraps the live channel object, so edits made through it change this matrix
	 * directly.
	 */
	protected List<ChannelDataPointer> getChannelData(boolean editable) {
		ChannelList channelList = getChannelList();
		List<ChannelDataPointer> results = new ArrayList<ChannelDataPointer>(channelList.size());
		for(CompensationChannel channel : channelList) {
			results.add(new ChannelDataPointer(this, channel, editable));
		}
		return results;
	}
	public List<String> getChannelNamesList() {
		return getChannelList().getParameterNames();
	}
	public List<String> getChannelCompNamesList() {
		return getChannelList().getCompParameterNames();
	}
	public CompensationChannel findChannelByName(String name) {
		return getChannelList().findChannel(name);
	}
	public boolean hasChannel(String channelName) {
		return getChannelList().findChannel(channelName) != null;
	}
	/**
	 * Returns NaN when no channel has the given name; what an absent column gives is left to the
	 * channel.
	 */
	public double getSpillover(String channelName, String forChannel) {
		CompensationChannel channel = getChannelList().findChannel(channelName);
		if (channel == null)
			return Double.NaN;
		return channel.getSpillover(forChannel);
	}
	/**
	 * Replaces all channels with new ones that carry names but no spillover values.
	 */
	protected void initializeChannels(List<String> channels) {
		ChannelList channelList = getChannelList();
		channelList.clear();
		for(String string : channels) {
			CompensationChannel channel = new CompensationChannel();
			channel.setParameterName(string);
			channelList.add(channel);
		}
	}

	/**
	 *
	 * @return the matrix width.
	 */
	public int getWidth() {
		return getChannelList().size();
	}

   /**
    * A null name never matches, not even another null name.
    */
   boolean sameNamed(CompensationChannel lhs, CompensationChannel rhs) {
        if(lhs.getParameterName() == null ||
           rhs.getParameterName() == null)
           return false;
        else
           return lhs.getParameterName().equals(rhs.getParameterName());
     }

   /**
    * The name becomes "Untitled" for zero channels and the acquisition-defined name otherwise;
    * channels are filled only when the array holds exactly size×size values and the first name is
    * non-null. For example, 3 names with 9 values are loaded, while 3 names with 8 values leave
    * the list empty and validate() sets EMPTY.
    */
   private void setFromRawMatrix(double[] aryMatrix, String[]allChannels, boolean setChannelNames)
       throws NumberFormatException
   {
	   ChannelList list = getInternalChannelList();
	   list.clear();
       int size = allChannels.length;
       setName(size == 0 ? StringDefs.Untitled.lookup() : ACQ_DEFINED_MATRIX.lookup());
       if (size > 0 && allChannels[0] != null && aryMatrix.length == size*size) {
    	   fillChannelList(list, aryMatrix, allChannels, setChannelNames);
       }
       validate();
     }

   /**
    * The array is read row-major, with row y belonging to channel allChannels[y]. For size 2 and
    * values [a,b,c,d], channel 0 gets {n0:a, n1:b} and channel 1 gets {n0:c, n1:d}.
    */
   private void fillChannelList(ChannelList list, double[] aryMatrix,
		String[] allChannels, boolean setChannelNames) {
		int size = allChannels.length;
		if (setChannelNames) {
			for(int y = 0; y < size; y++){
				CompensationChannel channel = new CompensationChannel();
				list.add(channel);
				channel.setParameterName(allChannels[y]);
				for(int x = 0; x < size; x++){
					Double value = new Double(aryMatrix[x + (y * size)]);
					channel.getValueMap().put(allChannels[x], value);
				}
			}
		} else {
			// In this branch the channels are added through addOrReplace first, and the column
			// keys below are then read back from the list, so the key for column x is the name
			// held by the channel at list position x.
			for(int y = 0; y < size; y++){
				CompensationChannel channel = new CompensationChannel();
				list.addOrReplace(channel);
				channel.setParameterName(allChannels[y]);
			}

			for(int y = 0; y < size; y++){
				CompensationChannel channel = list.get(y);
				for(int x = 0; x < size; x++){
					CompensationChannel rowChannel = list.get(x);
					String param = rowChannel.getParameterName();
					double value = aryMatrix[(y * size) + x];
					channel.getValueMap().put(param, value);
				}
			}
		}
	}
   public String getDate() {
		String date = " + Date";
		return date;
	}

   /**
    * A matrix with channels is marked FINALIZED whatever its values are; only an empty list gives
    * EMPTY.
    */
   protected void validate(){
	   if(getChannelList().isEmpty()){
		   setStatus(CompensationStatus.EMPTY);
	       return;
	   }
	   setStatus(CompensationStatus.FINALIZED);
   }

   @Override
	public boolean equals(Object obj){
	   // Object.equals is identity, so two different objects are equal only when their MatrixIDs
	   // match; hashCode follows the MatrixID to agree with this.
	   if (!super.equals(obj)) {
		   if (obj instanceof CompensationMatrix) {
			   return getID().equals(((CompensationMatrix)obj).getID());
		   }
	   } else
		   return true;
		return false;
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}

	/**
	 * The check is positional, so the same channels in a different order compare unequal, and any
	 * pair with a null name fails through sameNamed.
	 */
	public boolean equals(CompensationMatrix rhs, double tolerance) {
		if (rhs == null)
			return false;

		ChannelList lhsList = getChannelList();
		ChannelList rhsList = rhs.getChannelList();

		if(lhsList.size() != rhsList.size())
			return false;

		for(int i = 0; i < lhsList.size(); i++){
			CompensationChannel lhsChannel = lhsList.get(i);
			CompensationChannel rhsChannel = rhsList.get(i);
			if(!this.sameNamed(lhsChannel, rhsChannel))
				return false;
			//the tolerance is not used; channels are compared exactly
			if (!lhsChannel.equals(rhsChannel))
				return false;
		}
		return true;
	}

	/**
	 * Builds a row-major identity matrix; length 2 gives [1,0,0,1], and length 0 gives an empty
	 * array.
	 */
	static double[] makeUnitMatrix(int length) {
		double[] matrix = new double[length*length];
		for(int y = 0; y < length; y++){
			for(int x = 0; x < length; x++){
				if (x == y)
					matrix[x + (y*length)] = 1.0;
			}
		}
		return matrix;
	}

	/**
	 * Checks every ordered pair (i,j) by reading channel j's entry for channel i's name: 1.0 is
	 * required on the diagonal and 0.0 elsewhere, with exact comparison. An empty list returns
	 * false, and null channels are skipped.
	 */
	public boolean isIdentityMatrix() {
		ChannelList channelList = getChannelList();
		if(channelList == null)
			return true;
		int size = channelList.size();
		if(size == 0)
			return false;
		for(int i = 0; i < size; i++){
			CompensationChannel yChannel = channelList.get(i);
			String yParam = yChannel.getParameterName();
			for(int j = 0; j < size; j++){
				CompensationChannel xChannel = channelList.get(j);
				if(xChannel != null){
					double value = xChannel.getSpillover(yParam);
					double desiredValue = (i == j) ? 1.0 : 0.0;
					if(value != desiredValue)
						return false;
				}
			}
		}
		return true;
	}

	/**
	 * Overwrites each channel's entries for every listed name with 1.0 or 0.0 but leaves entries
	 * for unlisted names alone; no ValueChange event is fired.
	 */
	public void makeIdentityMatrix() {
		ChannelList channelList = getChannelList();
		int size = channelList.size();
		if(size == 0)
			return;
		for(int i = 0; i < size; i++){
			CompensationChannel channel = channelList.get(i);
			for(int j = 0; j < size; j++){
				String param = channelList.get(j).getParameterName();
				double valueToUse = (i == j)?1.0:0.0;
				channel.getValueMap().put(param, valueToUse);
			}
		}
	}

	public MatrixID getID() {
		return fId;
	}

	/**
	 * When UUIDUtil gives no UUID for the string, a fresh random ID is used, so the matrix still
	 * gets a new identity.
	 */
	protected void setID(String id) {
		UUID uuid = UUIDUtil.fromString(id);
		fId = uuid == null ? new MatrixID() : new MatrixID(uuid);
	}

	/**
	 * A null ID is ignored and the current one is kept.
	 */
	protected void setID(MatrixID id) {
		if(id != null)
			fId = id;
	}

	/**
	 * Never returns null; an unset name reads as an empty string.
	 */
	public String getName() {
		return (fName != null) ? fName : "";
	}

	/**
	 * An unchanged name fires no event; any other name, null included, fires NameChange.
	 */
	public void setName(String name) {
		if(StringUtil.areEqual(fName, name))
			return;
		fName = name;
		getEvents().dispatch(new CompMatrixEvent(this, CompMatrixEvent.Type.NameChange));
	}

	public EventDelegate<CompMatrixEvent> getEvents(){
		return fEventDelegate;
	}
	public void fireSSMChanged() {
		getEvents().dispatch(new CompMatrixEvent(this, CompMatrixEvent.Type.SSMChange));
	}
	public void fireDSSMChanged() {
		getEvents().dispatch(new CompMatrixEvent(this, CompMatrixEvent.Type.DSSMChange));
	}
	public void fireValueChanged(){
		getEvents().dispatch(new CompMatrixEvent(this, CompMatrixEvent.Type.ValueChange));
	}
    public String getPrefix(){
      return fPrefix;
    }
    public String getSuffix(){
      return fSuffix;
    }
    public String getVersion(){
      return fVersion;
    }
    public void setVersion(String version){
      fVersion = version;
    }

	/**
	 * Requires every channel name to resolve to a parameter of the sample, so a matrix with no
	 * channels is valid for any sample.
	 */
	public boolean valid(Sample sample) {
		 ChannelList list = getChannelList();
		 for(CompensationChannel comp : list) {
				String channelName = comp.getParameterName();
	      if (channelName == null || sample.getParameter(channelName) == null)
	        return false;
		 }
	   return true;
	}
   public ChannelDataPointer findChannel(String channelP) {
	   return findChannel(channelP, isEditable());
   }
	/**
	 * The name is cut with truncateToColons before an exact match against channel names; the first
	 * match wins and null is returned when none matches.
	 */
	protected ChannelDataPointer findChannel(String channelP, boolean editable) {
		channelP = StringUtil.truncateToColons(channelP);
		for(CompensationChannel channel : getChannelList()) {
			if (channel.getParameterName().equals(channelP)) {
				return new ChannelDataPointer(this, channel, editable);
			}
		}
		return null;
	}

	public void sortChannelList(Sample s){
		getInternalChannelList().sort(s);
	}

	public double[] createRawMatrix() {
		return getChannelList().createRawMatrix();
	}
	public double[] createPartialMatrix(List<String>names) {
		return getChannelList().createPartialMatrix(names);
	}

	//TODO: set a change flag if scaler altered...
	public void setScaler(double scaler) {
		fScaler = scaler;
	}

	/**
	 * Matches the element name that getElement writes.
	 */
	public static boolean isCompMatrixTag(String xmlTag) {
		return "transforms:spilloverMatrix".equals(xmlTag);
	}

	/**
	 * The clone carries a fresh ID, so it is never equal to this matrix under equals(Object).
	 */
	@Override
	public CompensationMatrix clone() {
		return new CompensationMatrix(this);
	}

	/**
	 * The element gets the attributes first, then a "data-type:parameters" list, one child per
	 * channel in list order, and then the optional weights, lambdas, SSM and DSSM children. The
	 * version attribute comes from the running application, not from fVersion.
	 */
	public SElement getElement() {
		ChannelList channelList = getChannelList();
		SElement element = new SElement("transforms:spilloverMatrix");
		// An event-based weight optimization sends its settings with the matrix.
		boolean eventBased = fOptimizationModel != null
				&& "EventBasedOptimizationProcessing".equals(fOptimizationModel.getRequestType());
		if (eventBased) {
			Map<String, String> attributeMap = fOptimizationModel.getAttributeMap();
			for (String attrName : attributeMap.keySet())
				element.setString(attrName, attributeMap.get(attrName));
		}
		element.setString("prefix", com.zaldaza.fensaza.core.Compensation.getPrefix(null));
		element.setString("name", getName());
		element.setBool("editable", isEditable());
		element.setColor("color", getColor());
		element.setString("version", "FensaZa-" + ApplicationInfo.getVersion());
		element.setString("status", getStatus().toString());
		String suffix = Compensation.getSuffix(null);
		if (suffix.length() > 0)	//add suffix if defined
			element.setString("suffix", Compensation.getSuffix(null));
		element.setString("transforms:id", getID().toString());
		if (useExtensions) {
			element.setString("prefix", Compensation.getPrefix(null));
			element.setString("suffix", Compensation.getSuffix(null));
		}
		// The parameter names collected here are passed to every channel's getElement, so all rows
		// are written against the same column order.
		List<String> params = new ArrayList<String>();
		SElement parameters = new SElement("data-type:parameters");
		for(CompensationChannel channel : channelList) {
			SElement param = new SElement("data-type:parameter");
			param.setString("data-type:name", channel.getParameterName());
			parameters.addContent(param);
			params.add(channel.getParameterName());
		}
		element.addContent(parameters);
		int size = channelList.size();
		for(int i = 0; i < size; i++) {
			CompensationChannel channel = channelList.get(i);
			element.addContent(channel.getElement(params, fScaler));
		}
		// The weights and the engine's SSM and DSSM of a weight optimization go with the matrix.
		if (weightsElement != null)
			element.addContent(new SElement(weightsElement));
		// Lambdas are written only for the event-based optimization; an absent or null tag map
		// writes no lambdas child.
		Map<String, String> lambdasTagMap = eventBased ? fOptimizationModel.getLambdasTagMap() : null;
		if (lambdasTagMap != null) {
			SElement lambdasElement = new SElement("lambdas");
			for (String key : lambdasTagMap.keySet()) {
				SElement lambda = new SElement("lambda");
				lambda.setString("name", key);
				lambda.setString("value", lambdasTagMap.get(key));
				lambdasElement.addContent(lambda);
			}
			element.addContent(lambdasElement);
		}
		if (getSSM() != null)
			element.addContent(getSSM().getElement());
		if (getDSSM() != null)
			element.addContent(getDSSM().getElement());
		return element;
	}

	/**
	 * Reads what getElement writes. The name falls back from "name" to "transforms:id", then
	 * "comp:id", then the default matrix name; the ID is replaced only when "transforms:id" is
	 * non-empty. SSM and DSSM are assigned directly, so unlike setSSM no SSM or DSSM events fire
	 * here, while setName and setColor may fire events.
	 */
	protected void setElement(SElement element) {
		if (element == null)
			return;
		
		// a whole Gating-ML element is accepted by taking its spillover matrix child
		if (element.getName().equals(GatingML.gatingML))
			element = element.getChild("transforms:spilloverMatrix");
		
		if (element == null)
			return;
		String id = element.getString("transforms:id");
		String name = element.getString("name");
		if (StringUtil.isEmpty(name))
			name = id;
		if (StringUtil.isEmpty(name)) {
			name = element.getString("comp:id");
		}
		if (StringUtil.isEmpty(name))
			name = Compensation.COMP_MATRIX.lookup();
		setName(name);
		if(!StringUtil.isEmpty(id))
			setID(id);
		setColor(element.getColor("color"));
		setVersion(element.getString("version"));
		// A missing or unknown status text becomes ERRONEOUS.
		setStatus(CompensationStatus.fromString(element.getString("status")));
		fEditable = element.getBool("editable", false);
		ChannelList channelList = getInternalChannelList();
		channelList.clear();
		// Channels are parsed into a temporary list and copied into the existing list, keeping the
		// list instance that callers already hold.
		channelList.addAll(new ChannelList(element));
		// Each is reset when the element lacks it, so none survives from an earlier load.
		setWeightsElement(element.getChild("weights"));
		fOptimizationModel = null;
		// The optimization model is rebuilt from the element's attributes only for this type
		// value, and lambda use is switched on for it.
		if ("EventBasedOptimizationProcessing".equals(element.getString("type"))) {
			fOptimizationModel = WeightIOptimizationAttributeModel.translateFromSElement(element);
			fOptimizationModel.setUseLambda(true);
		}
		SElement ssm = element.getChild("SSM");
		fSSM = ssm == null ? null : new EngineSSM(ssm);
		SElement dssm = element.getChild("DSSM");
		fDSSM = dssm == null ? null : new EngineDSSM(dssm);
	}

	public Color getColor() {
		return fColor;
	}

	/**
	 * An equal color fires no event; any other value, null included, fires ColorChange.
	 */
	public void setColor(Color color) {
		if(StringUtil.areEqual(fColor, color))
			return;
		fColor = color;
		getEvents().dispatch(new CompMatrixEvent(this, CompMatrixEvent.Type.ColorChange));
	}

	public Color getStatusColor() {
		return fStatus.getColor();
	}

	/**
	 * Events always carry the matrix as their source, and getSource returns it already cast.
	 */
	public static class CompMatrixEvent extends EventObject {
		public static enum Type {
			ColorChange, NameChange, ValueChange, SSMChange, DSSMChange
		};

		private Type type;

		public CompMatrixEvent(CompensationMatrix matrix, Type type) {
			super(matrix);
			this.type = type;
		}
		@Override
		public CompensationMatrix getSource() {
			return (CompensationMatrix) super.getSource();
		}
		public Type getType() {
			return type;
		}
	}

	/**
	 * A view of one live channel with an edit permission fixed when it is created; its writes go
	 * straight into the matrix's channel.
	 */
	public static class ChannelDataPointer {
		private final CompensationMatrix matrix;
		private final CompensationChannel channel;
		private final boolean editable;

		public ChannelDataPointer(CompensationMatrix matrix, CompensationChannel channel, boolean editable) {
			this.matrix = matrix;
			this.channel = channel;
			this.editable = editable;
		}
		public String getParameterName() {
			return channel.getParameterName();
		}
		public double getSpillover(String key) {
			return channel.getSpillover(key);
		}
		/**
		 * Calls on a non-editable pointer are silently dropped; an accepted edit fires ValueChange
		 * on the owning matrix.
		 */
		public void setSpillover(String key, double value) {
			if (editable) {
				channel.setSpillover(key, value);
				matrix.fireValueChanged();
			}
		}

		/**
		 * Returns the other channel with the largest spillover that is strictly above 0, skipping
		 * the channel's own entry. For channel A with {A:1.0, B:0.2, C:0.05} the result is "B";
		 * when no entry is above 0 it is null, and ties keep the first key in the map's iteration
		 * order.
		 */
		public String getMaxSpill() {
			double maxSpill = 0.0;
			String maxSpiller = null;
			for(String compChannel : channel.getValueMap().keySet()) {
				if (compChannel.equals(getParameterName()))
					continue;
				double value = getSpillover(compChannel);
				if (value > maxSpill) {
					maxSpill = value;
					maxSpiller = compChannel;
				}
			}
			return maxSpiller;
		}
		public boolean isEditable() {
			return editable;
		}
	}

    /**
     * The wrapped UUID can be null when the element constructor gets a string that UUIDUtil cannot
     * turn into a UUID; isValid reports that case.
     */
    public static class MatrixID {
    	private final UUID matrixId;

    	MatrixID() {
    		matrixId = UUID.randomUUID();
    	}
    	MatrixID(UUID idToUse) {
    		matrixId = idToUse;
    	}
    	public MatrixID(SElement element) {
    		matrixId = UUIDUtil.fromString(element.getString("matrixId"));
    	}
    	public UUID getInternalID() {
    		return matrixId;
    	}
    	/**
    	 * Compares the string forms, so two IDs with null UUIDs both read as "" and are equal,
    	 * which agrees with hashCode giving 0 for both.
    	 */
    	@Override
		public boolean equals(Object obj) {
			if (super.equals(obj))
				return true;
			boolean same = false;
    		if (obj instanceof MatrixID) {
    			same = StringUtil.areEqual(((MatrixID)obj).toString(), this.toString());
    		}
    		return same;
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
	 * How the spectral unmixing weights of the matrix are optimized; the suffix marks the name of a
	 * matrix copy made for the algorithm.
	 */
	public static enum WeightOptimizationAlgorithm {
		OLS("OLS"),
		SpectralFX("SpectralFX");

		private final String fSuffix;

		WeightOptimizationAlgorithm(String suffix) {
			fSuffix = suffix;
		}

		public String getSuffix() {
			return fSuffix;
		}
	}

	private WeightOptimizationAlgorithm fWeightOptAlgo = WeightOptimizationAlgorithm.OLS;

	public WeightOptimizationAlgorithm getWeightOptAlgo() {
		return fWeightOptAlgo;
	}

	public void setWeightOptAlgo(WeightOptimizationAlgorithm algo) {
		fWeightOptAlgo = algo;
	}

	/**
	 * Where a matrix came from; written as the "matrixType" attribute of a matrix element.
	 */
	public static enum MatrixType {
		WIZARD_DEFINED
	}

    public static ErrorKey unassignedParametersError = new ErrorKey("Not all parameters assigned");

	/**
	 * Each status carries a dictionary key for its display text and the background color used for
	 * the matrix badge.
	 */
	public static enum CompensationStatus implements TextPresentable {
		EMPTY("plat.comp.status.empty", Color.white),
		DIRTY("plat.comp.status.dirty", ColorUtil.myYellow),
		CALCULATING("plat.comp.status.calculating", ColorUtil.myYellow),
		FINALIZED("plat.comp.status.finalized", ColorUtil.lightCyan),
		ERRONEOUS("plat.comp.status.erroneous", ColorUtil.myRed),
		;

		private DictKey fState;
		private Color fStateColor;

		CompensationStatus(String key, Color color) {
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
		 * Matches the constant name exactly, so null, lower-case or unknown text falls through to
		 * ERRONEOUS.
		 */
		static CompensationStatus fromString(String value) {
			for(CompensationStatus stat : CompensationStatus.values()) {
				if (stat.toString().equals(value))
					return stat;
			}
			//unknown or missing status values are treated as erroneous
			return ERRONEOUS;
		}

		@Override
		public String getPresentationString() {
			return fState.lookup();
		}
	}
	/**
	 * Parses FCS keyword text into a matrix. The text is split on commas and each token is
	 * normalized; the first token is the channel count n. $SPILL text must hold 1+n+n² tokens
	 * (count, n names, n² values) and $COMP text 1+n², so "2,FL1,FL2,1,0.1,0.05,1" is a valid
	 * 2-channel $SPILL. Any mismatch returns early and leaves an empty matrix.
	 */
	public CompensationMatrix(Sample s, String data, boolean isSpillFcsKw) {
		this(false);
		List<String>vals = new ArrayList<String>();

		while (true) {
			int pos = data.indexOf(',');
			if (pos == -1)
				break;
			vals.add(data.substring(0, pos));
			data = data.substring(pos + 1);
		}

		vals.add(data);
		int numVals = vals.size();
		for(int i = 0; i < numVals; i++) {
			String norm = GParameter.normalizeName(vals.get(i),false, null);
			vals.set(i, norm);
		}

		String firstStringVal = vals.get(0);
		if (firstStringVal == null || firstStringVal.length() == 0)
			return;
		// A count that is not an integer throws NumberFormatException out of the constructor.
		int range = Integer.parseInt(firstStringVal);
		if (numVals != (isSpillFcsKw ? (1 + range + (range*range)) : (1 + (range*range))))
			return;
		boolean channelKeysIncluded = false;
		int coeffOffset = 1;
		List<String> keys = null;
		if (isSpillFcsKw)	{
		 coeffOffset = 1+range;
		 keys = new ArrayList<String>();
		 for (int i=1;i<=range;++i)
		   keys.add(vals.get(i));

		 // The creator is looked up with and without the leading "$".
		 String creator = s.get("$CREATOR");
		 if (creator == null)
		  creator = s.get("CREATOR");

		 if (creator != null)
			channelKeysIncluded=creator.endsWith("3.1")||creator.endsWith("4.0")||creator.endsWith("4.0.1");
 
		 String sys = s.get("$SYS");
		 String cyt = s.get("$CYT");

		 // When the first key does not name a parameter of the sample, the keys are treated as
		 // parameter indices and replaced below with the matching $PnN names.
		 boolean isFacsKeywordValues = keys.size() > 0 && (s.getParameter(keys.get(0)) == null);
       
		 if (!channelKeysIncluded && sys != null)
			 {
				 //these Summit versions key the matrix by parameter index
				 isFacsKeywordValues |= (sys.startsWith("Summit V4.2")||sys.startsWith("Summit V4.3")||sys.startsWith("Summit V5.0"));
				 channelKeysIncluded = sys.startsWith("Summit V4.0");	
			 }
		 if (isFacsKeywordValues) //replace the $Pn indices with the $PnN names
		   for (int i=0;i<keys.size();i++)
		   {
			String k = keys.get(i);
			keys.set(i, s.get("$P"+k+"N"));
		   }

		 // A null $SYS or $CYT is joined as the text "null", so this test still runs when either
		 // keyword is missing.
		 if ((new String(sys+cyt)).contains("MACSQuant")
			 && !((new String(sys+cyt)).contains("2.5")) && s.getFcsFileVersion() == (float) 3.1)
		 {
			channelKeysIncluded = true;
		 }
		}
   // Values are placed into this row-major array according to the key layout chosen above.
   double[] arySpill = new double[range * range];  //this array is in original form, so we can invert it as needed.
   try
   		{
     int valsOffset = coeffOffset;
     for (int x = 0; x < range; x++)
     for (int y = 0; y < range; y++) {
     	// Tokens are read in order t = x·range + y. For $SPILL without channelKeysIncluded they
     	// are stored in reading order; otherwise they are transposed. With range 2 and tokens
     	// a,b,c,d, the first case gives [a,b,c,d] and the second [a,c,b,d].
     	int kwRowSpillIndex = !channelKeysIncluded && isSpillFcsKw ? y + x * range : x + y * range;
       String num = vals.get(valsOffset++);
       // A "null" token becomes 0, and each value is reduced to float precision before it is
       // stored.
       arySpill[kwRowSpillIndex] = num.equals("null") ? 0 : Double.valueOf(num).floatValue();
     }
   		} catch(Exception e) {
   			// Any parse or index error is logged and the constructor returns with an empty matrix.
   			Log.error("bad value found in $COMP/$SPILL keyword");
   			return;
   		}
   // $SPILL values are stored as read, under the key names, with no inversion or channel pruning.
   if (isSpillFcsKw) {
   	String[] stringKeys = new String[keys.size()];
   	stringKeys = keys.toArray(stringKeys);
   	setFromRawMatrix(arySpill, stringKeys, true);
   	return;
   }
   //keep only channels with non-zero spillover to or from another channel
   boolean used[] = new boolean[range];
   //build usedList;
   for (int i=0;i<range;++i)
     {
     // Channel i is marked used once any other channel j has a non-zero value, as judged by
     // Compensation.areEquivalent, in either direction between them; the loop stops at the first
     // such j.
     for (int j=0;j<range && used[i] == false;++j)
       {
       boolean inuse = (i != j);
       inuse = inuse && (Compensation.areEquivalent(arySpill[j + (i * range)],0.0) == false || Compensation.areEquivalent(arySpill[i + (j * range)],0.0) == false);
       used[i] = inuse;
       }
    }

   int numUsed = 0;
   for (int i=0;i<range;++i)  //count
     if (used[i])
      ++numUsed;
   
   // With fewer than two linked channels nothing is stored and the matrix stays empty.
   if (numUsed < 2)
  	 return;
   int finalRange = numUsed;
   double[] finalArySpill = new double[finalRange * finalRange];

   // Copies only the rows and columns of used channels into a compact matrix; with used =
   // {true,false,true} and range 3, the cells (0,0),(0,2),(2,0),(2,2) become a 2×2 matrix.
   int putX = 0;
   int putY = 0;
   for (int i=0;i<range;++i)
     if (used[i])
       {
        putX = 0;
        for (int j=0;j<range;++j)
          if (used[j])
            finalArySpill[putX++ + (putY * finalRange)] = arySpill[j + (i * range)];
        ++putY;
       }

   arySpill = finalArySpill;
   range = finalRange;
  // The compact matrix is inverted before it is stored, and the channel names come from the
  // sample's parameters picked by the used flags.
  setFromRawMatrix(MathUtil.invert(arySpill, range), s.getParameters(range, used), true); 
  }

	/**
	 * The element is returned whatever flavor is asked for, and every flavor is reported as
	 * supported.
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


	/**
	 * Splits on single spaces and keeps only non-empty numeric tokens, so "1 2  x 3" yields [1.0,
	 * 2.0, 3.0].
	 */
	public static List<Double> readVector(SElement vectorEl) {
		String txt = vectorEl.getTextContent();
		String[] vectorVals = txt.split(" ");		
		List<Double> vals = new ArrayList<Double>();
		for(String val : vectorVals) {
			if (val.length() > 0 && ParseUtil.isNumber(val)) {
				vals.add(new Double(val));
			}
		}
		return vals;
	}

	/**
	 * Looks up the row for yChannel and that row's value for xChannel; a missing row gives red.
	 * The boxed value is never null, so any found row gets the compensation background color.
	 */
	public Color getColor(String xChannel, String yChannel) {
		ChannelDataPointer channel = findChannel(yChannel);
		Color c = Color.red;
		
		if (channel != null) {
			Double b = channel.getSpillover(xChannel);
			if (b!= null)
				c = ColorUtil.getCompensationBackgroundColor(b);				
		}
		return c;
	}

	public void showAsHtml() {
		ReleaseNotesDialog.showAsHtml(toHTML(), null, AppNodePropertyKey.CompensationMatrix.getKey());
	}

	/**
	 * Writes the count, then each channel name, each followed by a comma, then each channel's
	 * spillover string in the list's name order, and trims one trailing comma, matching the $SPILL
	 * layout that the keyword constructor reads.
	 */
	public String getSpilloverString() {
		ChannelList list = getChannelList();
		StringWriter writer = new StringWriter();
		
		writer.append(Integer.toString(list.size())).append(',');
		for(CompensationChannel channel : list) {
			writer.append(channel.getParameterName()).append(',');
		}

		List<String> keys = list.getParameterNames();
		for(CompensationChannel channel : list) {
			writer.append(channel.getSpilloverString(keys));
		}
		
		String s = writer.toString();
		if (s.endsWith(","))
			s = s.substring(0, s.length()-1);
		return s;
	}
	/**
	 * A matrix with no channels gives an empty string; otherwise the header row has a blank corner
	 * cell and then every channel name.
	 */
	public String toHTML() {
		if (getWidth() == 0)
			return "";
        StringBuffer retVal = new StringBuffer(HTMLOPEN);
        List<String> channelNames = new ArrayList<String>();
        retVal.append(ROWSTART);
        retVal.append("<td></td>");
        ChannelList channelList = getChannelList();
        int size = channelList.size();
		for(int j=0; j<size; j++) {
			CompensationChannel channelJ = channelList.get(j);
			String chnNameI = channelJ.getParameterName();

			channelNames.add(chnNameI);
			retVal.append(CELLSTART + chnNameI + CELLEND);

        }
         retVal.append(ROWEND);

        for( int i =0; i <size; i++) {
			retVal.append(buildHTMLRow(i));
        }
        retVal.append(HTMLEND);
        return retVal.toString();
	}

	public void configureCompBadge(CompBadgeRenderInfo info) {
		info.setGridVisible(true);
		info.setBackColor(getStatusColor());
		info.setForeColor(getColor());
	}
	
	@Override
	public String toString(){
		return  fStatus.toString() +": " + getChannelList().size();

	}

	/**
	 * Returns an empty string for no channels. The header starts with an empty cell, and row and
	 * column labels use a parameter's long name when the sample has a parameter with that name;
	 * values are formatted with ParseUtil.engineFormat.
	 */
	public String toCSV(Sample s){
		int spilloverWidth = getWidth();
		if (spilloverWidth == 0)
			return "";
        StringBuffer retVal = new StringBuffer();
        List<ChannelDataPointer> channels = getChannelData();
        List<String> channelNames = getChannelNamesList();
        Map<String,ParameterID> lookup = lookupParameterInfo(s);
        
        retVal.append(",");
        for(int j=0; j<spilloverWidth; j++) {
        	String chnNameI = channelNames.get(j);
        	
			//use the parameter's long name when known
			if(lookup.containsKey(chnNameI)){
				chnNameI = lookup.get(chnNameI).getLongName();
			}
			retVal.append(chnNameI);
			if(j < spilloverWidth-1)
				retVal.append(",");
        }
         retVal.append("\n");
         
        for(ChannelDataPointer channel : channels) {
        	String rowname = channel.getParameterName();
        	
			//use the parameter's long name when known
        	if(lookup.containsKey(rowname)){
				rowname = lookup.get(rowname).getLongName();
			}
        	retVal.append(rowname);
        	retVal.append(",");
	        for( int j =0; j <spilloverWidth; j++){
	        	if (j > 0)
	        		retVal.append(",");
				String chnNameJ = channelNames.get(j);
				double d = channel.getSpillover(chnNameJ);
				retVal.append(ParseUtil.engineFormat(d));
			}
	        retVal.append("\n");
        }
        return retVal.toString();
	}

	/**
	 * A null sample gives an empty map; otherwise each sample parameter whose name is also a
	 * channel name is mapped to its identifier.
	 */
	public Map<String,ParameterID> lookupParameterInfo(Sample s) {
		Map<String,ParameterID> map = new HashMap<String, ParameterID>();	
		if(s == null)
			return map;
		
		List<String> chns = getChannelNamesList();
		Set<String> isA = new HashSet<String>(chns);
		
		for(GParameter param : s){
			String identifying = param.getName();
			
			if(isA.contains(identifying)){
				
				ParameterID id = param.getIdentifier();
				map.put(identifying, id);
			}
		}
		return map;
	}
	/**
	 * Each cell shows the value ×100 through the locale formatter, so 0.125 prints as 12.5; a
	 * channel with no entry for the column shows "n/a", and columns whose channel or name is null
	 * are skipped.
	 */
	private String buildHTMLRow( int i){
        ChannelList channelList = getChannelList();
         int size = channelList.size();
        StringBuffer retVal = new StringBuffer(ROWSTART);
        CompensationChannel channel = channelList.get(i);
		if(channel != null){
			String chanName = channel.getParameterName();
			retVal.append(CELLSTART + chanName + CELLEND);

			for(int j=0; j<size; j++) {
				CompensationChannel rowChannel = channelList.get(j);
				if(rowChannel != null){
					String rowPram = rowChannel.getParameterName();
					if(rowPram != null){
						String dblStr = "n/a";
						if(channel.hasParameterEntry(rowPram)){
							double dbl = channel.getSpillover(rowPram)*100;
							dblStr = formatter.format(dbl);
						}
						retVal.append(CELLSTART + dblStr + CELLEND);
					}
				}
			}
		}
       retVal.append(ROWEND);

		return retVal.toString();
	}
	public void dump() {
		Debug.println("-----------------\n-----------------\n-----------------\n");
		for(CompensationChannel channel : getChannelList()) {
			Debug.println(channel.getParameterName() + ": " + channel.getValueMap().toString());
		}
	}
}
