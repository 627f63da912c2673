// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): asks the IM server for its time.
package com.qiyukf;

public class ServerTimeRequest extends BaseRequest {
}
