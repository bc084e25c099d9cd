package com.zaldaza.lib.event;

/**
 * The change delegate of one object, its employer. notifyChanged tells the listeners that the
 * employer changed; a change event received from another delegate (this one added to it as a
 * listener) is passed on as a change of the employer caused by that event.
 */
public class ChangeDelegate extends EventDelegate<FJChangeEvent> {

    /**
     * Makes the event dispatched for a change of the employer.
     */
    public interface ChangeEventFactory {
        /**
         * @param cause the change passed on, or null when the employer itself changed
         */
        FJChangeEvent create(Object employer, FJChangeEvent cause);
    }

    private static final ChangeEventFactory DEFAULT_FACTORY = new ChangeEventFactory() {
        @Override
        public FJChangeEvent create(Object employer, FJChangeEvent cause) {
            return new FJChangeEvent(employer, cause);
        }
    };

    private final Object fEmployer;
    private final ChangeEventFactory fFactory;

    public ChangeDelegate(Object employer) {
        this(employer, DEFAULT_FACTORY, false);
    }

    /**
     * @param onEventThread as for EventDelegate
     */
    public ChangeDelegate(Object employer, ChangeEventFactory factory, boolean onEventThread) {
        super(onEventThread);
        fEmployer = employer;
        fFactory = factory == null ? DEFAULT_FACTORY : factory;
    }

    /**
     * Tells the listeners that the employer changed.
     */
    public void notifyChanged() {
        dispatch(fFactory.create(fEmployer, null));
    }

    /**
     * A change received from another delegate becomes a change of the employer.
     */
    @Override
    public void fjEvent(FJChangeEvent cause) {
        dispatch(fFactory.create(fEmployer, cause));
    }
}
