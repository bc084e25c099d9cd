/*
 * Chains child autoranges: each child's ConcatenatedAutorange output feeds the next child, and the
 * chain stops after the selected child when one is set. The compound listens to its children,
 * re-sends their INVALIDATE events as its own delayed invalidation, and sends add and remove
 * events at once. In XML each child is a nested Autorange element written through AutorangeFactory
 * and read back in document order. useInCompound returns false, so a compound is not offered as a
 * child of another compound.
 */
package com.zaldaza.fensaza.application.advancedParameterConfig.model.autorange;

import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.CompoundAutorangeView;
import com.zaldaza.fensaza.application.advancedParameterConfig.view.autorange.Viewer;
import com.zaldaza.lib.xml.SElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Viewer(type = CompoundAutorangeView.class)
public class CompoundAutorange extends AbstractAutorange implements PropertyChangeListener, Iterable<IAutorange> {
	
    public static final String ADD_AUTORANGE = "addAutorange";
	public static final String REMOVE_AUTORANGE = "removeAutorange";

	/** list of AutoRange to be executed */
	protected List<IAutorange> autorange = new ArrayList<>();
	/** transient autorange element to be shown in the UI; does not need to be persisted */
	protected transient IAutorange selected = null;

	public CompoundAutorange(){
		setDescription("Use to concatenate different Auto Ranges to calculate the final range.");
	}
	
    /**
     * Indicates that this autorange should not be selectable as a child in a compound range.
     */
    @Override
    public boolean useInCompound() {
        return false; 
    }
	
	/**
	 * selected is the child where getTransform stops; null runs every child.
	 */
	public void setSelected(IAutorange selected) {
		if(this.selected!=selected){
			this.selected = selected;
			invalidate();
		}
	}
	
	/**
	 * super writes the multiple flag first. Children follow in list order, which is the order they
	 * run in after reading.
	 */
	@Override
	public SElement getElement(SElement autorange) {
		
		SElement element = super.getElement(autorange);
		
		for (IAutorange a : this.autorange) {
			element.addContent(AutorangeFactory.getElement(a));
		}
		return element;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		// Only INVALIDATE from a child is passed on; its other events are ignored.
		if(evt.getPropertyName().equals(INVALIDATE))
			invalidate();
	}

	public boolean add(IAutorange auto){
		// A child that equals one already in the list is rejected and false is returned.
		if(autorange.contains(auto)) {
			return false;
		}
		
		if(autorange.add(auto)){
			((AbstractAutorange)auto).setDescription("");
			auto.addPropertyChangeListener(this);
			// Not delayed, so listeners learn of the add at once, while the invalidation that
			// follows is delayed.
			firePropertyChange(ADD_AUTORANGE, false, null, auto);
			invalidate();
			return true;
		}
		return false;
	}
	
	public boolean remove(IAutorange auto){
		if(autorange.remove(auto)){
			// The listener is detached so the removed child no longer invalidates this compound.
			auto.removePropertyChangeListener(this);
			firePropertyChange(REMOVE_AUTORANGE, false, auto, null);
			invalidate();
			return true;
		}
		return false;
	}

	@Override
	public void setElement(SElement autorange) {
		super.setElement(autorange);
		// The existing list is not cleared first, so reading into a compound that already has
		// children adds to them.
		List<SElement> children = autorange.getChildren(AUTORANGE_XML);
		for (SElement e : children) {
			IAutorange auto = AutorangeFactory.setElement(e);
			// A child that fails to parse comes back as null and is skipped.
			if (auto != null)
				add(auto);
		}
	}

	@Override
    public ConcatenatedAutorange getTransform(ConcatenatedAutorange initial) {
		
		for(IAutorange a: autorange){
			initial = a.getTransform(initial);
			// The selected child is matched by identity. With children A, B, C and B selected, A
			// then B run and C is skipped.
			if(a==selected)
				break;
		}
		return initial;
	}

	@Override
	public String getPresentationString() {
		return "Compound";
	}
	
	@Override
	public String getTooltip() {
		String tmp = "";
		String plus = " + ";
		for (IAutorange a : autorange) {
			// Builds the tooltip from the children's tooltips with " + " between them; the
			// trailing " + " is trimmed below, and no children give "".
			tmp+=a.getTooltip() + plus;
		}
		if(tmp.length()>0)
			tmp = tmp.substring(0, tmp.length()-plus.length());
		return tmp;
	}
	
	@Override
	public boolean equalsContent(IAutorange autorange) {
	    
	    if (super.equalsContent(autorange)) {
	        // super has already confirmed the same class, so the cast holds. Children are compared
	        // in order with equals, not equalsContent.
	        if (this.autorange.size() != ((CompoundAutorange) autorange).autorange.size())
	            return false;
	        for (int i=0; i<this.autorange.size(); i++) {
	            if (!this.autorange.get(i).equals(((CompoundAutorange) autorange).autorange.get(i)))
	                return false;
	        }
	        return true;
	    }
	    return false;
	}
	
	@Override
	public Iterator<IAutorange> iterator() {
		return autorange.iterator();
	}
	
	public void setAll(List<IAutorange> autoranges) {
	    // The loop iterates over a copy because remove changes the list. Each remove and add sends
	    // its own events.
	    List<IAutorange> tmp = new ArrayList<>(autorange);
	    tmp.forEach(a->{
	        remove(a);
	    });
        autoranges.forEach(a->{
            add(a);
	    });
	}

	public int indexOf(IAutorange newValue) {
		return autorange.indexOf(newValue);
	}
}
