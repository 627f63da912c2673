package app.data;

import com.qn.device.constant.UserGoal;
import com.qn.device.constant.UserShape;

/**
 * Picks the body-fat algorithm for a user's shape and goal. 0 means "the scale model's own
 * algorithm"; the athlete variant is chosen separately from the shape/goal pair, so every known
 * pair maps to 0 and only a missing shape or goal fails (-1).
 */
public final class ScaleAlgorithm {
    private ScaleAlgorithm() {
    }

    public static int match(UserShape shape, UserGoal goal) {
        if (shape == null || goal == null) {
            return -1;
        }
        return 0;
    }
}
