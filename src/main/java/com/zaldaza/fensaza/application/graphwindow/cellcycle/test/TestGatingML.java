/*
 * Drives Gating-ML compliance checks against a fixed test workspace. doTest reads Summary.csv into
 * tests. testIt then splits the chosen line, loads the named gate file into gatesML, finds the
 * gate element by id and builds a population node for it. getPopNode picks a boolean, range,
 * polygon, ellipse or rectangle path, and each path reloads the workspace through loadFile, which
 * resets ws, sample and sampleNode, before attaching a gated node and updating it. The node's
 * count and the expected count go to reportResults, which subclasses may override.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.test;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.gates.Gate;
import com.zaldaza.fensaza.core.gates.GatingMLEllipseGate;
import com.zaldaza.fensaza.core.gates.PolyGate;
import com.zaldaza.fensaza.core.gates.RangeGate;
import com.zaldaza.fensaza.core.gates.RectGate;
import com.zaldaza.fensaza.core.nodes.AndOrNode;
import com.zaldaza.fensaza.core.nodes.NodeFactory;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.lib.file.LocalFile;
import com.zaldaza.lib.gui.FJIconUtil;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;

/**
 * Runs Gating-ML compliance tests: gates a sample of a test workspace
 * with a Gating-ML gate and compares the event count with the expected one.
 */

public class TestGatingML {

    /**
     * All paths are relative to the working directory and are built with the platform separator.
     */
    String wspPath = "testFiles" + File.separator + "gatingMLintTestFile.wsp";
    String complianceStub = "testFiles" + File.separator + "Gating-ML.v1.5.081030.Compliance-tests.081030" + File.separator;
    String gateMLStub = complianceStub + "Gating-ML Files" + File.separator;
    String summaryPath = complianceStub + "Summary.csv";

    /**
     * Every loadFile call replaces ws, sample and sampleNode, and every populateGatesML call
     * replaces gatesML; the node builders read these fields right after loading.
     */
    Workspace ws;

    Sample sample;
    PopNode sampleNode;
    SElement gatesML;
    ArrayList<String> tests;

    private void testIt(String testLine) {
        // Fields are taken by position from the comma-split line: index 1 is the gate id, 2 the
        // gate file, 3 the sample file name and 4 the expected count; index 0 is not read.
        // Integer.valueOf throws NumberFormatException on a non-numeric count.
        String[] sList = testLine.split(",");
        String gateID = sList[1];
        String gates = sList[2];
        populateGatesML(gates);
        String sampleName = sList[3];
        int expectedNumber = Integer.valueOf(sList[4]);
        SElement gateElement = getGateElement(gateID);
        String dimName = "LessThanMin";
        PopNode p = getPopNode(gateElement, dimName, sampleName);
        // A null node, which an overriding getPopNode can return, counts as 0 events.
        int actualNumber = p == null ? 0 : p.getCount();
        // The gate file name is passed in the testNumber argument.
        reportResults(gates, gateID, expectedNumber, actualNumber);

    }

    private void runReferencedGate(String gateID) {
        // Referenced gates always come from the boolean gate file and the same sample. This call
        // replaces gatesML, while the boolean gate element the caller looked up earlier is held
        // separately.
        String gates = "14BooleanGates.xml";
        String sampleName = "int-gating_test_file.fcs";
        populateGatesML(gates);

        SElement gateElement = getGateElement(gateID);

        String dimName = "LessThanMin";
        // The returned node is not kept.
        getPopNode(gateElement, dimName, sampleName);
    }

    public void reportResults(String testNumber, String gateID, int expectedNumber, int actualNumber) {
        // The boxed Integers are compared with equals, and gateID becomes the failure message; a
        // mismatch throws AssertionError.
        Assert.assertEquals(gateID, Integer.valueOf(expectedNumber), Integer.valueOf(actualNumber));//use junit assertEquals, it reports the error nicely
    }

    private ArrayList<String> readFileLines(File f) throws IOException {
        BufferedReader reader = null;
        ArrayList<String> testsList = new ArrayList<String>();
        // The reader is closed in finally, including when readLine throws; every line is kept in
        // file order.
        try {
            reader = new BufferedReader(new FileReader(f));
            String textTestLine = null;
            while ((textTestLine = reader.readLine()) != null) {
                testsList.add(textTestLine);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return testsList;
    }

    private SElement readXML(File f) {
        XMLUtil xmlUtils = new XMLUtil();
        return xmlUtils.fileToElement(f);
    }

    private void populateGatesML(String filePart) {
        String xmlFilePath = gateMLStub + filePart;
        this.gatesML = readXML(new File(xmlFilePath));
    }

    private void populateTests() {
        File f = new File(summaryPath);
        // An IOException is dropped, leaving tests at its previous value. That value is null
        // before the first successful read, so doTest would then fail with NullPointerException.
        try {
            tests = readFileLines(f);
        } catch (IOException ex) {
        }
    }

    private SElement getGateElement(String id) {
        SElement gateElement = null;
        // Only direct children of the loaded root are searched. The first child whose gating:id
        // equals id wins, and null is returned when none does, which getPopNode would then
        // dereference.
        for (SElement se : (List<SElement>) (List) gatesML.getChildren()) {
            if (se.getString("gating:id").equals(id)) {
                gateElement = se;
                break;
            }
        }
        return gateElement;
    }

    protected void doTest(int testNumber) {
        // The file is reread on every call, and testNumber is a zero-based line index into it, so
        // 0 is the first line.
        populateTests();
        testIt(tests.get(testNumber));
    }

    protected PopNode getPopNode(SElement gateElement, String dimName, String sampleName) {
        // A boolean gate first builds all twelve In and Out gates from the boolean gate file, each
        // on its own reloaded sample, and only then builds its own node.
        if (gateElement.getName().equals("gating:BooleanGate")) {
            runReferencedGates();
            return getBoolPopNode(gateElement, dimName, sampleName);
        } else {
            List<SElement> dims = gateElement.getChildren(GatingML.dimension);
            // The dimension count picks the shape: one gives a range gate and two a 2D gate, while
            // zero or more than two throw RuntimeException.
            if (dims.size() == 1) {
                return get1DPopNode(dims, gateElement, dimName, sampleName);
            } else if (dims.size() == 2) {
                return get2DPopNode(dims, gateElement, dimName, sampleName);
            } else {
                throw new RuntimeException("more than two dimensions not supported in gates");
            }
        }
    }

    private void runReferencedGates() {
        String[] inOutGateID = {"In1", "In2", "In3", "In4", "In5", "In6", "Out1", "Out2", "Out3", "Out4", "Out5", "Out6"};
        for (String gate : inOutGateID) {
            runReferencedGate(gate);
        }
    }

    private PopNode get1DPopNode(List<SElement> dims, SElement gateElement, String dimName, String sampleName) {
        SElement dim = dims.get(0);
        String dataTypeName = getParameterName(dim);
        return getRangeGatedPopNode(dataTypeName, gateElement, dimName, sampleName);
    }

    private String getParameterName(SElement dim) {
        return dim.getChild("data-type:parameter").getString("data-type:name");
    }

    private PopNode get2DPopNode(List<SElement> dims, SElement gateElement, String dimName, String sampleName) {
        SElement xDim = dims.get(0);
        SElement yDim = dims.get(1);
        String xName = getParameterName(xDim);
        String yName = getParameterName(yDim);
        if (gateElement.getName().equals("gating:PolygonGate")) {
            return getPolyGatedPopNode(xName, yName, gateElement, dimName, sampleName);
        } else if (gateElement.getName().equals("gating:EllipsoidGate")) {
            return getEllipseGatedPopNode(xName, yName, gateElement, dimName, sampleName);
        } else {
            // Any two-dimensional element other than a polygon or ellipsoid is treated as a
            // rectangle gate.
            return getRectGatedPopNode(xName, yName, gateElement, dimName, sampleName);
        }
    }

    private void loadFile(String name) {
        FJIconUtil.loadIcons();
        ws = new Workspace(new LocalFile(wspPath), false);

        // Each sample's file name is compared with name; the last match wins, and when none
        // matches, sample keeps its previous value.
        for (Sample s : ws.getSampleMgr().getSamples()) {

            String fName = getFileName(s.getFileUriString());
            if (fName.equals(name)) {
                sample = s;
            }
        }
        sampleNode = NodeFactory.makeSampleNode(ws, sample);
    }

    /**
     * Example: a/b/c.fcs gives c.fcs. With no separator both indexes are -1, so the whole string
     * is returned.
     */
    private String getFileName(String uri) {
        // Splits on the last '/' or platform separator.
        return uri.substring(Math.max(uri.lastIndexOf('/'), uri.lastIndexOf(File.separatorChar)) + 1);
    }

    private PopNode makePopNode(String name, Gate gate) {
        PopNode popNode = new PopNode(name, gate, new GraphSpec(), sample.getWorkspace(), sample);
        return popNode;
    }

    private PopNode makePopNode(String name) {
        // This node has no gate; it is the base node that TestAndOrNode wraps.
        PopNode popNode = new PopNode(name, null, new GraphSpec(), ws, sample);
        return popNode;
    }

    private PopNode getRangeGatedPopNode(String dataType, SElement gateElement, String dimName, String sampleName) {
        // loadFile must run first so that sampleNode and sample belong to sampleName. The gate is
        // built on sampleNode, and the new node is attached to it before update() is called; the
        // other shape builders follow the same order.
        loadFile(sampleName);
        Gate gate = new TestRangeGate(sampleNode, dataType, gateElement);
        PopNode popNode = makePopNode(dimName, gate);
        sampleNode.addAnalysisNode(popNode);
        popNode.update();
        return popNode;
    }

    private PopNode getRectGatedPopNode(String xName, String yName, SElement gateElement, String dimName, String sampleName) {
        loadFile(sampleName);
        Gate gate = new TestRectGate(sampleNode, xName, yName, gateElement);
        PopNode popNode = makePopNode(dimName, gate);
        sampleNode.addAnalysisNode(popNode);
        popNode.update();
        return popNode;
    }

    private PopNode getPolyGatedPopNode(String xName, String yName, SElement gateElement, String dimName, String sampleName) {
        loadFile(sampleName);
        Gate gate = new TestPolyGate(sampleNode, xName, yName, gateElement);
        PopNode popNode = makePopNode(dimName, gate);
        sampleNode.addAnalysisNode(popNode);
        popNode.update();
        return popNode;
    }

    private PopNode getEllipseGatedPopNode(String xName, String yName, SElement gateElement, String dimName, String sampleName) {
        loadFile(sampleName);
        GatingMLEllipseGate gate = new GatingMLEllipseGate(sampleNode, xName, yName);
        // Unlike the other shapes, the ellipse takes its settings from the element through
        // stateFromElement rather than echoing the element in writeQuery. It is then passed to a
        // PolyGate constructor, and that PolyGate becomes the node's gate.
        gate.stateFromElement(gateElement);
        PopNode popNode = makePopNode(dimName, new PolyGate(gate));
        sampleNode.addAnalysisNode(popNode);
        popNode.update();
        return popNode;
    }

    private PopNode getBoolPopNode(SElement gateElement, String dimName, String sampleName) {
        loadFile(sampleName);
        PopNode popNode = makePopNode(dimName);
        // The boolean node is attached and returned in place of popNode, so its count is what
        // testIt compares.
        AndOrNode gate = new TestAndOrNode(popNode, gateElement);
        sampleNode.addAnalysisNode(gate);
        gate.update();
        return gate;
    }

    /**
     * A boolean node for tests that returns an empty gate prefix and null dimension id, gate name
     * and name connector.
     */
    class TestAndOrNode extends AndOrNode {

        SElement element;

        public TestAndOrNode(PopNode popNode, SElement element) {
            super(popNode);
            this.element = element;
        }

        @Override
        public String getAndGatePrefix() {
            return "";
        }

        @Override
        protected String getDimensionId() {
            return null;
        }

        @Override
        protected String getGateName() {
            return null;
        }

        @Override
        protected String getNameConnector() {
            return null;
        }

    }

    class TestRangeGate extends RangeGate {

        SElement element;

        public TestRangeGate(PopNode popNode, String dataType, SElement element) {
            super(popNode, dataType);
            this.element = element;
        }

        @Override
        public void writeQuery(SElement x, boolean rawValues) {
            // Appends the compliance file's gate element itself, whatever rawValues is, so the
            // query carries that Gating-ML definition as written.
            x.addContent(element);
        }
    }

    class TestRectGate extends RectGate {

        SElement element;

        public TestRectGate(PopNode popNode, String xName, String yName, SElement element) {
            super(popNode, xName, yName);
            this.element = element;
        }

        @Override
        public void writeQuery(SElement x, boolean rawValues) {
            // As in the range gate, the stored Gating-ML element is appended unchanged.
            x.addContent(element);
        }
    }

    class TestPolyGate extends PolyGate {

        SElement element;

        public TestPolyGate(PopNode popNode, String xName, String yName, SElement element) {
            super(popNode, xName, yName);
            this.element = element;
        }

        @Override
        public void writeQuery(SElement x, boolean rawValues) {
            // As in the range gate, the stored Gating-ML element is appended unchanged.
            x.addContent(element);
        }
    }

}
