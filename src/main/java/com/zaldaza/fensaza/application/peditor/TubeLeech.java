/*
 * Builds a "tube" node from a plate element. It names the node, adds a data_filename child holding
 * the file name, then calls copyContent for a fixed list of element names in order.
 */
package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.SElement;

/**
 * A tube object
 */
public class TubeLeech extends DiVaLeech
{
	public TubeLeech(SElement plate, String tubeName, String fileName)
	{
		super("tube", plate);
		setAttribute("name", tubeName);

		SElement file = new SElement("data_filename");
		file.addContent(fileName);
		addContent(file);

		copyContent("time_tick_last_event");
		copyContent("window_extension");
		copyContent("fsc_area_scaling");
		copyContent("acquirable");
		copyContent("institution");
		copyContent("AcqObjInError");
		copyContent("AspiratedError");

		copyContent("gates");
		copyContent("pipeline");
		copyContent("analysis");

		copyContent("loader_user_info");
	}
}
