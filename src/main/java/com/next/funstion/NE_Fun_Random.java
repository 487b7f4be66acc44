package com.next.funstion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NE_Fun_Random {

    /**
     * Distinct random indexes in [0, size): n of them, or size when the list is shorter.
     */
    public static List<Integer> getRandomNotDuplicate(int n, int size) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < size; i++) {
            list.add(i);
        }
        Collections.shuffle(list);
        return new ArrayList<Integer>(list.subList(0, Math.min(n, size)));
    }
}
