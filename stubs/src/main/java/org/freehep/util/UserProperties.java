/*
 * Stands in for org.freehep.util.UserProperties of FreeHEP 2.1 (freehep-util, not served by any
 * Maven registry): FreeHEP 2.4 on the classpath has the same class as
 * org.freehep.graphicsbase.util.UserProperties, which this one is.
 */
package org.freehep.util;

import java.util.Properties;

public class UserProperties extends org.freehep.graphicsbase.util.UserProperties {
	private static final long serialVersionUID = 1L;

	/** Properties that fall back on the given defaults. */
	public UserProperties(Properties defaults) {
		super(defaults);
	}
}
