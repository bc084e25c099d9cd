/*
 * Contract for a controller that opens the browse dialog with a given state and object filter.
 */
package com.fensaza.envoyintegration;

import com.bdrc.BDRC_DialogState;
import com.bdrc.gui.BDRC_ObjectFilter;

public interface BDRC_ControllerInterface {

	void open(BDRC_DialogState bdrc_DialogState, BDRC_ObjectFilter filter);

}
