/*
 * Describes a sample-list change for logging as the fixed type "samples_modified", the lower-cased
 * action name as the command (for example "samples_added"), and the sample count as extra info.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.logging.Loggable;

public class SamplesModifiedLoggable implements Loggable
{
        /**The type of action...i.e. SAMPLES_ADDED or SAMPLES_REMOVED*/
        private SamplesModifiedLogEntry.ModAction type;
        /**The number of samples added or removed.*/
        private int size;
        
        private static final String TYPE = "samples_modified";   
        
        public SamplesModifiedLoggable (SamplesModifiedLogEntry.ModAction type, int size)
        {
                this.type = type;
                this.size = size;
        }
        
        @Override
        public String getLoggableType ()
        {
                return TYPE;
        }
        
        @Override
        public String getLoggableCommand ()
        {
           return type.toString ().toLowerCase ();
        }
        
        @Override
        public String getLoggableExtraInfo ()
        {
                // For example, three removed samples give "num_samples:3".
                return "num_samples:" + size;
        }
}
