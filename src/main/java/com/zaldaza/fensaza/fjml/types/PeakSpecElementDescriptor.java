/*
 * Lets the generic element-descriptor machinery read and write PeakSpec values. A new PeakSpec is
 * the type default, reading constructs one from an element, and writing asks the value for its
 * element form.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.fensaza.application.graphwindow.cellcycle.PeakSpec;
import com.zaldaza.lib.fjml.types.ElementDescriptor;
import com.zaldaza.lib.xml.SElement;

public class PeakSpecElementDescriptor extends ElementDescriptor<PeakSpec> {

		public PeakSpecElementDescriptor(String theElementName, String theDefault) {
			super (theElementName, theDefault);
		}

		public PeakSpecElementDescriptor(String theElementName, String theDefault, PeakSpec x) {
			super(theElementName, theDefault, x );
		}


        protected PeakSpec getTypeDefault() {
			return new PeakSpec();
		}

        /**
         * Any exception from the PeakSpec constructor is discarded and null is returned, so a
         * malformed element reads as no value at all.
         */
        public PeakSpec valueOf(SElement e){
            try {
                PeakSpec ps = new PeakSpec(e);
               return ps;
            }catch (Exception e1)
            {}
            return null;
        }

        protected SElement elementValue(PeakSpec x) {
            return x.stateToElement(null);


}
}
