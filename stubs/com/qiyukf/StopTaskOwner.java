// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the SDK part that stops the SDK.
package com.qiyukf;

public class StopTaskOwner {
}
