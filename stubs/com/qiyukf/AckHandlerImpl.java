// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the receipt packets of the IM
//   link.
package com.qiyukf;

public class AckHandlerImpl extends AckHandler {
}
