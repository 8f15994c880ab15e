package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.PASSWORD;
import static com.solvevo.main.AppTestSupport.PHONE;
import static com.solvevo.main.AppTestSupport.click;
import static com.solvevo.main.AppTestSupport.logIn;
import static com.solvevo.main.AppTestSupport.next;
import static com.solvevo.main.AppTestSupport.overview;
import static com.solvevo.main.AppTestSupport.pull;
import static com.solvevo.main.AppTestSupport.row;
import static com.solvevo.main.AppTestSupport.scrollToEnd;
import static com.solvevo.main.AppTestSupport.text;
import static com.solvevo.main.AppTestSupport.type;
import static com.solvevo.main.AppTestSupport.waitFor;
import static com.solvevo.main.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.el.android.service.client.CommunityService;
import com.el.ui.common.widget.ViewPageItem;
import com.galvivo.college.beans.ta.FlagConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The community jobs (互动 tab, topic replies, reply, publish, course comments), each from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        AppTestSupport.startServer();
    }

    @After
    public void reset() throws IOException {
        System.clearProperty("stubserver.seed");
        AppTestSupport.reset();
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The 互动 tab once its pages are built and page 0 shows topics rows. */
    private static HuDongFragment community(HomeActivity home, int topics) {
        click(home, R.id.radio_teaching);
        waitFor("community pages", () -> home.huDongFragment != null && home.huDongFragment.pageItems.size() == 2
                && rows(topics(home.huDongFragment, 0)) == topics);
        assertEquals("互动", home.titleView.getText().toString());
        return home.huDongFragment;
    }

    private static ListView topics(HuDongFragment f, int page) {
        return f.pageItems.get(page).findViewById(R.id.subject_listview);
    }

    private static SubjectCommentListActivity openTopic(HomeActivity home, HuDongFragment f, int replies) {
        ListView topics = topics(f, 0);
        topics.performItemClick(row(topics, 0), 0, 0);
        SubjectCommentListActivity list = next(home, SubjectCommentListActivity.class);
        waitFor("replies", () -> list.commentItems != null && list.commentItems.size() == replies);
        return list;
    }

    /** The first course's overview, once it shows its comments. */
    private static CourseOverViewActivity commentedOverview(HomeActivity home) {
        CourseOverViewActivity overview = overview(home, 0);
        waitFor("first comment", () -> text(overview.getWindow().getDecorView(), R.id.courseCommentCount).startsWith("课程评价("));
        return overview;
    }

    private static CourseCommentActivity comments(CourseOverViewActivity overview, int count) {
        click(overview, R.id.course_comment_more);
        CourseCommentActivity comments = next(overview, CourseCommentActivity.class);
        waitFor("comments", () -> comments.commentList != null && comments.commentList.size() == count);
        return comments;
    }

    @Test
    public void communityTabShowsGradesAndTopics() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        HuDongFragment f = community(home, 1);
        assertEquals("Everyday English club", ((RadioButton) f.navGroup.getChildAt(0)).getText().toString());
        assertEquals("Word card club", ((RadioButton) f.navGroup.getChildAt(1)).getText().toString());
        assertEquals("Welcome", text(row(topics(f, 0), 0), R.id.subject_title));
        assertEquals("Introduce yourself here.", text(row(topics(f, 0), 0), R.id.subject_content));

        // A topic opens its replies; the add button opens publishing for the grade.
        assertEquals("Welcome", openTopic(home, f, 1).userMail.getSubject());
        ViewPageItem page = f.pageItems.get(0);
        assertTrue(page.findViewById(R.id.add_image_view).performClick());
        assertEquals("g1", next(home, PostPublishActivity.class).categoryId);

        // The second grade's tab shows its page (no topics yet).
        f.navGroup.getChildAt(1).performClick();
        assertEquals(1, f.viewPager.getCurrentItem());
        waitFor("second page", () -> rows(topics(f, 1)) == 0);

        // One topic a page: pull to refresh, then the next page at the end of the list.
        new CommunityService().sendMessage("g1", "Second", "More here.", FlagConstants.flagBit24, null, null, null);
        ReflectionHelpers.setField(page, "pageSize", 1);
        pull(page.findViewById(R.id.subject_SwipeRefresh));
        waitFor("first page", () -> rows(topics(f, 0)) == 1 && "Second".equals(text(row(topics(f, 0), 0), R.id.subject_title)));
        scrollToEnd(topics(f, 0));
        waitFor("next page", () -> rows(topics(f, 0)) == 2);
        assertEquals("Welcome", text(row(topics(f, 0), 1), R.id.subject_title));

        // A topic without replies: dragging its empty list loads nothing.
        topics(f, 0).performItemClick(row(topics(f, 0), 0), 0, 0);
        SubjectCommentListActivity empty = next(home, SubjectCommentListActivity.class);
        waitFor("no replies", () -> !empty.refreshLayout.isRefreshing());
        ListView none = empty.findViewById(R.id.subject_comment_listview);
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(none, "mOnScrollListener"))
                .onScrollStateChanged(none, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(null, empty.commentItems);
    }

    @Test
    public void communityTabWithoutGradesShowsHint() throws IOException {
        Path seed = Files.createTempFile("seed", ".txt");
        List<String> lines = new ArrayList<>();
        for (String l : Files.readAllLines(Paths.get("stubs/server/seed.txt"), StandardCharsets.UTF_8)) {
            if (!l.startsWith("grade")) {
                lines.add(l);
            }
        }
        Files.write(seed, lines, StandardCharsets.UTF_8);
        System.setProperty("stubserver.seed", seed.toString());
        StubServer.start(StubServer.DEFAULT_PORT);

        HomeActivity home = logIn(PHONE, PASSWORD);
        click(home, R.id.radio_teaching);
        waitFor("hint", () -> home.huDongFragment != null && home.huDongFragment.getView() != null
                && home.huDongFragment.getView().findViewById(R.id.tixing).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.huDongFragment.viewPager.getVisibility());
        assertEquals(0, home.huDongFragment.pageItems.size());
    }

    @Test
    public void topicRepliesArePaged() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        HuDongFragment f = community(home, 1);
        String topic = (String) ((Map) topics(f, 0).getAdapter().getItem(0)).get("tid");
        for (int i = 1; i <= 2; i++) {
            new CommunityService().sendMessage("g1", "Welcome", "Reply " + i, FlagConstants.flagBit18, null, topic, topic);
        }
        SubjectCommentListActivity list = openTopic(home, f, 3);
        assertEquals("Welcome", text(list.getWindow().getDecorView(), R.id.subject_title));
        ListView view = list.findViewById(R.id.subject_comment_listview);
        View first = row(view, 0);
        assertEquals("Tester", text(first, R.id.nickName));
        assertEquals("Hello everyone, I am Tester.", text(first, R.id.subject_content));
        assertTrue(text(first, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // One reply a page: refresh, then each scroll to the end adds the next one.
        list.pageSize = 1;
        pull(list.findViewById(R.id.comment_swipeRefreshLayout));
        waitFor("page 1", () -> list.commentItems.size() == 1);
        for (int n = 2; n <= 3; n++) {
            int expected = n;
            scrollToEnd(view);
            waitFor("page " + n, () -> list.commentItems.size() == expected);
        }
        assertEquals("Reply 2", ((Map) list.commentItems.get(2)).get("content"));
    }

    @Test
    public void replyToTopic() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        SubjectCommentListActivity list = openTopic(home, community(home, 1), 1);
        click(list, R.id.reply_image_view);
        PostReplyActivity reply = next(list, PostReplyActivity.class);
        assertEquals("Welcome", text(reply.getWindow().getDecorView(), R.id.subject_title));
        type(reply, R.id.reply_content, "Nice to meet you.");
        click(reply, R.id.submit);
        waitFor("reply sent", reply::isFinishing);

        pull(list.findViewById(R.id.comment_swipeRefreshLayout));
        waitFor("reply listed", () -> list.commentItems.size() == 2);
        assertEquals("Nice to meet you.", text(row(list.findViewById(R.id.subject_comment_listview), 1), R.id.subject_content));
    }

    @Test
    public void publishTopic() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        HuDongFragment f = community(home, 1);
        ViewPageItem page = f.pageItems.get(0);
        assertTrue(page.findViewById(R.id.add_image_view).performClick());
        PostPublishActivity publish = next(home, PostPublishActivity.class);
        type(publish, R.id.title, "Weekend plans");
        type(publish, R.id.topic_content, "What will you do?");
        click(publish, R.id.submit);
        waitFor("published", publish::isFinishing);

        pull(page.findViewById(R.id.subject_SwipeRefresh));
        waitFor("topic listed", () -> rows(topics(f, 0)) == 2);
        assertEquals("Weekend plans", text(row(topics(f, 0), 0), R.id.subject_title));
        assertEquals("What will you do?", text(row(topics(f, 0), 0), R.id.subject_content));
    }

    @Test
    public void courseCommentsAndPostComment() throws Exception {
        HomeActivity home = logIn(PHONE, PASSWORD);
        CourseCommentActivity comments = comments(commentedOverview(home), 1);
        ListView list = comments.findViewById(R.id.course_comment_listview);
        assertEquals("A clear and friendly course.", text(row(list, 0), R.id.commentContent));
        assertEquals("Tester", text(row(list, 0), R.id.niceName));

        click(comments, R.id.addComment);
        PostCommentActivity post = next(comments, PostCommentActivity.class);
        type(post, R.id.reply_content, "Great lessons.");
        click(post, R.id.submit);
        waitFor("comment sent", post::isFinishing);

        pull(comments.findViewById(R.id.course_comment_swipe_id));
        waitFor("comment listed", () -> comments.commentList.size() == 2);
        assertEquals("Great lessons.", text(row(list, 0), R.id.commentContent));
        View again = commentedOverview(home).getWindow().getDecorView();
        waitFor("overview's first comment", () -> "课程评价(2)".equals(text(again, R.id.courseCommentCount)));
        assertEquals("Great lessons.", text(again, R.id.commentContent));
    }

    @Test
    public void errorPaths() {
        HomeActivity home = logIn(PHONE, PASSWORD);
        HuDongFragment f = community(home, 1);
        SubjectCommentListActivity list = openTopic(home, f, 1);
        click(list, R.id.reply_image_view);
        PostReplyActivity reply = next(list, PostReplyActivity.class);
        click(reply, R.id.submit);
        waitForToast("请输入回复内容");
        assertFalse(reply.isFinishing());

        assertTrue(f.pageItems.get(0).findViewById(R.id.add_image_view).performClick());
        PostPublishActivity publish = next(home, PostPublishActivity.class);
        click(publish, R.id.submit);
        waitForToast("请输入标题");
        Activity noClass = Robolectric.buildActivity(PostPublishActivity.class).setup().get();
        type(noClass, R.id.title, "No class");
        click(noClass, R.id.submit);
        waitForToast("班级不能为空");
        assertFalse(publish.isFinishing() || noClass.isFinishing());

        CourseCommentActivity comments = comments(commentedOverview(home), 1);
        click(comments, R.id.addComment);
        PostCommentActivity post = next(comments, PostCommentActivity.class);
        click(post, R.id.submit);
        waitForToast("请输入回复内容");
        assertFalse(post.isFinishing());
        assertEquals(1, comments.commentList.size());
    }
}
