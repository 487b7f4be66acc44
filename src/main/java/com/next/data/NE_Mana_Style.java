package com.next.data;

import com.next.bean.NE_Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instance fields and only static methods, so callers reach everything through the class
 * name. Each list method returns its own new ArrayList. Changing, sorting or clearing a returned
 * list has no effect on later calls, because nothing is cached between them.
 */
public class NE_Mana_Style {

    /**
     * The five KEY_STYLE constants are plain strings that no code in this class reads. Whatever
     * compares against them sees only the string values below, so a value cannot be changed
     * without also changing every place that stores or matches it.
     */
    public final static String KEY_STYLE_MU = "KEY_STYLE_MU";
    public final static String KEY_STYLE_TOC = "KEY_STYLE_TOC";
    /**
     * The value of this constant differs from its field name. Code that matches keys by value must
     * therefore use the constant rather than a literal built from the field name, or the two will
     * not compare equal.
     */
    public final static String KEY_STYLE_GLASS = "KEY_STICKY_FUNNY";
    public final static String KEY_STYLE_RAU = "KEY_STYLE_RAU";
    /**
     * There is a separate listTattoo method, but it is not part of listStyleAll. Pairing this key
     * with that combined list would not reach any tattoo entry.
     */
    public final static String KEY_STYLE_TATTOO = "KEY_STYLE_TATTOO";

    /**
     * Joins the four style catalogs in a fixed order: Mu, then Toc, then Glass, then Rau. The
     * counts are 109, 48, 88 and 55, for 300 entries in total. Indexes 0 to 108 are Mu, 109 to 156
     * Toc, 157 to 244 Glass and 245 to 299 Rau. Reordering the addAll calls, or adding or removing
     * an entry in any of the four methods, moves every index after that point.
     */
    public static List<NE_Photo> listStyleAll() {
        // Uses an explicit type argument where the other methods use the diamond. The result is
        // the same: an empty ArrayList owned by this call and returned to the caller.
        List<NE_Photo> listItem = new ArrayList<NE_Photo>();
        // Each addAll calls a builder that constructs its own full list first. One call to this
        // method therefore creates all 300 NE_Photo objects plus four temporary lists, and
        // repeated calls repeat that work.
        listItem.addAll(listStyleMu());
        listItem.addAll(listStyleToc());
        listItem.addAll(listStyleGlass());
        listItem.addAll(listStyleRau());
        // The result leaves out the ear, hand, tattoo and eyes catalogs. Callers that need those
        // must call their methods directly.
        return listItem;
    }

    /**
     * Builds 43 entries in two runs. First come 12 entries given as complete asset URIs, then 31
     * given as a slash-prefixed name plus folder. The runs are grouped by construction style, not
     * by the number in the file name: a1 is index 0 but a2 is index 12.
     */
    public static List<NE_Photo> listEar() {
        List<NE_Photo> listItem = new ArrayList<>();

        // The folder root here is APhotoObjects, while listHand, listTattoo, listStyleRau and
        // listStyleEyes use PhotoObject. Both roots are passed unchanged, so each must match the
        // asset tree exactly, including case.
        String folder = "APhotoObjects/Ear";
        String asset = "file:///android_asset/";
        // A single local is reassigned before every add. Each NE_Photo gets the value current at
        // its own construction, so reusing the variable does not tie entries to each other.
        String urlName;

        urlName = "a1_zps9gapqulp.png";
        // Only the finished URI goes to the constructor, so these entries carry no separate folder
        // value. Any code that needs the folder of an entry gets it only from the two-argument
        // form used further down.
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a3_zpssgq1n2rt.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a8_zps0xpstd7o.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a10_zpsfrjflge9.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a13_zpsmtp1ctdb.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a17_zpstrxaohj7.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a19_zpski8hbywy.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a20_zpsetd7azpd.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a26_zps4jflvdcb.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a27_zpsfkfijn77.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a28_zpspogjb2sh.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "a30_zpsuco6vavn.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        // From here on, names carry their own leading slash and are not joined with the asset
        // prefix in this method. Putting a name from this run into the one-argument form without
        // also adding the prefix and folder would produce a different string from the URIs above.
        urlName = "/a2_zpsp4qp56ci.png";
        // Passes the name first and the folder second. Swapping the two arguments would still
        // compile, because both are Strings, but the arguments would then reach NE_Photo the wrong
        // way round.
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a4_zpsiq9ko7nl.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a5_zpsqr6q7vvg.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a6_zpsza5rroee.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a7_zpsnr1xhwgy.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a9_zpsjqhhsejr.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a11_zpsgxkw7rcf.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a12_zpssp8t7r7g.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a14_zpsj4pm5gel.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a15_zpsvivbk4zt.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a16_zpsmbcv8jrl.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a18_zpssq9zammq.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a21_zpsjrolghkn.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a22_zps0lamxkli.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a23_zpsamb3sdnk.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a24_zpsgl4xqtsx.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a25_zpsiqmzx3jh.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a29_zpslsxvhyjw.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a31_zps5ch4fxz0.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a32_zpsnrzjdduq.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a33_zpsukup7bx2.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a34_zpskm5uy4gz.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a35_zpsab7eukqk.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a36_zpsrr08zvvq.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a37_zpsgiwajmzn.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a38_zpsaxg4l6o3.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a39_zpsdfox40tb.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a40_zpsylonb2zr.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a41_zpsycz5oicr.png";
        listItem.add(new NE_Photo(urlName, folder));

        urlName = "/a42_zpscjlg3aih.png";
        listItem.add(new NE_Photo(urlName, folder));

        // The last entry, a43, ends up at index 42, the final position of the 43-entry list. New
        // names appended after it keep every earlier index unchanged.
        urlName = "/a43_zpswrn6hspy.png";
        listItem.add(new NE_Photo(urlName, folder));

        return listItem;
    }

    /**
     * Builds 13 entries, all as complete asset URIs under PhotoObject/Hand. The list order follows
     * the numbers in the file names, 1 through 13, so index 0 is file 1 and index 12 is file 13.
     */
    public static List<NE_Photo> listHand() {
        List<NE_Photo> listItem = new ArrayList<>();

        // Unlike listEar, which uses APhotoObjects/Ear, this folder sits under PhotoObject. The
        // literal must match the packaged directory name exactly.
        String folder = "PhotoObject/Hand";
        String asset = "file:///android_asset/";
        String urlName;

        urlName = "1_zps1xnxf3aa.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "2_zpsa8yxx2az.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "3_zpsecgrqmw9.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "4_zpsxfqszec2.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "5_zpsldohwcwz.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "6_zpspczwr40x.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "7_zpspzjdpq2e.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "8_zpspuqa6ddg.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "9_zpsfsgxoph5.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "10_zps8i3wg7ib.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "11_zpsnzoosdtu.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "12_zpswe8ejfo0.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        urlName = "13_zpsbc9kmdps.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        // Returns 13 entries. No entry here uses the two-argument constructor, so all of them
        // carry only a full URI.
        return listItem;
    }

    /**
     * Builds 70 entries, each with two paths: a thumbnail under Thumb and a main image. The first
     * 8 go through a constructor taking two complete URIs and the boolean true. The remaining 62
     * go through a constructor taking a slash-prefixed thumbnail path, a slash-prefixed name and
     * the folder. The final one of those takes its name from NE_Common instead of a file name
     * listed here.
     */
    public static List<NE_Photo> listTattoo() {
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "PhotoObject/Tattoo";
        String asset = "file:///android_asset/";
        // urlThumb and urlName are reassigned as a pair before each add. Each thumbnail is meant
        // to go with the main name set just after it, so changing one of the two without the other
        // would pair images from different entries.
        String urlName, urlThumb;

        // The thumbnail name includes its Thumb subfolder, so the path built below is asset +
        // folder + "/" + "Thumb/…". The Thumb directory therefore has to sit inside
        // PhotoObject/Tattoo.
        urlThumb = "Thumb/c176_zps1lbig4sx.png";
        urlName = "c176_zpsiyumsq6r.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlThumb, asset + folder + "/" + urlName, true));

        urlThumb = "Thumb/b42_zpsxfshkter.png";
        urlName = "b42_zpsq5rnngiv.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlThumb, asset + folder + "/" + urlName, true));

        urlThumb = "Thumb/g35_zps09avye8n.png";
        urlName = "g35_zpskup8tpus.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlThumb, asset + folder + "/" + urlName, true));

        urlThumb = "Thumb/a234_zps8xmjisyb.png";
        urlName = "a234_zpsp7a5jg5b.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlThumb, asset + folder + "/" + urlName, true));

        urlThumb = "Thumb/b61_zpsu4rtkgtl.png";
        urlName = "b61_zpsz071s6q5.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlThumb, asset + folder + "/" + urlName, true));

        urlThumb = "Thumb/b62_zpskm7zv9zy.png";
        urlName = "b62_zpsk2sh6wt7.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlThumb, asset + folder + "/" + urlName, true));

        urlThumb = "Thumb/a18_zpsmejhq084.png";
        urlName = "a18_zps6lyzgbyz.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlThumb, asset + folder + "/" + urlName, true));

        urlThumb = "Thumb/a8_zpsvousfxwv.png";
        urlName = "a8_zps9ntky4ew.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlThumb, asset + folder + "/" + urlName, true));


        // From this entry on, both paths start with a slash and the folder is passed as a third
        // String. This selects a different constructor from the (String, String, boolean) one
        // above, even though both take three arguments.
        urlThumb = "/Thumb/a10_zpsvxdjfml6.png";
        urlName = "/a10_zpsqzdjn6fx.png";
        // The argument order is thumbnail, main name, folder. All three are Strings, so the
        // compiler cannot catch them being swapped.
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a13_zpshc9xjqlg.png";
        urlName = "/a13_zpspgfw5a1y.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a16_zpsodnavgs4.png";
        urlName = "/a16_zpss2hml5bl.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a22_zps744oiwhj.png";
        urlName = "/a22_zpsp4l3jwer.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a31_zpsqmxi55bf.png";
        urlName = "/a31_zpsgghatqs7.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g96_zpsef9ahwua.png";
        urlName = "/g96_zpsx3bpymmk.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a35_zpswsboxziq.png";
        urlName = "/a35_zpsvmr8hhts.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a38_zpsjzmjabdc.png";
        urlName = "/a38_zpstrqhqsyf.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));


        // This run and the one at the next blank-line break use the same three-String form as the
        // run before, so the blank lines do not change how the entries are built.
        urlThumb = "/Thumb/d16_zpsyg6abkq6.png";
        urlName = "/d16_zps30bujcov.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/d1_zpsuulqiscx.png";
        urlName = "/d1_zpsp6pjbvsd.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/d4_zpsneflxhrx.png";
        urlName = "/d4_zpslgtoj6qc.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));


        // The longest run begins here: 51 entries from a50 through the final NE_Common entry.
        // Together with the 8 and 3 entries before it, that makes the 62 entries built with the
        // folder argument.
        urlThumb = "/Thumb/a50_zpsxw31lyfi.png";
        urlName = "/a50_zpsmz48xsoz.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a198_zpsj4und9bb.png";
        urlName = "/a198_zpszjeo9rlf.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a232_zpslrr8uklp.png";
        urlName = "/a232_zpsyarfv3gi.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/a233_zpsp4cogfpu.png";
        urlName = "/a233_zpscqyxaepj.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/b12_zpsnfeibjum.png";
        urlName = "/b12_zpsujnznvpy.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/b15_zpsaejp8ke1.png";
        urlName = "/b15_zpsm5hlxlpc.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/b16_zpsbie9abbb.png";
        urlName = "/b16_zpshjlekvhr.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c27_zpstdckrdiw.png";
        urlName = "/c27_zpsvphul286.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c33_zpsp3bdl38b.png";
        urlName = "/c33_zpspusuw4cg.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c36_zpswcgvdhbu.png";
        urlName = "/c36_zpsk8godu0j.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c42_zpstlwphijf.png";
        urlName = "/c42_zpstoubixcj.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c43_zpsrk08zk5l.png";
        urlName = "/c43_zpsglykacv2.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c45_zpstbnhcgnz.png";
        urlName = "/c45_zpsdrf71r5a.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c74_zpsnrhbdmcd.png";
        urlName = "/c74_zps2fltue9u.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c94_zps7inmqeek.png";
        urlName = "/c94_zpssfhmaiha.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c99_zpsbsj5xsht.png";
        urlName = "/c99_zpszb69grou.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c101_zpsxx1a6ylw.png";
        urlName = "/c101_zpsyqy5defy.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c144_zps700bdj9s.png";
        urlName = "/c144_zps1zm5r7wt.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c145_zpszj3lutxp.png";
        urlName = "/c145_zpsmanl0ych.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c151_zpsuyh00t9i.png";
        urlName = "/c151_zps4ydgd5zd.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c152_zpsajwodinx.png";
        urlName = "/c152_zpsngbl6xtu.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c161_zpstyorwl48.png";
        urlName = "/c161_zpsn9ytpgzz.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c163_zpsqcyjdqrc.png";
        urlName = "/c163_zpsoehq64ve.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/c175_zps6o74mb75.png";
        urlName = "/c175_zpsekug1dno.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/e17_zpsdjoeccp4.png";
        urlName = "/e17_zps8f4b05t2.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/e61_zps64ibg4lw.png";
        urlName = "/e61_zpswgn0cozl.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/e62_zps0vz2jj6f.png";
        urlName = "/e62_zpsubtvhse7.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/e74_zpsegw3exgr.png";
        urlName = "/e74_zpsdxu88vwz.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/e76_zpsz9tw1rzg.png";
        urlName = "/e76_zpsuibrsydp.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/e85_zpsk6jhqbkg.png";
        urlName = "/e85_zpsntsxilrn.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/f16_zps1mzlltmm.png";
        urlName = "/f16_zpslpcnatdv.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g15_zpsrqvxds3f.png";
        urlName = "/g15_zpsseccafqk.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g31_zpsffiof59h.png";
        urlName = "/g31_zpso8rsd40k.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g64_zpsyjljilj6.png";
        urlName = "/g64_zpswu0u7c3r.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g78_zpsmhx3uojs.png";
        urlName = "/g78_zpsn9gfqllh.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g95_zpsigngwmgp.png";
        urlName = "/g95_zpsejtih2by.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g128_zpsu9euixb3.png";
        urlName = "/g128_zpskizbfiwa.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g138_zpspiibqzdm.png";
        urlName = "/g138_zps8hrravvo.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g139_zpsnmgmyim1.png";
        urlName = "/g139_zpsguafzfon.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g140_zpsffop9bmd.png";
        urlName = "/g140_zpslqonw6ev.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g147_zpsgjgbkfoa.png";
        urlName = "/g147_zpsax782brr.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g158_zpsox0jny6m.png";
        urlName = "/g158_zpsqgbrgezr.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g159_zpsd3uf7srw.png";
        urlName = "/g159_zpsoqb8ckpm.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/g160_zpsnubazudm.png";
        urlName = "/g160_zpshp5wpqkd.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/h2_zpsnsazhxtd.png";
        urlName = "/h2_zpsmhy192k3.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/h10_zpsjmsvrzkb.png";
        urlName = "/h10_zpsjipg4ity.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/h11_zps1lgv2adb.png";
        urlName = "/h11_zpslfvrmb3h.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/h13_zpslciprnfu.png";
        urlName = "/h13_zpsqsg2owp2.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/h18_zpspognpbrm.png";
        urlName = "/h18_zpsh0vjt10i.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        urlThumb = "/Thumb/h34_zpscdvmswwe.png";
        urlName = "/h34_zpsbawprmq8.png";
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        // The final thumbnail follows the same "/Thumb/…" pattern. The main name, though, is
        // NE_Common.APP_TATTOO, a value defined outside this method. Its format decides whether
        // this entry resolves the same way as its neighbours.
        urlThumb = "/Thumb/a_zpsxziiwigt.png";
        urlName = NE_Common.APP_TATTOO;
        // This entry lands at index 69, the last of 70, and stays there as long as it remains the
        // final add. Entries inserted after it would move it off the end of the list.
        listItem.add(new NE_Photo(urlThumb, urlName, folder));

        // Returns 70 entries: 8 built from full URI pairs with true, then 62 built from a name
        // pair plus folder.
        return listItem;
    }

    /**
     * Builds 88 entries, a1 through a88 in numeric order, all with the two-argument
     * name-and-folder constructor. Unlike the other style builders, it declares no asset prefix
     * and builds no full URI. Inside listStyleAll these entries fill indexes 157 to 244.
     */
    public static List<NE_Photo> listStyleGlass(){
        List<NE_Photo> listItem = new ArrayList<>();

        // The folder sits under the APhotoObjects root, like those of listEar, listStyleToc and
        // listStyleMu. Each name below already starts with "/".
        String folder = "APhotoObjects/Style2Glass";
        String urlName;

        // The statements here are packed with no blank lines between pairs, but they follow the
        // same assign-then-add pattern as elsewhere. Each add uses the name assigned on the line
        // just before it.
        urlName = "/a1_zpsyoovsbdc.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a2_zpsbmppdrgv.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a3_zpszfgsjtnq.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a4_zps90t3xu2o.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a5_zps053jmmxu.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a6_zpspoq0b1uz.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a7_zpsxeyokmz6.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a8_zpszgf1xy5k.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a9_zps1dhrimfx.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a10_zpsqhntdhs4.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a11_zpsgh5ak6df.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a12_zpsq4pwleim.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a13_zpsm6jfda7q.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a14_zpslukejxfe.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a15_zpsdvqjkbxr.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a16_zpspspuqehk.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a17_zpsfwhw7dxx.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a18_zpsbluc6u7b.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a19_zpsvnagli5l.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a20_zps5ku4oqgb.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a21_zpslmekvw5t.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a22_zpsweushtol.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a23_zpsmarz8jiv.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a24_zps3tnz1cjm.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a25_zpseuxxehwb.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a26_zps4usbyk3x.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a27_zpsrobgtet9.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a28_zpsb9v7teow.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a29_zpsoxv2a0hd.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a30_zpspy6jrmr1.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a31_zpsasxi04rv.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a32_zpszd96icmr.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a33_zps8ecterxp.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a34_zps9xiazgmy.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a35_zpsklapscc0.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a36_zpsaqjahjyf.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a37_zpshuwpoxwk.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a38_zpsdfmy0fyy.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a39_zpscfldljg2.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a40_zpsewzlokpr.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a41_zpsqld2einm.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a42_zpszxkx4o7y.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a43_zpsypr8npq3.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a44_zpsfl2oy2hr.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a45_zpsdtkbocrr.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a46_zpsg8kve6qw.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a47_zpsvxomnkii.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a48_zpsnnojk1xk.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a49_zps5t4hrcc9.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a50_zps468q0b5c.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a51_zps8cfjjahq.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a52_zpsmfmccmj4.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a53_zpsiemjh2ep.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a54_zpsbqrtkh57.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a55_zps5avmkeg6.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a56_zpsln8ytzwk.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a57_zpswvjuz6lk.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a58_zpshf8xrfuj.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a59_zpsdgwjirpv.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a60_zpsuhgqbt66.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a61_zpsnbrde7xm.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a62_zpsykozfqaw.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a63_zpsojkdrpui.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a64_zpsl7kdouhp.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a65_zpsb72jbhdf.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a66_zpsveofskms.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a67_zpssoi6croj.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a68_zpsl2ozixfn.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a69_zpsrns8yldd.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a70_zps0y8rzcd7.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a71_zpsyweecups.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a72_zpswyt395gy.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a73_zps5sy5fphj.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a74_zpsaoci0imu.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a75_zpsotuz5qok.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a76_zps4ym3i3v4.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a77_zpsutjbrs8w.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a78_zps2iezakuu.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a79_zpsnccr1nxm.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a80_zpsbfkz1ygc.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a81_zpsk9pzt7fl.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a82_zpsmtzeht6e.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a83_zpsdrqwze68.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a84_zpsdiacolrf.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a85_zpstuguxs9m.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a86_zpsht5g52vt.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a87_zpssjefnpwo.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/a88_zps5khlwbtg.png";
        listItem.add(new NE_Photo(urlName,folder));
        // With numeric order and no full-URI run, index i holds file a(i+1). For example, index 0
        // is a1 and index 87 is a88.
        return listItem;
    }

    /**
     * Builds 55 entries: 4 as complete asset URIs, then 51 as slash-prefixed name plus folder.
     * Blank lines split the 51 into runs of 2, 17, 13 and 19 that share one folder. Inside
     * listStyleAll these entries take the last indexes, 245 to 299.
     */
    public static List<NE_Photo> listStyleRau(){
        List<NE_Photo> listItem = new ArrayList<>();

        // Unlike the three other builders that feed listStyleAll, which use APhotoObjects/Style2…,
        // this folder sits under PhotoObject. That literal must match the packaged directory.
        String folder = "PhotoObject/StyleRau";
        String asset = "file:///android_asset/";
        String urlName;

        // These four names are added as m18, m14, m1, m2. List order follows the statements, not
        // the numbers in the names, so index 0 is m18 and index 3 is m2.
        urlName = "m18_zpsef1c6962.png";
        listItem.add(new NE_Photo(asset+folder+"/"+urlName));
        urlName = "m14_zps6b071dc1.png";
        listItem.add(new NE_Photo(asset+folder+"/"+urlName));
        urlName = "m1_zps9e4eeccf.png";
        listItem.add(new NE_Photo(asset+folder+"/"+urlName));
        urlName = "m2_zpsa3f57aee.png";
        listItem.add(new NE_Photo(asset+folder+"/"+urlName));

        // Switches to the two-argument form with a leading slash on the name. m8 and m16 sit at
        // indexes 4 and 5.
        urlName = "/m8_zps882cbbc8.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/m16_zps9cd042f6.png";
        listItem.add(new NE_Photo(urlName,folder));

        // A run of 17 entries from d9 to d26 in ascending order, at indexes 6 to 22 of this
        // method's list.
        urlName = "/d9_zpsa178ce07.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d10_zps4e9f6710.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d11_zps2cade2ed.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d12_zps25682729.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d13_zps35669687.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d14_zpsf26d4456.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d15_zpsdfbf499e.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d16_zps66aba303.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d17_zps21cdd8ac.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d18_zpsb59f22f9.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d19_zps1209500b.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d20_zpsf29cd7ef.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d21_zps29718935.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d22_zpsd154f87e.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d23_zpsff9a4dc7.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d25_zps0a2e4831.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d26_zps7d44e644.png";
        listItem.add(new NE_Photo(urlName,folder));



        // A run of 13 entries in the order n12, n9, n11, n10, n13, n7, n8, n2, n1, n3, n5, n6, n4,
        // at indexes 23 to 35. As above, their position comes from this statement order, not the
        // numbers in the names.
        urlName = "/n12_zps864f1986.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n9_zps3dcc1507.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n11_zps2219005a.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n10_zps68c93228.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n13_zpsffd0e40c.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n7_zps2f300826.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n8_zpsc4431231.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n2_zpsea3d78e7.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n1_zps807b1b42.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n3_zpsbfebbf21.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n5_zps3872291e.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n6_zps6f2da391.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/n4_zps515d1aa9.png";
        listItem.add(new NE_Photo(urlName,folder));


        // A run of 19 entries whose names share the prefix "beard_", numbered 01 to 19 in
        // ascending order, at indexes 36 to 54. They are the last entries of the method.
        urlName = "/beard_01_zpszjxdfn0t.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_02_zps7h4bixrh.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_03_zpsgkmlvsp7.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_04_zpsnusaltuz.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_05_zpso1xxidqp.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_06_zps6whunzeq.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_07_zps6qasu2sn.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_08_zpsbcrjnlqg.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_09_zpsoymabpfj.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_10_zpszesdkd3s.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_11_zpspkpdzpek.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_12_zpsylek76ge.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_13_zps9eea7gh3.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_14_zps2zjun3ej.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_15_zps2g2w1nve.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_16_zpsqmioqtqd.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_17_zpsgf1dhsv5.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_18_zps0xvq3lai.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/beard_19_zpsfkhw3myc.png";
        listItem.add(new NE_Photo(urlName,folder));

        // Returns 55 entries. Added to Mu's 109, Toc's 48 and Glass's 88, this gives the 300
        // entries of listStyleAll.
        return listItem;
    }

    /**
     * Builds 48 entries in two runs. First come 6 as complete asset URIs, in the order a3, a4, a5,
     * a43, a46, a40. Then come 42 as slash-prefixed name plus folder: a1, a2, then a6 up to a48,
     * skipping the six names already used. Inside listStyleAll these fill indexes 109 to 156.
     */
    public static List<NE_Photo> listStyleToc(){
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "APhotoObjects/Style2Toc";
        String asset = "file:///android_asset/";
        String urlName;

        urlName = "a3_zps2mjgq4hw.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a4_zpsstigkhpa.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a5_zpswbs3uj3j.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a43_zpsfhlgspoc.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a46_zpsa6ckxuwx.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a40_zpsojfkn7yd.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        // Starting at index 6, names carry their own slash and the folder goes in as the second
        // argument. Moving a name between the two runs also means changing how it is written: with
        // or without the leading slash, and with or without the prefix and folder.
        urlName = "/a1_zpsi5js0bqv.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a2_zpszy9kzgu8.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a6_zpszlainh2q.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a7_zpszjgfem2m.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a8_zpsp8gzmh4x.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a9_zpsthyqfh0m.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a10_zps5rjt6ksr.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a11_zpszmcpharj.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a12_zpswg5clim7.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a13_zpshzdrtvlr.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a14_zpsqf2miclw.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a15_zpsfmfug4lk.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a16_zpsdu021qrz.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a17_zpsiuifowv1.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a18_zpsx42yvxbf.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a19_zpsuz4cqexp.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a20_zpscxqtdntb.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a21_zpsiegiqwvz.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a22_zpshwl9zvgb.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a23_zpsgquzbmhz.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a24_zps3kq9oqkf.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a25_zpszves1z9x.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a26_zpsgyujw7bi.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a27_zpsuqroi6ib.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a28_zpsyitnf9te.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a29_zpsyxxkyrya.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a30_zpsni2k0mzb.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a31_zpsns8vo8af.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a32_zpsda5tulat.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a33_zpsjxxc9wib.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a34_zpslfsowkps.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a35_zpslldi0qvf.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a36_zpseerxd2s6.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a37_zpsk0tofogo.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a38_zpsstzxl0qk.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a39_zpspbi5p3dv.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a41_zpsav7debgt.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a42_zpsr3qivgls.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a44_zps65a2k41o.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a45_zpska766izt.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a47_zpsm893rchx.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a48_zpskwd23iox.png";
        listItem.add(new NE_Photo(urlName, folder));



        // Returns 48 entries, with names a1 to a48 each used once across the two runs.
        return listItem;
    }

    /**
     * Builds 109 entries: 12 complete asset URIs first, then 97 as name plus folder, using file
     * names a1 to a109 once each. listStyleAll adds this list first, so its entries keep the same
     * indexes, 0 to 108, in the combined list.
     */
    public static List<NE_Photo> listStyleMu(){
        List<NE_Photo> listItem = new ArrayList<>();

        String folder = "APhotoObjects/Style2Mu";
        String asset = "file:///android_asset/";
        String urlName;

        // The first run takes a7 to a13, a19, a29, a32, a33 and a109, in that order. These become
        // indexes 0 to 11, so the combined list starts with a7, not a1.
        urlName = "a7_zpsqefqz4cw.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a8_zpsqozvbnfn.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a9_zpsskioiecb.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a10_zpskvmznexe.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a11_zpsoywubo4v.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a12_zpsktdu28fk.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a13_zpsaqyacml5.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a19_zpsh8rpzxqp.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a29_zpsorsr4l8k.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a32_zpsylfjieei.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a33_zpsscxjwg8c.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));
        urlName = "a109_zpstutk6e4a.png";
        listItem.add(new NE_Photo(asset + folder + "/" + urlName));

        // The second run begins at index 12 with a1 and then counts upward, skipping the names
        // already used in the first run. Its last entry, a108, lands at index 108.
        urlName = "/a1_zpsbg5ofxwm.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a2_zpsqsxysxhi.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a3_zpscqhxnecq.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a4_zpsyk1nbdim.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a5_zpsfjzgjygx.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a6_zpseu5ilu2v.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a14_zpswskxlgm7.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a15_zpsxke8f2hr.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a16_zpsbjv9h39i.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a17_zpsyj8nopt7.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a18_zpsbujzc1fj.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a20_zpsevv1yzke.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a21_zpsnxihuppn.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a22_zps7ezzxk0d.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a23_zpsvinkkhrf.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a24_zpsidxy4a5y.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a25_zpsv5r7acx4.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a26_zpsxcnipyoa.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a27_zpscpwazyrn.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a28_zpsln7jijav.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a30_zpswgboxfe5.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a31_zpsiqlsyfar.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a34_zpsjj1tt7ni.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a35_zpspqeuefo4.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a36_zpstbqkbfsa.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a37_zps0bnzhn3q.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a38_zpsstl6xr1f.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a39_zpsksrh3swp.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a40_zps58aatoid.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a41_zpsdttdxjxz.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a42_zpsozwvow6a.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a43_zps3trsjlwb.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a44_zps4ayquuag.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a45_zpsfxe28fg7.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a46_zpsbc7k94u8.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a47_zps62slvhef.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a48_zps83wotvwy.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a49_zpsublksta9.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a50_zps1ajqqmt8.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a51_zpsptyx0x7b.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a52_zpsfl3sswhk.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a53_zps52mel3il.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a54_zpsq5a8yalz.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a55_zpst9gkcc3s.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a56_zpsrr7udjdf.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a57_zps2xgb8mqs.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a58_zpsoh4t2mte.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a59_zps04usa7lk.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a60_zpsw7s4chi8.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a61_zpswyervq0d.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a62_zpsuojqybvk.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a63_zpszgi6yur9.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a64_zpsx5qve79d.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a65_zpsitdywdo1.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a66_zpsvt1lus3k.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a67_zpsfd922fze.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a68_zpsoktjvmx4.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a69_zpsvonknwkk.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a70_zpsfqnf82rw.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a71_zpsvumujtru.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a72_zps43eecwaf.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a73_zps9jbl297y.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a74_zpszvmarpsc.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a75_zps9qy06hua.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a76_zps59tr040o.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a77_zpsvsjjun8j.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a78_zpsjogz6gua.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a79_zpsxerkkb9n.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a80_zpsfix62imw.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a81_zpsregx1cyo.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a82_zpswlpepc7d.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a83_zpsioafmgbc.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a84_zps4ogwzoah.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a85_zpsog02t3cb.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a86_zpsnh6cmzwb.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a87_zpsryvnf6dn.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a88_zps5atna7o9.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a89_zpsiqwoqo7c.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a90_zps2ilkzzpa.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a91_zps2a9lo2bj.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a92_zpsgyzs36hl.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a93_zps4ik344d6.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a94_zpsowuyfkbx.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a95_zpssxxvxqwg.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a96_zpsl6c41ikm.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a97_zpswhxyv45c.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a98_zps9ekdubhr.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a99_zpstlws6nrz.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a100_zpsi4mcqbau.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a101_zps6nqhncaj.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a102_zpspydhp4db.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a103_zpsqwulj9fg.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a104_zpsps96ysry.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a105_zpsr5qipp6x.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a106_zpsxeqtbz0c.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a107_zpsjqbyiwpp.png";
        listItem.add(new NE_Photo(urlName, folder));
        urlName = "/a108_zpszk72v2ko.png";
        listItem.add(new NE_Photo(urlName, folder));
        // Returns 109 entries. Changing the count here shifts the index of every Toc, Glass and
        // Rau entry in listStyleAll.
        return listItem;
    }

    /**
     * Builds 86 entries, all with the two-argument name-and-folder constructor under one folder.
     * listStyleAll does not include them, so this method must be called directly. The labels
     * inside mark groups of 6 and 33. Two more runs of 36 and 7 entries follow the 4 after the
     * last label.
     */
    public static List<NE_Photo> listStyleEyes(){
        List<NE_Photo> listItem = new ArrayList<>();

        // This folder is PhotoObject/StyleMu, which is not the APhotoObjects/Style2Mu folder used
        // by listStyleMu. Names from the two methods resolve to different directories even where
        // they look alike.
        String folder = "PhotoObject/StyleMu";
        String urlName;

        // GLASS

        urlName = "/s6_1_zps7n9nulte.png";
        // The six names in this group start with s6_ and are added in the order 1, 27, 24, 0, 26,
        // 2. They fill indexes 0 to 5.
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/s6_27_zpsiuftgpjg.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/s6_24_zpsmhfb6xtl.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/s6_0_zpsxuzhqarj.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/s6_26_zpsa99n8pij.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/s6_2_zps8dmlqwdi.png";
        listItem.add(new NE_Photo(urlName,folder));
        // HAT
        urlName = "/hat33_zpsa58c1663.png";
        // Thirty-three entries named hat1 to hat33, added from hat33 downward in an uneven order,
        // at indexes 6 to 38.
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat30_zpsc2f3c49b.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat32_zps147d3045.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat26_zpsec4cde86.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat29_zpsf61f2075.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat27_zpsc66fef7b.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat31_zpse4d4d1b7.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat28_zpsfc7c4dd8.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat25_zpsaa3244a5.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat23_zpsf8d3c3aa.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat18_zps40b9a20b.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat22_zpsdf2e0a92.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat24_zps2ec76204.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat19_zpsa12c7fde.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat21_zpsb923906e.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat20_zpsd3645021.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat17_zps4b56fba4.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat11_zps0b086272.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat14_zpsf126d261.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat15_zps4e6c06e1.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat16_zpsdd03f358.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat12_zpse4bb3043.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat13_zps8ab72edc.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat10_zps6352e9f1.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat8_zpsfda52f7e.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat9_zps7c2177ce.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat1_zpsb11bd95a.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat3_zpsd431f47d.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat7_zps7a41dff1.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat5_zps7faa5e59.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat2_zps09d70db0.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat4_zps790118fb.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat6_zps2500ecba.png";
        listItem.add(new NE_Photo(urlName,folder));
        // MUSTACHE
        urlName = "/m15_zpsc3627256.png";
        // Four entries at indexes 39 to 42, added in the order m15, m4, m17, m7.
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/m4_zpsa142b25d.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/m17_zpse749d05c.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/m7_zps6dfeed00.png";
        listItem.add(new NE_Photo(urlName,folder));

        // An unlabelled run of 36 entries from d37 to d72 in ascending order, at indexes 43 to 78.
        // It has no heading comment of its own, unlike the groups before it.
        urlName = "/d37_zps89a91d82.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d38_zps1984daca.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d39_zpsb0954576.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d40_zpsf34e2fea.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d41_zps3c89564a.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d42_zpsa4e38e2d.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d43_zps5fcfd6dd.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d44_zpsd5413088.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d45_zps1cf5c50e.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d46_zpsfab3c6b4.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d47_zpsdb58c1c6.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d48_zps316913c4.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d49_zps6e2e68e3.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d50_zps375dab23.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d51_zps59529a6d.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d52_zps47011707.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d53_zpsf227b425.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d54_zps8bd9aaf0.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d55_zpsd745173d.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d56_zpsb45cde82.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d57_zps2ae21fc8.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d58_zps2f79f405.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d59_zps4e2cc17c.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d60_zps183f0b19.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d61_zpsfeae52f7.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d62_zps2f989332.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d63_zps545f05fe.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d64_zps5f368355.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d65_zps082ab31c.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d66_zpsc091b718.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d67_zpscb22497e.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d68_zps76705262.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d69_zpsb9c660a9.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d70_zps5d11f4e1.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d71_zpsd5479a27.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/d72_zpsc058cb65.png";
        listItem.add(new NE_Photo(urlName,folder));

        // These seven names reuse hat1 to hat7, but their suffixes differ from the hat1 to hat7
        // names above. The paths are therefore distinct, and both sets appear in the list at
        // different indexes, 79 to 85 here.
        urlName = "/hat7_zps72da3bf7.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat5_zps8991bb2a.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat3_zps55efa486.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat6_zpsd7d5a63b.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat4_zps4d7d70f4.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat1_zpscf336a63.png";
        listItem.add(new NE_Photo(urlName,folder));
        urlName = "/hat2_zps1fb0b6f8.png";
        listItem.add(new NE_Photo(urlName,folder));

        // Returns 86 entries: 6 + 33 + 4 + 36 + 7.
        return listItem;
    }
}
