/*
 * Scores how closely a spoken result matches a target sentence, working at the level of phones.
 * Words become phone lists through a dictionary map, suffix rules, spelled-out numbers and, as a
 * last resort, longest-match segmentation against a trie that is built once on first need and kept
 * in phoneIndex for all later calls. alignWeighted turns both sentences into phone sequences and
 * takes a phone-bigram cosine as the sentence score. It then builds an edit distance matrix in
 * which similar phones cost nothing, traces a path through it with tracePaths and spreads the
 * per-step costs over the target words. alignWithSpeeches runs the same alignment on a rewritten
 * target and folds the words back onto the original spans, while scoreFromReport scores a
 * line-per-tag alignment report on its own.
 */
package com.galvivo.college.client;

import com.galvivo.college.beans.tr.subjects.ListenAndRead;
import com.galvivo.college.beans.tr.subjects.Speech;
import com.ztools.trie.TrieBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/**
 * Holds only static members and static state, so every method is called without an instance;
 * debugEnabled, numberSpeller and phoneIndex are shared by all callers.
 */
public class EvaluatorController {

  static {
    // Runs once when the class is initialized and prints the class name with a label to standard
    // output.
    System.out.println(EvaluatorController.class.getName() + " V1.73");
  }

  /**
   * Maps each consonant spelling from consonantRules to a one-element list holding {phone, 15f};
   * during segmentation wordToPhones reads it before the dictionary, so for a segment such as "ph"
   * the rule phone "f" wins over any dictionary entry.
   */
  private static Map phoneRules = new HashMap();

  /**
   * Each row pairs a letter group with the phone used for it; the spellings also join the trie
   * keys in wordToPhones, which lets segmentation prefer multi-letter groups such as "tch" over
   * single letters.
   */
  private static String[][] consonantRules =
      { { "b", "b" }, { "c", "k" }, { "ch", "ch" }, { "ck", "k" }, { "d",
          "d" }, { "dge", "jh" }, { "dr", "dr" }, { "f", "f" }, { "g", "g" },
          { "gh", "f" }, { "gu", "gw" }, { "h", "h" }, { "j", "j" },
          { "k", "k" }, { "kn", "n" }, { "l", "l" }, { "m", "m" },
          { "mn", "m" }, { "n", "n" }, { "ng", "ng" }, { "p", "p" },
          { "ph", "f" }, { "q", "k" }, { "qu", "kw" }, { "r", "r" },
          { "s", "s", "z" }, { "sc", "sk" }, { "sh", "sh" }, { "t", "t" },
          { "tch", "ch" }, { "tr", "tr" }, { "v", "v" }, { "w", "w" },
          { "wh", "w" }, { "wr", "r" }, { "x", "ks" }, { "y", "y" },
          { "z", "z" } };
  static {

    // Relies on the consonantRules initializer above having run, which Java guarantees by the
    // textual order of static initializers; column 0 becomes the key and column 1 the phone.
    for (String[] phones : consonantRules) {
      List phoneAndWeight = new ArrayList();
      // Entries use the same Object[]{phone, weight} shape as dictionary and suffix entries,
      // because callers only read element 0 as the phone; 15f matches the weight suffixVariants
      // gives suffix phones.
      phoneAndWeight.add(new Object[] { phones[1], 15f });
      phoneRules.put(phones[0], phoneAndWeight);
    }

  }

  /**
   * a phone in the first column also matches the other phones of its row
   */
  private static String[][] similarPhoneGroups =
      { { "aa", "ah", "ao" }, { "iy", "ih", "ey" }, { "ih", "eh" },
          { "eh", "ae", "ey" }, { "ah", "ao" }, { "ay", "aa" },
          { "aw", "ao" }, { "ir", "ar" }, { "w", "v" }, { "z", "zh", "dh" },
          { "s", "th", "sh" }, { "l", "r" }, { "n", "ng" }, { "t", "d" },
          { "f", "v" } };

  /**
   * Is false and no method here sets it; it gates the diagnostic printing in alignWeighted,
   * alignWithSpeeches and wordToPhones.
   */
  private static boolean debugEnabled = false;

  /**
   * Spells numbers as words for expandToPhones, which splits its output on single spaces and looks
   * each word up; it is called with a long for dollar amounts and with the digit string otherwise.
   */
  private static DecimalConverter numberSpeller = new DecimalConverter();

  /**
   * Trie over dictionary keys and consonant spellings, null until wordToPhones first needs
   * segmentation; it is built from the phones map passed at that moment and then reused, so keys
   * of a later, different map never reach it.
   */
  private static Map phoneIndex = null;

  /**
   * read word and phone nodes of an alignment report, and calculate
   * <p>
   * sentence_quality = correct_word_rate * pron_phoneme_duration_rate
   * <p>
   * a read_chapter total score below 2.5 returns that score divided by 5.
   */
  public static double scoreFromReport(String target, String xml) {
    // The report is read line by line, so each tag must sit on its own line; parseTagAttributes
    // yields an empty map for lines that are not tags, and those lines are skipped because
    // node_name is null.
    Scanner sc = null;
    Map nodeContent = new HashMap();
    // True only between a sentence tag whose content is neither "sil" nor "fil" and the next
    // sentence tag; word and phone tags are counted only while it is set.
    boolean tracking = false;
    int total_phones = 0;
    int pron_phone = 0;
    int total_words = 0;
    int correct_words = 0;
    try {
      sc = new Scanner(xml);
      while (sc.hasNextLine()) {
        Map attrs = parseTagAttributes(sc.nextLine());
        String node_name = (String) attrs.get("node_name");
        String content = (String) attrs.get("content");
        String total_score = (String) attrs.get("total_score");
        if (node_name != null) {
          // A read_chapter total below 2.5 ends parsing at once: a total of 2.0 returns 0.4
          // whatever the other lines hold. A missing or non-numeric total throws in parseDouble,
          // is printed and the line is skipped, so scoring goes on.
          if ("read_chapter".equals(node_name)) {
            double s;
            try {
              s = Double.parseDouble(total_score);
            }
            catch (Exception e) {
              e.printStackTrace();
              continue;
            }
            if (2.5f > s) {
              return s / 5d;
            }
          }
          if ("sentence".equals(node_name)) {
            // A sentence tag only switches tracking and is not counted itself; a silence or filler
            // sentence suspends counting until the next sentence tag.
            tracking = !"sil".equals(content) && !"fil".equals(content);
            continue;
          }
          if (tracking) {
            String dp_message = (String) attrs.get("dp_message");

            // Every tracked word counts toward the total. It counts as correct when dp_message is
            // "0" and it is not silence, and a filler word counts as correct whatever its
            // dp_message, while a silence word only lowers the rate.
            if (node_name.equals("word")) {
              total_words++;
              if ("0".equals(dp_message) && !"sil".equals(content)) {
                correct_words++;
              }
              else if ("fil".equals(content)) {
                correct_words++;
              }
            }

            // A tracked phone counts as pronounced only when dp_message is "0" and end_pos -
            // beg_pos lies in 5..50: beg 10 and end 30 gives 20 and counts, end 14 gives 4 and
            // does not.
            if (node_name.equals("phone")) {
              total_phones++;
              if ("0".equals(dp_message)) {
                try {
                  // phone duration (end_pos - beg_pos)
                  int beg_pos = Integer.parseInt((String) attrs
                      .get("beg_pos"));
                  int end_pos = Integer.parseInt((String) attrs
                      .get("end_pos"));
                  int duration = end_pos - beg_pos;
                  if (4 < duration && duration <= 50) {
                    pron_phone++;
                  }
                }
                catch (Exception e) {
                  e.printStackTrace();
                }
              }
            }
          }
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (sc != null) {
        sc.close();
      }
    }
    // Returns 0 when no word or no phone was counted; otherwise, for example, 8 of 10 words
    // correct and 30 of 40 phones pronounced gives 0.8 * 0.75 = 0.6.
    return total_words == 0 || total_phones == 0 ? 0 :
        (float) correct_words / total_words
            * ((float) pron_phone / total_phones);
  }

  /**
   * calc Bigram similarity between two word phone vectors, return cosine value.
   *
   */
  public static double bigramSimilarity(List target, List source) {
    // Stays 0 when either list is null.
    double cos = 0;
    if (target != null && source != null) {
      Map bigramTarget = new HashMap();
      Map bigramSource = new HashMap();
      List bigram = new ArrayList();

      // bi_cache and bigram keep each distinct bigram once, in first-seen order across both lists,
      // so the two count vectors built below share one index order.
      Set bi_cache = new HashSet();
      // Bigrams join neighbouring phones with "_": target [k, ae, k, ae] yields k_ae twice and
      // ae_k once. A list with fewer than two phones yields none.
      for (int j = 1; j < target.size(); j++) {
        String report = (String) target.get(j - 1) + "_" + (String) target.get(j);
        if (!bi_cache.contains(report)) {
          bi_cache.add(report);
          bigram.add(report);
        }
        Integer u = (Integer) bigramTarget.get(report);
        if (u == null) {
          u = 0;
        }
        bigramTarget.put(report, u + 1);
      }

      for (int j = 1; j < source.size(); j++) {
        String report = (String) source.get(j - 1) + "_" + (String) source.get(j);
        if (!bi_cache.contains(report)) {
          bi_cache.add(report);
          bigram.add(report);
        }
        Integer v = (Integer) bigramSource.get(report);
        if (v == null) {
          v = 0;
        }
        bigramSource.put(report, v + 1);
      }

      List vt = new ArrayList();
      List vs = new ArrayList();

      // A bigram seen on only one side gets count 0 on the other, so both vectors have
      // bigram.size() entries, as cosine requires.
      for (int j = 0; j < bigram.size(); j++) {
        Object u = bigramTarget.get(bigram.get(j));
        Object v = bigramSource.get(bigram.get(j));
        if (u != null) {
          vt.add(u);
        }
        else {
          vt.add(0);
        }

        if (v != null) {
          vs.add(v);
        }
        else {
          vs.add(0);
        }
      }

      // cosine is symmetric, so the argument order does not change the value.
      cos = cosine(vs, vt);

    }
    return cos;
  }

  /**
   * Picks the cheapest of the up, left and diagonal costs for editDistanceMatrix.
   */
  public static int min3(int a, int b, int c) {
    return Math.min(Math.min(a, b), c);
  }

  /**
   * align words with weight 1.
   *
   * @param target
   * @param source
   * @param phones
   * @return
   */
  public static WordResult alignWords(String target, String source,
      Map phones) {
    // With weight 1 the weight steps at the end of alignWeighted leave the score unchanged.
    return alignWeighted(target, source, phones, 1);
  }

  /**
   * align the phones of the target sentence with the phones of the source
   * sentence along the shortest edit path, and score each target word.
   * <p>
   * the total score is the phone bigram cosine similarity, scaled by the
   * share of words with a positive score and by the weight.
   *
   * @param target
   * @param source
   * @param phones
   * @return
   */
  public static WordResult alignWeighted(String target, String source,
      Map phones, float weight) {
    if (target != null && !"".equals(target) && source != null && !""
        .equals(source)) {
      String r = target.toLowerCase();
      String s = source.toLowerCase();
      // The text is lowercased first, so the class only needs lowercase letters; any other
      // character splits, and runs of separators produce empty tokens, which keep their slot in
      // wordScores but stay null.
      String[] words = r.split("[^a-zA-Z0-9*&$@']");
      String[] wordsource = s.split("[^a-zA-Z0-9*&$@']");
      List vx = new ArrayList();
      List vy = new ArrayList();
      Set cache = new HashSet();
      List dict = new ArrayList();
      Map mapx = new HashMap();
      Map mapy = new HashMap();
      List editx = new ArrayList();
      List edity = new ArrayList();

      // word index of each phone in editx
      List phonepos = new ArrayList();

      // One slot per target token, indexed by word_i, which is the value phonepos stores for each
      // phone.
      WordScore[] wordScores = new WordScore[words.length];
      int offset = 0;
      int word_i = 0;
      for (String word : words) {
        if (word.trim().isEmpty()) {
          word_i++;
          continue;
        }
        // A word with no phones still gets a WordScore with null phones, but it adds nothing to
        // editx, so no path cell maps to it.
        List tmpTargetParts = expandToPhones(word, phones);
        List phoneInWord = null;
        if (tmpTargetParts != null) {
          phoneInWord = new ArrayList();
          for (int i = 0; i < tmpTargetParts.size(); i++) {
            Object[] phone = (Object[]) tmpTargetParts.get(i);
            // dict lists every phone of both sentences once, in first-seen order; mapx and mapy
            // count the occurrences of each phone.
            if (!cache.contains(phone[0])) {
              dict.add(phone[0].toString());
              cache.add(phone[0].toString());
            }
            // phones of the target sentence
            editx.add(phone[0].toString());
            phoneInWord.add(phone[0].toString());
            // Ties this phone's position in editx to its word slot; every later lookup of a word
            // from a path cell goes through phonepos.
            phonepos.add(word_i);
            Integer cup = (Integer) mapx.get(phone[0]);
            if (cup == null) {
              cup = 0;
            }
            mapx.put(phone[0].toString(), cup + 1);
          }
        }
        // Searching from the end of the previous word gives repeated words distinct offsets: in
        // "the cat the" the second "the" is found at 8, not 0.
        int pos = r.indexOf(word, offset);
        // 0: text, 1: integer, 2: dollar amount
        int type = 0;
        // Type 2 is "$" plus digits and type 1 is digits only; words of either type are later set
        // to 0 unless they reach a full score.
        if (word.matches("[$]\\d+")) {
          type = 2;
        }
        else if (word.matches("\\d+")) {
          type = 1;
        }
        wordScores[word_i] = new WordScore(word, pos, type, phoneInWord);
        wordScores[word_i].setWeight(weight);
        offset = pos + word.length();
        word_i++;
      }
      // The source only contributes phones to edity; it gets no WordScore slots.
      for (String word : wordsource) {
        if (word.trim().isEmpty()) {
          continue;
        }
        List tmpSourceParts = expandToPhones(word, phones);
        if (tmpSourceParts != null) {
          for (int i = 0; i < tmpSourceParts.size(); i++) {
            Object[] phone = (Object[]) tmpSourceParts.get(i);
            if (!cache.contains(phone[0])) {
              dict.add(phone[0].toString());
              cache.add(phone[0].toString());
            }
            edity.add(phone[0].toString());
            Integer cup = (Integer) mapy.get(phone[0]);
            if (cup == null) {
              cup = 0;
            }
            mapy.put(phone[0].toString(), cup + 1);
          }
        }
      }
      for (int i = 0; i < dict.size(); i++) {
        Object cupx = mapx.get(dict.get(i));
        Object cupy = mapy.get(dict.get(i));
        if (cupx != null) {
          vx.add(cupx);
        }
        else {
          vx.add(0);
        }

        if (cupy != null) {
          vy.add(cupy);
        }
        else {
          vy.add(0);
        }
      }

      // The sentence score starts as the phone-bigram cosine and is scaled after the word pass.
      double bi = bigramSimilarity(editx, edity);
      /**
       * edit matrix
       */
      int[][] edit = editDistanceMatrix(editx, edity);
      // An empty phone list on either side gives a matrix with a single row or column, which has
      // no phone cells to trace, so null is returned after the diagnostics are printed.
      if (edit == null || 1 >= edit.length || 1 >= edit[0].length) {
        System.out.println("error edit matrix is null.");
        System.out.println("error target: " + editx);
        System.out.println("error source: " + edity);
        printMatrix("error: ", edit);
        return null;
      }
      List shortestPath;
      try {
        // The path is a list of GraphNode cells whose gridX indexes editx and whose gridY indexes
        // edity; a null path or any exception gives a null result.
        shortestPath = tracePaths(edit, editx.toArray(
            new String[editx.size()]), edity.toArray(
            new String[edity.size()]));
        if (shortestPath == null) {
          return null;
        }
      }
      catch (Exception e) {
        e.printStackTrace();
        return null;
      }
      // Loop state: ei is the matrix value at the previously visited cell, bx and by are its
      // coordinates and lastEi is its word, while sc and m are the running sum and count of step
      // costs for the current word. arrscore holds the average cost reached at each target phone.
      int ei = 0;
      int bx = 0;
      int by = 0;
      String lastEi = null;
      int sc = 0;
      int m = 0;
      float[] arrscore = new float[editx.size()];
      List editpath = new ArrayList();
      GraphNode graphnode;
      // Walks the path list from its last element to its first.
      for (int k = shortestPath.size() - 1; k >= 0; k--) {
        graphnode = (GraphNode) shortestPath.get(k);

        // Records each visited cell as a flat index: gridX 2 and gridY 3 with 5 source phones
        // gives 13.
        editpath.add(graphnode.gridX * (edity.size()) + graphnode.gridY);
        WordScore wordScore = wordScores[(Integer) phonepos
            .get(graphnode.gridX)];
        if (debugEnabled) {
          System.out.println("debug: " + graphnode + " " + wordScore);
        }

        // Uses exact string equality, not phonesMatch, so a similar phone can make a step free in
        // the matrix without counting as a matched phone; once the WordScore reports it is
        // complete matched, its score is set to 1.
        if (editx.get(graphnode.gridX).equals(edity.get(graphnode
            .gridY))) {
          wordScore.setMatchedPhonesOnPath(wordScore.getMatchedPhonesOnPath() + 1);
          if (wordScore.isCompleteMatched()) {
            wordScore.setScore(1);
            wordScores[(Integer) phonepos.get(graphnode.gridX)] = wordScore;
            if (debugEnabled) {
              System.out.println("+ ph.. " + wordScore);
            }
          }
        }
        // edit cost of this step on the path
        int step = edit[graphnode.gridX + 1][graphnode.gridY + 1] - ei;

        String last = words[(Integer) phonepos.get(graphnode.gridX)];

        /**
         * score the target phones skipped between two path steps
         */
        if (1 < (graphnode.gridX - bx)) {
          // When the path jumps over target phones, each skipped phone pad_x is scored against the
          // next source phone: bx 2 and gridX 5 score phones 3 and 4 against source phones by+1
          // and by+2, each with the cost of this step.
          ++by;
          for (int pad_x = bx + 1; pad_x < graphnode.gridX; pad_x++) {
            String ws = words[(Integer) phonepos.get(pad_x)];
            // Within one word the cost is averaged over its phones: step costs 0, 1, 0 give
            // averages 0, 0.5 and 0.33, and so scores 1, 0.5 and 0.67. A new word restarts the
            // average with m = 1.
            if (ws.equals(lastEi)) {
              m++;
              sc += step;
              arrscore[pad_x] = (float) sc / (float) m;
            }
            else {
              m = 1;
              arrscore[pad_x] = (float) (edit[graphnode.gridX + 1][graphnode.gridY + 1] - ei)
                  / (float) m;
              sc = step;
            }

            WordScore pad_word = wordScores[(Integer) phonepos
                .get(pad_x)];
            // A word already set to 1 by complete matching keeps that score.
            if (!pad_word.isCompleteMatched()) {
              wordScores[(Integer) phonepos.get(pad_x)].setScore(1 - arrscore[pad_x]);
            }
            if (debugEnabled) {
              System.out.println("debug2: " + pad_word);
            }
            if (editx.get(pad_x).equals(edity.get(by))) {
              pad_word.setMatchedPhonesOnPath(pad_word.getMatchedPhonesOnPath() + 1);
              if (pad_word.isCompleteMatched()) {
                pad_word.setScore(1);
                wordScores[(Integer) phonepos.get(pad_x)] = pad_word;
                if (debugEnabled) {
                  System.out.println("+ ph.. " + pad_word);
                }
              }
            }

            String v1 = pad_x + "word_i: "
                + words[(Integer) phonepos.get(pad_x)];
            String vall = v1 + " " + ws;
            vall += " " + graphnode.gridX + "/" + graphnode.gridY + " ";
            vall += edit[graphnode.gridX + 1][graphnode.gridY + 1];
            vall += " step:"
                + (edit[graphnode.gridX + 1][graphnode.gridY + 1] - ei);
            vall += " score:" + (1 - arrscore[pad_x]) + "\n";
            by++;
            lastEi = ws;
          }
        }
        // The path cell itself is scored with the same running average, so a word's score is 1
        // minus the mean step cost of its phones seen so far; a step cost of 1 on a word's first
        // phone gives 0.
        String ws = words[(Integer) phonepos.get(graphnode.gridX)];
        if (ws.equals(lastEi)) {
          m++;
          sc += step;
          arrscore[graphnode.gridX] = (float) sc / (float) m;
        }
        else {
          arrscore[graphnode.gridX] = (float) (edit[graphnode.gridX + 1][graphnode.gridY + 1] - ei)
              / 1f;
          sc = step;
          m = 1;
        }
        if (!wordScores[(Integer) phonepos.get(graphnode.gridX)]
            .isCompleteMatched()) {
          wordScores[(Integer) phonepos.get(graphnode.gridX)].setScore(1 - arrscore[graphnode.gridX]);
        }

        String v1 = graphnode.gridX + "word: "
            + words[(Integer) phonepos.get(graphnode.gridX)];
        String vall = v1;
        vall += " " + graphnode.gridX + "/" + graphnode.gridY + " ";
        vall += edit[graphnode.gridX + 1][graphnode.gridY + 1];
        vall += " step:"
            + (edit[graphnode.gridX + 1][graphnode.gridY + 1] - ei);
        vall += " score:" + (1 - arrscore[graphnode.gridX]) + "\n";
        if (debugEnabled) {
          System.out.print(vall);
        }
        // Updated only after scoring, so each step cost is the difference between consecutive path
        // cells.
        ei = edit[graphnode.gridX + 1][graphnode.gridY + 1];
        bx = graphnode.gridX;
        by = graphnode.gridY;
        lastEi = ws;
      }
      /**
       * zero the score of other words aligned to the same matched source
       * phone
       */
      Set issame = new HashSet();
      // Second pass. For each exact phone match on the path, other path cells in the same source
      // column whose WordScore differs by equals are scored 0 and kept in issame, so they are not
      // used as anchors. A cell is spared when its previous node, or the next list entry (checked
      // while j < size - 2), lies in another column.
      for (int k = shortestPath.size() - 1; k >= 0; k--) {
        graphnode = (GraphNode) shortestPath.get(k);
        if (issame.contains(graphnode)) {
          continue;
        }
        if (!editx.get(graphnode.gridX).equals(edity.get(graphnode.gridY))) {
          continue;
        }

        if (null == wordScores[(Integer) phonepos.get(graphnode.gridX)]) {
          continue;
        }
        if (debugEnabled) {
          System.out.println("+ "
              + words[(Integer) phonepos.get(graphnode.gridX)] + " "
              + graphnode);
        }
        WordScore cx1 = wordScores[(Integer) phonepos.get(graphnode.gridX)];
        for (int j = shortestPath.size() - 1; j >= 0; j--) {
          GraphNode graphnode2 = (GraphNode) shortestPath.get(j);
          if (!graphnode.equals(graphnode2)) {
            WordScore cx = wordScores[(Integer) phonepos.get(graphnode2.gridX)];
            if (null == cx) {
              continue;
            }
            if (graphnode2.gridY == graphnode.gridY) {
              GraphNode skip = graphnode2.previous;
              if (skip != null && skip.gridY != graphnode2.gridY) {
                continue;
              }
              if (j < shortestPath.size() - 2) {
                GraphNode forward = (GraphNode) shortestPath.get(j + 1);
                if (forward.gridY != graphnode2.gridY) {
                  continue;
                }
              }
              if (!cx1.equals(cx)) {
                wordScores[(Integer) phonepos.get(graphnode2.gridX)].setScore(0);
                issame.add(graphnode2);
                if (debugEnabled) {
                  System.out.println("- "
                      + words[(Integer) phonepos.get(graphnode2.gridX)]
                      + " " + graphnode + " --> " + graphnode2);
                }
              }
            }
          }
        }
      }

      // ctail counts words with a positive score, and length drops by one for each null slot, so
      // the ratio applied below is over real words: 4 of 5 words above 0 multiplies the sentence
      // score by 0.8. Both steps run only for more than two slots; otherwise no ratio is applied.
      int ctail = 0;
      int length = wordScores.length;
      if (length > 2) {

        for (WordScore ws : wordScores) {
          if (null != ws) {
            /**
             * number words score zero unless fully correct.
             */
            if (ws.getType() > 0 && 1 > ws.getScore()) {
              ws.setScore(0);
            }
            if (0 < ws.getScore()) {
              ctail++;
            }
          }
          else {
            length--;
          }
        }
      }

      /**
       * a single word source only scores the last target word equal to it.
       */
      if (1 == wordsource.length && 1 < words.length) {
        // When the source splits into a single token and the target into several, all word scores
        // are reset to 0 and only the last target word equal to the source word gets 1; ctail was
        // counted before this reset.
        for (WordScore ws : wordScores) {
          if (ws != null) {
            ws.setScore(0);
          }
        }
        for (String word : wordsource) {
          for (int i = wordScores.length - 1; i >= 0; i--) {
            if (wordScores[i] != null && word.equals(wordScores[i]
                .getWord())) {
              wordScores[i].setScore(1);
              break;
            }
          }
        }
      }

      // Uses the same length condition as the counting pass above, so ctail and length are filled
      // whenever they are used.
      if (wordScores != null && 2 < wordScores.length) {
        bi *= ((float) ctail / (float) length);
      }

      // The weight scales only a score below 1.
      if (1d > bi) {
        bi *= weight;
      }

      // A weight above 1 caps the score at 2 - weight, so weight 1.2 caps it at 0.8; the score is
      // then clamped to 0..1.
      if (1f < weight && bi > 1f - (weight - 1f)) {
        bi = 1f - (weight - 1f);
      }

      if (1d < bi) {
        bi = 1d;
      }
      else if (0d > bi) {
        bi = 0d;
      }
      // Carries the matrix, path and phone sequences alongside the scores, so callers such as
      // alignWithSpeeches can copy them.
      return new WordResult(bi, wordScores, edit, editpath, target,
          source, shortestPath, editx, edity);

    }
    return null;
  }

  /**
   * align the evaluate speech text of the target with the report, then
   * merge the word scores inside each speech into one word of the target.
   *
   * @param target
   * @param report
   * @param phones
   * @param speechs
   * @param weight
   * @return null if the aligned result has no word scores
   */
  public static WordResult alignWithSpeeches(final String target,
      String report, Map phones, Speech[] speechs, float weight) {
    // ListenAndRead supplies the text to align; a null or empty text means the plain target is
    // aligned and its result is returned unchanged.
    String t = ListenAndRead.toEvaluateSpeeches(speechs, target);
    int[] offsetIndex = null;
    boolean speechFound = false;
    if (t != null && !"".equals(t)) {
      // offset in the target of each character of t
      int[] speechOrigOffset = new int[t.length()];
      String r = target.toLowerCase();
      speechFound = true;

      // x walks t and y walks the target. Characters outside speeches map to themselves, and every
      // character of a speech's evaluate speech maps to that speech's offset, so the mapping
      // assumes t is the target with each accepted span replaced by its evaluate speech.
      int x = 0;
      int y = 0;
      for (Speech s : speechs) {
        // Speeches that start before the end of the previous one, have no length or run past the
        // target end are skipped, so speeches are expected in offset order. A speech at offset 4
        // of length 2 with a 12-character evaluate speech maps t positions 0..3 to 0..3, 4..15 to
        // 4, and 16 onward to 6 onward.
        if (y > s.getOffset() || s.getLength() <= 0 || s.getLength() + s.getOffset() > r
            .length()) {
          continue;
        }
        while (y < s.getOffset()) {
          speechOrigOffset[x] = y;
          y++;
          x++;
        }
        for (int f = 0; f < s.getEvaluateSpeech().length(); f++) {
          speechOrigOffset[x] = s.getOffset();
          x++;
        }
        y = s.getOffset() + s.getLength();
      }

      while (y < r.length()) {
        speechOrigOffset[x] = y;
        y++;
        x++;
      }
      offsetIndex = speechOrigOffset;
      if (debugEnabled) {
        System.out.print("shifts: " + "+ [");
        for (int c : speechOrigOffset) {
          System.out.print(c + " ");
        }
        System.out.println("]");
      }
    }
    else {
      t = target;
    }

    if (debugEnabled) {
      System.out.println("target:" + t);
      System.out.println("source:" + report);
    }
    // Word offsets in this result are positions in t, which offsetIndex turns back into target
    // positions.
    final WordResult resultBase = alignWeighted(t, report, phones, weight);

    if (speechFound && resultBase != null) {
      WordScore[] baseWordScores = resultBase.getWordScores();
      if (baseWordScores != null) {
        int stepLength = 0;
        double lastScore = 0;
        List mergeList = new ArrayList();
        WordScore merged = null;
        int offset_merged = -1;
        int offset_speech_end = -1;
        int offsetWordEnd = 0;
        // Rebuilds the word list on the original target: each aligned word is matched to the
        // speech covering its mapped offset, and the words from one speech are merged into a
        // single entry carrying the speech's original text and weight.
        for (int i = 0; i < baseWordScores.length; i++) {
          WordScore ws = baseWordScores[i];
          if (null == ws) {
            continue;
          }
          String wordInReport = ws.getWord();
          if (debugEnabled) {
            System.out.println("speech word: " + ws.getWord());
          }
          boolean same = false;
          int wordOffset = -1;
          int type = 0;
          float weightInSpeech = 1f;
          for (Speech s : speechs) {
            // cp does not depend on s: it converts the word's offset in t to a target offset, and
            // the first speech whose span contains it supplies the original text, offset and
            // weight.
            int cp = offsetIndex[ws.getOffset()];
            if (debugEnabled) {
              System.out.println("speech: " + s + " c:" + cp + " w:"
                  + wordInReport);
            }
            if (s.getOffset() <= cp && cp < (s.getOffset() + s
                .getLength())) {
              wordInReport = s.getOriginal();
              wordOffset = s.getOffset();
              if (debugEnabled) {
                System.out.println("debug matched: " + wordInReport);
              }
              type = s.getType();
              weightInSpeech = s.getWeight();
              same = true;
              break;
            }
          }

          // A word outside every speech is found in the lowercased target by searching from the
          // end of the previous such word.
          if (wordOffset < 0) {
            wordOffset = target.toLowerCase().indexOf(wordInReport,
                offsetWordEnd);
            offsetWordEnd = wordOffset + wordInReport.length();
          }

          // offset_speech_end holds the previous word's target offset. A larger offset starts a
          // new merged entry, while an equal offset, meaning another word of the same speech,
          // joins the current one; two evaluate words for a speech at offset 4 give one entry
          // scored (s1 + s2) / 2.
          if (offset_speech_end < wordOffset) {
            /**
             * starts a new word
             */
            merged = new WordScore(wordInReport, wordOffset, ws
                .getScore(), ws.getType(), ws.getPhones());
            merged.setWeight(weightInSpeech);
            stepLength = 1;
            mergeList.add(merged);
            lastScore = ws.getScore();
            offset_merged += 1;
          }
          else if (same && offset_merged < mergeList.size()) {
            // further word of the same speech, average its score in

            stepLength += 1;
            // lastScore and stepLength keep the sum and the count, so each further word recomputes
            // the mean over all words of the speech.
            lastScore += ws.getScore();
            merged = (WordScore)mergeList.get(offset_merged);
            List ph = merged.getPhones();
            if (ph != null && ws.getPhones() != null) {
              ph.addAll(ws.getPhones());
            }
            merged.setPhones(ph);
            double score = lastScore / stepLength;
            // A merged entry whose original text is a number or dollar amount gets 0 when the mean
            // is below 1.
            if (wordInReport.matches("[$]?\\d+") && score < 1d) {
              merged.setScore(0d);
            }
            else {
              merged.setScore(score);
            }
            mergeList.set(offset_merged, merged);
          }
          offset_speech_end = wordOffset;

        }

        // The total score is the base alignment's; only the word list is replaced by the merged
        // entries.
        final WordResult result = new WordResult(
            resultBase.getTotalScore(), (WordScore[]) mergeList
            .toArray(new WordScore[mergeList.size()]));

        result.setTarget(target);
        result.setSource(report);
        result.setEditMatrix(resultBase.getEditMatrix());
        result.setEditPath(resultBase.getEditPath());
        result.setSourceVector(resultBase.getSourceVector());
        result.setTargetVector(resultBase.getTargetVector());
        result.setShortestPath(resultBase.getShortestPath());

        return result;
      }
      // Null when the base result has no word scores.
      return null;
    }
    return resultBase;
  }

  /**
   * split source into the longest segments found in the character index.
   * each entry is { segment, begin, end }.
   */
  public static List matchPhoneSegments(String source, Map phones) {
    // Reads the index as nested maps keyed by Character, where a '\0' key marks the end of a
    // stored key; characters that start no key are left out of the output.
    char[] y = source.toCharArray();
    int len = y.length;
    List fpp = new ArrayList();
    for (int i = 0; i < len; i++) {
      Object tx = phones.get(y[i]);
      if (tx != null) {
        int idx_last = -1;
        int idx = i;
        // Descends while nodes are maps, remembering in idx_last the last position where a stored
        // key ends; a node holding only the end marker has no longer continuation, so the walk
        // stops there.
        while (tx instanceof Map) {
          Map map = (Map) tx;
          // '\0' marks the end of a known segment
          if (map.get('\0') != null) {
            if (1 == map.size()) {
              idx_last = idx;
              break;
            }
            idx_last = idx;
          }
          if (idx == len - 1) {
            break;
          }
          // A character with no child gives null, which ends the walk.
          tx = map.get(y[++idx]);
        }
        // Keeps the longest key found and resumes after it: with keys "c" and "ch", "chat" yields
        // "ch" over 0..2 rather than "c". Entries are {segment, begin, end exclusive}.
        if (idx_last >= i) {
          fpp.add(new Object[] { source.substring(i, idx_last + 1),
              i, idx_last + 1 });
          i = idx_last;
        }
      }
    }
    return fpp;
  }

  /**
   * detect suffix letters in line, and map dict word to phones.
   *
   * @param line
   * @param suffix
   * @param phones
   * @return
   */
  public static List suffixVariants(String line, String[] suffix,
      Map phones) {
    // suffix must hold the ending and its phone text; a missing dictionary or a rule with fewer
    // than two elements gives null.
    if (line == null || suffix == null || phones == null || "".equals(line)
        || 2 > suffix.length || phones.isEmpty()) {
      return null;
    }
    if (line.endsWith(suffix[0])) {
      String tmp = line.toLowerCase();
      // The stem is line without the ending, and it is looked up in phones.
      tmp = line.substring(0, line.length() - suffix[0].length());
      List ret = new ArrayList();
      List fw = (List) phones.get(tmp);
      if (fw == null) {
        // Retries spelling changes: "studies" tries "stud" and then "study", and "running" tries
        // "runn" and then "run", the latter only when the last two stem letters are equal.
        if ("ies".equals(suffix[0])) {
          fw = (List) phones.get(tmp + 'y');
        }
        else if ("ing".equals(suffix[0])) {
          if (tmp.length() > 1 && tmp.charAt(tmp.length() - 1) == tmp
              .charAt(tmp.length() - 2)) {
            fw = (List) phones.get(tmp.substring(0, tmp.length() - 1));
          }
        }
      }
      if (fw != null) {
        ret.addAll(fw);
        // The stem's phones go into a new list, and the suffix phone text is added as one entry
        // with weight 15f, so "ihng" stays one phone string and is not split.
        ret.add(new Object[] { suffix[1], 15f });
        return ret;
      }
    }
    // Null when line lacks the ending or no stem form is in the dictionary.
    return null;
  }

  /**
   * find shortest path through the edit distance graph calculated
   * previously.
   *
   * <ul>
   * <li>GraphNode is a cell of the edit distance matrix.</li>
   * <li>edges lead to the upper, left and diagonal cells.</li>
   * <li>the graph is relaxed from the last cell.</li>
   * <li>the path is built from the first cell.</li>
   * </ul>
   *
   */
  public static List tracePaths(int[][] lev, Object[] x, Object[] y) {
    // lev has an extra first row and column, so the graph covers only phone cells: node xy * len_y
    // + j holds cell (xy, j) with depth lev[xy + 1][j + 1].
    int len_x = lev.length - 1;
    int len_y = lev[0].length - 1;
    GraphNode[] shortestPath = new GraphNode[len_x * len_y];

    for (int xy = 0; xy < len_x; xy++) {
      for (int j = 0; j < len_y; j++) {
        int ed = lev[xy + 1][j + 1];
        shortestPath[xy * len_y + j] = new GraphNode(xy, j, ed);
      }
    }
    // The path starts at the first phone pair, and end_index is the edit distance of the whole
    // sentences; cells with a larger value get no edges.
    GraphNode root = shortestPath[0];
    int end_index = shortestPath[shortestPath.length - 1].depth;

    /**
     * edit distance final matrix for back trace
     */
    int[][] newarr = new int[len_x][len_y];
    // newarr is a working copy whose diagonal-equal cells are lowered below, so later cells read
    // the adjusted values while the GraphNode depths keep the originals.
    for (int xy = 0; xy < len_x; xy++) {
      for (int j = 0; j < len_y; j++) {
        newarr[xy][j] = lev[xy + 1][j + 1];
      }

    }
    Map eo = new HashMap();

    /**
     * first matching cell on each diagonal
     */
    GraphNode[] diag = new GraphNode[len_y + len_x - 1];
    // diag holds, for each diagonal, the first cell where the phones are equal, until a cell
    // breaks the run; the diagonal-equal edge can then lead back to it.
    for (int xy = 0; xy < len_x; xy++) {
      for (int yx = 0; yx < len_y; yx++) {
        int n = xy * len_y + yx;
        GraphNode graphNode = shortestPath[n];

        int depth = graphNode.depth;
        int depth_current = newarr[xy][yx];

        // Diagonals with xy >= yx use index xy - yx and the others len_x - 1 + (yx - xy): with
        // len_x 3 and len_y 4, cell (2, 0) gets 2 and cell (0, 2) gets 4, within the len_x + len_y
        // - 1 slots.
        int dig_k = xy - yx < 0 ? len_x - 1 + Math.abs(xy - yx) :
            xy - yx;
        if (depth > end_index) {
          continue;
        }
        GraphNode alt;
        int dy = 1;
        int dx = 1;
        // Neighbours clamp at 0, so a coordinate equal to the current one means that neighbour
        // does not exist in the first row or column.
        int[] left_up = new int[] { xy > 0 ? xy - 1 : xy, yx };
        int[] left_up_diag = new int[] { xy > 0 ? xy - 1 : xy,
            yx > 0 ? yx - 1 : yx };
        if (x[xy].equals(y[yx])) {
          if (diag[dig_k] == null) {
            diag[dig_k] = shortestPath[n];
          }
        }

        List edges = new ArrayList();
        // Edges to the upper neighbour (previous target phone) and to the left neighbour (previous
        // source phone) are added when their depth is not above this cell's, with value depth + 1.
        if (left_up[0] != xy) {
          int dp = depth - shortestPath[left_up[0] * len_y + left_up[1]].depth;
          GraphNode _up0 = shortestPath[left_up[0] * len_y + left_up[1]];
          if (dp > 0) {
            edges.add(new Edge(_up0, depth + dx));
          }
          else if (dp == 0) {
            edges.add(new Edge(_up0, depth + dx));
          }
        }
        if (left_up_diag[1] != yx) {
          int dp = depth - shortestPath[xy * len_y + left_up_diag[1]].depth;
          GraphNode _up = shortestPath[xy * len_y + left_up_diag[1]];
          if (dp > 0) {
            edges.add(new Edge(_up, depth + dy));
          }
          else if (dp == 0) {
            edges.add(new Edge(_up, depth + dy));
          }
        }
        // The diagonal neighbour is handled by its value. A lower one is a substitution, added
        // with depth + 1, and ends the diagonal run. An equal one is a free step, added with value
        // depth, and lowers the working value to the diagonal's minus 2. A higher one ends the
        // run.
        if (left_up[0] != xy && left_up_diag[1] != yx) {
          int dp = depth - shortestPath[left_up_diag[0] * len_y
              + left_up_diag[1]].depth;
          if (dp > 0) {
            dx = dy = 1;
            alt = shortestPath[left_up_diag[0] * len_y + left_up_diag[1]];
            edges.add(new Edge(alt, depth + dx));
            diag[dig_k] = null;
          }
          else if (dp == 0) {
            dx = dy = 1;
            int ed = newarr[left_up_diag[0]][left_up_diag[1]] - 2;
            alt = shortestPath[left_up_diag[0] * len_y + left_up_diag[1]];

            edges.add(new Edge(alt, depth));

            newarr[xy][yx] = ed;
            // On an equal phone pair the free step also links back to the first equal cell of the
            // run, with the lowered value floored at 0.
            if (x[xy].equals(y[yx])) {
              alt = (GraphNode) diag[dig_k];
              ed = ed > 0 ? ed : 0;
              edges.add(new Edge(alt, ed));
            }
            else {
              diag[dig_k] = null;
            }
          }
          else {
            // no match on this diagonal any more.
            diag[dig_k] = null;
          }
        }
        // Edge lists are keyed by node name and attached after the loop, so a cell skipped above
        // gets no edge list here.
        eo.put(shortestPath[n].name, edges);
      }
    }
    for (GraphNode prt : shortestPath) {
      List l = (List) eo.get(prt.name);

      if (l != null) {
        prt.edges = (new Edge[l.size()]);
        prt.edges = (Edge[]) l.toArray(prt.edges);
      }
    }

    GraphNode prt = shortestPath[shortestPath.length - 1];
    ShortestPath.relax(prt);

    return ShortestPath.buildPath(root);
  }

  /**
   * parse the node name and attributes of one tag line.
   */
  public static Map parseTagAttributes(String s) {
    Map map = new HashMap();
    // Returns an empty map, never null, for empty input and for lines that do not start with '<'.
    if (s == null || s.isEmpty()) {
      return map;
    }

    s = s.trim();
    if (s.isEmpty() || !s.startsWith("<")) {
      return map;
    }

    // pos becomes the index after the first space. A value below 3 means there is no space
    // (indexOf -1 gives 0) or the name is empty, so a tag without attributes such as "<sentence>"
    // yields an empty map.
    int pos = s.indexOf(" ");
    pos += 1;
    if (3 > pos) {
      return map;
    }

    map.put("node_name", s.substring(1, pos - 1));
    // Attributes are split on a quote followed by a space and then on '=': <word content="cat"
    // dp_message="0"> gives node_name word, content cat and dp_message 0. A value containing '='
    // splits into more than two parts and is dropped.
    String[] x = s.substring(pos).split("\" ");
    if (x.length > 0) {
      for (int k = 0; k < x.length; k++) {
        String z = x[k].trim();
        if (!z.isEmpty()) {
          String[] q = z.split("=");
          if (2 == q.length) {
            String qn = q[1].replaceAll("[\">]", "");
            map.put(q[0], qn.trim());
          }
        }
      }
    }
    return map;
  }

  public static void printMatrix(String info, int[][] x) {
    System.out.println(info + " -------- matrix start -------");
    int len = x.length;
    for (int i = 0; i < len; i++) {
      for (int text : x[i]) {
        // Right-aligns each value in four columns, so 7 prints as three spaces followed by 7.
        System.out.print("    ".substring(("" + text).length()) + text);
      }
      System.out.println();
    }

    System.out.println(info + " --------- matrix end ---------");
  }

  /**
   * check two phone is matched, and relax phone rules specified in
   * similarPhoneGroups which defined previously.
   *
   */
  public static boolean phonesMatch(Object target, Object source) {
    boolean match = target.equals(source);
    // Only groups headed by target widen the match, so the relation is one-way: target "aa"
    // matches source "ah", but target "ah" against source "aa" is false.
    for (String[] matchGroups : similarPhoneGroups) {
      if (target.equals(matchGroups[0])) {
        for (String ss : matchGroups) {
          if (source.equals(ss)) {
            return true;
          }
        }
      }
    }
    return match;
  }

  public static double cosine(List x, List y) {
    double cos = 0;
    // Needs two lists of Integer of equal size; otherwise the result is 0.
    if (x != null && y != null && x.size() == y.size()) {
      double u = 0;
      double v = 0;
      double w = 0;

      for (int i = 0; i < x.size(); i++) {
        // u is the dot product and v and w are the squared norms: [2, 1] and [1, 1] give 3, 5 and
        // 2, so cos = 3 / sqrt(10) ≈ 0.95. An all-zero vector makes the divisor 0 and the result
        // NaN.
        u += (Integer) x.get(i) * (Integer) y.get(i);
        v += (Integer) x.get(i) * (Integer) x.get(i);
        w += (Integer) y.get(i) * (Integer) y.get(i);
      }
      // cos(x,y)
      cos = u / (Math.sqrt(((v * w))));
      // Prints on every call, whatever debugEnabled says.
      System.out.println("debug cos " + u + " " + v + " " + w);
    }
    return cos;
  }

  public static List wordToPhones(String word, Map phones) {
    List ret = null;
    // The dictionary is tried first; its values are lists whose entries hold the phone at element
    // 0.
    ret = (List) phones.get(word.toLowerCase());
    /**
     * process rules
     */
    String[][] rule = {
        { "ies", "s" },
        { "es", "s" },
        { "'s", "s" },
        { "s", "s" },
        { "n't", "nt" },
        { "ing", "ihng" },
        { "able", "axbaxl" },
        { "er", "ax" },
        { "ed", "ihd" },
        { "d", "d" }, };
    // Rules are tried in order and the first that gives phones wins, so longer endings come before
    // the endings they contain: "cats" fails "ies", "es" and "'s" and succeeds with "s" on stem
    // "cat".
    if (ret == null) {
      int i = 0;
      while (null == ret && i < rule.length) {
        ret = suffixVariants(word, rule[i], phones);
        i++;
      }
    }
    /**
     * process consonant rules
     */
    if (ret == null) {

      // Built lazily, once, from the keys of the phones map passed now plus the consonant
      // spellings.
      if (phoneIndex == null) {

        Set phoneKeys = new HashSet();
        for (Object key : phones.keySet()) {
          phoneKeys.add(key);
        }
        for (String[] pr : consonantRules) {
          phoneKeys.add(pr[0]);
        }
        phoneIndex = TrieBuilder.build(phoneKeys);
      }

      if (phoneIndex != null) {

        // Fallback for words no rule resolves: the word is split into the longest known segments,
        // each mapped to phones. If the dictionary holds "cat" and "fish", "catfish" becomes "cat"
        // then "fish", because the longer key beats the consonant "c".
        List fpp = matchPhoneSegments(word, phoneIndex);
        ret = new ArrayList();
        if (fpp != null) {
          for (Object[] phone : (List<Object[]>) fpp) {
            // Consonant rule phones take precedence over the dictionary for the same segment.
            List variants = (List) phoneRules.get(phone[0]);
            if (variants == null) {
              variants = (List) phones.get(phone[0]);
            }
            if (variants != null) {
              ret.addAll(variants);
            }
            if (debugEnabled) {
              System.out.print("debug:" + phone[0]);
              if (variants != null) {
                for (Object[] phoneOfWord : (List<Object[]>) variants) {
                  System.out.print(" " + phoneOfWord[0]);
                }
              }
              System.out.println();
            }
          }
        }
      }
    }
    // An empty list comes back when segmentation finds no phones; null only when no dictionary
    // entry, rule or index applies.
    return ret;
  }

  /**
   * query dollar word or number sequence for phones of word
   *
   * return null if no phones are found.
   *
   */
  public static List expandToPhones(String word, Map phones) {
    List tmpPhones = null;
    // Null for an empty word or an empty dictionary.
    if (word == null || "".equals(word) || phones == null || phones
        .isEmpty()) {
      return tmpPhones;
    }

    tmpPhones = new ArrayList();

    // "$12" spells 12, looks up each spelled word and appends the phones of "dollars"; no phones
    // at all gives null. Text after "$" that is not an int falls through with the "$" removed.
    if (word.startsWith("$")) {
      word = word.substring(1);
      try {
        // Integer.parseInt limits dollar amounts to the int range; larger amounts throw and take
        // the fallback.
        long dolarsNum = Integer.parseInt(word);
        String numSpelled = numberSpeller.toWords(dolarsNum);
        if (numSpelled != null && numSpelled.length() > 0) {
          List entries;
          for (String p : numSpelled.split(" ")) {
            entries = wordToPhones(p, phones);
            tmpPhones.addAll(entries);
          }
        }
        if (tmpPhones.size() > 0) {
          tmpPhones.addAll(wordToPhones("dollars", phones));
          return tmpPhones;
        }
        else {
          return null;
        }
      }
      catch (NumberFormatException e) {
        // not a number, look the word up without the dollar sign
      }
    }
    else if (word.matches("\\d+?") && 13 > word.length()) {
      try {
        String numSpelled = numberSpeller.toWords(word);
        if (numSpelled != null && numSpelled.length() > 0) {
          List entries;
          for (String p : numSpelled.split(" ")) {
            entries = wordToPhones(p, phones);
            tmpPhones.addAll(entries);
          }
        }
        if (tmpPhones.size() > 0) {
          return tmpPhones;
        }
        else {
          return null;
        }
      }
      catch (NumberFormatException e) {
        // not a number, look the word up as it is
      }
    }

    // Plain lookup through wordToPhones; an empty list becomes null.
    tmpPhones = wordToPhones(word, phones);
    if (tmpPhones.size() <= 0) {
      return null;
    }

    return tmpPhones;
  }

  public static int[][] editDistanceMatrix(List x, List y) {
    // Row 0 and column 0 hold the cost of inserting or deleting every phone up to that point;
    // lev[i][j] is the cost of aligning the first i target phones with the first j source phones.
    int[][] lev = new int[x.size() + 1][y.size() + 1];
    for (int i = 0; i < lev.length; i++) {
      lev[i][0] = i;
    }
    for (int i = 0; i < lev[0].length; i++) {
      lev[0][i] = i;
    }

    // Fills column by column; each cell needs only its upper, left and upper-left cells, which are
    // already done in this order.
    for (int i = 1; i < lev[0].length; i++) {
      for (int yx = 1; yx < lev.length; yx++) {
        // up
        int up = lev[yx - 1][i] + 1;
        // left
        int left = lev[yx][i - 1] + 1;
        // diag
        int n0 = lev[yx - 1][i - 1];
        // A substitution is free when phonesMatch accepts the pair with x as the target: [k, ae,
        // t] against [k, eh, t] ends at 1 because "ae" heads no group, while [k, eh, t] against
        // [k, ae, t] ends at 0.
        int dd = phonesMatch(x.get(yx - 1), y.get(i - 1)) ? 0 : 1;
        lev[yx][i] = min3(up, left, dd + n0);
      }
    }

    return lev;
  }

}
