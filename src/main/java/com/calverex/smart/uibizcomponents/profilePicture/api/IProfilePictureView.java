package com.calverex.smart.uibizcomponents.profilePicture.api;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean;

/**
 * The profile header of the personal centre: the user's picture (with a red badge when the account
 * needs attention), nickname, phone line, an arrow to the profile page and the medals earned.
 */
public interface IProfilePictureView {
    TextView getTvNickname();

    TextView getTvTel();

    /** The picture's address (a URL or a resource URI); null or empty shows the default. */
    void setHeadPictureIcon(String url);

    /** Shows the picture in a circle. */
    void setCircleHeadPicture();

    void setShowArrowIcon(boolean show);

    void setNickName(String nickName);

    void setPhoneNo(String phoneNo);

    void shouldShowHeadPictureRedBadge(boolean show);

    /** The medals to show; null hides the medal line. */
    void setMedalInfo(MedalInfoBean medalInfo);

    void setMedalListener(View.OnClickListener listener);
}
