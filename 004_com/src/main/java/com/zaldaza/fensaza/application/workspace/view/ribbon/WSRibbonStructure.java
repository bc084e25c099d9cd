/*
 * Gives the workspace window a default ribbon layout: six tasks, each with an ordered list of
 * bands. It also connects the generic AbstractRibbonStructure to WSRibbonCommand by resolving task
 * and band keys through the enums' lookup methods and supplying the XML element name. The Task and
 * Band type arguments tie the base class to these two enums.
 */
package com.zaldaza.fensaza.application.workspace.view.ribbon;

import static com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band.*;

import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Band;
import com.zaldaza.fensaza.application.workspace.view.ribbon.WSRibbonCommand.Task;
import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;
import com.zaldaza.lib.xml.SElement;

public class WSRibbonStructure extends AbstractRibbonStructure<WSRibbonCommand.Task, WSRibbonCommand.Band> {

	/**
	 * XML element name returned by getElementName for this structure.
	 */
	public static final String ELEMENT_NAME = "WSRibbon";

	public WSRibbonStructure(SElement s) {
		super(s);
	}
	public WSRibbonStructure() {
		super();
	}
	@Override
	protected void loadDefaults() {
		AbstractRibbonTaskStructure taskStructure = new AbstractRibbonTaskStructure(WSRibbonCommand.Task.FENSAZA);
		taskStructure.addBand(WSRibbonCommand.Band.FENSAZA);
		taskStructure.addBand(WSRibbonCommand.Band.EXPERIMENT);
		taskStructure.addBand(BIOLOGY);
		taskStructure.addBand(HELP);
		fTasks.add(taskStructure);

		taskStructure = new AbstractRibbonTaskStructure(WSRibbonCommand.Task.FILE);
		taskStructure.addBand(DOCUMENT);
		taskStructure.addBand(FIND);
		fTasks.add(taskStructure);

		taskStructure = new AbstractRibbonTaskStructure(WSRibbonCommand.Task.EDIT);
		taskStructure.addBand(CLIPBOARD);
		taskStructure.addBand(SELECT);
		taskStructure.addBand(EXPAND);
		fTasks.add(taskStructure);

		taskStructure = new AbstractRibbonTaskStructure(WSRibbonCommand.Task.WORKSPACE);
		taskStructure.addBand(GROUPS);
		taskStructure.addBand(POPULATIONS);
		taskStructure.addBand(STATISTICS);
		taskStructure.addBand(KEYWORDS);
		fTasks.add(taskStructure);

		taskStructure = new AbstractRibbonTaskStructure(WSRibbonCommand.Task.TOOLS);
		taskStructure.addBand(INSTRUMENTATION);
		taskStructure.addBand(BIOLOGY);
		taskStructure.addBand(BOOLEAN);
		fTasks.add(taskStructure);

		taskStructure = new AbstractRibbonTaskStructure(WSRibbonCommand.Task.SETTINGS);
		taskStructure.addBand(SETTINGS);
		taskStructure.addBand(FONT);
		taskStructure.addBand(DEBUG);
		fTasks.add(taskStructure);
	}

	@Override
	protected Band findBand(String nodeAttribute) {
		return Band.findBand(nodeAttribute);
	}

	@Override
	protected Task findTask(String nodeAttribute) {
		return WSRibbonCommand.Task.findTask(nodeAttribute);
	}

	@Override
	protected String getElementName() {
		return ELEMENT_NAME;
	}
}
