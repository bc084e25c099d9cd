/*
 * Turns the current batch run of an iterative explorer into a log entry. The type is always
 * "batch", the command names the explorer's class and the destination, and the extra info gives
 * the iteration's type and group plus type-specific settings. The iteration is read once, in the
 * constructor.
 */
package com.zaldaza.lib.iteration;

import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.logging.Loggable;

public class BatchLoggable implements Loggable {
	private static final String BATCH = "batch";

	private SIteration iteration;
	private Enum<?> destination;
	private IterativeExplorer<?> explorer;

	public BatchLoggable(IterativeExplorer<?> explorer, Enum<?> destination) {
		this.explorer = explorer;
		this.destination = destination;
		// The explorer must already have an iteration element here, or this line throws a
		// NullPointerException.
		this.iteration = explorer.getIterElement().getIteration();
	}

	@Override
	public String getLoggableType() {
		return BATCH;
	}

	@Override
	public String getLoggableCommand() {
		String command = "";
		command += "source:" + explorer.getClass().getSimpleName() + " ";
		command += "destination:" + destination;
		return command;
	}

	@Override
	public String getLoggableExtraInfo() {
		String extra = "";
		extra += "type:" + iteration.getIterationType() + " ";
		extra += "group:" + iteration.getGroupName() + " ";
		// Types other than PANEL and KEYWORD add nothing more, so their text ends with the space
		// after the group. A PANEL of size 5 in group g gives "type:PANEL group:g panel_size:5".
		switch (iteration.getIterationType()) {
		case PANEL:
			extra += "panel_size:" + iteration.getPanelSize();
			break;
		case KEYWORD:
			extra += "keyword:" + iteration.getIterationKeyword() + " ";
			extra += "descriminator:" + iteration.getDiscriminator();
			break;
		}
		return extra;
	}

}
