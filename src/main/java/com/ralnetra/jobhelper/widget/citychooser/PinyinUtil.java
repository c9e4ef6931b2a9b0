/*
 * Two static helpers built on pinyin4j that turn the Chinese characters in a string into pinyin.
 * toLowerPinyin writes each character as a full lowercase, toneless reading. toUpperInitials keeps
 * only the uppercase first letter of each reading and then strips non-word characters. Each builds
 * its own output format on every call, and the two share no state.
 */
package com.ralnetra.jobhelper.widget.citychooser;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    /**
     * 将字符串中的中文转化为小写拼音,其他字符不变
     */
    public static String toLowerPinyin(String strCh) {
        String pyStr = "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Writes ü as v, so a character read as nü comes out as nv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // Leading and trailing spaces are dropped before conversion, so " 北京 " gives
            // "beijing".
            char[] chs = strCh.trim().toCharArray();
            for (int i = 0, n = chs.length; i < n; i++) {
                char ch = chs[i];
                String s = Character.toString(ch);
                // Only characters in the range 4E00 to 9FA5 are looked up; letters, digits and
                // other symbols are appended unchanged.
                if (s.matches("[\\u4E00-\\u9FA5]+")) {// 判断是否为汉字
                    String[] py = PinyinHelper.toHanyuPinyinStringArray(ch, format);
                    // Characters with several readings always take the first one returned; one
                    // with no reading is copied as it is.
                    pyStr += py != null ? py[0] : s;// 默认取第一个遍历
                } else {
                    pyStr += Character.toString(ch);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On a format error the loop stops and the pinyin built so far is returned.
            e.printStackTrace();
        }
        return pyStr;
    }

    /**
     * 将字符串中的中文转化为大写首字母拼音,其他字符不变
     */
    public static String toUpperInitials(String chineseLangauge) {
        StringBuffer pybf = new StringBuffer();
        char[] arr = chineseLangauge.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < arr.length; i++) {
            // Any char above 128 is looked up, and one with no reading is dropped rather than
            // copied.
            if (arr[i] > 128) {
                try {
                    // 首字母大写的拼音
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null) {
                        pybf.append(temp[0].charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pybf.append(arr[i]);
            }
        }
        // Removes everything but letters, digits and underscore, so "北京-1" yields "BJ1".
        return pybf.toString().replaceAll("\\W", "").trim();
    }

}
