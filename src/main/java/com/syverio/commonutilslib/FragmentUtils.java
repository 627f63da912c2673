package com.syverio.commonutilslib;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment transactions the screens repeat: add, replace, show, hide, remove one, remove all.
 * Transactions allow state loss, as the screens call them from data callbacks.
 */
public class FragmentUtils {

    /** Adds the fragment to the container, or shows it when it is already added. */
    public static void addFragment(FragmentManager fm, Fragment fragment, int containerId) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    /** Puts the fragment in the container in place of what it holds. */
    public static void replace(FragmentManager fm, int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        fm.beginTransaction().replace(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
    }

    public static void show(Fragment fragment) {
        FragmentManager fm = managerOf(fragment);
        if (fm != null) {
            fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    public static void hide(Fragment fragment) {
        FragmentManager fm = managerOf(fragment);
        if (fm != null) {
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    public static void remove(Fragment fragment) {
        FragmentManager fm = managerOf(fragment);
        if (fm != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /** Removes every fragment the manager holds. */
    public static void removeAll(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** The manager the fragment is added to; null for a fragment that is not added. */
    private static FragmentManager managerOf(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return null;
        }
        return fragment.getParentFragmentManager();
    }
}
