package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * List of channels, one per primary detector; addOrReplace keeps names unique, plain add does not.
 */
public class ChannelList extends ArrayList<CompensationChannel> {
	private static final long serialVersionUID = -2858954141567106246L;

	public ChannelList() {
		super();
	}

	public ChannelList(SElement el) {
		this();
		setElement(el);
		// Drops null entries that parsing may have added, so later loops need not check.
		removeIf( channel -> channel == null);
	}

	public void clearParameter(String paramName) {
		if (paramName == null) {
			return;
		}
		for (CompensationChannel cchan : this) {
			// Zeroes this parameter's spillover in every channel without removing the entries.
			cchan.getValueMap().put(paramName, new Double(0.0));
		}
	}

	public void removeParameter(String paramName) {
		CompensationChannel compChan = findChannel(paramName);
		if (compChan != null) {
			remove(compChan);
		}
	}

	/**
	 * Returns the first channel whose parameter name or compensated name equals the label, or
	 * null.
	 */
	public CompensationChannel findChannel(String label) {
		for (CompensationChannel compChan : this) {
			// matches either the parameter name or the compensated name
			if (compChan != null) {
				// A channel with a null parameter or compensated name throws here.
				if ((compChan.getParameterName().equals(label)))
					return compChan;
				if ((compChan.getParamCompName().equals(label)))
					return compChan;
			}
		}
		return null;
	}

	@Override
	public boolean add(CompensationChannel comp) {
		return super.add(comp);
	}

	public void addOrReplace(CompensationChannel comp) {
		if (comp != null) {
			// Replaces by parameter name only; a null argument is still appended.
			removeParameter(comp.getParameterName());
		}
		add(comp);
	}

	/**
	 * Sorts channels in the order they appear in the current sample
	 *
	 */
	public void sort(Sample sample) {
		if (sample == null) {
			return;
		}
		int i;
		boolean alreadyOrdered = true;
		int numChannels = size();

		// Do a bubble sort on the index of each channel
		do {
			alreadyOrdered = true;
			for (i = 0; i < (numChannels - 1); i++) {
				CompensationChannel channel1 = get(i);
				CompensationChannel channel2 = get(i + 1);

				// Parameters missing from the sample report index 0, so their channels sort to the
				// front.
				if (channel1.getParameterIndex(sample) > channel2
						.getParameterIndex(sample)) {
					alreadyOrdered = false;
					// remove(Object) deletes the first equal element; equals(CompensationChannel)
					// does not override Object.equals, so this removes this exact instance.
					remove(channel1);
					add(i + 1, channel1);
				}
			}
		} while (!alreadyOrdered);
	}

	public List<String> getParameterNames() {
		List<String> ret = new ArrayList<>();
		for (CompensationChannel cchan : this) {
			ret.add(cchan.getParameterName());
		}
		return ret;
	}

	public List<String> getCompParameterNames() {
		List<String> ret = new ArrayList<>();
		for (CompensationChannel cchan : this) {
			ret.add(cchan.getParamCompName());
		}
		return ret;
	}

	public double[] createRawMatrix() {
		List<String> detectors = getParameterNames();
		return createPartialMatrix(detectors);
	}

	// make the values from a comp ML matrix that apply to the given parameters (detectors)
	// entries for detectors without a channel are left at zero
	public double[] createPartialMatrix(List<String> detectors) {

		// Row-major size x size array: entry [i*size+j] is row i's spillover into detector j; e.g.
		// size 3 puts row 1, column 2 at index 5.
		double[] ret = null;
		int size = detectors.size();
		// An empty detector list yields null, not an empty array.
		if (size <= 0) {
			return ret;
		}
		ret = new double[size * size];
		for (int i = 0; i < size; i++) {
			String detName = detectors.get(i);
			CompensationChannel cchan = findChannel(detName);
			if (cchan == null) {
                continue;
            }
			for (int j = 0; j < size; j++) {
				String detName2 = detectors.get(j);
				CompensationChannel compChan2 = findChannel(detName2);
				if (compChan2 == null) {
                    continue;
                }
				double value = cchan.getSpillover(compChan2.getParameterName());
				ret[i * size + j] = value;
			}
		}
		return ret;
	}

	// returns null if any of the coefficients cannot be found
	public double[] createPartialMatrixConstrained(List<String> detectors) {

		// Same layout as createPartialMatrix, but any detector without a channel makes the whole
		// result null.
		double[] ret = null;
		int size = detectors.size();
		if (size <= 0) {
			return ret;
		}
		ret = new double[size * size];
		for (int i = 0; i < size; i++) {
			String detName = detectors.get(i);
			CompensationChannel cchan = findChannel(detName);
			if (cchan == null) {
                return null;
            } else {
                for (int j = 0; j < size; j++) {
                    String detName2 = detectors.get(j);
                    CompensationChannel compChan2 = findChannel(detName2);
                    if (compChan2 == null) {
                        return null;
                    }
                    double value = cchan.getSpillover(compChan2.getParameterName());
                    ret[i * size + j] = value;
                }
            }
		}
		return ret;
	}


	public void setElement(SElement element) {
		// parse the element to interpret what we get as our element ...
		if (element == null) {
			return;
		}
		// A full GatingML document is narrowed to its spillover matrix child first.
		if (element.getName().equals(GatingML.gatingML)) {
			element = element.getChild("transforms:spilloverMatrix");
		}

		SElement paramsElement = element.getChild("data-type:parameters");
		if (paramsElement == null) {
			//this is the fjcomp template format
			List<SElement> spills = element.getChildren("comp:spillover");
			if (spills.size() > 0) {
				List<String> detectors = new ArrayList<>();
				// Detector names come from the coefficients of the first spillover row.
				SElement el = spills.get(0);
				if (el == null || !el.getName().equals("comp:spillover")) {
					return;
				}
				List<SElement> coefficients = el.getChildren("comp:coefficient");
				for (SElement coeff : coefficients) {
					String paramName = coeff.getString("comp:parameter");
					detectors.add(paramName);
				}
				for (SElement spillEl : spills) {
					CompensationChannel chan = new CompensationChannel(spillEl);
					// Missing compensated names fall back to the standard compensation naming of
					// the parameter.
					if (chan.getParamCompName() == null || chan.getParamCompName().isEmpty())
						chan.setParamCompName(Compensation.applyCompNaming(chan.getParameterName()));
					addOrReplace(chan);
				}
			}
		} else {
			// the spillover matrix lists its detectors -> transforms:spilloverMatrix
			extractDetectors(element, paramsElement);
		}
	}

	//set up the model from the elements for the detectors and the spillover values
	//this is the preferred method of creating the compensation channel model
	private void extractDetectors(SElement matElement, SElement paramsElement) {
		List<String> origNames = new ArrayList<>();
		List<String> compNames = new ArrayList<>();
		//these are the true detector names
		List<SElement> detectors = paramsElement.getChildren();
		for (SElement detector : detectors) {
			//we will use the parameter names as the lookups for spillover in the spillover values in the matrix so that
			// the model can be applied to samples
			String origName = detector.getString("data-type:name");
			origNames.add(origName);
			String compName = detector.getString("userProvidedCompInfix");
			// An empty userProvidedCompInfix falls back to the standard compensation naming.
			if (compName.isEmpty())
				compName = Compensation.applyCompNaming(origName);
			compNames.add(compName);
		}
		//here were iterate over the values and build chans
		List<SElement> spilloverNodes = matElement.getChildren("transforms:spillover");
		for (SElement spillChan : spilloverNodes) {
			//first steal the userProvidedCompNaming for the comp matrix
			CompensationChannel chan = new CompensationChannel();

			SElement newNode = new SElement("transforms:spillover");
			//here we need to use the index to marshall between the true name and the parameter lookup name
			// of the detector in the comp matrix.  Samples have both and need to match when doing stats
			String detName = spillChan.getString("data-type:parameter");
			// A spillover row naming a detector absent from the parameter list gives index -1 and
			// get throws.
			int index = origNames.indexOf(detName);
			String name = origNames.get(index);
			newNode.setString("data-type:parameter", name);
			name = compNames.get(index);
			newNode.setString("userProvidedCompInfix", name);
			List<SElement> coeffs = spillChan.getChildren();
			for (SElement coeff : coeffs) {
				// Coefficient elements are attached to the new node as they are.
				newNode.addContent(coeff);
			}
			chan.setElement(newNode);
			this.add(chan);
		}
	}

}
