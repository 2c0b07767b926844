package app.state;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final ConsentState state;
    /** The loaded form not yet shown; a form shows once. */
    public final AtomicReference currentForm = new AtomicReference();
    public final Executor executor = MainThread.handler::post;
    /** The form that shows, or null: one form shows at a time. */
    public LoadedConsentForm showing;

    public ConsentFormLoader(ConsentState state) {
        this.state = state;
    }

    /** Loads the form the last update offered, or none when it offered none. */
    public final LoadedConsentForm load() {
        Object offer = this.state.dispatcher.formRef.get();
        LoadedConsentForm form = offer == null ? null : new LoadedConsentForm(this, (String) offer);
        this.currentForm.set(form);
        return form;
    }
}
