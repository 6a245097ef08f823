/*
 * Static helpers for decimal parsing, rounding and arithmetic with BigDecimal and DecimalFormat,
 * for date and clock strings with SimpleDateFormat and Calendar, and for numeric and date checks.
 * It also escapes text for HTML and SQL and pads receipt lines with spaces to a display-byte
 * width. Many methods build their own formatter on each call and swallow parse failures, falling
 * back to "", "0", false or the current time. Three static formatters are shared. st and sdt keep
 * fixed patterns, but sd is replaced by isDate, getToday and dateTimeAdd and then read by dateAdd,
 * so dateAdd's pattern depends on which of those ran last.
 */
package com.jalmetec.taobaoprogect.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class Format {

	/**
	 * Shared by isTime and now(). The non-lenient flag that isTime sets stays on it, but that
	 * affects only parsing, not now()'s formatting.
	 */
	private static SimpleDateFormat st = new SimpleDateFormat("HH:mm:ss");
	/**
	 * Read only by getFullTime.
	 */
	private static SimpleDateFormat sdt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	/**
	 * DecimalFormat pattern with no fraction digits, used by getInt. It rounds half-even, so "2.5"
	 * gives "2" and "3.5" gives "4".
	 */
	private static String quantity = "#";

	/**
	 * @param scale
	 *            小数精度
	 * @return 返回在ORACLE中处理小数的格式化字符串
	 */
	public static String getNumberFormatForOracle(int scale) {
		// Ten integer positions, then one 9 per decimal place. Scale 3 gives "9999999990.999", and
		// a scale of 0 or below adds no point at all.
		String strScale = "9999999990";
		if (scale > 0) {
			strScale += ".";

			for (int i = 0; i < scale; i++) {
				strScale += "9";
			}
		}
		return strScale;
	}

	/**
	 * 验证字符串的长度是否小于为定长
	 * 
	 * @param value
	 *            被测字符串
	 * @param length
	 *            定长
	 * @return
	 */
	public static boolean validateLength(String value, int length) {
		// Null, "" and the literal "null" fail before the length check, so an empty string is
		// rejected even though it is under the limit.
		if (!isEffective(value)) {
			return false;
		} else if (value.length() > length) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 将提交过来的value值转为数值字符串，无法解析时返回"0"
	 */
	public static String formatNumber(String value, Type type) {
		
		// Kept when value is null or not a BigDecimal literal. A parsed value keeps its scale and
		// BigDecimal's own notation: "1.50" stays "1.50", and "1e3" becomes "1E+3".
		String ziduan_value = "0";

		try {
			BigDecimal decimal = new BigDecimal(value);
			ziduan_value = decimal.toString();
		} catch (Exception e) {

		}
		return ziduan_value;
	}

	/**
	 * 定点数四则运算
	 * 
	 * @param a
	 *            被操作数
	 * @param b
	 *            操作数
	 * @param calc
	 *            操作类型
	 * @param qtyEdit
	 * @return
	 */
	public static String calc(String a, String b, Calc calc, Type qtyEdit) {
		// Both operands must parse as BigDecimal, or NumberFormatException escapes to the caller.
		// Add, subtract and multiply are exact, so "1.5" times "2.25" gives "3.375".
		BigDecimal a1 = new BigDecimal(a);
		BigDecimal b1 = new BigDecimal(b);
		BigDecimal c1 = null;
		if (calc == Calc.add) {
			c1 = a1.add(b1);
		} else if (calc == Calc.subtract) {
			c1 = a1.subtract(b1);
		} else if (calc == Calc.multiply) {
			c1 = a1.multiply(b1);
		} else if (calc == Calc.divide) {
			// Rounds half up at 7 places, so 1/3 gives "0.3333333". A zero b throws
			// ArithmeticException.
			c1 = a1.divide(b1, 7, RoundingMode.HALF_UP);
		}
		return c1.toString();
	}

	public static String getLetStringk(String str) {
		// Pads with spaces up to 32 display bytes, counted by doubleByte. "AB中" counts 4, so 28
		// spaces are appended; strings of 32 or more come back unchanged.
		int strNum = 32; // 最大显示字节数
		int fe = doubleByte(str);
		String feco = "";
		if (fe < strNum) {
			for (int i = 0; i < strNum - fe; i++) {
				feco += " ";
			}

			str += feco;

		} else {
			return str;
		}
		return str;
	}

	/**
	 * 存入数据库的sql语句时，将其单引号替换
	 * 
	 * @param sqlString
	 * @return
	 */
	public static String getReplacedSql(String sqlString) {

		// The regex "'" matches only the literal quote, and each one is replaced by "#", not
		// doubled as getSQL does.
		return sqlString.replaceAll("'", "#");

	}

	/**
	 * 取得简单时间部分 ，格式 HH:mm:ss
	 * 
	 * @return
	 */
	public static String getTime() {
		DateFormat df = new SimpleDateFormat("HH:mm:ss");
		return df.format(new Date());
	}

	/**
	 * 是否单温排设备
	 * 
	 * @param deviceID
	 *            设备号
	 * @param pos
	 *            设备号前缀
	 * @param index
	 *            需为数字的字符位置
	 * @return
	 */
	public static boolean isDevice(String deviceID, String pos, int index) {
		// The && stops before charAt when the prefix does not match. charAt throws
		// StringIndexOutOfBoundsException if index is past the end. Example: ("AB3x", "AB", 2)
		// gives true.
		return deviceID.startsWith(pos) && Character.isDigit(deviceID.charAt(index));
	}

	/**
	 * 判断输入的值是否为正数
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isPositiveNumber(String value) {
		// Float parsing, so "1e-50" underflows to 0 and gives false. Only NumberFormatException is
		// caught, so value must not be null.
		boolean FLAG = false;
		try {
			float amount = Float.parseFloat(value);
			if (amount > 0) {
				FLAG = true;
			} else {
				FLAG = false;
			}

		} catch (NumberFormatException ex) {
			FLAG = false;
		}
		return FLAG;
	}

	/**
	 * Chooses the branch taken in calc.
	 */
	public static enum Calc {
		add, subtract, multiply, divide
	};

	public static enum Type {
		amt, qty, price, weight, other
	};

	public static boolean isEffective(String value) {
		// The literal "null" counts as absent, the same as a real null or an empty string.
		return value != null && !"".equals(value) && !"null".equals(value);
	}

	/**
	 * Shared pattern reused by dateAdd, "yyyy/MM/dd" until isDate, getToday or dateTimeAdd replaces
	 * it.
	 */
	private static SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd");

	/**
	 * Strict check in three steps. The length must equal ft's, so "2014/5/3" fails against
	 * "yyyy/MM/dd". Then a non-lenient parse rejects an out-of-range day. Finally the re-formatted
	 * text must match the input exactly. It also leaves sd set to ft for later dateAdd calls.
	 */
	public final static boolean isDate(String oldDate, String ft) {// 判断字符串是否是日期格式

		boolean isPassed = false;
		if (oldDate.length() != ft.length()) {
			isPassed = false;
		} else {
			sd = new SimpleDateFormat(ft);
			sd.setLenient(false);
			try {
				Date time = sd.parse(oldDate);
				String formatted = sd.format(time);
				if (oldDate.equals(formatted)) {
					isPassed = true;
				} else {
					isPassed = false;
				}
			} catch (Exception e) {
			}
		}
		return isPassed;
	}

	public final static boolean isTime(String oldDate) {// 判断字符串是否是时间格式

		boolean isPassed = false;

		// Non-lenient, so "25:00:00" fails instead of rolling over. The round trip also needs
		// two-digit fields: "9:05:00" formats back as "09:05:00" and fails.
		st.setLenient(false);
		try {
			Date time = st.parse(oldDate);
			String formatted = st.format(time);
			if (oldDate.equals(formatted)) {
				isPassed = true;
			} else {
				isPassed = false;
			}
		} catch (Exception e) {
		}

		return isPassed;
	}

	public final static String getToday(String ft) {// 返回当前日期

		// Replacing sd here also changes the pattern that dateAdd parses and formats with.
		sd = new SimpleDateFormat(ft);
		return sd.format(new Date());
	}

	public final static String getOlddate(String now) {// 返回前一天日期

		// Expects yyyy/MM/dd. Calendar handles month and year boundaries, so the first of a month
		// gives the last day of the month before. Returns "" on parse failure.
		SimpleDateFormat date = new SimpleDateFormat("yyyy/MM/dd");

		String oldDate = "";
		try {
			Date dataday = date.parse(now);
			Calendar cal = Calendar.getInstance();
			cal.setTime(dataday);
			// 时间减1，即前一天时间
			cal.add(Calendar.DATE, -1);
			oldDate = date.format(cal.getTime());

			System.out.println(oldDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return oldDate;
	}

	public final static String getYesterDay(String ft) {// 返回当前日期的前一天

		SimpleDateFormat sdf = new SimpleDateFormat(ft);

		Date today = new Date();

		// Goes back a fixed 86,400,000 ms from now, not one calendar day, and formats with ft.
		long d = today.getTime() - 24 * 60 * 60 * 1000L;

		Date yesDay = new Date(d);
		String yesDayStr = sdf.format(yesDay);

		return yesDayStr;
	}

	public final static String getYesterDays(String ft, long x) {// 返回当前日期的前X天

		SimpleDateFormat sdf = new SimpleDateFormat(ft);

		Date today = new Date();

		long d = today.getTime() - 24 * 60 * 60 * 1000L * x;

		Date yesDay = new Date(d);
		String yesDayStr = sdf.format(yesDay);

		return yesDayStr;
	}

	public final static String getYesterDays(String ft, int x) { // 返回当前日期的前X天

		SimpleDateFormat sdf = new SimpleDateFormat(ft);

		Date today = new Date();

		// The 1000L factor makes the product long, so a large int x does not wrap. For example, x
		// = 7 subtracts 604,800,000 ms.
		long d = today.getTime() - 24 * 60 * 60 * 1000L * x;

		Date yesDay = new Date(d);

		String yesDayStr = sdf.format(yesDay);

		return yesDayStr;
	}

	// 日期格式转化

	public final static String getDate(String dateStr, String ft) {// 日期格式转化

		String formatted = "";
		try {

			// Input must be yyyy/MM/dd, and ft shapes only the output: "yyyyMMdd" just drops the
			// slashes. A parse failure returns "".
			SimpleDateFormat sd = new SimpleDateFormat("yyyy/MM/dd");
			Date time = sd.parse(dateStr);
			SimpleDateFormat s = new SimpleDateFormat(ft);
			formatted = s.format(time);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return formatted;
	}

	// 某天的前X天

	public final static String getYesterDays(String days, String ft, int x) { // 返回指定日期的前X天

		SimpleDateFormat sdf = new SimpleDateFormat(ft);

		Date today = new Date();
		try {
			// days is parsed with ft. If that fails, today stays at the current time, so the
			// result is x days before now.
			today = sdf.parse(days);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		long d = today.getTime() - 24 * 60 * 60 * 1000L * x;

		Date yesDay = new Date(d);

		String yesDayStr = sdf.format(yesDay);

		return yesDayStr;
	}

	public final static String getTime(long nowtime, int num) { // 获取某时间的后X秒

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

		// num * 1000 is int arithmetic, so num must stay within about ±2,147,483 seconds to avoid
		// wrapping.
		long d = nowtime + num * 1000;

		Date yesDay = new Date(d);
		String yesDayStr = sdf.format(yesDay);

		return yesDayStr;
	}

	public final static long getLongTime(long nowtime, int num) {

		// Same arithmetic as getTime(long, int), returned as epoch milliseconds instead of text.
		long d = nowtime + num * 1000;

		return d;
	}

	public final static String getFourTime(int num, long nowtime) { // 获取某时间的前 num/2 分钟

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

		// Evaluated left to right in int arithmetic. num = 5 gives 300000 / 2 = 150000 ms, that is
		// 2.5 minutes, so an odd num keeps a half minute.
		long d = nowtime - 1000 * 60 * num / 2;

		Date yesDay = new Date(d);
		String yesDayStr = sdf.format(yesDay);

		System.out.println(yesDayStr);
		return yesDayStr;
	}

	public final static String getNowFourTime(int num) { // 获取当前时间的前 num/2 分钟

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

		Date today = new Date();

		long d = today.getTime() - 1000 * 60 * num / 2;

		Date yesDay = new Date(d);
		String yesDayStr = sdf.format(yesDay);

		return yesDayStr;
	}

	public final static String getNowFourTime2(int num) { // 获取当前时间的前num小时
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

		Date today = new Date();

		// int arithmetic: num up to 596 hours fits, and 597 would wrap past Integer.MAX_VALUE.
		long d = today.getTime() - 1000 * 60 * 60 * num;
		Date yesDay = new Date(d);
		String yesDayStr = sdf.format(yesDay);

		return yesDayStr;
	}

	public final static long compareToTime(String time) {
		long q = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

		try {
			// Both times parse as HH:mm:ss on the same base day. The result is the clock
			// difference in ms, positive when time is later than now(); a parse failure gives 0.
			Date s = sdf.parse(time);

			Date current = sdf.parse(now());

			 q=s.getTime()-current.getTime();
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return q;
	}

	public final static int getWeek() { // 获取星期
		int week = 0;
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());

		// Calendar numbering: 1 is Sunday through 7 is Saturday.
		week = cal.get(Calendar.DAY_OF_WEEK);

		return week;
	}

	/**
	 * 现在时刻 HH:mm:ss
	 * 
	 * @return
	 */
	public static String now() {
		return st.format(new Date());
	}

	public static String getStringToday() {
		// Twelve digits, to the minute.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
		String dateString = formatter.format(new Date());
		return dateString;
	}

	/**
	 * 现在时刻 yyyy/MM/dd HH:mm:ss
	 * 
	 * @return
	 */
	public static String getFullTime() {
		return sdt.format(new Date());
	}

	/**
	 * 格式化字符串为数值
	 * 
	 * @param value
	 *            被格式化的值
	 * @param scale
	 *            小数位数
	 * @return
	 */
	public static String getNumber(String value, int scale) {
		// Null or text that will not parse becomes zero at the requested scale; scale 2 gives
		// "0.00".
		double doubleValue = 0;
		try {
			doubleValue = Double.parseDouble(value);
		} catch (Exception e) {
			return getNumber("0", scale);
		}
		return getNumber(doubleValue, scale);
	}

	/**
	 * 求位数
	 * 
	 * @param no
	 *            下一位流水
	 * @param scale
	 *            位数（不足补0）
	 * @return
	 */
	public static String getNo(int no, int scale) {
		// One zero per digit of scale, with at least one. getNo(7, 3) gives "007", and longer
		// numbers are not cut: getNo(1234, 3) gives "1234".
		String str = "0";
		for (int i = 1; i < scale; i++) {
			str += "0";
		}

		DecimalFormat df = new DecimalFormat(str);
		return df.format(no);

	}

	public static String getNumber(float value, int scale) {
		return getNumber((double) value, scale);
	}

	/**
	 * 格式化浮点数
	 * 
	 * @param value
	 *            被格式化的值
	 * @param scale
	 *            小数位数
	 * @return
	 */
	public static String getNumber(double value, int scale) {

		// Scales by 10^scale, rounds with Math.round, scales back, then prints exactly scale
		// decimals. 3.14159 at scale 2 becomes 314.159, then 314, then "3.14". Math.round rounds
		// halves toward positive infinity, so -2.5 at scale 0 gives "-2".
		BigInteger b = BigInteger.valueOf(10);

		BigInteger scaleB = b.pow(scale);

		double sv = value * scaleB.doubleValue();

		sv = Math.round(sv);

		double sv2 = sv / scaleB.doubleValue();

		// "#0" keeps a leading zero: 0.5 at scale 2 prints "0.50".
		String q = "#0";
		if (scale > 0) {
			q += ".";
		}
		for (int i = 0; i < scale; i++) {
			q += "0";
		}

		DecimalFormat df = new DecimalFormat(q);
		return df.format(sv2);

	}

	/**
	 * 将字符串格式化为整数字符串
	 * 
	 * @param value
	 * @return
	 */
	public static String getInt(String value) {

		DecimalFormat df = new DecimalFormat(quantity);
		// Nothing is caught here: non-numeric text throws NumberFormatException, and null throws
		// as well.
		return df.format(new Double(value));
	}

	/**
	 * 转为百分比
	 * 
	 * @param value
	 * @return
	 */
	public static String getPercent(String value, int scale) {
		// Returned unchanged whenever value will not parse, whatever the scale.
		String result = "0%";
		double doubleValue = 0;
		try {
			doubleValue = new Double(value);
		} catch (Exception e) {
			return result;
		}

		// "0.125" at scale 1 becomes 12.5, then "12.5%".
		doubleValue = doubleValue * 100;

		result = String.valueOf(getNumber(doubleValue, scale));
		result += "%";

		return result;

	}
	public static boolean getBoolean(String value) {
		// Case-insensitive match of "true" or "y". Anything else, and null, is false.
		return value != null && (value.toLowerCase().equals("true") || value.toLowerCase().equals("y"));
	}

	public final static int compareDateNor(String oldTime, String newTime) { // 比较两日期先后

		int tValue = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

		try {
			Date oldT = sdf.parse(oldTime);
			Date newT = sdf.parse(newTime);

			// Date.compareTo gives 1 when newTime is later and -1 when earlier. A parse failure
			// also leaves 0, which looks the same as equal dates.
			tValue = newT.compareTo(oldT);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tValue;
	}

	public final static long compareDate(String oldTime, String newTime) { // 比较两时间
																				// 相差天数
		long tValue = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

		try {
			Date oldT = sdf.parse(oldTime);
			Date newT = sdf.parse(newTime);

			// Rounded to whole days, so a daylight-saving hour in between loses no day. The
			// result is negative when newTime is earlier.
			tValue = Math.round((newT.getTime() - oldT.getTime()) / (24 * 60 * 60 * 1000.0));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return tValue;
	}

	public final static boolean compareTime(String oldTime, String newTime) { // 比较两时间

		boolean z = false;

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		try {
			Date oldT = sdf.parse(oldTime);
			Date newT = sdf.parse(newTime);

			// True only when newTime is strictly later by HH:mm. "09:30", "09:31" gives true;
			// equal times or a parse failure give false.
			int tValue = newT.compareTo(oldT);

			if (tValue > 0) {
				z = true;
			} else {
				z = false;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return z;
	}

	public final static boolean compareTime(String oldTime, String newTime,
			long time) { // 比较两时间
		boolean z = false;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		try {
			Date oldT = sdf.parse(oldTime);
			Date newT = sdf.parse(newTime);

			// time is in ms. "09:00", "09:30" with 1800000 gives true, because the difference must
			// be at least time.
			long tValue = newT.getTime() - oldT.getTime();

			if (tValue >= time) {
				z = true;
			} else {
				z = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return z;
	}

	/**
	 * 替换字符串 source需要执行替换操作的字符串 pix匹配字符 rs替换为目标字符串
	 * 
	 * @return
	 */
	public static String replaceAll(String source, String pix, String rs) {
		String scs = source;
		// pix is taken literally, not as a regex. Each pass searches again from the start, so
		// replacements can form new matches: "aab" with pix "ab" and rs "b" becomes "ab", then
		// "b". pix must be non-empty and must not occur in rs, or the loop never ends.
		while (true) {
			int index = scs.indexOf(pix);
			if (index == -1) {
				break;
			}
			scs = scs.substring(0, index) + rs + scs.substring(index + pix.length());
		}
		return scs;
	}

	/**
	 * * 计算日期
	 * 
	 * @param date
	 *            计算前时间串
	 * @param field
	 *            域
	 * @param amount
	 *            加数 可为负
	 * @return
	 */
	public static String dateAdd(String date, int field, int amount) {
		Calendar cal = Calendar.getInstance();
		try {
			// Uses whichever pattern sd last held. A parse failure keeps the current time.
			cal.setTime(sd.parse(date));
		} catch (ParseException e) {
		}
		// field is a Calendar constant such as Calendar.DATE. Overflow rolls into the next larger
		// unit.
		cal.add(field, amount);
		return sd.format(cal.getTime());
	}

	/**
	 * null转为空字符串
	 * 
	 * @param value
	 * @return
	 */
	public static String nvl(String value) {
		if (value == null) {
			return "";
		} else {
			return value;
		}
	}

	/**
	 * HTML换行处理
	 * 
	 * @param value
	 * @return
	 */
	public static String getHTML(String value) {

		if (value != null) {
			// "\r\n" turns into a single <BR> once the "\r" is stripped. Null passes through.
			value = value.replaceAll("\n", "<BR>");
			value = value.replaceAll("\r", "");
		}

		return value;

	}

	public static String getHTMLPel(String value) {

		if (value != null) {
			value = value.replaceAll("<", "&lt;");
			value = value.replaceAll(">", "&gt;");
			// Each space becomes &nbsp; so runs of spaces keep their width in HTML.
			value = value.replaceAll(" ", "&nbsp;");
			value = value.replaceAll("\"", "&quot;");
		}

		return value;

	}

	public static String getSQL(String value) {
		if (value != null) {
			// Doubles each quote in the way SQL string literals expect: it's becomes it''s. Null
			// is returned as is.
			return value.replaceAll("'", "''");
		} else {
			return value;
		}
	}

	/**
	 * 小票打印Let字符串处理
	 * 
	 * @return
	 */
	public static String getLetString(String str) {

		// Same padding as getLetStringk, but to 20 display bytes.
		int strNum = 20; // 最大显示字节数
		int fe = doubleByte(str);
		String feco = "";
		if (fe < strNum) {
			for (int i = 0; i < strNum - fe; i++) {
				feco += " ";
			}

			str += feco;

		} else {
			return str;
		}
		return str;
	}
	
	/**
	 * 小票打印Let字符串处理
	 * 
	 * @return
	 */
	public static String getLetString(String str, int ledLength) {

		// The byte budget is two per display cell, because doubleByte counts a wide character as
		// 2.
		int strNum = 2 * ledLength; // 最大显示字节数
		int fe = doubleByte(str);
		String feco = "";
		if (fe < strNum) {
			for (int i = 0; i < strNum - fe; i++) {
				feco += " ";
			}

			str += feco;

		} else {
			// Trims by characters, not bytes. "abcdefghij" with ledLength 4 is 10 bytes, over 8,
			// so it becomes "abcd", which is not padded back up. A string of exactly strNum bytes
			// is returned untouched.
			if(fe > strNum && str.length() > ledLength){
				str = str.substring(0, ledLength);
				System.out.println("str = "+str);
			}
			return str;
		}
		return str;
	}

	public static int doubleByte(String value) {

		char[] bt = value.toCharArray();
		int length = 0;
		for (int i = 0; i < bt.length; i++) {
			// Characters above 0xFF, such as CJK, count as two bytes and Latin-1 as one. Counting
			// is per UTF-16 unit, so a surrogate pair counts 4.
			if (bt[i] > 0XFF) {
				length += 2;
			} else {
				length += 1;
			}
		}

		return length;
	}

	public static boolean numcompare(String num1, String num2) { // 比较库存
																	// num1<=num2
																	// 为true

		boolean isBig = false;

		// Parse errors propagate to the caller. Equal values return true.
		double old = Double.parseDouble(num1);

		double newnum = Double.parseDouble(num2);

		if (old <= newnum) {
			isBig = true;
		}

		return isBig;

	}

	public static String getSpecifiedDayBefore(String specifiedDay, int n) {// 获取任意日期向前n天
		Calendar c = Calendar.getInstance();
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy/MM/dd").parse(specifiedDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Setting DATE to day - n relies on lenient Calendar to normalise. Day 3 minus 5 becomes
		// day -2, which lands near the end of the previous month.
		c.setTime(date);
		int day = c.get(Calendar.DATE);
		c.set(Calendar.DATE, day - n);

		String dayBefore = new SimpleDateFormat("yyyy/MM/dd").format(c
				.getTime());
		return dayBefore;
	}

	public static boolean isNumber(String str) {// 是否为浮点型

		try {

			@SuppressWarnings("unused")
			float number = Float.parseFloat(str);

		} catch (NumberFormatException ex) {

			return false;

		}
		return true;
	}

	public static boolean isNonZeroNumber(String str) {// 是否为浮点型 且不为0
		try {

			// -0.0f == 0 holds, so "-0" and "0.0" both return false.
			if (Float.parseFloat(str) == 0) {

				return false;

			}

		} catch (NumberFormatException ex) {

			return false;

		}
		return true;
	}

	public static boolean isInteger(String str) {// 是否为整型

		try {

			@SuppressWarnings("unused")
			int number = Integer.parseInt(str);

		} catch (NumberFormatException ex) {

			return false;

		}
		return true;
	}

	public static boolean isPositive(String str) {// 是否为正数

		boolean isPositive = false;
		try {
			// "NaN" > 0 is false, so it is rejected here even though isDouble accepts it.
			if (Double.parseDouble(str) > 0) {
				isPositive = true;
			}

		} catch (Exception ex) {

		}
		return isPositive;
	}

	public static boolean isPositiveInteger(String str) {// 是否为正整
															// >0

		boolean isPositiveInteger = false;
		try {
			int d = Integer.parseInt(str);
			if (d > 0) {
				isPositiveInteger = true;
			}

		} catch (Exception ex) {

		}
		return isPositiveInteger;
	}

	public static boolean isNonnegativeInteger(String str) {// 是否为非负整 >=0

		boolean isNonnegativeInteger = false;
		try {
			int d = Integer.parseInt(str);
			if (d >= 0) {
				isNonnegativeInteger = true;
			}

		} catch (Exception ex) {

		}
		return isNonnegativeInteger;
	}

	public static boolean isDouble(String str) {// 是否为双精度值

		boolean isDouble = false;
		try {
			Double.parseDouble(str);
			isDouble = true;
		} catch (Exception e) {

		}

		return isDouble;

	}

	public static boolean isNonnegative(String str) {// 是否为非负 >=0 double

		boolean isNonnegative = false;
		try {
			if (Double.parseDouble(str) >= 0) {
				isNonnegative = true;
			}

		} catch (Exception ex) {

		}
		return isNonnegative;
	}

	public static boolean isDigit(String str) {// 是否为整数
		// ASCII digits only, at least one, with no length limit. "" and "-1" are false, and
		// "99999999999" is true although isInteger rejects it.
		boolean isDigit = Pattern.matches("\\d+", str);
		return isDigit;
	}

	public static String dateTimeAdd(String datetimeFormat, String date, int field, int amount) {
		Calendar cal = Calendar.getInstance();
		try {
			// sd is replaced before parsing, so it changes even if the parse fails. On failure the
			// message is logged, cal keeps the current time, and amount is added to now.
			sd = new SimpleDateFormat(datetimeFormat);
			cal.setTime(sd.parse(date));
		} catch (ParseException e) {
			Log.e("sql-error",e.getMessage());
		}
		cal.add(field, amount);
		return sd.format(cal.getTime());
	}
	
	/**
	 * The slashes in the input do not fit the dashed pattern, so the parse fails and this prints
	 * tomorrow relative to now, in yyyy-MM-dd.
	 */
	public static void main(String[] args){
		System.out.println(dateTimeAdd("yyyy-MM-dd", "2014/05/03", Calendar.DATE, 1));
	}

}
