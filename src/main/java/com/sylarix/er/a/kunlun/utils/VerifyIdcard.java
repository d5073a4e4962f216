/*
 * Checks Chinese resident ID numbers. A 15-digit number is first expanded to 18 characters by
 * uptoeighteen. The verify methods then test the digit pattern and match the sex implied by the
 * 17th digit against a gender string. verifyIdCard also checks the embedded birth date against a
 * given birthday, and every verify method finally compares the check character computed by
 * getVerify. IdCardGetBir extracts the birth date and a sex code without validating them, while
 * checkFiftenIdCard validates the calendar date in 15-digit numbers on its own. In the verify
 * methods, IdCardGetBir and getVerify, exceptions raised inside the try block become false or
 * null.
 */
package com.sylarix.er.a.kunlun.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证号码校验工具
 */
public class VerifyIdcard {

    /**
     * 校验身份证号码及性别（不校验生日）
     *
     * @param idcard
     * @param gender
     * @return
     */
    public boolean verifyIdCardWithoutBirth(String idcard, String gender) {
        boolean isLine = true;
        // A 15-digit number is converted first so the rest of the method only handles the
        // 18-character layout; any other length is rejected just below.
        if (idcard.length() == 15) {
            idcard = uptoeighteen(idcard);
        }
        if (idcard.length() != 18) {
            isLine = false;
            return isLine;
        } else {
            try {
                // find() passes when any 17 consecutive characters are digits, meaning positions 0
                // to 16 or 1 to 17; a non-digit among the first 17 makes getVerify return null
                // later, so the check-character comparison fails.
                Pattern pattern = Pattern.compile("\\d{17}");
                Matcher matcher = pattern.matcher(idcard);

                if (!matcher.find()) {
                    isLine = false;
                    return isLine;
                }
                // The 17th character is the sex digit: an odd digit must not come with "女" and an
                // even one must not come with "男"; any other gender string skips this test.
                String sexNO = idcard.substring(16, 17);
                int sex = Integer.parseInt(sexNO);
                if (sex % 2 == 1 && gender.equals("女")) {
                    isLine = false;
                    return isLine;

                } else if (sex % 2 == 0 && gender.equals("男")) {
                    isLine = false;
                    return isLine;
                }
                // The 18th character must equal getVerify's result exactly, so a lowercase x never
                // matches the "X" it returns.
                String verify = idcard.substring(17);
                String VerifyCode = getVerify(idcard.substring(0, 17));

                if (verify == null) {
                    isLine = false;
                } else if (!verify.equals(VerifyCode)) {
                    isLine = false;
                }
            } catch (Exception e) {
                isLine = false;
            }
        }
        return isLine;
    }

    /**
     * Same flow as verifyIdCardWithoutBirth plus a birth-date check: the date in characters 7 to
     * 14 must parse, lie strictly before today, not roll over, and equal the birthday argument.
     */
    public boolean verifyIdCard(String idcard, String birthday, String gender) {

        boolean isLine = true;
        if (idcard.length() == 15) {
            idcard = uptoeighteen(idcard);
        }
        if (idcard.length() != 18) {
            isLine = false;
            return isLine;
        } else {
            try {
                Pattern pattern = Pattern.compile("\\d{17}");
                Matcher matcher = pattern.matcher(idcard);

                if (!matcher.find()) {
                    isLine = false;
                    return isLine;
                } else {
					/*
					 * 校验生日	
					 */

                    String year = idcard.substring(6, 10);
                    String month = idcard.substring(10, 12);
                    String day = idcard.substring(12, 14);
                    String sexNO = idcard.substring(16, 17);
                    int sex = Integer.parseInt(sexNO);

                    if (sex % 2 == 1) {
                        if (gender.equals("女")) {
                            isLine = false;
                            return isLine;
                        }
                    }
                    if (sex % 2 == 0) {
                        if (gender.equals("男")) {
                            isLine = false;
                            return isLine;
                        }
                    }
                    // The eight date digits as a number, for example 19900501, used below to catch
                    // dates that java.sql.Date.valueOf accepted but normalized to a later day.
                    long vidcard = Long.parseLong(idcard.substring(6, 14));
                    Date now = getSystemDate();
                    Date vbirthday = java.sql.Date.valueOf(year + "-" + month + "-" + day);

                    String viewDate = idcard.substring(6, 14);
                    // getSystemDate carries no time of day, so a birth date of today or later is
                    // rejected.
                    if (now.compareTo(vbirthday) <= 0) {
                        isLine = false;
                        return isLine;
                    }
                    // Rebuilds yyyyMMdd from the parsed date; valueOf rolls day overflow forward,
                    // so 19900230 becomes 1990-03-02, and because 19900302 > 19900230 the number
                    // is rejected.
                    long vsysdate = Long.parseLong(vbirthday.toString().substring(0, 4) + vbirthday.toString().substring(5, 7) + vbirthday.toString().substring(8));
                    if (vsysdate > vidcard) {
                        isLine = false;
                        return isLine;
                    }
                    // A birthday with a dash after its first character is compared as yyyy-MM-dd,
                    // otherwise as the raw yyyyMMdd digits, for example 1990-05-01 or 19900501.
                    if (birthday.indexOf("-") > 0) {
                        viewDate = year + "-" + month + "-" + day;
                    }


                    if (!viewDate.equals(birthday)) {
                        isLine = false;
                        return isLine;
                    }

                }
                /*
                 * 校验身份证号最后一位
                 */
                String verify = idcard.substring(17);
                String VerifyCode = getVerify(idcard.substring(0, 17));

                if (verify == null) {
                    isLine = false;
                } else if (!verify.equals(VerifyCode)) {
                    isLine = false;
                }
            } catch (Exception e) {
                isLine = false;
            }
        }
        return isLine;
    }

    /**
     * 通过身份证获取出生日期和性别
     *
     * @param idcard
     * @return
     */
    public String IdCardGetBir(String idcard) {
        // Input shorter than 17 characters, or with a non-digit in a parsed position, ends in the
        // catch and returns null; the check character is never tested here.
        if (idcard.length() == 15) {
            idcard = uptoeighteen(idcard);
        }
        try {
            Pattern.compile("\\d{17}").matcher(idcard);

            String year = idcard.substring(6, 10);
            String month = idcard.substring(10, 12);
            String day = idcard.substring(12, 14);
            String sexNO = idcard.substring(16, 17);
            int sex = Integer.parseInt(sexNO);

            String sexCard = null;
            if (sex % 2 == 1) {
                sexCard = "1";
            }
            if (sex % 2 == 0) {
                sexCard = "0";
            }
            // 以下调用仅用于在号码或日期非法时抛出异常
            Long.parseLong(idcard.substring(6, 14));
            getSystemDate();
            java.sql.Date.valueOf(year + "-" + month + "-" + day);
            String idDate = year + "-" + month + "-" + day;

            // The date is followed by one sex digit, "1" for an odd 17th digit and "0" for an even
            // one; for example, 1990-05-01 and an odd digit give 1990-05-011.
            return idDate + sexCard;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Multiplies each of the first 17 digits by its weight, takes the sum mod 11, maps remainder 2
     * to "X" and looks every other remainder up in validate, so remainder 0 gives "1" and
     * remainder 3 gives "9".
     */
    public String getVerify(String eightcardid) {

        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1};// 十七位数字本体码权重
        int[] validate = {1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2};// mod11,对应校验码字符值

        int remaining = 0;
        int[] ai = new int[18];
        try {
            // An 18-character input is trimmed to its first 17; any length other than 17 skips the
            // sum, so remaining stays 0 and "1" is returned.
            if (eightcardid.length() == 18) {
                eightcardid = eightcardid.substring(0, 17);
            }

            if (eightcardid.length() == 17) {
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    // A non-digit throws NumberFormatException here, and a null input fails on
                    // length(); both make the method return null.
                    ai[i] = Integer.parseInt(eightcardid.substring(i, i + 1));
                }
                for (int i = 0; i < 17; i++) {
                    sum = sum + weight[i] * ai[i];
                }
                remaining = sum % 11;
            }

            return remaining == 2 ? "X" : String.valueOf(validate[remaining]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Formats the current instant as yyyy-MM-dd and parses it back, which drops the time of day so
     * comparisons with a birth date work by whole days.
     */
    public static Date getSystemDate() {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd");
            java.util.Date date = new java.util.Date();
            String systemdate = formatter.format(date);
            java.sql.Date d = java.sql.Date
                    .valueOf(systemdate);
            return d;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the first six digits, then "19", then the remaining nine digits, then the check
     * character for those 17, so the two-digit year is always read as 19xx; if getVerify returns
     * null, the text null is appended and the length is no longer 18.
     */
    public String uptoeighteen(String fifteencardid) {
        String eightcardid = fifteencardid.substring(0, 6);
        eightcardid = eightcardid + "19";

        eightcardid = eightcardid + fifteencardid.substring(6, 15);
        eightcardid = eightcardid + getVerify(eightcardid);
        return eightcardid;
    }

    /**
     * 校验15位身份证号码中的年月日信息、性别；18位号码直接通过
     *
     * @param fifteencardid 身份证号码
     * @param birthday      YYYY-MM-DD 或 YYMMDD格式
     * @param sex           性别代码
     * @return
     */
    public boolean checkFiftenIdCard(String fifteencardid,
                                     String birthday, String sex) {

        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy");
        Date date = new Date();
        int year = Integer.parseInt(simpledateformat.format(date).toString());
        simpledateformat = new SimpleDateFormat("MM");
        int month = Integer.parseInt(simpledateformat.format(date)
                .toString());
        simpledateformat = new SimpleDateFormat("DD");
        int day = Integer.parseInt(simpledateformat.format(date).toString());
        boolean flag = false;
        // An empty string or a length other than 15 or 18 returns false, and an 18-character input
        // returns true without any check.
        int cardidlength = fifteencardid.length();
        if (cardidlength == 0) {
            return flag;
        }
        if (cardidlength != 15 && cardidlength != 18) {
            return flag;
        }
        if (cardidlength == 15) {
            // Every character must be a digit before the date fields are parsed, so the parseInt
            // calls below cannot fail.
            for (int i = 0; i < cardidlength; i++) {
                if (fifteencardid.charAt(i) < '0'
                        || fifteencardid.charAt(i) > '9') {
                    return flag;
                }
            }
            // The two-digit year is read as 19xx, which decides whether February allows 29 days;
            // for example, 00 gives 1900, which is not a leap year.
            int tempyear = Integer.parseInt("19"
                    + fifteencardid.substring(6, 8));
            int tempmonth = Integer.parseInt(fifteencardid.substring(8, 10));
            int tempday = Integer.parseInt(fifteencardid.substring(10, 12));
            if (tempmonth > 12 || tempmonth <= 0) {
                return flag;
            }
            if (tempday > 31 || tempday <= 0) {
                return flag;
            } else {
                if ((tempmonth == 4 || tempmonth == 6 || tempmonth == 9 || tempmonth == 11)
                        && tempday > 30) {
                    return flag;
                } else if (tempmonth == 2) {
                    if (this.LeapYear(tempyear)) {
                        if (tempday > 29) {
                            return flag;
                        }
                    } else {
                        if (tempday > 28) {
                            return flag;
                        }
                    }
                }

                /**
                 * 验证年月日
                 */

                String viewDate = fifteencardid.substring(6, 12);

                // With a dash after the first character the birthday is compared as 19yy-MM-dd,
                // otherwise as the six raw digits yyMMdd.
                if (birthday.indexOf("-") > 0) {
                    viewDate = tempyear + "-" + fifteencardid.substring(8, 10)
                            + "-" + fifteencardid.substring(10, 12);
                }

                if (!viewDate.equals(birthday)) {
                    return flag;
                }
                /**
                 * 验证性别
                 */

                tempmonth = Integer
                        .parseInt(fifteencardid.substring(13, 15));
                // The last two digits are reused in tempmonth, and their parity selects which sex
                // code the argument is compared with.
                if (tempmonth % 2 == 0) {
                    if (!sex.equals("0")) {
                        flag = true;
                    }
                    return flag;
                }
                if (!sex.equals("1")) {
                    flag = true;
                }
                return flag;
            }
        } else {

            flag = true;
            return flag;

        }
    }

    /**
     * 闰年判断
     */
    boolean LeapYear(int tempyear) {
        // A year divisible by 4 but not by 100, or divisible by 400, is a leap year, so 2000 is
        // one and 1900 is not.
        if (((tempyear % 4 == 0) && (tempyear % 100 != 0))
                || (tempyear % 400 == 0)) {
            return true;
        }
        return false;
    }


    /**
     * Runs verifyIdCard on one 15-digit sample and prints plus signs if it passes, asterisks
     * otherwise; the gender "1" matches neither "男" nor "女", so only the date and check character
     * decide.
     */
    public static void main(String[] args){
        boolean flag =false;

        VerifyIdcard vc=new VerifyIdcard();
        flag =vc.verifyIdCard("210311830131211","1983-01-31","1" );
        if(flag){
            System.out.println("+++++++++++++++++++");
        }else{
            System.out.println("*********************");
        }

    }
}
