/*
 * A shared task executor for workspace work. Its thread count comes from a preference, otherwise
 * from the number of local engines when the engine dispatcher is in use, otherwise from the
 * superclass default. Queries and node updates are wrapped as Runnables and submitted through
 * executeTask. The node-update tasks count down an optional latch in a finally block, so a waiting
 * caller is released even when an update throws or is skipped by cancellation.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.fensaza.engine.EngineInterface;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.PrefsFEML;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.util.STaskExecutor;

import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class WSTaskExecutor extends STaskExecutor {
	public static WSTaskExecutor getInstance() {
		// A base-class instance already held in sInstance is replaced, so callers always receive a
		// WSTaskExecutor.
		if (sInstance == null || !(sInstance instanceof WSTaskExecutor)) {
			sInstance = new WSTaskExecutor();
		}
		return (WSTaskExecutor)sInstance;
	}
	
	private WSTaskExecutor() { }
	
	@Override
	protected int determineNumberOfThreads() {
		// A positive preference value wins; a value of 4 gives 4 threads. Zero or a negative value
		// falls through.
		fNumberOfThreads = (Integer) FJPrefs.getPrefs().get((BaseDescriptor) PrefsFEML.Engine.taskExecutorThreadPoolSize);
		if (fNumberOfThreads > 0)
			return fNumberOfThreads;

		// -1 when no dispatcher is used forces the fall through to the superclass default.
		fNumberOfThreads = EngineManager.getInstance().useEngineDispatcher() ? EngineManager.getInstance().getNumberOfLocalEngines() : -1;
		if (fNumberOfThreads > 0)
			return fNumberOfThreads;
		
		fNumberOfThreads = super.determineNumberOfThreads();
		
		return fNumberOfThreads;
	}
	
	public void executeQuery(final Query query, final EngineInterface engine) {
		executeTask(new Runnable() {
			
			@Override
			public void run() {
				query.executeQuery(engine);
				
			}
		});
	}
	
	public void update(final SampleNode node, final CountDownLatch countdown) {
		executeTask(new Runnable() {
			
			@Override
			public void run() {
				try {
					node.updateTraversal();
				}
				finally {
					if (countdown != null)
						countdown.countDown();
				}
				
			}
		});
	}

	public void updateDirtyNodes(Set<AppNode> fDirtyNodes, final CountDownLatch countdown) {
		// One task is submitted per dirty node and each counts down once, so a caller waiting on
		// the latch needs a count equal to the set's size.
		for (final AppNode n:fDirtyNodes) {
			executeTask(new Runnable() {
				
				@Override
				public void run() {
					try {
						// A cancelled task does no work but still counts down in finally.
						if (SApplication.isCancelled())
							return;
						n.shallowUpdate();
						n.forceUpdate();
						// Runs only if both updates above returned normally; a throwing update
						// leaves the node dirty.
						n.setClean();
					}
					finally {
						if (countdown != null)
							countdown.countDown();
					}
					
				}
			});
		}
		
	}
}
