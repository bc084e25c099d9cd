package com.zaldaza.fensaza.application.clusterexplorer.view;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class NodeUtils {

    /**
     * fx method for getting all child nodes of a Pane regardless of level.
     * @param pane
     * @return list of children nodes
     */
    public static <T extends Pane> List<Node> paneNodes(T pane) {
        List<Node> tList = new ArrayList<>();
        return paneNodes(pane, tList);
    }

    private static <T extends Pane> List<Node> paneNodes(T pane, List<Node> list) {
        for (Node node : pane.getChildren()) {
            if (node instanceof Pane) {
                // Nested Panes are flattened and only their non-Pane descendants are collected, so
                // the Panes themselves never appear in the list.
                paneNodes((Pane) node, list);
            } else
                list.add(node);
        }
        return list;
    }

    static public URL getResource(String resourceUrl, Class c) {
        // Class loaders are tried in order: the thread context loader, then the one that loaded
        // NodeUtils, then the one for the given class. The first hit wins.
        URL url = Thread.currentThread().getContextClassLoader().getResource(resourceUrl);
        if (url == null) {
            // If not found, check current class's class loader.
            url = NodeUtils.class.getClassLoader().getResource(resourceUrl);
        }
        if (url == null) {
            // If not found, check the given class's class loader.
            ClassLoader loader = c.getClassLoader();
            if (loader != null) {
                url = loader.getResource(resourceUrl);
            }
        }
        // If every loader misses, the search is retried once with a leading '/'. The recursion
        // stops because the new name starts with '/'.
        if (url == null && resourceUrl != null && (resourceUrl.length() == 0 || resourceUrl.charAt(0) != '/')) {
            return getResource('/' + resourceUrl, c);
        }
        return url;
    }

    static public InputStream getResourceAsStream(String resourceUrl, Class c) {
        URL url = getResource(resourceUrl, c);
        try {
            // Both a missing resource and an I/O failure while opening it yield null, so callers
            // must check for null.
            return (url != null ? url.openStream() : null);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * NodeUtils.getTreeViewItem: this is a recursive method that will walk the passed in tree and try to find the node item
     * whose user object equals the given element
     * @param treeNode NodePopup.TreeNodePopNode the subtree to search
     * @param element the user object to look for
     * @return the matching tree node, or null if none is found
     */
    public static <T> NodePopup.TreeNodePopNode getTreeViewItem(NodePopup.TreeNodePopNode treeNode, T element) {
        if (Objects.nonNull(treeNode)) {
            // Matching uses the user object's equals and searches depth-first in pre-order,
            // returning the first match. The user object must not be null.
            if (treeNode.getUserObject().equals(element)) {
                return treeNode;
            } else {
                for (int i = 0; i < treeNode.getChildCount(); i++) {
                    NodePopup.TreeNodePopNode node = getTreeViewItem((NodePopup.TreeNodePopNode) treeNode.getChildAt(i), element);
                    if (Objects.nonNull(node)) {
                        return node;
                    }
                }
            }
        }
        return null;
    }

    public static  List<NodePopup.TreeNodePopNode> getAllNodes(NodePopup.TreeNodePopNode root) {
        List<NodePopup.TreeNodePopNode> list = new ArrayList<>();
        allNodes(root, list);
        return list;
    }

    private static void allNodes(NodePopup.TreeNodePopNode root, List<NodePopup.TreeNodePopNode> list) {
        // Nodes are collected in pre-order, with each parent before its children. A null root
        // throws.
        list.add(root);
        for (int i = 0; i < root.getChildCount(); i++) {
            allNodes((NodePopup.TreeNodePopNode) root.getChildAt(i), list);
        }
    }
}
