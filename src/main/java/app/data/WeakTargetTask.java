/*
 * Adapts AsyncTask's lifecycle to three abstract hooks that each receive the target. Every final
 * override re-reads the WeakReference on its own. The target can therefore still be present in
 * onPreExecute and be cleared before onPostExecute, in which case only the later hooks are
 * skipped.
 */
package app.data;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * AsyncTask that holds its target weakly and skips the callbacks once the target is gone.
 */
public abstract class WeakTargetTask<Params, Progress, Result, WeakTarget> extends AsyncTask<Params, Progress, Result> {
    public final WeakReference<WeakTarget> target;

    public WeakTargetTask(WeakTarget target) {
        super();
        this.target = new WeakReference<>(target);
    }

    public abstract void runInBackground(WeakTarget target, Params... params);

    public abstract void notifyPreExecute(WeakTarget target);

    public abstract void notifyPostExecute(WeakTarget target, Result result);

    @Override
    public final Result doInBackground(Params... params) {
        WeakTarget target = this.target.get();
        if (target != null) {
            runInBackground(target, params);
        }
        // runInBackground returns nothing, so notifyPostExecute always receives null as its
        // result.
        return null;
    }

    @Override
    public final void onPostExecute(Result result) {
        WeakTarget target = this.target.get();
        if (target != null) {
            notifyPostExecute(target, result);
        }
    }

    @Override
    public final void onPreExecute() {
        WeakTarget target = this.target.get();
        if (target != null) {
            notifyPreExecute(target);
        }
    }
}
