/*
 * A ViewModelExtras that carries no values, reached through a single shared instance.
 */
package viewmodel;

/** No extra values. */
public final class EmptyViewModelExtras extends ViewModelExtras {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final EmptyViewModelExtras INSTANCE = new EmptyViewModelExtras();
}
