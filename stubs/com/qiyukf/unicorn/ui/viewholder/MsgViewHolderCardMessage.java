// Stand-in for the Qiyu customer-service SDK's card-message view holder (com.qiyukf, not served).
// There is no customer-service chat here, so no card is ever shown; the holder keeps what the
// user picked on a card: the selected tag positions, the last card clicked and the last custom
// label clicked.
package com.qiyukf.unicorn.ui.viewholder;

import android.view.View;

import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;
import com.qiyukf.unicorn.widget.flowlayout.FlowLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class MsgViewHolderCardMessage {
    public final Set<Integer> selectedTags = new LinkedHashSet<>();
    public CardMessageAttachment.CardBean selectedCard;
    public CardMessageAttachment.CardDataBean selectedCardData;
    public CardMessageAttachment.CustomLabel clickedLabel;

    /**
     * A tag of the card's tag list was tapped: with multiSelect it is toggled, otherwise it becomes
     * the only selected tag. Always consumes the tap.
     */
    public static boolean h(MsgViewHolderCardMessage holder, CardMessageAttachment.CardBean card, boolean multiSelect,
                            View view, int position, FlowLayout parent) {
        if (multiSelect) {
            if (!holder.selectedTags.remove(position)) {
                holder.selectedTags.add(position);
            }
        } else {
            holder.selectedTags.clear();
            holder.selectedTags.add(position);
        }
        holder.selectedCard = card;
        view.setSelected(holder.selectedTags.contains(position));
        return true;
    }

    /** A custom label (order id and time) of a card was tapped. */
    public static void a(MsgViewHolderCardMessage holder, CardMessageAttachment.CardDataBean data,
                         CardMessageAttachment.CardBean card, CardMessageAttachment.CustomLabel label, View view) {
        holder.selectedCardData = data;
        holder.selectedCard = card;
        holder.clickedLabel = label;
    }

    /** A card of the message was picked from its list. */
    public static void b(MsgViewHolderCardMessage holder, CardMessageAttachment.CardBean owner,
                         CardMessageAttachment.CardBean card, CardMessageAttachment.CardDataBean data) {
        holder.selectedCard = card != null ? card : owner;
        holder.selectedCardData = data;
    }
}
