/*
 * Empty presenter contract, so implementers need to supply no methods.
 */
package com.tt.travel_and_driver.presenter;

public interface ICarpoolLocationPresenter {
}
