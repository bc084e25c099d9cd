package com.fensaza.envoyintegration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class EnvoyModelTest {

    private static JSONObject json(String type, String id, String name, String createdAt) {
        return new JSONObject().put("type", type).put("id", id).put("name", name).put("createdAt", createdAt)
                .put("createdBy", "u1").put("version", 1).put("sha512", "").put("mimeType", "")
                .put("size", 0).put("lastModified", createdAt).put("childIds", new org.json.JSONArray());
    }

    @Test
    public void filesOfOneNameKeepOnlyTheNewestUnlessDuplicatesAreShown() {
        EnvoyProject project = new EnvoyProject(json("project", "p1", "P", "2020-01-01T00:00:00Z"), "g", "o");
        EnvoyFile older = new EnvoyFile(json("file", "f1", "a.fcs", "2020-01-02T00:00:00Z"), "g", "o");
        EnvoyFile newer = new EnvoyFile(json("file", "f2", "a.fcs", "2020-01-03T00:00:00Z"), "g", "o");
        project.addChild(older, false);
        project.addChild(newer, false);
        project.addChild(older, false);
        assertEquals(Arrays.asList(newer), project.getFiles());

        EnvoyWorkflow workflow = new EnvoyWorkflow(json("workflow", "w1", "W", "2020-01-01T00:00:00Z"), "g", "o");
        workflow.addFile(older, true);
        workflow.addFile(newer, true);
        assertEquals(Arrays.asList(older, newer), workflow.getFiles());
    }

    @Test
    public void workflowsHangFromTheProjectDirectlyOrThroughAStudy() {
        EnvoyProject project = new EnvoyProject(json("project", "p1", "P", "2020-01-01T00:00:00Z"), "g", "o");
        EnvoyStudy study = new EnvoyStudy(json("study", "s1", "S", "2020-01-01T00:00:00Z"), "g", "o");
        EnvoyWorkflow direct = new EnvoyWorkflow(json("workflow", "w1", "W1", "2020-01-01T00:00:00Z"), "g", "o");
        EnvoyWorkflow inStudy = new EnvoyWorkflow(json("workflow", "w2", "W2", "2020-01-01T00:00:00Z"), "g", "o");
        direct.addParent(project);
        project.addWorkflow(direct);
        project.addChild(study, false);
        study.addParent(project);
        study.addChild(inStudy, false);
        inStudy.addParent(study);

        assertEquals(Arrays.asList(direct, inStudy), project.getWorkflows());
        assertSame(project, direct.getParentProject());
        assertSame(project, inStudy.getParentProject());
        assertNull(new EnvoyWorkflow(json("workflow", "w3", "W3", "2020-01-01T00:00:00Z"), "g", "o").getParentProject());
    }
}
