/*
 * Feeds the vertical content pager one page per top-level category. Each page is a new
 * ClassificationListFragment that receives its ListBean through the arguments Bundle under
 * CATALOG_LIST_DATA. beans is filled by the fragment that owns this adapter and must hold
 * ClassificationBean.ListBean objects, since getItem casts each entry.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldetec.hanwei.common.widgets.viewpager.SensitiveFragmentStatePagerAdapter;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;

import java.util.ArrayList;

public class ClassificationContentSensitiveFragmentStatePagerAdapter extends SensitiveFragmentStatePagerAdapter {

    public ArrayList beans = new ArrayList();

    public ClassificationContentSensitiveFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        ClassificationBean.ListBean bean = (ClassificationBean.ListBean) beans.get(position);
        ClassificationListFragment fragment = new ClassificationListFragment();
        Bundle arguments = new Bundle();
        // Passing the bean through arguments lets the page rebuild its content when the fragment
        // manager recreates it, because arguments are restored with the fragment.
        arguments.putSerializable(ClassificationListFragment.CATALOG_LIST_DATA, bean);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getCount() {
        return beans.size();
    }

}
