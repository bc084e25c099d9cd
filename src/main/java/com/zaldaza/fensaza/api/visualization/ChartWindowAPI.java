/*
 * Script handle for an open graph window. It reads and moves the window frame's position, reads
 * its size and closes it. It takes its name from the gate window title of the window's node.
 */
package com.zaldaza.fensaza.api.visualization;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphWinController;
import com.zaldaza.fensaza.application.graphwindow.gatewindow.GateWinController;
import com.zaldaza.lib.apis.BaseAPI;
import com.zaldaza.lib.apis.ScriptMethod;
import com.zaldaza.lib.apis.ScriptType;
import com.zaldaza.lib.mvc.AbstractController;

@ScriptType(name = "ChartWindow", 
		docroot = "fj.apidocchart.window")
public class ChartWindowAPI extends BaseAPI{
	private AbstractGraphWinController gw;
	
	public ChartWindowAPI(AbstractGraphWinController gw){
		this.gw = gw;
	}

	@ScriptMethod
	public void close() {
		gw.close();
	}

	@ScriptMethod
	public int getX(){
		return gw.getFrame().getX();
	}

	@ScriptMethod
	public int getY(){
		return gw.getFrame().getY();
	}

	@ScriptMethod
	public int getWidth(){
		return gw.getFrame().getWidth();
	}

	@ScriptMethod
	public int getHeight(){
		return gw.getFrame().getHeight();
	}

	@ScriptMethod(args={"x","y"})
	public void location(int x, int y){
		gw.getFrame().setLocation(x, y);
	}

	@Override
	@ScriptMethod
	public String getName() {
		// The name follows the node the window shows, through the gate window title helper.
		return GateWinController.getGateWindowTitle(gw.getNode());
	}

	@Override
	protected String getTypeName() {
		return "ChartWindow";
	}

	/**
	 * Returns null for any controller that is not a graph window controller, so callers must check
	 * the result before use.
	 */
	public static ChartWindowAPI create(AbstractController c) {
		if ( c instanceof AbstractGraphWinController){
			return new ChartWindowAPI((AbstractGraphWinController)c);
		}
		return null;
	}
}
