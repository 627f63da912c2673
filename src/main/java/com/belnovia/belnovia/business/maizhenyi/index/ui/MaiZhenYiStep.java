/*
 * Empty class with no members or behaviour of its own.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui;

public class MaiZhenYiStep {
}
