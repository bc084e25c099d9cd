/*
 * Describes a batch run of an iterative explorer as a log entry. The type is a fixed tag, the
 * command names the explorer's class and the destination, and the extra info spells out the
 * iteration's type and group, plus the settings specific to panel or keyword iterations. The
 * iteration object is fetched once in the constructor, so the explorer must already hold an
 * element with an iteration at that point.
 */
package com.zaldaza.lib.iteration;

import com.zaldaza.lib.explorer.IterativeExplorer;
import com.zaldaza.lib.logging.Loggable;

public class BatchLoggable implements Loggable {
	private static final String BATCH = "batch"; //$NON-NLS-1$
	private Enum<?> destination;
	private IterativeExplorer<?> explorer;
    private SIteration iteration;
	
	public BatchLoggable(IterativeExplorer<?> explorer, Enum<?> destination) {
		this.explorer = explorer;
		this.destination = destination;
        // Kept as a reference, so later edits to this iteration object's fields show up in later
        // log calls.
        iteration = explorer.getIterElement().getIteration();
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.lib.logging.Loggable#getLoggableType()
	 */
	@Override
	public String getLoggableType() {
		return BATCH;
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.lib.logging.Loggable#getLoggableCommand()
	 */
	@Override
	public String getLoggableCommand() {
		return "source:"+explorer.getClass().getSimpleName()+" destination:"+destination;  //$NON-NLS-1$ //$NON-NLS-2$
	}

	/* (non-Javadoc)
	 * @see com.zaldaza.lib.logging.Loggable#getLoggableExtraInfo()
	 */
	@Override
	public String getLoggableExtraInfo() {
		String rc = ""; //$NON-NLS-1$
        rc += "type:"+iteration.getIterationType()+" "; //$NON-NLS-1$ //$NON-NLS-2$
        rc += "group:"+iteration.getGroupName()+" "; //$NON-NLS-1$ //$NON-NLS-2$
        // A keyword iteration in group g with keyword k and discriminator d ends in "group:g
        // keyword:k descriminator:d". Any other type, OFF included, adds nothing after the group.
        switch(iteration.getIterationType()) {
        case PANEL: rc += "panel_size:" + iteration.getPanelSize();
                    break;
		case KEYWORD:  rc += "keyword:"+iteration.getIterationKeyword()+" "; //$NON-NLS-1$ //$NON-NLS-2$
		               rc += "descriminator:"+iteration.getDiscriminator(); //$NON-NLS-1$
                    break;
		default: break;
        }
		return rc;
	}

}
