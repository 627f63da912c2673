// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the sync packets of the IM
//   link.
package com.qiyukf;

public class SyncHandlerImpl extends SyncHandler {
}
