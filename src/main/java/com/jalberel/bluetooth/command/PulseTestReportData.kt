/*
 * Holds a pulse test report value and count, each read from one unsigned byte.
 */
package com.jalberel.bluetooth.command

class PulseTestReportData(var reportValue: Int, var reportCount: Int)
