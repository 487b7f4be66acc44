/*
 * Checks getRandomNotDuplicate(count, size). It returns count distinct indexes in 0..size-1. When
 * count exceeds size it returns only size of them: 4 of 2 gives exactly 0 and 1. A size of zero
 * gives an empty list.
 */
package com.next.funstion;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class NE_Fun_RandomTest {

    @Test
    public void distinctIndexesNeverMoreThanTheSize() {
        List<Integer> some = NE_Fun_Random.getRandomNotDuplicate(4, 10);
        assertEquals(4, some.size());
        assertEquals(4, new HashSet<>(some).size());
        for (int i : some) {
            assertTrue(i >= 0 && i < 10);
        }
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), new HashSet<>(NE_Fun_Random.getRandomNotDuplicate(4, 2)));
        assertEquals(2, NE_Fun_Random.getRandomNotDuplicate(4, 2).size());
        assertTrue(NE_Fun_Random.getRandomNotDuplicate(4, 0).isEmpty());
    }
}
