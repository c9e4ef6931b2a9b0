/*
 * Subclassing Gson's TypeToken keeps the generic type MsgBean<JudgeInfoBean>, which JsonParser
 * uses to read the 8260 reply.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.data.JudgeInfoBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class JudgeInfoType extends TypeToken<MsgBean<JudgeInfoBean>>
{

    final JudgeFragment fragment;


    JudgeInfoType(JudgeFragment judgeFragment)
    {
        fragment = judgeFragment;
    }
}
