/*
 * Declares an empty class with no members and no behavior.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.ui;

public class CustomerDetailEmptyDelegate {
}
