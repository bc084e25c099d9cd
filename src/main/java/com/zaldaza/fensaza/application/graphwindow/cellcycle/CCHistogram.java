package com.zaldaza.fensaza.application.graphwindow.cellcycle;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.view.ConstraintRange;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.core.histogram.DiscreteFunction;
import com.zaldaza.fensaza.core.histogram.Histogram;
import com.zaldaza.fensaza.core.histogram.PeakInfo;
import com.zaldaza.fensaza.core.histogram.PeakList;
import com.zaldaza.lib.GaussianTriple;
import com.zaldaza.lib.data.IntRange;
import com.zaldaza.lib.data.Range;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * Histogram for cell-cycle analysis that carries G1 (2N) and G2 (4N) Gaussian estimates and a
 * derived S-phase function; the constructor drops the 4 lowest and 4 highest channels.
 */
public class CCHistogram extends Histogram {
	protected GaussianTriple fG1;
	protected GaussianTriple fG2;

	int minAcceptableChannel = 100;
	double DEBUG_SD_SCALER = 1;
	private DiscreteFunction fS = null;

	public CCHistogram(SElement elem) {
		super(elem);
		removeBottom4Channels();
		removeTop4Channels();
	}

	/**
	 * A cell-cycle copy of a histogram the engine returned for the sample, keeping its parameter
	 * name; the outer 4 channels are dropped as for a read one.
	 */
	public CCHistogram(Histogram h, Sample sample) {
		super(h);
		fSample = sample;
		setParameterName(h.getParameterName(null));
		removeBottom4Channels();
		removeTop4Channels();
	}

	private Sample fSample;

	/**
	 * The sample the events came from; null for a histogram read from a saved element.
	 */
	public Sample getSample() {
		return fSample;
	}

	public GaussianTriple getG1() {
		return fG1;
	}

	public void setG1(GaussianTriple v) {
		fG1 = v;
		if (fG1 != null)
			fG1.setName("2N");
	}

	public void setG1(SElement el) {
		fG1 = new GaussianTriple(el);
	}

	public GaussianTriple getG2() {
		return fG2;
	}

	public void setG2(GaussianTriple v) {
		fG2 = v;
		if (fG2 != null)
			fG2.setName("4N");
	}

	public void setG2(SElement el) {
		fG2 = new GaussianTriple(el);
	}

	public void clearG1G2() {
		setG1((GaussianTriple)null);
		setG2((GaussianTriple)null);
		fS = null;
	}
	
	@Override
	public String toString()
	{
		return (getSample()==null?"null":getSample().getName())+"[ "+getNBuckets()+" ]";
	}

	/**
	 * Estimates the G1 (2N) and G2 (4N) peaks, either from a named constraint range
	 * or, without one, from the two highest peaks of the histogram.
	 */
	public void findG1G2Mean(ConstraintRange cr, GParameter liveParameter) {
		// Returns at once if both peaks are already set, so clearG1G2 must run before a new
		// estimate takes effect.
		if (fG1 != null && fG2 != null) {
			return;
		}

		// leave out the outer 5% of the range on each side
		final IntRange iSafeRange = new IntRange(range.width() / 20, range.getMax() - range.width() / 20);
		PeakList pl = getPeakList(iSafeRange);

		int g1Channel = 0;
		int g2Channel = 0;
		
		if (cr != null && !StringUtil.isEmpty(cr.getName()))
		{
			String name = cr.getName();
			if (liveParameter != null)
			{
				boolean isG1 = "2N".equals(name) || "G1".equals(name);
				boolean isG2 = "4N".equals(name) || "G2".equals(name);
				Transform transform = liveParameter.getTransform();
				// Constraint bounds are divided by this scale before channel conversion, and the
				// transform width is capped at 4096.
				double scale = transform.getChannelRange() / Math.min(4096.0, transform.getWidth());
				int lo = (int) transform.scaleToChannel(cr.getMin() / scale);
				int hi = (int) transform.scaleToChannel(cr.getMax() / scale);
				IntRange gateRange = new IntRange(lo, hi);
				if (isG1)
				{
					g1Channel = modalBin(gateRange);
					// G2 is expected at about twice the G1 channel
					g2Channel = modalBin(new IntRange((int) (g1Channel * 1.6), (int) (g1Channel * 2.4)));
				}
				else if (isG2)
				{
					g2Channel = modalBin(gateRange);
					// G1 is expected at about half the G2 channel
					g1Channel = modalBin(new IntRange((int) (g2Channel / 2.4), (int) (g2Channel / 1.6)));
				}
			}
		}
		else
		{
			// the two highest peaks; the left one is G1, the right one G2
			PeakInfo highest = pl.getHighest(iSafeRange);
			if (highest == null)
				return;
			pl.remove(highest);
			PeakInfo secondHighest = pl.getHighest(iSafeRange);
			if (secondHighest == null)
				return;
			// Orders the two peaks by mean so the lower-channel one always becomes G1.
			boolean swap = highest.getMean() > secondHighest.getMean();
			PeakInfo left = swap ? secondHighest : highest;
			PeakInfo right = swap ? highest : secondHighest;
			g1Channel = (int) left.getMean();
			g2Channel = (int) right.getMean();
		}

		// The widening factor is 1.4 only when a G1 channel was found; otherwise the G2 width is
		// used unscaled.
		double dA = 1;// scale factor 
		if (g1Channel > 0) {
			dA = 1.4;
			double dG1mean = g1Channel;
			double dV1 = getValue(g1Channel);
			double dG1hd = .6 * dV1;
			int stLo = (int) dG1mean;	// position where G1 falls below 60% of its height on the left
			// Walks left until the value drops to 60% of the peak height or less; stLo can reach
			// -1.
			while (stLo >= 0 && getValue(stLo) > dG1hd) {
				stLo--;
			}
			// For example, mean 200 and stLo 180 give 28, so the area is taken over channels 172
			// to 228.
			double d1 = dA * (dG1mean - stLo);
			fG1 = new GaussianTriple(dV1, dG1mean, d1, "2N");

			Range st = new Range(dG1mean - d1, dG1mean + d1);
			fG1.setActualArea(areaUnsmoothed(st));
		}
		

		if (g2Channel > 0) {
			
			double dG2mean = g2Channel;
			
			double dV2 = getValue(g2Channel);
			
			double dG2hd = .6 * dV2;
			int ndLo = (int) dG2mean;
			// The G2 width is measured on the right flank and can run to getNBuckets().
			while (ndLo < getNBuckets() && getValue(ndLo) > dG2hd) {
				ndLo++;
			}
			double d2 = dA * (ndLo - dG2mean);
			fG2 = new GaussianTriple(dV2, dG2mean, d2, "4N");

			Range nd = new Range(dG2mean - d2, dG2mean + d2);
			fG2.setActualArea(areaUnsmoothed(nd));
		}
		

	}
	public DiscreteFunction getSPhaseFunction()
	{
		// Rebuilds when the function is missing or empty.
		if(fS==null || fS.getCount()==0)
		    createSPhaseFunction();
		return fS;
	}
	public void createSPhaseFunction()
	{
		// An existing function with values is kept until clearG1G2 resets fS to null.
		if(fS!=null && fS.getCount()>0)return;
		int nBuckets=this.getRange().getMax();
		fS = new DiscreteFunction(nBuckets);
		// Without both peaks the new function is left with no values set.
		if(fG1==null||fG2==null)return;


		// S phase covers channels lo up to but not including hi, between G1 mean plus its width
		// and G2 mean minus its width; negative values become 0.
		int lo = (int)(fG1.getMean()+fG1.getSD());
		int hi = (int)(fG2.getMean()-fG2.getSD());

		
		if(fG1 !=null && fG2!=null)
		{
			for(int i=0;i<nBuckets;i++)
			{
				double rValue = 0;
				if(!(i<lo || i>=hi) )
				{
					rValue = getValue(i);
					if(rValue<0)rValue=0;
				}

				fS.setValue(i,rValue);

			}

		}

	}
}
