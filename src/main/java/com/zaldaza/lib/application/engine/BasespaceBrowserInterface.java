package com.zaldaza.lib.application.engine;

import com.zaldaza.lib.application.workspace.SWorkspace;

import java.awt.Point;
import java.io.File;
import java.util.List;

/**
 * Interface for a browser class supporting Basespace.
 */
public interface BasespaceBrowserInterface {

	void open (SWorkspace ws);
	
	void loadFiles (List<File> files);
	
	Point getWindowLocation();

}
