/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.belnovia.belnovia.business.classification.ui;

public interface IClassificationInnerItemClickListener {
}
