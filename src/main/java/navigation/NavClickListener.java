/*
 * Click handler that performs an up navigation through NavigationUI, using the NavController and
 * AppBarConfiguration fixed at construction; the clicked view is not used.
 */
package navigation;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

public final class NavClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final NavController navController;
    public final AppBarConfiguration navConfig;

    public NavClickListener(NavController navController, AppBarConfiguration appBarConfiguration, int mode) {
        this.mode = mode;
        this.navController = navController;
        this.navConfig = appBarConfiguration;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Mode 0 and every other value reach the same navigateUp call, and its boolean result is
        // discarded.
        switch (this.mode) {
            case 0:
                NavigationUI.navigateUp(this.navController, this.navConfig);
                break;
            default:
                NavigationUI.navigateUp(this.navController, this.navConfig);
                break;
        }
    }
}
