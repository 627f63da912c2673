/*
 * Callback for a chosen category tag, with its id and list position.
 */
package com.belnovia.belnovia.business.newcomers.ui;

public interface OnCheckListener {

    void onCheck(int id, int position);

}
