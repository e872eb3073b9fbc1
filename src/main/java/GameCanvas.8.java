import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable
{
	private String portalUrl = "http://portal.example/gamecms/go/jpgd";
	private final Font font = Font.getFont(64, 0, 8);
	private GameMIDlet midlet;
	private boolean running = true;
	private int state = 0;
	// 已切分的行数
	private int phase = 0;
	// 以'&'开头的行号
	private int selectedIndex = -1;
	private int menuIndex;
	// 商品数组
	private String[] itemNames;
	// 商品所拥有的数量
	private int[] itemCounts;
	// 商品说明数组
	private String[] helpTexts;
	private boolean gameOver;
	// 购买成功/失败flag
	private boolean purchaseSucceeded;
	// 满级flag
	private boolean highlighted;
	// 持有的金币数
	private static int coins = 0;
	private Image backButton;
	private Image bottomBar;
	private Image buttonStrip;
	private Image bossImage;
	private int cursorX2;
	private int cursorY2;
	private int flashTimer;
	private int panelH;
	private int laserAmmo;
	private int missileAmmo;
	private int bombAmmo;
	// 提示图案
	private Image dialogBox;
	private static Image bulletSprite;
	boolean animating;
	private boolean animRunning;
	private boolean blinkEnabled;
	private int idleTimer;
	private Image backgroundImage;
	private Image continueImage;
	// 闪烁的下划线
	private Image arrowImage2;
	private int fadeAlpha;
	public int animFrame;
	private boolean badgeShown;
	// 封面图像
	private Image buttonImage;
	private Image buttonDownImage;
	private Image buttonFocusImage;
	// 是否已回答声音询问
	private boolean buttonEnabled;
	private int charWidth;

	private static final StringBuffer inputBuffer = new StringBuffer("");

	private String[] splitText(String text, int width) {
		int idx = 0;
		int lineWidth = 0;
		int lastBreak = 0;
		Vector lines = new Vector();

		// 在文本末尾添加一个结束符，以便处理最后一行
		text = new StringBuffer().append(text).append('\n').toString();

		// 遍历文本中的每个字符，计算当前行的宽度，并在超出宽度时进行换行操作
		for (idx = 0; idx < text.length(); ++idx) {
			lineWidth += font.charWidth(text.charAt(idx));

			// 如果当前行宽度超过了最大宽度或当前字符是结束符，则将当前行添加到列表中
			if (lineWidth >= width || text.charAt(idx) == '\n') {
				lines.addElement(new String(text.substring(lastBreak, idx)));

				// 增加行号
				++phase;

				// 更新下一行的起始位置
				lastBreak = idx;

				// 如果当前字符是结束符，则忽略该字符
				if (text.charAt(idx) == '\n') {
					++lastBreak;
				}

				// 重置行宽度计数器
				lineWidth = 0;
			}

			// 如果当前字符是分隔符，则标记该行为需要分段的行
			if (text.charAt(idx) == '&') {
				selectedIndex = phase;
			}
		}

		// 将文本行转化为字符串数组并返回
		String[] result = new String[lines.size()];
		for (idx = 0; idx < lines.size(); ++idx) {
			result[idx] = (String) lines.elementAt(idx);

			// 如果当前行需要分段，则去除该行的第一个字符
			if (idx == selectedIndex && selectedIndex != -1) {
				int length = result[idx].length();
				result[idx] = result[idx].substring(1, length);
			}
		}

		return result;
	}

	// 加载图片，失败时返回null
	private static Image loadImage(String path) {
		Image image = null;
		try {
			image = Image.createImage(path);
		} catch (Exception e) {
			System.out.println("\u52a0\u56fe\u7247\u51fa\u9519\uff01");
		}
		return image;
	}

	// 商店画面
	private void paintShop(final Graphics g) {
		g.setColor(0xefd5ad);
		g.fillRect(0, 0, 240, 320);
		g.drawImage(backgroundImage, 0, 0, 0);

		g.drawImage(continueImage, 130, 96 + fadeAlpha * 25 + fadeAlpha, 0);
		g.setColor(0xffffff);

		g.drawString(("") + coins, 65, 48 + 5, 0);

		int ln = 0;
		for (ln = 0; ln < itemNames.length; ln++) {
			g.drawString(itemNames[ln], 30, 94 + ln * 25 + ln, 0);

			g.drawString(("") + itemCounts[ln], 105, 94 + ln * 25 + ln, 0);
		}

		int _x = 19;
		// 说明文字过长时分两行显示
		int _loop = helpTexts[fadeAlpha].length() * charWidth / 320;
		_loop = _loop < 0 ? 0 : _loop;

		if (_loop > 0) {
			g.drawString(helpTexts[fadeAlpha].substring(0, 15), _x, 265, 0);
			g.drawString(helpTexts[fadeAlpha].substring(15, helpTexts[fadeAlpha].length()), _x, 265 + 20, 0);
		} else {
			g.drawString(helpTexts[fadeAlpha], _x, 265, 0);

		}

		animFrame++;
		if (animFrame > 3)
			animFrame = 0;

		int buttonWidth = buttonStrip.getWidth();
		int p1 = buttonWidth / 3;

		if (flashTimer > 0 || panelH > 0 || laserAmmo > 0 || bombAmmo > 0 || missileAmmo > 0) {
			if (gameOver == true) {
				switch (fadeAlpha) {
					case 0: {
						g.drawImage(dialogBox, 40, 110, 0);
						g.setClip(p1 + 25, 130, buttonWidth / 3, buttonStrip.getHeight());
						g.drawImage(buttonStrip, 25, 130, 0);
						g.setClip(25 + (buttonWidth / 3) * 2, 130, buttonWidth / 3, buttonStrip.getHeight());
						g.drawImage(bossImage, p1 + 25, 130, 0);
						g.setClip(0, 0, 320, 320);

						if (animFrame > 2) {
							g.drawImage(arrowImage2, p1 + 45 + cursorX2 * p1, 130 + buttonStrip.getHeight(), 0);
						}
						break;
					}
					case 3: {
						g.drawImage(dialogBox, 40, 110, 0);
						g.setClip(60, 130, 28, 28);
						if (animFrame > 2) {
							g.drawImage(bulletSprite, 4, 130, 20);
						} else {
							g.drawImage(bulletSprite, -24, 130, 20);
						}
						g.setClip(88, 130, 28, 28);
						if (animFrame > 2) {
							g.drawImage(bulletSprite, -24, 130, 20);
						} else {
							g.drawImage(bulletSprite, -52, 130, 20);
						}
						g.setClip(116, 130, 28, 28);
						if (animFrame > 2) {
							g.drawImage(bulletSprite, -52, 130, 20);
						} else {
							g.drawImage(bulletSprite, -80, 130, 20);
						}
						g.setClip(0, 0, 240, 320);
						g.setColor(0x000000);
						if (cursorY2 == 0)
							g.drawString("\u673a\u70ae", 100, 130 + bulletSprite.getHeight() + 20, 0);
						if (cursorY2 == 1)
							g.drawString("\u6563\u5f39", 100, 130 + bulletSprite.getHeight() + 20, 0);
						if (cursorY2 == 2)
							g.drawString("\u6fc0\u5149", 100, 130 + bulletSprite.getHeight() + 20, 0);
						if (animFrame > 2) {
							g.drawImage(
									arrowImage2, 70 + cursorY2 * 28, 130
											+ bulletSprite.getHeight(), 0
							);
						}
						break;
					}
					default:
						break;
				}
			} else {
				if (highlighted == true) {
					g.drawImage(dialogBox, 40, 110, 0);
					g.drawString("\u5df2\u5347\u81f3\u6700\u9ad8\u7ea7", 64, 134, 0);
				} else if (purchaseSucceeded == false) {
					g.drawImage(dialogBox, 40, 110, 0);
					g.drawString("\u91d1\u94b1\u4e0d\u8db3", 70, 134, 0);
					g.drawString("\u8d2d\u4e70\u5931\u8d25", 70, 134 + 20, 0);
				} else {
					g.drawImage(dialogBox, 40, 110, 0);
					g.drawString("\u8d2d\u4e70\u6210\u529f", 70, 134, 0);
				}
			}
		}
		g.setColor(0xcca586);

		g.fillRect(150, 40, 90, 40);
		g.setColor(0xffffffff);
		g.drawString("Hi~!" + inputBuffer.toString(), 150 - 20 + 25, 42, 0);
		g.drawString("\u9700\u8981\u4ec0\u4e48\uff1f", 150 - 20 + 25, 60, 0);

		g.drawImage(bottomBar, 0, (320 - bottomBar.getHeight()), 0);
		g.drawImage(backButton, 320 - backButton.getWidth(), 320 - backButton.getHeight(), 0);
	}

	// 声音询问与封面画面
	private void paintIntro(final Graphics g) {
		if (animating) {
			animRunning = true;
			applyFullScreen();
		} else {
			animRunning = false;
			restoreWindow();
		}
		try {
			if (buttonFocusImage == null) {
				buttonFocusImage = Image.createImage("/soundAsk.png");
			}
			if (buttonImage == null) {
				buttonImage = Image.createImage("/fengmian.png");
			}
			if (buttonDownImage == null) {
				buttonDownImage = Image.createImage("/fengmian1.png");
			}
		} catch (Exception e) {}
		if (!buttonEnabled) {
			g.setClip(0, 0, 240, 320);
			g.drawImage(buttonFocusImage, 0, 0, 0);
			if (idleTimer == -6) {
				buttonEnabled = true;
				applyFullScreen();
				return;
			} else if (idleTimer == -7) {
				buttonEnabled = true;
				restoreWindow();
				return;
			}
		} else if (buttonEnabled) {
			g.setClip(0, 0, 240, 320);
			g.drawImage(buttonImage, 0, 0, 0);
			if (blinkEnabled) {
				badgeShown = true;
				long time = System.currentTimeMillis();
				if (time % 16 <= 8) {
					g.setClip((240 - buttonDownImage.getWidth()) / 2, 285, 240, 320);
					g.drawImage(buttonDownImage, (240 - buttonDownImage.getWidth()) / 2, 285, Graphics.TOP | Graphics.LEFT);

				}
			}
		}
	}

	// 按钮标签
	private void drawLabel(Graphics g, String s1, String s2) {
		g.setClip(0, 0, 240, 320);
		if (s1 != null) {
			g.drawImage(bottomBar, 0, 320, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (s2 != null) {
			g.drawImage(backButton, 240, 320, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
}
