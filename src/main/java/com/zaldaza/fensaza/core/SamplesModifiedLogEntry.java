package com.zaldaza.fensaza.core;

import com.zaldaza.lib.logging.LogEntry;
import com.zaldaza.lib.xml.SElement;

import java.util.Collection;

/**
 * A log entry for when a sampleList is modified (due to samples being added or removed).
 * 
 */
public class SamplesModifiedLogEntry extends LogEntry
{
        private static final long serialVersionUID = 1L;
        private final static String SAMPLES_TAG = "samples";
        private final static String SAMPLE_TAG = "sample";
        
        /**
         * Use this to specify what type of modification to the SampleList has been made. 
         *
         */
        public enum ModAction
        {
       	   SAMPLES_ADDED,
       	   SAMPLES_REMOVED;	        
        }
        
	    /**
	     * Defines the (FCS) fields to be included in the log entry. 
	     * 
	     */
	    public enum SampleAddedElements
	    {
	           PATH ("path"),
	           SIZE_KBYTES ("size_kb"),
	           NUM_FLUORESCENT_PARAMETERS ("num_parm_fl"),
	           NUM_SCATTER_PARAMETERS ("num_parm_sc"),
	           FCS_VERSION ("ver_fcs");  
	           
	           private String tagName;
	           
	           public String getTagName()
	           {
	              return tagName;
	           }
	           
	           SampleAddedElements(String tagName)
	           {
	                   this.tagName = tagName;
	           }
	    }
        /**
         * Creates a SampleModifiedLoggable entry. All samples in the collection will be a child of the loggable 
         * XML element.  
         * @param samples Contains the samples to be used as children for the logged message.
         * @param actionToLog The type of modification that has been done to the sampleList.
         * @require samples != null
         * @ensure samples != null
         */
        public SamplesModifiedLogEntry (Collection<Sample> samples, ModAction actionToLog)
        {
                // The loggable records the collection size, even when the samples element is not
                // added.
                super (new SamplesModifiedLoggable (actionToLog, samples.size ()));
                SElement samplesTag = new SElement (SAMPLES_TAG);
                for (Sample s : samples) 
                {
                	SElement allSampleAttribs = new SElement (SAMPLE_TAG);
                	allSampleAttribs.addContent (createChildElement (SampleAddedElements.PATH.getTagName (), s.getFileUriString ()));
                	samplesTag.addContent (allSampleAttribs);
                }
                
                // With no samples the samples element is left out of the entry.
                if (samplesTag.getChildren ().size () > 0) // Only include samples tag if it has at least one child.
                	addContent (samplesTag);
        }
        
		/**
		 * Creates a child XML element for this log entry.
		 * @param tag - Specifies the tag name for the child. 
		 * @param value - The value that tag is associated with. 
		 * @return the element with the given tag name and text
		 */
		public SElement createChildElement (String tag, String value)
		{
			SElement childElement = new SElement (tag);
			childElement.setText (value);
			return childElement;
		}
		
        
}
