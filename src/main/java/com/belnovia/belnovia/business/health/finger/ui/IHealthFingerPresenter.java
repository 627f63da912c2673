/*
 * Declares no methods. HealthFingerPresenter implements it only as a type.
 */
package com.belnovia.belnovia.business.health.finger.ui;

public interface IHealthFingerPresenter {

}
