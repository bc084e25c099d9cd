/*
 * Runs a dimensionality reduction request on the engine in the background while a progress dialog
 * shows how far it has got. run() shows the dialog, builds the request from the model's current
 * node and adds the model's element and parameter transforms to its FcmlQuery. It then queues the
 * request on a single-thread executor, so it and any request from runSecondRequest run one at a
 * time, in order. Each DRCallableProcess sends its request asynchronously, polls the status until
 * it is final, then hands the result to a DRPQueryCallback. Cancelling from the dialog shuts the
 * executor down, which interrupts the polling sleep so a cancel message goes to the engine.
 */
package com.fensaza.commonplatform.discovery.dimensionalityreduction;

import com.fensaza.lib.CancelableThread;
import com.zaldaza.fensaza.application.engine.EngineRequestElement;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.engine.SimpleQueryCallback;
import com.zaldaza.lib.gui.FJDialog;
import com.zaldaza.lib.xml.SElement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.SwingUtilities;

public class DRProcessingThread extends CancelableThread
{	
	/**
	 * It has one thread, so queued requests and the final dispose task run strictly one after
	 * another.
	 */
	private ExecutorService executor;
	/**
	 * Shared with the worker tasks, which read its cancelled flag and post updates to it on the
	 * Swing event thread.
	 */
	public DRProgressDialog progress;
	private GeneralDRModel drModel;	
	
	public DRProcessingThread(GeneralDRModel drModel, FJDialog owner)
	{
		super();
		this.drModel = drModel;
		
		executor = Executors.newFixedThreadPool(1);
		// The dialog is created here but shown only when run() starts; with no owner it is placed
		// at the model's offset point unchanged.
		progress = new DRProgressDialog(null,drModel.getMethodSelected().getPresentationString(),drModel.getOffset(),"Calculating ...",false,this);
	}

	/**
	 * The dialog's cancel() calls this; shutdownNow interrupts the worker, whose sleep then throws
	 * InterruptedException and triggers the engine cancel message.
	 */
	@Override
	public void cancel()
	{
		// Stops the running request and drops any queued ones
		executor.shutdownNow();
	}
	
	@Override
	public void run()
	{		
		// Shown on the event thread because Swing components must be touched there, not from this
		// background thread.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run()
			{				
				progress.setVisible(true);
			}			
		});

		EngineRequestElement engineReq = new EngineRequestElement((PopNode)this.drModel.getCurrentProcessingNode());

		//Retrieve the FcmlQuery Element and then add the query

		SElement fcmlQuery = engineReq.findAnyChildWithName("FcmlQuery");
		// Without an FcmlQuery child nothing is queued, so no worker runs for this request.
		if(fcmlQuery != null)
		{
			//First modify the query
			fcmlQuery.setString("queryId", "DRPlatform");

			fcmlQuery.addContent(drModel.getElement());

			//Retrieve the DataSet section so that we can add the parameter transforms into the flow request
			SElement dataSet = fcmlQuery.getChild("DataSet");

			// The transforms go into the DataSet child, built from the current node's sample, and
			// travel in the same request.
			drModel.addParameterTransforms(dataSet,this.drModel.getCurrentProcessingNode().getSample());

			// A shut-down executor rejects new tasks, so submission is skipped once cancel() has
			// run; this first request is the one that closes the dialog when done.
			if(!executor.isShutdown())
				executor.submit(new DRCallableProcess(engineReq,null,true));
		}
		else
		{
			System.err.println("Failed to create DRP request, did not find the FcmlQuery element to add to.");
		}
	}
	
	/**
	 * Queues a follow-up request behind any running one; its result is handled for the given node
	 * and it leaves the dialog open.
	 */
	public void runSecondRequest(SElement request, PopNode pn)
	{
		if(!executor.isShutdown())
			executor.submit(new DRCallableProcess(request,pn,false));	
	}
	
	public GeneralDRModel getDRModel()
	{
		return drModel;
	}

	private class DRCallableProcess extends Thread
	{
		private SElement inRequest;
		private PopNode currentNode;
		/**
		 * True only for the request queued by run(), so the dialog is disposed after that
		 * request's result is handled.
		 */
		private boolean closeProgressDialog;
		
        public DRCallableProcess(SElement request, PopNode pn, boolean closeProgressDialog)
        {
        	super("DRPlatform");
            this.inRequest = request; 
            this.currentNode = pn;
            this.closeProgressDialog = closeProgressDialog;
        }
        
        @Override
        public void run()
        {    
        	SimpleQueryCallback cb = new SimpleQueryCallback();	

     	    // Asynchronous processing makes the engine reply with an FcmlStatus carrying an
     	    // asyncId, which the loop below polls.
     	    inRequest.setAttribute("asynchronous","1");
        	Query q = new Query(inRequest, cb);	
        	q.setNoCaching();
        	q.executeQuery();

    		SElement res = cb.getResultElement();
    		
    		// With no result element there is nothing to poll or pass to the callback, so the task
    		// ends and leaves the dialog as it is.
    		if(res == null)
    			return;
    	    
    		SElement status = res.getChild("FcmlStatus");

    		int i = 0;
    		// Loops until the status is marked final or a reply has no FcmlStatus; i counts polls
    		// since the start or since the last cancel message.
    		while(status!= null && !status.getBool("final"))
    		{
    			long startTime = System.currentTimeMillis();
    			
    			final SElement obj = status.getChild("Status");

    			final int step = obj.getInt("step", 0);
    			// The -1 and MIN_VALUE defaults mark fields the engine left out; if any of them is
    			// missing, the plain display below is used.
    			final int at = obj.getInt("at", -1);
    			final int next = obj.getInt("next", -1);
    			final int of = obj.getInt("of", 100);
    			final int secRemaining = obj.getInt("secRemaining",Integer.MIN_VALUE);
    			final String message = obj.getString("message","");

    			SwingUtilities.invokeLater(new Runnable() {

    				public void run()
    				{
    					if(at < 0 || next < 0 || secRemaining == Integer.MIN_VALUE) // then normal, simple display.
    					{
    						// The remaining seconds drop by the whole seconds since this status
    						// arrived; for example, 30 reported and 2.4 s later gives 28.
    						progress.update(step, of, message,secRemaining - ((int)((System.currentTimeMillis() - startTime)/1000.0F)));
    					}
    					else
    					{
    						// we know that we started this step at step's percent and are at "at" on our way to "next"

    						float range = next - step;
    						float finished = ((float)at)/step; 
    						float estimated = finished * range;
    						
    						float estSecondsRemaining = (estimated - secRemaining + ((float)(System.currentTimeMillis() - startTime)/1000.0F));
    						
    						float normalizedEstimate = estSecondsRemaining/estimated;
    						
    						// The normalized estimate is reshaped by
    						// estimatedProgressDisplayFunction, then scaled into the range from
    						// step to next.
    						float finishedPercent = (float)estimatedProgressDisplayFunction(normalizedEstimate * 100);
    						float value = step + (finishedPercent/100) * range;
    						
    						progress.update(Math.round(value), of, message, secRemaining - ((int)((System.currentTimeMillis() - startTime)/1000.0F)));			
    					}
    				}
    			});
    			
    			// Each poll is a new FCML message that holds only an FcmlStatus with this asyncId.
    			int asyncId = status.getInt("asyncId");
        		SElement fcmlStatus = new SElement("FcmlStatus");
        		fcmlStatus.setAttribute("asyncId",String.valueOf(asyncId));
        		
        		// Poll less often the longer the request runs
        		int interval = (i < 5) ? 1000 : (i < 10) ? 5000 :(i < 48) ? 15000 : 60000;

        		try
        		{	
        			// Waits until the interval has passed since this status arrived, in one-second
        			// ticks, so handling time counts toward it; for example, the sixth poll (i =
        			// 5) waits about 5 s.
        			while(System.currentTimeMillis() - startTime < interval)
        			{
        				Thread.sleep(1000);

        				// In the detailed case the estimate is recomputed on every tick so the bar
        				// keeps moving between polls; the plain case adds nothing.
        				if(at < 0 || next < 0 || secRemaining == Integer.MIN_VALUE){}
        				else
        				{
        					float range = next - step;
        					float finished = ((float)at)/step; 
        					float estimated = finished * range;

        					float estSecondsRemaining = (estimated - secRemaining + ((float)(System.currentTimeMillis() - startTime)/1000.0F));
        					
        					float normalizedEstimate = estSecondsRemaining/estimated;
        					
        					float finishedPercent = (float)estimatedProgressDisplayFunction(normalizedEstimate * 100);
        					final float value = step + (finishedPercent/100) * range;
        					
        					SwingUtilities.invokeLater(new Runnable() {

        						public void run()
        						{
        							progress.update(Math.round(value), of, message, secRemaining - ((int)((System.currentTimeMillis() - startTime)/1000.0F)));
        						}
        					});	

        				}

        				// Cancellation is also checked on every tick, so a cancel is noticed
        				// within about a second even without an interrupt.
        				if(progress.isCancelled())
        					throw new InterruptedException();

        			}
        		}
        		catch(InterruptedException ex)
        		{
        			// An interrupt while the dialog is not cancelled falls through to the normal
        			// poll below.
        			if(progress.isCancelled())
        			{
        				//Do the cancel call
        				fcmlStatus.setAttribute("cancel", "1");
        	    		// The cancel reply's status drives the next pass, and because the dialog
        	    		// stays cancelled, each later pass sends the cancel message again after
        	    		// one tick until the status is final.
        	    		q = new Query(new SElement("FCML",new SElement[]{(fcmlStatus)}), cb);	
        	        	q.setNoCaching();
        	        	q.executeQuery();
        	    		res = cb.getResultElement();
        	    		status = res.getChild("FcmlStatus");		    		
        	    		
        	    		i = 0;
        	    		
        	    		continue;
        			}			
        		}

        		i++;

        		q = new Query(new SElement("FCML",new SElement[]{(fcmlStatus)}), cb);	
            	q.setNoCaching();
            	q.executeQuery();
        		res = cb.getResultElement();
        		status = res.getChild("FcmlStatus");	
        	}  
    		
    		// A cancelled run disposes the dialog and skips the result callback.
    		if(progress.isCancelled() && true)
    		{
    			SwingUtilities.invokeLater(new Runnable() {

    				public void run()
    				{
    					if(progress.isDisplayable())
    						progress.dispose();
    				}
    			});
    			
    			return;
    		}
    		else
    		{
        		SwingUtilities.invokeLater(new Runnable() {

    				public void run()
    				{
    					// Fills the bar before the result is handled.
    					progress.update(100, 100, "", 0);
    				}
    			});    			
    		}
    		
    		// The first request passes no node, so the model's current node is used.
    		DRPQueryCallback queryCallback = new DRPQueryCallback(currentNode!= null? currentNode: (PopNode)drModel.getCurrentProcessingNode(),false,inRequest,DRProcessingThread.this);
    		queryCallback.callback(res);
    		
    		if(closeProgressDialog)
    		{
    			// Disposal is queued on the single-thread executor, so it runs only after tasks
    			// queued before it, such as one from runSecondRequest during the callback.
    			executor.submit(new Runnable() {
    				@Override
    				public void run() 
					{
    					SwingUtilities.invokeLater(new Runnable() {

    						public void run()
    						{
    			    			if(progress.isDisplayable())
    			    				progress.dispose();
    						}
    	    			});
					}
    			});
    		}
        }
        
        /**
         * Returns the normal cumulative probability at value for mean average and deviation
         * stdVar: it approximates erf at x = |z|/√2 with a polynomial in t, then mirrors the
         * result by the sign of z.
         */
        double phi(double value, double average, double stdVar)
        {
        	// Approximation of the normal cumulative distribution function
        	
            double z = (value - average)/stdVar;

            double a1 =  0.254829592;
            double a2 = -0.284496736;
            double a3 =  1.421413741;
            double a4 = -1.453152027;
            double a5 =  1.061405429;
            double p  =  0.3275911;

            int sign = 1;
            
            // Save the sign of x
            if(z < 0)
                sign = -1;
            
            double x = Math.abs(z)/Math.sqrt(2.0);
           
            double t = 1.0/(1.0 + p*x);
            double y = 1.0 - (((((a5*t + a4)*t) + a3)*t + a2)*t + a1)*t*Math.exp(-x*x);
           
            return 0.5*(1.0 + sign*y);
        }
        
        /**
         * Passes values below 8 through unchanged and maps higher ones through a normal curve with
         * centre 50 and spread 30; at 8 the curve gives about 8.1, so the joint is nearly smooth,
         * 50 gives 50 and 100 gives about 95.
         */
        private double estimatedProgressDisplayFunction(double domain)
        {        	
        	// Domain values are 0 to 100
        	
        	if(domain < 0)
        		return 0.0;
        	
        	if(domain < 8)
        		return domain;
        	
        	return phi(domain,50,30) * 100.0;
        }
	}
}
