package com.aldetec.hanwei.common.widgets.viewpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A FragmentStatePagerAdapter whose change notice is open to its users: telling {@link #observer}
 * refreshes the pager, and {@link #dataSetObservable} holds the observers registered from outside.
 */
public abstract class SensitiveFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();
    public DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            SensitiveFragmentStatePagerAdapter.super.notifyDataSetChanged();
        }
    };

    public SensitiveFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public void notifyDataSetChanged() {
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        dataSetObservable.notifyChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver o) {
        dataSetObservable.registerObserver(o);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver o) {
        dataSetObservable.unregisterObserver(o);
    }
}
