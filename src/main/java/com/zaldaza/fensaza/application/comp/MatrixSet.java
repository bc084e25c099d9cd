package com.zaldaza.fensaza.application.comp;

import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix.CompMatrixEvent;
import com.zaldaza.fensaza.application.compeditor.model.CompensationMatrix.MatrixID;
import com.zaldaza.lib.event.EventDelegate;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.color.ColorUtil;
import com.zaldaza.lib.misc.Uniquenesser;
import com.zaldaza.lib.xml.SElement;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MatrixSet is a collection of compensation matrices, keyed by their matrix IDs.
 */
public class MatrixSet {

	/**
	 * Two matrices which are within this tolerance are considered equal.
	 */
	public static final double AGREED_SIMILARITY_TOLERANCE = 0.001;

	/**
	 * One shared listener that relays each member matrix's events as set events; it is attached on
	 * add and detached on remove.
	 */
	private final MatrixChangeHandler fChangeHandler;
	private final Map<MatrixID, CompensationMatrix> fMatrices;
	/**
	 * Guards only the map itself; listener changes and event dispatch happen outside the lock.
	 */
	private Object fMatrixAccessLock;
	private EventDelegate<MatrixSetEvent> delegate;
	private Uniquenesser<String> fUniqueNameChecker;
	private Uniquenesser<Color> fUniqueColorChecker;

	public MatrixSet() {
		fMatrixAccessLock = new Object();
		fChangeHandler = new MatrixChangeHandler();
		// Insertion order is kept, so getMatrices and getElement list matrices in the order they
		// were added.
		fMatrices = new LinkedHashMap<MatrixID, CompensationMatrix>();
		delegate = new EventDelegate<MatrixSetEvent>();
		fUniqueNameChecker = new Uniquenesser<String>() {
			public boolean isUnique(String name) {
				return findByName(name) == null;
			}
		};
		fUniqueColorChecker = new Uniquenesser<Color>() {
			@Override
			public boolean isUnique(Color c) {
				if (c == null)
					return false;
				// Bright red never counts as unique, so it is never handed out as a matrix color.
				if (ColorUtil.isBrightRed(c))
					return false;

				// Check against each matrix color
				for (CompensationMatrix m : getMatrices()) {
					if (c.equals(m.getColor()))
						return false;
				}
				return true;
			}
		};
	}

	/**
	 * @param id
	 * @return the CompensationMatrix instance using specified id
	 */
	public CompensationMatrix get(MatrixID id) {
		// A null or invalid id gives null without touching the lock.
		if(id == null || !id.isValid())
			return null;

		synchronized (getAccessLock()) {
			return getInternalMatrixList().get(id);
		}
	}

	/**
	 * @param name
	 *            the name of the CompensationMatrix instance
	 * @return reference to the first match
	 */
	public MatrixID findByName(String name) {
		if (name == null)
			return null;
		List<CompensationMatrix> matrices = getMatrices();
		for (CompensationMatrix t : matrices) {
			if (name.equals(t.getName()))
				return t.getID();
		}
		return null;
	}

	/**
	 * Adds the specified CompensationMatrix
	 * @param matrix
	 * @return true if added
	 */
	public boolean add(CompensationMatrix matrix) {
		if(matrix == null)
			return false;

		// Check and put take the lock separately, so two concurrent adds of the same id could both
		// pass this check.
		if(get(matrix.getID()) != null)	// do not allow the same instance in twice
			return false;

		synchronized (getAccessLock()) {
			getInternalMatrixList().put(matrix.getID(), matrix);
		}

		// The listener is attached before the added event fires, so listeners reacting to it will
		// already see later changes relayed.
		matrix.getEvents().add(fChangeHandler);
		delegate.dispatch(new MatrixSetEvent(MatrixSetEvent.MATRIX_ADDED, matrix));
		return true;
	}

	/**
	 * Removes the specified CompensationMatrix
	 * @param id the matrix id of the matrix to remove
	 * @return the CompensationMatrix instance that was removed, or null if it was not there
	 */
	public CompensationMatrix remove(MatrixID id) {
		CompensationMatrix matrix = get(id);
		if(matrix == null)
			return null;

		synchronized (getAccessLock()) {
			getInternalMatrixList().remove(id);
		}

		matrix.getEvents().remove(fChangeHandler);
		delegate.dispatch(new MatrixSetEvent(MatrixSetEvent.MATRIX_REMOVED, matrix));
		return matrix;
	}

	/**
	 * Gets the matrix id for the specified matrix.  If the instance or a matching matrix already exists inside the collection, the
	 * existing id is returned.  If no match is found, the matrix is added inside, and return value is the new matrix id.
	 *
	 * A matrix with the same name matches; if allowConversion is true, its data must also be equal within
	 * AGREED_SIMILARITY_TOLERANCE.
	 *
	 * @param matrix
	 * @param allowConversion true if the data must also match within the error tolerance
	 * @return the singular reference to the matrix equal to the one specified here
	 */
	public MatrixID getReferenceToMatrix(CompensationMatrix matrix, boolean allowConversion) {
		if(matrix == null)
			return null;
		if(get(matrix.getID()) != null)
			return matrix.getID();

		// Search through current assigned to see if there are any equal matrices
		for (CompensationMatrix m : getMatrices()) {
			// With allowConversion false, any matrix with the same name counts as a match
			// regardless of its values.
			if (matrix.getName().equals(m.getName())) {
				if (allowConversion) {
					// Use tolerance
					if (matrix.equals(m, AGREED_SIMILARITY_TOLERANCE)) {
						return m.getID();
					}
				} else {
					return m.getID();
				}
			}
		}

		synchronized (getAccessLock()) {
			getInternalMatrixList().put(matrix.getID(), matrix);
		}
		matrix.getEvents().add(fChangeHandler);

		// Get the id before dispatching the event
		MatrixID id = matrix.getID();
		delegate.dispatch(new MatrixSetEvent(MatrixSetEvent.MATRIX_ADDED, matrix));
		return id;
	}

	/**
	 * Returns a copy of all the available matrices
	 * @return a copy of the internal matrix list
	 */
	public List<CompensationMatrix> getMatrices() {
		synchronized (getAccessLock()) {
			return new ArrayList<CompensationMatrix>(getInternalMatrixList().values());
		}
	}

	public int getMatrixCount() {
		synchronized (getAccessLock()) {
			return getInternalMatrixList().size();
		}
	}

	protected Map<MatrixID, CompensationMatrix> getInternalMatrixList() {
		return fMatrices;
	}

	protected Object getAccessLock() {
		return fMatrixAccessLock;
	}

	protected class MatrixChangeHandler implements FJEventListener<CompMatrixEvent> {

		public void fjEvent(CompMatrixEvent ev) {

			CompensationMatrix source = ev.getSource();

			switch (ev.getType()) {

			// Some changes only affect matrix metadata
			case NameChange:
			case ColorChange:
				delegate.dispatch(new MatrixSetEvent(MatrixSetEvent.MATRIX_METADATA_CHANGED, source));
				break;

				// The matrix value has changed.
			case ValueChange:
				delegate.dispatch(new MatrixSetEvent(MatrixSetEvent.MATRIX_VALUE_CHANGED, source));
				break;

			default:
			}

		}
	}

	public SElement getElement() {
		List<CompensationMatrix> matrices = getMatrices();
		SElement eList = new SElement("Matrices");
		for (CompensationMatrix m : matrices) {
			SElement e = m.getElement();
			eList.addContent(e);
		}
		return eList;
	}

	public void setElement(SElement elem) {
		if(elem == null)
			return;
		// The map is cleared directly, so no removal events are dispatched and old listeners stay
		// attached; each new matrix is then added with an added event.
		fMatrices.clear();
		List<SElement> matrices = (List<SElement>)(List)elem.getChildren();
		for (SElement e : matrices) {
			CompensationMatrix m = MatrixFactory.createMatrix(e);
			if(m != null)
				add(m);
		}
	}

	/**
	 * @return A uniqueness check for compensation matrix names.  Clients should use the uniquenesser to generate a name
	 */
	public Uniquenesser<String> getNameUniquenesser() {
		return fUniqueNameChecker;
	}

	/**
	 * @return A uniqueness check for compensation matrix colors.  Clients should use the uniquenesser to generate a color
	 */
	public Uniquenesser<Color> getColorUniquenesser() {
		return fUniqueColorChecker;
	}

	/**
	 * @return a Color that is not already used by a matrix and not red, if possible
	 */
	public Color getUniqueColor(Collection<Color> additionalConstraints) {
		return ColorUtil.uniqueColor(getColorUniquenesser(), additionalConstraints);
	}

	public EventDelegate<MatrixSetEvent> getDelegate() {
		return delegate;
	}

    public List<CompensationMatrix> getAll(Collection<MatrixID> ids) {
    	List<CompensationMatrix> result = new ArrayList<CompensationMatrix>(ids.size());
    	for(MatrixID id : ids) {
    		// Unknown or invalid ids put a null at that position, so the result lines up with ids.
    		result.add(get(id));
    	}
    	return result;
    }

    /**
     * Puts any missing matrices from "other" into "this"
     * @param other
     */
    public void mergeMatrices(MatrixSet other) {
        // Entries are copied without the lock, without attaching the change handler and without
        // dispatching events.
        for(CompensationMatrix m : other.fMatrices.values()) {
            if(fMatrices.get(m.getID()) == null) {
                fMatrices.put(m.getID(), m);
            }
        }
    }

    public class MatrixSetEvent extends EventObject {

		/**
		 * Type codes returned by getType.
		 */
		public static final int MATRIX_ADDED = 2;
		public static final int MATRIX_REMOVED = 3;
		public static final int MATRIX_METADATA_CHANGED = 4;
		public static final int MATRIX_VALUE_CHANGED = 5;
		private int type;
		private CompensationMatrix matrix;

		public MatrixSetEvent(int type, CompensationMatrix matrix) {
			// The source is always the enclosing MatrixSet, not the matrix.
			super(MatrixSet.this);
			this.type = type;
			this.matrix = matrix;
		}

		@Override
		public MatrixSet getSource() {
			return MatrixSet.this;
		}

		public int getType() {
			return type;
		}

		public CompensationMatrix getMatrix() {
			return matrix;
		}

	}
}
