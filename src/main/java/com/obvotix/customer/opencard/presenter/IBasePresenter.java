/*
 * Lifecycle pair for presenters; ChooseNumPresenter's unsubscribe drops its view.
 */
package com.obvotix.customer.opencard.presenter;

public interface IBasePresenter  {
    void subscribe();
    void unsubscribe();
}
