package util2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent a route opens: the target class with the route's parameters as extras.
 */
public final class IntentBuilder {

    private IntentBuilder() {
    }

    public static Intent createIntent(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
