// Stand-in for the TW member platform bridge (its SDK can't be had here): how a member lookup reports.
package com.msdk.twplatform.modules.person;

import com.msdk.twplatform.manager.bean.MemberInfo;

public class PersonalInfoUtil {

    public interface Callback {

        void onSuccess(MemberInfo.ResultBean.UserInfoBean bean);

        void onFailed(String message);
    }
}
