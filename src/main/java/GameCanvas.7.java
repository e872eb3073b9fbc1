import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {
    /** Server URL / 服务器地址 */
    private String serverUrl = "http://portal.example/gamecms/go/jpgd";
    /** Default font / 默认字体 */
    private final Font font = Font.getFont(64, 0, 8);
    private Boss saveData;
    private boolean running = true;
    /** Current screen state; paint dispatches on it. */
    private int state = 0;
    private int timer = 0;
    private int phase = 0;
    private int selectedIndex = -1;
    private int bulletCount;
    private boolean bossActive = false;
    private boolean hasSave = false;
    private int tick = 0;
    private static int levelCount = 4;
    private Image tileImage;
    private Image subtitleLogo;
    private Image cloudImage;
    private Image bottomBar;
    private Image levelClearImage;
    // index of the /p<n>.png background image
    private int pageIndex;
    // cached /p<n>.png background image
    private static Image cachedImage = null;
    private int loadTick = 0;
    private int blinkCount = 0;
    private Image footerImage;
    private Image iconImage;
    private Image choiceBackground;
    private Image arrowImage;
    // arrow image for menu selection / 菜单选择箭头图片
    private Image arrowImage1;
    boolean animating;
    private boolean animRunning = false;
    private int introFrame = 0;
    private int introY;
    private int clipStep;
    private int bounceY;
    private boolean blinkEnabled;
    private int cursorX;
    private int cursorY;
    private int[] buttonY;
    private Image fadeImage;
    private int lastAction;
    private String[] hintLines;
    private int hintIndex;
    private int animPhase;
    private boolean badgeShown = false;
    private Image buttonUpImage;
    private Image buttonDownImage;
    private int buttonX = 0;
    private long introElapsed;
    // selection arrow Y positions / 选择箭头 Y 坐标
    private int[] lineY;
    private int randomBonus;
    private int lastTick;
    private int dialogDelay;
    private int frameTimeMs;
    private int frameStart = 0;
    private int sleepMs = 0;
    private int digitTimer;
    private int digitStep = 0;
    private Image bgImageA;
    private Image[] iconImages;

    protected final void paint(Graphics gfx) {
        gfx.setFont(this.font);
        Graphics graphics = gfx;
        if (cachedImage == null) {
            // Load the page background once
            cachedImage = loadImage("/p" + this.pageIndex + ".png");
        }
        drawBackground(graphics);
        switch (this.state) {
            default:
            case 20:
            case 23:
            case 100:
                break;
            case 12: { // animated number tally / 数字滚动统计
                graphics.drawImage(this.cloudImage, 0, 0, 0);
                frameStart = ++frameStart > 20 ? 20 : frameStart;
                sleepMs = sleepMs + 3 > 25 + this.tileImage.getHeight() + 5 ? 25 + this.tileImage.getHeight() + 5 : sleepMs + 3;
                graphics.drawImage(this.tileImage,
                        (240 - this.tileImage.getWidth()) / 2,
                        frameStart,
                        0);
                graphics.drawImage(this.subtitleLogo,
                        (240 - this.subtitleLogo.getWidth()) / 2,
                        sleepMs,
                        0);
                digitTimer = ++digitTimer > 10 ? 0 : digitTimer;
                if (digitTimer >= 8)
                    digitStep = ++digitStep > 30 ? 30 : digitStep;
                if (bossActive) {
                    drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                    drawSmallFont(graphics, "" + randomBonus % 100 / 10, 100 + bgImageA.getWidth() / 10, 142);
                    drawSmallFont(graphics, "" + randomBonus % 10, 100 + 2 * (bgImageA.getWidth() / 10), 142);
                    drawSmallFont(graphics, "" + lastTick / 100, 100, 167);
                    drawSmallFont(graphics, "" + lastTick % 100 / 10, 100 + bgImageA.getWidth() / 10, 167);
                    drawSmallFont(graphics, "" + lastTick % 10, 100 + 2 * (bgImageA.getWidth() / 10), 167);
                    drawSmallFont(graphics, "" + dialogDelay / 100, 100, 191);
                    drawSmallFont(graphics, "" + dialogDelay % 100 / 10, 100 + bgImageA.getWidth() / 10, 191);
                    drawSmallFont(graphics, "" + dialogDelay % 10, 100 + 2 * (bgImageA.getWidth() / 10), 191);
                    drawSmallFont(graphics, "" + frameTimeMs / 100, 100, 213);
                    drawSmallFont(graphics, "" + frameTimeMs % 100 / 10, 100 + bgImageA.getWidth() / 10, 213);
                    drawSmallFont(graphics, "" + frameTimeMs % 10, 100 + 2 * (bgImageA.getWidth() / 10), 213);
                } else if (sleepMs >= 25 + this.tileImage.getHeight() + 5 && digitStep < 30) {
                    if (digitStep > 0 && digitStep < 10) {
                        if (digitStep > 0 && digitStep <= 3) {
                            drawSmallFont(graphics, "" + digitTimer / 4, 100, 142);
                        } else if (digitStep >= 3 && digitStep <= 6) {
                            drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                            drawSmallFont(graphics, "" + digitTimer / 5, 100 + bgImageA.getWidth() / 10, 142);
                        } else if (digitStep >= 6 && digitStep < 10) {
                            drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                            drawSmallFont(graphics, "" + randomBonus % 100 / 10, 100 + bgImageA.getWidth() / 10, 142);
                            drawSmallFont(graphics, "" + digitTimer / 6, 100 + 2 * (bgImageA.getWidth() / 10), 142);
                        }
                    } else if (digitStep >= 10 && digitStep < 20) {
                        drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                        drawSmallFont(graphics, "" + randomBonus % 100 / 10, 100 + bgImageA.getWidth() / 10, 142);
                        drawSmallFont(graphics, "" + randomBonus % 10, 100 + 2 * (bgImageA.getWidth() / 10), 142);
                        if (digitStep >= 10 && digitStep <= 13) {
                            drawSmallFont(graphics, "" + digitTimer / 5, 100, 167);
                        } else if (digitStep >= 13 && digitStep <= 16) {
                            drawSmallFont(graphics, "" + lastTick / 100, 100, 167);
                            drawSmallFont(graphics, "" + digitTimer / 6, 100 + bgImageA.getWidth() / 10, 167);
                        } else if (digitStep >= 16 && digitStep < 20) {
                            drawSmallFont(graphics, "" + lastTick / 100, 100, 167);
                            drawSmallFont(graphics, "" + lastTick % 100 / 10, 100 + bgImageA.getWidth() / 10, 167);
                            drawSmallFont(graphics, "" + digitTimer / 4, 100 + 2 * (bgImageA.getWidth() / 10), 167);
                        }
                    } else if (digitStep >= 20 && digitStep < 30) {
                        drawSmallFont(graphics, "" + randomBonus / 100, 100, 142);
                        drawSmallFont(graphics, "" + randomBonus % 100 / 10, 100 + bgImageA.getWidth() / 10, 142);
                        drawSmallFont(graphics, "" + randomBonus % 10, 100 + 2 * (bgImageA.getWidth() / 10), 142);
                        drawSmallFont(graphics, "" + lastTick / 100, 100, 167);
                        drawSmallFont(graphics, "" + lastTick % 100 / 10, 100 + bgImageA.getWidth() / 10, 167);
                        drawSmallFont(graphics, "" + lastTick % 10, 100 + 2 * (bgImageA.getWidth() / 10), 167);
                        if (digitStep >= 20 && digitStep <= 23) {
                            drawSmallFont(graphics, "" + digitTimer / 5, 100, 191);
                        } else if (digitStep >= 23 && digitStep <= 26) {
                            drawSmallFont(graphics, "" + dialogDelay / 100, 100, 191);
                            drawSmallFont(graphics, "" + digitTimer / 6, 100 + bgImageA.getWidth() / 10, 191);
                        } else if (digitStep >= 26 && digitStep < 30) {
                            drawSmallFont(graphics, "" + dialogDelay / 100, 100, 191);
                            drawSmallFont(graphics, "" + dialogDelay % 100 / 10, 100 + bgImageA.getWidth() / 10, 191);
                            drawSmallFont(graphics, "" + digitTimer / 4, 100 + 2 * (bgImageA.getWidth() / 10), 191);
                        }
                        bossActive = true;
                    }
                }
                graphics.drawImage(bottomBar, 0, 320 - bottomBar.getHeight(), 0);
                break;
            }
            case 103: { // confirm return to menu / 确认回菜单
                Graphics g = gfx;
                Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                g.setClip(0, 0, 240, 320);
                g.setColor(0x000000);
                g.fillRect(0, 0, 240, 320);
                g.setColor(0xffffff);
                g.drawString("确认回菜单", 120, 160, Graphics.TOP | Graphics.HCENTER);
                g.drawString("是", 2, 320 - font.getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                g.drawString("否", 240 - font.stringWidth("否") - 5, 320 - font.getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                break;
            }
            case 118:
            case 227: // music settings / 音乐设置
                drawBackground(graphics);
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, 240, 320);
                graphics.setColor(255, 255, 255);
                graphics.drawString("音乐设置", 240 / 2, 320 / 2, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("开启", 0, 320,
                        Graphics.BOTTOM | Graphics.LEFT);
                graphics.drawString("关闭", 240, 320,
                        Graphics.BOTTOM | Graphics.RIGHT);
                break;
            case 24:
                paintNameEntry(graphics);
                break;
            case 1: // blank white screen / 白屏
                graphics.setColor(0xffffff);
                graphics.fillRect(0, 0, 242, 322);
                loadTick++;
                break;
            case 225:
                paintCostScreen(graphics, 240, 320);
                break;
            case 2:
                if (buttonUpImage != null) {
                    buttonUpImage = null;
                }
                if (buttonDownImage != null) {
                    buttonDownImage = null;
                }
                blinkCount++;
                drawBackground(gfx);
                gfx.drawImage(arrowImage, 0, 0, 0);
                // draw selection arrows / 绘制选择箭头
                if (blinkCount % 8 < 4) {
                    gfx.setClip(170, lineY[tick] - 7, 18, 14);
                    gfx.drawImage(arrowImage1, 170, lineY[tick], 6);
                } else if (blinkCount % 8 < 8) {
                    gfx.setClip(173, lineY[tick] - 7, 18, 14);
                    gfx.drawImage(arrowImage1, 173, lineY[tick], 6);
                }
                break;
            case 228: {
                if (animating) {
                    animRunning = true;
                    applyFullScreen();
                } else {
                    animRunning = false;
                    restoreWindow();
                }
                graphics.setClip(0, 0, 240, 320);
                graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                        (320 - iconImages[0].getHeight()) / 2, 20);
                switch (animPhase) {
                    case 0:
                        graphics.setClip(0, 0, 240, 320);
                        if (introElapsed < buttonX * 40) {
                            if (System.currentTimeMillis() % 6L <= 2L) {
                                graphics.drawImage(iconImages[buttonX], (240 - iconImages[0].getWidth()) / 2 - 3,
                                        (320 - iconImages[0].getHeight()) / 2 - 5, 20);
                            } else if (System.currentTimeMillis() % 6L > 2L && System.currentTimeMillis() % 6L <= 4L) {
                                graphics.drawImage(iconImages[buttonX], (240 - iconImages[0].getWidth()) / 2,
                                        (320 - iconImages[0].getHeight()) / 2, 20);
                            } else {
                                graphics.drawImage(iconImages[buttonX], (240 - iconImages[0].getWidth()) / 2 + 3,
                                        (320 - iconImages[0].getHeight()) / 2 + 5, 20);
                            }
                        }
                        break;
                    case 1:
                        graphics.setClip(0, 0, 240, 320);
                        if (System.currentTimeMillis() % 6L <= 2L) {
                            graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2 - 3,
                                    (320 - iconImages[0].getHeight()) / 2 - 5, 20);
                        } else if (System.currentTimeMillis() % 6L > 2L && System.currentTimeMillis() % 6L <= 4L) {
                            graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                                    (320 - iconImages[0].getHeight()) / 2, 20);
                        } else {
                            graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2 + 3,
                                    (320 - iconImages[0].getHeight()) / 2 + 5, 20);
                        }
                        break;
                    case 2:
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                                (320 - iconImages[0].getHeight()) / 2, 20);
                        drawClippedImage(graphics, iconImages[9], (240 - iconImages[9].getWidth() / 3) / 2 + 15, introY,
                                introFrame * 181, 0, 181, 97);
                        if (System.currentTimeMillis() % 8L <= 4L) {
                            drawClippedImage(graphics, iconImages[10], (240 - iconImages[10].getWidth()) / 2, introY
                                    - 30, 0, 0, 240, 173);
                        } else if (System.currentTimeMillis() % 8L <= 8L) {
                            drawClippedImage(graphics, iconImages[11], (240 - iconImages[10].getWidth()) / 2, introY
                                    - 30, 0, 0, 240, 173);
                        }
                        break;
                    case 3:
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                                (320 - iconImages[0].getHeight()) / 2, 20);
                        drawClippedImage(graphics, iconImages[9], (240 - iconImages[9].getWidth() / 3) / 2 + 15, introY,
                                introFrame * 181, 0, 181, 97);
                        graphics.setClip(0, 0, (iconImages[7].getWidth() + 6) / 3 * clipStep, 320);
                        graphics.drawImage(iconImages[7], (240 - iconImages[7].getWidth()) / 2, 80, 20);
                        break;
                    case 4:
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(iconImages[5], (240 - iconImages[0].getWidth()) / 2,
                                (320 - iconImages[0].getHeight()) / 2, 20);
                        drawClippedImage(graphics, iconImages[9], (240 - iconImages[9].getWidth() / 3) / 2 + 15, introY,
                                introFrame * 181, 0, 181, 97);
                        graphics.setClip(0, 0, 240, 320);
                        graphics.drawImage(iconImages[7], (240 - iconImages[7].getWidth()) / 2, 80, 20);
                        drawClippedImage(graphics, iconImages[8], (240 - iconImages[8].getWidth()) / 2, bounceY, 0, 0,
                                240, 97);
                        if (blinkEnabled) {
                            badgeShown = true;
                            if (System.currentTimeMillis() % 16L <= 8L) {
                                graphics.setClip((240 - iconImages[6].getWidth()) / 2, 285, 240, 320);
                                graphics.drawImage(iconImages[6], (240 - iconImages[6].getWidth()) / 2, 285, 20);
                            }
                        }
                        break;
                }
                break;
            }
            case 116:
                graphics.setClip(0, 0, 240, 320);
                cursorY++;
                if (cursorY >= 2000)
                    cursorY = 0;
                graphics.drawImage(choiceBackground, 0, 0, 0);
                // draw selection arrows / 绘制选择箭头
                if (cursorY % 8 < 4) {
                    graphics.setClip(170, buttonY[cursorX] - 7, 18, 14);
                    graphics.drawImage(arrowImage1, 170, buttonY[cursorX], 6);
                } else if (cursorY % 8 < 8) {
                    graphics.setClip(173, buttonY[cursorX] - 7, 18, 14);
                    graphics.drawImage(arrowImage1, 173, buttonY[cursorX], 6);
                }
                drawLabel(graphics, "确定", null);
                break;
            case 13: { // level clear / 过关
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, 240, 240);
                // draw level clear image / 绘制过关图片
                if (levelClearImage == null)
                    levelClearImage = loadImage("/tongguan.png");
                graphics.drawImage(levelClearImage, (240 - levelClearImage.getWidth()) / 2, 90, 0);
                graphics.setColor(0xffffff);
                graphics.drawImage(bottomBar, 0, 320 - bottomBar.getHeight(), 0);
                break;
            }
            case 226: { // exit prompt / 退出提示
                final int WIDTH = 240;
                final int HEIGHT = 320;
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, WIDTH, HEIGHT);
                graphics.setColor(0x808080);
                graphics.drawRect(0, 0, WIDTH - 1, HEIGHT - 1);
                graphics.setColor(0xffffff);
                graphics.drawString("退出游戏？", WIDTH / 2, HEIGHT / 2, Graphics.BOTTOM | Graphics.HCENTER);
                graphics.drawString("否", 3, HEIGHT - 2, Graphics.BOTTOM | Graphics.LEFT);
                graphics.drawString("是", WIDTH - 3, HEIGHT - 2, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            }
            case 229:
                paintConfirmScreen(graphics, 240, 320);
                break;
            case 232: {
                drawBackground(graphics);
                // scroll the hint text leftwards and wrap around
                hintIndex -= 3;
                if (hintIndex < -240) {
                    hintIndex = 250;
                }
                graphics.setClip(0, 0, 240, 320);
                graphics.drawImage(footerImage, 120, 190, Graphics.VCENTER | Graphics.HCENTER);
                // highlight the selected row / 高亮当前选中行
                graphics.setClip(0, 155 + lastAction * 35, 240, 35);
                graphics.drawImage(iconImage, 120, 190, Graphics.VCENTER | Graphics.HCENTER);
                graphics.setClip(0, 0, 240, 320);
                graphics.setFont(font);
                graphics.setColor(0xffff00);
                if (this.lastAction == 0 && hasSave) {
                    graphics.drawString(hintLines[0], hintIndex, 230, Graphics.TOP | Graphics.LEFT);
                }
                if (this.lastAction == 1 && !hasSave) {
                    graphics.drawString(hintLines[1], hintIndex, 230, Graphics.TOP | Graphics.LEFT);
                }
                // draw left/right soft key hints / 绘制左右 soft key 文本
                drawLabel(graphics, "确定", "返回");
                break;
            }
            case 21:
                paintShop(graphics);
                break;
            case 10:
                drawGame(graphics);
                break;
            case 3:
                paintSettings(graphics);
                break;
            case 22:
                paintHelp(graphics);
                break;
            case 176: { // splash screen / 启动屏
                final int WIDTH = 240;
                final int HEIGHT = 320;
                try {
                    if (fadeImage == null)
                        fadeImage = Image.createImage("/sp.png");
                } catch (Exception e) {
                }
                graphics.setColor(255, 255, 255); // white background
                graphics.fillRect(0, 0, WIDTH, HEIGHT);
                // draw centered splash image / 绘制居中启动图片
                graphics.drawImage(fadeImage,
                        (WIDTH - fadeImage.getWidth()) / 2,
                        (HEIGHT - fadeImage.getHeight()) / 2,
                        0);
            }
            break;
            case 8:
                drawMenu(graphics);
                break;
            case 233: { // no save record / 无存档
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, 320, 320);
                graphics.setColor(0xffffff);
                graphics.drawString("没有保存记录", 120, 160, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("返回", 240, 318, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            }
            case 14:
                drawHelp(graphics);
                break;
            case 234: { // save OK / 存档完成
                final int WIDTH = 240;
                final int HEIGHT = 320;
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, WIDTH, HEIGHT);
                graphics.setColor(0xffffff);
                graphics.drawString("保存成功", WIDTH / 2, HEIGHT / 2, Graphics.TOP | Graphics.HCENTER);
                graphics.drawString("返回", WIDTH, HEIGHT - 2, Graphics.BOTTOM | Graphics.RIGHT);
                break;
            }
            case 1230: { // paused / 暂停
                graphics.setColor(0x000000);
                graphics.fillRect(0, 0, 320, 320);
                graphics.setColor(0xffffff);
                graphics.drawString("游戏暂停", 120, 160, Graphics.BOTTOM | Graphics.HCENTER);
                graphics.drawString("按任意键返回", 120, 165, Graphics.TOP | Graphics.HCENTER);
                break;
            }
            case 254:
                paintIntro(graphics);
                break;
        }
    }


}
