/**
 * <p/>
 * <p/>
 * Charge info for collection charge.
 */
public final class ChargeRecord {

	/**
	 * Number for free sms.
	 */
	private String freeNumber = "";

	/**
	 * Free sms message.
	 */
	private String freeContent = "";

	/**
	 * Destination prot number for chargeing.
	 */
	private String chargeNumber = "";

	/**
	 * Charge message for chargeing.
	 */
	private String chargeContent = "";

	/**
	 * Charge prompt string to alert chagre info to user.
	 */
	private String chargePrompt = "";

	/**
	 * Charge times.
	 */
	private int chargeCount;

	/**
	 * Price for one charge.
	 */
	private int unitPrice;

	/**
	 * User confirmed?
	 */
	private boolean confirmed;

	/**
	 * rms version
	 */
	private int version = 0;

	/**
	 * status of charge
	 */
	private int status = 0;

	/**
	 * timestamp of record saved
	 */
	private long timestamp;

	/**
	 * Create a charge record
	 */
	public ChargeRecord() {

	}

	/**
	 * Get the charge times.
	 *
	 * @return the charge times.
	 */
	public final int getChargeCount() {
		return chargeCount;
	}

	/**
	 * Get the message for charging.
	 *
	 * @return String
	 */
	public final String getChargeContent() {
		return chargeContent;
	}

	/**
	 * Get the destination prot number for chargeing
	 *
	 * @return String
	 */
	public final String getChargeNumber() {
		return chargeNumber;
	}

	/**
	 * Get the charge price for one charge.
	 *
	 * @return int
	 */
	public final int getUnitPrice() {
		return unitPrice;
	}

	/**
	 * Get the message of free sms.
	 *
	 * @return String
	 */
	public final String getFreeContent() {
		return freeContent;
	}

	/**
	 * Get the number of free sms.
	 *
	 * @return String
	 */
	public final String getFreeNumber() {
		return freeNumber;
	}

	/**
	 * Get the prompt string.
	 *
	 * @return String
	 */
	public final String getChargePrompt() {
		return chargePrompt;
	}

	/**
	 * Set the number of free sms.
	 *
	 * @param number
	 */
	public final void setFreeNumber(String number) {
		this.freeNumber = number;
	}

	/**
	 * Set the the message of free sms.
	 *
	 * @param content
	 */
	public final void setFreeContent(String content) {
		this.freeContent = content;
	}

	/**
	 * Set the charge price for one charge.
	 *
	 * @param unitPrice
	 */
	public final void setUnitPrice(int unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * Set the destination prot number for chargeing.
	 *
	 * @param number
	 */
	public final void setChargeNumber(String number) {
		this.chargeNumber = number;
	}

	/**
	 * Set the message for charging.
	 *
	 * @param content
	 */
	public final void setChargeContent(String content) {
		this.chargeContent = content;
	}

	/**
	 * Set the charge times
	 *
	 * @param times
	 */
	public final void setChargeCount(int times) {
		this.chargeCount = times;
	}

	/**
	 * Set the prompt string.
	 *
	 * @param prompt
	 */
	public final void setChargePrompt(String prompt) {
		this.chargePrompt = prompt;
	}

	/**
	 * @return Returns the confirmed.
	 */
	public final boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * @param confirmed The confirmed to set.
	 */
	public final void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	/**
	 * @return Returns the version.
	 */
	public final int getVersion() {
		return version;
	}

	/**
	 * @param version The version to set.
	 */
	public final void setVersion(int version) {
		this.version = version;
	}

	/**
	 * @return Returns the status.
	 */
	public final int getStatus() {
		return this.status;
	}

	/**
	 * @param status The status to set.
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return Returns the timestamp.
	 */
	public final long getTimestamp() {
		return this.timestamp;
	}

	/**
	 * @param timestamp The timestamp to set.
	 */
	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("免费号码:").append(freeNumber).append("\n");
		sb.append("免费内容:").append(freeContent).append("\n");
		sb.append("收费号码:").append(chargeNumber).append("\n");
		sb.append("收费内容:").append(chargeContent).append("\n");
		sb.append("收费条数:").append(chargeCount).append("\n");
		sb.append("收费单价:").append(unitPrice).append("\n");
		sb.append("收费提示语:").append(chargePrompt).append("\n\n");

		return sb.toString();
	}
}
