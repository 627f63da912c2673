/*
 * Builds the chat screen for the group conversation tied to the current diagnosis. initView reads
 * the TrtcConfigResModel passed in the hosting activity's "trtcConfig" intent extra and uses its
 * diagnosis id as the group id. It then turns off the audio, capture, file and video-record
 * inputs. Next it fetches the IM profile of the model's first user, overwrites that profile's
 * avatar and nickname with the patient's values and saves it as the signed-in user's own profile.
 * Both steps run asynchronously, and their outcomes are only logged. onDestroyView leaves the chat
 * again.
 */
package com.quaretor.hk.member.sdk.view;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.quaretor.hk.member.sdk.R;
import com.quaretor.hk.member.sdk.model.TrtcConfigResModel;
import com.lorbetra.logger.LogUtil;

import it.sylera.com.commonlib.base.BaseFragment;
import it.sylera.com.commonlib.utils.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class UmpChatFragment extends BaseFragment {
    private ChatLayout mChatLayout;
    /**
     * Read once in initView and kept so the asynchronous profile callback can still reach the
     * patient data after initView returns.
     */
    private TrtcConfigResModel trtcConfigResModel;

    public static UmpChatFragment newInstance() {
        return new UmpChatFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_chat_ump;
    }

    @Override
    public void initView() {
        // The activity must carry a serializable "trtcConfig" extra; if it is missing, the field
        // stays null and the getDiagnosisId call below throws.
        trtcConfigResModel = (TrtcConfigResModel) getBaseActivity().getIntent().getSerializableExtra("trtcConfig");
        mChatLayout = (ChatLayout) mRootView.findViewById(R.id.chat_layout);
        mChatLayout.initDefault();

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(trtcConfigResModel.getDiagnosisId());
        mChatLayout.setChatInfo(chatInfo);

        TitleBarLayout titleBar = mChatLayout.getTitleBar();
        titleBar.setBackgroundColor(getHoldingActivity().getResources().getColor(R.color.white));
        titleBar.getRightGroup().setVisibility(View.GONE);
        titleBar.getLeftIcon().setColorFilter(getHoldingActivity().getResources().getColor(R.color.black));
        titleBar.setTitle(getHoldingActivity().getString(R.string.label_chat_title), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow does nothing unless the host is UmpTrtcVideoActivity; there it
                // first hides the soft keyboard and then asks the activity to hide this fragment.
                if (getBaseActivity() instanceof UmpTrtcVideoActivity) {
                    InputMethodUtils.hide(getHoldingActivity());
                    ((UmpTrtcVideoActivity) getBaseActivity()).hideChatFragment();
                }
            }
        });

        mChatLayout.getMessageLayout();

        InputLayout inputLayout = mChatLayout.getInputLayout();
        inputLayout.disableAudioInput(true);
        inputLayout.disableCaptureAction(true);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableVideoRecordAction(true);

        //修改个人资料
        List<String> identifierList = new ArrayList<>();
        // Needs at least one entry in getUsers(); an empty list throws here. The element is cast
        // because the list is read without a concrete element type.
        identifierList.add(((TrtcConfigResModel.UsersBean) trtcConfigResModel.getUsers().get(0)).getUserId());
        V2TIMManager.getInstance().getUsersInfo(identifierList, new V2TIMSendCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // 返回用户资料列表
                if (null != v2TIMUserFullInfos) {
                    // Only the first returned profile is used; an empty list or a null first entry
                    // skips the update without any log.
                    if (v2TIMUserFullInfos.size() > 0 && null != v2TIMUserFullInfos.get(0)) {
                        V2TIMUserFullInfo infos = v2TIMUserFullInfos.get(0);
                        // The fetched profile object is edited in place and then passed to
                        // setSelfInfo, so the signed-in account takes the patient's avatar and
                        // name while keeping the fetched user's other fields.
                        infos.setFaceUrl(trtcConfigResModel.getBaseInfo().getPatientHeadImg());
                        infos.setNickname(trtcConfigResModel.getBaseInfo().getPatientName());
                        V2TIMManager.getInstance().setSelfInfo(infos, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                LogUtil.d("修改个人资料成功");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                LogUtil.d("修改个人资料失败" + code + desc);
                            }
                        });
                    }
                }
            }
            // A failed lookup is only logged; the chat keeps working with the unchanged profile.
            @Override
            public void onError(int code, String desc) {
                // 错误处理
                LogUtil.d("error修改个人资料失败" + code + desc);

            }

            @Override
            public void onProgress(int i) {
            }
        });


    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        // The check covers the case where initView never assigned the layout. exitChat runs before
        // super.onDestroyView.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
        super.onDestroyView();
    }
}
