/*
 * Drives a screen where the user steps through candidate faces in a pager and agrees or refuses to
 * add each one, while a progress line and a "current of total" label track the position. The
 * activity only finds its views and forwards button taps; FaceAddPresenter owns the list and the
 * decisions, and drives the screen back through the IFaceAddView methods below (initViewPager,
 * setLineProgress, setStringCount, scrollToNext, closeActivity, the error toasts). onCreate must
 * find every view before init(), because init builds the presenter and wires listeners onto those
 * fields.
 */
package com.calverex.smart.ipc.recognition.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.view.ProgressLine;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.recognition.presenter.FaceAddPresenter;
import com.calverex.smart.ipc.recognition.view.IFaceAddView;
import com.calverex.smart.ipc.recognition.widget.AddFaceItemViewPager;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.Locale;

public class FaceRecognitionAddFaceActivity extends BaseActivity implements IFaceAddView {
    private ImageView ivClosePage;
    private ImageView ivRefuseAddPerson;
    private ImageView ivAgreeAddPerson;
    private AddFaceItemViewPager vpgAddFaceItem;
    private ProgressLine progressLine;
    private TextView tvShowCurrentLocation;

    /**
     * Created in init(); it stays null if onCreate fails before init(), which is why onDestroy
     * checks it.
     */
    private FaceAddPresenter faceAddPresenter;


    private void init() {
        faceAddPresenter = new FaceAddPresenter(getBaseContext(), this);
        // initList runs before any listener is attached, so the presenter's list exists before the
        // first tap can reach it.
        faceAddPresenter.initList();
        ivClosePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faceAddPresenter.closePage();
            }
        });
        this.ivRefuseAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faceAddPresenter.agreeOrRefuseAdd(false);
            }
        });
        ivAgreeAddPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 202 is set before the presenter handles the agree, so the caller
                // receives it whenever this activity finishes. Refusing or closing never sets it.
                setResult(202);
                faceAddPresenter.agreeOrRefuseAdd(true);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_add_face);
        ivClosePage = findViewById(R.id.iv_camera_close_add_person_page);
        ivRefuseAddPerson = findViewById(R.id.iv_camera_refuse_add_person);
        ivAgreeAddPerson = findViewById(R.id.iv_camera_agree_add_person);
        vpgAddFaceItem = findViewById(R.id.vpg_add_item);
        progressLine = findViewById(R.id.pl_item_progress);
        tvShowCurrentLocation = findViewById(R.id.tv_tip_cur_location);
        init();
    }

    @Override
    public void onDestroy() {
        if (faceAddPresenter != null) {
            faceAddPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void closeActivity() {
        finishActivity();
    }

    @Override
    public String getPageName() {
        return "FaceRecognitionAddFaceAddActivity";
    }

    @Override
    public void initViewPager() {
        // Hands the pager and progress line to the presenter so it can fill the pager and update
        // the line.
        faceAddPresenter.initViewPager(vpgAddFaceItem,progressLine);
    }

    @Override
    public void setLineProgress(int progress) {
        // The presenter supplies the value, so the line's range is whatever the presenter and
        // ProgressLine agree on.
        progressLine.setTarget(progress);
    }

    /**
     * The format resource takes two string arguments, the current position then the total.
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    public void setStringCount(int cur, int count) {
        // For cur 2 and count 5 the two placeholders receive "2" and "5". Locale.US keeps the
        // formatting the same on every device locale.
        tvShowCurrentLocation.setText(String.format(Locale.US, getResources()
                .getString(R.string.ipc_ai_fr_tag_tip1), String.valueOf(cur), String.valueOf(count)));
    }

    @Override
    public void scrollToNext() {
        // Without an adapter there is nothing to page through, so the call does nothing and the
        // page stays open.
        if (vpgAddFaceItem.getAdapter() == null) {
            return;
        }
        // Moves one page forward with animation while not on the last item. With 3 items, index 0
        // or 1 advances; index 2 is last, so the presenter closes the page instead.
        if (vpgAddFaceItem.getCurrentItem() < vpgAddFaceItem
                .getAdapter().getCount() - 1) {
            vpgAddFaceItem.setCurrentItem(vpgAddFaceItem.getCurrentItem() + 1, true);
        } else {
            faceAddPresenter.closePage();
        }
    }

    /**
     * Only builds the Intent; the caller starts it and handles any result such as 202.
     */
    public static Intent gotoAddFaceActivity(Context context) {
        return new Intent(context, FaceRecognitionAddFaceActivity.class);
    }

    @Override
    public void showError() {
        // Always shows the no-network text, whatever the actual failure was.
        CameraToastUtil.shortToast(this, getString(R.string.voice_nonetwork));
    }

    @Override
    public void showErrorStr(String str) {
        CameraToastUtil.shortToast(this, str);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide-bottom animation replaces the default exit transition on
        // back.
        overridePendingTransition(R.anim.camera_slide_bottom_in, R.anim.camera_slide_bottom_out);
    }
}
