/*
 * Lets a view receive the presenter of type T that drives it.
 */
package com.obvotix.customer.opencard.presenter;

public interface IBaseView<T> {
    void setPresenter(T presenter);
}
