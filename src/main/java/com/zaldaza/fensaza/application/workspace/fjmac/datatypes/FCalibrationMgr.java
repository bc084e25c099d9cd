/*
 * Reads a list of calibration standards, each holding a type, name, parameter name, base channel
 * and slope, and writes them as Calibration elements. Read must run before getXML, which loops up
 * to nStds and indexes the array that Read built. With no standards getXML returns null instead of
 * an empty element, so callers must check for that.
 */
package com.zaldaza.fensaza.application.workspace.fjmac.datatypes;

import com.zaldaza.fensaza.application.workspace.fjmac.MacWorkspace;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.util.ArrayList;

public class FCalibrationMgr {

    /**
     * Holds one record as read from the stream; print puts each field on its own line, preceded by
     * a newline and level tabs, so level 2 starts each line with a newline and two tabs.
     */
    class CalibrationStandard {

        short type;
        String name;
        String parmName;
        float baseChannel;
        float slope;

        String print(int level) {
            String str = "";
            String tab = "\n";
            for (int i = 0; i < level; i++) {
                tab += "\t";
            }
            str += tab + "type(short) = " + type;
            str += tab + "name(String) = '" + name + "'";
            str += tab + "parmName(String) = '" + parmName + "'";
            str += tab + "baseChannel(float) = " + baseChannel;
            str += tab + "slope(float) = " + slope;

            return str;
        }
    }

    private int nStds;
    private CalibrationStandard[] calibArr;

    public FCalibrationMgr(MacWorkspace inWS) {
    }

    public void Read(BinReader br) throws IOException {
        br.start("FCalibMgr(br,mw)");
        nStds = br.readInt("nStds");
        // A negative count is rejected before any record is read, so the loop and the later array
        // indexing only see counts of zero or more.
        if (nStds < 0) {
            throw new IOException("Invalid calibration standard count: " + nStds);
        }

        ArrayList<CalibrationStandard> calibList = new ArrayList<CalibrationStandard>();

        for (int i = 0; i < nStds; i++) {
            CalibrationStandard calib = new CalibrationStandard();
            calib.type = br.readShort("calib.type");
            calib.name = br.readSString("calib.name");
            calib.parmName = br.readSString("calib.parmName");
            calib.baseChannel = br.readFloat("calib.baseChannel");
            calib.slope = br.readFloat("calib.slope");
            calibList.add(calib);
        }
        calibArr = calibList.toArray(new CalibrationStandard[calibList.size()]);

        br.endLocation();
    }

    public SElement getXML() {
        SElement elem = new SElement("CalibrationStandards");
        if (nStds > 0) {
            ArrayList<SElement> calibList = new ArrayList<SElement>();
            for (int i = 0; i < nStds; i++) {
                SElement eCalib = new SElement("Calibration");
                eCalib.setString("name", calibArr[i].name);
                eCalib.setString("parameter", calibArr[i].parmName);
                eCalib.setFloat("baseChannel", calibArr[i].baseChannel);
                eCalib.setFloat("slope", calibArr[i].slope);
                calibList.add(eCalib);
            }
            elem.addContent(calibList);
        } else {
            elem = null;

        }
        return elem;
    }
}
