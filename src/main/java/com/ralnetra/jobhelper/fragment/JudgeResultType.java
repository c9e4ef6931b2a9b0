/*
 * Subclassing Gson's TypeToken keeps the generic type MsgBean<JudgeResultBean>, which JsonParser
 * uses to read the 8247 reply.
 */
package com.ralnetra.jobhelper.fragment;

import com.ralnetra.jobhelper.data.JudgeResultBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.google.gson.reflect.TypeToken;

class JudgeResultType extends TypeToken<MsgBean<JudgeResultBean>>
{

    final JudgeFragment fragment;


    JudgeResultType(JudgeFragment judgeFragment)
    {
        fragment = judgeFragment;
    }
}
