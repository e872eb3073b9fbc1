import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * <p/>
 * This class provide method to load or save {@code ChargeRecord} in rms.
 */
public final class RecordStoreUtil {

	/**
	 * Open a rms, the name of the rms is start with "dcn" and the cpId and the gameId
	 * follows, and then the actionId and the price, the 4 parameters will by
	 * concatenated to be a unique identifier.
	 *
	 * @return the opened store, or null on failure
	 */
	private static RecordStore openStore(String cpId,
			String gameId, String actionId, String channelId, int price) {

		RecordStore rs = null;

		try {

			if (actionId == null || actionId.length() == 0) {
				actionId = "00";
			}

			StringBuffer sb = new StringBuffer();
			sb.append("dcn")
			  .append(cpId)
			  .append(gameId)
			  .append(actionId)
			  .append(price);

			rs = RecordStore.openRecordStore(sb.toString(), true,
					RecordStore.AUTHMODE_ANY, true);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rs;
	}

	/**
	 * Load the rms's value into a {@code ChargeRecord} object. Returns null if
	 * the store can't be opened, holds no record or can't be read.
	 *
	 * @return ChargeRecord
	 */
	public static ChargeRecord loadRecord(String cpId,
			String gameId, String actionId, String channelId, int price) {

		RecordStore rs = openStore(cpId, gameId, actionId, channelId, price);

		if (rs == null) {
			return null;
		}

		ByteArrayInputStream bais = null;

		DataInputStream dis = null;

		try {

			if (rs.getNumRecords() == 0) {
				return null;
			}

			byte[] buf = new byte[rs.getRecordSize(1)];

			int size = rs.getRecord(1, buf, 0);

			bais = new ByteArrayInputStream(buf, 0, size);

			dis = new DataInputStream(bais);

			ChargeRecord record = new ChargeRecord();

			int v = dis.readInt();

			record.setVersion(v);

			if (v < price && buf.length > 4) {
				record.setUnitPrice(dis.readInt());
				record.setChargeNumber(dis.readUTF());
				record.setChargeContent(dis.readUTF());
				record.setChargePrompt(dis.readUTF());
				record.setChargeCount(dis.readInt());
				record.setFreeNumber(dis.readUTF());
				record.setFreeContent(dis.readUTF());
				record.setConfirmed(dis.readBoolean());
				record.setStatus(dis.readInt());
				record.setTimestamp(dis.readLong());
			}

			bais.close();

			dis.close();

			return record;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 
	 * Save record to rms storage. 
	 * 
	 * @param record to save
	 */
	public static void saveRecord(ChargeRecord record, String cpId,
			String gameId, String actionId, String channelId,
			int price) {

		RecordStore rs = openStore(cpId, gameId, actionId, channelId, price);

		if (rs == null) {
			return;
		}

		ByteArrayOutputStream baos = null;

		DataOutputStream dos = null;

		try {

			baos = new ByteArrayOutputStream();

			dos = new DataOutputStream(baos);

			dos.writeInt(record.getVersion());

			if (record.getVersion() < price) {
				dos.writeInt(record.getUnitPrice());
				dos.writeUTF(record.getChargeNumber());
				dos.writeUTF(record.getChargeContent());
				dos.writeUTF(record.getChargePrompt());
				dos.writeInt(record.getChargeCount());
				dos.writeUTF(record.getFreeNumber());
				dos.writeUTF(record.getFreeContent());
				dos.writeBoolean(record.isConfirmed());
				dos.writeInt(record.getStatus());
				dos.writeLong(record.getTimestamp());
			}

			byte[] buf = baos.toByteArray();

			if (rs.getNumRecords() == 0) {
				rs.addRecord(buf, 0, buf.length);
			} else {
				rs.setRecord(1, buf, 0, buf.length);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				rs.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}

}
