package com.galvivo.college.client;

import java.util.Comparator;

/**
 * Orders card entries of the form {index, count} by index divided by count, largest first.
 */
class CardComparator implements Comparator {

    final ClassControl parent;

    CardComparator(ClassControl m) {
        parent = m;
    }

    /**
     * Integer division: {4,1} gives 4 and sorts before {7,2}, which gives 3. A count of 0 divides
     * by 1.
     */
    public int compareRatio(int[] ratio1, int[] ratio2) {
        int result = 1;
        int r1 = ratio1[0] / (ratio1[1] != 0 ? ratio1[1] : 1);
        int r2 = ratio2[0] / (ratio2[1] != 0 ? ratio2[1] : 1);
        if (r1 > r2) {
            result = -1;
        } else if (r1 == r2) {
            result = 0;
        }
        return result;
    }

    public int compare(Object o1, Object o2) {
        return compareRatio((int[]) o1, (int[]) o2);
    }

}
