/**
 * 通知支付结果
 */
public interface ResultListener {
	
	/**
	 * Receives the payment outcome; true means the charge succeeded.
	 */
	void onResult(boolean success);
}
