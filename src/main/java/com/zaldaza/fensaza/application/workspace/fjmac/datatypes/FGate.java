/*
 * Base type for gate records and the factory that reads them from a binary workspace stream.
 * CreateNewGate reads a record type and, depending on file version, a transform pivot, scale
 * bounds, a ParmTransform list and parameter names. It then lets the matching subclass read its
 * own fields and pushes the shared values into the new gate through the setters. The constructor
 * only sets defaults (pivot 0.25, scales 0 to 1), which remain whenever the stream holds no
 * transform data. A record type of 0 yields null.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;

public class FGate {

     /**
      * Record type codes compared against the int read at the start of each gate record; any other
      * nonzero code is built as a polygon gate.
      */
     static final int kTemporaryGate = -1;
     static final int kNoGate = 0; // 	rec.type = 0
     static final int kTreeGate = 	1416783205;
     static final int kBackgroundGate = 	1113678699;
     static final int kBooleanGate = 	1114599276;
     static final int kDownsampleGate = 	1148677715;


	protected int 		fileVersion;
    protected int fRecType;
    protected float 	fTransformPivot;
	protected float 	fTransXMin, fTransXMax, fTransYMin, fTransYMax;
	protected ParmTransform[] transforms;
    protected String[] parmNames;
    // the population node this gate is associated with
    protected FPopulationNode fPopulationNode;
    protected MacWorkspace mw;

    public FGate(int recType, MacWorkspace inWS) throws IOException {
        mw = inWS;
        fPopulationNode = null;
        fRecType = recType;
        fTransformPivot = 0.25f;
        fTransXMin = 0;
        fTransXMax = 1;
        fTransYMin = 0;
        fTransYMax = 1;
    }

    public int getType() {
        return fRecType;
    }

    /**
     * Returns a label for the record type; any code without its own case, kTemporaryGate included,
     * prints as kPolygonGate.
     */
    public String printType() {
        String str = "";
        switch (fRecType) {
            case 1416783205:
                str += "kTreeGate";
                break;
            case 1113678699:
                str += "kBackgroundGate";
                break;
            case 1114599276:
                str += "kBooleanGate";
                break;
            case 1148677715:
                str += "kDownSample";
                break;
            case 0:
                str += "kNoGate";
                break;
            default:
                str += "kPolygonGate";
                break;
        }
        return str;
    }

    public void setPopulationNode(FPopulationNode p) {
        fPopulationNode = p;
    }
    public void setTransformPivot(float transformPivot) {
        fTransformPivot = transformPivot;
    }
    
    public void setParmNameArray(String[] parmNamesIn) {
    		parmNames = parmNamesIn;
    }
    
    public void setTransformations(ParmTransform[] transformsIn) {
    		transforms = transformsIn;
    }
    
    public void setTransformScales(float xMin, float xMax, float yMin, float yMax) {
    		fTransXMin = xMin;
    		fTransXMax = xMax;
    		fTransYMin = yMin;
    		fTransYMax = yMax;
    }

    public static FGate CreateNewGate(BinReader br, MacWorkspace mw) throws IOException {

    	br.start("FGate.CreateNewGate()");
    	int v = br.getFileVersion();
        // transform info is only stored for file versions above 87
        float transformPivot = 0.25f;
        // a recType of 0 means no FGate record follows
        int recType = br.readInt("recType");
        float xMin=0, xMax=1, yMin=0, yMax=1;
        ParmTransform[] transforms = new ParmTransform[0];
        // Transform data exists only for versions above 87 and only when a gate follows; files
        // over 119 also store a flag saying whether it is present, while older ones always have
        // it. For example, version 100 reads the pivot, the four scale bounds and the transforms,
        // and version 90 reads the pivot and transforms without bounds.
        if ((v > 87) && (recType != 0)) {
            boolean streamTPInfo = true;
            // newer versions flag whether the transform info follows
            if (v > 119) {
                streamTPInfo = br.readBool("streamTPInfo");
            }
            if (streamTPInfo) {
            	// this is a single value - not an array!
                transformPivot = br.readFloat("transformPivot");
                if (v > 91) {
                	xMin = br.readFloat("xMin");
                	xMax = br.readFloat("xMax");
                	yMin = br.readFloat("yMin");
                	yMax = br.readFloat("yMax");
                }
                // read in the FTransform records
                int size = br.readInt("size");
				// The size is checked against 0 to 1000 before the array is allocated, so a
				// corrupt count fails at once instead of creating a huge array.
				if (size < 0 || size > 1000) {
					throw new RuntimeException(BinReader.MAX_READ_SIZE_ERR
							.lookup());
				}
                transforms = new ParmTransform[size];
                for (int i = 0; i < size; i++) {
                    transforms[i] = new ParmTransform(br);
                }
            }
        }
        // read the parameter names associated with the gate
        String[] parmNames = (v > 93) && (recType != 0) ? br.readSStringArray("parmNames") : new String[0];
        FGate newTreeGate = null;
        if (recType != 0) {
            // Each subclass constructor reads its own fields from the current stream position, so
            // this dispatch must come after the shared header reads.
            if (recType == kTreeGate) {
                newTreeGate = new FTreeGate(recType, br, mw);
            } else if (recType == kBackgroundGate) {
                // Background gates have no reader, so such a record ends the read with an
                // exception.
                throw new IOException("Need to create FBackgroundGate class!  Error located in 'com.zaldaza.fensaza.application.workspace.mac.datatypes.FGate'");
            } else if (recType == kBooleanGate) {
	                newTreeGate = new FBooleanGate(recType, br, mw);
	                
	            } else if (recType == kDownsampleGate) {
	        		newTreeGate = new FDownSampleGate(recType, br, mw);
	        	}
	            else {
		        	newTreeGate = new FPolygonGate(recType, br, mw);
		        }
	       
        }
        // setup the ParmTransform array, transformPivot value, and parmNames array
        if (newTreeGate != null) {
        	newTreeGate.setTransformPivot(transformPivot);
            newTreeGate.setTransformations(transforms);
            newTreeGate.setTransformScales(xMin,xMax,yMin,yMax);
            newTreeGate.setParmNameArray(parmNames);
        }
        br.endLocation();
        return newTreeGate;
    }
    
	/**
	 * Subclasses call this and add their own attributes to the empty Gate element.
	 */
	public SElement getXML() {
		SElement eGate = new SElement("Gate");
		return eGate;
	}
}
