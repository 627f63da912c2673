/*
 * Collects the texts, colors, context and callbacks for one dialog of a chosen TYPE, and routes
 * button and item events from the dialog back to the caller's listeners. Setters return the
 * builder so calls can be chained. buildDialog or buildProgressDialog then passes the builder to
 * an adapter together with the concrete dialog. Dialog code later calls onConfirm, onCancel,
 * onDismiss, onItemClick, onInputConfirm or onMultiSelect. Each returns what the matching listener
 * returns, or false when none is set.
 */
package com.calverex.smart.ipc.panel.api.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.List;

public class DialogBuilder<T> {

    private String cancel;
    /**
     * Null means no color was set, which a plain int could not express; the color setters box the
     * int they receive.
     */
    private Integer cancelColor = null;
    private String confirm;
    private Integer confirmColor = null;
    private String content;
    /**
     * Held weakly so the builder does not keep an Activity alive; getContext returns null once the
     * context has been collected.
     */
    private WeakReference<Context> context;
    private String title;
    private String hintTxt;
    /**
     * AbsDialog writes this only when it tries to bind the lifecycle fragment: true when the
     * fragment was added, false when adding it threw.
     */
    private boolean hasAttachLifecycle = false;
    /**
     * Defaults to true; AbsDialog binds a lifecycle fragment only while this is true.
     */
    private boolean dismissOnPause = true;

    public enum TYPE{
        TYPE_CONFIRM,
        TYPE_CONFIRM_CANCEL,
        TYPE_PROGRESS,
        TYPE_LIST,
        TYPE_INPUT_EDIT,
        TYPE_LOADING,
    }

    private TYPE buildType;

    public DialogClick getClickListener() {
        return clickListener;
    }

    public String getBizTag() {
        return bizTag;
    }

    public DialogItemClick<T> getItemClick() {
        return itemClick;
    }

    public InputDialogClick<T> getInputDialogClick() {
        return inputDialogClick;
    }

    public String getCancel() {
        return cancel;
    }

    public Integer getCancelColor() {
        return cancelColor;
    }

    public String getConfirm() {
        return confirm;
    }

    public Integer getConfirmColor() {
        return confirmColor;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public Context getContext() {
        return context.get();
    }

    public String getHintTxt() {
        return hintTxt;
    }

    public boolean isHasAttachLifecycle() {
        return hasAttachLifecycle;
    }

    public boolean isDismissOnPause() {
        return dismissOnPause;
    }

    /**
     * Optional caller label, set only through the three-argument constructor or the matching
     * create overload.
     */
    private String bizTag;
    private DialogClick clickListener;
    private DialogItemClick<T> itemClick;
    private DialogItemMultiClick<T> itemMultiClick;
    private InputDialogClick<T> inputDialogClick;


    public TYPE getBuildType() {
        return buildType;
    }

    public DialogBuilder(@NonNull Context context, @NonNull TYPE type){
        this.context = new WeakReference<>(context);
        buildType = type;
    }

    public DialogBuilder(@NonNull Context context, @NonNull String bizTag, @NonNull TYPE type){
        this.context = new WeakReference<>(context);
        this.bizTag = bizTag;
        this.buildType = type;
    }

    /**
     * Returns a raw DialogBuilder, so callers that want a typed item must cast the result or call
     * a constructor directly.
     */
    public static DialogBuilder create(@NonNull Context context, @NonNull TYPE type){
        return new DialogBuilder(context, type);
    }

    public static DialogBuilder create(@NonNull Context context, @NonNull String bizTag, @NonNull TYPE type){
        return new DialogBuilder(context, bizTag, type);
    }

    /**
     * Only the first non-null listener is called, checked in the order clickListener, itemClick,
     * itemMultiClick. For example, when both clickListener and itemClick are set, only
     * clickListener sees TYPE_CANCEL. onConfirm and onDismiss use the same order.
     */
    public boolean onCancel(){
        if(clickListener!=null){
            return clickListener.onClick(this, CLICK.TYPE_CANCEL);
        }
        if(itemClick!=null){
            return itemClick.onClick(this, CLICK.TYPE_CANCEL);
        }
        if(itemMultiClick!=null){
            return itemMultiClick.onClick(this, CLICK.TYPE_CANCEL);
        }
        return false;
    }

    public boolean onConfirm(){
        if(clickListener!=null){
            return clickListener.onClick(this, CLICK.TYPE_CONFIRM);
        }
        if(itemClick!=null){
            return itemClick.onClick(this, CLICK.TYPE_CONFIRM);
        }
        if(itemMultiClick!=null){
            return itemMultiClick.onClick(this, CLICK.TYPE_CONFIRM);
        }
        return false;
    }

    public boolean onDismiss(){
        if(clickListener!=null){
            return clickListener.onClick(this, CLICK.TYPE_DISMISS);
        }
        if(itemClick!=null){
            return itemClick.onClick(this, CLICK.TYPE_DISMISS);
        }
        if(itemMultiClick!=null){
            return itemMultiClick.onClick(this, CLICK.TYPE_DISMISS);
        }
        return false;
    }

    /**
     * Reports only to inputDialogClick, always as TYPE_CONFIRM, with the entered value passed as
     * item.
     */
    public boolean onInputConfirm(T item){
        if(inputDialogClick!=null){
            return inputDialogClick.onClick(this, CLICK.TYPE_CONFIRM, item);
        }
        return false;
    }

    /**
     * Passes the tapped position and item with TYPE_ITEM to itemClick only; clickListener and
     * itemMultiClick are not consulted.
     */
    public boolean onItemClick(int position, T item){
        if(itemClick!=null){
            return itemClick.onItemClick(this, CLICK.TYPE_ITEM, position, item);
        }
        return false;
    }

    /**
     * Delivers the whole selection to itemMultiClick as TYPE_CONFIRM; there is no separate click
     * type for a multi-select result.
     */
    public boolean onMultiSelect(List<T> items){
        if(itemMultiClick!=null){
            return itemMultiClick.onItemClick(this, CLICK.TYPE_CONFIRM, items);
        }
        return false;
    }

    public enum CLICK{
        TYPE_CONFIRM,
        TYPE_CANCEL,
        TYPE_DISMISS,
        TYPE_ITEM,
    }

    public interface DialogClick{
        boolean onClick(DialogBuilder builder, CLICK type);
    }

    public interface InputDialogClick<T>{
        boolean onClick(DialogBuilder builder, CLICK type, @androidx.annotation.NonNull T editContent);
    }

    /**
     * onItemClick receives single-item taps, while onClick receives the confirm, cancel and
     * dismiss events that onConfirm, onCancel and onDismiss route here.
     */
    public interface DialogItemClick<T>{
        boolean onItemClick(DialogBuilder<T> builder, CLICK type, int position, T item);
        boolean onClick(DialogBuilder builder, CLICK type);
    }
    public interface DialogItemMultiClick<T>{
        boolean onItemClick(DialogBuilder builder, CLICK type, List<T> items);
        boolean onClick(DialogBuilder builder, CLICK type);
    }

    public DialogBuilder<T> setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public DialogBuilder<T> setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public DialogBuilder<T> setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public DialogBuilder<T> setHintTxt(String hintTxt) {
        this.hintTxt = hintTxt;
        return this;
    }

    public DialogBuilder<T> setConfirmColor(int color) {
        this.confirmColor = color;
        return this;
    }

    public DialogBuilder<T> setContent(String content) {
        this.content = content;
        return this;
    }

    public DialogBuilder<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder<T> setClickListener(DialogClick clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public DialogBuilder<T> setInputDialogClick(InputDialogClick<T> inputDialogClick) {
        this.inputDialogClick = inputDialogClick;
        return this;
    }

    public DialogBuilder<T> setItemClick(DialogItemClick<T> itemClick) {
        this.itemClick = itemClick;
        return this;
    }

    public DialogBuilder<T> setDismissOnPause(boolean dismissOnPause) {
        this.dismissOnPause = dismissOnPause;
        return this;
    }

    public DialogBuilder<T> setItemMultiClick(DialogItemMultiClick<T> itemMultiClick) {
        this.itemMultiClick = itemMultiClick;
        return this;
    }

    public void setHasAttachLifecycle(boolean hasAttachLifecycle) {
        this.hasAttachLifecycle = hasAttachLifecycle;
    }

    /**
     * Wraps the given Dialog in a DefaultDialogAdapter that receives this builder.
     */
    public IDialog buildDialog(Dialog dialog){
        return new DefaultDialogAdapter(this, dialog);
    }

    public <P extends IProgressDialog> IProgressDialog buildProgressDialog(P dialog){
        return new DefaultProgressDialogAdapter(this, dialog);
    }

}
