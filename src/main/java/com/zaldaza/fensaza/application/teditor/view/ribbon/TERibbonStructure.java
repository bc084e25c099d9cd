/*
 * Table editor ribbon layout: a list of tasks, each holding bands. It can be built empty or from
 * an XML element, and it maps the names stored in that element back to the TERibbonCommand enums.
 * Its defaults are filled in by loadDefaults.
 */
package com.zaldaza.fensaza.application.teditor.view.ribbon;

import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;
import com.zaldaza.lib.xml.SElement;

public class TERibbonStructure
		extends
		AbstractRibbonStructure<TERibbonCommand.Task, TERibbonCommand.Band> {

	public static final String ELEMENT_NAME = "TERibbon";

	public TERibbonStructure() {
	}

	public TERibbonStructure(SElement element) {
		super(element);
	}

	/**
	 * Default layout in task order: TABLES holds TABLES, ITERATION and OUTPUT; EDIT holds
	 * COMMANDS; COLUMNS holds FORMATTING and PLOTS; the PLOT task and ANNOTATE band are left out.
	 */
	protected void loadDefaults() {
		AbstractRibbonTaskStructure teTask = new AbstractRibbonTaskStructure(
				TERibbonCommand.Task.TABLES);
		teTask
				.addBand(TERibbonCommand.Band.TABLES);
		teTask.addBand(TERibbonCommand.Band.ITERATION);
		teTask.addBand(TERibbonCommand.Band.OUTPUT);
		fTasks.add(teTask);

		teTask = new AbstractRibbonTaskStructure(TERibbonCommand.Task.EDIT);
		teTask.addBand(TERibbonCommand.Band.COMMANDS);
		fTasks.add(teTask);

		teTask = new AbstractRibbonTaskStructure(TERibbonCommand.Task.COLUMNS);
		teTask.addBand(TERibbonCommand.Band.FORMATTING);
		teTask.addBand(TERibbonCommand.Band.PLOTS);
		fTasks.add(teTask);
	}

	@Override
	protected TERibbonCommand.Band findBand(String name) {
		return TERibbonCommand.Band.findBand(name);
	}

	@Override
	protected TERibbonCommand.Task findTask(String name) {
		return TERibbonCommand.Task.findTask(name);
	}

	@Override
	protected String getElementName() {
		return ELEMENT_NAME;
	}

}
