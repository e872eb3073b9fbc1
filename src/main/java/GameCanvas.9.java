import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    private String portalUrl = "http://portal.example/gamecms/go/jpgd";
    private final Font font = Font.getFont(64, 0, 8);
    private Boss saveData;
    private boolean running = true;
    private int frame = 0;
    private int timer = 0;
    private int phase = 0;
    private int selectedIndex = -1;

    private Image[] loadingImages = new Image[2];

    private int bulletCount;
    private boolean paused2;
    private int burstCount;
    private Image background;
    private int tick;

    private static int coins = 0;
    private static int levelCount = 4;
    private Image bannerImage;
    private int bannerStep;

    private static Image cachedImage;
    private static Image backgroundImage4;
    private static Image hudIcon;

    private static Image bombIcon;
    private static Image bombIcon0;
    private static Image bombIcon1;
    private static Image imgG;

    private int animTick2;
    private int playerX;
    private int playerY;
    private int[] angles;
    private int[] pointY;
    private int lifeTime;

    private boolean playerActive;
    private int respawnTimer;
    private int spawnDelay;

    private static int lives;
    private static int bombs;

    private int bonus;
    private int score;
    private int blinkTimer;

    private int attackPattern;

    private int backgroundOffset;
    private boolean canJump;
    private boolean canFall;
    private boolean canFire;
    private boolean canMove;
    private static Image[] enemyImages = new Image[9];
    private static Image bombPlayer;
    private static Image enemyBomb;

    private boolean[] enemyAlive;
    private int[] bulletType2;
    private int[] bulletX2;
    private int[] bulletSpeed;

    private int[] bulletMinY;

    private int[] enemyY;
    private int[] enemyX;

    private boolean[] bulletActive;

    private static Image bulletSprite;
    private int[] bulletKinds;
    private int[] bulletXs;
    private int[] bulletYs;
    private static Image bossBomb;
    private int loadTick;
    private int loadProgress;

    private int stageNumber;
    private boolean bossPending;
    private boolean cheatActive;
    private Image titleImage;
    private Image helpImage;

    private int saveCount;

    private String[] helpTexts2;

    private String[] aboutTexts;
    private int lineHeight;

    private Random random2;

    private Image gameOverImage;
    private Image gameOverBlink;

    private int gameOverTimer;

    private static Font dialogFont = Font.getFont(0, 0, 8);

    private int bannerTimer;

    private int hintDelay;
    private int lineSpacing;

    private Image heartImage;

    private int spawnTimer;

    private boolean bannerShowing;

    private static final StringBuffer inputBuffer = new StringBuffer("");

    private void drawMenu(Graphics graphics) {
        int frameTick;
        int baseX;
        int i;
        for (int value = 0; value < bulletX2.length; value++) {
            if (bulletX2[value] < -30) {
                enemyAlive[value] = false;
            }
        }
        for (i = 0; i < enemyX.length; i++) {
            if (enemyY[i] / 10 < -10) {
                enemyY[i] = -200;
            }
        }
        for (i = 0; i < bulletYs.length; i++) {
            if (bulletYs[i] > 285) {
                bulletYs[i] = 340;
            }
        }
        if (playerX < 20) {
            playerX = 20;
        }
        int x = 240;
        int y = 320;
        frameTick = 0;
        Graphics graphics1 = graphics;
        GameCanvas canvas = this;
        if (saveData != null && !canvas.saveData.active && canvas.saveData.timer > 20) {
            boolean actuallyHealed = canvas.saveData.timer < 40;
            if (actuallyHealed) {
            if (!(canvas.saveData.timer % 4 == 0 || canvas.saveData.timer % 4 == 1)) {
                graphics1.setColor(255, 255, 255);
            } else {
                graphics1.setColor(0, 0, 0);
            }
            graphics1.fillRect(frameTick, frameTick, x, y);
            } else {
                graphics1.drawImage(backgroundImage4, canvas.backgroundOffset, frameTick, 20);
                graphics1.drawImage(backgroundImage4, canvas.backgroundOffset + 440, frameTick, 20);
            }
        } else {

            graphics1.drawImage(backgroundImage4, canvas.backgroundOffset, frameTick, 20);
            graphics1.drawImage(backgroundImage4, canvas.backgroundOffset + 440, frameTick, 20);
        }
        if (animTick2 > 0 && animTick2 < 10 && animTick2 % 2 == 0) {
            Graphics graphics2 = graphics;
            x = 240;
            y = 320;
            frameTick = 0;
            GameCanvas canvas1 = this;
            switch (attackPattern) {
                case 0:
                    graphics2.setColor(242, 76, 78);
                    break;
                case 1:
                    graphics2.setColor(255, 204, 1);
                    break;
                case 2:
                    graphics2.setColor(76, 182, 255);
                    break;
            }
            graphics2.fillRect(frameTick, frameTick, x, y);
            graphics2.setColor(16777215);
        }
        if (saveData != null) {
            saveData.paint(graphics);
            if (paused2 && burstCount > 0) {
                saveData.paintBurst(graphics);
                saveData.timer++;
                burstCount--;
            }
        }
        int frameTick1 = frame;
        Graphics graphics2 = graphics;
        GameCanvas canvas1 = this;
        for (i = 0; i < canvas1.bulletType2.length; i++) {
            graphics2.setClip(0, 0, 240, 320);
            if (canvas1.enemyAlive[i]) {
                switch (canvas1.bulletType2[i]) {
                    case 1:
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[0], canvas1.bulletX2[i], canvas1.bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[0], canvas1.bulletX2[i], canvas1.bulletSpeed[i], 3);
                        }
                        break;
                    case 2:
                        graphics2.setClip(canvas1.bulletX2[i] - 26, canvas1.bulletSpeed[i] - 16, 52, 32);
                        if (frameTick1 % 10 < 5) {
                            graphics2.drawImage(enemyImages[1], canvas1.bulletX2[i] + 26, canvas1.bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 10) {
                            graphics2.drawImage(enemyImages[1], canvas1.bulletX2[i] - 26, canvas1.bulletSpeed[i], 3);
                        }
                        break;
                    case 3:
                        graphics2.drawImage(enemyImages[2], canvas1.bulletX2[i], canvas1.bulletSpeed[i], 3);
                        break;
                    case 4:
                        graphics2.setClip(canvas1.bulletX2[i] - 30, canvas1.bulletSpeed[i] - 21, 59, 42);
                        if (frameTick1 % 12 < 6) {
                            graphics2.drawImage(enemyImages[3], canvas1.bulletX2[i] + 30, canvas1.bulletSpeed[i], 3);
                        } else if (frameTick1 % 12 < 12) {
                            graphics2.drawImage(enemyImages[3], canvas1.bulletX2[i] - 30, canvas1.bulletSpeed[i], 3);
                        }
                        break;
                    case 5:
                        graphics2.setClip(canvas1.bulletX2[i] - 39, canvas1.bulletSpeed[i] - 35, 78, 71);
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[4], canvas1.bulletX2[i] + 39, canvas1.bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[4], canvas1.bulletX2[i] - 39, canvas1.bulletSpeed[i], 3);
                        }
                        break;
                    case 6:
                        graphics2.drawImage(enemyImages[5], canvas1.bulletX2[i], canvas1.bulletSpeed[i], 33);
                        break;
                    case 7:
                        graphics2.setClip(canvas1.bulletX2[i] - 32, canvas1.bulletSpeed[i] - 28, 64, 56);
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[6], canvas1.bulletX2[i] + 32, canvas1.bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[6], canvas1.bulletX2[i] - 32, canvas1.bulletSpeed[i], 3);
                        }
                        break;
                    case 8:
                        graphics2.setClip(canvas1.bulletX2[i] - 26, canvas1.bulletSpeed[i] - 22, 52, 44);
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[7], canvas1.bulletX2[i] + 26, canvas1.bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[7], canvas1.bulletX2[i] - 26, canvas1.bulletSpeed[i], 3);
                        }
                        break;
                    case 9:
                        graphics2.setClip(canvas1.bulletX2[i] - 20, canvas1.bulletSpeed[i] - 16, 41, 32);
                        if (frameTick1 % 6 < 3) {
                            graphics2.drawImage(enemyImages[8], canvas1.bulletX2[i] + 20, canvas1.bulletSpeed[i], 3);
                        } else if (frameTick1 % 6 < 6) {
                            graphics2.drawImage(enemyImages[8], canvas1.bulletX2[i] - 20, canvas1.bulletSpeed[i], 3);
                        }
                        break;
                }
            } else if (canvas1.bulletMinY[i] < 18) {
                // explosion animation of a destroyed enemy, six frames of 30 px
                int value = canvas1.bulletMinY[i];
                int x2 = canvas1.bulletX2[i];
                int y2 = canvas1.bulletSpeed[i];
                baseX = x2;
                int frameTick2 = value;
                Graphics graphics3 = graphics2;
                GameCanvas canvas2 = canvas1;
                graphics3.setClip(baseX - 15, y2 - 19, 30, 38);
                if (frameTick2 % 18 < 3) {
                    graphics3.drawImage(enemyBomb, baseX - 15, y2 - 19, 20);
                } else if (frameTick2 % 18 < 6) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 30, y2 - 19, 20);
                } else if (frameTick2 % 18 < 9) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 60, y2 - 19, 20);
                } else if (frameTick2 % 18 < 12) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 90, y2 - 19, 20);
                } else if (frameTick2 % 18 < 15) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 120, y2 - 19, 20);
                } else if (frameTick2 % 18 < 18) {
                    graphics3.drawImage(enemyBomb, baseX - 15 - 150, y2 - 19, 20);
                }
                graphics3.setClip(0, 0, 240, 320);
                canvas2.lineSpacing++;
                canvas1.bulletMinY[i]++;
            }
        }
        Graphics graphics3 = graphics;
        GameCanvas canvas2 = this;
        for (i = 0; i < canvas2.bulletActive.length; i++) {
            graphics3.setClip(canvas2.bulletXs[i] - 14, canvas2.bulletYs[i] - 14, 28, 28);
            if (canvas2.bulletActive[i]) {
                switch (canvas2.bulletKinds[i]) {
                    case 0:
                        if (frameTick1 % 10 < 5) {
                            graphics3.drawImage(bulletSprite, canvas2.bulletXs[i] - 14, canvas2.bulletYs[i] - 14, 20);
                            continue;
                        }
                        graphics3.drawImage(bulletSprite, canvas2.bulletXs[i] - 42, canvas2.bulletYs[i] - 14, 20);
                        continue;
                    case 1:
                        if (frameTick1 % 10 < 5) {
                            graphics3.drawImage(bulletSprite, canvas2.bulletXs[i] - 70, canvas2.bulletYs[i] - 14, 20);
                            continue;
                        }
                        graphics3.drawImage(bulletSprite, canvas2.bulletXs[i] - 98, canvas2.bulletYs[i] - 14, 20);
                        continue;
                    case 2:
                        if (frameTick1 % 10 < 5) {
                            graphics3.drawImage(bulletSprite, canvas2.bulletXs[i] - 126, canvas2.bulletYs[i] - 14, 20);
                            continue;
                        }
                        graphics3.drawImage(bulletSprite, canvas2.bulletXs[i] - 154, canvas2.bulletYs[i] - 14, 20);
                        continue;
                    case 3:
                        if (frameTick1 % 10 < 5) {
                            graphics3.drawImage(bulletSprite, canvas2.bulletXs[i] - 182, canvas2.bulletYs[i] - 14, 20);
                            continue;
                        }
                        graphics3.drawImage(bulletSprite, canvas2.bulletXs[i] - 210, canvas2.bulletYs[i] - 14, 20);
                        continue;
                }
            }
        }
        graphics3.setClip(0, 0, 240, 320);
        Graphics graphics4 = graphics;
        GameCanvas canvas3 = this;
        canvas3.spawnTimer++;
        for (i = levelCount; i > bombs; i--) {
            graphics4.drawImage(bombIcon, 240 - canvas3.hintDelay + 1 + i * bombIcon0.getWidth(), 318, 36);
        }
        for (i = bombs; i > 0; i--) {
            if (canvas3.spawnTimer < 2) {
                graphics4.drawImage(bombIcon0, 240 - canvas3.hintDelay + i * bombIcon0.getWidth(), 318, 36);
            }
            if (canvas3.spawnTimer > 2) {
                graphics4.drawImage(bombIcon1, 240 - canvas3.hintDelay + i * bombIcon1.getWidth(), 318, 36);
            }
        }
        if (canvas3.spawnTimer > 4) {
            canvas3.spawnTimer = 0;
        }
        if (bombs < levelCount && canvas3.bannerShowing) {
            canvas3.bannerStep = canvas3.bonus / 40;
            graphics4.setClip(70 + canvas3.bannerImage.getWidth() / 2, 320 - canvas3.bannerImage.getHeight() / 2, canvas3.bannerImage.getWidth(), canvas3.bannerImage.getHeight());
            graphics4.drawImage(canvas3.bannerImage, 70 + canvas3.bannerImage.getWidth() / 2, 320 - canvas3.bannerImage.getHeight() / 2, 0);
            graphics4.setClip(70 + canvas3.bannerImage.getWidth() / 2, 320 - canvas3.bannerImage.getHeight() / 2, canvas3.bannerImage.getWidth() / 13 * canvas3.bannerStep, canvas3.bannerImage.getHeight() / 2);
            graphics4.drawImage(canvas3.bannerImage, 70 + canvas3.bannerImage.getWidth() / 2, 320 - canvas3.bannerImage.getHeight(), 0);
            graphics4.setClip(0, 0, 240, 320);
            canvas3.bannerTimer = ++canvas3.bannerTimer > 20 ? 0 : canvas3.bannerTimer;
            if (canvas3.bannerTimer > 18) {
                canvas3.bannerShowing = false;
            }
        }
        graphics4.drawImage(canvas3.heartImage, 0, 320 - canvas3.heartImage.getHeight(), 0);
        graphics4.setColor(255, 0, 0);
        canvas3.drawBigFont(graphics4, "" + lives, 24, 320 - canvas3.heartImage.getHeight() - 10, 0);
        graphics4.setColor(-1);
        graphics4.drawString("" + inputBuffer.toString(), 25, 320 - canvas3.heartImage.getHeight(), 0);
        boolean cheat = canvas3.cheatActive;
        graphics4.drawImage(hudIcon, 5, 320 - canvas3.heartImage.getHeight() - 2, 36);
        graphics4.setColor(255, 255, 255);
        graphics4.drawString("" + canvas3.score, 2, 0, 20);
        graphics4.drawString("\u7b2c " + canvas3.stageNumber + " \u5173", 210, 5, 24);
        Graphics graphics5 = graphics;
        GameCanvas canvas4 = this;
        graphics5.setClip(canvas4.playerX - 32, canvas4.playerY - 32, 64, 64);
        if (canvas4.playerActive) {
            if (canvas4.blinkTimer > 0 && canvas4.blinkTimer % 4 == 0) {
                if (canvas4.frame % 9 < 3) {
                    graphics5.drawImage(cachedImage, canvas4.playerX - 64, canvas4.playerY, 3);
                } else if (canvas4.frame % 9 < 6) {
                    graphics5.drawImage(cachedImage, canvas4.playerX, canvas4.playerY, 3);
                } else if (canvas4.frame % 9 < 9) {
                    graphics5.drawImage(cachedImage, canvas4.playerX + 64, canvas4.playerY, 3);
                }
            } else if (canvas4.blinkTimer <= 0) {
                if (canvas4.frame % 9 < 3) {
                    graphics5.drawImage(cachedImage, canvas4.playerX - 64, canvas4.playerY, 3);
                } else if (canvas4.frame % 9 < 6) {
                    graphics5.drawImage(cachedImage, canvas4.playerX, canvas4.playerY, 3);
                } else if (canvas4.frame % 9 < 9) {
                    graphics5.drawImage(cachedImage, canvas4.playerX + 64, canvas4.playerY, 3);
                }
            }
        }
        graphics5.setClip(0, 0, 240, 320);
        if (!canvas4.playerActive) {
            canvas4.drawBattle(graphics5);
        }
        drawResult(graphics);
        if (!playerActive && respawnTimer < 40) {
            drawBattle(graphics);
            respawnTimer++;
        }
        Graphics graphics6 = graphics;
        GameCanvas canvas5 = this;
        canvas5.angles[0] = canvas5.playerX;
        canvas5.pointY[0] = canvas5.playerY;
        graphics6.setClip(0, 0, 320, 320);
        graphics6.drawImage(imgG, canvas5.angles[0], canvas5.pointY[0], 6);
        drawSlots(graphics);
        if (saveData != null && saveData.health <= 0) {
            saveData.paintBurst(graphics);
        }
        Graphics graphics7 = graphics;
        GameCanvas canvas6 = this;
        try {
            if (canvas6.gameOverImage == null) {
                canvas6.gameOverImage = loadImage("/gameover_0.png");
            }
            if (canvas6.gameOverBlink == null) {
                canvas6.gameOverBlink = loadImage("/gameover_1.png");
            }
        } catch (Exception ex) {
        }
        if (lives == 0) {
            graphics7.setClip(0, 0, 320, 320);
            graphics7.drawImage(canvas6.gameOverImage, 120, 30, 17);
            canvas6.gameOverTimer = ++canvas6.gameOverTimer > 20 ? 0 : canvas6.gameOverTimer;
            if (canvas6.gameOverTimer > 15) {
                graphics7.drawImage(canvas6.gameOverBlink, 127, 320 - canvas6.gameOverImage.getHeight() - 10, 17);
            }
            canvas6.drawLabel(graphics7, "\u786e\u5b9a", "\u8fd4\u56de");
        }
        Graphics graphics8 = graphics;
        if (bossPending) {
            frameTick = frame % 4;
            if (frameTick < 2) {
                graphics8.drawString("\u76ee\u6807\u5b8c\u6210!", 120, 145, 17);
            }
        }
    }

    private void drawHelp(Graphics graphics) {

        try {
            for (int idx = 0; idx < loadingImages.length; idx++) {
                if (loadingImages[idx] == null) loadingImages[idx] = Image.createImage("/load/load_"+(idx+1)+".png");
            }
        } catch (Exception exception) {
        }
        if (loadProgress <= 59 && loadProgress >= 0) {

            loadTick++;
            saveCount += 4;
            if (saveCount >= 232) saveCount = -8;
            graphics.setClip(0, 0, 240, 320);
            graphics.drawImage(loadingImages[0], 0, 210, 20);
            if (loadTick % 20 < 20) {
                drawClippedImage(graphics, loadingImages[1], saveCount, 210, 0, 0, 33, 30);
            }

        }
    }

    private void drawGame(Graphics graphics) {
        graphics.setColor(7, 74, 116);
        graphics.fillRect(0, 0, 240, 320);
        graphics.drawImage(titleImage, 0, 0, 0);
        graphics.drawImage(helpImage, 120, 30, 17);
        for (int i = 0; i < helpTexts2.length; i++) {
            drawText(helpTexts2[i], 120, 60 + i * lineHeight, 17, graphics);
        }
        drawLabel(graphics, null, "\u8fd4\u56de");
    }

    private void paintHelp(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(255, 255, 255);
        for (int i = 0; i < aboutTexts.length; i++) {
            drawText(aboutTexts[i], 0, 10 + i * lineHeight, 20, graphics);
        }
        drawLabel(graphics, null, "\u8fd4\u56de");
    }

    // random value between min and max, both included
    private int calcDamage(int min, int max) {
        return Math.abs(random2.nextInt() % (max - min + 1)) + min;
    }

    private static void drawBackground(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(-1, -1, 242, 322);
    }

    private void drawCounter(Graphics graphics, int up, int down) {
         String[] msg = { "", "\u8bbf\u95ee\u6e38\u620f\u9891\u9053", "\u5e76\u9000\u51fa\u6e38\u620f\uff1f" };
        Font font2 = graphics.getFont();
        graphics.setFont(dialogFont);
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(0x808080);
        graphics.drawRect(0, 0, 239, 319);
        graphics.setColor(0xffffff);
        graphics.drawImage(background, 120, 160, 3);
        for (int i = 0; i < msg.length; i++) {
            graphics.drawString(msg[i], 120, 106 + i * (GameCanvas.dialogFont.getHeight() + 4), 17);
        }
        graphics.setColor(0xffffff);
        graphics.drawString("\u786e\u5b9a", 3, 318, 36);
        graphics.drawString("\u8fd4\u56de", 237, 318, 40);
        graphics.setFont(font2);
    }

    private void paintMoreDialog(Graphics graphics, int left, int right) {
        String[] msg = { "\u66f4\u591a\u7cbe\u5f69\u6e38\u620f", "\u5c3d\u5728\u6e38\u620f\u9891\u9053", "wap.games.example" };
        Font font2 = graphics.getFont();
        graphics.setFont(dialogFont);
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(0x808080);
        graphics.drawRect(0, 0, 239, 319);
        graphics.setColor(0xffffff);
        graphics.drawImage(background, 120, 160, 3);
        for (int i = 0; i < msg.length; i++) {
            graphics.drawString(msg[i], 120, 106 + i * (GameCanvas.dialogFont.getHeight() + 4), 17);
        }
        graphics.setColor(0xffffff);
        graphics.drawString("\u786e\u5b9a", 3, 318, 36);
        graphics.drawString("\u9000\u51fa", 237, 318, 40);
        graphics.setFont(font2);
    }

    private void advanceStage() {
        if (spawnDelay > 0) {
            playerX += 2;
        }

        if (playerActive && spawnDelay <= 0) {

            if (canJump) {
                if (playerY <= 7) {
                    playerY = 7;
                } else {
                    playerY -= lifeTime;
                }
            }

            if (canFall) {

                if (playerY >= 313) {
                    playerY = 313;
                } else {
                    playerY += lifeTime;
                }
            }

            if (canFire) {
                if (playerX <= 3) {
                    playerX = 3;
                } else {
                    playerX -= lifeTime;
                }
            }

            if (canMove) {
                if (playerX >= 237) {
                    playerX = 237;
                } else {
                    playerX += lifeTime;
                }
            }

        }
    }

    // seven-frame sprite strip, 41 px per frame
    protected static void drawSparkAnim(Graphics graphics, int frame12, int x, int y) {
        graphics.setClip(x - 20, y - 15, 41, 30);
        if (frame12 % 21 < 3) {
            graphics.drawImage(bombPlayer, x - 20, y - 15, 20);
        } else if (frame12 % 21 < 6) {
            graphics.drawImage(bombPlayer, x - 20 - 41, y - 15, 20);
        } else if (frame12 % 21 < 9) {
            graphics.drawImage(bombPlayer, x - 20 - 82, y - 15, 20);
        } else if (frame12 % 21 < 12) {
            graphics.drawImage(bombPlayer, x - 20 - 123, y - 15, 20);
        } else if (frame12 % 21 < 15) {
            graphics.drawImage(bombPlayer, x - 20 - 164, y - 15, 20);
        } else if (frame12 % 21 < 18) {
            graphics.drawImage(bombPlayer, x - 20 - 205, y - 15, 20);
        } else if (frame12 % 21 < 21) {
            graphics.drawImage(bombPlayer, x - 20 - 246, y - 15, 20);
        }
        graphics.setClip(0, 0, 240, 320);
    }

    // six-frame sprite strip, 35 px per frame
    protected static void drawBossAnim(Graphics graphics, int frame12, int x, int y) {
        graphics.setClip(x - 17, y - 27, 35, 54);
        if (frame12 % 18 < 3) {
            graphics.drawImage(bossBomb, x - 17, y - 27, 20);
        } else if (frame12 % 18 < 6) {
            graphics.drawImage(bossBomb, x - 17 - 35, y - 27, 20);
        } else if (frame12 % 18 < 9) {
            graphics.drawImage(bossBomb, x - 17 - 70, y - 27, 20);
        } else if (frame12 % 18 < 12) {
            graphics.drawImage(bossBomb, x - 17 - 105, y - 27, 20);
        } else if (frame12 % 18 < 15) {
            graphics.drawImage(bossBomb, x - 17 - 140, y - 27, 20);
        } else if (frame12 % 18 < 18) {
            graphics.drawImage(bossBomb, x - 17 - 175, y - 27, 20);
        }
        graphics.setClip(0, 0, 240, 320);
    }

}
