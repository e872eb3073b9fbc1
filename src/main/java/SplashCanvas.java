import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Splash, menu and intro animation; run steps through these phases, which share state through
 * static flags.
 */
public final class SplashCanvas extends Canvas implements Runnable {

	private static boolean pressed = false;
	private static boolean running = true;
	private static boolean firstshow = true;
	private static boolean menu = true;

	private boolean waitkey;

	private long start;

	private static int delay = 40;

	private Player player;

	private static int frame = 0;

	public final void pointerPressed(int x, int y) {
		// Touches in the bottom 40 pixels mirror keyPressed: the left 50 pixels act like -6, the
		// right 50 pixels like -7.
		if (menu && y > getHeight() - 40 && y < getHeight()) {
			if (x > 0 && x < 50) {
				pressed = true;
				running = true;
				menu = false;
				return;
			}
			if (x > getWidth() - 50 && x < getWidth()) {
				pressed = false;
				running = true;
				menu = false;
			}
		}
	}

	public final void keyPressed(int keyCode) {
		if (menu) {
			// -6 sets pressed, so music starts at frame 0; -7 leaves the menu without sound.
			if (keyCode == -6) {
				waitkey = true;
				pressed = true;
				running = true;
				menu = false;
				return;
			}
			if (keyCode == -7) {
				pressed = false;
				running = true;
				menu = false;
			}
		}
	}

	public final void keyReleased(int keyCode) {


	}

	public final void paint(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		if (firstshow) {
			g.setColor(0x0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(null, 0, -25, Graphics.HCENTER | Graphics.VCENTER);
			return;
		} else if (menu) {
			g.setColor(0x0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(null, 0, -25, Graphics.HCENTER | Graphics.VCENTER);
			g.drawImage(null, 0, 0, Graphics.BOTTOM | Graphics.HCENTER);
			return;
		} else {
			if (running) {
				g.setClip(0, 0, g.getClipWidth(), g.getClipHeight());
				g.setColor(0xffffff);
				g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
				g.drawImage(null, 0, 0, Graphics.HCENTER | Graphics.VCENTER);
				for (int i = 0; i < 3; i++) {
					if (((int[]) null)[i << 1] == -1) {
						continue;
					}
					int x = ((int[]) null)[i];
					if (((int[]) null)[i << 1] == 3) {
						x = ((int[]) null)[0];
					} else if (((int[]) null)[i << 1] == 4) {
						x = ((int[]) null)[2];
					}
					if (((int[]) null)[i << 1] == 5) {
						int[] image_x = {0, -1, -1};
						if (((int[]) null)[(i << 1) + 1] == ((int[]) null)[0]) {
							g.drawImage(null, x + image_x[i], 123, Graphics.TOP | Graphics.HCENTER);
						} else if (((int[]) null)[(i << 1) + 1] == ((int[]) null)[1]) {
							g.drawImage(null, x, 150, Graphics.HCENTER | Graphics.VCENTER);
						} else if (((int[]) null)[(i << 1) + 1] == ((int[]) null)[2]) {
							g.drawImage(null, x + image_x[i], 122, Graphics.TOP | Graphics.HCENTER);
						}
					} else {
						g.drawImage(null, x, ((int[]) null)[(i << 1) + 1] + 150, Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			} else {
				g.setColor(0x0);
				g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
				g.translate(0, 0);
			}
		}
	}

	private synchronized void cleanup() {
	}

	public final void run() {
		try {
			// The first screen is drawn once and held for 200 ms.
			if (firstshow) {
				this.repaint();
				this.serviceRepaints();
				Thread.sleep(200);
				firstshow = false;
			}
			// Repaints every 200 ms until a key or touch clears menu.
			while (menu) {
				this.repaint();
				this.serviceRepaints();
				Thread.sleep(200);
			}
			while (running) {
				if (frame == 0) {
					try {
						// The player is created only on frame 0; when sound was declined it is
						// closed at once.
						player = Manager.createPlayer(getClass().getResourceAsStream("/1.mid"), "audio/midi");
						if (pressed) {
							player.start();
						} else {
							player.close();
							player = null;
						}
					} catch (Exception ex) {
					}
				}
				this.repaint();
				this.serviceRepaints();
				Thread.sleep(((int[]) null)[6]);
				frame++;
				long st;
				// Holds frames to at least delay ms apart, e.g. 15 ms elapsed sleeps 25 ms more.
				if (start != 0 && (st = System.currentTimeMillis() - start) < delay) {
					Thread.sleep(delay - st);
				}
				start = System.currentTimeMillis();
				if (frame >= ((Object[]) null).length) {
					running = false;
				}
			}

		} catch (Exception e) {
			return;
		} finally {
			// Runs on every exit, including the silent return after an exception, so the player is
			// always released.
			if (player != null) {
				player.close();
				player = null;
			}
			cleanup();
		}
	}
}
