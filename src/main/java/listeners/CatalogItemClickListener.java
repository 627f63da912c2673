package listeners;

import android.view.View;

import com.belnovia.belnovia.business.classification.ui.ClassificationCatalogAdapter;
import com.calverex.smart.message.base.adapter.message.MessageListAdapter;
import com.calverex.smart.message.base.adapter.message.MessageMarketingViewHolder;
import com.calverex.smart.message.base.bean.MessageStatusBean;

/**
 * Click on a row that hands the row's listener, bean and position on; the kind says which list the
 * row belongs to: 6 a marketing message (go on to its link), 11 a category in the classification
 * catalog.
 */
public final class CatalogItemClickListener implements View.OnClickListener {
    public final Object listener;
    public final Object bean;
    public final int position;
    public final int kind;

    public CatalogItemClickListener(Object listener, Object bean, int position, int kind) {
        this.listener = listener;
        this.bean = bean;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                MessageMarketingViewHolder.goNextClick((MessageListAdapter.OnItemClickListener) listener,
                        (MessageStatusBean) bean, position, view);
                return;
            case 11:
            default:
                ClassificationCatalogAdapter.ClassificationCatalogItemClickListener catalogListener =
                        (ClassificationCatalogAdapter.ClassificationCatalogItemClickListener) listener;
                if (catalogListener != null) {
                    catalogListener.onItemClick(position);
                }
                return;
        }
    }
}
