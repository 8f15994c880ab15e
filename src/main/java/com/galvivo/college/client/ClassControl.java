/*
 * Drives a lesson session over a loaded ELClass in one of two modes, chosen by the class
 * description type. With type 1 it plays a randomised card game: load examines the first page, and
 * if that page is a RandomPage it orders its cards in advance, after which each nextPage call
 * builds a new option, list or view-and-read game page until the game maximum is reached. For any
 * other type it walks the courseware's sub-strategies in order and returns one page per call with
 * that page's topics attached. recordAnswer grades an answer against the current page and stores
 * it per page, and getProgress turns the counters kept by load and recordAnswer into percentages.
 */
package com.galvivo.college.client;

import com.galvivo.college.beans.ta.ELClass;
import com.galvivo.college.beans.ta.ELClassDesc;
import com.galvivo.college.beans.ta.User;
import com.galvivo.college.beans.tr.Courseware;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.StrategyList;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.games.Card;
import com.galvivo.college.beans.tr.games.LRCard;
import com.galvivo.college.beans.tr.games.OptionCardGame;
import com.galvivo.college.beans.tr.games.RandomGame;
import com.galvivo.college.beans.tr.games.ViewCardAndReadGame;
import com.galvivo.college.beans.tr.pages.GamePage;
import com.galvivo.college.beans.tr.pages.ListCardPage;
import com.galvivo.college.beans.tr.pages.OptionCardPage;
import com.galvivo.college.beans.tr.pages.RandomExercisePage;
import com.galvivo.college.beans.tr.pages.RandomPage;
import com.galvivo.college.beans.tr.pages.ViewCardAndReadPage;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.galvivo.college.beans.tr.subjects.ViewAndRead;
import com.ztools.util.ErrorLog;
import com.ztools.util.Serializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 课堂控制器.
 */
public class ClassControl {
    /**
     * 当前页面.
     */
    private Page currPage;

    /**
     * 指向当前的教学策略的索引值.
     */
    private int nCurrSSOIndex = 0;

    /**
     * 完成百分比.
     */
    private int percent = 0;

    private ELClass elClass;

    private Logger logger;

    /**
     * Number of questions in the session and the divisor for overall progress: the game's maximum
     * random count in game mode, otherwise the number of topics in the class.
     */
    private int totalQuestion = 0;
    private int rightAnswerAmount = 0;

    /**
     * typeCount is keyed by page class name and counts the topics on pages of that class; the
     * other three maps are keyed by topic id. topicType maps a topic to its page class name,
     * topicRecord counts answers per topic and is seeded with 0 by load, and answeredTopics marks
     * topics answered at least once.
     */
    private Map typeCount = new HashMap();
    private Map topicType = new HashMap();
    private Map topicRecord = new HashMap();
    private Map answeredTopics = new HashMap();

    /**
     * 页面状态. 索引值是PageId, 内容是一个Map，其中索引值为UId+'_'+topicId，
     * 值是对应的答题记录.
     */
    private Map pageState = new HashMap();

    // 题目累计答对的次数, 以题目Id为索引.
    private Map topicAccRate = new HashMap();

    /**
     * Number of game pages built so far; it rises only after a page is built, so a failed attempt
     * leaves it unchanged.
     */
    private int nCurrGameNo = 0;

    /**
     * Game maximum, copied on each nextGamePage call and used as the divisor for game progress; it
     * stays zero until the first call.
     */
    private int nMaxRandomNum = 0;

    /**
     * Card indices in presentation order, produced by pickRandomCards; the list-card game reads
     * the entry at nCurrGameNo modulo the card count.
     */
    private int[] ords = null;

    private RandomGame currGame = null;

    private int nCurrentQryNum = 0;

    /**
     * Set by load for description type 1; it switches getProgress to the game counters.
     */
    private boolean inGameMode = false;

    /**
     * Leaves all state unset: with no ELClass, nextPage returns null and findTopic finds nothing.
     */
    public ClassControl() {
    }

    public ClassControl(ELClass elclz) {
        this(elclz, null);
    }

    /**
     * A null logger is replaced by a ConsoleLogger. The elClass field must be assigned before load
     * runs, because load tests the field but reads the courseware from its argument.
     */
    public ClassControl(ELClass elclz, Logger log) {
        elClass = elclz;
        if (log == null) {
            log = new ConsoleLogger();
        }

        logger = log;
        load(elclz);
    }

    /**
     * ISO-8859-1 turns each char into one byte, so the string must carry the serialised bytes one
     * per char. A result that is not an ELClass is ignored and a failure is logged; in both cases
     * elClass stays null.
     */
    public ClassControl(String data, Logger log) {
        logger = log;
        if (logger == null) {
            logger = new ConsoleLogger();
        }

        if (data != null) {
            try {
                Object obj = Serializer.deserialize(data.getBytes("iso8859-1"));
                if (obj instanceof ELClass) {
                    elClass = (ELClass) obj;
                    load(elClass);
                }
            } catch (Exception ex) {
                logger.error(ex, ex.getMessage());
            }
        } else {
            logger.error(ClassControl.class, "bites is null");
        }
    }

    /**
     * 加载要处理的课件.
     *
     * @param elclz 课件.
     */
    private void load(ELClass elclz) {
        // In game mode only the first value of the page map is examined, and inGameMode is set
        // even when that page is not a RandomPage.
        if (elClass != null) {
            ELClassDesc clzDesc = elClass.getDesc();
            if (clzDesc != null && 1 == clzDesc.getType()) {
                Courseware cw = elclz.getCourseware();
                Map<String, Page> pageMap = cw.getPages();
                if (pageMap != null) {
                    Iterator<Page> iter = pageMap.values().iterator();
                    if (iter.hasNext()) {
                        Page page = iter.next();
                        if (page instanceof RandomPage) {
                            RandomGame g = ((RandomPage) page).getGames();
                            currPage = page;
                            currGame = g;
                            if (g != null) {
                                // 随机选题容器.
                                totalQuestion = g.getMaxRandom();
                                ords = pickRandomCards(g, topicAccRate);
                            }
                        }
                    }
                }

                inGameMode = true;
                return;
            }

            // Lesson mode indexes each topic on each page by its page's class name, so getProgress
            // can compute per-type ratios. A topic listed on two pages keeps the last page's type
            // but is added to both counts.
            Topic[] topics = elclz.getTopics();
            if (topics != null) {
                totalQuestion = topics.length;
            }
            Courseware cw = elClass.getCourseware();
            if (cw != null) {
                Map<String, Page> pageMap = cw.getPages();
                if (pageMap != null) {
                    for (Page page : pageMap.values()) {
                        Map<String, Topic> tMap = page.getTopicMap();
                        if (tMap != null) {
                            for (Topic t : tMap.values()) {
                                topicType.put(t.getId(), page.getClass().getName());
                                topicRecord.put(t.getId(), 0);

                                Integer num = (Integer) typeCount.get(page.getClass().getName());
                                num = num == null ? Integer.valueOf(1) : Integer.valueOf(num
                                        .intValue() + 1);
                                typeCount.put(page.getClass().getName(), num);
                            }
                        } else {
                            System.out.println("topics is null in ELClassControl!");
                        }
                    }
                } else {
                    System.out.println("pages is null in ELClassControl!");
                }
            }
        }
    }

    /**
     * 从某个整数集合选取一段不重复的整数.
     *
     * @param count    所选取的数段的长度.
     * @param maxRange 整数集大小.
     * @return 选出的整数数组, 未选满的位置为-1.
     */
    public static int[] pickDistinct(int count, int maxRange) {
        // Asking for more values than the range holds caps count, so pickDistinct(5, 3) fills only
        // three slots.
        if (count > maxRange) {
            count = maxRange;
        }

        Random random = new Random();

        int[] indexes = new int[count];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = -1;
        }

        // A count of zero, which a maxRange of zero also produces, makes this call throw
        // IllegalArgumentException, because nextInt needs a positive bound.
        random.nextInt(count);
        // Draws with rejection, at most 1051 times. The loop ends once count distinct values are
        // placed or the budget j runs out, and any slot still unfilled keeps -1.
        for (int j = 1050, k = 0; true; ) {
            int n = random.nextInt(maxRange);
            boolean exists = false;
            for (int i = 0; i < indexes.length; i++) {
                if (n == indexes[i]) {
                    exists = true;
                }
            }
            if (!exists) {
                indexes[k++] = n;
            }
            if (k >= count) {
                break;
            }
            if ((j--) <= 0) {
                break;
            }
        }

        return indexes;
    }

    /**
     * 按照概率从卡片中选择出前N张卡片的下标.
     *
     * @param clzGame 随机练习教学游戏.
     * @return 卡片库的下标数组.
     */
    private int[] pickRandomCards(RandomGame clzGame, Map topicAccRate) {
        int[] indexes = null;
        Card[] cards = clzGame.getCards();
        if (cards == null) {
            logger.error(null, "fetchRandomCards no cards");
        } else {
            if (this.topicAccRate == null) {
                this.topicAccRate = new HashMap();
            }

            // Each row is {card index, accumulated correct count}. Listen-and-read cards take
            // their count from the topicAccRate field, raised to at least 1; other cards keep 0,
            // which CardComparator treats as 1. Sorting by index divided by count with integer
            // division, largest first, puts card 2 with count 1 (ratio 2) ahead of card 1 with
            // count 1 (ratio 1) and card 0 with count 2 (ratio 0).
            int[][] ratios = new int[cards.length][2];
            for (int i = ratios.length - 1; i >= 0; i--) {
                ratios[i][0] = i;
                Card c = cards[i];
                if (c instanceof LRCard) {
                    ListenAndRead topic = ((LRCard) c).getLrTopic();
                    if (topic != null) {
                        Integer t = (Integer) this.topicAccRate.get(topic.getId());
                        ratios[i][1] = t == null || 1 > t.intValue() ? 1 : t.intValue();
                    }
                }
            }

            System.out.println("cardsize: " + cards.length);
            Arrays.sort(ratios, new CardComparator(this));

            // pickDistinct(n, n) yields a shuffle of 0..n-1, so the result is the top n sorted
            // rows in random order; n is the game maximum capped by the card count.
            int pickCardCnt = Math.min(clzGame.getMaxRandom(), cards.length);
            int[] dict = pickDistinct(pickCardCnt, pickCardCnt);
            // Slots left unfilled by the capped draws take the unused rows in ascending order.
            boolean[] used = new boolean[pickCardCnt];
            for (int d : dict) {
                if (d >= 0) {
                    used[d] = true;
                }
            }
            // For example, with n = 3 and dict [1, -1, -1], value 1 is marked used and the empty
            // slots get 0 and 2, giving [1, 0, 2].
            for (int j = 0, v = 0; j < dict.length; j++) {
                if (dict[j] < 0) {
                    while (used[v]) {
                        v++;
                    }
                    used[v] = true;
                    dict[j] = v;
                }
            }
            indexes = new int[dict.length];
            for (int j = 0; j < indexes.length; j++) {
                // Rows are mapped back to card indices, so the result indexes the cards array, not
                // the sorted rows.
                indexes[j] = ratios[dict[j]][0];
            }
        }
        return indexes;
    }

    /**
     * 获取题目总数.
     *
     * @return 题目总数.
     */
    public int getTotal() {
        return totalQuestion;
    }

    /**
     * Game mode divides the pages built by the game maximum, so 3 of 10 gives 30; before the first
     * game page both are 0, and NaN casts to 0. Otherwise the Page class name, or a type with no
     * counted topics, gives answered topics over totalQuestion. A known page class gives its
     * topics answered at least once over its topic count, so 1 of 4 gives 25.
     */
    public int getProgress(String pageType) {
        int progress = 0;
        if (inGameMode) {
            progress = (int) (((float) nCurrGameNo / (float) nMaxRandomNum) * 100);
        } else {
            int count = 0;

            int num = answeredTopics.size();
            if (Page.class.getName().equals(pageType)) {
                // A totalQuestion of zero makes the float division NaN when nothing is answered
                // and infinite otherwise, and the int cast turns these into 0 or
                // Integer.MAX_VALUE.
                progress = (int) (((float) num / (float) totalQuestion) * 100);
            } else {
                Integer amount = (Integer) typeCount.get(pageType);
                if (amount == null || amount.intValue() == 0) {
                    progress = (int) (((float) num / (float) totalQuestion) * 100);
                } else {
                    for (Iterator iter = topicRecord.keySet().iterator(); iter.hasNext(); ) {
                        String topicId = (String) iter.next();
                        if (pageType.equals(topicType.get(topicId))) {
                            Integer record = (Integer) topicRecord.get(topicId);
                            if (record.intValue() > 0) {
                                count++;
                            }
                        }
                    }
                    progress = (int) (((float) count / (float) amount.intValue()) * 100);
                }
            }
        }

        return progress;
    }

    /**
     * 从卡片库中随机抽取卡片用于随机出题.
     *
     * @param clzPage  随机题目提问页面.
     * @param topicAcc 题目累计答对的次数.
     * @return 生成的游戏页面.
     */
    public Page nextGamePage(RandomPage clzPage, Map topicAcc) {
        GamePage player = null;
        if (clzPage == null) {
            logger.error(null, "RandomPage is null.");
        } else {
            RandomGame g = clzPage.getGames();
            if (g == null) {
                logger.error(null, "No game.");
            } else {
                // Returns null once nCurrGameNo reaches the game maximum, and nextPage passes that
                // null on as the end of the game.
                if (nCurrGameNo >= g.getMaxRandom()) {
                    logger.trace(null, "game end.");
                } else {
                    nMaxRandomNum = g.getMaxRandom();
                    Card[] cards = g.getCards();
                    if (cards == null) {
                        logger.trace(null, "No game.");
                    } else {
                        // 刷新题库.
                        if (nCurrGameNo > 0 && nCurrGameNo % cards.length == 0) {
                            ords = pickRandomCards(g, topicAcc);
                        }

                        int seed = (new Random()).nextInt(4);
                        // A RandomExercisePage always gets the list-card game (-1). Other pages
                        // use a seed from 0 to 3, where 1 and 2 fall into default and share case
                        // 0, so option cards come up three times in four and view-and-read once.
                        switch (clzPage instanceof RandomExercisePage ? -1 : seed) {
                            default:
                            case 0: { // OptionCardPage
                                player = new OptionCardPage();
                                int[] idxs = fetchCardIndices(g, topicAcc, 4);
                                // Needs four distinct cards. With fewer cards pickDistinct returns
                                // a shorter array, and the page is abandoned with null while
                                // nCurrGameNo stays unchanged.
                                if (idxs == null || 4 != idxs.length) {
                                    logger.error(null, "Fetch cards error.");
                                    return null;
                                }

                                // The correct card is a random one of the four, and setStCard
                                // records its position.
                                int st = (new Random()).nextInt(idxs.length);
                                Card[] cds = new Card[idxs.length];
                                for (int i = 0; i < cds.length; i++) {
                                    cds[i] = cards[idxs[i]];
                                }

                                Card card = cds[st];
                                OptionCardGame op = new OptionCardGame(card.getName(),
                                        card.getTranslation(), cds);
                                op.setStCard(st);

                                List topicKeys = new ArrayList();
                                topicKeys.add(op.getId());
                                player.setTopicKeys(topicKeys);

                                Map map = new HashMap();
                                map.put(op.getId(), op);
                                player.setTopicMap(map);

                                break;
                            }
                            case -1: { // ListCardPage
                                player = new ListCardPage();
                                int[] idxs = fetchCardIndices(g, topicAcc, 3);
                                if (idxs == null || idxs.length <= 0) {
                                    logger.error(null, "Fetch cards error.");
                                    return null;
                                }
                                // The target card comes from the precomputed order, not from the
                                // three random picks.
                                int st = ords[nCurrGameNo % cards.length];

                                Card card = cards[st];
                                Card[] cds = new Card[idxs.length];

                                int n = (new Random()).nextInt(idxs.length);
                                boolean has = false;
                                // If the target is among the picks, its position becomes the
                                // answer; otherwise it overwrites the card at random slot n. For
                                // example, picks [5, 2, 7] with target 2 give n = 1, while target
                                // 4 replaces whichever card sits at slot n.
                                for (int i = 0; i < idxs.length; i++) {
                                    if (st == idxs[i]) {
                                        has = true;
                                        n = i;
                                    }
                                    cds[i] = cards[idxs[i]];
                                }

                                if (!has) {
                                    cds[n] = card;
                                }

                                OptionCardGame op = new OptionCardGame(card.getName(),
                                        card.getTranslation(), cds);
                                op.setStCard(n);

                                List topicKeys = new ArrayList();
                                topicKeys.add(op.getId());
                                player.setTopicKeys(topicKeys);

                                Map map = new HashMap();
                                map.put(op.getId(), op);
                                player.setTopicMap(map);

                                break;
                            }
                            case 3: {
                                player = new ViewCardAndReadPage();
                                // One random card shown for reading, with no options.
                                int[] idxs = fetchCardIndices(g, topicAcc, 1);
                                if (idxs == null || 1 != idxs.length) {
                                    logger.error(null, "Fetch card error.");
                                    return null;
                                }

                                ViewCardAndReadGame op = new ViewCardAndReadGame(cards[idxs[0]]);
                                List topicKeys = new ArrayList();
                                topicKeys.add(op.getId());
                                player.setTopicKeys(topicKeys);

                                Map map = new HashMap();
                                map.put(op.getId(), op);
                                player.setTopicMap(map);
                                break;
                            }
                        }
                        // Counted only when a page was built, since every failure returns before
                        // this point.
                        nCurrGameNo++;
                    }
                }
            }
        }
        return player;
    }

    public Map recordAnswer(String type, String topicId, String answer, User user) {
        Map feedback = null;
        // Requires a current page and a user, otherwise returns null. The returned map is the
        // stored state of the current page and holds every answer recorded for that page.
        if (currPage != null && user != null) {
            Object obj = pageState.get(currPage.getId());
            if (obj instanceof Map) {
                feedback = (Map) obj;
            } else {
                feedback = null;
            }
            if (feedback == null) {
                feedback = new HashMap();
            }

            // The topic counts as answered whether or not the answer is correct, and progress uses
            // these marks.
            Integer count = (Integer) this.topicRecord.get(topicId);
            count = count == null ? Integer.valueOf(0) : count;
            topicRecord.put(topicId, count.intValue() + 1);

            answeredTopics.put(topicId, 1);

            rightAnswerAmount++;

            boolean correct = false;
            Topic topic = findTopic(topicId);
            // Read-aloud topics receive a numeric score as the answer: "3.5" is correct, "2.9" is
            // not, and unparsable text scores 0.
            if (topic instanceof ListenAndRead || topic instanceof ViewAndRead) {
                float score = 0.0F;
                try {
                    score = Float.parseFloat(answer);
                } catch (Exception e) {
                }

                correct = score >= 3.0F;
            } else if (topic instanceof AbsSubject) {
                AbsSubject subject = (AbsSubject) topic;

                List list = subject.getExpectAnswers();
                boolean found = false;
                if (list != null) {
                    // Other subjects accept any expected answer, ignoring case; a null answer
                    // matches nothing.
                    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                        String expectAnswer = (String) iter.next();
                        if (expectAnswer.equalsIgnoreCase(answer)) {
                            found = true;
                            break;
                        }
                    }
                }

                logger.debug(null, "Subject: " + subject.getClass().getName());
                correct = found;
            } else {
                correct = false;
            }

            // Keyed by user id and topic id, so a later answer by the same user to the same topic
            // replaces the earlier one. The array holds the user, topic id, answer and
            // correctness.
            feedback.put(user.getId() + "_" + topicId, new Object[]{user, topicId, answer,
                    Boolean.valueOf(correct)});
            pageState.put(currPage.getId(), feedback);
        } else {
            logger.debug(null, "currPage or user is null" + currPage + " " + user);
        }
        return feedback;
    }

    /**
     * 随机抽取卡片.
     *
     * @param cardGame 随机练习卡片库.
     * @param acc      题目累计答对的次数.
     * @param count    所要抽取的题目数量.
     * @return 卡片库的下标数组.
     */
    public int[] fetchCardIndices(RandomGame cardGame, Map acc, int count) {
        // Returns distinct random card indices. The result is shorter than count when there are
        // fewer cards, may hold -1 if the draw budget runs out, and is null when the game has no
        // cards.
        int[] indexes = null;
        Card[] cards = cardGame.getCards();
        if (cards == null) {
            logger.error(null, "fetchRandomCards no cards");
        } else {
            indexes = pickDistinct(count, cards.length);
        }
        return indexes;
    }

    public ELClass getElClass() {
        return elClass;
    }

    /**
     * Linear search of the class topics by id; returns null when there is no class, no topics or
     * no match.
     */
    public Topic findTopic(String topicId) {
        if (elClass != null) {
            Topic[] topics = elClass.getTopics();
            if (topics != null) {
                for (Topic topic : topics) {
                    if (topic.getId().equals(topicId)) {
                        return topic;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 页面切换的百分比.
     *
     * @return 所要切换的百分比.
     */
    public int getPercent() {
        return percent;
    }

    /**
     * 获取下一页页面.
     *
     * @return Page 下一个页面.
     */
    public Page nextPage() {
        if (elClass != null) {
            ELClassDesc clzDesc = elClass.getDesc();
            // Game classes delegate to nextGamePage while the current page is a RandomPage; in any
            // other case the call falls through to null.
            if (clzDesc != null && 1 == clzDesc.getType()) {
                if (currPage instanceof RandomPage) {
                    return nextGamePage((RandomPage) currPage, topicAccRate);
                } // end #if this.currentPage instance of RandomPage#
            } else {
                try {
                    Courseware cw = elClass.getCourseware();

                    List ssos = cw.getContent().getSubStrategies();
                    // 还有下一个教学教案片断
                    if (ssos != null && nCurrSSOIndex < ssos.size()) {
                        // The index advances before the page is looked up, so a strategy with no
                        // content points or an unknown page id is still consumed, and that call
                        // returns null.
                        StrategyList sso = (StrategyList) ssos.get(nCurrSSOIndex++);
                        String[] pageIds = sso.getContentPoints();
                        if (pageIds == null) {
                            return null;
                        }

                        // Only the first content point of each strategy is shown.
                        String pageIdx = pageIds[0];
                        Map<String, Page> pages = cw.getPages();
                        Page page = pages.get(pageIdx);

                        // Share of strategies consumed so far; taking the second of five gives 40.
                        percent = (int) (((float) nCurrSSOIndex / (float) ssos.size()) * 100);

                        // 寻找对应的题目
                        if (page != null) {
                            List pids = page.getTopicKeys();
                            Topic[] topics = elClass.getTopics();

                            // The topic map is rebuilt on every visit from the class topics whose
                            // ids the page lists, and it replaces any map the page already held.
                            Map<String, Topic> map = new HashMap<String, Topic>();
                            if (pids != null && topics != null) {
                                for (Topic topic : topics) {
                                    if (pids.contains(topic.getId())) {
                                        map.put(topic.getId(), topic);
                                    }
                                }
                            }

                            page.setTopicMap(map);
                            currPage = page;
                            return page;
                        }
                    }
                } catch (Exception ex) {
                    // Any exception, such as missing courseware or content, is logged and the call
                    // returns null.
                    ErrorLog.log(getClass(), ex);
                }
            }
        }
        return null;
    }
}
