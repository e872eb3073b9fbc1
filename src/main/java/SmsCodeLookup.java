import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

/**
 * <p/>
 * This class is to lookup charge info.
 */
public final class SmsCodeLookup {

	/**
	 * Used when more than one code matchs.
	 */
	private static final Random random = new Random();

	/**
	 * Read charge code from config file
	 *
	 * @return a string array with six elements.<BR/>
	 *         [0] : destination prot number <BR/>
	 *         [1] : message body <BR/>
	 *         [2] : the price, used as the unit price<BR/>
	 *         [3] : a text shwn in the dialog <BR/>
	 *         [4] : always "2", meaning a free sms is included <BR/>
	 *         [5] : free sms destination prot number
	 *
	 */
	private static String[] resolveChargeParams(String cpId, String gameId,
			String actionId, String channelId, int price) {

		try {
			String buf = readConfig();

			// Entries are "code|price" separated by ';'; only codes whose price equals the
			// requested price are kept, entries without a '|' after index 0 are skipped, and a
			// non-numeric price throws NumberFormatException.
			String code1 = findConfigValue(buf, "DJSMSCode3");
			boolean found = false;
			Vector vec = null;
			if (code1 != null) {
				if (code1.length() != 0) {
					String[] temp = split(decodeText(code1), ";");
					vec = new Vector();
					int size = temp.length;
					for (int i = 0; i < size; i++) {
						int pos = temp[i].indexOf("|");
						if (pos > 0) {
							String code = temp[i].substring(0, pos);
							String thePrice = temp[i].substring(pos + 1);
							if (price == Integer.parseInt(thePrice)) {
								found = true;
								vec.addElement(code);
							}
						}
					}
				}
			}

			// A missing, empty or unmatched code list stops here, so vec is non-null below.
			if (!found) {
				throw new IllegalArgumentException("必须提供至少一个收费代码！");
			}

			if (found) {
				int size = vec.size();
				// One of the matching codes is picked at random.
				int choose = random.nextInt();
				if (choose < 0) {
					choose = -choose;
				}
				choose %= size;
				String code = (String) vec.elementAt(choose);

				// These keys must be present, since decodeText and indexOf run on the looked-up
				// value directly.
				String destNumber = decodeText(findConfigValue(buf, "DJSMSDest3"));

				String prompt = findConfigValue(buf, "DJSMSDesc3");
				String marker = "#MONEY#";
				StringBuffer sb = new StringBuffer();
				// Only the first marker is replaced, e.g. "Pay #MONEY#" with price 4 gives "Pay
				// 4".
				int pos = prompt.indexOf(marker);
				if (pos != -1) {
					sb.append(prompt.substring(0, pos))
					  .append(price).append(prompt.substring(pos + marker.length()));
					prompt = sb.toString();
				}

				String smsCode = findConfigValue(buf, "DJSMSShortCode3");
				// Short-code mode sends a five-character encoding of the ids; otherwise all ids
				// are appended as plain digits.
				boolean shortCode = "1".equals(smsCode);

				String chanId = findConfigValue(buf, "DJSMSChan3");
				chanId = decodeText(chanId);

				String content = null;
				if (shortCode) {
					content = code + encodeCode(cpId, gameId, chanId);
				} else {
					content = code + cpId + gameId + actionId + channelId
							+ chanId;
				}

				String freeDestNumber = decodeText(findConfigValue(buf, "DJSMSFree3"));

				// Index 2 is the requested price itself, so the caller's charge count comes out as
				// 1.
				return new String[] { destNumber, content, String.valueOf(price),
						prompt, "2", freeDestNumber };

			}
		} catch (IOException e) {
			e.printStackTrace();

			throw new IllegalArgumentException("未找到收费代码！");
		}

		return null;
	}

	/**
	 * Create a {@code ChargeRecord} using the arguments.
	 *
	 * @param cpId      the unique identify of cp, the length is 3 and conprise of digits.
	 * @param gameId    the unique identify of the game/app. the length is 3 and comprise of
	 *                  digits.
	 * @param actionId  the unique identify of the action in the game/app. the length
	 *                  is 2 and comprise of digits, can be null.
	 * @param channelId the unique identify of the phone model. the length is 3 and
	 *                  comprise of digits, can be null.
	 * @param price     the price of this charge, an even integer from 2 to 30.
	 */
	public static ChargeRecord createChargeRecord(String cpId, String gameId,
			String actionId, String channelId, int price) {

		if (cpId == null || gameId == null || cpId.length() != 3
				|| gameId.length() != 3 || !isNumeric(cpId)
				|| !isNumeric(gameId)) {
			throw new IllegalArgumentException("无效厂商、游戏ID！");
		}

		if (actionId != null
				&& (actionId.length() != 2 || !isNumeric(actionId))) {
			throw new IllegalArgumentException("无效动作ID！");
		}

		if (channelId != null
				&& (channelId.length() != 3 || !isNumeric(channelId))) {
			throw new IllegalArgumentException("无效机型ID！");
		}


		if (price <= 0 || price > 30) {
			throw new IllegalArgumentException("无效计费金额！");
		}

		if (price % 2 != 0) {
			throw new IllegalArgumentException("无效计费金额！");
		}

		ChargeRecord record = new ChargeRecord();

		// Null optional ids become "00" and "000", so the message keeps the same digit layout.
		String[] cp = resolveChargeParams(cpId, gameId,
				actionId == null ? "00" : actionId, channelId == null ? "000"
						: channelId, price);

		record.setChargeNumber(cp[0]);
		record.setChargeContent(cp[1]);

		int sPrice = Integer.parseInt(cp[2]);

		record.setUnitPrice(sPrice);
		record.setChargePrompt(cp[3]);

		// Number of messages to send, e.g. price 4 over unit price 4 gives 1.
		record.setChargeCount(price / sPrice);

		if ("2".equals(cp[4])) {
			record.setFreeNumber(cp[5]);

			// DJSMSFree3和DJSMSCode3使用相同内容
			record.setFreeContent(record.getChargeContent());

			// 免费条件为2，表示已确认
			record.setConfirmed(true);
		}

		return record;
	}

	/**
	 * 判断字段是否是数字组成
	 */
	private static boolean isNumeric(String input) {
		try {
			Integer.parseInt(input);
			return true;
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * 读取文件内容
	 *
	 * @throws java.io.IOException
	 */
	private static String readConfig() throws IOException {
		StringBuffer sb = new StringBuffer();
		InputStream is = null;
		try {
			is = new Object().getClass().getResourceAsStream("/dcn.bin");
			byte[] buf = new byte[512];
			int size = 0;
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			while ((size = is.read(buf)) > 0) {
				bytes.write(buf, 0, size);
			}
			sb.append(new String(bytes.toByteArray(), "UTF-8"));
		} finally {
			if (is != null) {
				is.close();
			}
		}
		// Carriage returns become spaces, which the later trim drops from CRLF lines.
		return sb.toString().replace('\r', ' ');
	}

	/**
	 * 从内容中查找对应key的值
	 */
	private static String findConfigValue(String buf, String key) {
		// The added newline lets the last line be examined too.
		buf = buf + "\n";
		int start = 0;
		int end = buf.indexOf("\n");
		while (end > 0) {
			String line = buf.substring(start, end).trim();
			// Keys match by prefix, so the first line starting with the key wins; without a ':'
			// the whole line is returned.
			if (line.startsWith(key)) {
				int pos = line.indexOf(':');
				return line.substring(pos + 1);
			}
			start = end + 1;
			end = buf.indexOf("\n", start);
		}
		return null;
	}

	/**
	 * 解密字符串
	 */
	private static String decodeText(String src) {
		// Drops the last character, then shifts digits and capitals back by three with
		// wrap-around: '5' to '2', '0' to '7', 'D' to 'A', 'A' to 'X'. Other bytes pass unchanged.
		src = src.substring(0, src.length() - 1);
		byte[] buf = src.getBytes();
		byte[] rs = new byte[buf.length];
		for (int i = 0; i < buf.length; i++) {
			byte b = buf[i];
			if (b >= '0' && b <= '9') {
				b = b > '2' ? (byte) (b - 3) : (byte) (b + 7);
			} else if (b >= 'A' && b <= 'Z') {
				b = b > 'C' ? (byte) (b - 3) : (byte) (b + 23);
			}
			rs[i] = b;
		}
		return new String(rs);
	}

	/**
	 * Encodes the concatenated ids as a base-62 string, left-padded with '0'
	 * to five characters.
	 */
	private static String encodeCode(String cpId, String appId, String chanId) {

		// The ids form one decimal number; 916132831 is 62^5 - 1, the largest value that fits five
		// base-62 digits.
		int num = Integer.parseInt(cpId + appId + chanId);
		if (num > 916132831) {
			throw new IllegalArgumentException(new StringBuffer()
					.append("cpId:").append(cpId)
					.append("gameId:").append(appId)
					.append("channelId:").append(chanId)
					.append(", too large! unsupports!@_@").toString());
		}

		byte[] bytes = new byte[200];
		int i = 0;
		for (;;) {
			// Digits come out least significant first, using 0-9, A-Z, a-z. Example: 100203 gives
			// 'B' (11), '4', 'Q' (26), reversed to "Q4B" and padded to "00Q4B".
			int bi = (num % 62);
			if (bi >= 10 && bi < 36) {
				bytes[i++] = (byte) ((bi - 10) + (int) 'A');

			} else if (bi >= 36 && bi < 62) {
				bytes[i++] = (byte) ((bi - 36) + (int) 'a');

			} else {
				bytes[i++] = (byte) (bi + (int) '0');
			}
			if (num < 62) {
				break;
			}
			num = (num - bi) / 62;
		}

		String rs = new String(compactBytes(bytes));

		int diff = 5 - rs.length();
		if (diff != 0) {
			StringBuffer ins = new StringBuffer();
			for (int j = 0; j < diff; j++) {
				ins.append('0');
			}
			ins.append(rs);
			rs = ins.toString();
		}
		return rs;

	}

	/**
	 * Returns the filled bytes of src in reverse order.
	 */
	private static byte[] compactBytes(byte[] src) {
		int j = 0;
		byte[] buf = new byte[src.length];
		for (int i = 0; i < src.length; i++) {
			byte b = src[i];
			// Every written byte is printable ASCII and unused slots stay zero, so j counts the
			// digits written.
			if (b > 0) {
				j++;
			}
			buf[src.length - i - 1] = b;
		}
		byte[] rs = new byte[j];
		for (int i = 0; i < j; i++) {
			rs[i] = buf[buf.length - j + i];
		}
		return rs;
	}

	// Splits original at every separator, keeping empty parts.
	private static String[] split(String original, String separator) {
		Vector nodes = new Vector();

		int index = original.indexOf(separator);
		while (index >= 0) {
			if (index == 0) {
				nodes.addElement("");
			} else {
				nodes.addElement(original.substring(0, index));
			}

			original = original.substring(index + separator.length());
			index = original.indexOf(separator);
		}

		if (original.length() > 0) {
			nodes.addElement(original);
		} else {
			nodes.addElement("");
		}

		String[] result = new String[nodes.size()];
		nodes.copyInto(result);
		return result;
	}
}
