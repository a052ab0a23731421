/*
 * Holds two kinds of compile-time constants: int arrays that list attribute ids, and int positions
 * into those arrays. A caller pairs a set with one of its index constants, so
 * attrSet_01010109_3[attrSet_01010109_3_7f040125] yields the third element, 2130968869, whose hex
 * form is 0x7f040125. The class has no methods or instance state, and each index constant is
 * correct only while its array keeps its element order. Ids are written in decimal in the arrays
 * and in hex in the names, so 0x7f040000 is 2130968576 and 0x01010000 is 16842752 when matching
 * one against the other.
 */
package app.resources.ids;

// Attribute sets are named after the hex id of their first attribute and their length;
// index constants are named after their set and the hex id of the attribute at that position.
public final class ResourceIds {
    /**
     * Index constants of different sets are interleaved, not grouped, so the name prefix tells
     * which array a value indexes, not the neighbouring lines; here index 1 of attrSet_7f040049_4
     * is 2130968650, which is 0x7f04004a. Being constant expressions, these ints are copied into
     * each class that reads them, so a changed value takes effect there only once that class is
     * rebuilt.
     */
    public static final int attrSet_7f040049_4_7f04004a = 1;
    /**
     * attrSet_7f040262_25 holds 0x7f040262 at index 0, so each constant of this set equals the
     * id's offset from 0x262, up to 0x277 at index 21; for example, 0x264 is offset 2 and index 2.
     */
    public static final int attrSet_7f040262_25_7f040264 = 2;
    public static final int attrSet_7f040049_4_7f04004c = 2;
    /**
     * Each constant is a plain position, so inserting or removing an element ahead of it in
     * attrSet_01010109_3 shifts the correct value. The three constants of this set, 0, 1 and 2,
     * cover its three elements: 16843017, 16843264 and 2130968869.
     */
    public static final int attrSet_01010109_3_01010109 = 0;
    public static final int attrSet_7f040262_25_7f040265 = 3;
    public static final int attrSet_7f040049_4_7f04004d = 3;
    public static final int attrSet_01010109_3_01010200 = 1;
    public static final int attrSet_7f040262_25_7f040266 = 4;
    public static final int attrSet_01010109_3_7f040125 = 2;
    public static final int attrSet_7f040262_25_7f040267 = 5;
    public static final int attrSet_7f040262_25_7f040268 = 6;
    public static final int attrSet_7f040262_25_7f040269 = 7;
    public static final int attrSet_7f040262_25_7f04026a = 8;
    public static final int attrSet_7f040262_25_7f04026b = 9;
    /**
     * The two 16-element sets attrSet_7f0400b1_16 and attrSet_010101b7_16 have their constants
     * declared in pairs, one per index. Index 0 of a set is always its own first id, which is why
     * that constant's name repeats the set's hex id.
     */
    public static final int attrSet_7f0400b1_16_7f0400b1 = 0;
    public static final int attrSet_010101b7_16_010101b7 = 0;
    public static final int attrSet_7f040262_25_7f04026c = 10;
    public static final int attrSet_7f0400b1_16_7f0400b2 = 1;
    public static final int attrSet_010101b7_16_010101b8 = 1;
    public static final int attrSet_7f040262_25_7f04026d = 11;
    public static final int attrSet_7f0400b1_16_7f0400cf = 2;
    public static final int attrSet_010101b7_16_010101b9 = 2;
    public static final int attrSet_7f040262_25_7f04026e = 12;
    public static final int attrSet_7f0400b1_16_7f0400f9 = 3;
    public static final int attrSet_010101b7_16_010101ba = 3;
    public static final int attrSet_7f040262_25_7f04026f = 13;
    public static final int attrSet_7f0400b1_16_7f0400fa = 4;
    /**
     * In attrSet_010101b7_16 the first four entries are 0x010101b7 to 0x010101ba, so the first
     * 0x7f04 id, 2130968639 (0x7f04003f), sits at index 4.
     */
    public static final int attrSet_010101b7_16_7f04003f = 4;
    public static final int attrSet_7f040262_25_7f040270 = 14;
    public static final int attrSet_7f0400b1_16_7f0400fb = 5;
    public static final int attrSet_010101b7_16_7f040040 = 5;
    public static final int attrSet_7f040262_25_7f040271 = 15;
    public static final int attrSet_7f0400b1_16_7f0400fc = 6;
    public static final int attrSet_010101b7_16_7f0400d7 = 6;
    public static final int attrSet_7f040262_25_7f040272 = 16;
    public static final int attrSet_7f0400b1_16_7f0400fd = 7;
    public static final int attrSet_010101b7_16_7f040138 = 7;
    public static final int attrSet_7f040262_25_7f040273 = 17;
    public static final int attrSet_7f0400b1_16_7f0400fe = 8;
    public static final int attrSet_010101b7_16_7f04013a = 8;
    public static final int attrSet_7f040262_25_7f040274 = 18;
    public static final int attrSet_7f0400b1_16_7f0400ff = 9;
    public static final int attrSet_010101b7_16_7f04013b = 9;
    public static final int attrSet_7f040262_25_7f040275 = 19;
    public static final int attrSet_7f0400b1_16_7f040206 = 10;
    public static final int attrSet_010101b7_16_7f04013c = 10;
    public static final int attrSet_7f040262_25_7f040276 = 20;
    public static final int attrSet_7f0400b1_16_7f040208 = 11;
    public static final int attrSet_010101b7_16_7f04013e = 11;
    public static final int attrSet_7f040262_25_7f040277 = 21;
    public static final int attrSet_7f0400b1_16_7f040253 = 12;
    public static final int attrSet_010101b7_16_7f04013f = 12;
    /**
     * 0x7f040278 (2130969208) is absent from attrSet_7f040262_25, so from here on the index is one
     * less than the offset from 0x262: 0x279 is offset 23 but index 22.
     */
    public static final int attrSet_7f040262_25_7f040279 = 22;
    public static final int attrSet_7f0400b1_16_7f0402a3 = 13;
    public static final int attrSet_010101b7_16_7f040204 = 13;
    public static final int attrSet_7f040262_25_7f04027a = 23;
    public static final int attrSet_7f0400b1_16_7f0402a4 = 14;
    /**
     * The last two entries of attrSet_010101b7_16, 2130969172 and 2130969173, are the same ids
     * that form attrSet_7f040254_2, yet their constants here are 14 and 15, not 0 and 1; an index
     * is valid only against the array named in its prefix.
     */
    public static final int attrSet_010101b7_16_7f040254 = 14;
    public static final int attrSet_7f040262_25_7f04027b = 24;
    public static final int attrSet_7f0400b1_16_7f0402b1 = 15;
    public static final int attrSet_010101b7_16_7f040255 = 15;
    /**
     * Eleven 0x0101 ids come first in attrSet_01010095_13, so its two 0x7f04 entries, 0x7f04011b
     * and 0x7f04027d, take indexes 11 and 12.
     */
    public static final int attrSet_01010095_13_01010095 = 0;
    public static final int attrSet_7f04017c_2_7f04017c = 0;
    public static final int attrSet_01010095_13_01010096 = 1;
    public static final int attrSet_7f04017c_2_7f04017d = 1;
    public static final int attrSet_01010095_13_01010097 = 2;
    public static final int attrSet_01010095_13_01010098 = 3;
    public static final int attrSet_01010095_13_0101009a = 4;
    public static final int attrSet_01010095_13_0101009b = 5;
    public static final int attrSet_01010095_13_01010161 = 6;
    public static final int attrSet_01010095_13_01010162 = 7;
    public static final int attrSet_01010095_13_01010163 = 8;
    public static final int attrSet_010100d4_6_010100d4 = 0;
    public static final int attrSet_01010095_13_01010164 = 9;
    public static final int attrSet_010100d4_6_0101048f = 1;
    /**
     * attrSet_7f04003f_13 and attrSet_7f04003f_6 both start with 2130968639, so only the length
     * suffix tells them apart; these constants index the 13-element set alone.
     */
    public static final int attrSet_7f04003f_13_7f04003f = 0;
    public static final int attrSet_01010095_13_010103ac = 10;
    public static final int attrSet_010100d4_6_01010540 = 2;
    public static final int attrSet_7f04003f_13_7f040040 = 1;
    public static final int attrSet_01010095_13_7f04011b = 11;
    public static final int attrSet_010100d4_6_7f0400f1 = 3;
    public static final int attrSet_7f04003f_13_7f040050 = 2;
    /**
     * A single-element set has only index 0. 0x7f04004b sits in its own set and is not in
     * attrSet_7f040049_4, whose indexes step from 0x7f04004a at 1 to 0x7f04004c at 2.
     */
    public static final int attrSet_7f04004b_1_7f04004b = 0;
    public static final int attrSet_01010095_13_7f04027d = 12;
    public static final int attrSet_010100d4_6_7f0400f8 = 4;
    public static final int attrSet_7f04003f_13_7f0400f1 = 3;
    public static final int attrSet_010100d4_6_7f0401b8 = 5;
    public static final int attrSet_7f04003f_13_7f040104 = 4;
    public static final int attrSet_7f04003f_13_7f040105 = 5;
    /**
     * Four arrays start with 16842804 (0x01010034), with 3, 7, 11 and 34 elements; these constants
     * apply to the 3-element one, where 0x7f0400f3 and 0x7f0400f4 are 2130968819 and 2130968820.
     */
    public static final int attrSet_01010034_3_01010034 = 0;
    public static final int attrSet_7f04003f_13_7f04012e = 6;
    /**
     * attrSet_0101011f_3 starts with 16843039 (0x0101011f); its index 1 holds 2130968817, the id
     * 0x7f0400f1 that also leads attrSet_7f0400f1_10.
     */
    public static final int attrSet_0101011f_3_0101011f = 0;
    public static final int attrSet_01010034_3_7f0400f3 = 1;
    public static final int attrSet_7f0401b3_2_7f0401b3 = 0;
    public static final int attrSet_7f04003f_13_7f040137 = 7;
    public static final int attrSet_0101011f_3_7f0400f1 = 1;
    public static final int attrSet_01010034_3_7f0400f4 = 2;
    public static final int attrSet_7f0401b3_2_7f0401b4 = 1;
    public static final int attrSet_7f04003f_13_7f0401cf = 8;
    public static final int attrSet_0101011f_3_7f0401cd = 2;
    public static final int attrSet_7f04003f_13_7f0401f4 = 9;
    public static final int attrSet_7f04003f_13_7f040204 = 10;
    public static final int attrSet_7f04003f_13_7f040217 = 11;
    public static final int attrSet_7f04003f_13_7f0402bb = 12;
    /**
     * These index attrSet_01010002_3, where 0x010100f2 is 16842994 at position 1, not
     * attrSet_01010002_23, where position 1 holds 16842766.
     */
    public static final int attrSet_01010002_3_01010002 = 0;
    public static final int attrSet_01010002_3_010100f2 = 1;
    public static final int attrSet_7f040048_1_7f040048 = 0;
    public static final int attrSet_01010002_3_0101014f = 2;
    /**
     * Index 0 of attrSet_7f040262_25 and of attrSet_7f040049_4 is declared after the higher
     * indexes; the order of these declarations has no effect, as each is set from a literal.
     */
    public static final int attrSet_7f040262_25_7f040262 = 0;
    public static final int attrSet_7f040049_4_7f040049 = 0;
    public static final int attrSet_7f040262_25_7f040263 = 1;
    /**
     * All 29 entries are 0x7f04 ids in ascending order; 2130968636 is 0x7f04003c, which names the
     * set. attrSet_7f04003c_6 shares its first two entries but is a separate array with its own
     * positions.
     */
    public static final int[] attrSet_7f04003c_29 = {
        2130968636, 2130968637, 2130968638, 2130968772,
        2130968773, 2130968774, 2130968775, 2130968776,
        2130968777, 2130968796, 2130968804, 2130968806,
        2130968817, 2130968874, 2130968879, 2130968884,
        2130968885, 2130968888, 2130968898, 2130968919,
        2130969033, 2130969052, 2130969073, 2130969077,
        2130969078, 2130969176, 2130969179, 2130969251,
        2130969261,
    };
    /**
     * The same id, 16842931, also begins attrSet_010100b3_7 and attrSet_010100b3_4; the length
     * suffix selects among the three.
     */
    public static final int[] attrSet_010100b3_1 = {
        16842931,
    };
    /**
     * 16843071 (0x0101013f) is also the first entry of attrSet_0101013f_13.
     */
    public static final int[] attrSet_0101013f_1 = {
        16843071,
    };
    public static final int[] attrSet_7f04003c_6 = {
        2130968636, 2130968637, 2130968750, 2130968874,
        2130969179, 2130969261,
    };
    public static final int[] attrSet_7f0400f7_2 = {
        2130968823, 2130968905,
    };
    /**
     * One 0x0101 id is followed by seven 0x7f04 ids; in each mixed set shown the lower-range ids
     * come first and the values rise throughout.
     */
    public static final int[] attrSet_010100f2_8 = {
        16842994, 2130968681, 2130968682, 2130969024,
        2130969025, 2130969049, 2130969113, 2130969117,
    };
    /**
     * The attrSet_010100d4_6_... constants read this array: index 3 holds 2130968817, which is
     * 0x7f0400f1, and index 5 holds 2130969016, which is 0x7f0401b8. Shares its first id with
     * attrSet_010100d4_12 and attrSet_010100d4_3.
     */
    public static final int[] attrSet_010100d4_6 = {
        16842964, 16843919, 16844096, 2130968817,
        2130968824, 2130969016,
    };
    public static final int[] attrSet_7f04024e_4 = {
        2130969166, 2130969167, 2130969168, 2130969169,
    };
    public static final int[] attrSet_7f0401b3_2 = {
        2130969011, 2130969012,
    };
    public static final int[] attrSet_01010119_4 = {
        16843033, 2130969127, 2130969249, 2130969250,
    };
    public static final int[] attrSet_01010142_4 = {
        16843074, 2130969246, 2130969247, 2130969248,
    };
    public static final int[] attrSet_01010034_7 = {
        16842804, 16843117, 16843118, 16843119,
        16843120, 16843666, 16843667,
    };
    public static final int[] attrSet_01010034_11 = {
        16842804, 2130968631, 2130968632, 2130968633,
        2130968634, 2130968635, 2130968856, 2130968859,
        2130968950, 2130969018, 2130969213,
    };
    /**
     * The 121 entries are two 0x0101 ids and then 119 0x7f04 ids. The run from 2130968576 skips
     * 2130968589, so from index 15 onward a position no longer equals the id's offset from
     * 0x7f040000 plus 2.
     */
    public static final int[] attrSet_01010057_121 = {
        16842839, 16842926, 2130968576, 2130968577,
        2130968578, 2130968579, 2130968580, 2130968581,
        2130968582, 2130968583, 2130968584, 2130968585,
        2130968586, 2130968587, 2130968588, 2130968590,
        2130968591, 2130968592, 2130968593, 2130968594,
        2130968595, 2130968596, 2130968597, 2130968598,
        2130968599, 2130968600, 2130968601, 2130968602,
        2130968603, 2130968604, 2130968605, 2130968606,
        2130968609, 2130968610, 2130968611, 2130968612,
        2130968613, 2130968630, 2130968657, 2130968675,
        2130968676, 2130968677, 2130968678, 2130968679,
        2130968683, 2130968684, 2130968695, 2130968700,
        2130968756, 2130968757, 2130968758, 2130968759,
        2130968760, 2130968761, 2130968762, 2130968763,
        2130968764, 2130968766, 2130968787, 2130968801,
        2130968802, 2130968803, 2130968807, 2130968809,
        2130968812, 2130968813, 2130968814, 2130968815,
        2130968816, 2130968884, 2130968897, 2130969022,
        2130969023, 2130969026, 2130969027, 2130969028,
        2130969029, 2130969030, 2130969031, 2130969032,
        2130969062, 2130969063, 2130969064, 2130969072,
        2130969074, 2130969084, 2130969086, 2130969087,
        2130969088, 2130969099, 2130969100, 2130969101,
        2130969102, 2130969124, 2130969125, 2130969184,
        2130969224, 2130969225, 2130969226, 2130969227,
        2130969229, 2130969230, 2130969231, 2130969232,
        2130969235, 2130969236, 2130969266, 2130969267,
        2130969268, 2130969269, 2130969279, 2130969285,
        2130969286, 2130969287, 2130969288, 2130969289,
        2130969290, 2130969291, 2130969292, 2130969293,
        2130969294,
    };
    public static final int[] attrSet_7f04003f_6 = {
        2130968639, 2130968832, 2130968833, 2130968834,
        2130968835, 2130968880,
    };
    public static final int[] attrSet_7f0400f1_10 = {
        2130968817, 2130968913, 2130968915, 2130968917,
        2130968918, 2130968922, 2130968923, 2130968924,
        2130968949, 2130969042,
    };
    /**
     * The array read by the attrSet_7f040049_4_... constants: 2130968649, 2130968650, 2130968652
     * and 2130968653 are 0x49, 0x4a, 0x4c and 0x4d above 0x7f040000, at indexes 0 to 3.
     */
    public static final int[] attrSet_7f040049_4 = {
        2130968649, 2130968650, 2130968652, 2130968653,
    };
    public static final int[] attrSet_7f040026_1 = {
        2130968614,
    };
    public static final int[] attrSet_0101013f_13 = {
        16843071, 16843072, 2130968687, 2130968688,
        2130968689, 2130968690, 2130968691, 2130968692,
        2130968778, 2130968779, 2130968780, 2130968781,
        2130968782,
    };
    public static final int[] attrSet_01010034_34 = {
        16842804, 16842923, 16843039, 16843087,
        16843237, 2130968697, 2130968698, 2130968699,
        2130968701, 2130968702, 2130968703, 2130968705,
        2130968706, 2130968707, 2130968708, 2130968709,
        2130968710, 2130968715, 2130968716, 2130968717,
        2130968743, 2130968744, 2130968745, 2130968746,
        2130968747, 2130968748, 2130968749, 2130968878,
        2130968889, 2130968893, 2130969092, 2130969111,
        2130969237, 2130969239,
    };
    public static final int[] attrSet_7f040078_6 = {
        2130968696, 2130968711, 2130968712, 2130968713,
        2130969118, 2130969119,
    };
    /**
     * Positions match the attrSet_7f0400b1_16_... constants: 2130968783 is 0x7f0400cf at index 2,
     * and 2130969265 is 0x7f0402b1 at index 15.
     */
    public static final int[] attrSet_7f0400b1_16 = {
        2130968753, 2130968754, 2130968783, 2130968825,
        2130968826, 2130968827, 2130968828, 2130968829,
        2130968830, 2130968831, 2130969094, 2130969096,
        2130969171, 2130969251, 2130969252, 2130969265,
    };
    public static final int[] attrSet_7f04017c_2 = {
        2130968956, 2130968957,
    };
    public static final int[] attrSet_010101a5_3 = {
        16843173, 16843551, 2130968615,
    };
    public static final int[] attrSet_01010107_3 = {
        16843015, 2130968685, 2130968686,
    };
    public static final int[] attrSet_7f04015e_2 = {
        2130968926, 2130969170,
    };
    public static final int[] attrSet_010100b3_7 = {
        16842931, 2130968953, 2130968954, 2130968955,
        2130968999, 2130969008, 2130969009,
    };
    public static final int[] attrSet_7f040054_2 = {
        2130968660, 2130968661,
    };
    public static final int[] attrSet_7f040032_8 = {
        2130968626, 2130968628, 2130968641, 2130968755,
        2130968810, 2130968871, 2130969123, 2130969242,
    };
    /**
     * Index 12, the last, is 2130969275, which is 0x7f0402bb and matches the constant
     * attrSet_7f04003f_13_7f0402bb.
     */
    public static final int[] attrSet_7f04003f_13 = {
        2130968639, 2130968640, 2130968656, 2130968817,
        2130968836, 2130968837, 2130968878, 2130968887,
        2130969039, 2130969076, 2130969092, 2130969111,
        2130969275,
    };
    public static final int[] attrSet_7f040048_1 = {
        2130968648,
    };
    public static final int[] attrSet_7f040158_2 = {
        2130968920, 2130969019,
    };
    public static final int[] attrSet_7f04011c_6 = {
        2130968860, 2130968861, 2130968862, 2130968863,
        2130968864, 2130968865,
    };
    public static final int[] attrSet_01010532_10 = {
        16844082, 16844083, 16844095, 16844143,
        16844144, 2130968858, 2130968866, 2130968867,
        2130968868, 2130969274,
    };
    public static final int[] attrSet_01010109_3 = {
        16843017, 16843264, 2130968869,
    };
    public static final int[] attrSet_010100af_9 = {
        16842927, 16842948, 16843046, 16843047,
        16843048, 2130968806, 2130968808, 2130969041,
        2130969110,
    };
    public static final int[] attrSet_010100b3_4 = {
        16842931, 16842996, 16842997, 16843137,
    };
    public static final int[] attrSet_010102ac_2 = {
        16843436, 16843437,
    };
    /**
     * The first four entries are consecutive 0x0101 ids, 16843191 to 16843194; the twelve 0x7f04
     * ids after them take indexes 4 to 15.
     */
    public static final int[] attrSet_010101b7_16 = {
        16843191, 16843192, 16843193, 16843194,
        2130968639, 2130968640, 2130968791, 2130968888,
        2130968890, 2130968891, 2130968892, 2130968894,
        2130968895, 2130969092, 2130969172, 2130969173,
    };
    /**
     * Holds the same two ids as the last two entries of attrSet_010101b7_16, here at indexes 0 and
     * 1.
     */
    public static final int[] attrSet_7f040254_2 = {
        2130969172, 2130969173,
    };
    public static final int[] attrSet_7f040054_32 = {
        2130968660, 2130968661, 2130968704, 2130968714,
        2130968718, 2130968756, 2130968757, 2130968763,
        2130968764, 2130968765, 2130968816, 2130968857,
        2130969035, 2130969036, 2130969053, 2130969095,
        2130969120, 2130969208, 2130969214, 2130969215,
        2130969216, 2130969217, 2130969218, 2130969219,
        2130969220, 2130969221, 2130969222, 2130969223,
        2130969228, 2130969233, 2130969234, 2130969238,
    };
    public static final int[] attrSet_0101000e_6 = {
        16842766, 16842960, 16843156, 16843230,
        16843231, 16843232,
    };
    /**
     * Thirteen 0x0101 ids come before ten 0x7f04 ids, 23 in all; 2130968589 appears here though
     * attrSet_01010057_121 leaves it out.
     */
    public static final int[] attrSet_01010002_23 = {
        16842754, 16842766, 16842960, 16843014,
        16843156, 16843230, 16843231, 16843233,
        16843234, 16843235, 16843236, 16843237,
        16843375, 2130968589, 2130968607, 2130968608,
        2130968616, 2130968771, 2130968894, 2130968895,
        2130969054, 2130969109, 2130969270,
    };
    public static final int[] attrSet_010100ae_9 = {
        16842926, 16843052, 16843053, 16843054,
        16843055, 16843056, 16843057, 2130969075,
        2130969174,
    };
    public static final int[] attrSet_010100d4_12 = {
        16842964, 16842973, 16843039, 2130968817,
        2130968873, 2130968913, 2130968914, 2130968916,
        2130968918, 2130968921, 2130968924, 2130969042,
    };
    public static final int[] attrSet_01010176_3 = {
        16843126, 16843465, 2130969057,
    };
    public static final int[] attrSet_7f04024d_1 = {
        2130969165,
    };
    public static final int[] attrSet_7f0401e2_2 = {
        2130969058, 2130969061,
    };
    public static final int[] attrSet_010100c4_11 = {
        16842948, 16842993, 2130968838, 2130968839,
        2130968840, 2130968841, 2130968842, 2130968952,
        2130969091, 2130969122, 2130969164,
    };
    public static final int[] attrSet_7f04014d_1 = {
        2130968909,
    };
    public static final int[] attrSet_7f04004b_1 = {
        2130968651,
    };
    public static final int[] attrSet_010100da_17 = {
        16842970, 16843039, 16843296, 16843364,
        2130968743, 2130968767, 2130968797, 2130968872,
        2130968896, 2130968951, 2130969081, 2130969082,
        2130969097, 2130969098, 2130969175, 2130969180,
        2130969280,
    };
    public static final int[] attrSet_7f040220_2 = {
        2130969120, 2130969121,
    };
    public static final int[] attrSet_0101011f_3 = {
        16843039, 2130968817, 2130969037,
    };
    public static final int[] attrSet_010100b2_5 = {
        16842930, 16843126, 16843131, 16843362,
        2130969073,
    };
    public static final int[] attrSet_01010124_14 = {
        16843044, 16843045, 16843074, 2130969112,
        2130969126, 2130969182, 2130969183, 2130969185,
        2130969243, 2130969244, 2130969245, 2130969271,
        2130969272, 2130969273,
    };
    public static final int[] attrSet_01010002_3 = {
        16842754, 16842994, 16843087,
    };
    /**
     * The 25 entries span 0x7f040262 to 0x7f04027b, a range of 26 ids, with only 2130969208 left
     * out.
     */
    public static final int[] attrSet_7f040262_25 = {
        2130969186, 2130969187, 2130969188, 2130969189,
        2130969190, 2130969191, 2130969192, 2130969193,
        2130969194, 2130969195, 2130969196, 2130969197,
        2130969198, 2130969199, 2130969200, 2130969201,
        2130969202, 2130969203, 2130969204, 2130969205,
        2130969206, 2130969207, 2130969209, 2130969210,
        2130969211,
    };
    /**
     * 16842905 (0x01010099) is absent between 16842904 and 16842906, so 0x0101009a follows
     * 0x01010098 at index 4, not 5.
     */
    public static final int[] attrSet_01010095_13 = {
        16842901, 16842902, 16842903, 16842904,
        16842906, 16842907, 16843105, 16843106,
        16843107, 16843108, 16843692, 2130968859,
        2130969213,
    };
    /**
     * Starts with 16842906, the id at index 4 of attrSet_01010095_13; here it is index 0, so a
     * position from one set never carries over to another.
     */
    public static final int[] attrSet_0101009a_28 = {
        16842906, 16843088, 2130968664, 2130968665,
        2130968666, 2130968667, 2130968668, 2130968669,
        2130968670, 2130968671, 2130968672, 2130968792,
        2130968793, 2130968794, 2130968795, 2130968821,
        2130968822, 2130968875, 2130968876, 2130968877,
        2130968881, 2130968882, 2130968883, 2130969065,
        2130969066, 2130969067, 2130969068, 2130969069,
    };
    /**
     * The array read by the attrSet_01010034_3_... constants, indexes 0 to 2.
     */
    public static final int[] attrSet_01010034_3 = {
        16842804, 2130968819, 2130968820,
    };
    /**
     * Two 0x0101 ids, then 27 0x7f04 ids, all in ascending order.
     */
    public static final int[] attrSet_010100af_29 = {
        16842927, 16843072, 2130968680, 2130968751,
        2130968752, 2130968772, 2130968773, 2130968774,
        2130968775, 2130968776, 2130968777, 2130969033,
        2130969034, 2130969038, 2130969050, 2130969051,
        2130969073, 2130969176, 2130969177, 2130969178,
        2130969251, 2130969253, 2130969254, 2130969255,
        2130969256, 2130969257, 2130969258, 2130969259,
        2130969260,
    };
    /**
     * 16842752 is 0x01010000 itself, the lowest id of the 0x0101 range, and it names this set.
     */
    public static final int[] attrSet_01010000_5 = {
        16842752, 16842970, 2130969059, 2130969060,
        2130969241,
    };
    public static final int[] attrSet_010100d4_3 = {
        16842964, 2130968639, 2130968640,
    };
    /**
     * Three 0x0101 ids: 16842960 names the set, and 16842994 is also index 1 of
     * attrSet_01010002_3.
     */
    public static final int[] attrSet_010100d0_3 = {
        16842960, 16842994, 16842995,
    };

}
