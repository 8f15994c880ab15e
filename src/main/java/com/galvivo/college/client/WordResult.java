/*
 * Holds the outcome of comparing a source with a target: a total similarity, per-word WordScore
 * entries, and optionally an integer edit matrix, an edit path, a shortest path of GraphNode
 * objects and the two token collections. The static helpers turn a matrix into text: dumpMatrix
 * prints labelled values, and viewPath also marks each path vertex with its depth and lists the
 * route. toString builds a report from these, showing the marked matrix only when isViewPath is
 * set and the collections and shortest path are present. It then adds source, target, the
 * bottom-right matrix value, the total score and the phone details of each word.
 */
package com.galvivo.college.client;

import com.ztools.beans.ZBean;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class WordResult extends ZBean {

    private List editPath;
    /**
     * toString and viewPath cast each element to GraphNode, so the list must hold only GraphNode
     * objects.
     */
    private List shortestPath;
    /**
     * Rows follow the target tokens and columns follow the source tokens, each shifted by one,
     * because row 0 and column 0 are never printed as values.
     */
    private int[][] editMatrix;
    private String source;
    private String target;

    /**
     * toString copies both collections into String arrays, so any element that is not a String
     * makes toArray throw ArrayStoreException.
     */
    private Collection sourceVector;
    private Collection targetVector;

    private boolean isViewPath = false; // to view the edit matrix with the path.
    private double totalScore;// words additive similarities.
    private WordScore[] wordScores;

    public WordResult() {
    }

    public WordResult(double score, WordScore[] wordScores) {
        this(score, wordScores, null, null);
    }

    public WordResult(double score, WordScore[] wordScores, int[][] editMatrix, List editPath) {
        this(score, wordScores, editMatrix, editPath, null, null, null, null, null);
    }

    /**
     * Target comes before source in the parameters, the opposite of the order toString prints
     * them.
     */
    public WordResult(double score, WordScore[] wordScores, int[][] editMatrix, List editPath, String target, String source, List shortestPath, Collection targetVector, Collection sourceVector) {
        this.totalScore = score;
        this.wordScores = wordScores;

        this.editMatrix = editMatrix;
        this.editPath = editPath;
        this.target = target;
        this.source = source;
        this.sourceVector = sourceVector;
        this.targetVector = targetVector;
        this.shortestPath = shortestPath;
    }

    public static String dumpMatrix(String caption, int[][] editMatrix, String[] targetVector, String[] sourceVector) {
        StringBuilder matrix = new StringBuilder();
        matrix.append(caption + " -------- matrix start -------");
        matrix.append("\n");
        // The header row lists every source token by its index, and each one lines up with one
        // matrix column from column 1 onward.
        for (int i = 0; i < sourceVector.length; i++)
            matrix.append("\t[" + i + ":" + sourceVector[i] + "]");
        matrix.append("\n");
        // Row 0 and column 0 are skipped, so targetVector needs at least one entry per remaining
        // row; a 3x4 matrix prints 2 rows of 3 values.
        for (int i = 1; i < editMatrix.length; i++) {
            if (i > 0)
                matrix.append("[" + (i - 1) + ":" + targetVector[i - 1] + "]");
            else
                matrix.append("");
            for (int j = 1; j < editMatrix[0].length; j++) {
                // Integer.MAX_VALUE cells print as ∞ instead of the raw number.
                if (editMatrix[i][j] == Integer.MAX_VALUE)
                    matrix.append("\t ∞");
                else
                    matrix.append("\t " + editMatrix[i][j]);
            }
            matrix.append("\n");
        }
        matrix.append(caption + " --------- matrix end ---------");
        return matrix.toString();
    }

    public static final String viewPath(List path, int[][] editMatrix, String[] targetVector, String[] sourceVector) {
        // Missing inputs return an error message instead of throwing, and the message becomes part
        // of the report in toString.
        if (path == null || editMatrix == null)
            return "error path and edit matrix.";
        if (targetVector == null)
            return "error target vector.";
        if (sourceVector == null)
            return "error source vector.";
        // The shape comes from row 0, so every row is taken to be as long as the first.
        int[] dim = new int[] { editMatrix.length, editMatrix[0].length };
        String[][] newEM = (String[][]) Array.newInstance(String.class, dim);
        // Fills the text grid: cell (0,0) stays empty, row 0 gets source labels, column 0 gets
        // target labels, and the other cells get their numbers with no ∞ substitution.
        for (int i = 0; i < editMatrix.length; i++) {
            for (int j = 0; j < editMatrix[0].length; j++) {
                newEM[i][j] = "";
                if (i > 0 && j > 0)
                    newEM[i][j] = "\t " + editMatrix[i][j];
                if (i == 0 && j > 0)
                    newEM[i][j] = "\t[" + (j - 1) + ":" + sourceVector[j - 1] + "]";
                if (j == 0 && i > 0)
                    newEM[i][j] = "[" + (i - 1) + ":" + targetVector[i - 1] + "]";
            }
        }
        StringBuilder pathBuffer = new StringBuilder();
        // The vertex count is the full size of the path list.
        pathBuffer.append("Vertexes: ").append(path.size()).append(", Route: ");
        int i = 0;
        for (GraphNode node : (List<GraphNode>) path) {
            // mark the path's vertexes in the matrix
            newEM[node.gridX + 1][node.gridY + 1] = "\t<" + node.depth + ">";
            // The break is tested before a node is appended, so it comes ahead of the sixth node:
            // the first line holds five nodes and each later line six.
            if ((i++ > 0) && (i % 6 == 0))
                pathBuffer.append("\n        ");
            pathBuffer.append(" < ").append(node);
        }
        pathBuffer.append("\n");
        StringBuilder result = new StringBuilder();
        result.append("---- path start ----\n");
        // Second pass prints the labelled grid row by row, with path cells already replaced by
        // their depth.
        for (i = 0; i < editMatrix.length; i++) {
            for (int j = 0; j < editMatrix[0].length; j++)
                result.append(newEM[i][j]);
            result.append("\n");
        }
        result.append("----- path end -----\n\n");
        // The route summary comes after the grid.
        result.append(pathBuffer);
        return result.toString();
    }

    public int[][] getEditMatrix() {
        return editMatrix;
    }

    public List getEditPath() {
        return editPath;
    }

    public List getShortestPath() {
        return shortestPath;
    }

    public final String getSource() {
        return source;
    }

    public final Collection getSourceVector() {
        return sourceVector;
    }

    public final String getTarget() {
        return target;
    }

    public final Collection getTargetVector() {
        return targetVector;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public WordScore[] getWordScores() {
        return wordScores;
    }

    public final boolean isIsViewPath() {
        return isViewPath;
    }

    public void setEditMatrix(int[][] editMatrix) {
        this.editMatrix = editMatrix;
    }

    public void setEditPath(List editPath) {
        this.editPath = editPath;
    }

    public final void setIsViewPath(boolean isViewPath) {
        this.isViewPath = isViewPath;
    }

    public void setShortestPath(List shortestPath) {
        this.shortestPath = shortestPath;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setSourceVector(Collection sourceVector) {
        this.sourceVector = sourceVector;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final void setTargetVector(Collection targetVector) {
        this.targetVector = targetVector;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public void setWordScores(WordScore[] wordScores) {
        this.wordScores = wordScores;
    }

    public String toString() {
        StringBuilder retValBuffer = new StringBuilder();
        String viewPath = null;
        List path;
        // Marked-matrix view needs isViewPath plus both collections and a shortest path; a null
        // editMatrix still reaches viewPath, which returns its error text.
        if (this.isViewPath && this.targetVector != null && this.sourceVector != null && (path = this.shortestPath) != null) {
            viewPath = viewPath(path, this.editMatrix, (String[]) targetVector.toArray(new String[targetVector.size()]), (String[]) sourceVector.toArray(new String[sourceVector.size()]));
        }
        // Without the marked view, a non-null shortest path is still listed as a plain route.
        if (viewPath != null)
            retValBuffer.append(viewPath).append("\n");
        else if (shortestPath != null) {
            StringBuilder pathBuffer = new StringBuilder();
            pathBuffer.append("Vertexes: ").append(this.shortestPath != null ? this.shortestPath.size() : 0).append(", Route: ");
            int i = 0;
            for (GraphNode node : (List<GraphNode>) this.shortestPath) {
                pathBuffer.append(" < ").append(node);
                // Here the break follows the appended node, so every line holds six nodes, unlike
                // viewPath.
                if ((i++ > 0) && (i % 6 == 0))
                    pathBuffer.append("\n            ");
            }
            retValBuffer.append(pathBuffer.append("\n"));
        }
        retValBuffer.append("Source: ").append(source).append("\n");
        retValBuffer.append("Target: ").append(target).append("\n");
        // Reads the bottom-right cell of editMatrix, and prints ERROR when no matrix is set.
        retValBuffer.append("ED: ").append(editMatrix == null ? "ERROR" : Integer.valueOf(editMatrix[(editMatrix.length - 1)][(editMatrix[0].length - 1)])).append("\n");
        retValBuffer.append("Similarity: ").append(totalScore).append("\n");

        if (wordScores != null) {
            // Phone details are gathered in a separate buffer and appended after the word list, so
            // the summary line and the details stay in separate blocks.
            final StringBuilder RTETimeBuffer = new StringBuilder();
            retValBuffer.append("Words Similarities: [ ");
            RTETimeBuffer.append("\n---- details begin ----\n");
            int i=0;
            for (WordScore eachWS : wordScores) {
                // Null entries are skipped and do not count toward line wrapping.
                if (eachWS == null)
                    continue;
                retValBuffer.append(eachWS).append(" ");
                // Wraps after every sixth printed word.
                if ((i++ > 0) && (i % 6 == 0))
                    retValBuffer.append("\n            ");

                // Elements are cast to PhoneScore, so the list must hold only PhoneScore objects;
                // a null list prints as empty brackets.
                List phoneScores = eachWS.getPhones();
                RTETimeBuffer.append("  (").append(eachWS.getWord()).append("): [ ");
                if (phoneScores != null) {
                    int j = 0;
                    for (Iterator pwit = phoneScores.iterator(); pwit.hasNext();) {

                        PhoneScore eachPWS = (PhoneScore) pwit.next();
                        RTETimeBuffer.append(eachPWS).append(" ");
                        if ((j++ > 0) && (j % 6 == 0))
                            RTETimeBuffer.append("\n        ");
                    }
                }
                RTETimeBuffer.append("]\n");

            }
            retValBuffer.append("]\n");
            retValBuffer.append(RTETimeBuffer.append("----- details end -----\n"));
        }
        return retValBuffer.toString();
    }

}
