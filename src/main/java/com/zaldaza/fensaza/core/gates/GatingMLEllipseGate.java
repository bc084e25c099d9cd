package com.zaldaza.fensaza.core.gates;

import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.AnnotatedFig;
import com.zaldaza.layout.presentation.FigGatingEllipse;
import com.zaldaza.lib.fjml.types.ScalePoint;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.util.List;

/*
 	Make it easy to read ellipse gates from GatingML files.
	See getElement for help with the format.

 */
public class GatingMLEllipseGate extends EllipseGate {
	
	/**
	 * Set from the mean and covariance; the two lengths are square roots of the covariance
	 * eigenvalues.
	 */
	double majorLength, minorLength, angle;
	ScalePoint mean;
	
	public GatingMLEllipseGate(PopNode node, String n1, String n2){
		super(node, n1, n2);
	}
	
	/**
	 * meanCoords needs two entries and covMatrix needs 2x2. Only the [0][1] off-diagonal entry is
	 * read.
	 */
	public GatingMLEllipseGate(PopNode node, String n1, String n2, double[][] covMatrix, double[] meanCoords){
		this(node, n1, n2);
		setEdgePoints(meanCoords[0], meanCoords[1], covMatrix);
	}

	/**
	 * Reads two mean coordinates, a 2x2 covariance matrix and distanceSquare. Any distanceSquare
	 * other than exactly 1 throws a RuntimeException.
	 */
	@Override
	public void stateFromElement(SElement e){		
		double m1, m2;
		double[][] cov = new double[2][2];
		List children;
		
		// Mean.
		children = e.getChild("gating:mean").getChildren("gating:coordinate");
		m1 = Double.valueOf( ((SElement) children.get(0)).getAttributeValue("data-type:value") );
		m2 = Double.valueOf( ((SElement) children.get(1)).getAttributeValue("data-type:value") );
		
		// Only a distanceSquare of 1 is supported.
		double distanceSquare = Double.valueOf( e.getChild("gating:distanceSquare").getAttributeValue("data-type:value") );
		if(distanceSquare!=1d){
			throw new RuntimeException("mohlrabi distance not yet implemented, I think you just multiply the vector by the mohlrabi distance, or divide it, I'm not sure");
		}
		
		// Covariance.
		children = e.getChild("gating:covarianceMatrix").getChildren("gating:row");
		for(int row_i=0; row_i<2; row_i++){
			List entries = ((SElement) children.get(row_i)).getChildren("gating:entry");
			for(int col_i=0; col_i<2; col_i++){
				//transpose here, because both symmetric and this is simpler.
				cov[col_i][row_i] = Double.valueOf( ((SElement) entries.get(col_i)).getAttributeValue("data-type:value") );
			}
		}
		
		setEdgePoints(m1, m2, cov);
	}
	
	public double getAngle(){ return angle; }
	public double[] getLengths(){ return new double[]{majorLength, minorLength}; }
	
	/**
	 * Fills the fields that makeFig and generateEdgeArrays read. mean is null until this runs.
	 */
	private void setEdgePoints(double meanX, double meanY, double[][] covMatrix){
		
		double[] axes;
		angle = calcAngle(covMatrix);
		axes = calcAxes(covMatrix);
		this.majorLength = axes[0];
		this.minorLength = axes[1];
		mean = new ScalePoint(meanX, meanY);
		
		setEdgePoints(meanX, meanY, angle, axes);
	}
	
	// The angle returned is that of the major axis, measured from the x axis.
	private double calcAngle(double[][] covMatrix){
		double mx, my, mxy, theta;
		mx = covMatrix[0][0];
		my = covMatrix[1][1];
		mxy = covMatrix[0][1];
		
		// With mx=0.1, my=0.15, mxy=0.2: atan2(-0.4,-0.05)≈-1.695, so theta≈0.848. When mx
		// equals my theta is ±π/4 (the sign of mxy), or 0 if mxy is also 0.
		theta = -0.5 * Math.atan2(-2*mxy, mx-my);
		return theta;
	}
	
	// Axis lengths are the square roots of the covariance matrix eigenvalues.
	private double[] calcAxes(double[][] covMatrix){
		double[] axes = new double[2];
		double mx, my, mxy;
		double toBeSqRoot, aSq, bSq, a, b;
		mx = covMatrix[0][0];
		my = covMatrix[1][1];
		mxy = covMatrix[0][1];	
		// trace² − 4·det. For mx=4, my=1, mxy=0 this is 25−16=9, giving aSq=4, bSq=1 and axes 2
		// and 1. A negative bSq makes b NaN.
		toBeSqRoot = ((mx+my) * (mx+my)) - 4 * ((mx*my) - (mxy*mxy));
		aSq = ((mx+my) + Math.sqrt(toBeSqRoot))/2;		
		bSq = ((mx+my) - Math.sqrt(toBeSqRoot))/2;
		a = Math.sqrt(aSq);
		b = Math.sqrt(bSq);
		axes[0] = a;
		axes[1] = b;
		return axes;
	}
	
	/**
	 * Points 0 and 1 are the ends of the major axis, and points 2 and 3 the ends of the minor axis
	 * at angle−π/2, rounded to ints. For mean (10,10), axes (2,1) and angle 0 they are (12,10),
	 * (8,10), (10,9), (10,11).
	 */
	private void setEdgePoints(double meanX, double meanY, double angle, double[] axes){
		double xOffset1 = axes[0] * Math.cos(angle);
		double yOffset1 = axes[0] * Math.sin(angle);
		double xOffset2 = axes[1] * Math.cos(-(Math.PI/2 -angle));
		double yOffset2 = axes[1] * Math.sin(-(Math.PI/2 -angle));
		fEdgePoints[0] = new java.awt.Point((int)Math.round(meanX+xOffset1), (int)Math.round(meanY+yOffset1));
		fEdgePoints[1] = new java.awt.Point((int)Math.round(meanX-xOffset1), (int)Math.round(meanY-yOffset1));
		fEdgePoints[2] = new java.awt.Point((int)Math.round(meanX+xOffset2), (int)Math.round(meanY+yOffset2));
		fEdgePoints[3] = new java.awt.Point((int)Math.round(meanX-xOffset2), (int)Math.round(meanY-yOffset2));
	}
	
	/**
	 * The block below shows the element layout that stateFromElement parses.
	 */
	@Override
	public SElement getElement(boolean verifyPolygon){
		// Need to finish this someday.
		
		SElement gatingml = new SElement("");

/*
<gating:CovarianceMatrixGate gating:id="my_covariance_matrix_gate">
	<data-type:fcs-dimension data-type:name="FSC-A" data-type:transformation-ref="FSC-Transform"/>
	<data-type:fcs-dimension data-type:name="SSC-A" data-type:transformation-ref="SSC-Transform"/>
	<gating:mean>
		<gating:coordinate data-type:value="0.123"/>
		<gating:coordinate data-type:value="0.456"/>
	</gating:mean>
	<gating:covarianceMatrix>
		<gating:row>
			<gating:entry data-type:value="0.1"/>
			<gating:entry data-type:value="0.2"/>
		</gating:row>
		<gating:row>
			<gating:entry data-type:value="0.2"/>
			<gating:entry data-type:value="0.15"/>
		</gating:row>
	</gating:covarianceMatrix>
	<gating:distanceSquare data-type:value="1"/>
</gating:CovarianceMatrixGate>
*/

		return gatingml;
	
	}
	
	@Override
	public AnnotatedFig makeFig(CoordinateTransformer xform, 
			PopNode node, Editor editor) {
		
		FigGatingEllipse figEllipse = new FigGatingEllipse(editor);
		
		figEllipse.setGraphNode(node);
		figEllipse.setParams(mean, majorLength, minorLength, angle);
		return figEllipse;
	
	}

	//These are the edge points stored in arrays.
	double[] xs, ys;
	/**
	 * Number of vertices sampled around the outline.
	 */
	int kPointsInEllipse = 100;
	
	/**
	 * Allocates new arrays on every call, so arrays returned earlier are never overwritten.
	 */
	public void generateEdgeArrays(){
		double x, y, f2, a2, b2;
		double e, e2, r, pi;
		xs = new double[kPointsInEllipse];
		ys = new double[kPointsInEllipse];
		pi = Math.PI;

		// These are used in polar form of equation for ellipse:
		a2 = majorLength;
		b2 = minorLength;
		if(a2<b2){
			a2 = minorLength;
			b2 = majorLength;
		}

		// e is the eccentricity of the ellipse.
		if(a2==0){
			e = 0;
		} else {
			e = Math.sqrt(1d - (b2*b2)/(a2*a2) );			
		}
		e2 = e*e;

		for(int i=0; i < kPointsInEllipse; i++){
			// Polar angle from 0 up to just under 2π, in steps of 2π/100.
			f2 = (float)i/(float)kPointsInEllipse * 2d * pi;

			// Distance from the center at polar angle f2.
			r = a2*Math.sqrt(1-e2 ) / Math.sqrt(1-e2*Math.cos(f2)*Math.cos(f2));
			x = r * Math.cos(f2 + angle);
			y = r * Math.sin(f2 + angle);
			x += mean.getX();
			y += mean.getY();
			
			// Negative coordinates are clamped to 0, flattening any part of the outline below zero
			// onto the axis.
			if(x<0) x=0;
			if(y<0) y=0;
			
			xs[i] = x;
			ys[i] = y;
		}
	}
	@Override
	public double[] calculateXPoints(CoordinateTransformer xform, PopNode node) {
		generateEdgeArrays();
		return xs;
	}
	@Override
	public double[] calculateYPoints(CoordinateTransformer xform, PopNode node) {
		generateEdgeArrays();
		return ys;
	}
	
}
