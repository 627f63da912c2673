package queryutil;

import java.util.Map;

/** Query-string helpers of the customer-service requests, merged here by the shrinker. */
public final class QueryHelper {
    private QueryHelper() {
    }

    /** Appends "key" and the separator to the query, and gives the entry's value to append after them. */
    public static Object appendKeyAndGetValue(StringBuilder query, String key, String separator, Map.Entry<?, ?> entry) {
        query.append(key).append(separator);
        return entry.getValue();
    }
}
