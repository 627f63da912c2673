/*
 * Shows an exchange cart as a list with three kinds of rows: goods that can still be exchanged, a
 * header counting invalid goods, and invalid goods. Each row's type comes from the item's cart
 * type, and one of three inner providers draws the matching row. Taps on a row never change the
 * data here. Instead they go out through public listener fields that the host assigns: select,
 * change count, delete, and clear invalid. The host must update the list data and refresh it. The
 * host activity's fragment manager shows the number input dialog and the delete dialog.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.AssemblyExChangeCartListBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExChangeGoodsWorkBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExChangeInvalidGoodsBean;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExChangeInvalidTitleBean;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartNumberController;
import com.belnovia.belnovia.widget.CommonListDialogFragment;
import com.belnovia.belnovia.widget.TagTextView;
import com.belnovia.belnovia.widget.dialog.CommonInputNumberDialog;

import java.util.List;

public class ExchangeCartListAdapter extends MultipleItemRvAdapter<AssemblyExChangeCartListBean, BaseViewHolder> {

    /**
     * Needed by the count dialog and the delete dialog, which are shown on this activity's support
     * fragment manager.
     */
    public BaseActivity activity;
    /**
     * The listener fields are set by the caller after construction and may stay null. Every use
     * checks for null first, so an unset listener makes the matching tap do nothing.
     */
    public SelectListener selectListener;
    public OnChangeCountListener onChangeCountListener;
    public DeleteGoodsListener deleteGoodsListener;
    public ClearInvalidListener clearInvalidListener;

    public ExchangeCartListAdapter(@Nullable List<AssemblyExChangeCartListBean> data, BaseActivity activity) {
        super(data);
        // The activity is stored before finishInitialize runs, so it is already set by the time
        // any later step of setup needs it.
        this.activity = activity;
        finishInitialize();
    }

    @Override
    public int getItemType(@NonNull AssemblyExChangeCartListBean assemblyExChangeCartListBean) {
        // The cart type must equal one of the provider view types (2 work goods, 3 invalid title,
        // 4 invalid goods) so that a provider is found for the row.
        return assemblyExChangeCartListBean.getCartType();
    }

    @Override
    public void registerItemProviders() {
        providerDelegate.registerProvider(new GoodsWorkProvider());
        providerDelegate.registerProvider(new InvalidTitleProvider());
        providerDelegate.registerProvider(new GoodsInvalidProvider());
    }

    /**
     * Binds one exchangeable goods row: image, name with an optional tag, spec, price, selection
     * icon, and a quantity stepper. It also sets the click handlers that report changes for the
     * item's cartSeq.
     */
    public class GoodsWorkProvider extends BaseItemProvider<AssemblyExChangeCartListBean, BaseViewHolder> {

        @Override
        public int getItemViewType() {
            return 2;
        }

        @Override
        public int getLayoutId() {
            return R.layout.app_item_exchange_cart_list_work_goods_content;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AssemblyExChangeCartListBean item, int position) {
            // A row whose work-goods bean is null is left unbound, so a recycled view keeps
            // whatever the previous row set.
            if (item.getExChangeGoodsWorkBean() != null) {
                ExChangeGoodsWorkBean exChangeGoodsWorkBean = item.getExChangeGoodsWorkBean();
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = helper.getView(R.id.iv_exchange_cart_list_goods_image);
                builder.url = exChangeGoodsWorkBean.getImageUrl();
                builder.placeholderResId = R.drawable.app_goods_img_default;
                new ImageLoaderOptions(builder).load();
                TagTextView tvGoodsName = helper.getView(R.id.tv_exchange_cart_list_goods_name);
                if (!TextUtils.isEmpty(exChangeGoodsWorkBean.getGoodsName())) {
                    // A self-support flag of exactly 1 adds the prize-list tag after the name. Any
                    // other value shows the plain name.
                    if (exChangeGoodsWorkBean.getIsSelfSupport() == 1) {
                        tvGoodsName.setContentAndTag(exChangeGoodsWorkBean.getGoodsName(), context.getResources().getString(R.string.prize_list_tag));
                    } else {
                        tvGoodsName.setText(exChangeGoodsWorkBean.getGoodsName());
                    }
                } else {
                    // The name is cleared explicitly because RecyclerView reuses holders. Without
                    // this, an empty name would show the name from an earlier row.
                    tvGoodsName.setText("");
                }
                helper.setText(R.id.tv_exchange_cart_list_goods_rule,exChangeGoodsWorkBean.getSpuInfo());
                // The unit string is appended to the selling price as text. For example, a price
                // of 120 shows as 120 followed by the unit.
                helper.setText(R.id.tv_shopping_cart_item_price, exChangeGoodsWorkBean.getSellingPrice() + context.getResources().getString(R.string.goods_price_unit));
                ShoppingCartNumberController numberController = helper.getView(R.id.nc_exchange_cart_list_number_controller);
                IconFontTextView tvSelect = helper.getView(R.id.tv_exchange_cart_list_item_select);
                LinearLayout llSelect = helper.getView(R.id.ll_exchange_cart_list_select);
                // Selected is treated as a flag where only 1 counts as selected. The selected
                // state gets a solid icon in red and the other state an outline icon in grey.
                if (exChangeGoodsWorkBean.getSelected() == 1) {
                    tvSelect.setText(context.getString(R.string.icon_font_select_solid));
                    tvSelect.setTextColor(ContextCompat.getColor(context, R.color.color_ed0000));
                } else {
                    tvSelect.setText(context.getString(R.string.icon_font_unselect));
                    tvSelect.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                }

                llSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null) {
                            // Sends the opposite of the current state. A selected item (1) reports
                            // onSelect(false, cartSeq). The bean is not changed here, so the icon
                            // only flips once the host refreshes the data.
                            selectListener.onSelect(!(exChangeGoodsWorkBean.getSelected() == 1), exChangeGoodsWorkBean.getCartSeq());
                        }
                    }
                });
                int qty = exChangeGoodsWorkBean.getQty();
                String cartSeq = exChangeGoodsWorkBean.getCartSeq();
                // The stepper starts at the bean's quantity. Its callbacks report a requested
                // count for this row's cartSeq instead of changing qty.
                numberController.setCount(qty);
                numberController.cutListener = new ShoppingCartNumberController.OnClickCutListener() {
                    @Override
                    public void onCut(int currentNumber) {
                        if (onChangeCountListener != null) {
                            // Reports one less than the stepper's current number, so 3 becomes 2.
                            // No bound is checked here, so the host handles counts that drop to
                            // zero or below.
                            onChangeCountListener.onCountChanged(currentNumber - 1, cartSeq);
                        }
                    }
                };
                numberController.countListener = new ShoppingCartNumberController.OnClickCountListener() {
                    @Override
                    public void onCountClick(int currentNumber) {
                        CommonInputNumberDialog dialog = new CommonInputNumberDialog();
                        Bundle bundle = new Bundle();
                        // The dialog receives the current count as a string under
                        // "current_number_key".
                        bundle.putString("current_number_key", String.valueOf(currentNumber));
                        dialog.setArguments(bundle);
                        dialog.onClickConfirmListener = new CommonInputNumberDialog.OnClickConfirmListener() {
                            @Override
                            public void onConfirm(String value) {
                                if (onChangeCountListener != null) {
                                    // Integer.valueOf parses the confirmed text. Text that is not
                                    // a decimal integer throws NumberFormatException inside this
                                    // callback.
                                    onChangeCountListener.onCountChanged(Integer.valueOf(value), cartSeq);
                                }
                            }
                        };
                        dialog.show(activity.getSupportFragmentManager(), "");
                    }
                };
                numberController.addListener = new ShoppingCartNumberController.OnClickAddListener() {
                    @Override
                    public void onAdd(int currentNumber) {
                        if (onChangeCountListener != null) {
                            // Reports one more than the current number, so 3 becomes 4. The host
                            // decides whether to accept it.
                            onChangeCountListener.onCountChanged(currentNumber + 1, cartSeq);
                        }
                    }
                };
                View root = helper.getView(R.id.ll_shopping_cart_valid_root);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens goods detail through ARouter, passing the item's activity type and
                        // activity id.
                        ARouter.getInstance().build("/view/goodsDetail")
                                .withString("activity_type", exChangeGoodsWorkBean.getActivityType())
                                .withLong("activity_id", exChangeGoodsWorkBean.getActivityId())
                                .navigation();
                    }
                });
                root.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteDialog(exChangeGoodsWorkBean.getCartSeq());
                        // Returning true consumes the long press, so the normal click, and with it
                        // navigation, does not also fire.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Binds an invalid goods row: image, name, and a tag explaining why the item is invalid. A
     * long press offers deletion and a tap opens the invalid goods page.
     */
    public class GoodsInvalidProvider extends BaseItemProvider<AssemblyExChangeCartListBean, BaseViewHolder> {

        @Override
        public int getItemViewType() {
            return 4;
        }

        @Override
        public int getLayoutId() {
            return R.layout.app_item_exchange_cart_list_invalid_goods_content;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AssemblyExChangeCartListBean item, int position) {
            if (item.getExChangeInvalidGoodsBean() != null) {
                ExChangeInvalidGoodsBean exChangeInvalidGoodsBean = item.getExChangeInvalidGoodsBean();
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = helper.getView(R.id.iv_exchange_cart_list_invalid_goods_img);
                builder.url = exChangeInvalidGoodsBean.getImageUrl();
                builder.placeholderResId = R.drawable.app_goods_img_default;
                new ImageLoaderOptions(builder).load();

                helper.setText(R.id.tv_exchange_cart_list_invalid_goods_name,exChangeInvalidGoodsBean.getGoodsName());
                View constraintLayout = helper.getView(R.id.cons_exchange_cart_invalid);

                constraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showDeleteDialog(exChangeInvalidGoodsBean.getCartSeq());
                        return true;
                    }
                });
                TextView tvInvalidGoodsTag = helper.getView(R.id.tv_exchange_cart_list_invalid_goods_tag);
                //是否上架 1-上架 0-下架
                if (exChangeInvalidGoodsBean.getIsListing() == 0) {
                    tvInvalidGoodsTag.setVisibility(View.VISIBLE);
                    tvInvalidGoodsTag.setText(context.getResources().getString(R.string.exchange_cart_list_invalid_goods_listing));
                } else {
                    //是否无库存 1-无库存 0-有库存
                    if (exChangeInvalidGoodsBean.getIsNotStock() != 0) {
                        tvInvalidGoodsTag.setVisibility(View.VISIBLE);
                        tvInvalidGoodsTag.setText(context.getResources().getString(R.string.exchange_cart_list_invalid_goods_no_remain));
                    } else {
                        // The tag is hidden explicitly so that a recycled view does not keep the
                        // tag text from an earlier invalid row.
                        tvInvalidGoodsTag.setVisibility(View.GONE);
                    }
                }
            }

            // Unlike the rest of the binding, this click handler is set even when the invalid
            // goods bean is null. It opens the route with no item arguments.
            View constraintLayout = helper.getView(R.id.cons_exchange_cart_invalid);
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/goodsDetailUnefficacy");
                }
            });
        }
    }

    /**
     * Binds the header above the invalid goods. It fills in the invalid count and reports taps on
     * the clear action.
     */
    public class InvalidTitleProvider extends BaseItemProvider<AssemblyExChangeCartListBean, BaseViewHolder> {

        @Override
        public int getItemViewType() {
            return 3;
        }

        @Override
        public int getLayoutId() {
            return R.layout.app_item_exchange_cart_list_invalid_title_content;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, AssemblyExChangeCartListBean item, int position) {
            if (item.getExChangeInvalidTitleBean() != null) {
                ExChangeInvalidTitleBean exChangeInvalidTitleBean = item.getExChangeInvalidTitleBean();
                // The count is passed as a format argument to the string resource, which inserts
                // it into the header text.
                helper.setText(R.id.tv_exchange_cart_list_invalid_goods_count, context.getResources().getString(R.string.exchange_cart_list_invalid_count,exChangeInvalidTitleBean.getInvalidCount()));
                View tvClearInvalid = helper.getView(R.id.tv_exchange_cart_list_clear_invalid);
                tvClearInvalid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clearInvalidListener != null) {
                            // Clearing is left entirely to the host. The adapter does not remove
                            // any rows itself.
                            clearInvalidListener.onClearInvalid();
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives the requested new quantity for one cart entry. The value comes from the minus
     * button, the plus button, or the input dialog.
     */
    public interface OnChangeCountListener {
        void onCountChanged(int count, String cartSeq);
    }

    /**
     * Receives the state the user asked for, true meaning select, for the entry identified by
     * cartSeq.
     */
    public interface SelectListener {
        void onSelect(boolean select, String cartSeq);
    }

    /**
     * Called with the cartSeq of the row that was long-pressed, once the user picks the delete
     * entry.
     */
    public interface DeleteGoodsListener {
        void onDeleteGoods(String cartSeq);
    }

    /**
     * Called when the clear action in the invalid goods header is tapped.
     */
    public interface ClearInvalidListener {
        void onClearInvalid();
    }

    /**
     * Both goods providers share this method. It shows a one-entry option list, and choosing an
     * entry reports deletion of the given cartSeq.
     */
    private void showDeleteDialog(String cartSeq) {
        CommonListDialogFragment fragment = CommonListDialogFragment.newInstance(new String[]{"删除"});
        fragment.listener = new CommonListDialogFragment.ConfirmDialogListener() {
            @Override
            public void onSelected(int index) {
                // The selected index is ignored. Since the list has a single option, any selection
                // means delete.
                if (deleteGoodsListener != null) {
                    deleteGoodsListener.onDeleteGoods(cartSeq);
                }
            }
        };
        fragment.show(activity.getSupportFragmentManager(), "");
    }
}
