/*
 * Reads one node record, with its flag word, name, source group and annotation, and renders the
 * text fields as a node XML element. Files of version 119 add a size, a position and alignment
 * padding after each node. The constructor consumes these so the reader ends at the next node.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class TwistListNode
{
	/**
	 * Node type codes; TYPE_LAST_NODE equals the highest code, 13, which it shares with
	 * TYPE_OVERLAY_GRAPHS.
	 */
	public static final byte TYPE_ROOT = -1;
	public static final byte TYPE_FORMULA = 1;
	public static final byte TYPE_SAMPLE = 2;
	public static final byte TYPE_POPULATION = 3;
	public static final byte TYPE_GRAPH = 4;
	public static final byte TYPE_STATISTIC = 5;
	public static final byte TYPE_KEYWORD = 6;
	public static final byte TYPE_ATTRIBUTE = 7;
	public static final byte TYPE_SAMPLE_GROUP = 8;
	public static final byte TYPE_KINETICS = 9;
	public static final byte TYPE_CELL_CYCLE = 10;
	public static final byte TYPE_COMPARISON = 11;
	public static final byte TYPE_PROLIFERATION = 12;
	public static final byte TYPE_OVERLAY_GRAPHS = 13;
	public static final byte TYPE_LAST_NODE = 13;
	
	private final String origSrc;
	private final String fAnnotation;
	private int nodeFlags = 0;
	protected MacWorkspace mw;
	private final String fName;

	public TwistListNode(BinReader br, TwistListNode inParent, MacWorkspace mws) throws IOException
	{
		mw = mws;
		String[] bitNames = new String[]{"showSub", "hasTwist", "selected"};
		// The bit names label the flag bits for the reader; the flags are kept but not written to
		// XML.
		nodeFlags = br.readInt("nodeFlags", bitNames);
		fName = br.readPString("fName");
		origSrc = br.readPString("origSrc");
		fAnnotation = br.readSString("fAnnotation");
		if (br.getFileVersion() == 119){ //ULARGEINT is unsigned int
			@SuppressWarnings("unused")
			long size = br.readUInt();
			// The size is read only to advance. The pad brings pos up to a multiple of 4, so a pos of 10
			// skips 2 bytes.
			long pos = br.readUInt();
			//padding bytes at the end of each node for alignment
			int pad = (int)((4 - pos % 4) % 4);
			// Since pos is unsigned, pad is always 0 to 3.
			br.readByteArr(pad);
		}
	}
	public String getFName(){
		return fName;
	}

	public SElement getXML()
	{
		SElement eNode = new SElement("node");
		eNode.setString("name", fName);
		eNode.setString("annotation", fAnnotation);
		eNode.setString("owningGroup", origSrc);
		return eNode;
	}

}
