import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

public final class GameCanvas extends Canvas implements Runnable {

    private static final int SCREEN_WIDTH = 240;
    private static final int SCREEN_HEIGHT = 320;

    private final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final int[] bulletXs2;
    private final int[] bulletYs2;
    private final int[] damageTable;
    private final int[] heights;

    private static Player player;
    private MainMidlet midlet;
    private Thread gameThread;
    private Random random;
    private boolean running = true;
    private int level = 0;
    private int frame = 0;
    private int timer = 0;
    private int phase = 0;
    private int selectedIndex = -1;
    private Image[] loadingImages = new Image[2];
    private boolean paused2;
    private int delay;
    private boolean waiting;
    private int menuIndex;
    private Image backButton;
    private Image bottomBar;
    private int cursorY2;
    private int offsetX;
    private int offsetY;
    private int playerX;
    private int playerY;
    private int score;
    private int stageNumber;
    private boolean ended;

    private static boolean debugOn = false;
    private String serverUrl = "http://games.example/gamecms/go/jpgd";

    private int[] bulletX2;
    private int[] bulletSpeed;

    private static final StringBuffer inputBuffer  = new StringBuffer("");
    private static int cursorCol = 0;
    private static int cursorRow = 0;
    private String alphabet;

    // ------------------------------------------------------------
    private void updateEnemies() {
        for (int i = 0; i < 100; i++) {
            if (!enemyAlive2[i]) continue;
            if (enemyKind[i] == 2) {
                if (enemyX[i] / 10 <= 0) enemyVx[i] = -enemyVx[i];
                if (enemyY[i] / 10 <= 0 || enemyY[i] / 10 >= 320)
                    enemyVy[i] = -enemyVy[i];
            }
            if (enemyKind[i] == 4 && enemyX[i] / 10 <= 0) {
                foeScore = computeVelocity(enemyX[i] / 10, enemyY[i] / 10, playerX, playerY, 4);
                enemyVx[i] = foeScore[0];
                enemyVy[i] = foeScore[1];
            }
            enemyX[i] += enemyVx[i];
            enemyY[i] += enemyVy[i];
        }
    }

    private boolean[] enemyAlive2;
    private int[] enemyKind;
    private int[] enemyX;
    private int[] enemyY;
    private int[] enemyVx;
    private int[] enemyVy;
    private int[] foeScore;

    private boolean[] bulletActive;
    private int[] bulletKinds;
    private int[] bulletXs;
    private int[] bulletYs;
    private int[] dialogWidth;
    private int[] effectFrames;

    private void fireShot(int kind, int x, int y) {
        for (int i = 0; i < this.bulletActive.length; ++i) {
            if (!this.bulletActive[i]) {
                this.bulletActive[i] = true;
                this.bulletKinds[i] = kind;
                this.dialogWidth[i] = 8;
                this.effectFrames[i] = 4;
                this.bulletXs[i] = x;
                this.bulletYs[i] = y;
                return;
            }
        }
    }

    // 计算从起点指向目标的速度分量，较长的轴取 9，结果放大 4 倍
    public static int[] computeVelocity(int fromX, int fromY, int toX, int toY, int speed) {
        int dx, dy;
        if (Math.abs(fromX - toX) > Math.abs(fromY - toY)) {
            dx = toX < fromX ? -9 : 9;
            dy = toY < fromY ? -(Math.abs(fromY - toY) * 9 / Math.abs(fromX - toX)) : Math.abs(fromY - toY) * 9 / Math.abs(fromX - toX);
        } else if (Math.abs(fromX - toX) < Math.abs(fromY - toY)) {
            dy = toY < fromY ? -9 : 9;
            dx = toX < fromX ? -(Math.abs(fromX - toX) * 9 / Math.abs(fromY - toY)) : Math.abs(fromX - toX) * 9 / Math.abs(fromY - toY);
        } else {
            dy = toY < fromY ? -9 : 9;
            dx = toX < fromX ? -9 : 9;
        }
        int[] result = new int[]{dx << 2, dy << 2};
        return result;
    }

    private static void drawLabel(String text, int x, int y, int anchor, Graphics g) {
        g.setColor(0xFFFFFF);
        g.drawString(text, x, y, anchor);
    }

    private void drawFontString(Graphics g, String text, int x, int y, int color, int anchor) {
        g.setFont(this.smallFont);                   // 设置字体
        g.setColor(0x00FFFFFF);               // 设置颜色

        g.drawString(text, x, y, anchor);
    }

    private int frameSpeed;
    private Image logoImage2;
    private Image numberImage3;
    private Image numberImage2;
    private Image numberImage1;
    private Image beginnerImage;
    private Image backgroundImage2;
    private Image dotImage;
    private Image flagImage;
    private Image crossImage;
    private Image dotImage2;
    private int frameCount;
    private int animTick;
    private static int levelCount = 4;
    private int[] frameDelaysB;
    private int[] frameHits;
    private int clipHeight;
    private boolean animDone;
    private int blinkFrame;
    private boolean hasSavedGame;
    private Image checkImage;
    private Image[] bossImages;
    private Image coinImage2;
    private int bonusPoints;
    private int bonusTimer;
    private int charWidth;
    private String[] creditLines;
    private int creditIndex;
    private Image bossHeadImage;
    private int[] frameXs;
    private int[] frameYs;
    private int[] frameWs;
    private int[] frameHs;
    private int[] frameAnchors;
    private Image heartImage;
    private Boss saveData;
    private String[] labels;
    private byte alphabetIndex;
    private Image commandImage;
    private Image bgImageA;
    private Image bgImageB;

    private void drawOptions(Graphics g) {
        g.setColor(0xE1F0F6);
        g.fillRect(0, 0, SCREEN_WIDTH, 320);
        g.drawImage(this.backgroundImage2, 0, 0, 0);
        if (frameSpeed == 0) {
            g.drawImage(this.bossHeadImage, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        } else if (frameSpeed == 1) {
            g.drawImage(this.logoImage2, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        } else if (frameSpeed == 2) {
            g.drawImage(this.numberImage3, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        } else if (frameSpeed == 3) {
            g.drawImage(this.numberImage2, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        } else if (frameSpeed == 4) {
            g.drawImage(this.numberImage1, 240 - this.bossHeadImage.getWidth(), (this.backgroundImage2.getHeight() >> 1) + 25, 0);
        }
        g.setColor(0xFFFFFF);
        g.drawString("" + inputBuffer.toString(), this.heartImage.getWidth() / 3 - 8, this.heartImage.getHeight() + 48, 0);

        g.drawImage(this.beginnerImage, 0, 0, 0);
        g.drawImage(this.flagImage, (this.backgroundImage2.getWidth() >> 1) - 4, (this.backgroundImage2.getHeight() >> 1) + 25 - 23, 0);
        g.drawImage(this.crossImage, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
        g.drawImage(this.flagImage, this.backgroundImage2.getWidth() / 3 + 1, (this.backgroundImage2.getHeight() >> 1) + 64 - 23, 0);
        g.drawImage(this.flagImage, this.backgroundImage2.getWidth() / 8, (this.backgroundImage2.getHeight() >> 1) + 65 - 23, 0);
        g.drawImage(this.flagImage, this.backgroundImage2.getWidth() / 5, (this.backgroundImage2.getHeight() >> 1) + 38 - 23, 0);
        g.drawImage(this.dotImage2, this.backgroundImage2.getWidth() >> 1, (this.backgroundImage2.getHeight() >> 1) + 100 - 23, 0);
        switch (frameSpeed) {
            case 0:
                break;
            case 1:
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
                break;
            case 2:
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) - 4, (this.backgroundImage2.getHeight() >> 1) + 25 - 23, 0);
                break;
            case 3:
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) - 4, (this.backgroundImage2.getHeight() >> 1) + 25 - 23, 0);
                g.drawImage(this.dotImage2, this.backgroundImage2.getWidth() / 5, (this.backgroundImage2.getHeight() >> 1) + 38 - 23, 0);
                break;
            case 4:
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) + 3, (this.backgroundImage2.getHeight() >> 1) + 72 - 23, 0);
                g.drawImage(this.dotImage2, (this.backgroundImage2.getWidth() >> 1) - 4, (this.backgroundImage2.getHeight() >> 1) + 25 - 23, 0);
                g.drawImage(this.dotImage2, this.backgroundImage2.getWidth() / 5, (this.backgroundImage2.getHeight() >> 1) + 38 - 23, 0);
                g.drawImage(this.dotImage2, this.backgroundImage2.getWidth() / 3 + 1, (this.backgroundImage2.getHeight() >> 1) + 64 - 23, 0);
                break;
        }
        if (++this.blinkFrame > 2) {
            this.blinkFrame = 0;
        }
        label290:
        {
            if (!this.hasSavedGame) {
                if (frameSpeed == 0) {
                    if (creditIndex == 3) {
                        g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                        this.labels = splitText(this.creditLines[3], 130);

                        for (int i = 0; i < this.labels.length; ++i) {
                            this.drawFontString(g, this.labels[i], 70 + this.coinImage2.getWidth() - 10 - 50, 242 + this.bonusPoints * i, 0xFFFFFF, 20);
                        }
                        g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                        break label290;
                    }

                    g.drawImage(this.commandImage, 240 - this.commandImage.getWidth(), 320 - this.commandImage.getHeight(), 0);
                    this.labels = splitText(this.creditLines[creditIndex], 130);

                    for (int i = 0; i < this.labels.length; ++i) {
                        this.drawFontString(g, this.labels[i], 10, 242 + this.bonusPoints * i, 0xFFFFFF, 20);
                    }

                    if (this.blinkFrame == 1) {
                        g.drawImage(this.checkImage, 240 - this.commandImage.getWidth() - this.checkImage.getWidth() + 15, 320 - this.commandImage.getHeight() + 25 + 15, 0);
                    }
                }
                break label290;
            } else if (frameSpeed == 0) {

                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[3], 320 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], 70 + this.coinImage2.getWidth(), 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 17);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
            } else if (frameSpeed == 1) {
                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[4], 320 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], this.coinImage2.getWidth() + 10, 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 0);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
                g.drawString("上下选择关卡", this.coinImage2.getWidth() + 10, 265, 0);
            } else if (frameSpeed == 2) {
                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[5], 240 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], this.coinImage2.getWidth() + 10, 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 0);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
                g.drawString("上下选择关卡", this.coinImage2.getWidth() + 10, 265, 0);
            } else if (frameSpeed == 3) {
                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[6], 320 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], this.coinImage2.getWidth() + 10, 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 0);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
                g.drawString("上下选择关卡", this.coinImage2.getWidth() + 10, 265, 0);
            } else if (frameSpeed == 4) {
                g.drawImage(this.coinImage2, 0, 320 - this.coinImage2.getHeight(), 0);
                this.labels = splitText(this.creditLines[7], 240 - this.commandImage.getWidth());

                for (int i = 0; i < this.labels.length; ++i) {
                    this.drawFontString(g, this.labels[i], this.coinImage2.getWidth() + 10, 320 - this.commandImage.getHeight() + 25 + i * this.bonusPoints, 0xFFFFFF, 0);
                }
                if (debugOn) {
                    g.drawImage(this.bottomBar, 0, 320 - this.bottomBar.getHeight(), 0);
                }
                g.drawString("上下选择关卡", this.coinImage2.getWidth() + 10, 265, 0);
            }
        }
        switch (frameSpeed) {
            case 0:
                this.frameCount = 3;
                break;
            case 1:
                this.frameCount = 6;
                break;
            case 2:
                this.frameCount = 12;
                break;
            case 3:
                this.frameCount = 6;
                break;
            case 4:
                this.frameCount = 9;
        }

        if (this.animTick / 20 == this.frameCount) {
            this.animDone = true;
            this.animTick = 0;
            this.animDone = false;
        }
        if (!this.animDone) {
            ++this.animTick;
        }
        if (frameSpeed == 0) {
            if (!animDone) {
                g.setClip(120, 191 - this.animTick / 20 * 5, this.animTick / 20 + 6, 5 * this.animTick / 20 + 5);
            }
            for (int i = 0; i < this.frameCount; ++i) {
                g.drawImage(this.bossImages[i], this.frameXs[i], this.frameYs[i], 0);
            }
            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        } else if (frameSpeed == 1) {
            for (int j = 0; j < 3; ++j) {
                g.drawImage(this.bossImages[j], this.frameXs[j], this.frameYs[j], 0);
            }

            if (!animDone) {
                g.setClip(this.frameWs[this.animTick / 20], this.frameHs[this.animTick / 20] - 1, this.frameWs[this.animTick / 20] + this.frameAnchors[this.animTick / 20], this.frameHs[this.animTick / 20] + this.clipHeight);
            }

            for (int j = 0; j < this.frameCount; ++j) {
                g.drawImage(this.bossImages[j], this.frameWs[j] - 1, this.frameHs[j], 0);
            }

            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        } else if (frameSpeed == 2) {
            for (int j = 0; j < 3; ++j) {
                g.drawImage(this.bossImages[j], this.frameXs[j], this.frameYs[j], 0);
            }
            for (int j = 0; j < 6; ++j) {
                g.drawImage(this.bossImages[j], this.frameWs[j], this.frameHs[j], 0);
            }

            if (!animDone) {
                g.setClip(116 - this.animTick / 20 * 6, 116, 6 + this.animTick / 20 * 6, 40);
            }
            for (int j = 0; j < this.frameCount; ++j) {
                g.drawImage(this.bossImages[j], this.frameDelaysB[j], this.frameHits[j], 0);
            }
            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        } else if (frameSpeed == 3) {
            for (int j = 0; j < 3; ++j) {
                g.drawImage(this.bossImages[j], this.frameXs[j], this.frameYs[j], 0);
            }
            for (int j = 0; j < 6; ++j) {
                g.drawImage(this.bossImages[j], this.frameWs[j], this.frameHs[j] - 1, 0);
            }
            for (int j = 0; j < 12; ++j) {
                g.drawImage(this.bossImages[j], this.frameDelaysB[j], this.frameHits[j], 0);
            }
            if (!animDone) {
                g.setClip(50, 147, this.animTick / 20 * 6 + this.dotImage.getWidth(), this.animTick / 20 + 100);
            }
            for (int i11 = 0; i11 < this.frameCount; ++i11) {
                g.drawImage(this.bossImages[i11], 50 + i11 * 6, i11 + 147, 0);
            }
            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        } else if (frameSpeed == 4) {
            for (int j = 0; j < 3; ++j) {
                g.drawImage(this.bossImages[j], this.frameXs[j], this.frameYs[j], 0);
            }
            for (int j = 0; j < 6; ++j) {
                g.drawImage(this.bossImages[j], this.frameWs[j], this.frameHs[j] - 1, 0);
            }
            for (int j = 0; j < 12; ++j) {
                g.drawImage(this.bossImages[j], this.frameDelaysB[j], this.frameHits[j], 0);
            }
            for (int j = 0; j < 7; ++j) {
                g.drawImage(this.bossImages[j], 50 + j * 6, j + 147, 0);
            }
            if (!animDone) {
                g.setClip(80 - this.animTick / 20 * 6, 174, 6 + this.animTick / 20 * 6, 10);
            }
            for (int i11 = 0; i11 < this.frameCount; ++i11) {
                g.drawImage(this.bossImages[i11], 80 - i11 * 6, 174, 0);
            }
            g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
        }
        g.drawImage(this.backButton, 240 - this.backButton.getWidth(), 240 - this.backButton.getHeight(), 0);
    }

    private void drawNameEntry(Graphics g) {
        try {
            g.setColor(204, 165, 134);
            g.fillRect(0, 0, 240, 320);
            g.setClip(0, 0, 240, 320);
            g.setClip(0, 0, 240, 320);
            g.setColor(0);
            g.fillRect(48, 40, 136, 16);
            g.setFont(smallFont);
            g.setColor(0xFFFFFF);

            g.drawRect(48, 40, 136, 16);
            g.drawString(inputBuffer.toString(), 55, 41, 0);
            int positionX2 = 30 + g.getFont().stringWidth(inputBuffer.toString()) + 20 + 5;

            if (alphabetIndex++ > 1) {
                g.drawLine(positionX2, 42, positionX2, g.getFont().getHeight() + 40 - 5);
            }

            if (alphabetIndex > 3) {
                alphabetIndex = 0;
            }
            int charIndex = 0;            // 当前字符索引

            g.setFont(this.smallFont);
            for (int j = 0; j < 4; j++) {
                for (int k = 0; k < 7; k++) {
                    if (j * 6 + k < 28) {
                        String ch = alphabet.substring(charIndex, charIndex + 1);
                        charIndex++;

                        // 根据(列, 行)计算字符位置
                        int x = 60 + k * 19;
                        int y = 145 + j * 20;

                        g.setColor(0xFFFFFF);
                        g.drawString(ch, x, y, Graphics.HCENTER | Graphics.TOP);
                    }
                }
            }

            g.setColor(0xFFFFFF);
            g.drawString("", 195, 141, Graphics.HCENTER | Graphics.TOP);

            // ============ 绘制光标 ============
// 光标 x = 起始左边界 + 当前列号 * 水平间距
            int cursorPixelX = 60 + cursorCol * 19;

// 光标 y = 起始上边界 + 当前行号 * 垂直间距
            int cursorPixelY = 156 + cursorRow * 20 - 3;

// 绘制圆角矩形光标
            int cursorWidth = 15;                             // 光标宽度
            int cursorHeight = 12;                            // 光标高度
            g.setColor(0xffffff);
            g.drawRoundRect(cursorPixelX - 9 + 1, cursorPixelY - 6, cursorWidth, cursorHeight, 4, 4);


            // ---- 底部软键标签 ----
            g.setColor(0xFFFFFF);
            g.drawString("选择", 2,
                    320 - this.bonusPoints, 0);
            g.drawString("完成", 240 - 2 * this.bonusTimer,
                    320 - this.bonusPoints, 0);

        } catch (Exception ex) {
            return;
        }
    }

    private void drawSmallFont(Graphics g, String text, int x, int y) {
        for (int i = 0; i < text.length(); i++) {
            String ch = text.substring(i, i + 1);
            int charCode = ch.hashCode(); // 获取 ASCII 码
            int frameIndex = charCode - 32; // 找到图片索引

            charWidth = this.bgImageA.getWidth() / 10;
            int drawX = x + i * charWidth; // 计算绘制位置

            g.setClip(drawX, y, charWidth, this.bgImageA.getHeight() / 2);
            g.drawImage(this.bgImageA, drawX - (frameIndex - 16) * charWidth, y, 20);
        }
        g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT); // 重置裁剪区域
    }

    private void drawBigFont(Graphics g, String text, int x, int y, int style) {
        for (int j = 0; j < text.length(); j++) {
            String ch = text.substring(j, j + 1);
            int charCode = ch.hashCode(); // 获取 ASCII 码
            int frameIndex = charCode - 32; // 找到图片索引

            charWidth = this.bgImageB.getWidth() / 10;
            int drawX = 24 + j * charWidth; // 计算绘制位置

            g.setClip(drawX, y, charWidth, this.bgImageB.getHeight());
            g.drawImage(this.bgImageB, drawX - (frameIndex - 16) * charWidth, y, 20);
        }
        g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT); // 重置裁剪区域
    }

    public static void saveRole() {
        try {
            RecordStore rs = RecordStore.openRecordStore("LD1", true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeBoolean(PaymentListener.agreed);

            byte[] data = bytes.toByteArray();

            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, data, 0, data.length);
            } else {
                rs.addRecord(data, 0, data.length);
            }

            bytes.close();
            rs.closeRecordStore();
        } catch (Exception ex) {
            System.out.println("Can't save Role RMS");
        }
    }

    private void loadImages() {
        for (int i = 0; i < loadingImages.length; i++) {
            if (loadingImages[i] == null) {
                loadingImages[i] = loadImage("/load/load_" + (i + 1) + ".png");
            }
        }
        if (backButton == null) backButton = loadImage("/fanhui.png");
        if (bottomBar == null) bottomBar = loadImage("/queren.png");

        for (int i = 0; i < bulletX2.length; i++) {
            bulletX2[i] = 0;
            bulletSpeed[i] = 0;
        }
    }

    // =============================================================
    // 辅助绘制方法（带裁剪的位图绘制）
    // =============================================================

    /**
     * 带裁剪区的位图绘制包装方法。
     * 通过 setClip 限制绘制范围来实现部分显示效果。
     */
    private static void drawClippedImage(Graphics g, Image img,
                                         int drawX, int drawY,
                                         int srcX, int srcY,
                                         int clipW, int clipH) {
        g.setClip(drawX, drawY, clipW, clipH);
        g.drawImage(img, drawX - srcX, drawY, Graphics.TOP | Graphics.LEFT);
        g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

}
