package app.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of ApiPresenter: keeps the view it serves and the subscriptions of its requests.
 */
public class BasePresenter {

    public final ActivityView view;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(ActivityView view) {
        this.view = view;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }
}
