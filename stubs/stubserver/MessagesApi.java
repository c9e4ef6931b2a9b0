// Stand-in for the app's backend server: messages, interview invitations and offers.
package stubserver;

import java.util.Map;

import static stubserver.StubServer.NEWEST;
import static stubserver.StubServer.dual;
import static stubserver.StubServer.err;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.result;
import static stubserver.StubServer.rows;

class MessagesApi {

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("getMessages.do", MessagesApi::messages);
        routes.put("getMessageDetails.do", MessagesApi::details);
        routes.put("setMessageRead.do", MessagesApi::setRead);
        routes.put("queryNewMessageStatus.do", MessagesApi::newCount);
        routes.put("commitInvitedStatus.do", MessagesApi::invited);
        routes.put("commitOfferAcceptance.do", MessagesApi::offer);
    }

    private static State.Message find(StubServer.Req r) {
        for (State.Message x : r.st.messages) {
            if (x.messageId == r.i("messageId") && x.userId == r.i("userId")) return x;
        }
        return null;
    }

    /** messageType 0 = all, else that type; newest first; pageNow/pageSize. */
    static Object messages(StubServer.Req r) {
        return dual(rows(r, r.st.messages, x -> x.userId == r.i("userId")
                && (r.i("messageType") == 0 || x.messageType == r.i("messageType")), NEWEST,
                x -> m("messageId", x.messageId, "messageType", x.messageType, "title", x.title,
                        "content", x.content.isEmpty() ? x.briefContent : x.content, "sendtime", String.valueOf(x.time),
                        "isRstate", x.read, "rstate", x.read)));
    }

    /** One superset object for every type (the app parses type 1 as CommonMessageBean); marks it read. */
    static Object details(StubServer.Req r) {
        State.Message x = find(r);
        if (x == null) return err("1", "消息不存在");
        x.read = true;
        Map<String, Object> out = m("messageId", x.messageId, "messageType", x.messageType, "title", x.title,
                "superTitle", x.superTitle, "sendtime", String.valueOf(x.time), "content", x.content,
                "interview_f2", x.interviewF2, "apply_f2", x.applyF2);
        State.Job j = r.st.job(x.jobId);
        if (j != null) {
            out.put("brief", m("name", x.name, "greeting", x.greeting, "briefContent", x.briefContent));
            out.put("detailContent", m("jobid", j.jobId, "isReward", j.isReward,
                    "company", r.st.enterprise(j.enterpriseId).enterpriseName, "jobName", j.jobName,
                    "time", String.valueOf(x.meetTime), "location", x.location.isEmpty() ? j.workplace : x.location,
                    "lianxiren", x.lianxiren.isEmpty() ? j.lianxiren : x.lianxiren,
                    "lianxidianhua", x.lianxidianhua.isEmpty() ? j.lianxidianhua.split(";")[0] : x.lianxidianhua,
                    "extra", x.extra));
        }
        return result(out);
    }

    static Object setRead(StubServer.Req r) {
        State.Message x = find(r);
        if (x == null) return err("1", "消息不存在");
        x.read = r.b("rState");
        return ok("操作成功");
    }

    static Object newCount(StubServer.Req r) {
        int n = 0;
        for (State.Message x : r.st.messages) {
            n += x.userId == r.i("userId") && !x.read ? 1 : 0;
        }
        return result(m("newMessageCount", n));
    }

    /** Interview (type 2) or invitation (type 4) answer: interview_f2 1 accepted / 2 refused. */
    static Object invited(StubServer.Req r) {
        State.Message x = find(r);
        State.User u = r.user();
        if (x == null || u == null) return err("1", "消息不存在");
        boolean accept = r.b("isAccept");
        x.interviewF2 = accept ? 1 : 2;
        State.Job j = r.st.job(x.jobId);
        State.Delivery d = j == null ? null : r.st.delivery(u.userId, j.jobId);
        if (x.messageType == 4 && accept && j != null && d == null) {
            JobsApi.deliver(r.st, u, j, false);
        } else if (d != null) {
            JobsApi.addLine(d, accept ? "接受了面试邀请" : "拒绝了面试邀请");
        }
        return ok(accept ? "已接受" : "已拒绝");
    }

    /** Offer answer by (userId, jobId): apply_f2 1 accepted / 0 refused, on the message and the delivery. */
    static Object offer(StubServer.Req r) {
        boolean accept = r.b("isAccept");
        boolean found = false;
        for (State.Message x : r.st.messages) {
            if (x.userId == r.i("userId") && x.jobId == r.i("jobId") && x.messageType == 3) {
                x.applyF2 = accept ? 1 : 0;
                found = true;
            }
        }
        State.Delivery d = r.st.delivery(r.i("userId"), r.i("jobId"));
        if (d != null) {
            d.applyF2 = accept ? 1 : 0;
            if (!accept) {
                d.postStatus = 4;
            }
            JobsApi.addLine(d, accept ? "接受了录用通知" : "拒绝了录用通知");
            State.Job j = r.st.job(d.jobId);
            if (accept && j.isReward) {
                r.user().wallet += j.reward;
            }
            found = true;
        }
        return found ? ok(accept ? "已接受" : "已拒绝") : err("1", "录用通知不存在");
    }
}
