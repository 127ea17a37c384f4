package app.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import core.event.ViewEvent;

import io.reactivex.disposables.Disposable;

/**
 * The view role of every screen and fragment that makes requests through ApiPresenter. Each one
 * overrides only the host getter and the callback under the name it uses; the others do nothing.
 * A fragment's host is its Fragment.getActivity().
 */
public interface ActivityView {

    default FragmentActivity getActivity() {
        return (FragmentActivity) this;
    }

    default AppCompatActivity getHostActivity() {
        return (AppCompatActivity) getActivity();
    }

    default AppCompatActivity getBaseActivity() {
        return (AppCompatActivity) getActivity();
    }

    default AppCompatActivity getActivityInstance() {
        return (AppCompatActivity) getActivity();
    }

    default AppCompatActivity getAppActivity() {
        return (AppCompatActivity) getActivity();
    }

    default void onEvent(Disposable disposable) {
    }

    default void addDisposable(Disposable disposable) {
    }

    default void handleEvent(Disposable disposable) {
    }

    default void onLifecycleEvent(Disposable disposable) {
    }

    default void attach(Disposable disposable) {
    }

    default void addTask(Disposable disposable) {
    }

    default void onPageState(Disposable disposable) {
    }

    default void bindPresenter(Disposable disposable) {
    }

    default void onSubscribe(Disposable disposable) {
    }

    default void onCallback(Disposable disposable) {
    }

    default void onStatus(Disposable disposable) {
    }

    default void onEventReceived(Disposable disposable) {
    }

    default void onEvent(ViewEvent event) {
    }

    default void onViewEvent(ViewEvent event) {
    }

    default void handleEvent(ViewEvent event) {
    }

    default void onFeedback(ViewEvent event) {
    }

    default void onActivityEvent(ViewEvent event) {
    }

    default void onMessage(ViewEvent event) {
    }
}
