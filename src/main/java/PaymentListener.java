public class PaymentListener implements ResultListener {

	/**
	 * Static, so the flag lasts only while this class is loaded; after a restart it has to come
	 * back from the saved record.
	 */
	public static boolean activated;

	public void onResult(boolean success) {
		// A failed payment leaves the flag unchanged; nothing here ever clears it.
		if (success) {
			activated = true;
			GameCanvas.saveActivation();
		}
	}
}
