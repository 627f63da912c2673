/*
 * Binds one report-style message into a card row. The constructor looks up the child views once
 * and paints a shadowed background, and bindView fills those views from a MessageStatusBean on
 * every bind. bindView first hands shared state to MessageBaseViewHolder, then builds the content
 * line, shows at most one attachment preview and sets the alarm tag image. The content line can
 * end in a tappable label whose text and color depend on the action URL. Taps on that label and on
 * media reach the adapter's OnItemClickListener only when the row is not in edit mode.
 * makeMediaType classifies the picture attachment string that drives the last preview branch.
 */
package com.calverex.smart.message.base.adapter.message;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.MessageStatusBean;
import com.calverex.smart.message.base.utils.TimeUtils;
import com.calverex.smart.message.weiget.drawable.ShadowDrawable;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.video.bean.MediaType;

public class MessageReportViewHolder
        extends MessageBaseViewHolder {

    /**
     * Inflates with attachToRoot false, so the view is not added to viewGroup here; the parent
     * only supplies layout parameters.
     */
    public static MessageReportViewHolder create(ViewGroup viewGroup) {
        return new MessageReportViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.personal_item_message_report,
                        viewGroup,
                        false
                )
        );
    }

    public MessageReportViewHolder(View itemView) {
        super(itemView);
        // Views are looked up once per holder and reused on every later bindView call, which is
        // why bindView resets each visibility it may change.
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mIvTag = itemView.findViewById(R.id.iv_tag);
        mIvBg = itemView.findViewById(R.id.iv_bg);
        mViewLine = itemView.findViewById(R.id.view_line);
        mIvVideoFlag = itemView.findViewById(R.id.iv_video_flag);
        mRlBg = itemView.findViewById(R.id.rl_bg);
        mRlAudio = itemView.findViewById(R.id.rl_audio);
        mTvAudioLong = itemView.findViewById(R.id.tv_audio_long);

        View contentView = itemView.findViewById(R.id.fl_content);
        Context context = itemView.getContext();
        // The fl_content card gets a theme fill color, a corner dimension, a shadow color and
        // three more pixel values from dimension resources; ShadowDrawable defines what each
        // argument means.
        ShadowDrawable.setShadowDrawable(
                contentView,
                ThingTheme.INSTANCE.getColor(context, R.color.thing_theme_color_b3),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_theme_dimen_c3_3),
                ContextCompat.getColor(context, R.color.personal_card_shadows),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_4),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_0),
                context.getResources().getDimensionPixelOffset(R.dimen.thing_dp_2)
        );
    }

    private ImageView mIvVideoFlag;
    private ImageView mIvTag;
    private View mViewLine;
    private TextView mTvTitle;
    private TextView mTvContent;
    private DecryptImageView mIvBg;
    private View mRlBg;
    private View mRlAudio;
    private TextView mTvAudioLong;


    /**
     * Alarm type values compared with MessageBean.getAlarmType() to choose the tag image at the
     * end of bindView.
     */
    public static final int TYPE_ALARM = 1;
    public static final int TYPE_ALARM_AUTO = 2;

    /**
     * The extra hideEndLine parameter makes this an overload, not an override, of the
     * four-argument base bindView; showNewView and the listener are still forwarded to it.
     */
    public void bindView(final MessageStatusBean bean,
                         final int position,
                         boolean hideEndLine,
                         boolean showNewView,
                         final MessageListAdapter.OnItemClickListener listener) {
        super.bindView(bean, position, showNewView, listener);

        final MessageBean data = bean.getData();
        // 设置是否显示底部横线
        if (hideEndLine) {
            // INVISIBLE rather than GONE keeps the divider's space, so the row height is the same
            // with or without the line.
            mViewLine.setVisibility(View.INVISIBLE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }
        // 设置标题
        mTvTitle.setText(bean.getData().getMsgTypeContent());
        // 设置内容 跳转链接、执行失败、无跳转链接
        Uri testUri = null;
        // testUri is only parsed when an action URL exists, so a message without one leaves it
        // null and reaches the plain-text branch below.
        String actionUrl = data.getActionURL();
        if (actionUrl != null) {
            testUri = Uri.parse(actionUrl);
        }
        // getTime() is multiplied into milliseconds for TimeUtils.format, and the long literal
        // keeps the multiplication in long arithmetic.
        String timeString = TimeUtils.format(MicroContext.getApplication(), bean.getData().getTime() * 1000L);

        // Three content layouts: an action URL whose host is executeFail gets the failure label,
        // no action URL gives plain text, and any other action URL gets the detail label. Example:
        // time 10:30, content Door opened and a label Failed give 10:30 | Door opened Failed, with
        // the span over the last 6 characters.
        if (data.getActionURL() != null && testUri != null && TextUtils.equals(testUri.getHost(), "executeFail")) {
            String executeString = itemView.getContext().getString(R.string.message_center_execute_fail);
            String text = executeString;
            // With empty message content the text is the label alone, so the span below covers the
            // whole string and no time is shown.
            if (!TextUtils.isEmpty(data.getMsgContent())) {
                text = new StringBuilder().append(timeString).append(" | ").append(data.getMsgContent()).append(" ").append(executeString).toString();
            }
            final SpannableString sp = new SpannableString(text);
            // The span is measured from the end of the string: it starts at sp.length() minus the
            // label length, so it always covers just the trailing label.
            sp.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    // Clicks are ignored in edit mode or when no listener was given, but the
                    // analytics tracking call below still runs.
                    if (null != listener && !bean.isEdit()) {
                        listener.onGoNextClick(widget, position, bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // super runs first so the default link styling applies, then the color is
                    // replaced with theme color m2 and an underline is forced.
                    ds.setColor(ThingTheme.INSTANCE.getColor(itemView.getContext(), R.color.thing_theme_color_m2));
                    ds.setUnderlineText(true);
                }
            }, sp.length() - executeString.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvContent.setText(sp);
            // LinkMovementMethod is needed for ClickableSpan.onClick to fire on taps; without it
            // the label is drawn but does not respond.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (data.getActionURL() == null) {
            // No clickable span is added in this branch; the text is the time, the separator and
            // the message content.
            String content = timeString + " | " + data.getMsgContent();
            mTvContent.setText(content);
        } else {
            String detailString = itemView.getContext().getString(R.string.message_center_detail);
            String text = detailString;
            if (!TextUtils.isEmpty(data.getMsgContent())) {
                text = new StringBuilder().append(timeString).append(" | ").append(data.getMsgContent()).append(" ").append(detailString).toString();
            }
            final SpannableString sp = new SpannableString(text);
            sp.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    if (null != listener && !bean.isEdit()) {
                        listener.onGoNextClick(widget, position, bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The detail label reads color m4 through ContextCompat, not through the
                    // ThingTheme lookup that the failure label uses.
                    ds.setColor(
                            ContextCompat.getColor(
                                    itemView.getContext(),
                                    R.color.thing_theme_color_m4
                            )
                    );
                    ds.setUnderlineText(true);
                }
            }, sp.length() - detailString.length(), sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvContent.setText(sp);
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        mTvContent.setContentDescription(MicroContext.getApplication().getString(R.string.auto_test_message_view_more));
        // 处理banner的内容
        mRlBg.setVisibility(View.GONE);
        mRlAudio.setVisibility(View.GONE);
        if (bean.getData().getAttachVideos() != null && bean.getData().getAttachVideos().size() > 0) {
            mRlBg.setVisibility(View.VISIBLE);
            mIvBg.setVisibility(View.VISIBLE);
            mIvVideoFlag.setVisibility(View.VISIBLE);
            // The thumbnail comes from getAttachPics split on @. With two or more parts, the first
            // part is the image URL and the bytes of the second part go to setImageURI; otherwise
            // the first part is used with null bytes. A click passes only the first attached
            // video.
            String[] strs = bean.getData().getAttachPics().split("@");
            if (strs.length > 1) {
                mIvBg.setImageURI(strs[0], strs[1].getBytes(), bean.getData().getImageRotate());
            } else {
                mIvBg.setImageURI(strs[0], null, bean.getData().getImageRotate());
            }
            mIvBg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener && !bean.isEdit()) {
                        listener.onMediaClick(v, MediaType.ENCRYPT_VIDEO, position, bean.getData().getAttachVideos().get(0), bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (bean.getData().getAttachAudios() != null && bean.getData().getAttachAudios().size() > 0) {
            mRlAudio.setVisibility(View.VISIBLE);
            // The duration label is cleared on each bind, and nothing in this method fills it.
            mTvAudioLong.setText("");
            mRlAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (null != listener && !bean.isEdit()) {
                        listener.onMediaClick(v, MediaType.AUDIO, position, bean.getData().getAttachAudios().get(0), bean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (!TextUtils.isEmpty(bean.getData().getAttachPics())) {
            // makeMediaType returns NA when the string has no parseable path; no case handles NA,
            // so the preview container stays hidden.
            MediaType type = makeMediaType(data.getAttachPics());
            switch (type) {
                case PIC:
                    mRlBg.setVisibility(View.VISIBLE);
                    mIvVideoFlag.setVisibility(View.GONE);
                    mIvBg.setImageURI(bean.getData().getAttachPics(), null, bean.getData().getImageRotate());
                    mIvBg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (null != listener && !bean.isEdit()) {
                                listener.onMediaClick(v, MediaType.PIC, position, bean.getData().getAttachPics(), bean);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                case ENCRYPT_PIC:
                    mRlBg.setVisibility(View.VISIBLE);
                    mIvVideoFlag.setVisibility(View.GONE);
                    String[] strs = bean.getData().getAttachPics().split("@");
                    if (strs.length >= 2) {
                        mIvBg.setImageURI(strs[0], strs[1].getBytes(), bean.getData().getImageRotate());
                        mIvBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (null != listener && !bean.isEdit()) {
                                    listener.onMediaClick(v, MediaType.ENCRYPT_PIC, position, bean.getData().getAttachPics(), bean);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    break;
                case VIDEO:
                    // The VIDEO string is split on ; as video then thumbnail: for a.mp4;b.jpg,
                    // b.jpg is loaded and a.mp4 is sent on click. Any other part count hides the
                    // container.
                    String[] videoArr = bean.getData().getAttachPics().split(";");
                    if (videoArr.length == 2) {
                        mRlBg.setVisibility(View.VISIBLE);
                        mIvBg.setVisibility(View.VISIBLE);
                        mIvVideoFlag.setVisibility(View.VISIBLE);
                        mIvBg.setImageURI(videoArr[1], null, bean.getData().getImageRotate());
                        mIvBg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                if (null != listener && !bean.isEdit()) {
                                    listener.onMediaClick(v, type, position, videoArr[0], bean);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        mRlBg.setVisibility(View.GONE);
                    }
                    break;
            }

        }
        // Only alarm types 1 and 2 set a tag image. Other values clear the tag image.
        if (data.getAlarmType() == TYPE_ALARM) {
            mIvTag.setImageResource(R.drawable.personal_message_report_emergency);
        } else if (data.getAlarmType() == TYPE_ALARM_AUTO) {
            mIvTag.setImageResource(R.drawable.personal_message_report_common);
        } else {
            mIvTag.setImageDrawable(null);
        }

    }

    private static MediaType makeMediaType(String attachPics) {
        String path = Uri.parse(attachPics).getPath();
        if (path == null) {
            return MediaType.NA;
        } else if (path.contains(".mp4")) {
            return MediaType.VIDEO;
        } else if (attachPics.contains("@")) {
            return MediaType.ENCRYPT_PIC;
        } else {
            return MediaType.PIC;
        }
    }
}
