/*
 * Writes the CLR class table for a four-component cell-cycle fit, merging component 0 into EM_G1,
 * component 3 into EM_G2 and components 1 and 2 into EM_S. The merge table lists the components
 * summed for each output column, in header order.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CCCLRFileBuilder extends CLRFileBuilder {

	public CCCLRFileBuilder(EMDataset d, EMResult r, int[] g) {
		super(d, r);
		buildBlock();
	}

	@Override
	public void write(File f) throws IOException {
		int[][] g = new int[][] { { 0 }, { 3 }, { 1, 2 } };
		writeCLR(multiDCLRBuilder(g), f); //calls the multiD method
	}

	@Override
	protected void buildBlock() {
		int[][] g = new int[][] { { 0 }, { 3 }, { 1, 2 } };
		List<double[]> bArray = blockArray(g);
		super.setCLRBlock(new CLRBlock(bArray, getHeader().split(",")));
	}

	@Override
	protected String getHeader() {
		String head = "EM_G1,EM_G2,EM_S";
		return head;
	}
}
