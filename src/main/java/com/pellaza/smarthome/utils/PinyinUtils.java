/*
 * Converts Chinese characters to toneless lower-case pinyin with pinyin4j and copies every other
 * character unchanged, so the result can be used to sort and index by first letter.
 */
package com.pellaza.smarthome.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音: brand names are sorted and indexed by the first letter of their pinyin.
 */
public final class PinyinUtils {

    private PinyinUtils() {
    }

    /**
     * Lower-case pinyin without tones, syllables joined: "海尔" → "haier", "TCL电视" → "TCLdianshi".
     * Characters that are not Chinese are kept as they are; a Chinese character with several
     * readings takes the first. Null gives "".
     */
    public static String getPingYin(String inputString) {
        if (inputString == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the ü vowel as v, e.g. 绿 becomes "lv", so the output uses only ASCII
        // letters for those syllables.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder output = new StringBuilder();
        // trim strips leading and trailing whitespace first, so " 海尔 " gives "haier" with no
        // spaces.
        for (char c : inputString.trim().toCharArray()) {
            String[] readings = null;
            if (Character.toString(c).matches("[\\u4E00-\\u9FA5]")) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // A format error or a character with no reading leaves readings null, so the
                    // original character is kept.
                    readings = null;
                }
            }
            if (readings != null && readings.length > 0) {
                // Only the first reading is used: a character with several readings always takes
                // the first one pinyin4j returns.
                output.append(readings[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
