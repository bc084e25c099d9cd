/*
 * Checked exception declared by EMModel's run and runKMeans; its constructors add nothing beyond
 * Exception's own.
 */
package com.zaldaza.fensaza.application.graphwindow.cellcycle.em;

public class EMException extends Exception{
	
	private static final long serialVersionUID = 1L;

	public EMException(){
		
	}
	
	public EMException(String m) {
		super(m);
	}

	public EMException(Throwable t) {
		super(t);
	}
	
	public EMException(String m, Throwable t){
		super(m, t);
	}
}
