// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the message previews in English, for
//   languages the SDK has no texts of.
package com.qiyukf;

public class DefaultMessagePreviewer extends MessagePreviewProvider {
}
