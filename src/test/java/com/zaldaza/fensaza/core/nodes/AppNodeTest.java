package com.zaldaza.fensaza.core.nodes;

import static org.junit.Assert.assertSame;

import com.zaldaza.fensaza.application.workspace.Workspace;

import org.junit.Test;

public class AppNodeTest {

	private static PopNode pop(String name, ParentNode parent) {
		PopNode node = new PopNode((Workspace) null);
		node.setName(name);
		if (parent != null) {
			parent.getActualChildren().add(node);
			node.setParent(parent);
		}
		return node;
	}

	@Test
	public void replacementIsFoundTwoLevelsBelowTheNewSubtree() {
		// All / Lymph / T / CD4, with the Lymph subtree replaced by a new Lymph / T / CD4
		PopNode all = pop("All", null);
		PopNode oldCD4 = pop("CD4", pop("T", pop("Lymph", all)));
		PopNode newLymph = pop("Lymph", null);
		newLymph.setParent(all);
		PopNode newCD4 = pop("CD4", pop("T", newLymph));

		assertSame(newCD4, AppNode.findReplacementNode(oldCD4, newLymph));
	}
}
