/*
 * Schedules background recalculation of dirty samples or nodes for a workspace and blocks the
 * calling thread until the scheduled work finishes. doDeferredUpdate either runs the node mode
 * (doDeferredNodeUpdate) or picks whole dirty samples, with visible ones first. Both modes record
 * each round's count in a five-slot sliding window and fire BG_CALC_START when the window sum
 * rises from zero. BG_CALC_END fires when the work is judged finished, and the elapsed time is
 * printed in test mode. finishUpdate separately brings every remaining dirty sample up to date,
 * and all public methods synchronize on this object so rounds never overlap.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.manager.WSPropertyChange;
import com.zaldaza.fensaza.application.workspace.manager.WSWinListMgr;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.fensaza.core.nodes.GateCalculationOptimizer;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.main.FJApplicationInfo;
import com.zaldaza.fensaza.main.StartupCommands;
import com.zaldaza.fensaza.prefs.PerformanceConfig;
import com.zaldaza.lib.application.SApplication;
import com.zaldaza.lib.mvc.AbstractController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import javax.swing.SwingWorker;

/**
 * Encapsulating of all the deferred update logic away from the general
 * workspace
 */
public class WSDeferredUpdater {
	private Workspace fWorkspace;
	/**
	 * Counts scheduled in the last gNumToKeep rounds, oldest first; each round removes index 0 and
	 * appends its own count, so the size stays fixed.
	 */
	private List<Integer> fLastNumDirties = new ArrayList<Integer>();
	private static final int gNumToKeep = 5;
	/**
	 * Timestamps bracketing a busy period; set on the start transition and read when BG_CALC_END
	 * is fired.
	 */
	private long fBgStart;
	private long fBgEnd;
	private static final boolean DEBUG = false;

	/**
	 * Seeding the window with zeros makes the first sum 0, so the first round that finds work
	 * fires BG_CALC_START.
	 */
	public WSDeferredUpdater(Workspace w) {
		fWorkspace = w;
		for (int i = 0; i < gNumToKeep; i++) {
			fLastNumDirties.add(0);
		}
	}

	/**
	 * Gathers dirty nodes from each sample's root node, passing numToUpdate to collectDirtyNodes,
	 * then spreads the selection across samples via chooseDirtyNodes; samples without a node are
	 * skipped.
	 */
	private void addDirtyNodes(Collection<Sample> samples, Set<AppNode> nodesToUpdate, int numToUpdate) {
		// don't gather dirty nodes if we have enough already
		if (nodesToUpdate.size() > numToUpdate) {
			return;
		}

		List<AppNode> dirtyNodes = new ArrayList<>();
		for (Sample sample : samples) {
			if (sample.getSampleNode() == null) {
				continue;
			}
			ArrayList<AppNode> nodes = new ArrayList<>();
			sample.getSampleNode().collectDirtyNodes(nodes, numToUpdate);
			dirtyNodes.addAll(nodes);
		}

		chooseDirtyNodes(dirtyNodes, numToUpdate, nodesToUpdate);
	}

	/**
	 * Groups nodes by sample ID and adds them round-robin, one position per sample per pass. With
	 * numToUpdate 2, sample A holding three nodes and B holding one, and A visited first: pass 0
	 * adds A0 and B0 (size 2, not above 2), and pass 1 adds A1, giving size 3 and stopping. The
	 * set can therefore end with one node more than numToUpdate, and HashMap order decides which
	 * sample is visited first.
	 */
	private void chooseDirtyNodes(List<AppNode> dirtyNodes, int numToUpdate, Set<AppNode> nodesToUpdate) {
		// Sort the nodes by sample so they can be grabbed in an ordered fashion
		Map<String, List<AppNode>> sortedNodes = new HashMap<>();
		for (AppNode dirtyNode : dirtyNodes) {
			Sample sample = dirtyNode.getSample();
			// Nodes without a sample cannot be grouped and are dropped.
			if (sample == null) {
				continue;
			}
			String sampleID = sample.getSampleID();
			List<AppNode> nodes = sortedNodes.get(sampleID);
			if (nodes == null) {
				nodes = new ArrayList<>();
				sortedNodes.put(sampleID, nodes);
			}
			nodes.add(dirtyNode);
		}

		int numAdded = 0;
		int totalCount = 0;
		Collection<List<AppNode>> nodesForSample = sortedNodes.values();
		for (List<AppNode> sampleNodes : nodesForSample) {
			totalCount += sampleNodes.size();
		}

		// take one node per sample at a time, round-robin
		int pos = 0;
		// numAdded counts every add attempt, including nodes already in the set, so the loop ends
		// once every gathered node has been tried even if the set never grows past the limit.
		while (nodesToUpdate.size() <= numToUpdate && numAdded < totalCount) {
			for (List<AppNode> sampleNodes : nodesForSample) {
				if (pos < sampleNodes.size()) {
					nodesToUpdate.add(sampleNodes.get(pos));
					++numAdded;
				}
				if (nodesToUpdate.size() > numToUpdate) {
					break;
				}
			}
			++pos;
		}
	}

	/**
	 * Fills a node set up to the engine thread count in priority order: dirty nodes referenced by
	 * open windows, visible dirty nodes in the sample tree, nodes of samples visible in the layout
	 * editor, then any sample. It then hands the set to the task executor and waits for it.
	 */
	public synchronized void doDeferredNodeUpdate() {
		if (SApplication.isCancelled()) {
			return;
		}

		Set<AppNode> nodesToUpdate = new HashSet<>();

		// Sum before this round's count is recorded; compared with the sum afterwards to detect
		// start and end transitions.
		int lastTotalDirtySize = 0;
		for (Integer ld : fLastNumDirties) {
			lastTotalDirtySize += ld;
		}

		int numToUpdate = EngineManager.getInstance().getNumEngineThreads();

		// Find appropriate nodes visible in popup windows, statistics views
		// etc.
		WSWinListMgr winList = fWorkspace.getWinListMgr();
		List<AbstractController> controllers = (List<AbstractController>) (List) winList.getControllerList();
		for (AbstractController winController : controllers) {
			List<?> referencedNodes = winController.getReferencedNodes();
			if (referencedNodes != null) {
				for (Object obj : referencedNodes) {
					if (!(obj instanceof AppNode)) {
						continue;
					}
					AppNode appNode = (AppNode) obj;
					if (appNode.isDirty()) {
						nodesToUpdate.add(appNode);
					}
				}
			}
			// Checked only after a whole controller's list, so one controller can push the set
			// past the limit.
			if (nodesToUpdate.size() >= numToUpdate) {
				break;
			}
		}

		// Find visible dirty nodes on the sample tree if
		// we still have room.
		if (nodesToUpdate.size() < numToUpdate) {
			List<AppNode> dirtyVisibleNodes = fWorkspace.getView().getSampleTreeTable()
					.getVisibleDirtyNodes();
			chooseDirtyNodes(dirtyVisibleNodes, numToUpdate, nodesToUpdate);
		}

		if (nodesToUpdate.size() < numToUpdate) {
			Map<String, Sample> samplesMap = new LinkedHashMap<>();
			fWorkspace.getLayoutEditor().getVisibleSamples(samplesMap);
			addDirtyNodes(samplesMap.values(), nodesToUpdate, numToUpdate);
		}

		if (nodesToUpdate.size() < numToUpdate) {
			Collection<Sample> samples = fWorkspace.getSampleMgr().getSamples();
			addDirtyNodes(samples, nodesToUpdate, numToUpdate);
		}

		// Slide the window even when nothing was found, so empty rounds push older counts out.
		fLastNumDirties.remove(0);
		fLastNumDirties.add(nodesToUpdate.size());

		int newTotalDirtySize = 0;
		for (Integer ld : fLastNumDirties) {
			newTotalDirtySize += ld;
		}

		if (nodesToUpdate.isEmpty() || SApplication.isCancelled()) {
			// END fires on the round that pushes the last non-zero count out, e.g. window
			// [3,0,0,0,0] plus an empty round gives [0,0,0,0,0].
			if (lastTotalDirtySize > 0 && newTotalDirtySize == 0) {
				new BackgroundEventFirer(WSPropertyChange.BG_CALC_END).execute();
				fBgEnd = System.currentTimeMillis();

				// print background calc time
				if (PerformanceConfig.getInstance().isTestMode()) {
					System.out.println("TIME: Background calculations took " + (fBgEnd - fBgStart) + " ms.");
				}
			}
			return;
		}

		// Start of a busy period: the window was all zeros before this round.
		if (lastTotalDirtySize == 0 && newTotalDirtySize > 0) {
			new BackgroundEventFirer(WSPropertyChange.BG_CALC_START).execute();
			fBgStart = System.currentTimeMillis();
			fBgEnd = 0;
		}

		// One count per scheduled node; await blocks until the executor has counted each one down.
		CountDownLatch doneSignal = new CountDownLatch(nodesToUpdate.size());
		WSTaskExecutor.getInstance().updateDirtyNodes(nodesToUpdate, doneSignal);

		try {
			doneSignal.await();

			newTotalDirtySize = 0;
			for (Integer ld : fLastNumDirties) {
				newTotalDirtySize += ld;
			}

			if (newTotalDirtySize == 0) {
				new BackgroundEventFirer(WSPropertyChange.BG_CALC_END).execute();
				fBgEnd = System.currentTimeMillis();
				// print background calc time
				if (PerformanceConfig.getInstance().isTestMode()) {
					System.out.println("TIME: Background calculations took " + (fBgEnd - fBgStart) + " ms.");
				}
			}
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Sample-level round: orders samples as tree-visible, layout-visible, then all others,
	 * schedules up to about twice the executor thread count of dirty ones, and waits for them.
	 */
	public synchronized void doDeferredUpdate() {
		if (PerformanceConfig.getInstance().updateNodesInBackground()) {
			doDeferredNodeUpdate();
			return;
		}
		Collection<Sample> samplesToUpdate = new ArrayList<>();

		if (SApplication.isCancelled()) {
			return;
		}

		int lastTotalDirtySize = 0;
		for (Integer ld : fLastNumDirties) {
			lastTotalDirtySize += ld;
		}

		Map<String, Sample> samplesMap = new LinkedHashMap<>();
		// Tree-table samples are inserted first and layout samples next; re-putting an existing
		// key in a LinkedHashMap keeps its original position, so later putAll only appends new
		// samples.
		fWorkspace.getView().getSampleTreeTable().getVisibleSamples(samplesMap);
		fWorkspace.getLayoutEditor().getVisibleSamples(samplesMap);

		// Starts with every sample and is pruned of clean, unreadable and now-scheduled ones; what
		// remains is dirty work left for later rounds.
		Map<String, Sample> secondarySamplesMap = new LinkedHashMap<>();
		Collection<Sample> samples = fWorkspace.getSampleMgr().getSamples();
		for (Sample sample : samples) {
			secondarySamplesMap.put(sample.getSampleID(), sample);
		}

		// now that all visible and tiled samples are in the primary map, preserve
		// these at the
		// beginning of the list to try and keep them together

		samplesMap.putAll(secondarySamplesMap);

		WSTaskExecutor executor = WSTaskExecutor.getInstance();
		// Loop keeps collecting while size is at most this value, so up to dirtySize + 1 samples
		// are taken.
		int dirtySize = 2 * executor.getNumberOfThreads();

		// first we attempt to gather the "specific" samples using the
		// visible samples.

		Collection<Sample> allSamples = samplesMap.values();
		for (Sample sample : allSamples) {
			if (SApplication.isCancelled()) {
				return;
			}
			if (sample == null || sample.isFileUnreadable() || sample.getSampleNode() == null) {
				if (sample != null) {
					secondarySamplesMap.remove(sample.getSampleID());
				}
				continue;
			}

			if (!sample.getSampleNode().isDirty()) {
				secondarySamplesMap.remove(sample.getSampleID());
			}

			// continue rather than break, so later samples are still checked and pruned from the
			// secondary map.
			if (samplesToUpdate.size() > dirtySize) {
				continue;
			}
			if (sample.getSampleNode().isDirty()) {
				samplesToUpdate.add(sample);
			}
		}

		fLastNumDirties.remove(0);
		fLastNumDirties.add(samplesToUpdate.size());

		int newTotalDirtySize = 0;
		for (Integer ld : fLastNumDirties) {
			newTotalDirtySize += ld;
		}
		if (lastTotalDirtySize == 0 && newTotalDirtySize > 0) {
			new BackgroundEventFirer(WSPropertyChange.BG_CALC_START).execute();
			// begin background calculation time
			fBgStart = System.currentTimeMillis();
			fBgEnd = 0;
		}

		// An empty round returns here without firing BG_CALC_END.
		if (samplesToUpdate.isEmpty()) {
			return;
		}

		CountDownLatch doneSignal = new CountDownLatch(samplesToUpdate.size());

		boolean performMultiGateQueries = PerformanceConfig.getInstance().performMultiGateQueries();
		for (Sample sample : samplesToUpdate) {
			if (SApplication.isCancelled()) {
				return;
			}
			if (performMultiGateQueries) {
				// Each sample's work receives the shared latch, sized to one count per sample.
				GateCalculationOptimizer optimizer = new GateCalculationOptimizer(sample.getSampleNode(), doneSignal);
				optimizer.calculateAllGates(true);
			} else {
				WSTaskExecutor.getInstance().update(sample.getSampleNode(), doneSignal);
			}
		}

		// remove any samples we are processing from the secondary list
		for (Sample sample : samplesToUpdate) {
			secondarySamplesMap.remove(sample.getSampleID());
		}

		// now wait for the tasks to complete
		try {
			doneSignal.await();
			if (doneSignal.getCount() == 0) {
				// Ends the busy period only when no dirty sample was left over for a later round.
				if (secondarySamplesMap.size() == 0) {
					// firePropertyChange with background calculation complete
					new BackgroundEventFirer(WSPropertyChange.BG_CALC_END).execute();
					// end background calculation time
					fBgEnd = System.currentTimeMillis();
					// print background calc time
					if (PerformanceConfig.getInstance().isTestMode()) {
						System.out.println("TIME: Background calculations took " + (fBgEnd - fBgStart) + " ms.");
					}
				}
			}
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Runs a traversal update for every sample with a dirty node and blocks until each sample has
	 * counted down the shared latch; an interrupt simply ends the wait.
	 */
	public synchronized void finishUpdate() {
		Collection<Sample> samples = fWorkspace.getSampleMgr().getSamples();
		if (samples.isEmpty()) {
			return;
		}

		boolean performMultiGateQueries = PerformanceConfig.getInstance().performMultiGateQueries();

		CountDownLatch finishSignal = new CountDownLatch(samples.size());

		for (final Sample s : samples) {
			if (SApplication.isCancelled()) {
				return;
			}
			Runnable r = new Runnable() {
				@Override
				public void run() {
					finishUpdate(s, finishSignal);
				}
			};

			if (performMultiGateQueries) {
				GateCalculationOptimizer optimizer = new GateCalculationOptimizer(s.getSampleNode(), finishSignal);
				optimizer.calculateAllGates(true);
			} else {
				StartupCommands startupCommands = FJApplicationInfo.getApplication().getStartupCommands();
				boolean useSeparateThreads = (startupCommands != null && startupCommands
						.getBooleanArgValue("-serverProtocol"));

				// With the -serverProtocol flag set, the runnable runs directly on the calling
				// thread; otherwise it is submitted to the task executor.
				if (useSeparateThreads) {
					r.run();
				} else {
					WSTaskExecutor.getInstance().executeTask(r);
				}
			}
		}
		try {
			finishSignal.await();
		} catch (InterruptedException ie) {
			// Ignore
		}
	}

	/**
	 * Counts down in finally even when the sample is skipped or the update throws, so the caller's
	 * await cannot hang on a failed sample.
	 */
	private void finishUpdate(Sample sample, CountDownLatch finishSignal) {
		try {
			if (sample == null || sample.isFileUnreadable() || sample.getSampleNode() == null) {
				return;
			}
			if (sample.getSampleNode().isDirty()) {
				sample.getSampleNode().updateTraversal();
			}
		} catch (Throwable e) {
			// Ensure we keep count
		} finally {
			finishSignal.countDown();
		}
	}

	/**
	 * Fires a workspace property change with null old and new values on a SwingWorker thread
	 * instead of the thread running the update round.
	 */
	class BackgroundEventFirer extends SwingWorker<Void, Void> {
		private WSPropertyChange fPropertyChange;

		public BackgroundEventFirer(WSPropertyChange propertyChange) {
			fPropertyChange = propertyChange;
		}

		@Override
		protected Void doInBackground() throws Exception {
			fWorkspace.firePropertyChange(this, fPropertyChange, null, null);
			return null;
		}

		@Override
		protected void done() {
		}
	}
}
