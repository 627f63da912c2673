/*
 * Runs the join-family-by-share-code request for a screen. The repository is handed the
 * SingleLiveEvent and delivers the JoinFamilyResultBean into it, and observers get that event from
 * getAddFamilyObserver.
 */
package com.calverex.smart.family.main.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.family.bean.JoinFamilyResultBean;
import com.calverex.smart.family.repository.JoinFamlyRepository;

public class JoinFamilyViewMode extends BaseViewModel {
    public SingleLiveEvent<JoinFamilyResultBean> mAddFamilyResultObserver;

    public JoinFamlyRepository mRepo;

    public JoinFamilyViewMode(@NonNull Application application) {
        super(application);
        mAddFamilyResultObserver = new SingleLiveEvent<>();
        mRepo = new JoinFamlyRepository();
    }

    public SingleLiveEvent<JoinFamilyResultBean> getAddFamilyObserver(){
        return mAddFamilyResultObserver;
    }

    /**
     * Returns nothing; the outcome arrives only through mAddFamilyResultObserver, not through a
     * callback.
     */
    public void onJoinFamilyByCode(Context context, String shareCode){
        mRepo.addFamilyByCode(context,shareCode, mAddFamilyResultObserver);
    }
}
