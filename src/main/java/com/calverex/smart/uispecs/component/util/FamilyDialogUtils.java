package com.calverex.smart.uispecs.component.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.calverex.smart.uispecs.component.dialog.ContentCustomManager;
import com.calverex.smart.uispecs.component.dialog.ContentInputManager;
import com.calverex.smart.uispecs.component.dialog.FamilyDialog;
import com.calverex.smart.uispecs.component.dialog.FooterBottomManager;
import com.calverex.smart.uispecs.component.dialog.FooterConfirmAndCancelManager;
import com.calverex.smart.uispecs.component.dialog.IContentManager;
import com.calverex.smart.uispecs.component.dialog.TextAdapter;
import com.calverex.smart.uispecs.component.dialog.TitleAndTipManager;

/**
 * The app's standard dialogs, put together from FamilyDialog's title, content and footer managers:
 * confirm/cancel, confirm only, text input and lists of choices from the bottom.
 * An empty button text leaves that button out; the short forms use "Confirm" and "Cancel".
 */
public class FamilyDialogUtils {

    /** Confirm and cancel of a dialog whose buttons always close it. */
    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        default void onCancelClick() {
        }
    }

    /** A dialog that only needs to know about confirm. */
    public interface ConfirmListener extends ConfirmAndCancelListener {
    }

    public interface SingleChooseListener {
        void onChoose(int index);

        default void onCancelClick() {
        }
    }

    public interface SingleChooseConfirmAndCancelListener extends BooleanConfirmAndCancelListener {
        /** A value was chosen (before it is confirmed). */
        void onChoose(Object data);
    }

    /** Input dialogs: onConfirm gets the entered text and says whether the dialog closes. */
    public interface SaveListener {
        boolean onConfirm(String text);

        void onCancel();
    }

    /** Input dialogs whose onConfirm decides whether the dialog closes (true) or stays. */
    public interface InputDialogListener {
        boolean onConfirm(String text);

        void onCancel();
    }

    private static BooleanConfirmAndCancelListener wrap(final ConfirmAndCancelListener listener) {
        return new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onConfirm(Object data) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
                return true;
            }

            @Override
            public boolean onCancel(Object data) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                return true;
            }
        };
    }

    private static Dialog show(Context context, String title, String message, IContentManager content,
                               String confirm, String cancel, boolean cancelable, boolean fromBottom,
                               BooleanConfirmAndCancelListener listener) {
        if (context == null) {
            return null;
        }
        FamilyDialog.Builder builder = FamilyDialog.Builder.create().CancelBuild(cancelable).isFromBottom(fromBottom);
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message)) {
            builder.TitleBuild(new TitleAndTipManager(context, title, message, true));
        }
        if (content != null) {
            builder.ContentBuild(content);
        }
        if (!TextUtils.isEmpty(confirm) || !TextUtils.isEmpty(cancel)) {
            builder.FooterBuild(new FooterConfirmAndCancelManager(context, cancel, confirm,
                    content instanceof ContentInputManager, listener));
        }
        return builder.build().show(context);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message) {
        return showConfirmAndCancelDialog(context, title, message, (ConfirmAndCancelListener) null);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message,
                                                    ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, context.getString(R.string.thing_confirm),
                context.getString(R.string.thing_cancel), listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirm, cancel, true, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, boolean cancelable, ConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, false, wrap(listener));
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, BooleanConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirm, cancel, true, listener);
    }

    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirm,
                                                    String cancel, boolean cancelable,
                                                    BooleanConfirmAndCancelListener listener) {
        return show(context, title, message, null, confirm, cancel, cancelable, false, listener);
    }

    public static Dialog showDefaultConfirmAndCancelDialog(Activity activity, String title, String message,
                                                           ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(activity, title, message, listener);
    }

    public static Dialog showDefaultConfirmAndCancelDialog(Activity activity, int title, int message,
                                                           ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(activity, activity.getString(title), activity.getString(message), listener);
    }

    /** One button only. */
    public static Dialog showConfirmDialog(Context context, String title, String message, String confirm,
                                           ConfirmAndCancelListener listener) {
        return showConfirmAndCancelDialog(context, title, message, confirm, null, false, listener);
    }

    public static Dialog showDefaultConfirmDialog(Activity activity, String title, String message,
                                                  ConfirmAndCancelListener listener) {
        return showConfirmDialog(activity, title, message, activity.getString(R.string.thing_confirm), listener);
    }

    /** A message with one "Confirm" button. */
    public static Dialog simpleTipDialog(Context context, String message, ConfirmAndCancelListener listener) {
        return showConfirmDialog(context, null, message, context.getString(R.string.thing_confirm), listener);
    }

    public static Dialog showCustomDialog(Activity activity, String title, String message, String confirm, String cancel,
                                          boolean cancelable, View view, BooleanConfirmAndCancelListener listener) {
        return show(activity, title, message, new ContentCustomManager(activity, view), confirm, cancel, cancelable,
                false, listener);
    }

    public static Dialog showCustomConfirmAndCancleDialog(Activity activity, String title, String message, View view,
                                                          String cancel, String confirm,
                                                          BooleanConfirmAndCancelListener listener) {
        return showCustomDialog(activity, title, message, confirm, cancel, true, view, listener);
    }

    /** A confirm/cancel dialog from the bottom with the buttons in the given colours. */
    public static Dialog showBottomConfirmAndCancelDialog(Activity activity, String title, String message, String confirm,
                                                          String cancel, int confirmColor, int cancelColor,
                                                          boolean cancelable, BooleanConfirmAndCancelListener listener) {
        FooterConfirmAndCancelManager footer = new FooterConfirmAndCancelManager(activity, cancel, confirm, listener);
        footer.setConfirmAndCancelColor(confirmColor, cancelColor);
        return FamilyDialog.Builder.create()
                .TitleBuild(new TitleAndTipManager(activity, title, message, true))
                .FooterBuild(footer).CancelBuild(cancelable).isFromBottom(true)
                .build().show(activity);
    }

    /** A text field; confirm hands its text to the listener. */
    public static Dialog showInputDialog(Context context, String title, String message, String hint, String text,
                                         SaveListener listener) {
        return showInputDialog(context, title, message, hint, text, context.getString(R.string.thing_confirm),
                context.getString(R.string.thing_cancel), listener);
    }

    public static Dialog showInputDialog(Context context, String title, String message, String hint, String text,
                                         String confirm, String cancel, final SaveListener listener) {
        return inputDialog(context, title, message, hint, text, confirm, cancel, false, listener);
    }

    /** Like showInputDialog, with confirm disabled while the field is empty. */
    public static Dialog showInputNotEmptyDialog(Activity activity, String title, String message, String hint, String text,
                                                 String confirm, String cancel, SaveListener listener) {
        return inputDialog(activity, title, message, hint, text, confirm, cancel, true, listener);
    }

    private static Dialog inputDialog(Context context, String title, String message, String hint, String text,
                                      String confirm, String cancel, boolean notEmpty, final SaveListener listener) {
        FamilyDialog.Builder builder = FamilyDialog.Builder.create().CancelBuild(true);
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message)) {
            builder.TitleBuild(new TitleAndTipManager(context, title, message, true));
        }
        return builder.ContentBuild(new ContentInputManager(context, hint, text))
                .FooterBuild(new FooterConfirmAndCancelManager(context, cancel, confirm, notEmpty,
                        new BooleanConfirmAndCancelListener() {
                            @Override
                            public boolean onConfirm(Object data) {
                                return listener == null || listener.onConfirm(String.valueOf(data));
                            }

                            @Override
                            public boolean onCancel(Object data) {
                                if (listener != null) {
                                    listener.onCancel();
                                }
                                return true;
                            }
                        }))
                .build().show(context);
    }

    /** A text field whose listener decides on confirm whether the dialog closes. */
    public static Dialog simpleInputDialog(Context context, String title, String hint, String text, String cancel,
                                           String confirm, final InputDialogListener listener) {
        return show(context, title, null, new ContentInputManager(context, hint, text), confirm, cancel, true, false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object data) {
                        return listener == null || listener.onConfirm(String.valueOf(data));
                    }

                    @Override
                    public boolean onCancel(Object data) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                        return true;
                    }
                });
    }

    public static Dialog showBottomChooseDialog(Context context, String[] items, SingleChooseListener listener) {
        return showBottomChooseDialog(context, null, null, items, context.getString(R.string.thing_cancel), listener);
    }

    public static Dialog showBottomChooseDialog(Context context, String title, String message, String[] items,
                                                SingleChooseListener listener) {
        return showBottomChooseDialog(context, title, message, items, context.getString(R.string.thing_cancel), listener);
    }

    /** The items from the bottom with a cancel button under them; a tap on an item closes the dialog. */
    public static Dialog showBottomChooseDialog(Context context, String title, String message, String[] items,
                                                String cancel, SingleChooseListener listener) {
        return chooseDialog(context, title, message, items, cancel, true, true, listener);
    }

    /** The items in a centred dialog, with no cancel button. */
    public static Dialog showChooseDialog(Context context, String title, String message, String[] items,
                                          boolean cancelable, SingleChooseListener listener) {
        return chooseDialog(context, title, message, items, null, cancelable, false, listener);
    }

    private static Dialog chooseDialog(Context context, String title, String message, String[] items, String cancel,
                                       boolean cancelable, boolean fromBottom, final SingleChooseListener listener) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TextAdapter adapter = new TextAdapter(items, context);
        list.setAdapter(adapter);
        FamilyDialog.Builder builder = FamilyDialog.Builder.create().CancelBuild(cancelable).isFromBottom(fromBottom)
                .ContentBuild(new ContentCustomManager(context, list));
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message)) {
            builder.TitleBuild(new TitleAndTipManager(context, title, message, true));
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.FooterBuild(new FooterBottomManager(context, cancel, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object data) {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                    return true;
                }

                @Override
                public boolean onCancel(Object data) {
                    return true;
                }
            }));
        }
        final Dialog dialog = builder.build().show(context);
        adapter.setListener(new TextAdapter.ItemClick() {
            @Override
            public void onItemClick(int index) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onChoose(index);
                }
            }
        });
        return dialog;
    }

    public static Dialog showBottomCustomDialog(Context context, String title, String cancel, View view) {
        return showBottomCustomDialog(context, title, cancel, true, true, view, null);
    }

    /**
     * The view from the bottom under the title. The sheet has no confirm button: closing it (the
     * cancel button, a tap outside or back) hands it to onClose, so the caller takes up what the
     * view holds then.
     */
    public static Dialog showBottomCustomDialog(Context context, String title, String cancel, View view,
                                                final DialogInterface.OnClickListener onClose) {
        final Dialog[] shown = new Dialog[1];
        Dialog dialog = showBottomCustomDialog(context, title, cancel, true, true, view, onClose == null ? null
                : () -> onClose.onClick(shown[0], DialogInterface.BUTTON_NEGATIVE));
        shown[0] = dialog;
        if (dialog != null && onClose != null) {
            dialog.setOnCancelListener(d -> onClose.onClick(d, DialogInterface.BUTTON_NEGATIVE));
        }
        return dialog;
    }

    /**
     * The view from the bottom under the title, with a cancel button (run onCancel when tapped).
     * cancelable: a tap outside closes it; hasSpace: keep a margin around it.
     */
    public static Dialog showBottomCustomDialog(Context context, String title, String cancel, boolean cancelable,
                                                boolean hasSpace, View view, final Runnable onCancel) {
        FamilyDialog.Builder builder = FamilyDialog.Builder.create().CancelBuild(cancelable).isFromBottom(true)
                .hasSpace(hasSpace).ContentBuild(new ContentCustomManager(context, view));
        if (!TextUtils.isEmpty(title)) {
            builder.TitleBuild(new TitleAndTipManager(context, title, null, true));
        }
        if (!TextUtils.isEmpty(cancel)) {
            builder.FooterBuild(new FooterBottomManager(context, cancel, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object data) {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                    return true;
                }

                @Override
                public boolean onCancel(Object data) {
                    return true;
                }
            }));
        }
        return builder.build().show(context);
    }
}
