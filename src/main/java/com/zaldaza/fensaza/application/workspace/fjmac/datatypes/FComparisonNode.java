/*
 * Reads a comparison graph node: the superclass reads the base graph-node fields, then Read
 * consumes the comparison settings and results. Every value goes into a local and is dropped, so
 * the node keeps nothing beyond what FGraphNode stores, and its XML is the inherited one.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;

import java.io.IOException;

public class FComparisonNode extends FGraphNode {

	public FComparisonNode(BinReader br, TwistListNode inParent,
			MacWorkspace inWS) throws IOException {
		super(br, inParent, inWS);
		Read(br);
	}

	// the values are read to advance the stream; none of them are kept
	private void Read(BinReader br) throws IOException {
		br.readInt("featureFlags");

		// The embedded sample ID record is parsed by the SampleIDT constructor, which moves the
		// stream past it.
		SampleIDT mTestSample = new SampleIDT(br);

		boolean mWithinSampleCompare = br.readBool("fWithinSampleCompare");
    	boolean mMultiParameterCompare = br.readBool("fMultiParameterCompare");
    	
    	String[] mMPCParms = br.readSStringArray("fMPCParms");
    	
    	String mControlPopulationName = br.readSString("fControlPopulationName");
    	
    	int mDesiredMPBins = br.readInt("fDesiredMPBins");
    	
    	boolean mCompValid = br.readBool("fCompValid");
    	
    	// comparison results
		double mOutBin		= br.readFloat("fCalcOutBin");
		double mScale		= br.readFloat("fCalcOutScale");
    	double mMaxD		= br.readFloat("fCalcMaxDif");
    	double mLambda		= br.readFloat("fCalcLambda");
    	double mProbability = br.readFloat("fCalcProbability");
    	double mChiSquared = br.readFloat("fCalcChiSquared");
    	double mChiT    = br.readFloat("fCalcChiT");
    	double mMaxChiT = br.readFloat("fCalcMaxChiT");

		double mOverton = br.readFloat("fCalcOverton");
		double mEntropy = br.readFloat("fCalcENS");
		String mIntervalStr = br.readSString("fCalcIntervalString");
	}
}
