/*
 * Hosts the automation and manual scene tabs, swapping the two child fragments in one container
 * through the child fragment manager. It owns autoScenes and executeScenes, which the list
 * callback fills and the manual tab reads when first built. Tab headers recolour on tap and call
 * selectTab, which hides every visible child and then adds or shows the chosen one.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.calverex.smart.scene.model.NormalScene;
import com.belnovia.belnovia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务名称：智能厨电 主界面
 */
public class SceneListFragment extends BaseFragment {

    public TextView tv_automation_click;
    public TextView tv_execution_click;
    /**
     * Saved in onAttach and used to resolve the tab header colours.
     */
    public Context context;

    public FragmentManager fragmentManager;

    /**
     * Created lazily by selectTab and nulled in onDestroy, so list callbacks skip tabs that don't
     * exist.
     */
    public SceneChildAutoListFragment autoContentFragment;
    public SceneChildExecuteListFragment executeContentFragment;

    /**
     * The current home's scenes split into conditional and unconditional lists, rebuilt on each
     * list result.
     */
    public ArrayList autoScenes = new ArrayList<NormalScene>();
    public ArrayList executeScenes = new ArrayList<NormalScene>();


    @Override
    public final void initView2(View view) {
        fragmentManager = getChildFragmentManager();

        tv_automation_click = view.findViewById(R.id.tv_automation_click);
        tv_execution_click = view.findViewById(R.id.tv_execution_click);

        tv_automation_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected header gets color_333333 and the other gets color_999999.
                tv_automation_click.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                tv_execution_click.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                selectTab(0);
            }
        });

        tv_execution_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_automation_click.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                tv_execution_click.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                selectTab(1);

            }
        });

        // Opens on the automation tab; the header colours stay as the layout defines them until a
        // tap.
        selectTab(0);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_wisdom_kitchen_scene_content;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        autoContentFragment = null;
        executeContentFragment = null;
    }

    public final void selectTab(int index) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //获取所有的fragment集合
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment item : fragments) {
                // Hides every non-null visible child, so only the tab shown below remains.
                if (item != null && !item.isHidden()) {
                    //隐藏所有显示的fragment
                    fragmentTransaction.hide(item);
                }
            }
        }
        // Index 1 selects the manual tab; 0 and any other value fall to default and select
        // automation. Each tab fragment is added on first use and only shown after that.
        switch (index) {
            default:
                if (autoContentFragment == null) {
                    autoContentFragment = new SceneChildAutoListFragment();
                    fragmentTransaction.add(R.id.fl_main_content, autoContentFragment);
                } else {
                    fragmentTransaction.show(autoContentFragment);
                }
                break;
            case 1:
                if (executeContentFragment == null) {
                    executeContentFragment = new SceneChildExecuteListFragment();
                    fragmentTransaction.add(R.id.fl_main_content, executeContentFragment);
                } else {
                    fragmentTransaction.show(executeContentFragment);
                }
                break;

        }
        // Lets the switch go through even after state has been saved, with the risk that it is not
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
