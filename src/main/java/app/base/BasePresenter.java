package app.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of ApiPresenter: keeps the subscriptions of its requests.
 */
public class BasePresenter {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(ActivityView view) {
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }
}
