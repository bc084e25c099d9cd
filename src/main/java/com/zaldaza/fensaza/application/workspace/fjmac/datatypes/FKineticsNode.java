/*
 * Reads one kinetics graph node from a binary workspace stream and turns it into a KineticsNode
 * XML element. The base graph-node constructor consumes its own fields first, then Read pulls the
 * kinetics settings and a counted list of timeslices in a fixed order. getXML adds those settings
 * and one Timeslice child per slice to the element the base class builds.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.fensaza.core.Timeslice;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;

public class FKineticsNode extends FGraphNode {

	private int smoothing;

	private int width;

	private int seriesValue;

	private int threshtype;

	float threshold;

	float percentile;

	double min;

	double max;

	boolean autoscale;

	String fYParmName;

	String markerName;

	int nSlices;

	ArrayList<Timeslice> timeslices;

	public FKineticsNode(BinReader br, TwistListNode node, MacWorkspace paras)
			throws IOException {
		super(br, node, paras);

		// Must run after super so the reader sits just past the base graph-node fields; the base
		// constructor fixes where these fields start.
		Read(br);

	}

	/**
	 * The reads follow the stream layout exactly, and each one moves the reader on. Reordering,
	 * adding or dropping a read shifts every later value.
	 */
	private void Read(BinReader br) throws IOException {

		smoothing = br.readByte("smoothing");

		width = br.readShort("width");

		seriesValue = br.readByte("seriesValue");

		threshold = br.readFloat("threshold");

		percentile = br.readFloat("percentile");

		min = br.readDouble("min");

		max = br.readDouble("max");

		autoscale = br.readBool("autoscale");

		nSlices = br.readInt("nSlices");

		fYParmName = br.readPString("fYParmName");

		// The threshold type comes after the parameter name in the stream, not beside the other
		// threshold fields.
		threshtype = br.readShort("type");

		markerName = br.readPString("markerName");

		timeslices = new ArrayList<Timeslice>();

		// nSlices is read before the list; a count of zero or less gives an empty list. Each slice
		// takes a name, two doubles, a short and a colour.
		for (int i = 0; i < nSlices; i++) {
			String name = br.readPString("name");
			double start = br.readDouble("start");
			double end = br.readDouble("end");

			short vert = br.readShort("vert");
			RGBColor color = br.readColor("color");
			Timeslice slice = new Timeslice(name, start, end, color.toColor(),
					vert);
			timeslices.add(slice);
		}

	}

	public SElement getXML() {
		SElement myXml = super.getXML();
		myXml.setName("KineticsNode");
		// Any stored smoothing byte of 1 or more becomes true; 0 or a negative byte becomes false.
		myXml.setBool("smoothing", smoothing >= 1);
		myXml.setInt("width", width);
		myXml.setInt("seriesValue", seriesValue);
		myXml.setFloat("absoluteThreshold", threshold);
		myXml.setFloat("thresholdPercentile", threshold);
		myXml.setFloat("percentile", percentile);
		myXml.setString("yAxis", fYParmName);
		myXml.setInt("nSlices", nSlices);
		myXml.setBool("yAuto", false);
		myXml.setDouble("yMin", min);
		myXml.setDouble("yMax", max);
		myXml.setInt("colorIndex", 0);
		myXml.setString("thresholdType", "0");
		myXml.setFloat("threshold", threshold);

		// Timeslice children are added in stream order, after all attributes are set.
		for (Timeslice sl : timeslices) {
			SElement ts = new SElement("Timeslice");
			ts.setString("name", sl.getName());
			ts.setDouble("startTime", sl.getStartTime());
			ts.setDouble("endTime", sl.getEndTime());
			ts.setColor("color", sl.getColor());
			ts.setInt("y", sl.getY());
			myXml.addContent(ts);
		}

		return myXml;
	}
}
