package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coin.ui.BankAddressDialogFragment;
import com.belnovia.belnovia.business.usercenter.coin.model.BankListBean;
import com.belnovia.belnovia.business.usercenter.coin.ui.BankSelectedDialogFragment;
import com.belnovia.belnovia.business.usercenter.coin.ui.EditTimeDialogFragment;
import com.belnovia.belnovia.business.usercenter.customer.model.FilterPannelBean;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerManagementChangeTimeFragment;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerManagementFilterTimeDialog;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerRequestDataHandler;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerTimeEnum;
import com.calverex.smart.ipc.camera.panel.ui.doorbell.DoorBellCallingActivity;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

import java.util.ArrayList;

/**
 * One callback class for several screens: mode picks the owner's branch where one interface
 * serves several owners, and owner is the screen or fragment the callback acts on.
 */
public final class CallbackDispatcher implements BaseViewModel.IServerFailureObserver,
        CustomerManagementFilterTimeDialog.FilterDialogDismissListener, DialogBuilder.DialogClick,
        OnSelectChangedListener, PickerConfig.OnPickerResultListener {
    public final Object owner;
    public final int mode;

    public CallbackDispatcher(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    /**
     * A failed request: mode 1 is the goods detail recommend fragment, which shows no loading of
     * its own and only tells the message. Every other mode (0 exchange list, 5 stores, 8 and 9
     * music shares, 10 logistics, 11 presale share, 13 user info export, 19 payment code, 23 coin
     * cash, 29 gas cards) is an activity that showed its loading before the request: it hides it
     * and shows the server's message.
     */
    @Override
    public void onFailure2(Throwable throwable, int errorCode, String msg) {
        switch (mode) {
            case 1: {
                BaseFragment fragment = (BaseFragment) owner;
                fragment.showToast(msg);
                return;
            }
            default: {
                BaseActivity activity = (BaseActivity) owner;
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            }
        }
    }

    /**
     * Mode 27: the custom time dialog of the customer management screen closed. A confirmed
     * panel applies its period (0 month, 1 quarter, 2 half year) and asks for the list again; a
     * dialog closed without a choice checks the button of the earlier time type again, with
     * hasSelection set so that the tab listener lets that change pass without a new request.
     */
    @Override
    public void onDismissed(boolean isFilter, FilterPannelBean pannel) {
        CustomerManagementChangeTimeFragment fragment = (CustomerManagementChangeTimeFragment) owner;
        fragment.dialogShown = false;
        if (isFilter) {
            CustomerTimeEnum period;
            switch (pannel.getSelected()) {
                case 1:
                    period = CustomerTimeEnum.QUARTER;
                    break;
                case 2:
                    period = CustomerTimeEnum.H_YEAR;
                    break;
                default:
                    period = CustomerTimeEnum.MONTH;
                    break;
            }
            CustomerRequestDataHandler handler = CustomerRequestDataHandler.getInstance();
            handler.applyTimeRange(period);
            if (handler.timeChangeListener != null) {
                handler.timeChangeListener.onTimeChanged(handler.requestForm);
            }
            return;
        }
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        int previousId;
        switch (fragment.timeType) {
            case 1:
                previousId = R.id.today;
                break;
            case 2:
                previousId = R.id.week;
                break;
            default:
                previousId = R.id.all;
                break;
        }
        fragment.hasSelection = true;
        ((RadioButton) root.findViewById(previousId)).setChecked(true);
    }

    /** Mode 8: a button of the doorbell's notification permission guide. */
    @Override
    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK type) {
        return ((DoorBellCallingActivity) owner).handlePermissionDialogClick(builder, type);
    }

    /**
     * The wheels' indices when a bank picker is confirmed. Mode 21, the bank address picker: the
     * province at the first index and its city at the second. Mode 22, the bank picker: the bank at
     * the index in the list the picker was filled from.
     */
    @Override
    public void onSelectChanged(int... indexes) {
        switch (mode) {
            case 21: {
                BankAddressDialogFragment dialog = (BankAddressDialogFragment) owner;
                if (indexes.length < 2 || indexes[0] < 0 || indexes[0] >= dialog.linkageDataList.size()) {
                    return;
                }
                LinkageDataBean province = dialog.linkageDataList.get(indexes[0]);
                dialog.selectedProvince = province.getName();
                ArrayList<LinkageDataBean> cities = province.getLinkageDataBeans();
                dialog.selectedCity = cities != null && indexes[1] >= 0 && indexes[1] < cities.size()
                        ? cities.get(indexes[1]).getName() : null;
                return;
            }
            default: {
                // The bank's name goes first in bankNames and its id in selectedPosition, which is
                // what the bank info screen takes from the confirm.
                BankSelectedDialogFragment dialog = (BankSelectedDialogFragment) owner;
                if (indexes.length == 0 || indexes[0] < 0 || indexes[0] >= dialog.selectedItems.size()) {
                    return;
                }
                BankListBean.ListBean bank = (BankListBean.ListBean) dialog.selectedItems.get(indexes[0]);
                dialog.bankNames.clear();
                dialog.bankNames.add(bank.getBankName());
                dialog.selectedPosition = bank.getBankId();
                return;
            }
        }
    }

    /**
     * Mode 24: the date read from the bank info's validity picker (year and month, then day) is
     * kept as the start or the end date, by the side the dialog was opened for.
     */
    @Override
    public void onPickerResult(ArrayList<Integer> monthResult, ArrayList<Integer> dayResult) {
        EditTimeDialogFragment dialog = (EditTimeDialogFragment) owner;
        ArrayList<Integer> date = new ArrayList<>(monthResult);
        date.addAll(dayResult);
        if (dialog.pickerType == 0) {
            dialog.startTime = date;
        } else {
            dialog.endTime = date;
        }
    }
}
