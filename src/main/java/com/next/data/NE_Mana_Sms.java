/*
 * Builds the fixed catalogue of NE_Sms entries that the rest of the program can read, one entry
 * per pair of drawables. Each entry takes two drawable resource ids from R.drawable and one color
 * int from android.graphics.Color, and that color is always either Color.WHITE or Color.BLACK. The
 * class holds no state: listMessage creates a new ArrayList and new NE_Sms objects on every call,
 * so callers share nothing and no call order is needed. The order of the add calls sets each
 * entry's position in the returned list.
 */
package com.next.data;

import android.graphics.Color;

import com.next.bean.NE_Sms;
import com.next.collagelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holder with no fields, so nothing has to be constructed or set up before listMessage is
 * used. Each R.drawable reference is a generated int field, so if a drawable is removed from the
 * resources this class fails to compile rather than failing at runtime.
 */
public class NE_Mana_Sms {
    /**
     * Returns 121 entries in the exact order of the add calls below, so index 0 is the smssimple0
     * entry and index 120 is the mbubble127 entry. Adding, removing or moving a line shifts the
     * index of every later entry, which matters to any code that stores or compares positions in
     * this list. The result is never null or empty.
     */
    public static List<NE_Sms> listMessage() {
        // Each call gets a fresh, mutable list. A caller that adds, removes or reorders items
        // changes only its own copy, not the list that a later call returns.
        List<NE_Sms> listItem = new ArrayList();

        // Index 0 is the only entry whose second id is R.drawable.none instead of a matching
        // numbered drawable. It is also the only first id that does not follow the p-suffix naming
        // used everywhere else.
        listItem.add(new NE_Sms(R.drawable.smssimple0, R.drawable.none, Color.WHITE));

        // Indices 1 to 7 hold the smssimple ids numbered 36 to 42, placed ahead of number 1. In
        // each entry the first id is the name ending in p and the second is the same number
        // without it. In this group only the entry for 37 uses Color.BLACK.
        listItem.add(new NE_Sms(R.drawable.smssimple36p, R.drawable.smssimple36, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple37p, R.drawable.smssimple37, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.smssimple38p, R.drawable.smssimple38, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple39p, R.drawable.smssimple39, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple40p, R.drawable.smssimple40, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple41p, R.drawable.smssimple41, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple42p, R.drawable.smssimple42, Color.WHITE));

        // Indices 8 to 15 cover smssimple numbers 1 to 8, and number 2 is the only one of them
        // that uses Color.BLACK.
        listItem.add(new NE_Sms(R.drawable.smssimple1p, R.drawable.smssimple1, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple2p, R.drawable.smssimple2, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.smssimple3p, R.drawable.smssimple3, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple4p, R.drawable.smssimple4, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple5p, R.drawable.smssimple5, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple6p, R.drawable.smssimple6, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple7p, R.drawable.smssimple7, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple8p, R.drawable.smssimple8, Color.WHITE));

        // Index 16, number 9, is the last smssimple entry with Color.BLACK. Every smssimple entry
        // after it, down to the end of that family, uses Color.WHITE.
        listItem.add(new NE_Sms(R.drawable.smssimple9p, R.drawable.smssimple9, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.smssimple10p, R.drawable.smssimple10, Color.WHITE));
        // Numbers 22 and 23 sit between 10 and 11, so list positions do not follow the numeric
        // suffix. For example, smssimple11 lands at index 20, not index 10.
        listItem.add(new NE_Sms(R.drawable.smssimple22p, R.drawable.smssimple22, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple23p, R.drawable.smssimple23, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple11p, R.drawable.smssimple11, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple12p, R.drawable.smssimple12, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple13p, R.drawable.smssimple13, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple14p, R.drawable.smssimple14, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple15p, R.drawable.smssimple15, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple16p, R.drawable.smssimple16, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple17p, R.drawable.smssimple17, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple18p, R.drawable.smssimple18, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple19p, R.drawable.smssimple19, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple20p, R.drawable.smssimple20, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple21p, R.drawable.smssimple21, Color.WHITE));
        // Numbers 25 and 26 sit at indices 31 and 32, right after 21, while number 24 comes after
        // them at index 33.
        listItem.add(new NE_Sms(R.drawable.smssimple25p, R.drawable.smssimple25, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple26p, R.drawable.smssimple26, Color.WHITE));

        // Indices 33 to 42 close the smssimple family at number 35. Together with the earlier
        // groups, every smssimple number from 0 to 42 appears exactly once, making 43 entries in
        // indices 0 to 42.
        listItem.add(new NE_Sms(R.drawable.smssimple24p, R.drawable.smssimple24, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple27p, R.drawable.smssimple27, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple28p, R.drawable.smssimple28, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple29p, R.drawable.smssimple29, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple30p, R.drawable.smssimple30, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple31p, R.drawable.smssimple31, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple32p, R.drawable.smssimple32, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple33p, R.drawable.smssimple33, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple34p, R.drawable.smssimple34, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.smssimple35p, R.drawable.smssimple35, Color.WHITE));

        // The mbubble family starts at index 43. Its first ids use the mbubble_p prefix instead of
        // a trailing p, and the second id is the same number under mbubble. Indices 43 to 56 hold
        // numbers 82 to 95 in ascending order, all with Color.BLACK.
        listItem.add(new NE_Sms(R.drawable.mbubble_p82, R.drawable.mbubble82, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p83, R.drawable.mbubble83, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p84, R.drawable.mbubble84, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p85, R.drawable.mbubble85, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p86, R.drawable.mbubble86, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p87, R.drawable.mbubble87, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p88, R.drawable.mbubble88, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p89, R.drawable.mbubble89, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p90, R.drawable.mbubble90, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p91, R.drawable.mbubble91, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p92, R.drawable.mbubble92, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p93, R.drawable.mbubble93, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p94, R.drawable.mbubble94, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p95, R.drawable.mbubble95, Color.BLACK));

        // Numbers 128 and 129 take indices 57 and 58, ahead of every lower mbubble number that
        // follows them.
        listItem.add(new NE_Sms(R.drawable.mbubble_p128, R.drawable.mbubble128, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p129, R.drawable.mbubble129, Color.BLACK));

        // Indices 59 to 77 are in neither ascending nor descending order; for example, 61 comes
        // after 66 and is followed by 43, 47, 46, 45 and 42. All 19 entries here use Color.BLACK.
        listItem.add(new NE_Sms(R.drawable.mbubble_p62, R.drawable.mbubble62, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p63, R.drawable.mbubble63, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p64, R.drawable.mbubble64, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p65, R.drawable.mbubble65, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p66, R.drawable.mbubble66, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p61, R.drawable.mbubble61, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p43, R.drawable.mbubble43, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p47, R.drawable.mbubble47, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p46, R.drawable.mbubble46, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p45, R.drawable.mbubble45, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p42, R.drawable.mbubble42, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p28, R.drawable.mbubble28, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p30, R.drawable.mbubble30, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p31, R.drawable.mbubble31, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p33, R.drawable.mbubble33, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p35, R.drawable.mbubble35, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p38, R.drawable.mbubble38, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p39, R.drawable.mbubble39, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p40, R.drawable.mbubble40, Color.BLACK));

        // The last block, indices 78 to 120, runs in ascending numeric order from 2 to 127 with
        // gaps, and repeats no number used earlier in the mbubble family. Number 2 at index 78 is
        // the first mbubble entry with Color.WHITE.
        listItem.add(new NE_Sms(R.drawable.mbubble_p2, R.drawable.mbubble2, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.mbubble_p4, R.drawable.mbubble4, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p5, R.drawable.mbubble5, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p7, R.drawable.mbubble7, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p8, R.drawable.mbubble8, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p9, R.drawable.mbubble9, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p12, R.drawable.mbubble12, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p13, R.drawable.mbubble13, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p15, R.drawable.mbubble15, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p18, R.drawable.mbubble18, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p19, R.drawable.mbubble19, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p20, R.drawable.mbubble20, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p21, R.drawable.mbubble21, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p22, R.drawable.mbubble22, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p23, R.drawable.mbubble23, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p25, R.drawable.mbubble25, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p26, R.drawable.mbubble26, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p36, R.drawable.mbubble36, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p37, R.drawable.mbubble37, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p67, R.drawable.mbubble67, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p69, R.drawable.mbubble69, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p71, R.drawable.mbubble71, Color.BLACK));
        // Apart from number 2, only numbers 72, 75, 80 and 81 in the mbubble family use
        // Color.WHITE. Every other mbubble entry uses Color.BLACK.
        listItem.add(new NE_Sms(R.drawable.mbubble_p72, R.drawable.mbubble72, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.mbubble_p73, R.drawable.mbubble73, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p74, R.drawable.mbubble74, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p75, R.drawable.mbubble75, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.mbubble_p76, R.drawable.mbubble76, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p77, R.drawable.mbubble77, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p79, R.drawable.mbubble79, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p80, R.drawable.mbubble80, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.mbubble_p81, R.drawable.mbubble81, Color.WHITE));
        listItem.add(new NE_Sms(R.drawable.mbubble_p101, R.drawable.mbubble101, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p106, R.drawable.mbubble106, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p107, R.drawable.mbubble107, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p114, R.drawable.mbubble114, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p115, R.drawable.mbubble115, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p116, R.drawable.mbubble116, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p117, R.drawable.mbubble117, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p118, R.drawable.mbubble118, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p119, R.drawable.mbubble119, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p122, R.drawable.mbubble122, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p124, R.drawable.mbubble124, Color.BLACK));
        listItem.add(new NE_Sms(R.drawable.mbubble_p127, R.drawable.mbubble127, Color.BLACK));

        // The list is returned as built, with no sorting or filtering, so callers see exactly the
        // add order above.
        return listItem;
    }
}
