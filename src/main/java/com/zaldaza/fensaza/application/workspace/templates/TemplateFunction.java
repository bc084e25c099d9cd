/*
 * Wraps a template workspace and replays its contents onto another workspace. apply() first binds
 * each BindingNode found under the template's root group nodes to sample nodes of the target. It
 * then runs the template's non-empty scripts through the target's script evaluator. Finally it
 * invalidates the target unless the target is headless.
 */
package com.zaldaza.fensaza.application.workspace.templates;

import com.zaldaza.fensaza.application.scripting.FJScript;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.SampleList;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.templating.BindingNode;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

public class TemplateFunction {
    /**
     * Template source, either passed in or built from XML, and handed to callers by
     * getInternalWorkspace.
     */
    private Workspace ws;

    public TemplateFunction(SElement e) {
        // Creates a fresh Workspace and loads the given element into it.
        this(new Workspace(false));
        ws.setElement(e, false);
    }

    public TemplateFunction(Workspace wsTemplate) {
        ws = wsTemplate;
    }

    public Workspace getInternalWorkspace() {
        return ws;
    }

    public String getName() {
        return ws.getName();
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Apply template to specified workspace (no destructive change to template)
     *
     * @param anotherWS
     */
    public void apply(Workspace anotherWS) {
        // Bindings are applied before scripts, so every script runs against a target that already
        // carries the template bindings.
        applyBindingNodes(anotherWS);
        applyScripts(anotherWS);

        // inval() is skipped for headless targets.
        if (!anotherWS.isHeadless()) {
            anotherWS.inval();
        }
    }

    protected List<BindingNode> getBindingNodes() {
        List<BindingNode> list = new ArrayList<BindingNode>();
        // Searches beneath every root group node, so binding nodes from all trees are collected in
        // root order.
        for (GroupNode root : ws.getGroupMgr().getGroupNodeList()) {
            list.addAll(root.findChildren(BindingNode.class));
        }

        return list;
    }

    protected void applyBindingNodes(Workspace anotherWS) {
        for (BindingNode bn : getBindingNodes()) {
            // The target's full sample node list is read again for each binding node and is the
            // default set to bind.
            List sampleNodes = anotherWS.getSampleMgr().getSamples().getNodes();

            // A binding node naming a group that exists in the target and has samples binds to
            // that group's sample nodes instead. A missing or empty group keeps all samples.
            if (bn.getGroupName() != null) {
                Group bindingGroup = anotherWS.getGroupMgr().findGroup(bn.getGroupName());
                if (bindingGroup != null) {
                    SampleList bindingList = bindingGroup.getSampleList();
                    if (!bindingList.isEmpty()) {
                        // For example, a binding node naming a group that holds three samples in
                        // the target is bound to exactly those three sample nodes.
                        sampleNodes = new ArrayList<>();
                        for (Sample s : bindingList) {
                            sampleNodes.add(s.getSampleNode());
                        }
                    }
                }
            }

            Log.info(String.format("Applying '%s' ...", bn.toString()));
            bn.bind(sampleNodes);
            Log.info(String.format("  ==> '%s' bound", bn.toString()));
        }
    }

    protected void applyScripts(Workspace anotherWS) {
        // Scripts run in list-model order; empty ones are skipped without any log entry.
        for (FJScript script : ws.getScriptEditor().getScriptListModel()) {
            if (script.isEmpty()) continue;

            Log.info(String.format("Applying script '%s' ...", script.getName()));
            anotherWS.getScriptEvaluator().run(script);
            Log.info(String.format("  ==> '%s' complete", script.getName()));
        }
    }
}
