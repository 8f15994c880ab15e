// Part of the backend stand-in (StubServer): the course store and accounts, read from stubs/server/seed.txt.
package stubserver;

import com.galvivo.college.beans.ta.Classroom;
import com.galvivo.college.beans.ta.ELClass;
import com.galvivo.college.beans.ta.ELClassDesc;
import com.galvivo.college.beans.tr.Courseware;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.Scene;
import com.galvivo.college.beans.tr.StrategyList;
import com.galvivo.college.beans.tr.Topic;
import com.galvivo.college.beans.tr.AnswerMethod;
import com.galvivo.college.beans.tr.LanguageType;
import com.galvivo.college.beans.tr.games.Card;
import com.galvivo.college.beans.tr.games.LRCard;
import com.galvivo.college.beans.tr.games.RandomGame;
import com.galvivo.college.beans.tr.pages.ExercisePage;
import com.galvivo.college.beans.tr.pages.LRPage;
import com.galvivo.college.beans.tr.pages.RandomExercisePage;
import com.galvivo.college.beans.tr.pages.RandomPage;
import com.galvivo.college.beans.tr.pages.TestPage;
import com.galvivo.college.beans.tr.subjects.AbsSubject;
import com.galvivo.college.beans.tr.subjects.Checkbox;
import com.galvivo.college.beans.tr.subjects.Dictation;
import com.galvivo.college.beans.tr.subjects.ImageInupt;
import com.galvivo.college.beans.tr.subjects.Lable;
import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.galvivo.college.beans.tr.subjects.Option;
import com.galvivo.college.beans.tr.subjects.Radio;
import com.galvivo.college.beans.tr.subjects.WordList;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's course store: reads stubs/server/seed.txt (courses, phases, classes,
 * pages, topics, cards, users, community grades and mails, version) and builds the lesson object
 * graph (ELClass) from the app's own bean classes.
 */
class Seed {
    static final class Course {
        String id, name, cover, desc;
        int type;
        final List<Phase> phases = new ArrayList<>();
    }

    static final class Phase {
        String id, name, logo, style;
        Course course;
        final List<Lesson> classes = new ArrayList<>();
    }

    static final class Lesson {
        String id, name;
        int type;
        Phase phase;
        Lesson practice; // served for review=true: the practice and test, when the class has its own
        final List<PageDef> pages = new ArrayList<>();
    }

    static final class PageDef {
        String id, kind, name;
        int draws;
        final List<String[]> topics = new ArrayList<>();
        final List<String[]> cards = new ArrayList<>();
    }

    final Map<String, Course> courses = new LinkedHashMap<>();
    final Map<String, Lesson> lessons = new LinkedHashMap<>();
    final Map<String, String> grades = new LinkedHashMap<>();
    final List<String[]> users = new ArrayList<>();
    final List<String[]> mails = new ArrayList<>();
    final List<String> recordings = new ArrayList<>();
    int version = 1;
    String apk = "app.apk";

    static Seed load(Path file) throws IOException {
        Seed s = new Seed();
        Course course = null;
        Phase phase = null;
        Lesson lesson = null;
        PageDef page = null;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i].trim();
            }
            switch (f[0]) {
                case "version":
                    s.version = Integer.parseInt(f[1]);
                    s.apk = f[2];
                    break;
                case "user":
                    s.users.add(f);
                    break;
                case "course":
                    course = new Course();
                    course.id = f[1];
                    course.type = Integer.parseInt(f[2]);
                    course.cover = f[3];
                    course.name = f[4];
                    course.desc = at(f, 5);
                    s.courses.put(course.id, course);
                    break;
                case "phase":
                    phase = new Phase();
                    phase.id = f[1];
                    phase.logo = f[2];
                    phase.style = f[3];
                    phase.name = f[4];
                    phase.course = course;
                    course.phases.add(phase);
                    break;
                case "class":
                    lesson = new Lesson();
                    lesson.id = f[1];
                    lesson.type = Integer.parseInt(f[2]);
                    lesson.name = f[3];
                    lesson.phase = phase;
                    phase.classes.add(lesson);
                    s.lessons.put(lesson.id, lesson);
                    break;
                case "practice":
                    Lesson practice = new Lesson();
                    practice.id = lesson.id;
                    practice.name = lesson.name;
                    practice.type = Integer.parseInt(f[1]);
                    practice.phase = phase;
                    lesson.practice = practice;
                    lesson = practice;
                    break;
                case "page":
                    page = new PageDef();
                    page.id = f[1];
                    page.kind = f[2];
                    page.name = at(f, 3);
                    page.draws = at(f, 4).isEmpty() ? 0 : Integer.parseInt(at(f, 4));
                    lesson.pages.add(page);
                    break;
                case "topic":
                    page.topics.add(f);
                    if (!at(f, 10).isEmpty()) {
                        s.recordings.add(f[10]);
                    }
                    break;
                case "card":
                    page.cards.add(f);
                    break;
                case "grade":
                    s.grades.put(f[1], f[2]);
                    break;
                case "mail":
                    s.mails.add(f);
                    break;
                default:
                    throw new IOException("unknown seed record: " + line);
            }
        }
        return s;
    }

    static String at(String[] f, int i) {
        return i < f.length ? f[i] : "";
    }

    static List<String> list(String s) {
        List<String> l = new ArrayList<>();
        for (String x : s.split(";")) {
            if (!x.trim().isEmpty()) {
                l.add(x.trim());
            }
        }
        return l;
    }

    int lessonCount(Course c) {
        int n = 0;
        for (Phase p : c.phases) {
            n += p.classes.size();
        }
        return n;
    }

    Phase phase(String phaseId) {
        for (Course c : courses.values()) {
            for (Phase p : c.phases) {
                if (p.id.equals(phaseId)) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The key of a lesson's courseware, which the unit cards read its state under. */
    static String coursewareKey(Lesson l) {
        return "cw-" + l.id;
    }

    /** The class description the chapter list and the lesson carry. */
    static ELClassDesc desc(Lesson l) {
        ELClassDesc d = new ELClassDesc();
        d.setId(l.id);
        d.setName(l.name);
        d.setType(l.type);
        d.setCoursewareKey(coursewareKey(l));
        List<String> keys = new ArrayList<>();
        for (PageDef p : l.pages) {
            for (String[] t : p.topics) {
                keys.add(t[1]);
            }
        }
        d.setTopicKeys(keys.toArray(new String[0]));
        return d;
    }

    /**
     * The whole lesson: courseware pages in seed order (one sub-strategy per page), the class's
     * topics, and a classroom whose scene holds the topics' recordings. imgBase is the image server, for option pictures given as full URLs.
     */
    static ELClass buildClass(Lesson l, String imgBase) {
        ELClass c = new ELClass(desc(l));
        c.setName(l.name);
        Courseware cw = new Courseware(l.name);
        cw.setId(coursewareKey(l));
        Map<String, Page> pages = new LinkedHashMap<>();
        List<StrategyList> steps = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        Scene scene = new Scene(l.id);
        List<Object> voices = new ArrayList<>();
        for (PageDef pd : l.pages) {
            Page page = newPage(pd.kind);
            page.setId(pd.id);
            page.setName(pd.name);
            List<String> keys = new ArrayList<>();
            Map<String, Topic> map = new LinkedHashMap<>();
            for (String[] t : pd.topics) {
                Topic topic = topic(t, imgBase);
                keys.add(topic.getId());
                map.put(topic.getId(), topic);
                topics.add(topic);
                if (!at(t, 10).isEmpty()) {
                    scene.addAllocation(t[1] + ".voice", String.valueOf(voices.size()));
                    voices.add(t[10]);
                }
            }
            page.setTopicKeys(keys);
            page.setTopicMap(map);
            if (page instanceof RandomPage) {
                List<Card> cards = new ArrayList<>();
                for (String[] cd : pd.cards) {
                    LRCard card = new LRCard();
                    card.setId(l.id + "-" + cd[1]);
                    card.setName(cd[1]);
                    card.setImg(cd[2]);
                    card.setTranslation(at(cd, 3));
                    card.setLrTopic((ListenAndRead) topic(new String[] {"topic", card.getId(), "ListenAndRead",
                            "Read aloud", cd[1], at(cd, 3)}, imgBase));
                    cards.add(card);
                }
                RandomGame game = new RandomGame(cards.toArray(new Card[0]));
                game.setId(pd.id + "-game");
                game.setTitle(pd.name);
                game.setMaxRandom(pd.draws);
                ((RandomPage) page).setGames(game);
            }
            pages.put(pd.id, page);
            StrategyList step = new StrategyList();
            step.setId(pd.id);
            step.setContentPoints(new String[] {pd.id});
            steps.add(step);
        }
        StrategyList content = new StrategyList();
        content.setId(coursewareKey(l));
        content.setSubStrategies(steps);
        cw.setContent(content);
        cw.setPages(pages);
        c.setCourseware(cw);
        c.setTopics(topics.toArray(new Topic[0]));
        Classroom room = new Classroom();
        room.setId("room-" + l.id);
        scene.setElements(voices.toArray());
        room.setScene(scene);
        c.setClassroom(room);
        return c;
    }

    static Page newPage(String kind) {
        switch (kind) {
            case "LRPage": return new LRPage();
            case "ExercisePage": return new ExercisePage();
            case "TestPage": return new TestPage();
            case "RandomPage": return new RandomPage();
            case "RandomExercisePage": return new RandomExercisePage();
            default: return new Page();
        }
    }

    /** topic | id | type | title | stem | translation | options | answers | images | language | recording */
    static Topic topic(String[] f, String imgBase) {
        String type = f[2], stem = at(f, 4), translation = at(f, 5);
        AbsSubject s;
        switch (type) {
            case "ListenAndRead": {
                ListenAndRead lr = new ListenAndRead();
                lr.setTranslation(translation);
                lr.setStemSegment(stem.split("(?<=[,.?!])\\s+"));
                lr.setTranslationSegment(translation.split("(?<=[，。？！])"));
                List<String> imgs = list(at(f, 8));
                lr.setPhoto(imgs.isEmpty() ? null : imgs.get(0));
                s = lr;
                break;
            }
            case "Radio": case "Checkbox": case "WordList": {
                Radio r = "Radio".equals(type) ? new Radio() : "Checkbox".equals(type) ? new Checkbox() : new WordList();
                List<String> opts = list(at(f, 6));
                Option[] options = new Option[opts.size()];
                for (int i = 0; i < options.length; i++) {
                    String[] kv = opts.get(i).split("=", 2);
                    options[i] = new Option();
                    options[i].setName(String.valueOf((char) ('A' + i)));
                    options[i].setValue(kv[0]);
                    options[i].setText(kv.length > 1 ? imgBase + "/imgs/topic/" + kv[1] : kv[0]);
                }
                r.setOptions(options);
                r.setTranslation(translation);
                r.setAnswerMethod("Radio".equals(type) ? AnswerMethod.RADIO
                        : "Checkbox".equals(type) ? AnswerMethod.CHECKBOX : AnswerMethod.BUTTON);
                s = r;
                break;
            }
            case "Lable":
                s = new Lable();
                String lang = at(f, 9);
                s.setLanguageType(lang.isEmpty() ? LanguageType.ENGLISHTOCHINESE : LanguageType.valueOf(lang));
                s.setAnswerMethod(AnswerMethod.TEXTINPUT);
                break;
            case "Dictation":
                s = new Dictation();
                s.setAnswerMethod(AnswerMethod.TEXTINPUT);
                break;
            case "ImageInupt": {
                ImageInupt ii = new ImageInupt();
                ii.setImgs(list(at(f, 8)).toArray(new String[0]));
                ii.setAnswerMethod(AnswerMethod.TEXTINPUT);
                s = ii;
                break;
            }
            default:
                throw new IllegalArgumentException("unknown topic type " + type);
        }
        s.setId(f[1]);
        s.setTitle(at(f, 3));
        s.setStem(stem);
        s.setDescription(translation);
        List<String> answers = list(at(f, 7));
        s.setExpectAnswers(new ArrayList<>(answers));
        s.setAcceptAnswers(new ArrayList<>(answers));
        return s;
    }
}
