package com.zaldaza.lib.ribbon;

import com.obberex.swing.QDialog;
import com.zaldaza.lib.application.ApplicationInfo;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains all the necessary methods to manage a Ribbon structure
 * without actually building the UI, or creating actual Ribbon components.
 */
public abstract class AbstractRibbonStructure < T extends Enum<T>,B extends Enum<B>>
{
	// List of tasks to add to the Ribbon
	protected List<AbstractRibbonTaskStructure<T,B>> fTasks;

	public AbstractRibbonStructure()
	{
		// add all the default Ribbon tasks and bands
		fTasks = new ArrayList<AbstractRibbonTaskStructure<T,B>>();
		loadDefaults();
		
		if (ApplicationInfo.isDeveloper())
		{
			// Makes sure all enums are still defined in loadDefaults
			List<B> addedBands = new ArrayList<B>();
			for (AbstractRibbonTaskStructure<T,B> taskEnt : fTasks)
			{
				addedBands.addAll(taskEnt.getBands());
			}
			
			// Takes the enum type from the first added band, so loadDefaults must add at least one
			// band or get(0) throws.
			@SuppressWarnings("unchecked")
			B[] constants = (B[]) addedBands.get(0).getClass().getEnumConstants();
			for (B enumConst : constants)
			{
				// Any constant of that enum missing from every task is only reported on stderr,
				// never added.
				if (addedBands.contains(enumConst)==false)
				{
					System.err.println("Existing band not added: " +
						enumConst.getClass().getEnclosingClass().getSimpleName()+"."+
						enumConst.getClass().getSimpleName() + "." +
						enumConst.name());
								
				}
			}
		}

	}

	/** Clears the Ribbon, then loads the defaults */
	public void reset()
	{
		// reset the tasks
		fTasks = new ArrayList<AbstractRibbonTaskStructure<T,B>>();
		// add all the default task and bands
		loadDefaults();
	}

	/**
	 * Rebuilds the structure from XML, skipping unknown task or band names with a stderr message;
	 * loadDefaults is not called here.
	 */
	public AbstractRibbonStructure(SElement ribbonElem)
	{
		// add all the tasks and bands
		fTasks = new ArrayList<AbstractRibbonTaskStructure<T,B>>();

		// build the Ribbon's tasks and bands
		List<SElement> tasks = ribbonElem.getChildren("Task");
		for (SElement task : tasks)
		{
			String taskName = task.getAttributeValue("name");

			T command = findTask(taskName);
			if (command==null)
			{
				System.err.println("Task '"+taskName+"' does not exist");
				continue;
			}

			// A known task is kept even when none of its bands resolve, leaving it with an empty
			// band list.
			AbstractRibbonTaskStructure<T,B> taskStructure = new AbstractRibbonTaskStructure<T,B>(command);

			// now process the bands in the task
			List<SElement> bands = task.getChildren("Band");
			for (SElement band : bands)
			{
				String bandName = band.getAttributeValue("name");
				B bandCommand = findBand(bandName);
				if (bandCommand==null) {
					System.err.println("Band '"+bandName+"' does not exist");
					continue;
				}
				// add the band command to the task
				taskStructure.addBand(bandCommand);
			}

			// add the task structure to the list
			fTasks.add(taskStructure);
		}

	}

	protected abstract void loadDefaults();

	protected abstract String getElementName();
	
	protected abstract B findBand(String name);
	
	protected abstract T findTask(String name);

	public List<AbstractRibbonTaskStructure<T,B>> getTasks()
	{
		return fTasks;
	}

	public AbstractRibbonTaskStructure<T,B> getTask(T taskEnum)
	{
		for (AbstractRibbonTaskStructure<T,B> task : getTasks())
		{
			// Returns the first task whose command equals taskEnum, or null when none matches.
			if (task.getCommand().equals(taskEnum))
				return task;
		}
		return null;
	}



	public SElement getElement()
	{
		SElement ribbonElem = new SElement(getElementName());
		for (AbstractRibbonTaskStructure<T,B> task : fTasks)
		{
			SElement[] bandElems = task.getBandsElements();
			ribbonElem.addContent(makeTaskElement(task.getCommandString(), bandElems));
		}
		return ribbonElem;
	}

	private SElement makeTaskElement(String taskName, SElement[] bandsElems)
	{
		SElement task = new SElement("Task");
		task.setAttribute("name", taskName);
		for (SElement bandElem : bandsElems)
		{
			// Null band elements are skipped rather than added to the task element.
			if (bandElem!=null)
				task.addContent(bandElem);
		}
		return task;
	}
	
	/**
	 * Refuses to remove a task's last band and shows an error instead, so every matching task
	 * keeps at least one band. Returns true only when a band was actually removed.
	 */
	public boolean removeBand(B bandCommand, T taskCommand, SWorkspace ws) {
		for(AbstractRibbonTaskStructure<T,B> task : fTasks)
		{
			if (task.getCommand() == taskCommand) {
				List<B> bands = task.getBands();

				// Remove the ribbon band from the task bands if it's not the last one.
				if (bands.size() == 1)
					SDialogs.notifyForce(new DictKey("ws.ribbon.remove.lastbandexception"), QDialog.ERROR_MESSAGE, ws.getJFrame());
				else if (bands.remove(bandCommand))
					return true;
			}
		}
		

		return false;
	}

	
	/**
	 * Appends the band to the matching task, showing an error and returning false when the band is
	 * already there.
	 */
	public boolean addBand(B bandCommand, T taskCommand, SWorkspace ws) {
		for(AbstractRibbonTaskStructure<T,B> task : fTasks)
		{
			if (task.getCommand() == taskCommand) {
				List<B> bands = task.getBands();

				// Add the ribbon band to the task bands if it's not already there.
				if (bands.contains(bandCommand))
					SDialogs.notifyForce(new DictKey("ws.ribbon.remove.duplicatebandexception"), QDialog.ERROR_MESSAGE, ws.getJFrame());
				else if (bands.add(bandCommand))
					return true;
			}
		}
		

		return false;
	}
	
	public boolean addBand(B bandCommand, T taskCommand, SWorkspace ws, int offset, B afterBandCommand) {
		for(AbstractRibbonTaskStructure<T,B> task : fTasks)
		{
			if (task.getCommand() == taskCommand) {
				List<B> bands = task.getBands();

				// Insert the ribbon band relative to another band if it's not already there.
				if (bands.contains(bandCommand))
					SDialogs.notifyForce(new DictKey("ws.ribbon.remove.duplicatebandexception"), QDialog.ERROR_MESSAGE, ws.getJFrame());
				else {
					// The position is the index of afterBandCommand plus offset; with offset 1 and
					// afterBandCommand at index 2 the band goes to index 3. An absent
					// afterBandCommand gives -1 + offset, so with offset 0 nothing is inserted.
					int useIndex = bands.indexOf(afterBandCommand) + offset;
					if (useIndex != -1) {
						bands.add(useIndex, bandCommand);
						return true;
					}
				}
			}
		}
		

		return false;
	}
}
