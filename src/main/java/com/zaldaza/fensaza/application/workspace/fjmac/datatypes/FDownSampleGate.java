package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;

import java.io.IOException;

/*
	Reads a downsample gate record; the settings are read but not kept.
*/
public class FDownSampleGate extends FGate {

	public FDownSampleGate(int recType, BinReader br, MacWorkspace mw)
			throws IOException {
		super(kDownsampleGate, mw);
		br.start("FDownSampleGate(recType,br,mw)");
		br.readBool("constraintIsPercent");
		br.readFloat("constraint");
		br.readInt("algorithm");
		br.readFloat("distanceThreshold");
		br.readFloat("thresholdValue");
		
		br.endLocation();
	}

}
