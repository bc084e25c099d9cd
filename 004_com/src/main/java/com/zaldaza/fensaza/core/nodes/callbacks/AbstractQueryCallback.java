/*
 * Base for engine query callbacks tied to one Sample. callback drops null results, runs
 * checkForError, and hands the rest to the subclass's doCallback. Error elements are logged and
 * can set the sample's file status, unless the callback was built silent. Subclasses may also call
 * checkForTransform. It reads lookup tables from a result and installs them on the sample's biex
 * transforms, caching parsed tables by id for that call only.
 */
package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.core.BiexTransform;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.Transform;
import com.zaldaza.fensaza.engine.EngineErrorMgr;
import com.zaldaza.fensaza.engine.QueryCallback;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.SElement;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractQueryCallback implements QueryCallback
{
	/**
	 * When true, checkForError reports no error without looking at the result, so doCallback runs
	 * even on results that carry an Error child.
	 */
	boolean silent = false;

	protected AbstractQueryCallback(Sample sample, boolean silent)
	{
		fSample = sample;
		this.silent = silent;
	}

	protected AbstractQueryCallback(Sample sample)
	{
		fSample = sample;
	}
	
	public final void callback(SElement result)
	{
		if(result == null)
			return;
		

		if(!checkForError(result))
			doCallback(result);
	}
	
	protected Sample getSample()
	{
		return fSample;
	}

	public abstract void doCallback(SElement result);

	protected boolean checkForError(SElement result)
	{
		if(result == null || silent)
			return false;

		SElement error = result.findAnyChildWithName("Error");
		if(error != null)
		{
			EngineErrorMgr emgr = new EngineErrorMgr();
			int errorID = emgr.getErrorID(error);
			Log.error("Engine Error: " + errorID + "  " + error.getText());

			// Engine error ID 303 also sets the sample's file status to FNF; any Error child still
			// returns true, so doCallback is skipped.
			if(errorID == 303)
				fSample.getSampleQuality().setFileStatus(SampleQualityControl.FileStatus.FNF);
			return true;
		}
		return false;
	}

	/**
	 * Fills a 4097-slot array with up to 4097 numeric tokens from the text and ignores non-numeric
	 * tokens; a count other than 256 is only logged, and unfilled slots stay 0.
	 */
	private double[] parseTransformTable(String table)
	{
		int tablesize = 4096;
		double[] d = new double[tablesize + 1];

		try
		{
			StringReader sr = new StringReader(table);
			StreamTokenizer st = new StreamTokenizer(sr);
			int tok;
			int count = 0;
			while((tok = st.nextToken()) != StreamTokenizer.TT_EOF)
			{
				if(tok == StreamTokenizer.TT_NUMBER && count <= tablesize)
				{
					d[count++] = st.nval;
				}
			}

			if(count != 256)
			{
				Log.error("Expected 256 elements in transform, received " + count);
			}

		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

		// If the last slot was not filled, it copies the one before it; with exactly 4096 numbers,
		// d[4096] takes d[4095]'s value.
		if(d[tablesize] == 0)
			d[tablesize] = d[tablesize - 1];

		return d;
	}

	protected void checkForTransform(SElement fcml)
	{
		if(fcml == null)
			return;

		List<SElement> tlist;
		{
			tlist = fcml.getChildren("FcmlQuery");
		}

		// todo this could use a more intelligent cache of some kind
		Map<String, double[]> lutMap = new HashMap<String, double[]>();

		for(SElement q : tlist)
		{
			SElement tarray = q.getChild("Transformations");
			if(tarray == null)
				return;   // no transform defined 

			// there should be an array entry for each dimension 
			List<String> parms = new ArrayList<String>();
			List<SElement> transforms = tarray.getChildren("Transform");
			for(SElement t : transforms)
			{
				String pName = t.getAttributeValue("parameterName");
				parms.add(pName);

				GParameter p = fSample.getParameter(pName);
				Transform parmXForm = p == null ? null : p.getTransform();
				if(p == null || !parmXForm.isBiex())
					continue;

				String tid = t.getString("id");
				BiexTransform bxform = (BiexTransform)parmXForm;

				// Transforms that share an id reuse the table parsed earlier in this call instead
				// of parsing their d attribute again.
				double[] tdat = lutMap.get(tid);
				if(tdat == null)
				{
					String table = t.getAttributeValue("d");
					if(table != null)
					{
						tdat = parseTransformTable(table);
						lutMap.put(tid, tdat);
					}
				}

				if(tdat != null && tdat.length > 0)
				{
					// The range runs from the table's first slot to its last, so the last-slot
					// fill in parseTransformTable decides the upper bound.
					bxform.setRange(tdat[0], tdat[tdat.length - 1]);
					bxform.setCustomLookup(tdat);
				}
			}
		}
	}

	protected Sample fSample;
}
