/*
 * Holds one sample group read from a binary workspace and writes it as a Group XML element. The
 * owning node supplies the name, the inner attributes class reads the criteria section from the
 * stream, and color, style and samples come in through separate calls. setNode and ReadCriteria
 * must both run before getXML; with no node set, getXML returns an empty Group element.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class FGroup
  implements StringDefs
{
 private final ArrayList<SampleIDT> fSampleList = new ArrayList<SampleIDT>();
 private int fStyle = 0;
 private Color fGroupColor = Color.black;
 private FAnalysisNode fNode = null;
 /**
  * Set only by ReadCriteria; getXML reads it once a node is present.
  */
 private GroupAttributes fAttributes;

  public FGroup(int groupID, MacWorkspace ws)
  {
  }


  /**
   * Criteria section of a group, filled entirely by the constructor in the fixed order the stream
   * stores it.
   */
  class GroupAttributes {

    private final boolean isLive;
    private String[] panels;
    private final short nCriteria;
    private final ValCriteria[] valCriteria;

    private String critFormula;
    private String groupName;
    private boolean groupOnly;
    private boolean gateSynch;

    private final short nPanels;

    /**
     * Each panel string is followed by ", ", so {"A","B"} gives "A, B, ".
     */
    public String getPanels(){
      StringBuffer buffy = new StringBuffer("");
      for(String s:panels){
        buffy.append( s + ", ");
      }
      return buffy.toString();
    }

    public GroupAttributes(BinReader br) throws IOException
    {
      br.start("GroupAttributes( br)");
      // These reads must stay in this order, since each consumes the next bytes; the counts read
      // here size the arrays filled below.
      isLive  = br.readBool( "isLive");
      nPanels = br.readShort( "nPanels");
      nCriteria = br.readShort( "nCriteria");
      // With zero panels this empty array stays, so both loops over panels do nothing.
      panels = new String[ nPanels];
      if( nPanels > 0)
      {
        panels = br.readSStringArray( "panels");
      }
      valCriteria = new ValCriteria[ nCriteria];
      if( nCriteria > 0)
      {
        for( int i=0; i<nCriteria; i++)
          valCriteria[ i] = new ValCriteria( br);
      }
      critFormula = br.readSString("critFormula");
      groupName   = br.readSString("groupName");
      groupOnly   = br.readBool("groupOnly");
      gateSynch   = br.readBool("gateSynch");
      // Read only to advance past the flag; its value is not kept.
      br.readBool("allowMismatch");
      br.endLocation();
    }

    public SElement getXML(){
      SElement elem = new SElement("Criteria");
      SElement stainCombination = new SElement("StainCriterion");

      // Splits each panel on commas and tabs and joins all tokens with ", ", so panels {"A,B",
      // "C"} give stainId "A, B, C".
      String stainID = "";
      for(String p: panels){
        StringTokenizer toker = new StringTokenizer(p,",\t");
        String token = toker.nextToken();
        while(token.length() > 0){
          if(stainID.length() > 0)
            stainID += ", ";
          stainID += token;
          if(toker.hasMoreTokens())
            token = toker.nextToken();
          else
            token = "";

        }

      }
      // The StainCriterion element is added even when empty; only the attribute is left out.
      if(stainID.length() > 0){
        stainCombination.setString("stainId",stainID);
      }
      elem.addContent(stainCombination);
      if(nCriteria > 0){
        // One Criterion per criterion read, in stream order, with comparator and operator written
        // as their string forms.
        for (ValCriteria v:valCriteria){
          SElement critElement = new SElement("Criterion");
          critElement.setString("keyword",v.getValueType());
          critElement.setString("value",v.getFirstValue());
          critElement.setString("function",String.valueOf(v.getComparator()));
          critElement.setString("connector",String.valueOf(v.getOperator()));
          elem.addContent(critElement);
        }
      }
      return elem;
    }

  }

  /**
   * Builds a fresh attribute set from the stream, replacing any earlier one.
   */
  public void ReadCriteria(BinReader br) throws IOException
  {
    // ok, only the criteria
    fAttributes = new GroupAttributes( br);
  }

  public String getCurGroupName(){
    return fNode.getFName();
  }

  public void setNode(FAnalysisNode node){
    fNode = node;
  }

  public SElement getXML(){
    SElement elem = new SElement("Group");
    if(fNode == null)
      return elem;
    elem.setString("name",fNode.getFName());
    elem.setColor("foreground", fGroupColor);
    elem.setString("fontStyle",getFontStyle(fStyle));
    elem.setBool("synchronized",fAttributes.gateSynch);
    elem.addContent(fAttributes.getXML());
    // A node named "All Samples" is always written live, whatever flag the stream held.
    boolean isLive = "All Samples".equals(fNode.getFName()) ? true : fAttributes.isLive;
    elem.setBool("live",isLive);

    elem.addContent(getSampleRefs());

    return elem;
  }

  public void setColorStyle(Color inColor, short inStyle)
  {
    fGroupColor = inColor;
    fStyle = inStyle;
  }

  /**
   * Style 0, the default, and any value outside 1 to 4 map to "plain".
   */
  private String getFontStyle(int style){
    switch (style){
      case 1: return "plain";
      case 2: return "bold";
      case 3: return "italic";
      case 4: return "underline";
      default:
        return "plain";
    }
  }

  /**
   * Each sample gives one SampleRef holding its string form, in the order addSample added them.
   */
  private SElement getSampleRefs(){
    SElement element = new SElement("SampleRefs");
    for (int i = 0;i < fSampleList.size() && !AllSamples.lookup().equals(fNode.getFName());i++){
      SElement sampleRef = new SElement("SampleRef");
      sampleRef.setString("sampleID",fSampleList.get(i)+"");
      element.addContent(sampleRef);
    }
    // fNode is dereferenced above before the null test below, so a null node fails before it is tested.
    String groupName = fNode.getFName();
    // For the all-samples group the sample IDs are written by this loop instead of the first.
    if(fNode != null && AllSamples.lookup().equals(groupName)){
      for (SampleIDT samp:fSampleList){
        SElement sampleRef = new SElement("SampleRef");
        sampleRef.setString("sampleID",samp.toString());
        element.addContent(sampleRef);
      }
    }

    return element;
  }

  public void addSample(SampleIDT s)
  {
    fSampleList.add(s);
  }


}
