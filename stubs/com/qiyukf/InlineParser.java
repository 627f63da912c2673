// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): tries to parse an inline construct at
//   the cursor.
package com.qiyukf;

public interface InlineParser {
    InlineResult tryParse(ParseState state);
}
