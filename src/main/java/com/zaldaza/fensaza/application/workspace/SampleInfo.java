/*
 * Carries one sample's ID, data file name and source Mac XML elements, and converts them into a
 * Windows-style "Sample" element. makeSampleElement assembles DataSet, Keywords, SampleNode and
 * optional DerivedParameters children in that order, handing graph and subpopulation conversion to
 * the WorkspaceConverter. The Mac sample and Mac sample-analysis elements must be set before
 * conversion, because their children are read without null checks. Conversion also adds each $PnN
 * keyword value to the converter's parameter-name set and records the built element as this
 * sample's Windows element.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.lib.xml.SElement;

import java.util.List;
import java.util.Set;

	public class SampleInfo {
		String fileName;
		SElement macSampleAnalysisElement;
		SElement macSampleElement;
		SElement windowsSampleElement;
		String sampleID;
		public SampleInfo(String sampleID) {
			this.sampleID = sampleID;
		}
		public String getFileName() {
			return fileName;
		}
		public SElement getMacSampleAnalysisElement() {
			return macSampleAnalysisElement;
		}
		public SElement getMacSampleElement() {
			return macSampleElement;
		}
		public String getSampleID() {
			return sampleID;
		}
		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
		public void setMacSampleAnalysisElement(SElement macSampleAnalysisElement) {
			this.macSampleAnalysisElement = macSampleAnalysisElement;
		}
		public void setMacSampleElement(SElement macSampleElement) {
			this.macSampleElement = macSampleElement;
		}
		public SElement getWindowsSampleElement() {
			return windowsSampleElement;
		}
		public void setWindowsSampleElement(SElement windowsSampleElement) {
			this.windowsSampleElement = windowsSampleElement;
		}
		public SElement makeSampleElement(WorkspaceConverter workspaceConverter) {
			SElement result = new SElement("Sample");
			// The new element is stored as the Windows element before its children are built.
			setWindowsSampleElement(result);
			
			result.addContent(makeWindowsDataSetElement());  
			SElement macSampleElement = getMacSampleElement();
			// A missing FCSHeader yields an empty Keywords element rather than an error.
			result.addContent(makeKeywordsElement(macSampleElement.getChild("FCSHeader"),
					workspaceConverter.getParameterNames()));
			result.addContent(makeSampleNodeElement(workspaceConverter)); 
			SElement derivedParametersElement = macSampleElement.getChild("DerivedParameters");
			if(derivedParametersElement != null) { 
				SElement dpe = makeWindowsDerivedParametersElement(derivedParametersElement);
				if(dpe != null) {
					result.addContent(dpe);   
				}
			}
			
			return result;
		}
		private SElement makeWindowsDerivedParametersElement(SElement derivedParametersElement) {
			SElement result = new SElement("DerivedParameters");
			List<SElement> children = derivedParametersElement.getChildren("Algebraic");
			for (SElement c : children) {
					// Entries without a "log" attribute are dropped, so each kept parameter is
					// typed log or linear.
					Boolean log = c.getBool("log");
					if(log == null) {
						continue;
					}
					String formula = c.getString("formula");
					// A null formula is given a non-negative marker, so the next check drops both
					// missing formulas and formulas with a space. For example, "FSC/SSC" is kept,
					// but "FSC / SSC" is dropped.
					int space = formula == null ? 1 : formula.indexOf(' '); 
					if(space >= 0)  continue;   // skip missing formulas and formulas containing a space
					if(log) {
						SElement e = new SElement("DerivedParameter"); 
						result.addContent(e);
						e.setString("name", c.getAttributeValue("name"));
						e.setString("src", formula);
						e.setString("type", "log");
						continue;
					}
						SElement e = new SElement("DerivedParameter"); 
						result.addContent(e);
						e.setString("name", c.getAttributeValue("name"));
						e.setString("src", formula);
						e.setString("type", "linear");
			}
			
			
			return result;
		}
		private SElement makeKeywordsElement(SElement macfcsHeaderElement, Set<String> paramNames) {
			SElement result = new SElement("Keywords");
			if (macfcsHeaderElement != null) {
				List<SElement> children = macfcsHeaderElement.getChildren("Keyword");
				for (SElement c : children) {
					result.addContent(c.copy());
					String name = c.getAttributeValue("name");
					if (name != null)
						if (name.startsWith("$P") && name.endsWith("N"))
							paramNames.add(c.getAttributeValue("value"));
				}
			}
			return result;
		}
		
		public SElement makeWindowsDataSetElement() {
			SElement dse = new SElement("DataSet");
			// The file name becomes the data set's "uri"; it is null if setFileName was never
			// called.
			dse.setAttribute("uri", getFileName());
			dse.setString("sampleID", getSampleID());
			return dse;
		}

		private SElement makeSampleNodeElement(WorkspaceConverter workspaceConverter) {
			SElement result = new SElement("SampleNode"); 
			result.setString("name", getMacSampleAnalysisElement().getAttributeValue("name"));
			// Every converted sample node gets the fixed sort priority 10.
			result.setString("sortPriority", Integer.toString(10));
			result.setString("fileName", getFileName());  
			result.addContent(workspaceConverter.makeWindowsGraphElement(getMacSampleAnalysisElement().getChild("GraphSpecification")));
			SElement macSubpopulationsElement = workspaceConverter.makeWindowsSubpopulationsElement(getMacSampleAnalysisElement());
			if(macSubpopulationsElement != null) {
				result.addContent(macSubpopulationsElement);
			}
			return result;
		}
	}
