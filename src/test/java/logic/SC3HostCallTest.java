package logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.ExternalEngine;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.xml.SElement;
import com.zaldaza.lib.xml.XMLUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SC3HostCallTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An SC3 node as a workspace holds it once its options dialog was accepted. */
    private static final String STORED_NODE = "<SC3_ID_ab12 runID=\"ab12\" nameSetab12=\"true\" runAgainab12=\"true\""
            + " runFinishab12=\"false\" pluginNameab12=\"SC3_ID_ab12\" SG_PLOT_TREE_HEATMAPab12=\"false\""
            + " showOutputab12=\"false\" kReturnedab12=\"1\" iterationab12=\"100\" qValab12=\"0.05\""
            + " svmTrainab12=\"100\" svmMaxab12=\"300\" ksMinab12=\"3\" ksMaxab12=\"21\"><Parameters>"
            + "<P name=\"G1\"/><P name=\"G2\"/><P name=\"G3\"/><P name=\"G4\"/><P name=\"G5\"/><P name=\"G6\"/>"
            + "<P name=\"CellId\"/></Parameters></SC3_ID_ab12>";

    @Test
    public void hostCallOnAStoredNodeGivesThreeClustersWithTheirGeneSets() throws Exception {
        String rscript = null;
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (rscript == null && new File(dir, "Rscript").canExecute())
                rscript = new File(dir, "Rscript").getAbsolutePath();
        }
        assertNotNull("Rscript is not on the PATH", rscript);

        // 60 cells in three groups: group g is high in genes G(2g+1) and G(2g+2); the host's CSV export
        // with cell ids, a row a cell
        File data = tmp.newFile("Sample1.csv");
        StringBuilder csv = new StringBuilder("CellId,G1,G2,G3,G4,G5,G6\n");
        Random random = new Random(7);
        for (int cell = 0; cell < 60; cell++) {
            csv.append(cell + 1);
            for (int gene = 0; gene < 6; gene++)
                csv.append(',').append((gene / 2 == cell % 3 ? 100 : 0) + random.nextInt(500) / 100.0);
            csv.append('\n');
        }
        Files.write(data.toPath(), csv.toString().getBytes("UTF-8"));

        // the stored node goes back into a plug-in instance; what it stores then is handed to the host,
        // here an engine in a new JVM
        SC3 node = new SC3();
        node.setElement(new XMLUtil().stringToElement(STORED_NODE));
        File handed = tmp.newFile("node.xml");
        File response = tmp.newFile("response.xml");
        Files.write(handed.toPath(), node.getElement().toString().getBytes("UTF-8"));
        Process engine = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("engine.lib"),
                "-Duser.home=" + tmp.newFolder("home"), SC3HostCallTest.class.getName(), rscript, data.getPath(),
                tmp.newFolder("out").getPath(), handed.getPath(), response.getPath()).inheritIO().start();
        assertTrue("the host call did not end", engine.waitFor(120, TimeUnit.SECONDS));
        assertEquals(0, engine.exitValue());

        SElement fq = new XMLUtil().fileToElement(response).getChild("FcmlQuery");
        assertEquals("", fq.getString("externalEngineError"));
        // the node the host returns keeps its name and options, and the k found
        SElement returned = fq.getChild("SC3_ID_ab12");
        assertNotNull("node returned under another name", returned);
        assertEquals(0.05, returned.getFloat("qValab12"), 1e-6);
        assertEquals(100, returned.getInt("svmTrainab12"));
        assertEquals(300, returned.getInt("svmMaxab12"));
        assertEquals(3, returned.getInt("kReturnedab12"));
        // one cluster column, a row a cell, in its cell's group
        File clusters = new File(fq.getChild("Export").getString("destination"));
        List<String> rows = Files.readAllLines(clusters.toPath());
        assertEquals("CellId,SC3 Clustering ab12", rows.get(0));
        assertEquals(61, rows.size());
        Map<Integer, String> clusterOfGroup = new HashMap<>();
        for (String row : rows.subList(1, rows.size())) {
            String[] cells = row.split(",");
            String old = clusterOfGroup.put((Integer.parseInt(cells[0]) - 1) % 3, cells[1]);
            assertTrue("cell " + cells[0] + " split from its group", old == null || old.equals(cells[1]));
        }
        assertEquals(3, new TreeSet<>(clusterOfGroup.values()).size());

        // a gate a cluster, on the cluster column
        SElement gating = fq.getChild("gating:Gating-ML");
        assertNotNull(gating);
        assertEquals(3, gating.getChildren("gating:RectangleGate").size());
        for (int i = 1; i <= 3; i++) {
            SElement dim = gating.getChildren("gating:RectangleGate").get(i - 1).getChild("gating:dimension");
            assertEquals(i - 0.4, dim.getDouble("gating:min"), 1e-9);
            assertEquals("SC3 Clustering ab12", dim.getChild("data-type:fcs-dimension").getString("data-type:name"));
        }

        // one collection of gene sets: each cluster's set holds its group's two genes
        assertEquals(1, fq.getChildren("ParameterSetCollection").size());
        Map<String, List<String>> genesOfSet = new HashMap<>();
        for (SElement set : fq.getChild("ParameterSetCollection").getChildren()) {
            List<String> genes = new ArrayList<>();
            for (SElement p : set.getChildren("Parameter"))
                genes.add(p.getString("name"));
            genesOfSet.put(set.getString("name"), genes);
        }
        assertEquals(3, genesOfSet.size());
        for (int group = 0; group < 3; group++) {
            List<String> expected = List.of("G" + (2 * group + 1), "G" + (2 * group + 2));
            assertEquals(expected, genesOfSet.get("Cluster_" + clusterOfGroup.get(group) + "_DEG_ab12"));
        }
    }

    @Test
    public void twoNodesKeepTheirOwnRunIds() {
        SC3 first = new SC3();
        SC3 second = new SC3();
        String firstName = first.getName();
        second.getName();
        // the first node stores the run ID of its own name, not the one the second node drew
        assertEquals(firstName, "SC3_ID_" + first.getElement().getString("runID"));
    }

    /** The host in a new JVM: Rscript, data file, output folder, handed node, response file. */
    public static void main(String[] args) throws Exception {
        // Main.main's first calls: the application and its preferences (no engine, licence or window)
        FJApplication application = new FJApplication(new String[0]);
        ApplicationInfo.setApplication(application);
        application.initPrefs();
        ((FJPrefs) EngineManager.getInstance().getElement()).set(PrefsFEML.Engine.RPath, args[0]);

        SElement request = new SElement("FCML");
        SElement fcmlQuery = new SElement("FcmlQuery");
        request.addContent(fcmlQuery);
        request.addContent(new SElement("Session"));
        SElement dataSet = new SElement("DataSet");
        dataSet.setString("uri", args[1]);
        fcmlQuery.addContent(dataSet);
        SElement popNode = new SElement("ExternalPopNode");
        popNode.setString("outputFolder", args[2]);
        popNode.setString("javaClass", "logic.SC3");
        popNode.setString("jarFile", "");
        popNode.addContent(new XMLUtil().fileToElement(new File(args[3])));
        fcmlQuery.addContent(popNode);
        Query query = new Query(request, null);
        ExternalEngine.getInstance().submitQuery(query);
        Files.write(new File(args[4]).toPath(), query.getResponseElement().toString().getBytes("UTF-8"));
        System.exit(0);
    }
}
