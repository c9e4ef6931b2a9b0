/*
 * Exercises my applications, my messages, message detail and push handling against the stub
 * server's shared state, logged in as user 1 by setUp. Records a test needs are appended to the
 * server's lists through add, which also remembers them so tearDown removes exactly those and the
 * next test sees the same data. Expected sizes are computed from state by deliveries and messages,
 * which filter by user 1 and by a status or type where 0 means all, so assertions follow whatever
 * the stub holds. Screens are opened through the UI and the started intent or built directly from
 * an intent, and waitFor polls until the asynchronous reply has filled the activity.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.list;
import static com.ralnetra.jobhelper.TestSupport.open;
import static com.ralnetra.jobhelper.TestSupport.pull;
import static com.ralnetra.jobhelper.TestSupport.text;
import static com.ralnetra.jobhelper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.JobMessageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** J41 my applications, J42 messages and the unread badge, J43 message detail, J44 push (area A11). */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private State st;
    /**
     * Every delivery and message this test appended to the server state, kept for tearDown.
     */
    private final List<Object> added = new ArrayList<>();

    @Before
    public void setUp() {
        st = TestSupport.server().state();
        TestSupport.login(app);
    }

    /** What a test added to the shared server state goes again. */
    @After
    public void tearDown() {
        // Each list only loses items that were added to it, since a delivery never sits in the
        // message list and the other way round.
        st.messages.removeAll(added);
        st.deliveries.removeAll(added);
    }

    @Test
    public void myApplicationsFromTheMeTabByStatusWithTheTimeline() {
        DeliverRecordsActivity records = TestSupport.fromMeTab(R.id.rlay_mine_vote, DeliverRecordsActivity.class);
        waitFor(() -> !records.records.isEmpty());
        records.findViewById(R.id.rb_delivery_interview_note).performClick();
        waitFor(() -> !records.records.isEmpty());

        // a tap on the filter header row opens nothing
        list(records, R.id.lv_deliver_recorde).performItemClick(null, 1, 0);
        assertNull(shadowOf(records).getNextStartedActivity());
        // Position 2 is the first record, which is why the matching delivery is looked up by
        // records.get(0)'s sqId.
        list(records, R.id.lv_deliver_recorde).performItemClick(null, 2, 0);
        DeliverDetailActivity detail = open(records, DeliverDetailActivity.class);
        assertEquals("面试通知", text(detail, R.id.tv_type));
        // Finds the state delivery behind the opened record among user 1's status-2 deliveries.
        State.Delivery d = deliveries(2).stream().filter(x -> x.sqId == records.records.get(0).getSqId()).findFirst().get();
        ListView timeline = detail.findViewById(R.id.lv_deliver_detail);
        waitFor(() -> timeline.getAdapter().getCount() > 1);
        // The timeline holds one row more than the delivery's entries, and row 1 must show the
        // newest entry, the last one in state.
        assertEquals(1 + d.timeline.size(), timeline.getAdapter().getCount());
        TextView newest = timeline.getAdapter().getView(1, null, timeline).findViewById(R.id.tv_time);
        assertTrue(newest.getText().toString().endsWith(d.timeline.get(d.timeline.size() - 1).message));
    }

    @Test
    public void eachStatusFilterListsOnlyItsRecordsAndPullingPages() {
        // Ten extra deliveries for user 1 whose statuses and job ids cycle through 11 to 18, since
        // i % 8 wraps at 8: i = 0 gives 11, i = 7 gives 18, i = 9 gives 12.
        for (int i = 0; i < 10; i++) {
            add(st.deliveries, delivery(1, 11 + i % 8));
        }
        DeliverRecordsActivity records = Robolectric.buildActivity(DeliverRecordsActivity.class).setup().get();
        waitFor(() -> !records.records.isEmpty()); // the first load ("all") comes before a filter is tapped
        int[] radios = {R.id.rb_delivery_checked, R.id.rb_delivery_interview_note, R.id.rb_delivery_offer,
                R.id.rb_delivery_aborted, R.id.rb_delivery_all};
        for (int i = 0; i < radios.length; i++) {
            // Maps the radio order to statuses: checked 1, interview 2, offer 3, aborted 4, and
            // all 0.
            int status = (i + 1) % 5;
            records.findViewById(radios[i]).performClick();
            list(records, R.id.lv_deliver_recorde).scrollListBy(500);   // scrolled before the reply
            // A first page holds at most ten records; a status with three deliveries expects
            // three.
            int expected = Math.min(10, deliveries(status).size());
            waitFor(() -> records.records.size() == expected
                    && records.records.stream().allMatch(b -> status == 0 || b.getPostStatus() == status));
            assertTrue(records.records.stream().allMatch(b -> status == 0 || b.getPostStatus() == status));
            assertEquals(expected, records.records.size());
        }
        PullToRefreshListView ptr = records.findViewById(R.id.lv_deliver_recorde);
        // The last filter chosen is all, so pulling from the end loads a second page, at most
        // twenty rows in total.
        pull(ptr, Mode.PULL_FROM_END);
        waitFor(() -> records.records.size() > 10);
        assertEquals(Math.min(20, deliveries(0).size()), records.records.size());
        // Pulling from the start must reset the list to a single first page of ten.
        pull(ptr, Mode.PULL_FROM_START);
        ptr.getRefreshableView().scrollListBy(ptr.getHeight());   // a finger scrolls the list before the reply
        waitFor(() -> records.records.size() == 10);
        assertEquals(10, records.records.size());
    }

    @Test
    public void myMessagesByTypeAndOpeningOneLowersTheUnreadCount() {
        // Added unread as an interview message for job 19; its time of now plus its id makes it
        // the newest message.
        State.Message fresh = add(st.messages, message(9101, 2, 19));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the main screen's right view is the unread badge; child 0 is the message icon
        // that openMessages clicks.
        View badge = ((ViewGroup) main.getRightView()).getChildAt(1);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Counted after the badge shows and before any message is opened, so the drop to unread -
        // 1 can be checked.
        int unread = (int) messages(0).stream().filter(m -> !m.read).count();

        MyMessageActivity messages = openMessages(main);
        assertEquals(Math.min(10, messages(0).size()), messages.messages.size());
        messages.findViewById(R.id.rb_msg_interview).performClick();
        waitFor(() -> !messages.messages.isEmpty());
        assertEquals(messages(2).size(), messages.messages.size());

        ListView list = list(messages, R.id.lv_msg);
        // Position 2 is the top row, the newest interview message, so this opens fresh.
        list.performItemClick(null, 2, 0);
        open(messages, MessageDetailActivity.class);
        waitFor(() -> fresh.read);
        assertEquals(unread - 1, messages(0).stream().filter(m -> !m.read).count());
        TextView title = list.getAdapter().getView(2, null, list).findViewById(R.id.tv_msg_name);
        // A read message's title is drawn in gray.
        assertEquals(messages.getResources().getColor(R.color.gray), title.getCurrentTextColor());
    }

    @Test
    public void aTypeRadioLoadsThatTypesFirstPageAndPullingPages() {
        // Twelve read system messages dated forty days back, so the system filter has more than
        // one page.
        for (int i = 0; i < 12; i++) {
            State.Message m = add(st.messages, message(9110 + i, 1, 0));
            m.read = true;
            m.time -= 40 * State.DAY;
        }
        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        waitFor(() -> !messages.messages.isEmpty());
        messages.findViewById(R.id.rb_msg_system).performClick();
        list(messages, R.id.lv_msg).scrollListBy(500);   // scrolled before the reply
        waitFor(() -> !messages.messages.isEmpty());
        assertEquals(10, messages.messages.size());
        PullToRefreshListView ptr = messages.findViewById(R.id.lv_msg);
        pull(ptr, Mode.PULL_FROM_END);
        waitFor(() -> messages.messages.size() > 10);
        assertEquals(messages(1).size(), messages.messages.size());
        assertTrue(messages.messages.stream().allMatch(m -> m.getMessageType() == 1));
        pull(ptr, Mode.PULL_FROM_START);
        ptr.getRefreshableView().scrollListBy(ptr.getHeight());   // a finger scrolls the list before the reply
        waitFor(() -> messages.messages.size() == 10);
        // After the refresh the tenth row is still a system message, showing the type filter
        // survives a pull from the start.
        assertEquals(1, messages.messages.get(9).getMessageType());
    }

    @Test
    public void acceptingAnInterviewAnswersItAndDisablesTheButtons() {
        State.Message m = add(st.messages, message(9201, 2, 19));
        MyMessageActivity messages = openMessages(Robolectric.buildActivity(MainActivity.class).setup().get());
        list(messages, R.id.lv_msg).performItemClick(null, 2, 0);
        Intent open = TestSupport.started(messages, MessageDetailActivity.class);
        // Waits until the job name is filled, so the buttons reflect the server's answer state.
        MessageDetailActivity detail = loaded(open);
        assertEquals(st.job(19).jobName, text(detail, R.id.tv_msg_job_name));

        detail.findViewById(R.id.bt_msg_accept).performClick();
        // Accepting closes the screen, shows 已接受 and stores 1 in the message's interviewF2.
        waitFor(detail::isFinishing);
        assertEquals("已接受", ShadowToast.getTextOfLatestToast());
        assertEquals(1, m.interviewF2);
        // Reopening with the same intent must show the answered button text with both buttons
        // disabled.
        detail = loaded(open);
        assertEquals("已接受", text(detail, R.id.bt_msg_accept));
        assertFalse(detail.findViewById(R.id.bt_msg_accept).isEnabled() || detail.findViewById(R.id.bt_msg_refuse).isEnabled());
    }

    @Test
    public void systemTextOfferAndInvitationAnswers() {
        State.Message system = add(st.messages, message(9211, 1, 0));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent(system)).setup().get();
        TextView text = detail.findViewById(R.id.tv_system_message_detail);
        waitFor(() -> text.length() > 0);
        // A system message body is shown indented by four tabs.
        assertEquals("\t\t\t\t" + system.content, text.getText().toString());

        // refusing an offer answers the message and the application (commitOfferAcceptance)
        State.Delivery d = add(st.deliveries, delivery(3, 20));
        // An offer for job 20 is paired with a status-3 delivery for the same job; refusing sets
        // applyF2 to 0 and the delivery's status to 4.
        State.Message offer = add(st.messages, message(9212, 3, 20));
        detail = loaded(intent(offer));
        detail.findViewById(R.id.bt_msg_refuse).performClick();
        waitFor(detail::isFinishing);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        assertEquals(0, offer.applyF2);
        assertEquals(4, d.postStatus);
        Button refuse = loaded(intent(offer)).findViewById(R.id.bt_msg_refuse);
        assertEquals("已拒绝", refuse.getText().toString());
        assertFalse(refuse.isEnabled());

        // see-job opens the job, a reward job as one
        detail = loaded(intent(add(st.messages, message(9213, 4, 10))));
        detail.findViewById(R.id.tv_see_job_btn).performClick();
        Intent job = TestSupport.started(detail, JobDetailActivity.class);
        assertEquals(10, ((JobBean) job.getSerializableExtra("EXTRA_JOB_BEAN")).getJobId());
        // A type-4 message for job 10 must open job 10's details as a reward job, detail type 1.
        assertEquals(1, job.getIntExtra("EXTRA_JOB_DETAIL_TYPE", -1));
    }

    @Test
    public void mainSetsTheAliasAndAnOpenedNotificationShowsTheMessage() {
        State.Message m = add(st.messages, message(9301, 2, 19));
        // Cleared first so the assertion sees the alias MainActivity sets, user 1's id as a
        // string.
        JPushInterface.lastAlias = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("1", JPushInterface.lastAlias);

        // A notification-opened broadcast for this package whose extra JSON carries the id, send
        // time and type as strings, with the send time equal to the message's time.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName());
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageId\":\"9301\",\"sendtime\":\"" + m.time
                + "\",\"messageType\":\"2\"}");
        app.sendBroadcast(push);
        // Running the main looper delivers the broadcast before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        // The flags must be exactly new task plus clear top, nothing more.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags());
        MessageDetailActivity detail = loaded(open);
        assertEquals(m.title, text(detail, R.id.tv_note_title));
    }

    /** Main's message icon (the badge wraps it) → my messages, loaded. */
    private static MyMessageActivity openMessages(MainActivity main) {
        ((ViewGroup) main.getRightView()).getChildAt(0).performClick();
        // Waits for the first page so callers can click rows and compare sizes at once.
        MyMessageActivity messages = open(main, MyMessageActivity.class);
        waitFor(() -> !messages.messages.isEmpty());
        return messages;
    }

    /** A message detail screen once the server's detail has arrived. */
    private static MessageDetailActivity loaded(Intent intent) {
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        TextView jobName = detail.findViewById(R.id.tv_msg_job_name);
        waitFor(() -> jobName.length() > 0);
        return detail;
    }

    /**
     * Appends to the shared list and records the item for tearDown; returns it so callers can
     * change or check it.
     */
    private <T> T add(List<T> list, T item) {
        list.add(item);
        added.add(item);
        return item;
    }

    private State.Message message(int id, int type, int jobId) {
        State.Message m = new State.Message();
        m.messageId = id;
        m.userId = 1;
        m.messageType = type;
        m.jobId = jobId;
        m.title = "通知" + id;
        m.content = "内容" + id;
        // The id offset keeps added messages' times distinct and after now.
        m.time = State.now() + id;
        return m;
    }

    private State.Delivery delivery(int status, int jobId) {
        State.Delivery d = new State.Delivery();
        // 9000 plus the current list size gives each delivery added in a test its own sqId.
        d.sqId = 9000 + st.deliveries.size();
        d.userId = 1;
        d.jobId = jobId;
        d.postStatus = status;
        // Dated sixty days back.
        d.time = State.now() - 60 * State.DAY;
        return d;
    }

    private List<State.Delivery> deliveries(int status) {
        // Status 0 means every delivery of user 1.
        return st.deliveries.stream().filter(d -> d.userId == 1 && (status == 0 || d.postStatus == status)).toList();
    }

    private List<State.Message> messages(int type) {
        return st.messages.stream().filter(m -> m.userId == 1 && (type == 0 || m.messageType == type)).toList();
    }

    /**
     * Builds the intent the message list would send: an EXTRA_MSG bean with id, type and the send
     * time as a string.
     */
    private Intent intent(State.Message m) {
        JobMessageBean bean = new JobMessageBean();
        bean.setMessageId(m.messageId);
        bean.setMessageType(m.messageType);
        bean.setSendtime(String.valueOf(m.time));
        return new Intent(app, MessageDetailActivity.class).putExtra("EXTRA_MSG", bean);
    }
}
